// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The address book's own state and calls (contacts area): friend requests (ContactApi's
 * add_friend / get_new_friends / update_friend_status read and write them here), shielded users,
 * organisation groups with their join requests, administrators and closing (IGroupService beyond
 * the chat calls of GroupApi), and invitations by link and by phone number or e-mail address
 * (IInvitationService beyond InvitationApi).
 */
public final class AddressBookApi {

    /** Contact.FriendStatus. */
    static final int APPLIED = 0;
    static final int NORMAL = 1;
    static final int REFUSED = 3;
    static final int NONE = -1;

    /** A friend request from one account to another, with its message. */
    static final class FriendRequest {
        String fromId;
        String toId;
        String message;
        String createTime;
        int status = APPLIED;
    }

    /** An invitation sent to a phone number or e-mail address (InvitationEntity). */
    static final class SentInvitation {
        String sourceId;
        int fromType;
        String account;
        String invitedAccountId;
        String createAccountId;
        String createTime;
        int status;
    }

    /** What the address book keeps besides State. */
    static final class Extra {
        /** The friend requests, oldest first. */
        final List<FriendRequest> requests = new ArrayList<>();
        /** account id -> the account ids it has shielded. */
        final Map<String, Set<String>> shielded = new LinkedHashMap<>();
        /** group id -> account ids waiting for approval to join. */
        final Map<String, List<String>> pendingMembers = new LinkedHashMap<>();
        /** Closed groups. */
        final Set<String> closedGroups = new LinkedHashSet<>();
        final List<SentInvitation> invitations = new ArrayList<>();
    }

    private static final Map<State, Extra> EXTRAS = new WeakHashMap<>();

    private AddressBookApi() {
    }

    static Extra extra(State state) {
        synchronized (EXTRAS) {
            Extra e = EXTRAS.get(state);
            if (e == null) {
                e = new Extra();
                EXTRAS.put(state, e);
            }
            return e;
        }
    }

    // ---------------------------------------------------------------- friends

    /** The latest request between the two accounts (either way), or null. */
    static FriendRequest request(State state, String fromId, String toId) {
        List<FriendRequest> list = extra(state).requests;
        for (int i = list.size() - 1; i >= 0; i--) {
            FriendRequest r = list.get(i);
            if (r.fromId.equals(fromId) && r.toId.equals(toId)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Asks to become friends. Already friends, or the other asked first: they are friends now
     * (AddFriendResult 0). Otherwise the request waits for the other's answer (1).
     */
    static int addFriend(State state, State.Account me, State.Account other, String message) {
        if (state.friendIds(me.accountId).contains(other.accountId)) {
            return 0;
        }
        FriendRequest theirs = request(state, other.accountId, me.accountId);
        if (theirs != null && theirs.status == APPLIED) {
            befriend(state, me, other);
            theirs.status = NORMAL;
            return 0;
        }
        FriendRequest mine = request(state, me.accountId, other.accountId);
        if (mine == null || mine.status != APPLIED) {
            mine = new FriendRequest();
            mine.fromId = me.accountId;
            mine.toId = other.accountId;
            extra(state).requests.add(mine);
        }
        mine.message = message;
        mine.createTime = State.now();
        return 1;
    }

    /** Answers other's request to me: NORMAL agrees, REFUSED refuses. */
    static void answerFriend(State state, State.Account me, State.Account other, int status) {
        if (status == NORMAL && state.friendIds(me.accountId).contains(other.accountId)) {
            return;
        }
        FriendRequest theirs = request(state, other.accountId, me.accountId);
        if (theirs == null || theirs.status != APPLIED) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No friend request from this user");
        }
        if (status == NORMAL) {
            befriend(state, me, other);
        } else if (status != REFUSED) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Unknown status");
        }
        theirs.status = status;
    }

    private static void befriend(State state, State.Account a, State.Account b) {
        if (!state.friendIds(a.accountId).contains(b.accountId)) {
            state.friendIds(a.accountId).add(b.accountId);
        }
        if (!state.friendIds(b.accountId).contains(a.accountId)) {
            state.friendIds(b.accountId).add(a.accountId);
        }
    }

    /** The requests made to me, newest first, as Contacts with friend_status and message. */
    static JsonArray newFriends(State state, State.Account me) {
        JsonArray list = new JsonArray();
        List<FriendRequest> all = extra(state).requests;
        for (int i = all.size() - 1; i >= 0; i--) {
            FriendRequest r = all.get(i);
            if (r.toId.equals(me.accountId)) {
                JsonObject o = Models.contact(state, state.account(r.fromId));
                o.addProperty("friend_status", r.status);
                o.addProperty("message", r.message);
                o.addProperty("create_time", r.createTime);
                list.add(o);
            }
        }
        return list;
    }

    /** The friend status of other as me sees it (ContactCard.friendStatus). */
    static int friendStatus(State state, State.Account me, State.Account other) {
        if (state.friendIds(me.accountId).contains(other.accountId)) {
            return NORMAL;
        }
        FriendRequest theirs = request(state, other.accountId, me.accountId);
        if (theirs != null && theirs.status == APPLIED) {
            return APPLIED;
        }
        FriendRequest mine = request(state, me.accountId, other.accountId);
        if (mine != null && mine.status == REFUSED) {
            return REFUSED;
        }
        return NONE;
    }

    static Set<String> shielded(State state, String accountId) {
        Set<String> set = extra(state).shielded.get(accountId);
        if (set == null) {
            set = new LinkedHashSet<>();
            extra(state).shielded.put(accountId, set);
        }
        return set;
    }

    // ---------------------------------------------------------------- groups

    /** Group.status / GroupDetail.groupStatus: 1 open, 2 closed. */
    static int groupStatus(State state, State.Group g) {
        return extra(state).closedGroups.contains(g.groupId) ? 2 : 1;
    }

    static List<String> pending(State state, String groupId) {
        List<String> list = extra(state).pendingMembers.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            extra(state).pendingMembers.put(groupId, list);
        }
        return list;
    }

    private static State.Group adminGroup(State state, State.Account me, String groupId) {
        State.Group g = GroupApi.group(state, groupId);
        if (!g.adminIds.contains(me.accountId)) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the group's administrators can do this");
        }
        if (extra(state).closedGroups.contains(g.groupId)) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "This group is closed");
        }
        return g;
    }

    private static JsonObject groupItem(State state, State.Group g) {
        return Json.obj("groupId", g.groupId, "name", g.name, "about", g.about, "projectId", g.companyId,
                "status", groupStatus(state, g));
    }

    // ---------------------------------------------------------------- invitations

    private static JsonObject invitation(State state, SentInvitation i) {
        JsonObject o = Json.obj("sourceId", i.sourceId, "fromType", i.fromType, "account", i.account,
                "createTime", i.createTime, "status", i.status,
                "createAccount", Models.contact(state, state.account(i.createAccountId)));
        if (i.invitedAccountId != null) {
            o.add("invitedAccount", Models.contact(state, state.account(i.invitedAccountId)));
        }
        return o;
    }

    /** The inviter may invite to the source: a member of the group or company; anyone for friends. */
    private static void checkSource(State state, State.Account me, String sourceId, int fromType) {
        if (fromType == 1) {
            if (!GroupApi.group(state, sourceId).memberIds.contains(me.accountId)) {
                throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this group");
            }
        } else if (fromType != 0) {
            state.memberCompany(me, sourceId);
        }
    }

    static void register(Router r, State state) {
        // ------------------------------------------------------------ groups
        r.post("v1/group/create_group", req -> {
            State.Account me = req.account();
            String name = req.required("group_name").trim();
            if (name.isEmpty()) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "A group needs a name");
            }
            synchronized (state) {
                State.Group g = new State.Group();
                String projectId = req.param("project_id");
                if (projectId != null && !projectId.isEmpty()) {
                    g.companyId = state.memberCompany(me, projectId).companyId;
                }
                g.name = name;
                g.about = req.param("about");
                g.isApproval = req.boolParam("is_approval");
                g.createAccountId = me.accountId;
                g.memberIds.add(me.accountId);
                g.adminIds.add(me.accountId);
                String ids = req.param("account_ids");
                if (ids != null) {
                    for (String id : ids.split(",")) {
                        String accountId = id.trim();
                        if (!accountId.isEmpty() && !g.memberIds.contains(accountId)) {
                            g.memberIds.add(state.account(accountId).accountId);
                        }
                    }
                }
                state.addGroup(g);
                return GroupApi.detail(state, g, me);
            }
        });
        r.get("v1/group/get_project_groups", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String companyId = state.memberCompany(me, req.required("project_id")).companyId;
                JsonArray list = new JsonArray();
                for (State.Group g : state.groups.values()) {
                    if (companyId.equals(g.companyId) && !g.isHidden && groupStatus(state, g) == 1) {
                        list.add(groupItem(state, g));
                    }
                }
                return list;
            }
        });
        r.get("v1/group/get_group_unaudited_members", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                JsonArray list = new JsonArray();
                for (String id : pending(state, g.groupId)) {
                    JsonObject o = Models.contact(state, state.account(id));
                    o.addProperty("groupUserRole", 0);
                    o.addProperty("groupMemberStatus", 1);
                    list.add(o);
                }
                return list;
            }
        });
        r.post("v1/group/pass_join_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                String accountId = req.required("account_id");
                if (!pending(state, g.groupId).remove(accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No request to join from this user");
                }
                if (!g.memberIds.contains(accountId)) {
                    g.memberIds.add(accountId);
                }
            }
            return true;
        });
        r.post("v1/group/refuse_join_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                if (!pending(state, g.groupId).remove(req.required("account_id"))) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No request to join from this user");
                }
            }
            return true;
        });
        r.post("v1/group/apply_join_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = GroupApi.group(state, req.required("group_id"));
                if (groupStatus(state, g) != 1) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "This group is closed");
                }
                if (g.companyId != null && !me.companyIds.contains(g.companyId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only members of its organisation can join this group");
                }
                if (g.memberIds.contains(me.accountId)) {
                    return 1;
                }
                if (!g.isApproval) {
                    g.memberIds.add(me.accountId);
                    return 1;
                }
                if (!pending(state, g.groupId).contains(me.accountId)) {
                    pending(state, g.groupId).add(me.accountId);
                }
                return 2;
            }
        });
        r.post("v1/group/remove_group_member", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                String accountId = req.required("account_id");
                if (accountId.equals(g.createAccountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "The group's creator cannot be removed");
                }
                if (!g.memberIds.remove(accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "Not a member of this group");
                }
                g.adminIds.remove(accountId);
            }
            return true;
        });
        r.post("v1/group/set_group_admin", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                String accountId = req.required("account_id");
                if (!g.memberIds.contains(accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "Not a member of this group");
                }
                if (req.boolParam("is_admin")) {
                    if (!g.adminIds.contains(accountId)) {
                        g.adminIds.add(accountId);
                    }
                } else {
                    if (accountId.equals(g.createAccountId)) {
                        throw new ApiError(ApiError.COM_LOSE_AUTH, "The group's creator stays an administrator");
                    }
                    g.adminIds.remove(accountId);
                }
            }
            return true;
        });
        r.post("v1/group/exit_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = GroupApi.group(state, req.required("group_id"));
                if (!g.memberIds.contains(me.accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "Not a member of this group");
                }
                if (me.accountId.equals(g.createAccountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The group's creator closes the group instead");
                }
                g.memberIds.remove(me.accountId);
                g.adminIds.remove(me.accountId);
            }
            return true;
        });
        r.post("v1/group/close_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                extra(state).closedGroups.add(g.groupId);
                pending(state, g.groupId).clear();
            }
            return true;
        });
        r.post("v1/group/update_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = adminGroup(state, me, req.required("group_id"));
                String name = req.param("group_name");
                if (name != null) {
                    if (name.trim().isEmpty()) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "A group needs a name");
                    }
                    g.name = name.trim();
                }
                if (req.param("about") != null) {
                    g.about = req.param("about");
                }
                if (req.param("is_approval") != null) {
                    g.isApproval = req.boolParam("is_approval");
                    if (!g.isApproval) {
                        // Nobody waits any more: the requests are let in.
                        for (String id : pending(state, g.groupId)) {
                            if (!g.memberIds.contains(id)) {
                                g.memberIds.add(id);
                            }
                        }
                        pending(state, g.groupId).clear();
                    }
                }
            }
            return true;
        });

        // ------------------------------------------------------------ invitations
        r.post("v1/invitation/get_invite_link", req -> {
            State.Account me = req.account();
            String sourceId = req.required("source_id");
            int fromType = req.intParam("from_type", 0);
            synchronized (state) {
                checkSource(state, me, sourceId, fromType);
                State.InvitationLink link = null;
                for (State.InvitationLink l : state.invitationLinks.values()) {
                    if (!l.deleted && l.sourceId.equals(sourceId) && l.fromType == fromType
                            && l.createAccountId.equals(me.accountId)) {
                        link = l;
                    }
                }
                if (link == null) {
                    link = new State.InvitationLink();
                    link.linkId = State.newId();
                    link.sourceId = sourceId;
                    link.fromType = fromType;
                    link.createAccountId = me.accountId;
                    link.createTime = State.now();
                    state.invitationLinks.put(link.linkId, link);
                }
                return Json.obj("linkId", link.linkId, "link", req.base + "/linkInvite/" + link.linkId,
                        "sourceId", link.sourceId, "fromType", link.fromType, "createTime", link.createTime,
                        "createAccount", Models.contact(state, me));
            }
        });
        r.post("v1/invitation/invite_user_by_accounts", req -> {
            State.Account me = req.account();
            String sourceId = req.required("source_id");
            int fromType = req.intParam("from_type", 0);
            synchronized (state) {
                checkSource(state, me, sourceId, fromType);
                for (String a : req.required("accounts").split(",")) {
                    String account = a.trim();
                    if (account.isEmpty()) {
                        continue;
                    }
                    SentInvitation i = new SentInvitation();
                    i.sourceId = sourceId;
                    i.fromType = fromType;
                    i.account = account;
                    i.createAccountId = me.accountId;
                    i.createTime = State.now();
                    State.Account known = state.findAccount(account);
                    if (known != null) {
                        i.invitedAccountId = known.accountId;
                        // A registered user is asked to join (friends: a friend request).
                        if (fromType == 0) {
                            if (known != me) {
                                addFriend(state, me, known, null);
                            }
                        } else if (fromType == 1) {
                            State.Group g = GroupApi.group(state, sourceId);
                            if (!g.memberIds.contains(known.accountId)) {
                                g.memberIds.add(known.accountId);
                            }
                            i.status = 1;
                        } else if (!known.companyIds.contains(sourceId)) {
                            known.companyIds.add(sourceId);
                            i.status = 1;
                        } else {
                            i.status = 1;
                        }
                    }
                    extra(state).invitations.add(i);
                }
            }
            return true;
        });
        r.get("v1/invitation/get_invite_user_records", req -> {
            State.Account me = req.account();
            String sourceId = req.required("source_id");
            synchronized (state) {
                List<JsonObject> all = new ArrayList<>();
                List<SentInvitation> list = extra(state).invitations;
                for (int i = list.size() - 1; i >= 0; i--) {
                    SentInvitation s = list.get(i);
                    if (s.sourceId.equals(sourceId) && s.createAccountId.equals(me.accountId)) {
                        all.add(invitation(state, s));
                    }
                }
                JsonArray page = new JsonArray();
                for (JsonObject o : State.page(all, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    page.add(o);
                }
                return page;
            }
        });
    }
}
