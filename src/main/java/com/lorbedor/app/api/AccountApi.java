package com.lorbedor.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.db.LoginInfoDao;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.entity.WxLoginInfo;
import com.lorbedor.app.models.ErrorModel;
import com.lorbedor.app.models.OauthAccessToken;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.data.net.common.SecretAppParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in of the gen-2 screens: with account and password (oauth2/access_token, into the company
 * given by companyID when switching networks), or with WeChat (oauth2/Weixin_Login). A signed-in
 * account keeps its token in loginInfo.oauthAccessToken and is saved with it (LoginInfoDao). A
 * failure reports the server's error code and message (null when the server never answered).
 */
public class AccountApi {

    /** The outcome of a sign-in. */
    public interface LoginCallback {
        void onLoginSuccess(LoginInfo loginInfo, boolean showContacts);

        void onLoginFailed(ErrorModel error);
    }

    private static final SecretAppParam APP = new SecretAppParam();

    public static void login(Context context, final LoginInfo loginInfo, final LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("username", loginInfo.account != null ? loginInfo.account : "");
        params.put("password", loginInfo.pwd != null ? loginInfo.pwd : "");
        if (!TextUtils.isEmpty(loginInfo.companyID)) {
            params.put("project_id", loginInfo.companyID);
        }
        requestToken("/oauth2/access_token", params, loginInfo, callback);
    }

    /**
     * Refreshes a saved sign-in with its refresh token; the new token is kept on it (a failure
     * leaves it as it was).
     */
    public static void refreshLoginInfo(final LoginInfo loginInfo, final LoginCallback callback) {
        if (loginInfo == null || loginInfo.oauthAccessToken == null || TextUtils.isEmpty(loginInfo.oauthAccessToken.refresh_token)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", loginInfo.oauthAccessToken.refresh_token);
        requestToken("/oauth2/access_token", params, loginInfo, callback);
    }

    /**
     * Signs in with a WeChat account (its unionid); an account not bound yet fails.
     */
    public static void wxLogin(WxLoginInfo wxLoginInfo, final LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("unionid", wxLoginInfo != null && wxLoginInfo.unionid != null ? wxLoginInfo.unionid : "");
        params.put("openid", wxLoginInfo != null && wxLoginInfo.openid != null ? wxLoginInfo.openid : "");
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.account = wxLoginInfo != null ? wxLoginInfo.unionid : null;
        requestToken("/oauth2/Weixin_Login", params, loginInfo, callback);
    }

    private static void requestToken(String path, Map<String, String> params, final LoginInfo loginInfo,
                                     final LoginCallback callback) {
        params.put("app_key", APP.getAppKey());
        params.put("app_secret", APP.getAppSecret());
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl(path))
                .params(params)
                .resultClass(OauthAccessToken.class)
                .build()
                .execute(true, new NetworkRequest.Listener() {
                    @Override
                    public void onSuccess(NetworkRequest request, Object result) {
                        OauthAccessToken token = (OauthAccessToken) result;
                        if (token == null || TextUtils.isEmpty(token.access_token)) {
                            onFailure(request, null);
                            return;
                        }
                        loginInfo.oauthAccessToken = token;
                        loginInfo.status = 1;
                        if (!TextUtils.isEmpty(loginInfo.account)) {
                            LoginInfoDao.saveOrUpdate(loginInfo);
                        }
                        if (callback != null) {
                            callback.onLoginSuccess(loginInfo, true);
                        }
                    }

                    @Override
                    public void onFailure(NetworkRequest request, String errorMsg) {
                        if (callback == null) {
                            return;
                        }
                        callback.onLoginFailed(TextUtils.isEmpty(request.getErrorCode()) ? null
                                : new ErrorModel(request.getErrorCode(), errorMsg));
                    }
                });
    }
}
