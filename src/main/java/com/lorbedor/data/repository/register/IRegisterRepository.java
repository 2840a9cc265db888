/*
 * Contract for sign-up: country dial codes, sending a verification code by text or voice, and
 * creating the account.
 */
package com.lorbedor.data.repository.register;

import com.lorbedor.data.model.local.register.CountryCode;

import java.util.List;

import rx.Observable;

/**
 * Signing up on the server.
 */
public interface IRegisterRepository {

    Observable<List<CountryCode>> getCountryCode();

    /**
     * isVoice is a boxed Boolean, so null can be passed.
     */
    Observable<Boolean> sendRegisterCode(String mobilePhone, Boolean isVoice, int comeFrom);

    Observable<Boolean> newSendRegisterCode(String account, Boolean isVoice, int areaCode, String ticket, String randStr);

    Observable<Boolean> registerAccount(String account, String password, String code, String once);
}
