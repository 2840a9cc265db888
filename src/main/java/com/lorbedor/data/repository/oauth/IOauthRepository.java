/*
 * Contract for registering this device for push messages and for signing in with, or linking, a
 * WeChat or Xiaomi account. Sign-ins emit an AuthEntity, links emit Void and device registration
 * emits a Boolean.
 */
package com.lorbedor.data.repository.oauth;

import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;

import rx.Observable;

/**
 * Push device registration and third-party (WeChat, Xiaomi) accounts.
 */
public interface IOauthRepository {

    Observable<Boolean> device(String alias, String platform, String appVersion, String language,
                               int notifyType, int pushPlatform, int source);

    /**
     * Both sign-ins end with the same ticket, randStr and captchaType, so one captcha result
     * serves either provider.
     */
    Observable<AuthEntity> loginWeixin(WxLoginInfo wxLoginInfo, String ticket, String randStr, String captchaType);

    Observable<AuthEntity> loginXiaomi(XiaomiLoginInfo xiaomiLoginInfo, String ticket, String randStr, String captchaType);

    Observable<Void> bindWeixin(String state, String unionId);

    Observable<Void> bindXiaomi(String state, String openId);
}
