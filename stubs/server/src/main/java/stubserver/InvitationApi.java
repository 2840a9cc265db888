// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations (IInvitationService): inviting accounts into a group (from_type 1) or a company
 * (2 or 4: they become members at once here, no approval step), or as friends (0); what a scanned
 * code stands for (a link id, or the id of a group, company or account); and a source's
 * invitation links (State.invitationLinks).
 */
public final class InvitationApi {

    private static final int FRIEND = 0;
    private static final int GROUP = 1;

    private InvitationApi() {
    }

    static void register(Router r, State state) {
        r.post("v1/invitation/invite_user_by_account_ids", req -> {
            State.Account me = req.account();
            String sourceId = req.required("source_id");
            int fromType = req.intParam("from_type", GROUP);
            synchronized (state) {
                List<State.Account> invited = new ArrayList<>();
                for (String id : req.required("account_ids").split(",")) {
                    if (!id.trim().isEmpty()) {
                        invited.add(state.account(id.trim()));
                    }
                }
                if (fromType == FRIEND) {
                    for (State.Account a : invited) {
                        if (a != me && !state.friendIds(me.accountId).contains(a.accountId)) {
                            state.friendIds(me.accountId).add(a.accountId);
                            state.friendIds(a.accountId).add(me.accountId);
                        }
                    }
                } else if (fromType == GROUP) {
                    State.Group g = GroupApi.group(state, sourceId);
                    if (!g.memberIds.contains(me.accountId)) {
                        throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this group");
                    }
                    for (State.Account a : invited) {
                        if (!g.memberIds.contains(a.accountId)) {
                            g.memberIds.add(a.accountId);
                        }
                    }
                } else {
                    State.Company c = state.memberCompany(me, sourceId);
                    for (State.Account a : invited) {
                        if (!a.companyIds.contains(c.companyId)) {
                            a.companyIds.add(c.companyId);
                        }
                    }
                }
            }
            return null;
        });
        r.get("v1/invitation/get_qrcode_entity", req -> {
            State.Account me = req.account();
            String code = req.required("code").trim();
            String id = code.contains("/") ? code.substring(code.lastIndexOf('/') + 1) : code;
            synchronized (state) {
                State.InvitationLink link = state.invitationLinks.get(id);
                if (link != null && !link.deleted) {
                    return Json.obj("fromType", link.fromType, "sourceId", link.sourceId,
                            "createAccount", Models.contact(state, state.account(link.createAccountId)));
                }
                if (state.groups.containsKey(id)) {
                    State.Group g = state.groups.get(id);
                    return Json.obj("fromType", GROUP, "sourceId", id, "createAccount", Models.contact(state, state.account(g.createAccountId)));
                }
                if (state.companies.containsKey(id)) {
                    State.Company c = state.companies.get(id);
                    String admin = c.adminIds.isEmpty() ? me.accountId : c.adminIds.get(0);
                    return Json.obj("fromType", 2, "sourceId", id, "createAccount", Models.contact(state, state.account(admin)));
                }
                if (state.accounts.containsKey(id)) {
                    return Json.obj("fromType", FRIEND, "sourceId", id, "createAccount", Models.contact(state, state.account(id)));
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "This code is not an invitation");
        });
        r.get("v1/invitation/get_invitation_records", req -> {
            req.account();
            String sourceId = req.required("source_id");
            synchronized (state) {
                List<JsonObject> links = new ArrayList<>();
                for (State.InvitationLink l : state.invitationLinks.values()) {
                    if (!l.deleted && l.sourceId.equals(sourceId)) {
                        links.add(Json.obj("linkId", l.linkId, "sourceId", l.sourceId, "fromType", l.fromType, "createTime", l.createTime,
                                "createAccount", Models.contact(state, state.account(l.createAccountId))));
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : State.page(links, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(o);
                }
                return list;
            }
        });
        r.post("v1/invitation/delete_invite_link", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.InvitationLink l = state.invitationLinks.get(req.required("link_id"));
                if (l == null || l.deleted) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such invitation link");
                }
                if (!l.createAccountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Only its maker can stop this link");
                }
                l.deleted = true;
            }
            return true;
        });
    }
}
