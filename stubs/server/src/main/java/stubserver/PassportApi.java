// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The signed-in account (IPassportService) and device registration (IOauthService): details,
 * profile and company card, password check / change, privacy and language settings, signature
 * image, unread counters. A new e-mail or mobile is bound with a verification code sent to it, and
 * the bound e-mail is verified with one (State.sendVerifyCode: kept in State.verifyCodes and
 * written to stdout, this server's outbox). Calls that need a certification service or a
 * third-party account answer that this server has none.
 */
public final class PassportApi {

    /** The password rule of this server (get_password_regex_info; checked on every new password). */
    static final String PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[A-Za-z]).{8,20}$";
    static final String PASSWORD_TIP = "8 to 20 characters with letters and digits";
    // ErrorCode values
    static final int BAD_PASSWORD = 10104;
    static final int NEW_PASSWORD_FORMAT_ERROR = 10118;
    static final int SAME_OLD_AND_NEW_PASSWORDS = 10119;
    static final int ACCOUNT_CAN_DELETE = 1;
    static final int ACCOUNT_PROJECT_CANNOT_DELETE = 30;
    // update_passport_setting types
    static final int SETTING_LANG = 6;
    static final int SETTING_PRIVATE_MOBILE = 9;
    static final int SETTING_PRIVATE_EMAIL = 10;
    static final int SETTING_APP_LANG = 20;

    private PassportApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/passport/get_passport_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return curUser(state, me);
            }
        });
        // With old_pwd alone this checks the password; with the new pair it changes it. The app
        // checks the old password first (its own step) and then sends the new pair, RSA-encrypted,
        // without old_pwd; an old_pwd that is sent must be right.
        r.post("v1/passport/update_passport_pwd", req -> {
            State.Account me = req.account();
            synchronized (state) {
                String oldPwd = req.param("old_pwd");
                String newPwd = req.param("new_pwd");
                if ((oldPwd != null || newPwd == null) && !State.sameSecret(me.password, oldPwd)) {
                    throw new ApiError(BAD_PASSWORD, "The password is wrong");
                }
                if (newPwd != null) {
                    if (!newPwd.equals(req.param("confirm_pwd"))) {
                        throw new ApiError(ApiError.COM_BAD_PARAM, "The two new passwords differ");
                    }
                    setPassword(me, newPwd);
                }
            }
            return true;
        });
        r.post("v1/passport/update_passport_detail", req -> {
            State.Account me = req.account();
            synchronized (state) {
                updateProfile(me, req);
                if (req.param("company") != null) {
                    me.company = req.param("company");
                }
                if (req.param("profession") != null) {
                    me.profession = req.param("profession");
                }
                if (req.param("birth") != null) {
                    me.birth = req.param("birth");
                }
            }
            return null;
        });
        r.get("v1/passport/get_user_card", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Company c = state.memberCompany(me, req.required("project_id"));
                return Json.obj(
                        "id", me.accountId + "-" + c.companyId,
                        "project_id", c.companyId,
                        "company_name", c.companyName,
                        "department", me.department,
                        "job", me.job,
                        "job_number", me.jobNumber,
                        "work_site", me.workSite,
                        "contact_phone", me.mobilePhone);
            }
        });
        r.post("v1/passport/update_user_card", req -> {
            State.Account me = req.account();
            synchronized (state) {
                updateProfile(me, req);
                if (req.param("manager_scale") != null) {
                    me.scale = req.intParam("manager_scale", me.scale);
                }
            }
            return null;
        });
        r.get("v1/passport/get_unread_count", req -> {
            State.Account me = req.account();
            synchronized (state) {
                return Json.obj("mWorkFlowUnreadCount", WorkflowApi.counts(state, me));
            }
        });
        r.post("v1/passport/add_passport_scale", req -> {
            State.Account me = req.account();
            synchronized (state) {
                me.scale = req.intParam("scale", 0);
                me.selectScale = false;
            }
            return null;
        });
        r.post("v1/passport/update_passport_setting", req -> {
            State.Account me = req.account();
            int type = req.intParam("type", 0);
            String value = req.param("value");
            synchronized (state) {
                switch (type) {
                    case SETTING_PRIVATE_MOBILE:
                        me.isPrivateMobile = Boolean.parseBoolean(value);
                        break;
                    case SETTING_PRIVATE_EMAIL:
                        me.isPrivateEmail = Boolean.parseBoolean(value);
                        break;
                    case SETTING_LANG:
                        me.lang = req.intParam("value", me.lang);
                        break;
                    case SETTING_APP_LANG:
                        me.appLang = value;
                        break;
                    default:
                        throw new ApiError(ApiError.COM_BAD_PARAM, "Unknown setting " + type);
                }
            }
            return true;
        });
        r.get("v1/passport/get_new_passport_setting", req -> {
            State.Account me = req.account();
            JsonArray list = new JsonArray();
            list.add(Json.obj("lang", me.lang, "appLang", me.appLang, "map", null));
            return list;
        });
        r.get("v1/passport/get_password_regex_info", req -> {
            req.account();
            return new Json.Raw(Json.ok(Json.obj("passwordRegex", PASSWORD_REGEX, "passwordRegexTip", PASSWORD_TIP)));
        });
        r.post("v1/passport/reset_password_login", req -> {
            JsonObject body = req.json();
            synchronized (state) {
                State.Account a = state.findAccount(Json.strOf(body, "account"));
                if (a == null || !State.sameSecret(a.password, Json.strOf(body, "old_password"))) {
                    throw new ApiError(ApiError.BAD_PASSWORD_OR_ACCOUNT, "Wrong account or password");
                }
                setPassword(a, Json.strOf(body, "new_password"));
                a.mustChangePassword = false;
                return LoginApi.authEntity(state.issueToken(a));
            }
        });
        r.get("v1/passport/check_can_delete_account", req -> {
            State.Account me = req.account();
            return me.companyIds.isEmpty() ? ACCOUNT_CAN_DELETE : ACCOUNT_PROJECT_CANNOT_DELETE;
        });
        r.get("v1/passport/get_cert", req -> {
            State.Account me = req.account();
            // cert_type 0: the account's own certification; 1: that of the organisation project_id
            return req.intParam("cert_type", 0) == 1 ? state.company(req.required("project_id")).cert : me.cert;
        });
        r.post("v1/passport/edit_sign_image", req -> {
            State.Account me = req.account();
            synchronized (state) {
                me.signKey = req.required("image_id");
            }
            return true;
        });
        r.get("v1/passport/get_sign_image", req -> {
            State.Account me = req.account();
            return me.signKey == null ? null : Json.obj("key", me.signKey, "url", req.base + "/file/" + me.signKey);
        });
        r.get("v1/passport/get_project_email_is_verify", req -> {
            State.Account me = req.account();
            return Json.obj("isverify", me.email != null && me.emailVerified);
        });
        // A code to the new e-mail or mobile (account) that is to replace the current one.
        Router.Handler sendAccountCode = req -> {
            State.Account me = req.account();
            String account = req.required("account");
            synchronized (state) {
                State.Account holder = state.findAccount(account);
                if (holder != null && holder != me) {
                    throw new ApiError(RegisterApi.ALREADY_ACCOUNT, "This account is bound to another user");
                }
                state.sendVerifyCode(account, "account");
            }
            return true;
        };
        r.post("v1/passport/send_verify_code", sendAccountCode);
        r.post("v1/passport/new_send_verify_code", sendAccountCode);
        r.post("v1/passport/update_passport_account", req -> {
            State.Account me = req.account();
            String account = State.codeAddress(req.required("account"));
            synchronized (state) {
                state.useVerifyCode(account, "account", req.param("verify_code"));
                if (account.contains("@")) {
                    me.email = account;
                    me.emailVerified = true;
                } else {
                    me.mobilePhone = account;
                }
            }
            return true;
        });
        // The verification mail to the account's e-mail; the code in it is confirmed by the mail's
        // link, v1/passport/verify_project_email?email=...&code=... (opened without a token).
        r.post("v1/passport/send_project_bind_email", req -> {
            State.Account me = req.account();
            String email = req.param("email", me.email);
            synchronized (state) {
                if (email == null || !email.equalsIgnoreCase(me.email)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "This is not the account's e-mail");
                }
                state.sendVerifyCode(email, "bind_email");
            }
            return true;
        });
        r.get("v1/passport/verify_project_email", req -> {
            String email = State.codeAddress(req.required("email"));
            synchronized (state) {
                state.useVerifyCode(email, "bind_email", req.param("code"));
                State.Account a = state.findAccount(email);
                if (a != null) {
                    a.emailVerified = true;
                }
            }
            return true;
        });
        Router.Handler noCertification = req -> {
            req.account();
            throw new ApiError(ApiError.COM_BAD_PARAM, "No certification service on this server");
        };
        for (String path : new String[]{"check_account", "add_account_identity"}) {
            r.post("v1/passport/" + path, noCertification);
        }
        // The identity check before a protected button or workflow step: the account's password,
        // or a password check of the last hour (is_holding, or no credentials at all: "checked
        // within the hour?").
        r.post("v1/passport/check_account_identity", req -> {
            State.Account me = req.account();
            String password = req.param("password");
            synchronized (state) {
                boolean withinHour = System.currentTimeMillis() - me.identityCheckedAt < 3600_000L;
                if (password == null) {
                    if (req.boolParam("is_holding") && !withinHour) {
                        throw new ApiError(BAD_PASSWORD, "Please enter your password again");
                    }
                    return withinHour;
                }
                if (!State.sameSecret(me.password, password)) {
                    throw new ApiError(BAD_PASSWORD, "Wrong password");
                }
                me.identityCheckedAt = System.currentTimeMillis();
                return true;
            }
        });
        r.get("v1/passport/get_face_cert_url", req -> {
            req.account();
            throw new ApiError(ApiError.COM_BAD_PARAM, "No certification service on this server");
        });

        // IOauthService
        r.post("v1/oauth/device", req -> {
            State.Account me = req.account();
            String alias = req.required("alias");
            synchronized (state) {
                if (!me.pushAliases.contains(alias)) {
                    me.pushAliases.add(alias);
                }
            }
            return true;
        });
        Router.Handler noThirdParty = req -> {
            throw new ApiError(ApiError.COM_BAD_PARAM, "No third-party sign-in is set up on this server");
        };
        r.post("oauth2/Weixin_Login", noThirdParty);
        r.post("oauth2/XiaoMi_Login", noThirdParty);
        r.post("v1/oauth/bind_weixin", noThirdParty);
        r.post("v1/oauth/bind_xiaomi", noThirdParty);
    }

    /**
     * A new password, plain or encrypted by the app. An encrypted one cannot be read here, so its
     * format is the app's to check; it is stored as it came and compared encrypted (State.sameSecret).
     */
    private static void setPassword(State.Account a, String newPwd) {
        if (newPwd == null || (!State.isAppEncrypted(newPwd) && !newPwd.matches(PASSWORD_REGEX))) {
            throw new ApiError(NEW_PASSWORD_FORMAT_ERROR, "The new password must have " + PASSWORD_TIP);
        }
        if (State.sameSecret(a.password, newPwd)) {
            throw new ApiError(SAME_OLD_AND_NEW_PASSWORDS, "The new password is the old one");
        }
        a.password = newPwd;
    }

    private static void updateProfile(State.Account me, Request req) {
        if (req.param("full_name") != null) {
            me.fullName = req.param("full_name");
        }
        if (req.param("gender") != null) {
            me.gender = req.intParam("gender", me.gender);
        }
        if (req.param("phone") != null) {
            me.mobilePhone = req.param("phone");
        }
        if (req.param("email") != null) {
            me.email = req.param("email");
        }
        if (req.param("avatar") != null) {
            me.avatar = req.param("avatar");
        }
    }

    /** The text the user wrote, or null when it is empty. */
    private static String written(String profileText) {
        return profileText == null || profileText.isEmpty() ? null : profileText;
    }

    /** The signed-in account's details (CurUser: the keys of the app's Contact plus its own). */
    static JsonObject curUser(State state, State.Account a) {
        JsonObject o = Models.contact(state, a);
        // one's own details are shown in full, whatever the privacy settings hide from others
        o.addProperty("mobile_phone", a.mobilePhone);
        o.addProperty("email", a.email);
        String companyId = a.companyIds.isEmpty() ? null : a.companyIds.get(0);
        o.addProperty("project_id", companyId);
        o.addProperty("company", written(a.company) != null ? a.company : companyId == null ? "" : state.company(companyId).companyName);
        o.addProperty("birth", a.birth);
        o.addProperty("job", a.job);
        o.addProperty("job_number", a.jobNumber);
        o.addProperty("work_site", a.workSite);
        o.addProperty("gender", a.gender);
        o.addProperty("select_scale", a.selectScale);
        o.addProperty("is_verify", false);
        o.addProperty("expire_date", a.expireDate);
        return o;
    }
}
