package com.lorbedor.data.repository.token.impl;

import com.lorbedor.data.exception.ParameterErrorException;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.login.ILoginService;
import com.lorbedor.data.repository.token.ITokenRepository;
import com.lorbedor.data.util.BuildInfoUtil;

import retrofit2.Retrofit;

import rx.Observable;
import rx.functions.Action1;

/**
 * Refreshes the token straight through Retrofit, not through the ApiServiceProxy: the proxy is the
 * one asking for the refresh, and a refresh that fails must not be retried by it.
 */
public class TokenRepositoryImpl implements ITokenRepository {

    private final GlobalEntity mGlobalEntity;
    private final Retrofit mRetrofit;
    private final IAppParam mAppParam;

    public TokenRepositoryImpl(GlobalEntity globalEntity, Retrofit retrofit, IAppParam appParam) {
        mGlobalEntity = globalEntity;
        mRetrofit = retrofit;
        mAppParam = appParam;
    }

    @Override
    public Observable<AuthEntity> refreshToken() {
        final AuthEntity current = mGlobalEntity.getAuthEntity();
        if (current == null || current.refresh_token == null) {
            return Observable.error(new ParameterErrorException());
        }
        return mRetrofit.create(ILoginService.class)
                .refreshToken(mAppParam.getAppKey(), mAppParam.getAppSecret(),
                        ILoginService.GrantType.REFRESH_TOKEN, current.refresh_token, BuildInfoUtil.DEVICE_INFO)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        // The new session keeps the stored row and the user it belongs to, so the
                        // saved login found at the next start is the refreshed one.
                        authEntity.id = current.id;
                        authEntity.curUserId = current.curUserId;
                        authEntity.save();
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                });
    }
}
