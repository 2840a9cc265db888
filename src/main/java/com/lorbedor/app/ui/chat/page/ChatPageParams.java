package com.lorbedor.app.ui.chat.page;

import android.net.Uri;
import android.text.TextUtils;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.networkmanage.entity.EntityRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a chat's messages for the chat screen: the newest page, or, once a before-anchor is
 * set, the page before it (the anchor is the time of the oldest message shown, URL-encoded as the
 * chat screen hands it; direction 0 asks for older ones). The reply's "messages" are read into
 * SessionMessageEntity.
 */
public class ChatPageParams extends EntityRequest {

    public static final int PAGE_SIZE = 20;

    private Session session;
    private String beforeId;

    public ChatPageParams() {
        super(SessionMessageEntity.class, List.class);
    }

    public void setSession(Session session) {
        this.session = session;
        this.beforeId = null;
    }

    public void setBeforeId(String beforeId) {
        this.beforeId = beforeId;
    }

    @Override
    public String getApiPath() {
        return ApiUrls.buildUrl(session != null && session.getType() == 1
                ? "/webchat/usermessages" : "/webchat/groupmessages");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        if (session != null) {
            map.put(session.getType() == 1 ? "u_id" : "g_id", session.getId());
        }
        map.put("pageindex", "1");
        map.put("pagesize", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(beforeId)) {
            map.put("since_time", Uri.decode(beforeId));
            map.put("direction", "0");
        }
        return map;
    }

    @Override
    public String getModuleName() {
        return "messages";
    }
}
