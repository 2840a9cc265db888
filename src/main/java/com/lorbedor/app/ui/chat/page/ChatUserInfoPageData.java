/*
 * Describes a user-detail request to the networking base class: results parse as User, the path is
 * /user/detail built by ApiUrls, and userId is sent as the only parameter, u_id.
 */
package com.lorbedor.app.ui.chat.page;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.entity.EntityRequest;

import java.util.HashMap;
import java.util.Map;

public class ChatUserInfoPageData extends EntityRequest {

    public enum ChatType {
        TASK,
        SCHEDULE
    }

    public String userId;
    public ChatUserInfoPageData.ChatType chatType;

    public ChatUserInfoPageData() {
        super(User.class);
    }

    @Override
    public String getApiPath() {
        return ApiUrls.buildUrl("/user/detail");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // If userId is null, the map still gets a u_id key with a null value, since HashMap
        // accepts null values.
        map.put("u_id", userId);
        return map;
    }

    @Override
    public String getModuleName() {
        return "user";
    }
}
