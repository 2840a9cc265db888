/*
 * Declares the methods a login screen must implement for the login presenter. They cover showing
 * and marking account and password fields as invalid, starting and stopping its animations, and
 * rendering third-party login tokens and user info. They also cover two-factor state and moving to
 * the register or API-setting pages. The view only receives values here; it returns none.
 */
package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.app.common.Callback;
import com.lorbedor.data.model.WxLoginUserinfoData;
import com.lorbedor.data.model.local.WxLoginTokenResp;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.eventbus.events.login.RegisterAccountExistEvent;

public interface ILoginView extends IBaseView {

    void showAccount(String account);

    void showAccountRequired();

    void showAccountInvalid();

    void showAccountError();

    void showPassword(String password);

    void showPasswordInvalid();

    void showPasswordError();

    void showLoginSuccess();

    /**
     * The two flags and five strings carry the look of the login page (title, background picture,
     * split background and two slogans) into the animation.
     */
    void showLoginAnim(boolean isOs, boolean showLdapButton, String title, String bgPic, String bgSplitUrl, String slogn1, String slogn2);

    void showEnterPageAnim();

    void resetFormError();

    void stopLoadingAnim();

    /**
     * The Callback argument lets the caller run follow-up work tied to the error animation.
     */
    void showLoginErrorAnim(Callback callback);

    void setEncryptPassword(String encryptPassword);

    void subscribeRegisterAccountExistsError(RegisterAccountExistEvent event);

    void saveCountryCode();

    void renderLastPwd(String password);

    void showLoginValCode();

    void showInnerTips(Throwable throwable);

    void setXiaoMiInfo(XiaomiLoginInfo xiaomiLoginInfo);

    void refreshRegisterShow();

    void refreshThirdLoginShow();

    void twoFactorState(String state);

    void gotoRegisterPage();

    void gotoApiSettingPage();

    void renderWxLoginAccessToken(WxLoginTokenResp wxLoginTokenResp);

    void renderLoginUserInfo(WxLoginUserinfoData wxLoginUserinfoData);
}
