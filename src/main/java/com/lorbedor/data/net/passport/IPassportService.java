/*
 * Declares the account-side HTTP calls. Reads are GETs with every parameter in the query string.
 * Writes are form posts whose fields travel in the body while access_token stays in the query.
 * Retrofit omits any @Query or @Field argument passed as null, so optional keys such as area_id,
 * state_code or relation_id can be skipped with null, while int and boolean parameters are always
 * sent. Results arrive as mapped models or plain Boolean, Integer or String values. The exception
 * is getPasswordRegexInfo, which returns the unparsed body.
 */
package com.lorbedor.data.net.passport;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.data.model.net.login.AccountSettings;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.data.model.net.worksheet.SignImage;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the signed-in account (the "passport"): its profile and card, password and
 * account changes, settings, signature and identity checks. Every call carries the session token
 * as access_token in the query string.
 */
public interface IPassportService {

    /**
     * Takes only the token, so it always describes whichever account that token belongs to.
     */
    @GET("v1/passport/get_passport_detail")
    Observable<CurUser> getPassportDetail(@Query("access_token") String accessToken);

    /**
     * With only the old password set this checks it; with the new pair it changes it.
     */
    @FormUrlEncoded
    @POST("v1/passport/update_passport_pwd")
    Observable<Boolean> updatePassportPwd(@Query("access_token") String accessToken,
                                          @Field("old_pwd") String oldPwd,
                                          @Field("new_pwd") String newPwd,
                                          @Field("confirm_pwd") String confirmPwd);

    /**
     * Changes the sign-in account to a new phone or e-mail. It must be accompanied by a
     * verify_code; sendVerifyCode and newSendVerifyCode are the calls here that take an account to
     * send a code to.
     */
    @FormUrlEncoded
    @POST("v1/passport/update_passport_account")
    Observable<Boolean> updatePassportAccount(@Query("access_token") String accessToken,
                                              @Field("account") String account,
                                              @Field("verify_code") String verifyCode);

    /**
     * Older form of newSendVerifyCode that sends just the target account.
     */
    @FormUrlEncoded
    @POST("v1/passport/send_verify_code")
    Observable<Boolean> sendVerifyCode(@Query("access_token") String accessToken,
                                       @Field("account") String account);

    /**
     * Adds origin_account, area_id and state_code to the plain send. Any of these left null is
     * dropped from the form body instead of being posted empty.
     */
    @FormUrlEncoded
    @POST("v1/passport/new_send_verify_code")
    Observable<Boolean> newSendVerifyCode(@Query("access_token") String accessToken,
                                          @Field("account") String account,
                                          @Field("origin_account") String originAccount,
                                          @Field("area_id") String areaId,
                                          @Field("state_code") String stateCode);

    /**
     * The personal profile. Its one caller, the profile screen (PersonalProfilePresenter), hands
     * the company, profession and birthday through the repository's phone / email / sysArea
     * slots, so they are sent as what they are: the user's company, profession and birth date
     * (CurUser's keys).
     */
    @FormUrlEncoded
    @POST("v1/passport/update_passport_detail")
    Observable<Void> updatePassportDetail(@Query("access_token") String accessToken,
                                          @Field("full_name") String fullName,
                                          @Field("gender") int gender,
                                          @Field("company") String company,
                                          @Field("profession") String profession,
                                          @Field("birth") String birth,
                                          @Field("avatar") String avatar);

    /**
     * Passes project_id as a query key, so the card returned can differ per organisation for the
     * same user.
     */
    @GET("v1/passport/get_user_card")
    Observable<Company.CompanyCard> getUserCard(@Query("access_token") String accessToken,
                                                @Query("project_id") String projectId);

    /**
     * Here gender is a String, while updatePassportDetail takes an int. Both reach the server as
     * text in the form body, for example 1 is sent as "1".
     */
    @FormUrlEncoded
    @POST("v1/passport/update_user_card")
    Observable<Void> updateUserCard(@Query("access_token") String accessToken,
                                    @Field("full_name") String fullName,
                                    @Field("gender") String gender,
                                    @Field("phone") String phone,
                                    @Field("manager_scale") String managerScale,
                                    @Field("sys_area") String sysArea,
                                    @Field("email") String email,
                                    @Field("avatar") String avatar);

    /**
     * time_zone is passed as text in the query; the counts come back together in one UnReadCount.
     */
    @GET("v1/passport/get_unread_count")
    Observable<UnReadCount> getUnReadCount(@Query("access_token") String accessToken,
                                           @Query("time_zone") String timeZone);

    /**
     * scale is a primitive int, so it is always posted, and 0 is sent as "0" rather than omitted.
     */
    @FormUrlEncoded
    @POST("v1/passport/add_passport_scale")
    Observable<Void> addPassportScale(@Query("access_token") String accessToken,
                                      @Field("scale") int scale);

    /**
     * value is declared as Object and is turned into text by the converter. A Boolean true goes
     * out as "true" and an Integer 2 as "2", so one endpoint can serve settings of different
     * kinds. type selects the setting, and relation_id is left out when null.
     */
    @FormUrlEncoded
    @POST("v1/passport/update_passport_setting")
    Observable<Boolean> updatePassportSetting(@Query("access_token") String accessToken,
                                              @Field("type") int type,
                                              @Field("value") Object value,
                                              @Field("relation_id") String relationId);

    /**
     * Reads the verification state of the project e-mail for the token's account.
     */
    @GET("v1/passport/get_project_email_is_verify")
    Observable<EmailVerfyData> getProjectEmailIsVerify(@Query("access_token") String accessToken);

    @POST("v1/passport/send_project_bind_email")
    Observable<Boolean> sendProjectBindEmail(@Query("access_token") String accessToken);

    /**
     * Same path as the overload above, but posts email, email_key and captcha_type. Java tells the
     * two apart by their parameter count.
     */
    @FormUrlEncoded
    @POST("v1/passport/send_project_bind_email")
    Observable<Boolean> sendProjectBindEmail(@Query("access_token") String accessToken,
                                             @Field("email") String email,
                                             @Field("email_key") String emailKey,
                                             @Field("captcha_type") String captchaType);

    /**
     * type is an int that tells the server what to do with the signature image named by image_id.
     */
    @FormUrlEncoded
    @POST("v1/passport/edit_sign_image")
    Observable<Boolean> editSignImage(@Query("access_token") String accessToken,
                                      @Field("type") int type,
                                      @Field("image_id") String imageId);

    /**
     * The counterpart read of editSignImage, returning the stored signature as a SignImage.
     */
    @GET("v1/passport/get_sign_image")
    Observable<SignImage> getSignImage(@Query("access_token") String accessToken);

    /**
     * The answer is an Integer code, not a Boolean, so callers must compare it with specific
     * values instead of testing true or false.
     */
    @GET("v1/passport/check_can_delete_account")
    Observable<Integer> checkCanDeleteAccount(@Query("access_token") String accessToken);

    /**
     * Checks an account and password pair. area_id and state_code are the same optional keys as in
     * newSendVerifyCode.
     */
    @FormUrlEncoded
    @POST("v1/passport/check_account")
    Observable<Boolean> checkAccount(@Query("access_token") String accessToken,
                                     @Field("account") String account,
                                     @Field("password") String password,
                                     @Field("area_id") String areaId,
                                     @Field("state_code") String stateCode);

    /**
     * A bodyless POST like the first sendProjectBindEmail overload; its only input is the token
     * and it answers with a String.
     */
    @POST("v1/passport/add_account_identity")
    Observable<String> addAccountIdentity(@Query("access_token") String accessToken);

    /**
     * is_holding and is_verify are boxed Booleans, so passing null leaves them out of the form
     * while true or false are posted as text. Every other field here is also dropped when null.
     */
    @FormUrlEncoded
    @POST("v1/passport/check_account_identity")
    Observable<Boolean> checkAccountIdentity(@Query("access_token") String accessToken,
                                             @Field("account") String account,
                                             @Field("verify_code") String verifyCode,
                                             @Field("captcha_type") String captchaType,
                                             @Field("password") String password,
                                             @Field("is_holding") Boolean isHolding,
                                             @Field("is_verify") Boolean isVerify,
                                             @Field("project_id") String projectId,
                                             @Field("session_id") String sessionId);

    /**
     * The raw envelope; its data holds passwordRegex and passwordRegexTip.
     */
    @GET("v1/passport/get_password_regex_info")
    Observable<ResponseBody> getPasswordRegexInfo(@Query("access_token") String accessToken,
                                                  @Query("lang") int lang);

    /**
     * A JSON body (account, old_password, new_password, app_key, app_secret); answers with a new
     * session.
     */
    @POST("v1/passport/reset_password_login")
    Observable<AuthEntity> resetPasswordLogin(@Query("access_token") String accessToken,
                                              @Body RequestBody body);

    /**
     * Returns the settings as a list of AccountSettings entries rather than one object.
     */
    @GET("v1/passport/get_new_passport_setting")
    Observable<List<AccountSettings>> getNewPassportSetting(@Query("access_token") String accessToken);

    /**
     * cert_type is always sent because it is a primitive int, while project_id is omitted from the
     * query when null. The result is an Integer code.
     */
    @GET("v1/passport/get_cert")
    Observable<Integer> getCert(@Query("access_token") String accessToken,
                                @Query("cert_type") int certType,
                                @Query("project_id") String projectId);

    /**
     * Asks only with the token and gets back the address as a bare String.
     */
    @GET("v1/passport/get_face_cert_url")
    Observable<String> getFaceCertUrl(@Query("access_token") String accessToken);
}
