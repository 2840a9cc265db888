package com.lorbedor.app.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.ChatOfficialMenuEntity;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gen-2 chat screens' server calls: a session's message history (count, pages, search, the
 * messages around one hit) from the /webchat message endpoints, the assistant's menu, and which
 * chat is open and which sessions are pinned. A private session (type 1) is asked for by u_id,
 * any other by g_id.
 */
public class ChatApi {

    /** Pinned session ids, comma separated, most recently pinned last. */
    static final String KEY_TOP_SESSIONS = "gen2_chat_top_sessions";
    static final String KEY_OFFICIAL_MENU = "gen2_chat_official_menu_";

    private ChatApi() {
    }

    /**
     * Rank of a pinned session: above 0 when pinned, higher for the more recently pinned; 0 when
     * not pinned.
     */
    public static int getIdRank(String id) {
        List<String> ids = topIds();
        int index = ids.indexOf(id);
        return index < 0 ? 0 : index + 1;
    }

    /**
     * Pins the session (it then comes first in the list) or unpins it.
     */
    public static void setTop(String id, boolean top) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<String> ids = topIds();
        ids.remove(id);
        if (top) {
            ids.add(id);
        }
        SPUtil.putString(KEY_TOP_SESSIONS, TextUtils.join(",", ids));
    }

    private static List<String> topIds() {
        String stored = SPUtil.getString(KEY_TOP_SESSIONS, "");
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            ids.addAll(Arrays.asList(stored.split(",")));
        }
        return ids;
    }

    /**
     * Number of messages of the session; the callback gets it (0 when the reply has none).
     */
    public static NetworkRequest getHistory(String id, int type, final RequestCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put(idKey(type), id);
        NetworkRequest request = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl(type == 1 ? "/webchat/usermessagecount" : "/webchat/groupmessagecount"))
                .params(params)
                .resultClass(Map.class)
                .setCallback(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        callback.onSuccess(tag, readCount(data));
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                })
                .build();
        return request.asGet();
    }

    static int readCount(Object data) {
        Object count = data instanceof Map ? ((Map) data).get("count") : data;
        if (count == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(count.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One page of the session's messages; the params carry pageindex and pagesize and may carry
     * keywords, since_time and direction. The callback gets the page, never null.
     */
    public static NetworkRequest getMessages(Map<String, String> params, Session session,
                                             RequestCallback<List<SessionMessageEntity>> callback) {
        Map<String, String> sent = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                sent.put(entry.getKey(), entry.getValue());
            }
        }
        sent.put(idKey(session.getType()), session.getId());
        return messages(session.getType() == 1 ? "/webchat/usermessages" : "/webchat/groupmessages",
                sent, session.getId(), session.getType(), callback);
    }

    /**
     * The messages around one message (a search hit): pageSize of them, anchored on msgId.
     */
    public static NetworkRequest getMessageContext(String msgId, int pageSize, String sessionId, int type,
                                                   RequestCallback<List<SessionMessageEntity>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("m_id", msgId);
        params.put("size", String.valueOf(pageSize));
        params.put(idKey(type), sessionId);
        return messages(type == 1 ? "/webchat/usermessages_byid" : "/webchat/groupmessages_byid",
                params, sessionId, type, callback);
    }

    private static NetworkRequest messages(String path, Map<String, String> params, final String sessionId,
                                           final int type,
                                           final RequestCallback<List<SessionMessageEntity>> callback) {
        NetworkRequest request = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl(path))
                .params(params)
                .key("messages")
                .resultClass(List.class)
                .itemClass(SessionMessageEntity.class)
                .setCallback(new RequestCallback<List<SessionMessageEntity>>() {
                    @Override
                    public void onSuccess(String tag, List<SessionMessageEntity> data) {
                        List<SessionMessageEntity> items = data != null ? data : new ArrayList<SessionMessageEntity>();
                        for (SessionMessageEntity item : items) {
                            item.sessionId = sessionId;
                            item.sessionType = type;
                        }
                        callback.onSuccess(tag, items);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                })
                .build();
        return request.asGet();
    }

    static String idKey(int type) {
        return type == 1 ? "u_id" : "g_id";
    }

    /**
     * The chat screen of this session was left: the chat socket no longer treats it as the open
     * one.
     */
    public static void onSessionClosed(String id) {
        // The socket keeps only one open session; setCurrentChat(null) follows on every close.
    }

    /**
     * Tells the chat socket which session is on screen (null: none), so its messages count as
     * read there.
     */
    public static void setCurrentChat(String sessionId) {
        try {
            LorbedorApp.getInstance().getApplicationComponent().socketManager().setCurrentSession(sessionId);
        } catch (RuntimeException e) {
            // No application component yet (the app is starting): nothing is open either.
        }
    }

    /**
     * The assistant's menu as last received, or null.
     */
    public static ChatOfficialMenuEntity getOfficialMenu(String id) {
        String stored = SPUtil.getString(KEY_OFFICIAL_MENU + id, "");
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        try {
            return JSON.parseObject(stored, ChatOfficialMenuEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Asks for the assistant's menu (/webchat/officialmenu, o_id), keeps it for getOfficialMenu
     * and hands it to the callback.
     */
    public static NetworkRequest requestOfficialMenu(final String id, final RequestCallback<ChatOfficialMenuEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("o_id", id);
        NetworkRequest request = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/webchat/officialmenu"))
                .params(params)
                .resultClass(ChatOfficialMenuEntity.class)
                .setCallback(new RequestCallback<ChatOfficialMenuEntity>() {
                    @Override
                    public void onSuccess(String tag, ChatOfficialMenuEntity data) {
                        if (data != null) {
                            SPUtil.putString(KEY_OFFICIAL_MENU + id, JSON.toJSONString(data));
                        }
                        callback.onSuccess(tag, data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                })
                .build();
        return request.asGet();
    }
}
