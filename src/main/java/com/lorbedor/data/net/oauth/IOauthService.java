/*
 * Declares the HTTP calls for third-party accounts and push registration. Retrofit builds each
 * request from the annotations, and with the RxJava adapter nothing is sent until the returned
 * Observable is subscribed. The two sign-in calls carry no access_token. Instead they send app_key
 * and app_secret plus the captcha answer (ticket, randstr, captchatype), and they yield an
 * AuthEntity. device and the two bind calls need an existing session token in the query string.
 */
package com.lorbedor.data.net.oauth;

import com.lorbedor.data.model.net.login.AuthEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the device registration of push and for third-party accounts: signing in
 * with a WeChat or Xiaomi account and binding one to the signed-in account.
 */
public interface IOauthService {

    /**
     * Registers this device's push alias with the server.
     */
    @FormUrlEncoded
    @POST("v1/oauth/device")
    Observable<Boolean> device(@Query("access_token") String accessToken,
                               @Field("alias") String alias,
                               @Field("platform") String platform,
                               @Field("app_version") String appVersion,
                               @Field("language") String language,
                               @Field("notify_type") int notifyType,
                               @Field("push_platform") int pushPlatform,
                               @Field("source") int source);

    @FormUrlEncoded
    @POST("oauth2/Weixin_Login")
    Observable<AuthEntity> loginWeixin(@Field("app_key") String appKey,
                                       @Field("app_secret") String appSecret,
                                       @Field("unionid") String unionId,
                                       @Field("openid") String openId,
                                       @Field("nickname") String nickname,
                                       @Field("headimgurl") String headImgUrl,
                                       @Field("ticket") String ticket,
                                       @Field("randstr") String randStr,
                                       @Field("captchatype") String captchaType);

    /**
     * Unlike loginWeixin, there is no unionid or avatar here, so the Xiaomi account is sent with
     * openid as its only id.
     */
    @FormUrlEncoded
    @POST("oauth2/XiaoMi_Login")
    Observable<AuthEntity> loginXiaomi(@Field("app_key") String appKey,
                                       @Field("app_secret") String appSecret,
                                       @Field("openid") String openId,
                                       @Field("nickname") String nickname,
                                       @Field("ticket") String ticket,
                                       @Field("randstr") String randStr,
                                       @Field("captchatype") String captchaType);

    /**
     * Attaches the account to the session's user and matches it by unionid, not openid. The Void
     * type means the caller reads no value, only success or failure.
     */
    @FormUrlEncoded
    @POST("v1/oauth/bind_weixin")
    Observable<Void> bindWeixin(@Query("access_token") String accessToken,
                                @Field("state") String state,
                                @Field("unionid") String unionId);

    /**
     * Counterpart of bindWeixin for Xiaomi, keyed by openid because loginXiaomi sends no unionid
     * either.
     */
    @FormUrlEncoded
    @POST("v1/oauth/bind_xiaomi")
    Observable<Void> bindXiaomi(@Query("access_token") String accessToken,
                                @Field("state") String state,
                                @Field("openid") String openId);
}
