/*
 * Forwards sign-up calls to the IRegisterService proxy with arguments unchanged and results
 * untransformed. No call here reads the GlobalEntity token.
 */
package com.lorbedor.data.repository.register.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.register.IRegisterService;
import com.lorbedor.data.repository.register.IRegisterRepository;

import java.util.List;

import rx.Observable;

/**
 * A thin layer over IRegisterService (which needs no token).
 */
public class RegisterRepositoryImpl implements IRegisterRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public RegisterRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Fetched from the proxy on each call; nothing is cached.
     */
    private IRegisterService getService() {
        return mApiServiceProxy.getProxy(IRegisterService.class);
    }

    @Override
    public Observable<List<CountryCode>> getCountryCode() {
        return getService().getCountryCode();
    }

    @Override
    public Observable<Boolean> sendRegisterCode(String mobilePhone, Boolean isVoice, int comeFrom) {
        return getService().sendRegisterCode(mobilePhone, isVoice, comeFrom);
    }

    @Override
    public Observable<Boolean> newSendRegisterCode(String account, Boolean isVoice, int areaCode, String ticket, String randStr) {
        // Identifies the user by account plus a numeric areaCode and carries ticket and randStr.
        // sendRegisterCode takes a phone number and comeFrom instead.
        return getService().newSendRegisterCode(account, isVoice, areaCode, ticket, randStr);
    }

    @Override
    public Observable<Boolean> registerAccount(String account, String password, String code, String once) {
        // once is forwarded untouched along with the code; the password goes as given, with no
        // hashing or checks here.
        return getService().registerAccount(account, password, code, once);
    }
}
