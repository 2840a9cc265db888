/*
 * Page-data query for the user list: it fixes the endpoint and the "users" JSON key, and turns its
 * public filter fields into request parameters before deferring to ResponsePageData.
 */
package com.lorbedor.app.networkmanage.page;

import android.text.TextUtils;

import com.lorbedor.app.common.ApiUrls;

import java.util.Map;

public class NetWorkManagerUserPageData extends ResponsePageData {

    public static final class UserStatus {
        public static final int LOCAL_COMPANY_STATUS = 1;
        public static final int STOPED_USER_STATUS = 8;
        public static final int INVITED_NOT_REPLY = 9;
        public static final int EXTRNAL_COMPANY_STATUS = -3;
    }
    public static final class EmailStatus {
        /**
         * ALL is the "no filter" value: getFilterParams sends emailStatus only when it is above
         * -1.
         */
        public static final int ALL = -1;
        public static final int COMPANY_EMAIL = 0;
        public static final int NOT_COMPANY_EMAIL = 1;
    }

    /**
     * Always sent, even when left at the default 1.
     */
    public int userStatus = 1;// 还有可能是：-3已拥有外网成员

    public String departmentName = "";

    /** @see NetWorkManagerUserPageData.EmailStatus */
    public int emailStatus = -1;
    public String searchCondition = "";

    public NetWorkManagerUserPageData(Class clazz) {
        super(clazz);
    }

    public NetWorkManagerUserPageData(Class clazz, Class clazz2) {
        super(clazz, clazz2);
    }

    @Override
    public Map<String, String> getFilterParams() {
        if (this != null) {
            if (!TextUtils.isEmpty(departmentName)) {
                params.put("departmentName", departmentName);
            } else {
                params.remove("departmentName");
            }
            params.put("userStatus", userStatus + "");
            if (!TextUtils.isEmpty(searchCondition)) {
                params.put("keywords", searchCondition);
            } else {
                params.remove("keywords");
            }
            // With -1 (ALL) the key is dropped; with 0 or 1 it is sent as text.
            if (emailStatus > -1) {
                params.put("emailStatus", emailStatus + "");
            } else {
                params.remove("emailStatus");
            }
        }
        // The parent's implementation runs after params has been updated.
        return super.getFilterParams();
    }

    @Override
    public String getUrl() {
        return ApiUrls.getUrl("/mdprivate/user/getUserListByPara");
    }

    @Override
    public String getJsonKey() {
        return "users";
    }
}
