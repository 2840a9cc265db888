/*
 * Implements the user repository by turning each call into a request on a service proxy from
 * ApiServiceProxy. Login-type calls also record the returned AuthEntity in the shared
 * GlobalEntity. That stored state is what later calls read: logout, getMyInfo, updateCurUserInfo
 * and the token lookups pull the token from GlobalEntity, so a login must have emitted before they
 * can send one. The app key and secret come from IAppParam, and device details come from
 * BuildInfoUtil.
 */
package com.lorbedor.data.repository.user.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.data.exception.ParameterErrorException;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.app.MdPssIDInfo;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.data.model.net.login.Oauth2Url;
import com.lorbedor.data.model.net.user.OnboardStatus;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.login.ILoginService;
import com.lorbedor.data.net.passport.IPassportService;
import com.lorbedor.data.net.user.IUserService;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.util.BuildInfoUtil;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserRepositoryImpl implements IUserRepository {

    /**
     * Source of the service interfaces; getProxy is used for most calls and getNoProxy only for
     * logout.
     */
    ApiServiceProxy mApiServiceProxy;
    /**
     * Shared session holder: written by the login callbacks and updateCurUserInfo, and read for
     * the token by the other calls.
     */
    GlobalEntity mGlobalEntity;
    IAppParam mAppParam;

    @Inject
    public UserRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity, IAppParam appParam) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
        mAppParam = appParam;
    }

    @Override
    public Observable<AuthEntity> login(String account, String password, Context context) {
        // Sends the fixed string "password" after the app key and secret, then the account,
        // password and device details that BuildInfoUtil gathers at call time, some of them from
        // the given Context.
        return getService().login(mAppParam.getAppKey(),
                mAppParam.getAppSecret(),
                "password",
                account,
                password,
                BuildInfoUtil.DEVICE_INFO,
                BuildInfoUtil.DEVICE_MODEL,
                BuildInfoUtil.getDeviceId(context),
                BuildInfoUtil.getImei(context),
                BuildInfoUtil.getLngLat(),
                BuildInfoUtil.getOS(),
                BuildInfoUtil.getOSVersion())
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        // Runs on each emitted AuthEntity before downstream subscribers receive
                        // it, so by the time a caller sees a successful login the new AuthEntity
                        // is already in GlobalEntity; on error nothing is stored.
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                });
    }

    @Override
    public Observable<AuthEntity> loginLdap(String subDomain,String account, String password) {
        // Sends only the app key, without the secret or device details that login sends.
        return getService().loginLdap(mAppParam.getAppKey(),subDomain,account,password)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                })

                ;
    }

    @Override
    public Observable<AuthEntity> loginValidate(String account, String password, String ticket, String randstr, String captchatype, Context context) {
        // Same request as login with ticket, randstr and captchatype inserted after the password,
        // and the same storing of the result.
        return getService().loginValidate(mAppParam.getAppKey(),
                mAppParam.getAppSecret(),
                "password",
                account,
                password,
                ticket,
                randstr,
                captchatype,
                BuildInfoUtil.DEVICE_INFO,
                BuildInfoUtil.DEVICE_MODEL,
                BuildInfoUtil.getDeviceId(context),
                BuildInfoUtil.getImei(context),
                BuildInfoUtil.getLngLat(),
                BuildInfoUtil.getOS(),
                BuildInfoUtil.getOSVersion())
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                });
    }

    @Override
    public Observable<AuthEntity> loginTwoFactor(String password, String endis) {
        return getService().loginTwoFactor(mAppParam.getAppKey(),mAppParam.getAppSecret(),password,endis)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                });
    }

    @Override
    public Observable<AuthEntity> loginLdapValidate(String subDomain,String account, String password, String ticket, String randstr, String captchatype) {
        return getService().loginLdapValidate(mAppParam.getAppKey(),subDomain,account,password,ticket,randstr,captchatype)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                })

                ;
    }

    @Override
    public Observable<LdapDomainDetail> checkSubDomin(String subDomain, String ticket, String randstr, String captchatype) {
        // Passes straight through; the LdapDomainDetail is not stored anywhere.
        return getService().checkSubDomin(subDomain,ticket,randstr,captchatype);
    }

    @Override
    public Observable<AuthEntity> loginWorkWeiXin(String sessionId) {
        return getService().loginWorkWeiXin(mAppParam.getAppKey(),sessionId)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                })

                ;
    }

    private ILoginService getService() {
        // Fetches the proxy on every call rather than keeping it, so each request uses whatever
        // ApiServiceProxy returns at that moment.
        return mApiServiceProxy.getProxy(ILoginService.class);
    }

    @Override
    public Observable<Boolean> logout(Context context) {
        // With no token there is no session to end on the server, so the method emits true at once
        // without a request.
        if (!TextUtils.isEmpty(mGlobalEntity.getToken())) {
            // The server answer carries no value, so the map step turns any emitted item into
            // true; errors pass through unchanged.
            return mApiServiceProxy.getNoProxy(ILoginService.class).logout(mGlobalEntity.getToken(),
                    BuildInfoUtil.DEVICE_INFO,
                    BuildInfoUtil.DEVICE_MODEL,
                    BuildInfoUtil.getDeviceId(context),
                    BuildInfoUtil.getImei(context),
                    BuildInfoUtil.getLngLat(),
                    BuildInfoUtil.getOS(),
                    BuildInfoUtil.getOSVersion())
                    .map(new Func1<Void, Boolean>() {
                        @Override
                        public Boolean call(Void aVoid) {
                            return true;
                        }
                    });
        } else {
            return Observable.just(true);
        }
    }

    @Override
    public Observable<CurUser> getMyInfo() {
        // getCurUser must not return null, since isNull is called on it; a non-empty cached user
        // is returned without any request.
        if (!mGlobalEntity.getCurUser().isNull()) {
            return Observable.just(mGlobalEntity.getCurUser());
        } else {
            // Refreshes only when an AuthEntity exists and the token is non-empty; otherwise the
            // caller gets a ParameterErrorException instead of a request with no token.
            if (mGlobalEntity.getAuthEntity() != null && !TextUtils.isEmpty(mGlobalEntity.getToken())) {
                return updateCurUserInfo();
            }
            return Observable.error(new ParameterErrorException());
        }
    }

    @Override
    public Observable<CurUser> updateCurUserInfo() {
        return mApiServiceProxy.getProxy(IPassportService.class).getPassportDetail(mGlobalEntity.getToken())
                .doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(CurUser curUser) {
                        // save runs before setUser, and both run before subscribers receive the
                        // user.
                        curUser.save();
                        mGlobalEntity.setUser(curUser);
                    }
                });
    }


    @Override
    public Observable<OnboardStatus> getOnBoardStatus() {
        return mApiServiceProxy.getProxy(IUserService.class).getOnboardingStatus(mGlobalEntity.getToken());
    }

    @Override
    public Observable<ResponseBody> getPrivateInfo(String sessionId) {
        // Sends only the session id; no token or app key is attached.
        return getService().getPrivateInfo(sessionId);
    }

    @Override
    public Observable<MdPssIDInfo> getPssIdByToken() {
        return getService().getPssIdByToken(mGlobalEntity.getToken());
    }

    @Override
    public Observable<Oauth2Url> getAppOauth2Url(String appId, String redirectUri, String state) {
        // The stored token goes first, followed by the three arguments in the order received.
        return getService().getAppOauth2Url(mGlobalEntity.getToken(),appId,redirectUri,state);
    }

    @Override
    public Observable<AuthEntity> getAccessTokenBySessionId(String sessionId) {
        // Exchanges a session id for an AuthEntity and stores it exactly as the login methods do,
        // so later token-based calls use it.
        return getService().getAccessTokenBySessionId(sessionId)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                });
    }
}
