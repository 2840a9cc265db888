// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonObject;

/**
 * Usage logs and the account's device (IActionService), kept in State.actionLogs and
 * State.devices; the cooperation apps of the account (IAppService: State.extendApps, each opening
 * its page on this server; the registered outside apps get tokens); and the upgrade check
 * (IUpgradeService: State.latestVersion).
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
            State.Account me = req.account();
            synchronized (state) {
                com.google.gson.JsonArray companyApps = new com.google.gson.JsonArray();
                for (String companyId : me.companyIds) {
                    com.google.gson.JsonArray apps = new com.google.gson.JsonArray();
                    for (JsonObject app : state.extendApps) {
                        if (companyId.equals(Json.strOf(app, "companyId"))) {
                            apps.add(Json.obj("appId", Json.strOf(app, "appId"), "appName", Json.strOf(app, "appName"),
                                    "avatar", Json.strOf(app, "avatar")));
                        }
                    }
                    companyApps.add(Json.obj("companyId", companyId, "companyName", state.company(companyId).companyName, "apps", apps));
                }
                return Json.obj("personalApps", new com.google.gson.JsonArray(), "companyApps", companyApps);
            }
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
            State.Account me = req.account();
            JsonObject app = extendApp(state, req.required("app_key"));
            synchronized (state) {
                state.memberCompany(me, req.param("project_id", Json.strOf(app, "companyId")));
            }
            return Json.obj("url", req.base + "/extendApp/" + Json.strOf(app, "appId"));
        });
        // The extended app's own page, as its callback address opens it.
        r.get("extendApp/{appId}", req -> {
            JsonObject app = extendApp(state, req.pathVars.get("appId"));
            return H5Api.html(Json.strOf(app, "appName"), "<p>" + Json.strOf(app, "description") + "</p>", "");
        });
        // A newer version than the one the app sends is offered (latestVersion of the seed).
        Router.Handler upgrade = req -> {
            int sent = req.intParam("version_code", 0);
            JsonObject latest;
            synchronized (state) {
                latest = state.latestVersion.deepCopy();
            }
            int code = latest.has("version_code") ? latest.get("version_code").getAsInt() : sent;
            latest.addProperty("update", code > sent);
            latest.addProperty("version_code", code);
            return latest;
        };
        r.get("v1/upgrade/check_upgrade", upgrade);
        r.get("v1/upgrade/check_lcp_upgrade", upgrade);
    }

    private static JsonObject extendApp(State state, String appId) {
        synchronized (state) {
            for (JsonObject app : state.extendApps) {
                if (appId.equals(Json.strOf(app, "appId"))) {
                    return app;
                }
            }
        }
        throw new ApiError(ApiError.COM_NO_EXIST, "No such app");
    }
}
