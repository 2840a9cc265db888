// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The HTTP side of the chat (IChatService) over the messages ChatSocket stored in
 * State.chatMessages: the account's sessions (one per person or group it chatted with, plus its
 * groups and its inboxes of MessageApi; a chat's count is what others wrote since the account
 * last read its messages), a session's messages around a time or a message, and the
 * push diagnostics. Messages go out in the app's SessionMsgEntity shape, oldest first.
 */
public final class ChatApi {

    private static final int SESSION_USER = 1;
    private static final int SESSION_GROUP = 2;
    /** A system inbox in the chat list (Session.isSysType: neither a person nor a group). */
    private static final int SESSION_INBOX = 3;
    /** The inboxes of MessageApi that the chat list shows, by name. */
    private static final Map<String, String> INBOX_NAMES = new LinkedHashMap<>();

    static {
        INBOX_NAMES.put("system", "System messages");
        INBOX_NAMES.put("post", "Posts");
        INBOX_NAMES.put("task", "Tasks");
        INBOX_NAMES.put("calendar", "Calendar");
        INBOX_NAMES.put("hr", "HR");
        INBOX_NAMES.put("worksheet", "Worksheets");
        INBOX_NAMES.put("workflow", "Workflow");
    }

    private ChatApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/webchat/get_chat_list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                Map<String, JsonObject> sessions = new LinkedHashMap<>();
                Map<String, String> lastTime = new LinkedHashMap<>();
                Map<String, Integer> unread = new LinkedHashMap<>();
                for (State.ChatMessage m : state.chatMessages.values()) {
                    String id = sessionIdOf(state, m, me);
                    if (id == null) {
                        continue;
                    }
                    String read = read(state).get(me.accountId + "|" + id);
                    boolean isUnread = !m.from.equals(me.accountId) && (read == null || Json.strOf(m.body, "time").compareTo(read) > 0);
                    unread.put(id, (unread.containsKey(id) ? unread.get(id) : 0) + (isUnread ? 1 : 0));
                    sessions.put(id, session(state, id, m.group, m, me));
                    sessions.get(id).addProperty("count", unread.get(id));
                    lastTime.put(id, Json.strOf(m.body, "time"));
                }
                for (State.Group g : state.groups.values()) {
                    if (g.memberIds.contains(me.accountId) && !sessions.containsKey(g.groupId)) {
                        sessions.put(g.groupId, session(state, g.groupId, true, null, me));
                        lastTime.put(g.groupId, g.createTime);
                    }
                }
                // Each inbox that holds messages for the account is a session too (its id the inbox's
                // name, as MessageBase.getSessionId gives it), with its newest message and unread count.
                for (State.InboxItem i : state.inbox.values()) {
                    if (i.accountId.equals(me.accountId) && INBOX_NAMES.containsKey(i.box)) {
                        JsonObject inbox = sessions.containsKey(i.box) ? sessions.get(i.box)
                                : Json.obj("id", i.box, "type", SESSION_INBOX, "name", INBOX_NAMES.get(i.box), "ispush", true, "count", 0);
                        inbox.addProperty("count", inbox.get("count").getAsInt() + (i.unread ? 1 : 0));
                        inbox.addProperty("createTime", i.createTime);
                        inbox.add("msg", Json.obj("id", i.inboxId, "type", 1, "time", i.createTime, "iswd", false,
                                "msg", Json.obj("id", i.inboxId, "con", Json.strOf(i.body, "msg"))));
                        sessions.put(i.box, inbox);
                        lastTime.put(i.box, i.createTime);
                    }
                }
                List<String> ids = new ArrayList<>(sessions.keySet());
                ids.sort((a, b) -> String.valueOf(lastTime.get(b)).compareTo(String.valueOf(lastTime.get(a))));
                JsonArray list = new JsonArray();
                for (String id : State.page(ids, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(sessions.get(id));
                }
                return list;
            }
        });
        r.get("v1/webchat/get_debug_info", req -> {
            State.Account me = req.account();
            // notifyType 1: the account registered a push device (v1/oauth/device); 0: none.
            return Json.obj("device", Json.obj("notifyType", me.pushAliases.isEmpty() ? 0 : 1));
        });
        r.get("v1/webchat/get_user_or_group_message", req -> {
            State.Account me = req.account();
            synchronized (state) {
                markRead(state, req, me);
                List<State.ChatMessage> all = filter(messages(state, req, me), req.param("keywords"));
                return out(state, near(all, req.param("since_time"), req.boolParam("is_after"), req.intParam("size", 20)));
            }
        });
        r.get("v1/webchat/get_user_or_group_message_by_page", req -> {
            State.Account me = req.account();
            synchronized (state) {
                markRead(state, req, me);
                List<State.ChatMessage> all = filter(messages(state, req, me), req.param("keywords"));
                boolean after = req.boolParam("is_after");
                List<State.ChatMessage> side = side(all, req.param("since_time"), after);
                if (!after) {
                    // Paging back from since_time: page 1 holds the newest messages, newest first.
                    Collections.reverse(side);
                }
                return out(state, State.page(side, req.intParam("pageindex", 1), req.intParam("pagesize", 20)));
            }
        });
        r.get("v1/webchat/get_message_history", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.ChatMessage> all = filter(messages(state, req, me), req.param("keywords"));
                int at = indexOf(all, req.required("msg_id"));
                int size = req.intParam("size", 20);
                List<State.ChatMessage> page = req.boolParam("is_after")
                        ? all.subList(at + 1, Math.min(all.size(), at + 1 + size))
                        : all.subList(Math.max(0, at - size), at);
                return out(state, page);
            }
        });
        r.get("v1/webchat/get_message_by_id", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.ChatMessage> all = messages(state, req, me);
                int at = indexOf(all, req.required("msg_id"));
                int half = req.intParam("size", 20) / 2;
                return out(state, all.subList(Math.max(0, at - half), Math.min(all.size(), at + half + 1)));
            }
        });
        r.get("v1/webchat/get_message_in_range", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.ChatMessage> all = messages(state, req, me);
                int from = indexOf(all, req.required("start_id"));
                String endId = req.param("end_id");
                int to = endId == null ? all.size() - 1 : indexOf(all, endId);
                return out(state, all.subList(Math.min(from, to), Math.max(from, to) + 1));
            }
        });
        r.get("v1/webchat/get_message_count", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return Json.obj("count", messages(state, req, me).size());
            }
        });
    }

    /** When each account last read each of its chats ("accountId|sessionId" -> time). */
    private static final Map<State, Map<String, String>> READ = new WeakHashMap<>();

    private static Map<String, String> read(State state) {
        synchronized (READ) {
            Map<String, String> read = READ.get(state);
            if (read == null) {
                read = new LinkedHashMap<>();
                READ.put(state, read);
            }
            return read;
        }
    }

    /** Reading a chat's messages reads the chat: its messages so far no longer count as unread. */
    private static void markRead(State state, Request req, State.Account me) {
        read(state).put(me.accountId + "|" + req.required("session_id"), State.now(State.CHAT_TIME));
    }

    /** The session a message belongs to for the account, or null when it is not one of its chats. */
    private static String sessionIdOf(State state, State.ChatMessage m, State.Account me) {
        if (m.group) {
            State.Group g = state.groups.get(m.to);
            return g != null && g.memberIds.contains(me.accountId) ? g.groupId : null;
        }
        if (m.from.equals(me.accountId)) {
            return m.to;
        }
        return m.to.equals(me.accountId) ? m.from : null;
    }

    /** The messages of the session asked for (session_type / session_id), oldest first. */
    private static List<State.ChatMessage> messages(State state, Request req, State.Account me) {
        String sessionId = req.required("session_id");
        boolean group = req.intParam("session_type", SESSION_USER) == SESSION_GROUP;
        if (group && !GroupApi.group(state, sessionId).memberIds.contains(me.accountId)) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this group");
        }
        List<State.ChatMessage> list = new ArrayList<>();
        for (State.ChatMessage m : state.chatMessages.values()) {
            if (m.group == group && sessionId.equals(sessionIdOf(state, m, me))) {
                list.add(m);
            }
        }
        return list;
    }

    private static List<State.ChatMessage> filter(List<State.ChatMessage> list, String keywords) {
        if (keywords == null) {
            return list;
        }
        List<State.ChatMessage> hits = new ArrayList<>();
        for (State.ChatMessage m : list) {
            JsonElement msg = m.body.get("msg");
            if (msg != null && msg.isJsonObject() && Json.strOf(msg.getAsJsonObject(), "con") != null
                    && Json.strOf(msg.getAsJsonObject(), "con").toLowerCase().contains(keywords.toLowerCase())) {
                hits.add(m);
            }
        }
        return hits;
    }

    /**
     * At most size messages after since, oldest first, or before it (null: the newest ones), newest
     * first, as the chat screen's list holds them.
     */
    private static List<State.ChatMessage> near(List<State.ChatMessage> all, String since, boolean after, int size) {
        List<State.ChatMessage> side = side(all, since, after);
        if (after) {
            return side.subList(0, Math.min(size, side.size()));
        }
        List<State.ChatMessage> before = new ArrayList<>(side.subList(Math.max(0, side.size() - size), side.size()));
        Collections.reverse(before);
        return before;
    }

    /** The messages after (or before) since, oldest first (null: all). */
    private static List<State.ChatMessage> side(List<State.ChatMessage> all, String since, boolean after) {
        List<State.ChatMessage> side = new ArrayList<>();
        for (State.ChatMessage m : all) {
            String t = Json.strOf(m.body, "time");
            if (since == null || (after ? t.compareTo(since) > 0 : t.compareTo(since) < 0)) {
                side.add(m);
            }
        }
        return side;
    }

    private static int indexOf(List<State.ChatMessage> all, String id) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).id.equals(id)) {
                return i;
            }
        }
        throw new ApiError(ApiError.COM_NO_EXIST, "No such message");
    }

    private static JsonArray out(State state, List<State.ChatMessage> list) {
        JsonArray array = new JsonArray();
        for (State.ChatMessage m : list) {
            array.add(message(state, m));
        }
        return array;
    }

    /** A stored message as SessionMsgEntity. */
    static JsonObject message(State state, State.ChatMessage m) {
        JsonObject b = m.body;
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        State.Account from = state.account(m.from);
        o.add("from", Json.obj("id", from.accountId, "name", from.fullName, "avatar", from.avatar));
        if (m.group) {
            State.Group g = state.groups.get(m.to);
            o.add("to", Json.obj("id", m.to, "name", g != null ? g.name : null));
        } else {
            State.Account to = state.account(m.to);
            o.add("to", Json.obj("id", to.accountId, "name", to.fullName, "avatar", to.avatar));
        }
        o.addProperty("type", Json.intOf(b, "type", 1));
        o.addProperty("sysType", Json.intOf(b, "sysType", 0));
        o.addProperty("iswd", Json.boolOf(b, "iswd"));
        o.addProperty("time", Json.strOf(b, "time"));
        copy(b, "msg", o, "msg");
        copy(b, "card", o, "msgCard");
        copy(b, "refer", o, "refer");
        copy(b, "location", o, "msgLocation");
        return o;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String toKey) {
        if (from.has(key) && from.get(key).isJsonObject()) {
            to.add(toKey, from.get(key).deepCopy());
        }
    }

    /** A session as the app's Session; last is its newest message (null: none yet). */
    private static JsonObject session(State state, String id, boolean group, State.ChatMessage last, State.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", group ? SESSION_GROUP : SESSION_USER);
        if (group) {
            State.Group g = GroupApi.group(state, id);
            o.addProperty("name", g.name);
            o.addProperty("ispost", g.isPost);
            o.add("group", Json.obj("id", g.groupId, "isForbiddenSpeak", false, "isForbiddenInvite", false, "isPost", g.isPost));
            o.addProperty("createTime", last != null ? Json.strOf(last.body, "time") : g.createTime);
        } else {
            State.Account a = state.account(id);
            o.addProperty("name", a.fullName);
            o.addProperty("avatar", a.avatar);
            o.addProperty("createTime", Json.strOf(last.body, "time"));
        }
        o.addProperty("ispush", true);
        o.addProperty("count", 0);
        if (last != null) {
            JsonObject m = message(state, last);
            JsonObject inner = new JsonObject();
            inner.addProperty("id", last.id);
            inner.addProperty("iswd", Json.boolOf(last.body, "iswd"));
            inner.add("from", m.get("from"));
            inner.add("to", m.get("to"));
            if (m.has("msg")) {
                inner.add("msg", m.get("msg"));
            }
            inner.addProperty("type", Json.intOf(last.body, "type", 1));
            inner.addProperty("sysType", Json.intOf(last.body, "sysType", 0));
            o.add("msg", inner);
        }
        return o;
    }
}
