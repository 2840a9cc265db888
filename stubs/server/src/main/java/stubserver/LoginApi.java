// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonObject;

/**
 * Sign-in and tokens (ILoginService) and the private-deployment info page.
 *
 * <p>wwwapi/private/getApiInfo always answers as a community-edition server (licenseVersion 0),
 * which the app's private-deployment screen refuses; nothing here answers otherwise.
 */
public final class LoginApi {

    /** PrivateDeploySetting.PrivateLicenseVersion.Community: the only edition this server is. */
    static final int LICENSE_COMMUNITY = 0;

    private LoginApi() {
    }

    static void register(Router r, State state) {
        r.get("wwwapi/private/getApiInfo", req -> apiInfo(req));

        r.post("oauth2/access_token", req -> accessToken(req, state));
        r.post("oauth2/access_token/twofactor", req -> {
            // No account here has two-factor sign-in, so no sign-in ever asks for this step.
            throw new ApiError(ApiError.COM_BAD_PARAM, "No two-factor sign-in is pending");
        });
        r.post("oauth2/LDAP_Login", req -> {
            throw new ApiError(ApiError.COM_NO_EXIST, "No LDAP directory is set up on this server");
        });
        r.post("oauth2/CheckSubDomain", req -> {
            throw new ApiError(ApiError.COM_NO_EXIST, "No LDAP directory is set up on this server");
        });
        r.post("oauth2/WorkWeiXin_Login", req -> {
            throw new ApiError(ApiError.COM_BAD_PARAM, "No third-party sign-in is set up on this server");
        });
        r.get("auth2/access_token_map", req -> {
            State.Token t = state.tokenForSession(req.required("sessionId"));
            if (t == null) {
                throw new ApiError(ApiError.BASE_DISABLED_TOKEN, "The session is no longer valid");
            }
            return authEntity(t);
        });
        r.get("oauth2/access_token/session", req -> {
            State.Token t = state.liveToken(req.token());
            long left = t.issuedAt + State.TOKEN_SECONDS - System.currentTimeMillis() / 1000;
            return Json.obj("sessionid", t.sessionId, "expires_in", left);
        });
        r.post("v1/Application/Get_App_Oauth2_Url", req -> {
            req.account();
            throw new ApiError(ApiError.COM_NO_EXIST, "No such application");
        });
        r.post("v1/passport/log_out", req -> {
            state.revoke(req.token());
            return null;
        });
    }

    /** The private-deployment info (PrivateDeploySettingData: data + state), community edition. */
    private static Object apiInfo(Request req) {
        JsonObject setting = Json.obj(
                "version", "1.0.0",
                "host", req.base,
                "uploadUrl", req.base + "/file/lorbedor/upload",
                "licenseVersion", LICENSE_COMMUNITY,
                "socketPolling", false,
                "h5SsoApp", false);
        JsonObject page = Json.ok(setting);
        page.addProperty("state", 1);
        return new Json.Raw(page);
    }

    /** oauth2/access_token: grant_type password (username + password, plain or encrypted by the app) or refresh_token. */
    private static Object accessToken(Request req, State state) {
        String grant = req.required("grant_type");
        if ("password".equals(grant)) {
            // the app sends both RSA-encrypted (State.sameSecret / findAccount compare them)
            State.Account a = state.findAccount(req.param("username"));
            if (a == null || !State.sameSecret(a.password, req.param("password"))) {
                throw new ApiError(ApiError.BAD_PASSWORD_OR_ACCOUNT, "Wrong account or password");
            }
            return authEntity(state.issueToken(a));
        }
        if ("refresh_token".equals(grant)) {
            return authEntity(state.refresh(req.required("refresh_token")));
        }
        throw new ApiError(ApiError.COM_BAD_PARAM, "Unknown grant_type " + grant);
    }

    /** AuthEntity as the app stores it. */
    static JsonObject authEntity(State.Token t) {
        return Json.obj(
                "access_token", t.accessToken,
                "expires_in", String.valueOf(State.TOKEN_SECONDS),
                "refresh_token", t.refreshToken,
                "sessionID", t.sessionId);
    }
}
