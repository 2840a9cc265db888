// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonObject;

/**
 * Sign-in and tokens (ILoginService) and the private-deployment info page.
 *
 * <p>wwwapi/private/getApiInfo always answers as a community-edition server (licenseVersion 0),
 * which the app's private-deployment screen refuses; nothing here answers otherwise. It reports SSO
 * on while an organisation signs its members in through SSO (State.Company.sso): orgsso/sso is that
 * sign-in page, which sends the browser back to the app's link (lorbedor://ssocallback) with a
 * token for the account. LDAP sign-in checks the directory of the organisation with the alias
 * (State.Company.ldapAlias / ldapAccounts).
 */
public final class LoginApi {

    /** PrivateDeploySetting.PrivateLicenseVersion.Community: the only edition this server is. */
    static final int LICENSE_COMMUNITY = 0;
    /** ErrorCode.CHANGE_PASSWORD_FOR_FIRST_LOGIN: the account has to set a new password first. */
    static final int CHANGE_PASSWORD_FOR_FIRST_LOGIN = 10116;

    private LoginApi() {
    }

    static void register(Router r, State state) {
        r.get("wwwapi/private/getApiInfo", req -> apiInfo(req, state));

        r.post("oauth2/access_token", req -> accessToken(req, state));
        r.post("oauth2/access_token/twofactor", req -> {
            // No account here has two-factor sign-in, so no sign-in ever asks for this step.
            throw new ApiError(ApiError.COM_BAD_PARAM, "No two-factor sign-in is pending");
        });
        r.post("oauth2/LDAP_Login", req -> {
            State.Company c = ldapDirectory(state, req.required("sub_domain"));
            String user = req.param("username", "");
            synchronized (state) {
                for (State.LdapAccount la : c.ldapAccounts) {
                    if ((user.equals(la.username) || user.equals(State.appEncrypt(la.username)))
                            && State.sameSecret(la.password, req.param("password"))) {
                        return authEntity(state.issueToken(state.account(la.accountId)));
                    }
                }
            }
            throw new ApiError(ApiError.BAD_PASSWORD_OR_ACCOUNT, "Wrong account or password");
        });
        r.post("oauth2/CheckSubDomain", req -> {
            State.Company c = ldapDirectory(state, req.required("sub_domain"));
            return Json.obj("projectId", c.companyId, "companyName", c.companyName, "logo", "", "ldapName", c.companyName);
        });
        r.get("orgsso/sso", req -> ssoPage(""));
        r.post("orgsso/sso", req -> {
            State.Account a = state.findAccount(req.param("account"));
            if (a == null || !State.sameSecret(a.password, req.param("password")) || !ssoMember(state, a)) {
                return ssoPage("Wrong account or password, or your organisation does not sign in here");
            }
            State.Token t = state.issueToken(a);
            H5Api.Page back = new H5Api.Page(302, "text/plain; charset=utf-8", new byte[0]);
            back.headers.put("Location", "lorbedor://ssocallback?access_token=" + t.accessToken
                    + "&refresh_token=" + t.refreshToken + "&expire_in=" + State.TOKEN_SECONDS);
            return back;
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
    private static Object apiInfo(Request req, State state) {
        boolean sso = false;
        synchronized (state) {
            for (State.Company c : state.companies.values()) {
                sso |= c.sso;
            }
        }
        JsonObject setting = Json.obj(
                "version", "1.0.0",
                "host", req.base,
                "uploadUrl", req.base + "/file/lorbedor/upload",
                "licenseVersion", LICENSE_COMMUNITY,
                "socketPolling", false,
                "h5SsoApp", sso);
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
            if (a.mustChangePassword) {
                throw new ApiError(CHANGE_PASSWORD_FOR_FIRST_LOGIN, "Please set a new password before you sign in");
            }
            return authEntity(state.issueToken(a));
        }
        if ("refresh_token".equals(grant)) {
            return authEntity(state.refresh(req.required("refresh_token")));
        }
        throw new ApiError(ApiError.COM_BAD_PARAM, "Unknown grant_type " + grant);
    }

    /** The organisation whose LDAP directory has this alias. */
    private static State.Company ldapDirectory(State state, String alias) {
        synchronized (state) {
            for (State.Company c : state.companies.values()) {
                if (alias.trim().equalsIgnoreCase(c.ldapAlias)) {
                    return c;
                }
            }
        }
        throw new ApiError(ApiError.COM_NO_EXIST, "No LDAP directory has the alias " + alias);
    }

    /** Whether one of the account's organisations signs its members in through SSO. */
    private static boolean ssoMember(State state, State.Account a) {
        synchronized (state) {
            for (String companyId : a.companyIds) {
                if (state.company(companyId).sso) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The organisation's SSO sign-in page: it posts to itself. */
    private static H5Api.Page ssoPage(String error) {
        return H5Api.html("Sign in with your organisation",
                "<form method='post'>"
                        + "<p><input name='account' placeholder='E-mail or mobile phone'></p>"
                        + "<p><input name='password' type='password' placeholder='Password'></p>"
                        + "<p><button type='submit'>Sign in</button></p></form>"
                        + "<p id='result'>" + error + "</p>", "");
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
