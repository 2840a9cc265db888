// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat groups (IGroupService) over State.groups: the account's groups, a group's detail and
 * members, and a new group for a chat with the accounts picked (named after its first members).
 */
public final class GroupApi {

    private GroupApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/group/get_my_groups", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (State.Group g : state.groups.values()) {
                    if (g.memberIds.contains(me.accountId)) {
                        list.add(Json.obj("groupId", g.groupId, "name", g.name, "about", g.about, "projectId", g.companyId,
                                "status", AddressBookApi.groupStatus(state, g)));
                    }
                }
                return list;
            }
        });
        r.get("v1/group/get_group_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return detail(state, group(state, req.required("group_id")), me);
            }
        });
        r.get("v1/group/get_group_members", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            synchronized (state) {
                State.Group g = group(state, req.required("group_id"));
                if (!g.memberIds.contains(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this group");
                }
                List<State.Account> hits = new ArrayList<>();
                for (String id : g.memberIds) {
                    State.Account a = state.account(id);
                    if (keywords == null || ContactApi.matches(a, keywords)) {
                        hits.add(a);
                    }
                }
                int pageIndex = req.intParam("pageindex", -1);
                int pageSize = req.intParam("pagesize", -1);
                if (pageIndex > 0 && pageSize > 0) {
                    hits = State.page(hits, pageIndex, pageSize);
                }
                JsonArray list = new JsonArray();
                for (State.Account a : hits) {
                    list.add(member(state, g, a));
                }
                return list;
            }
        });
        r.post("v1/group/create_chat_group", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Group g = new State.Group();
                g.createAccountId = me.accountId;
                g.memberIds.add(me.accountId);
                g.adminIds.add(me.accountId);
                List<String> names = new ArrayList<>();
                names.add(me.fullName);
                for (String id : req.required("account_ids").split(",")) {
                    String accountId = id.trim();
                    if (!accountId.isEmpty() && !g.memberIds.contains(accountId)) {
                        names.add(state.account(accountId).fullName);
                        g.memberIds.add(accountId);
                    }
                }
                if (g.memberIds.size() < 2) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "A group chat needs someone besides you");
                }
                g.name = String.join(", ", names.subList(0, Math.min(3, names.size())));
                state.addGroup(g);
                return detail(state, g, me);
            }
        });
    }

    static State.Group group(State state, String groupId) {
        State.Group g = state.groups.get(groupId);
        if (g == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such group");
        }
        return g;
    }

    /** A group as GroupDetail, with its members. */
    static JsonObject detail(State state, State.Group g, State.Account viewer) {
        JsonArray members = new JsonArray();
        for (String id : g.memberIds) {
            members.add(member(state, g, state.account(id)));
        }
        JsonObject o = Json.obj("groupId", g.groupId, "groupName", g.name, "avatar", (String) null,
                "groupStatus", AddressBookApi.groupStatus(state, g),
                "inGroup", g.memberIds.contains(viewer.accountId), "userCount", g.memberIds.size(), "isPost", g.isPost,
                "isPushNotice", true, "is_certificated", false, "members", members,
                "about", g.about, "projectId", g.companyId, "isAdmin", g.adminIds.contains(viewer.accountId),
                "isApproval", g.isApproval, "createAccountId", g.createAccountId);
        if (g.companyId != null) {
            o.addProperty("companyName", state.company(g.companyId).companyName);
        }
        return o;
    }

    private static JsonObject member(State state, State.Group g, State.Account a) {
        JsonObject o = Json.obj("accountId", a.accountId, "fullName", a.fullName, "avatar", a.avatar, "profession", a.profession,
                "groupUserRole", g.adminIds.contains(a.accountId) ? 1 : 0, "groupMemberStatus", 1,
                "isCreateUser", a.accountId.equals(g.createAccountId));
        if (!a.companyIds.isEmpty()) {
            o.addProperty("companyName", state.company(a.companyIds.get(0)).companyName);
        }
        return o;
    }
}
