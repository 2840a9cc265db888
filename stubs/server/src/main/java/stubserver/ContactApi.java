// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts (the contact calls of IUserService): friends, the colleagues of a company (what the
 * app stores as its address book), looking a user up, the users a member field offers, and the
 * personal status. Friends are kept both ways in State.friends; friend requests and shielded
 * users are kept by AddressBookApi; nothing here has subordinates, phone-book recommendations or
 * requests to join a company waiting.
 */
public final class ContactApi {

    /** The status options everyone can choose from (MyPersonalStatusData.status_options). */
    private static final String[][] STATUS_OPTIONS = {
            {"o1", "In a meeting", "10"}, {"o2", "On a business trip", "1000"}, {"o3", "On leave", "100"},
            {"o4", "Working from home", "100"}};

    private ContactApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/user/get_onboarding_status", req -> {
            req.account();
            // There is no first-run guide on this server: every account has finished it.
            return Json.obj("isFinished", true, "step", 0);
        });
        r.get("v1/user/get_my_friends", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonObject stamp = stamp(state, accounts(state, state.friendIds(me.accountId)), req);
                // The app keeps only friends with friend_status 1 in its address book.
                for (JsonElement e : stamp.getAsJsonArray("contacts")) {
                    e.getAsJsonObject().addProperty("friend_status", AddressBookApi.NORMAL);
                }
                return stamp;
            }
        });
        r.get("v1/user/get_project_users", req -> {
            State.Account me = req.account();
            String companyId = req.required("project_id");
            String keywords = req.param("keywords");
            String department = req.param("department_id");
            synchronized (state) {
                state.memberCompany(me, companyId);
                List<State.Account> hits = new ArrayList<>();
                for (State.Account a : state.members(companyId)) {
                    if ((keywords == null || matches(a, keywords))
                            && (department == null || department.equals(CompanyApi.departmentId(companyId, a.department)))) {
                        hits.add(a);
                    }
                }
                return stamp(state, hits, req);
            }
        });
        r.get("v1/user/get_new_friends", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return AddressBookApi.newFriends(state, me);
            }
        });
        r.post("v1/user/add_mobile_address_with_name", req -> {
            req.account();
            return true;
        });
        r.get("v1/user/get_mobile_address_recommend", req -> {
            req.account();
            return new JsonArray();
        });
        r.get("v1/user/get_user_subordinate", req -> {
            req.account();
            return new JsonArray();
        });
        r.get("v1/user/get_task_subordinate", req -> {
            req.account();
            return new JsonArray();
        });
        r.post("v1/user/ignore_commend", req -> {
            req.account();
            return null;
        });
        r.get("v1/user/get_approval_users", req -> {
            State.Account me = req.account();
            synchronized (state) {
                state.memberCompany(me, req.required("project_id"));
            }
            return new JsonArray();
        });
        r.post("v1/user/agree_user_join", req -> {
            req.account();
            throw new ApiError(ApiError.COM_NO_EXIST, "No such request to join");
        });
        r.post("v1/user/refuse_user_join", req -> {
            req.account();
            throw new ApiError(ApiError.COM_NO_EXIST, "No such request to join");
        });
        r.get("v1/user/get_metioned_users", req -> {
            State.Account me = req.account();
            String keywords = req.param("keywords");
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (State.Account a : known(state, me)) {
                    if (keywords == null || matches(a, keywords)) {
                        list.add(Models.contact(state, a));
                    }
                }
                return list;
            }
        });
        r.get("v1/user/get_user_card", req -> {
            State.Account me = req.account();
            synchronized (state) {
                // Anybody's card can be opened (a friend request comes from strangers); private
                // phone numbers and addresses stay hidden (Models.contact).
                State.Account a = state.account(req.required("account_id"));
                JsonObject o = Models.contact(state, a);
                o.addProperty("full_name", a.fullName);
                o.addProperty("gender", a.gender);
                o.addProperty("job", a.job);
                o.addProperty("job_number", a.jobNumber);
                o.addProperty("work_site", a.workSite);
                o.addProperty("is_friend", state.friendIds(me.accountId).contains(a.accountId));
                o.addProperty("friend_status", AddressBookApi.friendStatus(state, me, a));
                o.addProperty("is_shield", AddressBookApi.shielded(state, me.accountId).contains(a.accountId));
                // The companies the two share (ContactProject): colleagues see each other's work card.
                JsonArray projects = new JsonArray();
                if (a != me) {
                    for (String companyId : a.companyIds) {
                        if (me.companyIds.contains(companyId)) {
                            State.Company c = state.company(companyId);
                            projects.add(Json.obj("project_id", c.companyId, "company_name", c.companyName,
                                    "project_card", Json.obj("project_id", c.companyId, "company_name", c.companyName,
                                            "department", a.department, "job", a.job, "job_number", a.jobNumber,
                                            "work_site", a.workSite)));
                        }
                    }
                }
                o.add("projects", projects);
                return o;
            }
        });
        r.post("v1/user/add_friend", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Account a = state.account(req.required("account_id"));
                if (a == me) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "You cannot add yourself");
                }
                if (AddressBookApi.shielded(state, a.accountId).contains(me.accountId)) {
                    // AddFriendResult.resultType 2: this user cannot be added.
                    return Json.obj("resultType", 2);
                }
                // resultType 0: friends now; 1: the request waits for the other's answer.
                return Json.obj("resultType", AddressBookApi.addFriend(state, me, a, req.param("remark")));
            }
        });
        r.get("v1/user/get_account_by_phone", req -> {
            req.account();
            State.Account a = state.findAccount(req.required("account"));
            if (a == null || (a.isPrivateMobile && a.mobilePhone != null && a.mobilePhone.endsWith(req.param("account")))
                    || (a.isPrivateEmail && a.email != null && a.email.equalsIgnoreCase(req.param("account")))) {
                throw new ApiError(ApiError.COM_NO_EXIST, "No account with this e-mail or phone");
            }
            synchronized (state) {
                return Models.contact(state, a);
            }
        });
        r.post("v1/user/update_friend_status", req -> {
            State.Account me = req.account();
            synchronized (state) {
                // Answers a friend request: status 1 agrees, 3 refuses.
                AddressBookApi.answerFriend(state, me, state.account(req.required("account_id")),
                        req.intParam("status", AddressBookApi.NORMAL));
            }
            return true;
        });
        r.post("v1/user/remove_friend", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Account a = friend(state, me, req.required("account_id"));
                state.friendIds(me.accountId).remove(a.accountId);
                state.friendIds(a.accountId).remove(me.accountId);
            }
            return null;
        });
        r.post("v1/user/shield_friend", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Account a = state.account(req.required("account_id"));
                if (req.boolParam("is_shield")) {
                    AddressBookApi.shielded(state, me.accountId).add(a.accountId);
                } else {
                    AddressBookApi.shielded(state, me.accountId).remove(a.accountId);
                }
            }
            return true;
        });
        r.get("v1/user/get_other_collaborators", req -> {
            State.Account me = req.account();
            String projectId = req.param("project_id");
            synchronized (state) {
                // Outside collaborators: people in my groups (of that company, when one is named)
                // who are not members of the company (not colleagues at all, when none is named).
                String companyId = projectId == null || projectId.isEmpty() ? null : state.memberCompany(me, projectId).companyId;
                List<State.Account> others = new ArrayList<>();
                for (State.Group g : state.groups.values()) {
                    if (!g.memberIds.contains(me.accountId) || (companyId != null && !companyId.equals(g.companyId))) {
                        continue;
                    }
                    for (String id : g.memberIds) {
                        State.Account a = state.account(id);
                        boolean inside = companyId != null ? a.companyIds.contains(companyId) : state.colleagues(me).contains(a);
                        if (a != me && !inside && !others.contains(a)) {
                            others.add(a);
                        }
                    }
                }
                return stamp(state, others, req);
            }
        });
        r.get("v1/user/get_user_by_app_worksheet", req -> byWorksheet(state, req, req.param("project_id"), req.param("keywords"), null,
                req.intParam("pageindex", 1), req.intParam("pagesize", 20)));
        r.post("v1/user/get_user_by_app_worksheet", req -> {
            JsonObject body = req.json();
            List<String> ids = null;
            if (body.has("appointed_accountids") && body.get("appointed_accountids").isJsonArray()) {
                ids = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("appointed_accountids")) {
                    ids.add(e.getAsString());
                }
            }
            return byWorksheet(state, req, Json.strOf(body, "project_id"), Json.strOf(body, "keywords"), ids,
                    Json.intOf(body, "pageindex", 1), Json.intOf(body, "pagesize", 20));
        });
        r.get("v1/user/check_account_secured", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Account a = state.account(req.required("account_id"));
                return Json.obj("isVerified", false, "isContact", known(state, me).contains(a));
            }
        });
        r.post("v1/user/get_personal_status_by_ids", req -> {
            req.account();
            JsonObject body = req.json();
            JsonArray list = new JsonArray();
            synchronized (state) {
                if (body.has("account_ids") && body.get("account_ids").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("account_ids")) {
                        JsonObject s = state.personalStatus.get(e.getAsString());
                        if (s != null) {
                            list.add(s.deepCopy());
                        }
                    }
                }
            }
            return list;
        });
        r.get("v1/user/get_my_personal_status", req -> {
            State.Account me = req.account();
            JsonArray options = new JsonArray();
            for (String[] o : STATUS_OPTIONS) {
                options.add(Json.obj("on_status_option_id", o[0], "remark", o[1], "duration_option", Integer.parseInt(o[2])));
            }
            synchronized (state) {
                JsonObject mine = state.personalStatus.get(me.accountId);
                return Json.obj("on_status_option", mine != null ? mine.deepCopy() : null, "status_options", options);
            }
        });
        r.post("v1/user/set_personal_status", req -> {
            State.Account me = req.account();
            JsonObject status = req.json();
            status.addProperty("status_id", State.newId());
            status.addProperty("account_id", me.accountId);
            if (Json.strOf(status, "end_time") == null) {
                fillDuration(status);
            }
            if (!status.has("begin_time")) {
                status.addProperty("begin_time", State.now());
            }
            synchronized (state) {
                state.personalStatus.put(me.accountId, status);
            }
            return true;
        });
        r.post("v1/user/cancel_personal_status", req -> {
            State.Account me = req.account();
            String statusId = req.required("status_id");
            synchronized (state) {
                JsonObject mine = state.personalStatus.get(me.accountId);
                if (mine == null || !statusId.equals(Json.strOf(mine, "status_id"))) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such status");
                }
                state.personalStatus.remove(me.accountId);
            }
            return true;
        });
    }

    /**
     * A status set without times (a preset option picked from the list) lasts as its
     * duration_option says (AccountStatusInfo.DurationOption): 5/10/20/30 = 30 min, 1, 2, 4 hours from
     * now; 100 = today; 200 = tomorrow. Times are written as the app reads server times (GMT+8).
     */
    static void fillDuration(JsonObject status) {
        int option = status.has("duration_option") ? status.get("duration_option").getAsInt() : 0;
        java.util.Calendar begin = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+08:00"));
        java.util.Calendar end = (java.util.Calendar) begin.clone();
        switch (option) {
            case 5: end.add(java.util.Calendar.MINUTE, 30); break;
            case 10: end.add(java.util.Calendar.HOUR, 1); break;
            case 20: end.add(java.util.Calendar.HOUR, 2); break;
            case 30: end.add(java.util.Calendar.HOUR, 4); break;
            case 100: case 200:
                int days = option == 200 ? 1 : 0;
                begin.add(java.util.Calendar.DAY_OF_MONTH, days);
                begin.set(java.util.Calendar.HOUR_OF_DAY, 0);
                begin.set(java.util.Calendar.MINUTE, 0);
                begin.set(java.util.Calendar.SECOND, 0);
                end.add(java.util.Calendar.DAY_OF_MONTH, days);
                end.set(java.util.Calendar.HOUR_OF_DAY, 23);
                end.set(java.util.Calendar.MINUTE, 59);
                end.set(java.util.Calendar.SECOND, 59);
                break;
            default:
                return; // a custom status names its own times
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(begin.getTimeZone());
        status.addProperty("begin_time", format.format(begin.getTime()));
        status.addProperty("end_time", format.format(end.getTime()));
    }

    /** Colleagues and friends of the account. */
    static List<State.Account> known(State state, State.Account me) {
        List<State.Account> list = state.colleagues(me);
        for (State.Account a : accounts(state, state.friendIds(me.accountId))) {
            if (!list.contains(a)) {
                list.add(a);
            }
        }
        return list;
    }

    private static State.Account friend(State state, State.Account me, String accountId) {
        State.Account a = state.account(accountId);
        if (!state.friendIds(me.accountId).contains(accountId)) {
            throw new ApiError(ApiError.COM_NO_EXIST, "Not a friend of yours");
        }
        return a;
    }

    private static List<State.Account> accounts(State state, List<String> ids) {
        List<State.Account> list = new ArrayList<>();
        for (String id : ids) {
            list.add(state.account(id));
        }
        return list;
    }

    static boolean matches(State.Account a, String keywords) {
        String k = keywords.toLowerCase();
        return (a.fullName != null && a.fullName.toLowerCase().contains(k))
                || (!a.isPrivateEmail && a.email != null && a.email.toLowerCase().contains(k))
                || (!a.isPrivateMobile && a.mobilePhone != null && a.mobilePhone.contains(k));
    }

    /**
     * A ContactStamp of the accounts: pageindex > 0 pages by index (from 1), otherwise the
     * pagesize accounts after last_id.
     */
    private static JsonObject stamp(State state, List<State.Account> all, Request req) {
        int pageIndex = req.intParam("pageindex", -1);
        int pageSize = req.intParam("pagesize", 20);
        List<State.Account> page;
        if (pageIndex > 0) {
            page = State.page(all, pageIndex, pageSize);
        } else {
            int from = 0;
            String lastId = req.param("last_id");
            if (lastId != null) {
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).accountId.equals(lastId)) {
                        from = i + 1;
                    }
                }
            }
            page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + pageSize));
        }
        JsonArray contacts = new JsonArray();
        for (State.Account a : page) {
            contacts.add(Models.contact(state, a));
        }
        return Json.obj("timestamp", String.valueOf(System.currentTimeMillis() / 1000), "contacts", contacts);
    }

    private static JsonArray byWorksheet(State state, Request req, String companyId, String keywords, List<String> appointed,
                                         int pageIndex, int pageSize) {
        State.Account me = req.account();
        synchronized (state) {
            List<State.Account> pool = companyId != null ? state.members(state.memberCompany(me, companyId).companyId) : known(state, me);
            List<State.Account> hits = new ArrayList<>();
            for (State.Account a : pool) {
                if ((keywords == null || matches(a, keywords)) && (appointed == null || appointed.isEmpty() || appointed.contains(a.accountId))) {
                    hits.add(a);
                }
            }
            JsonArray list = new JsonArray();
            for (State.Account a : State.page(hits, pageIndex, pageSize)) {
                list.add(Models.contact(state, a));
            }
            return list;
        }
    }
}
