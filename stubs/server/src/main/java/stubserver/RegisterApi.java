// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;

/**
 * Signing up (IRegisterService). The country calling codes are listed; a verification code is
 * sent to the phone or e-mail to register (State.sendVerifyCode: kept in State.verifyCodes and
 * written to stdout, this server's outbox), and the account is created with the right code.
 * (The file store's upload tokens, IQiNiuService, are H5Api's.)
 */
public final class RegisterApi {

    private static final Object[][] COUNTRIES = {{86, "中国", "China"}, {852, "中国香港", "Hong Kong"}, {1, "美国", "United States"},
            {44, "英国", "United Kingdom"}, {81, "日本", "Japan"}};

    /** ErrorCode.AlreadyAccount: the phone or e-mail is registered already. */
    static final int ALREADY_ACCOUNT = 70003;

    private RegisterApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/register/get_country_code", req -> {
            JsonArray list = new JsonArray();
            for (Object[] c : COUNTRIES) {
                list.add(Json.obj("code", c[0], "zh", c[1], "en", c[2]));
            }
            return list;
        });
        r.post("v1/register/send_register_code", req -> sendCode(state, req.required("mobile_phone")));
        // a phone number comes without its country code, which is sent apart (0 for an e-mail)
        r.post("v1/register/new_send_register_code", req -> {
            String account = req.required("account").trim();
            int areaCode = req.intParam("area_code", 0);
            return sendCode(state, account.contains("@") || areaCode <= 0 ? account : "+" + areaCode + account);
        });
        // The one caller, RegisterSetPasswordPresenter, sends the user's name in the password field
        // and the password as "once"; without "once" the password field is the password.
        r.post("v1/register/register_account", req -> {
            String account = State.codeAddress(req.required("account"));
            String once = req.param("once");
            String password = once != null ? once : req.required("password");
            synchronized (state) {
                if (state.findAccount(account) != null) {
                    throw new ApiError(ALREADY_ACCOUNT, "This account is already registered");
                }
                if (!State.isAppEncrypted(password) && !password.matches(PassportApi.PASSWORD_REGEX)) {
                    throw new ApiError(PassportApi.NEW_PASSWORD_FORMAT_ERROR, "The password must have " + PassportApi.PASSWORD_TIP);
                }
                state.useVerifyCode(account, "register", req.param("verify_code"));
                State.Account a = state.addAccount(account, password,
                        once != null && req.param("password") != null ? req.param("password") : account);
                a.emailVerified = a.email != null;
            }
            return true;
        });
    }

    /** Sends a sign-up code, unless the account is registered already (the app then offers to log in). */
    private static boolean sendCode(State state, String account) {
        synchronized (state) {
            if (state.findAccount(account) != null) {
                throw new ApiError(ALREADY_ACCOUNT, "This account is already registered");
            }
            state.sendVerifyCode(account, "register");
        }
        return true;
    }
}
