// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The inbox lists of IMessageService over State.inbox: what other calls put there (a reply to
 * one's comment, a workflow step that waits for one) is listed here, newest first, and is read
 * once listed. Each list takes its own spelling of the paging and filter parameters.
 */
public final class MessageApi {

    /** MessageBase.LoadType values that stand for a whole group of others. */
    private static final int[][] LOAD_TYPE_GROUPS = {
            {2, 3, 4, 5},                 // PostAll
            {6, 7, 8, 9, 11, 12, 13},     // TaskAll
            {17, 10, 15, 16, 30},         // ScheduleAll
            {43, 35, 36, 37, 38},         // WorksheetAll
            {25, 22, 23, 24},             // ApprovalAll
            {29, 26, 27, 28},             // AttendanceAll
    };

    private MessageApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/message/get_inbox_post_message", req -> list(state, req, "post", 2, "inbox_load_type", "is_unread", "is_favorite", "pageindex", "pagesize"));
        r.get("v1/message/get_inbox_system_message", req -> list(state, req, "system", 1, "inbox_load_type", "is_unread", "is_favorite", "pageindex", "pagesize"));
        r.get("v1/message/get_inbox_task_message", req -> list(state, req, "task", 6, "inbox_load_type", "is_unread", "is_favorite", "pageindex", "pagesize"));
        r.get("v1/message/Get_Inbox_Calendar_Message", req -> list(state, req, "calendar", 17, "inboxLoadType", "isUnread", "isFavorite", "pageIndex", "pageSize"));
        r.get("V1/Message/Get_Inbox_WorkFlow_Message", req -> list(state, req, "workflow", 0, "inbox_load_type", "is_unread", "is_favorite", "pageIndex", "pageSize"));
        r.get("v1/message/Get_Inbox_Hr_Message", req -> list(state, req, "hr", 31, "inbox_load_type", "is_unread", "is_favorite", "pageindex", "pagesize"));
        r.get("V1/Message/Get_Inbox_Worksheet_Message", req -> list(state, req, "worksheet", 43, "inbox_load_type", "is_unread", "is_favorite", "pageIndex", "pageSize"));
        r.post("v1/message/update_inbox_message_favorite", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.InboxItem i = state.inboxItem(me, req.required("inbox_id"));
                i.favorite = req.boolParam("is_favorite");
                i.body.addProperty("is_favorite", i.favorite);
            }
            return null;
        });
    }

    private static JsonArray list(State state, Request req, String box, int boxAll, String loadTypeKey,
                                  String unreadKey, String favoriteKey, String pageIndexKey, String pageSizeKey) {
        State.Account me = req.account();
        int loadType = req.intParam(loadTypeKey, 0);
        boolean onlyUnread = req.boolParam(unreadKey);
        boolean onlyFavorite = req.boolParam(favoriteKey);
        String keywords = req.param("keywords");
        String creatorId = req.param("creator_id");
        String start = req.param("start_time");
        String end = req.param("end_time");
        JsonArray out = new JsonArray();
        synchronized (state) {
            List<State.InboxItem> hits = new ArrayList<>();
            for (State.InboxItem i : state.inbox.values()) {
                if (!i.accountId.equals(me.accountId) || !i.box.equals(box)
                        || !(loadType == 0 || loadType == boxAll || inGroup(loadType, i.loadType))
                        || (onlyUnread && !i.unread) || (onlyFavorite && !i.favorite)
                        || (keywords != null && !text(i.body, "msg").contains(keywords) && !text(i.body, "event_content").contains(keywords))
                        || (creatorId != null && !creatorId.equals(creator(i.body)))
                        || (start != null && i.createTime.compareTo(start) < 0)
                        || (end != null && i.createTime.compareTo(end) > 0)) {
                    continue;
                }
                hits.add(i);
            }
            Collections.reverse(hits);
            for (State.InboxItem i : State.page(hits, req.intParam(pageIndexKey, 1), req.intParam(pageSizeKey, 20))) {
                i.unread = false;
                out.add(i.body.deepCopy());
            }
        }
        return out;
    }

    private static boolean inGroup(int asked, int itemLoadType) {
        if (asked == itemLoadType) {
            return true;
        }
        for (int[] g : LOAD_TYPE_GROUPS) {
            if (g[0] == asked && Arrays.stream(g).anyMatch(v -> v == itemLoadType)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : "";
    }

    private static String creator(JsonObject body) {
        return body.has("create_user") && body.get("create_user").isJsonObject()
                ? text(body.getAsJsonObject("create_user"), "account_id") : null;
    }
}
