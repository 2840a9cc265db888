// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The colleague feed (IPostService) over State.posts: posts (plain, link, vote), replies, likes,
 * favourites, the ranges a post can go to, and the lists (all, by tag, group, user, replied by me)
 * paged backwards by max_id (the create time in seconds of the oldest post shown; 0: newest).
 * A post is seen by the members of its company (visible_range), or by everyone it names when it
 * has no company.
 */
public final class PostApi {

    private static final int TYPE_VOTE = 7;

    private PostApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/post/get_all_posts", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            String groupId = req.param("group_id");
            synchronized (state) {
                List<State.PostItem> hits = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    if ((keywords == null || (p.content != null && p.content.toLowerCase().contains(keywords.toLowerCase())))
                            && (groupId == null || (p.groupIds != null && Arrays.asList(p.groupIds.split(",")).contains(groupId)))) {
                        hits.add(p);
                    }
                }
                return page(state, me, hits, req);
            }
        });
        r.get("v1/post/get_tag_posts", req -> {
            State.Account me = req.account();
            String tag = req.required("tag");
            synchronized (state) {
                List<State.PostItem> hits = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    if (p.tags != null && Arrays.asList(p.tags.split(",")).contains(tag)) {
                        hits.add(p);
                    }
                }
                return page(state, me, hits, req);
            }
        });
        r.get("v1/post/get_group_posts", req -> {
            State.Account me = req.account();
            String groupId = req.required("group_id");
            synchronized (state) {
                List<State.PostItem> hits = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    if (p.groupIds != null && Arrays.asList(p.groupIds.split(",")).contains(groupId)) {
                        hits.add(p);
                    }
                }
                return page(state, me, hits, req);
            }
        });
        r.get("v1/post/get_user_posts", req -> {
            State.Account me = req.account();
            String accountId = req.required("account_id");
            synchronized (state) {
                List<State.PostItem> hits = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    if (p.accountId.equals(accountId)) {
                        hits.add(p);
                    }
                }
                return page(state, me, hits, req);
            }
        });
        r.get("v1/post/get_reply_by_me_posts", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.PostItem> hits = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    for (State.PostReplyItem reply : p.replies) {
                        if (reply.accountId.equals(me.accountId)) {
                            hits.add(p);
                            break;
                        }
                    }
                }
                return page(state, me, hits, req);
            }
        });
        r.get("v1/post/get_post_select_groups", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray projects = new JsonArray();
                for (String companyId : me.companyIds) {
                    State.Company c = state.company(companyId);
                    JsonArray groups = new JsonArray();
                    for (State.Group g : state.groups.values()) {
                        if (companyId.equals(g.companyId) && g.memberIds.contains(me.accountId)) {
                            groups.add(Json.obj("groupId", g.groupId, "groupName", g.name));
                        }
                    }
                    projects.add(Json.obj("projectId", c.companyId, "companyName", c.companyName, "projectStatus", c.status, "groups", groups));
                }
                return Json.obj("projects", projects);
            }
        });
        r.post("v1/post/add_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = newPost(state, me, req.intParam("post_type", 0), req.param("visible_range"));
                p.content = req.param("content");
                p.title = req.param("title");
                p.groupIds = req.param("group_ids");
                p.accountIds = req.param("account_ids");
                p.tags = req.param("tags");
                p.attachments = req.param("attachments");
                p.knowledgeAttachments = req.param("knowledge_attachments");
                return post(state, me, p);
            }
        });
        r.post("v1/post/comment_to_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = newPost(state, me, req.intParam("post_type", 0), req.param("visible_range"));
                p.content = req.param("content");
                p.groupIds = req.param("group_ids");
                p.accountIds = req.param("account_ids");
                p.tags = req.param("tags");
                p.attachments = req.param("attachments");
                p.knowledgeAttachments = req.param("knowledge_attachments");
                return post(state, me, p);
            }
        });
        r.post("v1/post/add_vote_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = newPost(state, me, TYPE_VOTE, req.param("visible_range"));
                p.content = req.param("content");
                p.groupIds = req.param("group_ids");
                p.accountIds = req.param("account_ids");
                for (String option : req.required("options").split("\\[Option]")) {
                    if (!option.isEmpty()) {
                        p.options.add(option);
                        p.votes.put(option, new ArrayList<>());
                    }
                }
                return post(state, me, p);
            }
        });
        r.post("v1/post/add_cast_options", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                for (List<String> voters : p.votes.values()) {
                    voters.remove(me.accountId);
                }
                for (String option : req.required("cast_options").split(",")) {
                    List<String> voters = p.votes.get(option.trim());
                    if (voters == null) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "No such option: " + option);
                    }
                    voters.add(me.accountId);
                }
            }
            return null;
        });
        r.get("v1/post/get_common_categories", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            synchronized (state) {
                List<String> tags = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    if (p.tags != null) {
                        for (String t : p.tags.split(",")) {
                            if (!t.isEmpty() && !tags.contains(t) && (keywords == null || t.contains(keywords))) {
                                tags.add(t);
                            }
                        }
                    }
                }
                return Json.obj("tags", tags);
            }
        });
        r.get("v1/post/get_post_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return post(state, me, visiblePost(state, me, req.required("post_id")));
            }
        });
        r.get("v1/post/get_post_reply", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                JsonArray list = new JsonArray();
                for (State.PostReplyItem reply : p.replies) {
                    list.add(reply(state, me, p, reply));
                }
                return list;
            }
        });
        r.get("v1/post/get_post_reply_message", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                String id = req.required("message_id");
                for (State.PostReplyItem reply : p.replies) {
                    if (reply.replyId.equals(id)) {
                        return reply(state, me, p, reply);
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such reply");
        });
        r.post("v1/post/add_post_reply", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                State.PostReplyItem reply = new State.PostReplyItem();
                reply.replyId = State.newId();
                reply.accountId = me.accountId;
                reply.content = req.required("content");
                reply.attachments = req.param("attachments");
                reply.createTime = State.now();
                p.replies.add(reply);
            }
            return null;
        });
        r.post("v1/post/delete_post_reply", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                String id = req.required("reply_id");
                for (State.PostReplyItem reply : p.replies) {
                    if (reply.replyId.equals(id)) {
                        if (!reply.accountId.equals(me.accountId) && !p.accountId.equals(me.accountId)) {
                            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the author can delete this reply");
                        }
                        p.replies.remove(reply);
                        return null;
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No such reply");
        });
        r.post("v1/post/update_like_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                p.likedBy.remove(me.accountId);
                if (req.boolParam("is_like")) {
                    p.likedBy.add(me.accountId);
                }
            }
            return null;
        });
        r.post("v1/post/update_collect_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                p.collectedBy.remove(me.accountId);
                if (req.boolParam("is_collect")) {
                    p.collectedBy.add(me.accountId);
                }
            }
            return null;
        });
        r.post("v1/post/delete_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                if (!p.accountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the author can delete this post");
                }
                state.posts.remove(p.postId);
            }
            return null;
        });
        r.get("v1/post/get_user_exit_root", req -> {
            req.account();
            throw new ApiError(ApiError.COM_NO_EXIST, "The user has no shared knowledge root");
        });
    }

    private static State.PostItem newPost(State state, State.Account me, int type, String companyId) {
        if (companyId != null) {
            state.memberCompany(me, companyId);
        }
        State.PostItem p = new State.PostItem();
        p.postId = State.newId();
        p.accountId = me.accountId;
        p.companyId = companyId;
        p.type = type;
        p.createTime = State.now();
        // Strictly increasing, so two posts of the same second still page apart.
        long seconds = System.currentTimeMillis() / 1000;
        for (State.PostItem other : state.posts.values()) {
            seconds = Math.max(seconds, other.createSeconds + 1);
        }
        p.createSeconds = seconds;
        state.posts.put(p.postId, p);
        return p;
    }

    /** The posts the account may see, newest first. */
    private static List<State.PostItem> visible(State state, State.Account me) {
        List<State.PostItem> list = new ArrayList<>();
        for (State.PostItem p : state.posts.values()) {
            if (canSee(state, me, p)) {
                list.add(p);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static boolean canSee(State state, State.Account me, State.PostItem p) {
        if (p.accountId.equals(me.accountId)) {
            return true;
        }
        if (p.companyId != null) {
            return me.companyIds.contains(p.companyId);
        }
        if (p.accountIds != null && Arrays.asList(p.accountIds.split(",")).contains(me.accountId)) {
            return true;
        }
        if (p.groupIds != null) {
            for (String g : p.groupIds.split(",")) {
                State.Group group = state.groups.get(g.trim());
                if (group != null && group.memberIds.contains(me.accountId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static State.PostItem visiblePost(State state, State.Account me, String postId) {
        State.PostItem p = state.posts.get(postId);
        if (p == null || !canSee(state, me, p)) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such post");
        }
        return p;
    }

    private static JsonObject page(State state, State.Account me, List<State.PostItem> newestFirst, Request req) {
        long maxId = req.param("max_id") != null ? Long.parseLong(req.param("max_id")) : 0;
        int size = req.intParam("pagesize", 20);
        JsonArray posts = new JsonArray();
        for (State.PostItem p : newestFirst) {
            if (posts.size() >= size) {
                break;
            }
            if (maxId <= 0 || p.createSeconds < maxId) {
                posts.add(post(state, me, p));
            }
        }
        return Json.obj("posts", posts);
    }

    /** A post as the app's Post. */
    private static JsonObject post(State state, State.Account me, State.PostItem p) {
        boolean repliedByMe = false;
        for (State.PostReplyItem reply : p.replies) {
            repliedByMe |= reply.accountId.equals(me.accountId);
        }
        JsonObject o = Json.obj("post_id", p.postId, "auto_id", p.createSeconds, "post_type", p.type, "message", p.content,
                "title", p.title, "create_time", p.createTime, "create_user", Models.contact(state, state.account(p.accountId)),
                "reply_count", p.replies.size(), "is_reply_by_me", repliedByMe, "like_count", p.likedBy.size(),
                "is_like", p.likedBy.contains(me.accountId), "is_favorite", p.collectedBy.contains(me.accountId),
                "tags", p.tags, "project_id", p.companyId);
        if (p.type == TYPE_VOTE) {
            JsonArray options = new JsonArray();
            for (String option : p.options) {
                List<String> voters = p.votes.get(option);
                options.add(Json.obj("name", option, "count", voters.size(), "is_voted", voters.contains(me.accountId)));
            }
            o.add("vote_options", options);
        }
        return o;
    }

    private static JsonObject reply(State state, State.Account me, State.PostItem p, State.PostReplyItem reply) {
        return Json.obj("post_id", p.postId, "reply_id", reply.replyId, "reply_message", reply.content, "create_time", reply.createTime,
                "create_user", Models.contact(state, state.account(reply.accountId)),
                "can_delete", reply.accountId.equals(me.accountId) || p.accountId.equals(me.accountId));
    }
}
