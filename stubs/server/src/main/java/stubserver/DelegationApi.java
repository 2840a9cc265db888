// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Workflow delegations (IDelegationService) over State.delegations: the account hands its
 * approvals in a company (optionally for some apps, between two dates) to a trustee; its own list,
 * adding and changing one (dates, trustee, status: 1 on, 0 off, which ends it).
 */
public final class DelegationApi {

    private DelegationApi() {
    }

    static void register(Router r, State state) {
        r.post("workflow/delegation/add", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                State.Delegation d = new State.Delegation();
                d.id = State.newId();
                d.accountId = me.accountId;
                d.createDate = State.now();
                apply(state, me, d, body);
                state.delegations.put(d.id, d);
            }
            return true;
        });
        r.post("workflow/delegation/update", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            synchronized (state) {
                State.Delegation d = state.delegations.get(Json.strOf(body, "id"));
                if (d == null || !d.accountId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such delegation");
                }
                apply(state, me, d, body);
                if (body.has("status")) {
                    d.status = Json.intOf(body, "status", d.status);
                }
            }
            return true;
        });
        r.get("workflow/delegation/getList", req -> {
            State.Account me = req.account();
            synchronized (state) {
                List<State.Delegation> mine = new ArrayList<>();
                for (State.Delegation d : state.delegations.values()) {
                    // An ended delegation (status 0) is no longer listed.
                    if (d.accountId.equals(me.accountId) && d.status == 1) {
                        mine.add(d);
                    }
                }
                JsonArray list = new JsonArray();
                for (State.Delegation d : State.page(mine, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                    JsonArray apks = new JsonArray();
                    for (String appId : d.apkIds) {
                        State.App a = state.apps.get(appId);
                        if (a != null) {
                            apks.add(HomeAppApi.app(state, a, me));
                        }
                    }
                    list.add(Json.obj("id", d.id, "companyId", d.companyId, "companyName", state.company(d.companyId).companyName,
                            "createDate", d.createDate, "startDate", d.startDate, "endDate", d.endDate, "status", d.status,
                            "principal", person(state.account(d.accountId)), "trustee", person(state.account(d.trustee)), "apks", apks));
                }
                return list;
            }
        });
    }

    private static void apply(State state, State.Account me, State.Delegation d, JsonObject body) {
        String companyId = Json.strOf(body, "companyId");
        if (companyId != null) {
            d.companyId = state.memberCompany(me, companyId).companyId;
        }
        String trustee = Json.strOf(body, "trustee");
        if (trustee != null) {
            if (trustee.equals(me.accountId)) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "You cannot delegate to yourself");
            }
            d.trustee = state.account(trustee).accountId;
        }
        d.startDate = Json.strOf(body, "startDate") != null ? seconds(Json.strOf(body, "startDate")) : d.startDate;
        d.endDate = Json.strOf(body, "endDate") != null ? seconds(Json.strOf(body, "endDate")) : d.endDate;
        if (body.has("apkIds") && body.get("apkIds").isJsonArray()) {
            d.apkIds.clear();
            for (JsonElement e : body.getAsJsonArray("apkIds")) {
                String id = e.isJsonObject() ? (Json.strOf(e.getAsJsonObject(), "id") != null ? Json.strOf(e.getAsJsonObject(), "id")
                        : Json.strOf(e.getAsJsonObject(), "appId")) : e.getAsString();
                if (id != null) {
                    d.apkIds.add(id);
                }
            }
        }
        if (d.companyId == null || d.trustee == null) {
            throw new ApiError(ApiError.COM_LOSE_PARAM, "A delegation needs a company and a trustee");
        }
    }

    private static JsonObject person(State.Account a) {
        return Json.obj("accountId", a.accountId, "fullName", a.fullName, "avatar", a.avatar);
    }

    /** The app sends "yyyy-MM-dd HH:mm"; dates are kept and answered as "yyyy-MM-dd HH:mm:ss". */
    private static String seconds(String date) {
        return date.length() == 16 ? date + ":00" : date;
    }
}
