package com.lorbedor.data.net.register;

import com.lorbedor.data.model.local.register.CountryCode;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit binding for signing up: country calling codes, the verification code sent to a phone
 * or e-mail, and creating the account. No token: the user is not signed in yet.
 */
public interface IRegisterService {

    @GET("v1/register/get_country_code")
    Observable<List<CountryCode>> getCountryCode();

    /**
     * is_voice: the code is read out in a call instead of a text message.
     */
    @FormUrlEncoded
    @POST("v1/register/send_register_code")
    Observable<Boolean> sendRegisterCode(@Field("mobile_phone") String mobilePhone,
                                         @Field("is_voice") Boolean isVoice,
                                         @Field("come_from") int comeFrom);

    /**
     * With the captcha answer (ticket / randstr).
     */
    @FormUrlEncoded
    @POST("v1/register/new_send_register_code")
    Observable<Boolean> newSendRegisterCode(@Field("account") String account,
                                            @Field("is_voice") Boolean isVoice,
                                            @Field("area_code") int areaCode,
                                            @Field("ticket") String ticket,
                                            @Field("randstr") String randStr);

    /**
     * account: e-mail or mobile phone.
     */
    @FormUrlEncoded
    @POST("v1/register/register_account")
    Observable<Boolean> registerAccount(@Field("account") String account,
                                        @Field("password") String password,
                                        @Field("verify_code") String code,
                                        @Field("once") String once);
}
