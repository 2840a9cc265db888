package com.lorbedor.app.networkmanage.data;

import android.text.TextUtils;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.networkmanage.page.NetWorkManagerUserPageData;
import com.lorbedor.app.networkmanage.page.ResponsePageData;

import java.util.Map;

/**
 * The user list of network management, page by page (/mdprivate/user/getUserListByPara, the
 * "users" of the reply), filtered by department (already URL-encoded), search words, user status
 * (NetWorkManagerUserPageData.UserStatus) and e-mail status (EmailStatus; ALL sends nothing).
 * Empty filters are left out.
 */
public class UserPageDataRequest extends ResponsePageData {

    public String department = "";
    public String keyword = "";
    public int userStatus = NetWorkManagerUserPageData.UserStatus.LOCAL_COMPANY_STATUS;
    public int emailStatus = NetWorkManagerUserPageData.EmailStatus.ALL;

    public UserPageDataRequest(Class type, Class collectionType) {
        super(type, collectionType);
    }

    @Override
    public Map<String, String> getFilterParams() {
        put("departmentName", department);
        put("keywords", keyword);
        params.put("userStatus", String.valueOf(userStatus));
        if (emailStatus > NetWorkManagerUserPageData.EmailStatus.ALL) {
            params.put("emailStatus", String.valueOf(emailStatus));
        } else {
            params.remove("emailStatus");
        }
        return super.getFilterParams();
    }

    private void put(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        } else {
            params.remove(key);
        }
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
