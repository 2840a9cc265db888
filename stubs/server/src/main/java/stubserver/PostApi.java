// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The colleague feed (IPostService) over State.posts: posts (plain, link, pictures, documents,
 * votes, posts made from a comment, replies forwarded to the feed), replies, likes, favourites,
 * votes cast, deletions, the ranges and tags, and the lists (all with filters, by tag, group,
 * user, replied by me) paged backwards by max_id (the auto_id of the oldest post shown; 0: newest).
 * <p>
 * A post goes to a range: groups (group_ids) and organisations whose colleagues all see it
 * (project_ids). It is seen by its author, by the members of its groups and organisations, and by
 * the accounts it mentions ("[aid]accountId[/aid]"). What State.PostItem has no field for (the
 * organisations, link, place, vote settings, forwarded post, comment source, reply targets) is kept
 * here, per State.
 */
public final class PostApi {

    private static final int TYPE_LINK = 1;
    private static final int TYPE_VOTE = 7;

    /** Feed filter types (filter_type). */
    private static final int FILTER_MINE = 1;
    private static final int FILTER_AT_ME = 2;
    private static final int FILTER_FAVORITE = 3;
    private static final int FILTER_GROUP = 5;

    private static final Pattern MENTION = Pattern.compile("\\[aid\\]([^\\[|]*?)(\\|[^\\[]*)?\\[/aid\\]");
    private static final Pattern GROUP_MENTION = Pattern.compile("\\[gid\\]([^\\[|]*?)(\\|[^\\[]*)?\\[/gid\\]");
    private static final Pattern TAG = Pattern.compile("#([^#\\s][^#]*?)#");
    private static final Pattern VIDEO = Pattern.compile("(?i).*\\.(mp4|mov|3gp|avi|mkv|webm|m4v)$");
    static final Pattern PICTURE = Pattern.compile("(?i).*\\.(jpg|jpeg|png|gif|bmp|webp|heic|heif)$");

    /** What a post has beyond State.PostItem. */
    private static final class PostExtra {
        List<String> projectIds = new ArrayList<>();
        String linkTitle;
        String linkUrl;
        String location;
        String deadline;
        boolean anonymous;
        int availableNumber = 1;
        List<String> optionPics = new ArrayList<>();
        String oriPostId;
        String sourceName;
    }

    /** What a reply has beyond State.PostReplyItem. */
    private static final class ReplyExtra {
        String replyToAccountId;
        String location;
        String knowledgeAttachments;
        /** When the reply was made, for the "replied by me" list. */
        long seconds;
    }

    private static final class Extras {
        final Map<String, PostExtra> posts = new LinkedHashMap<>();
        final Map<String, ReplyExtra> replies = new LinkedHashMap<>();
    }

    private static final Map<State, Extras> EXTRAS = Collections.synchronizedMap(new WeakHashMap<State, Extras>());

    private PostApi() {
    }

    private static Extras extras(State state) {
        synchronized (EXTRAS) {
            Extras e = EXTRAS.get(state);
            if (e == null) {
                e = new Extras();
                EXTRAS.put(state, e);
            }
            return e;
        }
    }

    private static PostExtra extra(State state, State.PostItem p) {
        Extras e = extras(state);
        PostExtra x = e.posts.get(p.postId);
        if (x == null) {
            x = new PostExtra();
            e.posts.put(p.postId, x);
        }
        return x;
    }

    private static ReplyExtra replyExtra(State state, State.PostReplyItem r) {
        Extras e = extras(state);
        ReplyExtra x = e.replies.get(r.replyId);
        if (x == null) {
            x = new ReplyExtra();
            e.replies.put(r.replyId, x);
        }
        return x;
    }

    static void register(Router r, State state) {
        r.get("v1/post/get_all_posts", req -> {
            State.Account me = req.account();
            int filterType = req.intParam("filter_type", -1);
            int postType = req.intParam("post_type", -1);
            String keywords = req.param("keywords");
            String groupId = req.param("group_id");
            String begin = req.param("begintime");
            String end = req.param("endtime");
            synchronized (state) {
                List<State.PostItem> hits = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    if (matchesFilter(state, me, p, filterType, groupId)
                            && matchesType(state, p, postType)
                            && (keywords == null || (p.content != null && p.content.toLowerCase().contains(keywords.toLowerCase())))
                            && (begin == null || p.createTime.substring(0, 10).compareTo(begin) >= 0)
                            && (end == null || p.createTime.substring(0, 10).compareTo(end) <= 0)) {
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
                    if (tags(p.content).contains(tag)) {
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
                    if (ids(p.groupIds).contains(groupId) || extra(state, p).projectIds.contains(groupId)) {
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
            String lastId = req.param("last_id");
            int size = req.intParam("pagesize", 20);
            synchronized (state) {
                // Each post once, at my newest reply on it, newest first.
                List<Object[]> mine = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    State.PostReplyItem newest = null;
                    for (State.PostReplyItem reply : p.replies) {
                        if (reply.accountId.equals(me.accountId)) {
                            newest = reply;
                        }
                    }
                    if (newest != null) {
                        mine.add(new Object[]{p, newest, replyExtra(state, newest).seconds});
                    }
                }
                Collections.sort(mine, (a, b) -> Long.compare((Long) b[2], (Long) a[2]));
                JsonArray posts = new JsonArray();
                boolean started = lastId == null;
                for (Object[] entry : mine) {
                    State.PostReplyItem reply = (State.PostReplyItem) entry[1];
                    if (!started) {
                        started = reply.replyId.equals(lastId);
                        continue;
                    }
                    if (posts.size() >= size) {
                        break;
                    }
                    JsonObject o = post(state, me, (State.PostItem) entry[0]);
                    o.addProperty("comment_id", reply.replyId);
                    posts.add(o);
                }
                return Json.obj("posts", posts);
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
                            groups.add(group(g));
                        }
                    }
                    projects.add(Json.obj("projectId", c.companyId, "companyName", c.companyName,
                            "projectStatus", projectStatus(c), "groups", groups));
                }
                JsonArray personal = new JsonArray();
                for (State.Group g : state.groups.values()) {
                    if (g.companyId == null && g.memberIds.contains(me.accountId)) {
                        personal.add(group(g));
                    }
                }
                return Json.obj("projects", projects, "groups", personal);
            }
        });
        r.post("v1/post/add_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = newPost(state, me, req.intParam("post_type", 0), req);
                PostExtra x = extra(state, p);
                x.linkTitle = req.param("link_title");
                x.linkUrl = req.param("link_url");
                if (x.linkUrl != null) {
                    p.type = TYPE_LINK;
                }
                return post(state, me, p);
            }
        });
        r.post("v1/post/comment_to_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = newPost(state, me, req.intParam("post_type", 0), req);
                PostExtra x = extra(state, p);
                x.linkTitle = req.param("link_title");
                x.linkUrl = req.param("link_url");
                x.sourceName = req.param("source_name");
                return post(state, me, p);
            }
        });
        r.post("v1/post/add_vote_post", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<String> options = new ArrayList<>();
                for (String option : req.required("options").split("\\[Option]", -1)) {
                    if (!option.trim().isEmpty()) {
                        options.add(option);
                    }
                }
                if (options.size() < 2) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "A vote needs at least two options");
                }
                State.PostItem p = newPost(state, me, TYPE_VOTE, req);
                PostExtra x = extra(state, p);
                String[] pics = req.param("option_pics", "").split("\\[Option]", -1);
                for (int i = 0; i < options.size(); i++) {
                    p.options.add(options.get(i));
                    p.votes.put(options.get(i), new ArrayList<>());
                    x.optionPics.add(i < pics.length && !pics[i].isEmpty() ? pics[i] : null);
                }
                x.deadline = req.param("deadline");
                x.anonymous = req.boolParam("is_anonymous");
                x.availableNumber = Math.max(1, Math.min(options.size(), req.intParam("available_number", 1)));
                return post(state, me, p);
            }
        });
        r.post("v1/post/add_cast_options", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.PostItem p = visiblePost(state, me, req.required("post_id"));
                PostExtra x = extra(state, p);
                if (p.type != TYPE_VOTE) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Not a vote");
                }
                if (x.deadline != null && x.deadline.compareTo(State.now()) < 0) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The vote has ended");
                }
                List<String> picked = new ArrayList<>();
                for (String index : req.required("cast_options").split(",")) {
                    int i;
                    try {
                        i = Integer.parseInt(index.trim());
                    } catch (NumberFormatException e) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "No such option: " + index);
                    }
                    if (i < 0 || i >= p.options.size()) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "No such option: " + index);
                    }
                    if (!picked.contains(p.options.get(i))) {
                        picked.add(p.options.get(i));
                    }
                }
                if (picked.size() > x.availableNumber) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "At most " + x.availableNumber + " options may be picked");
                }
                for (List<String> voters : p.votes.values()) {
                    voters.remove(me.accountId);
                }
                for (String option : picked) {
                    p.votes.get(option).add(me.accountId);
                }
            }
            return null;
        });
        r.get("v1/post/get_common_categories", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            synchronized (state) {
                List<String> found = new ArrayList<>();
                for (State.PostItem p : visible(state, me)) {
                    for (String t : tags(p.content)) {
                        if (!found.contains(t) && (keywords == null || t.toLowerCase().contains(keywords.toLowerCase()))) {
                            found.add(t);
                        }
                    }
                }
                return Json.obj("tags", found);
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
                String content = req.param("content", "");
                JsonArray attachments = attachments(req.param("attachments"));
                if (content.trim().isEmpty() && attachments.size() == 0 && req.param("knowledge_attachments") == null) {
                    throw new ApiError(ApiError.COM_LOSE_PARAM, "The reply is empty");
                }
                State.PostReplyItem reply = new State.PostReplyItem();
                reply.replyId = State.newId();
                reply.accountId = me.accountId;
                reply.content = named(state, content);
                reply.attachments = attachments.toString();
                reply.createTime = State.now();
                ReplyExtra rx = replyExtra(state, reply);
                rx.location = req.param("location");
                rx.knowledgeAttachments = req.param("knowledge_attachments");
                rx.seconds = nextSeconds(state);
                String replyId = req.param("reply_id");
                if (replyId != null) {
                    for (State.PostReplyItem to : p.replies) {
                        if (to.replyId.equals(replyId)) {
                            rx.replyToAccountId = to.accountId;
                        }
                    }
                }
                p.replies.add(reply);
                if (req.boolParam("is_repost")) {
                    // The reply is posted to the feed as well, pointing at the post it answers.
                    State.PostItem repost = newPost(state, me, req.intParam("reply_type", 0), req);
                    extra(state, repost).oriPostId = p.postId;
                }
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
                extras(state).posts.remove(p.postId);
            }
            return null;
        });
        r.get("v1/post/get_user_exit_root", req -> {
            req.account();
            throw new ApiError(ApiError.COM_NO_EXIST, "The user has no shared knowledge root");
        });
    }

    /**
     * A new post of me with the request's content, range, attachments and place. Mentions are
     * stored with the names ("[aid]id|name[/aid]"), as the app shows them.
     */
    private static State.PostItem newPost(State state, State.Account me, int type, Request req) {
        String content = req.param("content", "");
        JsonArray attachments = attachments(req.param("attachments"));
        String knowledge = req.param("knowledge_attachments");
        if (content.trim().isEmpty() && attachments.size() == 0 && knowledge == null && req.param("link_url") == null) {
            throw new ApiError(ApiError.COM_LOSE_PARAM, "The post is empty");
        }
        List<String> groupIds = ids(req.param("group_ids"));
        List<String> projectIds = ids(req.param("project_ids"));
        for (String groupId : groupIds) {
            State.Group g = state.groups.get(groupId);
            if (g == null || !g.memberIds.contains(me.accountId)) {
                throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of group " + groupId);
            }
        }
        for (String projectId : projectIds) {
            State.Company c = state.memberCompany(me, projectId);
            if (c.status == 3 || c.status == 4) {
                throw new ApiError(ApiError.COM_NEED_PAY, "The organisation " + c.companyName + " is not in use");
            }
        }
        State.PostItem p = new State.PostItem();
        p.postId = State.newId();
        p.accountId = me.accountId;
        p.type = type;
        p.content = named(state, content);
        p.groupIds = String.join(",", groupIds);
        p.attachments = attachments.toString();
        p.knowledgeAttachments = knowledge;
        p.createTime = State.now();
        p.createSeconds = nextSeconds(state);
        state.posts.put(p.postId, p);
        PostExtra x = extra(state, p);
        x.projectIds = projectIds;
        x.location = req.param("location");
        return p;
    }

    /**
     * Strictly increasing seconds, so two posts (or replies) of the same second still page apart.
     */
    private static long nextSeconds(State state) {
        long seconds = System.currentTimeMillis() / 1000;
        for (State.PostItem other : state.posts.values()) {
            seconds = Math.max(seconds, other.createSeconds + 1);
        }
        for (ReplyExtra other : extras(state).replies.values()) {
            seconds = Math.max(seconds, other.seconds + 1);
        }
        return seconds;
    }

    /** "[aid]id[/aid]" → "[aid]id|name[/aid]" for known accounts. */
    private static String named(State state, String content) {
        Matcher m = MENTION.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String id = m.group(1);
            String name = m.group(2);
            State.Account a = state.accounts.get(id);
            if (name == null && a != null) {
                m.appendReplacement(sb, Matcher.quoteReplacement("[aid]" + id + "|" + a.fullName + "[/aid]"));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
        }
        m.appendTail(sb);
        Matcher g = GROUP_MENTION.matcher(sb.toString());
        StringBuffer out = new StringBuffer();
        while (g.find()) {
            State.Group group = state.groups.get(g.group(1));
            if (g.group(2) == null && group != null) {
                g.appendReplacement(out, Matcher.quoteReplacement("[gid]" + g.group(1) + "|" + group.name + "[/gid]"));
            } else {
                g.appendReplacement(out, Matcher.quoteReplacement(g.group()));
            }
        }
        g.appendTail(out);
        return out.toString();
    }

    private static List<String> ids(String commaSeparated) {
        List<String> ids = new ArrayList<>();
        if (commaSeparated != null) {
            for (String id : commaSeparated.split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static List<String> tags(String content) {
        List<String> tags = new ArrayList<>();
        if (content != null) {
            Matcher m = TAG.matcher(content);
            while (m.find()) {
                String tag = m.group(1).trim();
                if (!tag.isEmpty() && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    private static boolean mentions(State state, State.Account me, State.PostItem p) {
        if (p.content == null) {
            return false;
        }
        Matcher m = MENTION.matcher(p.content);
        while (m.find()) {
            if (m.group(1).equals(me.accountId)) {
                return true;
            }
        }
        Matcher g = GROUP_MENTION.matcher(p.content);
        while (g.find()) {
            State.Group group = state.groups.get(g.group(1));
            if (group != null && group.memberIds.contains(me.accountId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesFilter(State state, State.Account me, State.PostItem p, int filterType, String groupId) {
        switch (filterType) {
            case FILTER_MINE:
                return p.accountId.equals(me.accountId);
            case FILTER_AT_ME:
                return mentions(state, me, p);
            case FILTER_FAVORITE:
                return p.collectedBy.contains(me.accountId);
            case FILTER_GROUP:
                return groupId == null || ids(p.groupIds).contains(groupId) || extra(state, p).projectIds.contains(groupId);
            default:
                return groupId == null || ids(p.groupIds).contains(groupId) || extra(state, p).projectIds.contains(groupId);
        }
    }

    /** post_type: 1 link, 2 pictures, 3 documents, 4 question, 7 vote, 8 video; -1 any. */
    private static boolean matchesType(State state, State.PostItem p, int postType) {
        JsonArray attachments = JsonParser.parseString(p.attachments == null ? "[]" : p.attachments).getAsJsonArray();
        boolean hasPicture = false;
        boolean hasVideo = false;
        boolean hasDocument = p.knowledgeAttachments != null;
        for (JsonElement e : attachments) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("is_pic").getAsBoolean()) {
                hasPicture = true;
                hasVideo |= VIDEO.matcher(a.get("file_name").getAsString()).matches();
            } else {
                hasDocument = true;
            }
        }
        switch (postType) {
            case -1:
                return true;
            case 1:
                return p.type == TYPE_LINK;
            case 2:
                return hasPicture;
            case 3:
                return hasDocument;
            case 8:
                return hasVideo;
            default:
                return p.type == postType;
        }
    }

    /** The posts the account may see, newest first. */
    private static List<State.PostItem> visible(State state, State.Account me) {
        List<State.PostItem> list = new ArrayList<>();
        for (State.PostItem p : state.posts.values()) {
            if (canSee(state, me, p)) {
                list.add(p);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.createSeconds, a.createSeconds));
        return list;
    }

    private static boolean canSee(State state, State.Account me, State.PostItem p) {
        if (p.accountId.equals(me.accountId)) {
            return true;
        }
        for (String projectId : extra(state, p).projectIds) {
            if (me.companyIds.contains(projectId)) {
                return true;
            }
        }
        for (String g : ids(p.groupIds)) {
            State.Group group = state.groups.get(g);
            if (group != null && group.memberIds.contains(me.accountId)) {
                return true;
            }
        }
        return mentions(state, me, p);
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

    /**
     * Usable organisations are 0 (trial, free) or 2 (in use); 3 (waiting for payment) and 4
     * (cancelled) cannot be posted to.
     */
    private static int projectStatus(State.Company c) {
        return c.status == 3 || c.status == 4 ? c.status : (c.status == 2 ? 2 : 0);
    }

    private static JsonObject group(State.Group g) {
        return Json.obj("groupId", g.groupId, "groupName", g.name);
    }

    /** A post as the app's Post. */
    private static JsonObject post(State state, State.Account me, State.PostItem p) {
        PostExtra x = extra(state, p);
        boolean repliedByMe = false;
        for (State.PostReplyItem reply : p.replies) {
            repliedByMe |= reply.accountId.equals(me.accountId);
        }
        JsonArray groups = new JsonArray();
        for (String groupId : ids(p.groupIds)) {
            State.Group g = state.groups.get(groupId);
            if (g != null) {
                groups.add(group(g));
            }
        }
        for (String projectId : x.projectIds) {
            State.Company c = state.company(projectId);
            groups.add(Json.obj("groupId", c.companyId, "groupName", c.companyName));
        }
        JsonObject o = Json.obj("post_id", p.postId, "auto_id", p.createSeconds, "post_type", p.type, "message", p.content,
                "create_time", p.createTime, "create_user", Models.contact(state, state.account(p.accountId)),
                "reply_count", p.replies.size(), "is_reply_by_me", repliedByMe, "like_count", p.likedBy.size(),
                "is_like", p.likedBy.contains(me.accountId), "is_favorite", p.collectedBy.contains(me.accountId),
                "can_delete", p.accountId.equals(me.accountId), "tags", tags(p.content), "groups", groups,
                "link_title", x.linkTitle, "link_url", x.linkUrl, "source_name", x.sourceName,
                "attachments", attachmentsJson(p.attachments, p.knowledgeAttachments));
        if (x.location != null) {
            o.add("location", location(x.location));
        }
        if (p.type == TYPE_VOTE) {
            o.add("vote", vote(state, me, p, x));
        }
        if (x.oriPostId != null) {
            State.PostItem ori = state.posts.get(x.oriPostId);
            if (ori != null && canSee(state, me, ori)) {
                o.add("ori_post", Json.obj("post_id", ori.postId, "message", ori.content,
                        "create_user", Models.contact(state, state.account(ori.accountId)), "create_time", ori.createTime));
            }
        }
        return o;
    }

    private static JsonObject vote(State state, State.Account me, State.PostItem p, PostExtra x) {
        JsonArray options = new JsonArray();
        boolean voted = false;
        List<String> voters = new ArrayList<>();
        for (int i = 0; i < p.options.size(); i++) {
            String option = p.options.get(i);
            List<String> ids = p.votes.get(option);
            voted |= ids.contains(me.accountId);
            JsonArray members = new JsonArray();
            if (!x.anonymous) {
                for (String id : ids) {
                    members.add(Models.contact(state, state.account(id)));
                }
            }
            for (String id : ids) {
                if (!voters.contains(id)) {
                    voters.add(id);
                }
            }
            String pic = i < x.optionPics.size() ? x.optionPics.get(i) : null;
            options.add(Json.obj("option_name", option, "members_count", ids.size(), "contains_me", ids.contains(me.accountId),
                    "members", members, "original_pic", pic, "thumbnail_pic", pic));
        }
        return Json.obj("anonymous", x.anonymous, "is_voted", voted, "dead_line", x.deadline,
                "available_number", x.availableNumber, "vote_sum", voters.size(), "options", options);
    }

    private static JsonElement location(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e;
            }
        } catch (RuntimeException ignored) {
            // not JSON: the place is its text
        }
        return Json.obj("name", text);
    }

    /** A reply as the app's PostReply. */
    private static JsonObject reply(State state, State.Account me, State.PostItem p, State.PostReplyItem reply) {
        ReplyExtra rx = replyExtra(state, reply);
        JsonObject o = Json.obj("post_id", p.postId, "reply_id", reply.replyId, "reply_message", reply.content,
                "create_time", reply.createTime, "create_user", Models.contact(state, state.account(reply.accountId)),
                "can_delete", reply.accountId.equals(me.accountId) || p.accountId.equals(me.accountId),
                "attachments", attachmentsJson(reply.attachments, rx.knowledgeAttachments));
        if (rx.replyToAccountId != null) {
            o.add("reply_user", Models.contact(state, state.account(rx.replyToAccountId)));
        }
        if (rx.location != null) {
            o.add("location", location(rx.location));
        }
        return o;
    }

    /**
     * The attachments of a post or reply in the app's form: pictures (and videos), documents and
     * knowledge files.
     */
    private static JsonObject attachmentsJson(String attachments, String knowledgeAttachments) {
        JsonArray images = new JsonArray();
        JsonArray docs = new JsonArray();
        for (JsonElement e : JsonParser.parseString(attachments == null ? "[]" : attachments).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (a.get("is_pic").getAsBoolean()) {
                images.add(a);
            } else {
                docs.add(a);
            }
        }
        if (knowledgeAttachments != null) {
            try {
                for (JsonElement e : JsonParser.parseString(knowledgeAttachments).getAsJsonArray()) {
                    JsonObject k = e.getAsJsonObject();
                    String name = (Json.strOf(k, "originalFileName") == null ? "" : Json.strOf(k, "originalFileName"))
                            + (Json.strOf(k, "fileExt") == null ? "" : Json.strOf(k, "fileExt"));
                    String url = Json.strOf(k, "viewUrl");
                    docs.add(Json.obj("file_id", Json.strOf(k, "refId"), "node_id", Json.strOf(k, "refId"), "is_knowledge", true,
                            "file_name", name, "original_file_name", name, "file_ext", Json.strOf(k, "fileExt"),
                            "file_size", k.has("fileSize") ? k.get("fileSize").getAsLong() : 0, "original_file", url,
                            "preview_url", url, "download_url", url, "allow_down", Json.boolOf(k, "allowDown"), "index", docs.size()));
                }
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "knowledge_attachments is not a JSON list");
            }
        }
        return Json.obj("attachment_img", images, "attachment_doc", docs);
    }

    /**
     * The "attachments" the app sends (SendPostAttachment: key, serverName, url, originalFileName
     * without its extension, fileExt, fileSize, isPic, duration, isLink) as the app reads them
     * back (PostAttachment). Used for posts, replies and comments.
     */
    static JsonArray attachments(String sent) {
        JsonArray out = new JsonArray();
        if (sent == null || sent.trim().isEmpty()) {
            return out;
        }
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(sent);
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "attachments is not a JSON list");
        }
        if (!parsed.isJsonArray()) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "attachments is not a JSON list");
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            out.add(attachment(e.getAsJsonObject(), out.size()));
        }
        return out;
    }

    private static JsonObject attachment(JsonObject a, int index) {
        if (a.has("file_name") && a.has("is_pic")) {
            // Already in the app's reading form.
            return a;
        }
        String ext = Json.strOf(a, "fileExt") == null ? "" : Json.strOf(a, "fileExt");
        String base = Json.strOf(a, "originalFileName") == null ? "" : Json.strOf(a, "originalFileName");
        String name = base.endsWith(ext) ? base : base + ext;
        String url = Json.strOf(a, "url");
        String key = Json.strOf(a, "key");
        boolean isPic = Json.boolOf(a, "isPic") || PICTURE.matcher(name).matches() || VIDEO.matcher(name).matches();
        long duration = a.has("duration") ? a.get("duration").getAsLong() : 0;
        return Json.obj("file_id", key != null ? key : State.newId(), "file_name", name, "original_file_name", name,
                "file_ext", ext, "file_size", a.has("fileSize") ? a.get("fileSize").getAsLong() : 0,
                "original_file", url, "preview_url", url, "thumbnail_pic", isPic ? url : null, "download_url", url,
                "allow_down", true, "is_pic", isPic && !Json.boolOf(a, "isLink"), "is_link", Json.boolOf(a, "isLink"),
                "duration", duration / 1000.0, "index", index);
    }
}
