/*
 * Declares the login screen's presenter operations: name-and-password login with extra flags,
 * two-factor and three-factor variants, session-id login, several third-party sign-in flows, and
 * helpers that save or restore the last used account. The String-returning methods supply login
 * URLs or the current LDAP alias synchronously.
 */
package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.data.model.local.LoginTwoFactor;
import com.lorbedor.data.model.local.WxLoginTokenResp;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.tencent.wework.api.IWWAPI;

public interface ILoginPresenter extends IPresenter {
    void showLastLoginAccount();

    void getWxAcceccToken(String appId, String secret, String code);

    void getWxUserInfo(WxLoginTokenResp tokenResp);

    void ssoLoginSuccess(AuthEntity info);

    /**
     * Many positional booleans follow the credentials, so call sites must keep their exact order:
     * location request, notice request, push sync, then forced three-factor auth.
     */
    void login(String loginName, String userPwd, boolean requestLocation, boolean requestNotice, String ip, String city, boolean synPush, boolean forceThreeFactorAuth);

    void validateAndLogin(String loginName, String userPwd,  boolean forceThreeFactorAuth);

    void validateAndLoginTwoFactor(String loginName, String userPwd, LoginTwoFactor loginTwoFactor);

    void loginWithSessionId(String sessionId);

    void initWxxApi(IWWAPI api);

    /**
     * Overload for an account already identified by third-party login info, with a password, an
     * LDAP account id and an auth type.
     */
    void login(WxLoginInfo wxLoginInfo, String password, String ldapAccountId, String authType);

    void getXiaomiUserInfo();

    void loginWorkWeiXin(String wxOaCode);

    void loginXiaoMi(XiaomiLoginInfo xiaomiLoginInfo, String loginName, String userPwd, String ldapAccountId);

    void getLastRemember();

    void getCurrentApiInfo();

    String getSSOLoginUrl();

    String getGoogleLoginUrl();

    String getMicrosoftLoginUrl();

    String getCurrentLdapAlias();

    void trueNewThirdLogin(int where);

    void checkLoginResult(boolean isSuccess);

    void saveLastLoginAccount(String account, String pwd);
}
