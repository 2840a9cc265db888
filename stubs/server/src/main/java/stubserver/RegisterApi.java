// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;

/**
 * Signing up (IRegisterService). The country calling codes are listed; no verification codes are
 * sent here (as PassportApi), so sign-up stops at the code. (The file store's upload tokens,
 * IQiNiuService, are H5Api's.)
 */
public final class RegisterApi {

    private static final Object[][] COUNTRIES = {{86, "中国", "China"}, {852, "中国香港", "Hong Kong"}, {1, "美国", "United States"},
            {44, "英国", "United Kingdom"}, {81, "日本", "Japan"}};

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
        Router.Handler noCode = req -> {
            throw new ApiError(ApiError.COM_BAD_PARAM, "No verification codes are sent by this server");
        };
        r.post("v1/register/send_register_code", noCode);
        r.post("v1/register/new_send_register_code", noCode);
        r.post("v1/register/register_account", req -> {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Wrong verification code");
        });
    }
}
