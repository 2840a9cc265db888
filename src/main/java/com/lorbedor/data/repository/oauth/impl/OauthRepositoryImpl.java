/*
 * Implements the OAuth repository by forwarding each call to the IOauthService proxy obtained from
 * ApiServiceProxy. Calls made for a signed-in user (device and both binds) pass the GlobalEntity
 * token. The two sign-ins pass the app key and secret from IAppParam instead. They also flatten
 * the provider's login info into separate fields.
 */
package com.lorbedor.data.repository.oauth.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.oauth.IOauthService;
import com.lorbedor.data.repository.oauth.IOauthRepository;

import rx.Observable;
import rx.functions.Action1;

/**
 * Repository over IOauthService. A third-party sign-in makes its AuthEntity the current session
 * before subscribers see it, as the password login does.
 */
public class OauthRepositoryImpl implements IOauthRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;
    private final IAppParam mAppParam;

    public OauthRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity, IAppParam appParam) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
        mAppParam = appParam;
    }

    /**
     * No service instance is kept in a field; each repository call fetches it from the proxy anew.
     */
    private IOauthService getService() {
        return mApiServiceProxy.getProxy(IOauthService.class);
    }

    /**
     * Shared by both sign-ins: it runs for each emitted AuthEntity before downstream subscribers
     * get that item. An error or an empty stream never reaches it, so the stored session stays as
     * it was.
     */
    private final Action1<AuthEntity> mSetSession = new Action1<AuthEntity>() {
        @Override
        public void call(AuthEntity authEntity) {
            mGlobalEntity.setAuthEntity(authEntity);
        }
    };

    @Override
    public Observable<Boolean> device(String alias, String platform, String appVersion, String language,
                                      int notifyType, int pushPlatform, int source) {
        // The token is read when device() is called, not when the Observable is subscribed, so a
        // token that changes in between is not picked up.
        return getService().device(mGlobalEntity.getToken(), alias, platform, appVersion, language, notifyType, pushPlatform, source);
    }

    @Override
    public Observable<AuthEntity> loginWeixin(WxLoginInfo info, String ticket, String randStr, String captchaType) {
        // Only unionid, openid, nickname and headimgurl of the WeChat info are sent. A null info
        // throws NullPointerException here, before any Observable exists.
        return getService().loginWeixin(mAppParam.getAppKey(), mAppParam.getAppSecret(), info.unionid, info.openid,
                info.nickname, info.headimgurl, ticket, randStr, captchaType)
                .doOnNext(mSetSession);
    }

    @Override
    public Observable<AuthEntity> loginXiaomi(XiaomiLoginInfo info, String ticket, String randStr, String captchaType) {
        // Xiaomi sends openId and nickname but no avatar field, unlike the WeChat call.
        return getService().loginXiaomi(mAppParam.getAppKey(), mAppParam.getAppSecret(), info.openId, info.nickname,
                ticket, randStr, captchaType)
                .doOnNext(mSetSession);
    }

    @Override
    public Observable<Void> bindWeixin(String state, String unionId) {
        // Linking sends the user token rather than the app key and secret; state and unionId go
        // through unchanged.
        return getService().bindWeixin(mGlobalEntity.getToken(), state, unionId);
    }

    @Override
    public Observable<Void> bindXiaomi(String state, String openId) {
        return getService().bindXiaomi(mGlobalEntity.getToken(), state, openId);
    }
}
