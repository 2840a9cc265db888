// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Comments on a source (IDiscussionService) over State.discussions. A reply to someone else's
 * comment on a worksheet or record also lands in that person's worksheet inbox.
 */
public final class DiscussionApi {

    /** Source types of worksheet comments (7: a worksheet, 8: one of its records). */
    private static final int SOURCE_WORKSHEET = 7;
    private static final int SOURCE_ROW = 8;

    private DiscussionApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/discussion/GetDiscussions", req -> {
            State.Account me = req.account();
            String sourceId = req.required("sourceId");
            int sourceType = req.intParam("SourceType", 0);
            boolean onlyMine = req.boolParam("isFoucs");
            synchronized (state) {
                List<State.Discussion> hits = new ArrayList<>();
                for (State.Discussion d : state.discussions.values()) {
                    if (d.sourceId.equals(sourceId) && d.sourceType == sourceType
                            && (!onlyMine || me.accountId.equals(d.createAccountId) || me.accountId.equals(d.replyAccountId))) {
                        hits.add(d);
                    }
                }
                Collections.reverse(hits);
                JsonArray page = new JsonArray();
                for (State.Discussion d : State.page(hits, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    page.add(json(state, d));
                }
                return Json.obj("count", hits.size(), "discussions", page);
            }
        });
        r.get("v1/discussion/GetDiscussionMsg", req -> {
            req.account();
            synchronized (state) {
                return json(state, discussion(state, req.required("discussionId")));
            }
        });
        r.post("V1/Discussion/AddDiscussion", req -> add(state, req));
        r.post("V1/Discussion/RemoveDiscussion", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Discussion d = discussion(state, req.required("discussionId"));
                if (!d.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the author can remove this comment");
                }
                state.discussions.remove(d.discussionId);
            }
            return true;
        });
        r.get("v1/discussion/GetSourceAtts", req -> {
            req.account();
            String sourceId = req.required("sourceId");
            int sourceType = req.intParam("sourceType", 0);
            synchronized (state) {
                List<JsonElement> atts = new ArrayList<>();
                for (State.Discussion d : state.discussions.values()) {
                    if (d.sourceId.equals(sourceId) && d.sourceType == sourceType) {
                        for (JsonElement a : d.attachments) {
                            atts.add(a);
                        }
                    }
                }
                Collections.reverse(atts);
                JsonArray out = new JsonArray();
                for (JsonElement a : State.page(atts, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    out.add(a.deepCopy());
                }
                return out;
            }
        });
    }

    private static Object add(State state, Request req) {
        State.Account me = req.account();
        State.Discussion d = new State.Discussion();
        d.discussionId = State.newId();
        d.sourceId = req.required("sourceId");
        d.sourceType = req.intParam("sourceType", 0);
        d.message = req.param("message", "");
        // Stored as the app reads attachments back (PostAttachment), like those of posts.
        d.attachments = PostApi.attachments(req.param("attachments"));
        d.knowledgeAtts = jsonArray(req.param("knowledgeAtts"), "knowledgeAtts");
        if (d.message.isEmpty() && d.attachments.size() == 0 && d.knowledgeAtts.size() == 0) {
            throw new ApiError(ApiError.COM_LOSE_PARAM, "The comment is empty");
        }
        d.appId = req.param("appId");
        d.location = req.param("location");
        d.extendsId = req.param("ExtendsId");
        d.createAccountId = me.accountId;
        d.createTime = State.now();
        synchronized (state) {
            String replyId = req.param("replyId");
            if (replyId != null) {
                State.Discussion to = discussion(state, replyId);
                d.replyId = replyId;
                d.replyAccountId = to.createAccountId;
            }
            state.discussions.put(d.discussionId, d);
            if (d.replyAccountId != null && !d.replyAccountId.equals(me.accountId)
                    && (d.sourceType == SOURCE_WORKSHEET || d.sourceType == SOURCE_ROW)) {
                JsonObject fields = Json.obj(
                        "msg", d.message,
                        "source_id", d.sourceId,
                        "discussionId", d.discussionId,
                        "create_user", Models.contact(state, me),
                        "attachments", d.attachments,
                        "extras", Json.obj(d.sourceType == SOURCE_ROW ? "rowId" : "worksheetId", d.sourceId, "appId", d.appId),
                        "status", 0);
                // LoadType.WorksheetAllDiscussionReplay; Type WORKSHEET_ROW_DISCUSSION_REPLAY / WORKSHEET_DISCUSSION_REPLAY
                state.addInbox(d.replyAccountId, "worksheet", 37, d.sourceType == SOURCE_ROW ? 42 : 38, fields);
            }
            return json(state, d);
        }
    }

    private static State.Discussion discussion(State state, String id) {
        State.Discussion d = state.discussions.get(id);
        if (d == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such comment");
        }
        return d;
    }

    private static JsonArray jsonArray(String text, String name) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new ApiError(ApiError.COM_BAD_PARAM, name + " is not a JSON list");
    }

    /** A comment as the app's Discussion. */
    static JsonObject json(State state, State.Discussion d) {
        return Json.obj(
                "discussionId", d.discussionId,
                "sourceId", d.sourceId,
                "sourceType", d.sourceType,
                "message", d.message,
                "replyId", d.replyId,
                "replyAccount", d.replyAccountId == null ? null : Models.contact(state, state.account(d.replyAccountId)),
                "createAccount", Models.contact(state, state.account(d.createAccountId)),
                "createTime", d.createTime,
                "attachments", d.attachments,
                "knowledgeAtts", d.knowledgeAtts,
                "appId", d.appId,
                "location", d.location,
                "extendsId", d.extendsId);
    }
}
