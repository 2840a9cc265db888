/*
 * Declares the Retrofit contract for signing in and managing the session: password, LDAP,
 * two-factor and WorkWeiXin sign-in, variants carrying ticket fields, token refresh and logout. It
 * also has lookups between access tokens, session ids, app OAuth2 URLs and raw endpoints. Each
 * sign-in call and the refresh call POSTs form fields to an oauth2 path and emits an AuthEntity,
 * so callers can handle their results alike. Calls that act on an existing session take the access
 * token as a query parameter, even on form POSTs.
 */
package com.lorbedor.data.net.login;

import com.lorbedor.data.model.local.app.MdPssIDInfo;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.data.model.net.login.Oauth2Url;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ILoginService {

    /**
     * Holds strings for the grant_type field. login, loginValidate and refreshToken all post to
     * oauth2/access_token, and this value is what the caller passes to tell those requests apart:
     * PASSWORD for the first two, REFRESH_TOKEN for refreshToken.
     */
    class GrantType {
        public static final String PASSWORD = "password";
        public static final String REFRESH_TOKEN = "refresh_token";
    }

    /**
     * Sends credentials plus device and OS description fields in the form body. A null for any of
     * them, such as imei or latitude_longitude, drops that field rather than sending an empty
     * value.
     */
    @FormUrlEncoded
    @POST("oauth2/access_token")
    Observable<AuthEntity> login(@Field("app_key") String appKey,
                                 @Field("app_secret") String appSecret,
                                 @Field("grant_type") String grant_type,
                                 @Field("username") String username,
                                 @Field("password") String password,
                                 @Field("device_info") String device_info,
                                 @Field("device_model") String device_model,
                                 @Field("device_id") String device_id,
                                 @Field("imei") String imei,
                                 @Field("latitude_longitude") String latitude_longitude,
                                 @Field("Os") String Os,
                                 @Field("OsVersion") String OsVersion);

    /**
     * Same request as login with ticket, randstr and captchatype added after password. All fifteen
     * parameters are Strings, so the compiler cannot catch arguments passed in the wrong position.
     */
    @FormUrlEncoded
    @POST("oauth2/access_token")
    Observable<AuthEntity> loginValidate(@Field("app_key") String appKey,
                                 @Field("app_secret") String appSecret,
                                 @Field("grant_type") String grant_type,
                                 @Field("username") String username,
                                 @Field("password") String password,
                                 @Field("ticket") String ticket,
                                 @Field("randstr") String randstr,
                                 @Field("captchatype") String captchatype,
                                 @Field("device_info") String device_info,
                                 @Field("device_model") String device_model,
                                 @Field("device_id") String device_id,
                                 @Field("imei") String imei,
                                 @Field("latitude_longitude") String latitude_longitude,
                                 @Field("Os") String Os,
                                 @Field("OsVersion") String OsVersion);

    /**
     * Pass GrantType.REFRESH_TOKEN as grantType. Of the device fields, only device_info is sent on
     * this call.
     */
    @FormUrlEncoded
    @POST("oauth2/access_token")
    Observable<AuthEntity> refreshToken(@Field("app_key") String appKey,
                                        @Field("app_secret") String appSecret,
                                        @Field("grant_type") String grantType,
                                        @Field("refresh_token") String refreshToken,
                                        @Field("device_info") String deviceInfo);

    /**
     * Posts to the twofactor subpath with state and sessionid in place of credentials or a grant
     * type.
     */
    @FormUrlEncoded
    @POST("oauth2/access_token/twofactor")
    Observable<AuthEntity> loginTwoFactor(@Field("app_key") String appKey,
                                        @Field("app_secret") String appSecret,
                                        @Field("state") String state,
                                        @Field("sessionid") String sessionid);

    @FormUrlEncoded
    @POST("v1/passport/log_out")
    Observable<Void> logout(@Query("access_token") String accessToken,
                                 @Field("device_info") String device_info,
                                 @Field("device_model") String device_model,
                                 @Field("device_id") String device_id,
                                 @Field("imei") String imei,
                                 @Field("latitude_longitude") String latitude_longitude,
                                 @Field("Os") String Os,
                                 @Field("OsVersion") String OsVersion);

    /**
     * Sends only app_key with the credentials and sub_domain; unlike the access_token calls, no
     * app_secret is included.
     */
    @FormUrlEncoded
    @POST("oauth2/LDAP_Login")
    Observable<AuthEntity> loginLdap(@Field("app_key") String appKey,
                                     @Field("username") String username,
                                     @Field("password") String password,
                                     @Field("sub_domain") String subDomain);

    /**
     * Same as loginLdap with ticket, randstr and captchatype inserted between password and
     * sub_domain.
     */
    @FormUrlEncoded
    @POST("oauth2/LDAP_Login")
    Observable<AuthEntity> loginLdapValidate(@Field("app_key") String appKey,
                                     @Field("username") String username,
                                     @Field("password") String password,
                                     @Field("ticket") String ticket,
                                     @Field("randstr") String randstr,
                                     @Field("captchatype") String captchatype,
                                     @Field("sub_domain") String subDomain);

    /**
     * Emits the LdapDomainDetail for a sub_domain and takes the same three ticket fields as the
     * validating logins.
     */
    @FormUrlEncoded
    @POST("oauth2/CheckSubDomain")
    Observable<LdapDomainDetail> checkSubDomin(@Field("sub_domain") String subDomain,
                                               @Field("ticket") String ticket,
                                               @Field("randstr") String randstr,
                                               @Field("captchatype") String captchatype);

    /**
     * The query key sent is sessionId with a capital I, whatever the Java parameter is called.
     */
    @GET("auth2/access_token_map")
    Observable<AuthEntity> getAccessTokenBySessionId(@Query("sessionId") String sessionid);

    /**
     * Reverse of the previous lookup: an access token goes in as a query value and an MdPssIDInfo
     * comes out.
     */
    @GET("oauth2/access_token/session")
    Observable<MdPssIDInfo> getPssIdByToken(@Query("access_token") String accessToken);

    /**
     * Returns the raw OkHttp ResponseBody without decoding. The caller must read and close it so
     * the underlying connection is released.
     */
    @GET("oauth2/rn_login")
    Observable<ResponseBody> rnLogin(@Query("access_token") String accessToken,
                                     @Query("project_id") String projectId);

    /**
     * access_token goes on the query string while app_id, app_key and project_id go in the form
     * body.
     */
    @FormUrlEncoded
    @POST("v1/Application/Get_App_Oauth2_Url")
    Observable<Oauth2Url> getAppOauth2Url(@Query("access_token") String accessToken,
                                        @Field("app_id") String app_id,
                                        @Field("app_key") String app_key,
                                        @Field("project_id") String project_id);

    @GET
    @Headers("Accept: application/json")
    Observable<ResponseBody> getPrivateInfo(@Url String url);

    /**
     * Exchanges a code for an AuthEntity, sending only app_key alongside it.
     */
    @FormUrlEncoded
    @POST("oauth2/WorkWeiXin_Login")
    Observable<AuthEntity> loginWorkWeiXin(@Field("app_key") String appKey,
                                          @Field("code") String code);

}
