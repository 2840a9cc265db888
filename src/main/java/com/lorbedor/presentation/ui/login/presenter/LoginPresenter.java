/*
 * Keeps the outcome of one login attempt in fields shared by the asynchronous subscriber and the
 * page's later callbacks. subscribeLogin clears mLoginUser and mLoginError and then fills them,
 * and checkLoginResult consumes them once the page has stopped its animation. The last account and
 * the encrypted password are stored in preferences, with the password wrapped in PWD_PREFIX and
 * PWD_SUFFIX, and getLastRemember unwraps it. Private-deployment settings fetched by
 * getCurrentApiInfo are cached in preferences as JSON, and the SSO, Google and Microsoft URL
 * getters prefer them over the default host. The WeChat token and profile requests go straight to
 * WeChat's API over OkHttp, not through CurUserViewData.
 */
package com.lorbedor.presentation.ui.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.Callback;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.RSA;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.LoginTwoFactor;
import com.lorbedor.data.model.local.WxLoginTokenResp;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.data.model.net.login.PrivateDeploySettingData;
import com.lorbedor.data.model.net.login.ThirdLoginType;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.data.model.WxLoginUserinfoData;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.net.common.SecretAppParam;
import com.lorbedor.data.util.ErrorCode;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.login.LoginAuthEvent;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.LdapLoginPreManager;
import com.lorbedor.presentation.ui.login.view.ILoginView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import in.workarounds.bundler.Bundler;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func0;

/**
 * The login page's presenter. A password login goes: validateAndLogin checks the form and starts
 * the page's animation; at its end the page calls login, which sends the account and password
 * (RSA-encrypted with the app's public key, as the register page does) through CurUserViewData
 * (oauth2/access_token, then the user's profile); the result is kept and stopLoadingAnim asks the
 * page to call checkLoginResult, which opens the home page or shows the failure (a captcha, a
 * second factor, a forced password change, or the error message). The other sign-ins (LDAP,
 * WeChat, WeCom, SSO, session id) end in the same result handling.
 */
public class LoginPresenter<T extends ILoginView> extends BasePresenter<T> implements ILoginPresenter {

    /**
     * Used only by encrypt(). A remembered password is kept in its encrypted form, so one saved
     * before a key change would still be sent in its old encrypted form.
     */
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB";
    /**
     * Markers around the password saved in preferences. For example, "skdfXYZmdana" has length 12,
     * which is more than 4 + 5, so getLastRemember takes substring(4, 7) = "XYZ".
     */
    private static final String PWD_PREFIX = "skdf";
    private static final String PWD_SUFFIX = "mdana";
    /**
     * Base for getWxAcceccToken and getWxUserInfo. It ends with a slash because the paths are
     * appended without one.
     */
    private static final String WX_API = "https://api.weixin.qq.com/sns/";

    private final CurUserViewData mCurUserViewData;
    private final OauthViewData mOauthViewData;
    private final IAppParam mAppParam;
    private final GlobalEntity mGlobalEntity;

    /**
     * Set by initWxxApi. While it is null, loginWithWorkWeixin returns at once.
     */
    private IWWAPI mWWAPI;
    /**
     * The encrypted password restored by getLastRemember; a login with this text in the password
     * field sends it as it is.
     */
    private String mRememberedPassword;
    /**
     * Kept across the asynchronous call so that onNext switches the LDAP flag to the mode this
     * attempt actually used.
     */
    private boolean mIsLdap;
    /**
     * checkLoginResult tests this before mLoginError, so a user takes precedence over an error.
     */
    private CurUser mLoginUser;
    private Throwable mLoginError;
    /**
     * Non-null only for logins whose account should be remembered. onNext saves it together with
     * mLoginEncryptPassword, and handleLoginError passes both to the change-password page.
     */
    private String mLoginAccount;
    /**
     * The password as it was sent: encrypted, unless it was the remembered text, which is already
     * encrypted. This value, not the plain text, is what gets saved and handed on.
     */
    private String mLoginEncryptPassword;

    public LoginPresenter(CurUserViewData curUserViewData, OauthViewData oauthViewData,
                          IAppParam appParam, GlobalEntity globalEntity) {
        mCurUserViewData = curUserViewData;
        mOauthViewData = oauthViewData;
        mAppParam = appParam;
        mGlobalEntity = globalEntity;
    }

    /**
     * Falls back to a new SecretAppParam and GlobalEntity when none are injected. mAppParam
     * supplies the app key for the SMS login URL.
     */
    public LoginPresenter(CurUserViewData curUserViewData, OauthViewData oauthViewData) {
        this(curUserViewData, oauthViewData, new SecretAppParam(), new GlobalEntity());
    }

    @Override
    public void showLastLoginAccount() {
        String account = util().preferenceManager().get("last_login_account", "");
        // An empty default means no account was saved, and the field is then left as it is.
        if (!TextUtils.isEmpty(account)) {
            mView.showAccount(account);
        }
    }

    @Override
    public void getLastRemember() {
        String saved = util().preferenceManager().get("last_login_account_pwd", "");
        // The length check requires at least one character between the markers, so a saved value
        // made of only the two markers restores nothing.
        if (saved.startsWith(PWD_PREFIX) && saved.endsWith(PWD_SUFFIX) && saved.length() > PWD_PREFIX.length() + PWD_SUFFIX.length()) {
            mRememberedPassword = saved.substring(PWD_PREFIX.length(), saved.length() - PWD_SUFFIX.length());
            // The view gets the encrypted text both to store and to render. validateAndLogin can
            // then tell by simple equality that the field is unchanged.
            mView.setEncryptPassword(mRememberedPassword);
            mView.renderLastPwd(mRememberedPassword);
        }
    }

    @Override
    public void saveLastLoginAccount(String account, String pwd) {
        util().preferenceManager().put("last_login_account", account);
        // subscribeLogin passes mLoginEncryptPassword here, so on that path the stored text is the
        // encrypted form.
        util().preferenceManager().put("last_login_account_pwd", PWD_PREFIX + pwd + PWD_SUFFIX);
    }

    @Override
    public void validateAndLogin(String loginName, String userPwd, boolean isLdap) {
        mView.resetFormError();
        // The checks run in order and stop at the first failure, so an empty account hides any
        // password error.
        if (TextUtils.isEmpty(loginName)) {
            mView.showAccountRequired();
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            mView.showPasswordInvalid();
            return;
        }
        mIsLdap = isLdap;
        mView.saveCountryCode();
        // Text equal to the remembered password is already encrypted and must not be encrypted
        // again. Any other text, or having no remembered password at all, counts as plain and
        // needs encrypting.
        boolean isEncryptPassword = mRememberedPassword == null || !mRememberedPassword.equals(userPwd);
        mView.showLoginAnim(true, isEncryptPassword, null, null, null, null, null);
    }

    /**
     * Called by the page when its animation ends. isEncryptName / isEncryptPassword say whether
     * the values are still plain; ticket and randStr come from the captcha; saveAccount is false
     * for credentials that came from elsewhere; isLdap signs in against the LDAP project alias.
     */
    @Override
    public void login(String loginName, String userPwd, boolean isEncryptName, boolean isEncryptPassword,
                      String ticket, String randStr, boolean saveAccount, boolean isLdap) {
        mIsLdap = isLdap;
        if (isEncryptName && !isLdap && PatternUtils.patternAllNumber(loginName)) {
            // a mobile number goes with the country code the page shows (kept by saveCountryCode, or by
            // showAccount for an account handed to the page)
            loginName = "+" + util().preferenceManager().get("login_country_code", 86) + loginName;
        }
        // The prefix is added before encryption. For example, "12345" with the default code 86 is
        // encrypted as "+8612345". LDAP names, and names not flagged for encryption, are left as
        // they are.
        String account = isEncryptName ? encrypt(loginName) : loginName;
        String password = isEncryptPassword ? encrypt(userPwd) : userPwd;
        // When saveAccount is false, mLoginAccount is null. That skips saving in onNext and passes
        // a null account to the change-password page.
        mLoginAccount = saveAccount ? loginName : null;
        mLoginEncryptPassword = password;
        Observable<CurUser> observable;
        // A captcha ticket selects the validating call. A null or empty ticket uses the plain one.
        boolean validate = !TextUtils.isEmpty(ticket);
        if (isLdap) {
            String alias = getCurrentLdapAlias();
            observable = validate
                    ? mCurUserViewData.loginLdapValidate(account, password, ticket, randStr, OemTypeEnumBiz.getCaptchaType(), util().preferenceManager(), alias)
                    : mCurUserViewData.loginLdap(account, password, util().preferenceManager(), alias);
        } else {
            observable = validate
                    ? mCurUserViewData.loginValidate(account, password, ticket, randStr, OemTypeEnumBiz.getCaptchaType(), util().preferenceManager(), mView.context())
                    : mCurUserViewData.login(account, password, util().preferenceManager(), mView.context());
        }
        subscribeLogin(observable);
    }

    @Override
    public void validateAndLoginTwoFactor(String loginName, String userPwd, LoginTwoFactor loginTwoFactor) {
        // Without the server's two-factor data there is nothing to continue, so the call is
        // dropped silently.
        if (loginTwoFactor == null) {
            return;
        }
        mLoginAccount = loginName;
        // Uses the same rule as validateAndLogin: remembered text is kept and anything else is
        // encrypted. Only the state and the session id are sent; the account and password are kept
        // for saving and for a forced password change.
        mLoginEncryptPassword = userPwd != null && userPwd.equals(mRememberedPassword) ? userPwd : encrypt(userPwd);
        subscribeLogin(mCurUserViewData.loginTwoFactor(loginTwoFactor.state, loginTwoFactor.sessionId, util().preferenceManager()));
    }

    @Override
    public void ssoLoginSuccess(AuthEntity info) {
        // These sign-ins have no typed account to remember, so saving is turned off before
        // subscribing. The other token-based logins below do the same.
        mLoginAccount = null;
        // the user is fetched with the token the page handed back
        getAppComponent().globalEntity().setAuthEntity(info);
        subscribeLogin(mCurUserViewData.getSSOLoginUserInfo(info, util().preferenceManager()));
    }

    @Override
    public void loginWithSessionId(String sessionId) {
        mLoginAccount = null;
        subscribeLogin(mCurUserViewData.getAccessTokenBySessionId(sessionId, util().preferenceManager()));
    }

    @Override
    public void loginWorkWeiXin(String wxOaCode) {
        mLoginAccount = null;
        subscribeLogin(mCurUserViewData.loginWorkWeiXin(wxOaCode, util().preferenceManager()));
    }

    @Override
    public void login(WxLoginInfo wxLoginInfo, String ticket, String randStr, String sign) {
        mLoginAccount = null;
        // The WeChat call yields an AuthEntity, so flatMap fetches the user in a second step. An
        // error in either step reaches subscribeLogin's onError.
        subscribeLogin(mOauthViewData.loginWeixin(wxLoginInfo, ticket, randStr, OemTypeEnumBiz.getCaptchaType())
                .flatMap(new rx.functions.Func1<AuthEntity, Observable<CurUser>>() {
                    @Override
                    public Observable<CurUser> call(AuthEntity authEntity) {
                        return mCurUserViewData.getSSOLoginUserInfo(authEntity, util().preferenceManager());
                    }
                }));
    }

    @Override
    public void loginXiaoMi(XiaomiLoginInfo xiaomiLoginInfo, String ticket, String randStr, String sign) {
        mLoginAccount = null;
        // The same two-step chain as the WeChat login, starting from the Xiaomi login info.
        subscribeLogin(mOauthViewData.loginXiaomi(xiaomiLoginInfo, ticket, randStr, OemTypeEnumBiz.getCaptchaType())
                .flatMap(new rx.functions.Func1<AuthEntity, Observable<CurUser>>() {
                    @Override
                    public Observable<CurUser> call(AuthEntity authEntity) {
                        return mCurUserViewData.getSSOLoginUserInfo(authEntity, util().preferenceManager());
                    }
                }));
    }

    /**
     * The Xiaomi account SDK is not part of the app, so there is no Xiaomi sign-in to start; the
     * pages offer none (no third-login type leads here).
     */
    @Override
    public void getXiaomiUserInfo() {
    }

    private void subscribeLogin(Observable<CurUser> observable) {
        // Cleared first, so checkLoginResult cannot report a result left over from an earlier
        // attempt as this one's.
        mLoginUser = null;
        mLoginError = null;
        observable.compose(RxUtil.<CurUser>applyAsySchedulers())
                .compose(this.<CurUser>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CurUser>() {
                    @Override
                    public void onError(Throwable e) {
                        mLoginError = e;
                        // The fields are set before stopLoadingAnim, so they are ready when the
                        // page calls back into checkLoginResult.
                        mView.stopLoadingAnim();
                    }

                    @Override
                    public void onNext(CurUser curUser) {
                        // A null user counts as a failure, so checkLoginResult never reports
                        // success without a user.
                        if (curUser == null) {
                            onError(new NullPointerException("no user"));
                            return;
                        }
                        mLoginUser = curUser;
                        if (mLoginAccount != null) {
                            saveLastLoginAccount(mLoginAccount, mLoginEncryptPassword);
                        }
                        // The LDAP mode is switched only on success, to the mode this attempt
                        // used.
                        LdapLoginPreManager.getInstance().switchToLdap(mIsLdap);
                        mView.stopLoadingAnim();
                    }
                });
    }

    @Override
    public void checkLoginResult(boolean isJustForAuthorize) {
        // If neither field is set, because the request is still running or the error was already
        // consumed, nothing happens.
        if (mLoginUser != null) {
            // When isJustForAuthorize is true, the user is posted on the event bus and the page
            // closes instead of going on to the home page.
            if (isJustForAuthorize) {
                LoginAuthEvent event = new LoginAuthEvent();
                event.mCurUser = mLoginUser;
                MDEventBus.getBus().post(event);
                mView.finishView();
            } else {
                mView.showLoginSuccess();
            }
        } else if (mLoginError != null) {
            final Throwable error = mLoginError;
            // Cleared before the animation so that a second call cannot replay the error. The
            // local copy still reaches the callback.
            mLoginError = null;
            mView.showLoginErrorAnim(new Callback() {
                @Override
                public void execute() {
                    handleLoginError(error);
                }
            });
        }
    }

    private void handleLoginError(Throwable e) {
        // Any throwable that is not an APIException goes to the generic tips rather than to the
        // error-code handling below.
        if (!(e instanceof APIException)) {
            mView.showInnerTips(e);
            return;
        }
        APIException exception = (APIException) e;
        switch (exception.errorCode) {
            // After three failed attempts the captcha is asked for without showing an error. A
            // wrong captcha shows the error and asks again.
            case ErrorCode.Login_falied_3_times:
                mView.showLoginValCode();
                break;
            case ErrorCode.LoginValidateCodeError:
                mView.showError(e);
                mView.showLoginValCode();
                break;
            // The message text is passed to twoFactorState instead of being shown as an error.
            case ErrorCode.TOW_FACTOR_LOGIN:
                mView.twoFactorState(exception.errorMsg);
                break;
            case ErrorCode.CHANGE_PASSWORD_FOR_FIRST_LOGIN:
            case ErrorCode.PASSWORD_OVERDUE:
                // Both codes open the same page, and isFirstLogin tells them apart. mLoginAccount
                // may be null here when the account was not meant to be saved.
                Bundler.changePwdForFirstLoginActivity(mLoginEncryptPassword, mLoginAccount)
                        .isFirstLogin(exception.errorCode == ErrorCode.CHANGE_PASSWORD_FOR_FIRST_LOGIN)
                        .start(mView.context());
                break;
            default:
                mView.showError(e);
                break;
        }
    }

    private String encrypt(String value) {
        // Null or empty input is returned unchanged, without calling RSA.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return RSA.encryptWithKey(RSA_PUBLIC_KEY, value);
        } catch (Exception e) {
            return value;
        }
    }

    @Override
    public void initWxxApi(IWWAPI api) {
        mWWAPI = api;
        // A null api is stored too, which turns the WeCom sign-in into a no-op.
        if (api != null) {
            api.registerApp(ThirdPartyConstant.QIYE_WECHAT_SCHEMA);
        }
    }

    /**
     * For a build fixed to a private server: reads that server's deployment settings and keeps
     * the sign-in options they allow.
     */
    @Override
    public void getCurrentApiInfo() {
        mCurUserViewData.getPrivateInfo(NetConstant.getPrivateApiInfoUrl())
                .compose(RxUtil.<ResponseBody>applyAsySchedulers())
                .compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            PrivateDeploySettingData entity = new Gson().fromJson(responseBody.string(), PrivateDeploySettingData.class);
                            // A response without data leaves the previously stored settings and
                            // the page as they were.
                            if (entity == null || entity.data == null) {
                                return;
                            }
                            PrivateDeploySetting setting = entity.data;
                            // The full settings are kept as JSON for getDeploySetting. Their flags
                            // are also stored one by one under separate keys.
                            util().preferenceManager().put("PrivateDeploySetting", new Gson().toJson(setting));
                            util().preferenceManager().put("private_deploy_soo_login", setting.isH5SsoApp());
                            util().preferenceManager().put("private_deploy_show_ldap", setting.isPrivateShowLdap());
                            util().preferenceManager().put("private_deploy_show_register", setting.isPrivateShowRegister());
                            util().preferenceManager().put("private_deploy_socketpolling", setting.socketPolling);
                            mView.refreshRegisterShow();
                            mView.refreshThirdLoginShow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private PrivateDeploySetting getDeploySetting() {
        // Missing JSON and unparsable JSON both yield null, so the URL getters fall back to the
        // default host.
        String json = util().preferenceManager().get("PrivateDeploySetting", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, PrivateDeploySetting.class);
        } catch (Exception e) {
            return null;
        }
    }

    private String host() {
        // Appends a slash only when one is missing, so a path such as "orgsso/sso" is always
        // joined with exactly one slash.
        return NetConstant.HOST.endsWith("/") ? NetConstant.HOST : NetConstant.HOST + "/";
    }

    @Override
    public String getSSOLoginUrl() {
        PrivateDeploySetting setting = getDeploySetting();
        // Only a stored setting with a non-empty host counts. A setting without a host still gets
        // the default URL.
        if (setting != null && !TextUtils.isEmpty(setting.host)) {
            return setting.getCustomSsoUrl();
        }
        return host() + "orgsso/sso";
    }

    @Override
    public String getGoogleLoginUrl() {
        PrivateDeploySetting setting = getDeploySetting();
        // An empty redirect URL falls back to the default orgsso path, the same as a missing
        // setting does.
        if (setting != null && !TextUtils.isEmpty(setting.getRedirectUrlByLoginType("google"))) {
            return setting.getRedirectUrlByLoginType("google");
        }
        return host() + "orgsso/google";
    }

    @Override
    public String getMicrosoftLoginUrl() {
        PrivateDeploySetting setting = getDeploySetting();
        if (setting != null && !TextUtils.isEmpty(setting.getRedirectUrlByLoginType("microsoft"))) {
            return setting.getRedirectUrlByLoginType("microsoft");
        }
        return host() + "orgsso/microsoft";
    }

    @Override
    public String getCurrentLdapAlias() {
        // Empty when no alias is configured. trueNewThirdLogin uses that to choose between the
        // LDAP login page and the alias setup page.
        return util().preferenceManager().get("LDAP_PROJECT_ALIAS", "");
    }

    /**
     * Starts the sign-in chosen in the page's "other login" list.
     */
    @Override
    public void trueNewThirdLogin(int where) {
        Context context = mView.context();
        // Any type not listed here does nothing.
        switch (where) {
            case ThirdLoginType.Ldap:
                if (!TextUtils.isEmpty(getCurrentLdapAlias())) {
                    Bundler.ldapLoginActivity().start(context);
                } else {
                    Bundler.configLdapProjectAliasActivity(false).start(context);
                }
                break;
            case ThirdLoginType.SMS:
                Bundler.webViewActivity(NetConstant.getLoginWithSMS(mAppParam.getAppKey(), "lorbedor"), mView.getClass(), null).start(context);
                break;
            case ThirdLoginType.SSO:
                Bundler.webViewActivity(getSSOLoginUrl(), mView.getClass(), null).start(context);
                break;
            case ThirdLoginType.Google:
                Bundler.webViewActivity(getGoogleLoginUrl(), mView.getClass(), null).start(context);
                break;
            case ThirdLoginType.MicroSoft:
                Bundler.webViewActivity(getMicrosoftLoginUrl(), mView.getClass(), null).start(context);
                break;
            case ThirdLoginType.WeChat:
                loginWithWeixin();
                break;
            case ThirdLoginType.QiYeWeChat:
                loginWithWorkWeixin();
                break;
        }
    }

    private void loginWithWeixin() {
        IWXAPI api = LorbedorApp.getInstance().getWxApi();
        // Checks both the SDK object and that WeChat is installed before building a request.
        // Otherwise the user sees a message instead.
        if (api == null || !api.isWXAppInstalled()) {
            mView.showMsg(R.string.cgc_wechat_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each request gets a new random state value.
        req.state = UUID.randomUUID().toString();
        api.sendReq(req);
    }

    private void loginWithWorkWeixin() {
        if (mWWAPI == null) {
            return;
        }
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = ThirdPartyConstant.QIYE_WECHAT_SCHEMA;
        req.appId = ThirdPartyConstant.QIYE_WECHAT_APPID;
        req.agentId = ThirdPartyConstant.QIYE_WECHAT_AGENTID;
        req.state = "dd";
        mWWAPI.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage resp) {
                if (resp instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp authResp = (WWAuthMessage.Resp) resp;
                    // Only an errCode of 0 with a non-empty code goes on to loginWorkWeiXin. Any
                    // other response is dropped without feedback.
                    if (authResp.errCode == 0 && !TextUtils.isEmpty(authResp.code)) {
                        loginWorkWeiXin(authResp.code);
                    }
                }
            }
        });
    }

    /**
     * Trades WeChat's authorization code for WeChat's access token (WeChat's own OAuth API).
     */
    @Override
    public void getWxAcceccToken(final String code, final String appId, final String secret) {
        // The token response goes to renderWxLoginAccessToken, and the view decides what comes
        // next. Failures are shown as errors.
        getFromWeixin(WX_API + "oauth2/access_token?appid=" + appId + "&secret=" + secret
                + "&code=" + code + "&grant_type=authorization_code", WxLoginTokenResp.class)
                .compose(this.<WxLoginTokenResp>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WxLoginTokenResp>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(WxLoginTokenResp resp) {
                        mView.renderWxLoginAccessToken(resp);
                    }
                });
    }

    @Override
    public void getWxUserInfo(WxLoginTokenResp tokenResp) {
        // tokenResp must be non-null. Its access token and openid identify the user to WeChat.
        getFromWeixin(WX_API + "userinfo?access_token=" + tokenResp.accessToken + "&openid=" + tokenResp.openid,
                WxLoginUserinfoData.class)
                .compose(this.<WxLoginUserinfoData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WxLoginUserinfoData>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(WxLoginUserinfoData data) {
                        mView.renderLoginUserInfo(data);
                    }
                });
    }

    private <R> Observable<R> getFromWeixin(final String url, final Class<R> clazz) {
        // defer delays the blocking execute() until something subscribes, so building the
        // Observable does no network work. The call then runs on whatever scheduler
        // applyAsySchedulers sets.
        return Observable.defer(new Func0<Observable<R>>() {
            @Override
            public Observable<R> call() {
                try {
                    ResponseBody body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body();
                    return Observable.just(new Gson().fromJson(body.string(), clazz));
                } catch (Exception e) {
                    // Any exception while calling or parsing becomes an onError for the subscriber
                    // instead of being thrown.
                    return Observable.error(e);
                }
            }
        }).compose(RxUtil.<R>applyAsySchedulers());
    }
}
