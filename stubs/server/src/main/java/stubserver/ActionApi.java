// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonObject;

/**
 * Usage logs and the account's device (IActionService), kept in State.actionLogs and
 * State.devices; the cooperation apps of the account (IAppService: none are installed here; the
 * registered outside apps get tokens); and
 * the upgrade check (IUpgradeService: no newer version is published here).
 */
public final class ActionApi {

    private ActionApi() {
    }

    static void register(Router r, State state) {
        r.post("v1/action/add_log", req -> {
            State.Account me = req.account();
            JsonObject log = req.json();
            if (Json.strOf(log, "entityId") == null) {
                throw new ApiError(ApiError.COM_LOSE_PARAM, "Missing entityId");
            }
            log.addProperty("accountId", me.accountId);
            log.addProperty("time", State.now());
            synchronized (state) {
                state.actionLogs.add(log);
            }
            return true;
        });
        r.post("v1/action/update_action_info", req -> {
            State.Account me = req.account();
            JsonObject device = Json.obj("device", req.param("device"), "os_version", req.param("os_version"),
                    "app_version", req.param("app_version"), "screen", req.param("screen"), "language", req.param("language"),
                    "time", State.now());
            synchronized (state) {
                state.devices.put(me.accountId, device);
            }
            return true;
        });
        r.get("v1/app/get_account_apps", req -> {
            req.account();
            return Json.obj("personalApps", new com.google.gson.JsonArray(), "companyApps", new com.google.gson.JsonArray());
        });
        // A registered outside app (State.outsideApps) gets a token for the account in one of its companies.
        r.get("v1/app/get_app_token", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.OutsideApp app = state.outsideApps.get(req.param("app_key", ""));
                if (app == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such app");
                }
                state.memberCompany(me, req.required("project_id"));
                String token = State.newId().replace("-", "");
                app.tokens.put(token, me.accountId);
                return Json.obj("accessToken", token);
            }
        });
        r.get("v1/app/get_app_callback", req -> {
            req.account();
            throw new ApiError(ApiError.COM_NO_EXIST, "No such app");
        });
        Router.Handler noUpgrade = req -> Json.obj("update", false, "version_code", req.intParam("version_code", 0));
        r.get("v1/upgrade/check_upgrade", noUpgrade);
        r.get("v1/upgrade/check_lcp_upgrade", noUpgrade);
    }
}
