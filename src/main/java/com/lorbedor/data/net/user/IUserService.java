/*
 * Declares the HTTP calls for onboarding state, friends, colleagues, join approvals, contact cards
 * and personal status as Retrofit methods, each yielding an rx Observable of the converted answer.
 * Every GET puts access_token and all other arguments in the query string. Most POSTs are
 * form-encoded, so their arguments become form fields, while three POSTs send a RequestBody or an
 * object as the body and keep the token in the query. Paging here uses the lowercase names
 * pageindex and pagesize. Calls that take last_id can continue after a known contact, and Retrofit
 * leaves out any null String argument.
 */
package com.lorbedor.data.net.user;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactStamp;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.data.model.net.user.OnboardStatus;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for users and contacts: the signed-in user's session state
 * (UserRepositoryImpl) and friends, colleagues, joining requests and personal status
 * (ContactRepositoryImpl).
 */
public interface IUserService {

    /**
     * How far the signed-in user got through the first-run guide.
     */
    @GET("v1/user/get_onboarding_status")
    Observable<OnboardStatus> getOnboardingStatus(@Query("access_token") String accessToken);

    /**
     * The user's friends. lastId pages on from that contact (null: from the start).
     */
    @GET("v1/user/get_my_friends")
    Observable<ContactStamp> getMyFriends(@Query("access_token") String token,
                                          @Query("pageindex") int pageIndex,
                                          @Query("pagesize") int pageSize,
                                          @Query("last_id") String lastId);

    /**
     * The colleagues of an organisation, optionally of one department or matching keywords.
     */
    @GET("v1/user/get_project_users")
    Observable<ContactStamp> getProjectUsers(@Query("access_token") String token,
                                             @Query("project_id") String projectId,
                                             @Query("keywords") String keywords,
                                             @Query("pageindex") int pageIndex,
                                             @Query("pagesize") int pageSize,
                                             @Query("last_id") String lastId,
                                             @Query("department_id") String departmentId);

    /**
     * Unlike getMyFriends, it takes no last_id, so paging rests only on pageindex and pagesize.
     * Both are primitive ints and are always sent, zero included.
     */
    @GET("v1/user/get_new_friends")
    Observable<List<Contact>> getNewFriends(@Query("access_token") String token,
                                            @Query("pageindex") int pageIndex,
                                            @Query("pagesize") int pageSize);

    /**
     * mobiles is a bracketed, comma-separated list of numbers.
     */
    @FormUrlEncoded
    @POST("v1/user/add_mobile_address_with_name")
    Observable<Boolean> addMobileAddressWithName(@Field("access_token") String token,
                                                 @Field("mobiles") String mobiles);

    /**
     * Takes only the token and answers a plain contact list, without the paging parameters or the
     * ContactStamp wrapper that getMyFriends uses.
     */
    @GET("v1/user/get_mobile_address_recommend")
    Observable<List<Contact>> getMobileAddressRecommend(@Query("access_token") String token);

    @GET("v1/user/get_user_subordinate")
    Observable<List<Contact>> getUserSubordinate(@Query("access_token") String token,
                                                 @Query("project_id") String projectId);

    /**
     * Answers the same contact-list shape as getUserSubordinate, but scoped by task_id instead of
     * project_id.
     */
    @GET("v1/user/get_task_subordinate")
    Observable<List<Contact>> getTaskSubordinate(@Query("access_token") String token,
                                                 @Query("task_id") String taskId);

    /**
     * Posted as a form, with account_id naming the account the call acts on. Observable<Void>
     * declares no result value, so a subscriber learns only of completion or an error.
     */
    @FormUrlEncoded
    @POST("v1/user/ignore_commend")
    Observable<Void> ignoreCommend(@Field("access_token") String token,
                                   @Field("account_id") String id);

    /**
     * Users waiting for approval to join the organisation.
     */
    @GET("v1/user/get_approval_users")
    Observable<List<GetApprovalUser>> getApprovalUsers(@Query("access_token") String token,
                                                       @Query("project_id") String projectId,
                                                       @Query("pageindex") int pageIndex,
                                                       @Query("pagesize") int pageSize);

    /**
     * Every argument is a form field. Retrofit omits a field whose value is null, so callers can
     * pass null for remark, organize_id, rong_token or stateswitch to leave them out of the form.
     * This call declares Void, while refuseUserJoin answers a Boolean.
     */
    @FormUrlEncoded
    @POST("v1/user/agree_user_join")
    Observable<Void> agreeUserJoin(@Field("access_token") String token,
                                   @Field("account_id") String accountId,
                                   @Field("project_id") String projectId,
                                   @Field("role_id") String roleId,
                                   @Field("remark") String remark,
                                   @Field("organize_id") String organizeId,
                                   @Field("rong_token") String rongToken,
                                   @Field("stateswitch") String stateswitch);

    /**
     * Needs only the account and project ids. Unlike agreeUserJoin, it carries no role, remark,
     * department or switch fields.
     */
    @FormUrlEncoded
    @POST("v1/user/refuse_user_join")
    Observable<Boolean> refuseUserJoin(@Field("access_token") String token,
                                       @Field("account_id") String accountId,
                                       @Field("project_id") String projectId);

    /**
     * The contacts offered when typing @ in a text field.
     */
    @GET("v1/user/get_metioned_users")
    Observable<List<Contact>> getMetionedUsers(@Query("access_token") String token,
                                               @Query("keywords") String search);

    /**
     * project_id gives the organisation context for the card. Passing null omits it from the
     * query.
     */
    @GET("v1/user/get_user_card")
    Observable<ContactCard> getUserCard(@Query("access_token") String token,
                                        @Query("account_id") String accountId,
                                        @Query("project_id") String projectId);

    /**
     * remark travels as a form field with the request. The answer is an AddFriendResult object
     * rather than a Boolean, so callers read the outcome from its fields.
     */
    @FormUrlEncoded
    @POST("v1/user/add_friend")
    Observable<AddFriendResult> addFriend(@Field("access_token") String token,
                                          @Field("account_id") String accountId,
                                          @Field("remark") String remark);

    /**
     * The account with this e-mail address or mobile phone.
     */
    @GET("v1/user/get_account_by_phone")
    Observable<Contact> getAccountByphone(@Query("access_token") String token,
                                          @Query("account") String identifier);

    /**
     * status is a primitive int, so it is always in the form, zero included. Each number's meaning
     * is fixed between the server and the callers.
     */
    @FormUrlEncoded
    @POST("v1/user/update_friend_status")
    Observable<Boolean> updateFriendStatus(@Field("access_token") String token,
                                           @Field("account_id") String accountId,
                                           @Field("status") int status);

    /**
     * Declares Void like ignoreCommend, so success shows only as the absence of an error.
     */
    @FormUrlEncoded
    @POST("v1/user/remove_friend")
    Observable<Void> removeFriend(@Field("access_token") String token,
                                  @Field("account_id") String accountId);

    /**
     * is_shield is a primitive boolean posted as true or false, so this one call both sets and
     * clears the shield.
     */
    @FormUrlEncoded
    @POST("v1/user/shield_friend")
    Observable<Boolean> shieldFriend(@Field("access_token") String token,
                                     @Field("account_id") String accountId,
                                     @Field("is_shield") boolean isShield);

    /**
     * Collaborators outside the organisation (people from other organisations working in it).
     */
    @GET("v1/user/get_other_collaborators")
    Observable<ContactStamp> getOtherCollaborators(@Query("access_token") String token,
                                                   @Query("project_id") String projectId,
                                                   @Query("last_id") String lastAccountId,
                                                   @Query("pageindex") int pageIndex,
                                                   @Query("pagesize") int pageSize);

    /**
     * The users a member field of a worksheet may choose, narrowed to the appointed accounts,
     * departments and organisation roles.
     */
    @GET("v1/user/get_user_by_app_worksheet")
    Observable<List<Contact>> getUserByAppWorkSheet(@Query("access_token") String token,
                                                    @Query("project_id") String projectId,
                                                    @Query("pageindex") int pageIndex,
                                                    @Query("pagesize") int pageSize,
                                                    @Query("worksheet_id") String worksheetId,
                                                    @Query("worksheet_control_id") String worksheetControlId,
                                                    @Query("keywords") String keywords,
                                                    @Query("appointed_accountids") List<String> appointedAccountIds,
                                                    @Query("appointed_departmentids") List<String> appointedDepartmentIds,
                                                    @Query("appointed_organizeids") List<String> appointedOrganizeIds);

    /**
     * The same query as getUserByAppWorkSheet as a JSON body (GetUserByAppWorkSheetParam).
     */
    @POST("v1/user/get_user_by_app_worksheet")
    Observable<List<Contact>> getUserByAppWorkSheetPost(@Query("access_token") String token,
                                                        @Body RequestBody body);

    /**
     * Reads by any account_id, not only the signed-in user's, and answers an AccountCertInfo.
     */
    @GET("v1/user/check_account_secured")
    Observable<AccountCertInfo> checkAccountSecured(@Query("access_token") String token,
                                                    @Query("account_id") String accountId);

    /**
     * JSON body {"account_ids": [...]}.
     */
    @POST("v1/user/get_personal_status_by_ids")
    Observable<List<AccountStatusInfo>> getPersonalStatusByIds(@Query("access_token") String token,
                                                               @Body RequestBody body);

    /**
     * Takes only the token, so it reads the caller's own status. getPersonalStatusByIds covers
     * other accounts.
     */
    @GET("v1/user/get_my_personal_status")
    Observable<MyPersonalStatusData> getMyPersonalStatus(@Query("access_token") String token);

    /**
     * args holds status_id and access_token.
     */
    @FormUrlEncoded
    @POST("v1/user/cancel_personal_status")
    Observable<Boolean> cancelPersonalStatus(@FieldMap Map<String, String> args);

    /**
     * Sends the AccountStatusInfo object itself as the body, serialised by the Retrofit converter,
     * rather than a form or a prebuilt RequestBody. cancelPersonalStatus, by contrast, posts form
     * fields.
     */
    @POST("v1/user/set_personal_status")
    Observable<Boolean> setPersonalStatus(@Query("access_token") String token,
                                          @Body AccountStatusInfo statusInfo);
}
