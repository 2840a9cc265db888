package com.lorbedor.domain.viewdata.login;

import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.domain.viewdata.base.BaseViewData;

import rx.Observable;

/**
 * Third-party accounts (WeChat, Xiaomi) for the login and register pages.
 */
public class OauthViewData extends BaseViewData<AuthEntity> {

    private final IOauthRepository mOauthRepository;

    public OauthViewData(IOauthRepository oauthRepository) {
        mOauthRepository = oauthRepository;
    }

    /**
     * Signs in with a WeChat account; the session's token, for CurUserViewData to complete.
     */
    public Observable<AuthEntity> loginWeixin(WxLoginInfo wxLoginInfo, String ticket, String randStr, String captchaType) {
        return mOauthRepository.loginWeixin(wxLoginInfo, ticket, randStr, captchaType);
    }

    public Observable<AuthEntity> loginXiaomi(XiaomiLoginInfo xiaomiLoginInfo, String ticket, String randStr, String captchaType) {
        return mOauthRepository.loginXiaomi(xiaomiLoginInfo, ticket, randStr, captchaType);
    }

    /**
     * Binds the WeChat account that started a registration to the new account.
     */
    public Observable<Void> bindWeixin(String state, String unionId) {
        return mOauthRepository.bindWeixin(state, unionId);
    }

    public Observable<Void> bindXiaomi(String state, String openId) {
        return mOauthRepository.bindXiaomi(state, openId);
    }
}
