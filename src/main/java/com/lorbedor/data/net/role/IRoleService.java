/*
 * Declares the role calls as a Retrofit interface. Each method sends the access token first, under
 * access_token, and with Retrofit's RxJava adapter the request is made when the returned
 * Observable is subscribed. Lookups are GETs whose arguments become query parameters. Changes are
 * form-encoded POSTs that answer a Boolean.
 */
package com.lorbedor.data.net.role;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetMember;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the roles of an entity (an app or worksheet, entityType) and their members:
 * the roles, a role's permissions and users, adding and removing users, and join requests.
 */
public interface IRoleService {

    /**
     * entityType comes before entityId here but after it in getRolePermissions. Since one is an
     * int and the other a String, mixing them up fails to compile, but the arguments must still
     * follow each method's own order.
     */
    @GET("v1/role/get_entity_summary_role")
    Observable<ArrayList<SummaryRole>> getEntitySummaryRole(@Query("access_token") String token,
                                                            @Query("entityType") int entityType,
                                                            @Query("entityId") String entityId);

    /**
     * Answers the role's permissions as a plain list of integer codes rather than as a model.
     */
    @GET("v1/role/get_role_permissions")
    Observable<ArrayList<Integer>> getRolePermissions(@Query("access_token") String token,
                                                      @Query("entityId") String entityId,
                                                      @Query("roleId") String roleId,
                                                      @Query("entityType") int entityType);

    /**
     * Pages through a role's user ids with pageSize and pageIndex and answers one WorkSheetMember
     * object, not a list. entityId and roleId are both Strings, so swapping them still compiles
     * but asks for the wrong data.
     */
    @GET("v1/role/get_page_user_ids")
    Observable<WorkSheetMember> getPageUserIds(@Query("access_token") String token,
                                               @Query("entityId") String entityId,
                                               @Query("entityType") int entityType,
                                               @Query("roleId") String roleId,
                                               @Query("pageSize") int pageSize,
                                               @Query("pageIndex") int pageIndex);

    /**
     * Uses the same paging as getPageUserIds but answers Contact details. appStart and isSearch
     * are ints and are always sent, while Retrofit leaves a null accountName out of the query.
     */
    @GET("v1/role/get_page_user_detail")
    Observable<ArrayList<Contact>> getPageUserDetail(@Query("access_token") String token,
                                                     @Query("entityType") int entityType,
                                                     @Query("entityId") String entityId,
                                                     @Query("roleId") String roleId,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageIndex") int pageIndex,
                                                     @Query("appStart") int appStart,
                                                     @Query("isSearch") int isSearch,
                                                     @Query("accountName") String accountName);

    /**
     * The accountId argument goes out under the form key accountIds. roleType and autoCreate are
     * primitives, so both are always posted.
     */
    @FormUrlEncoded
    @POST("v1/role/add_user_to_entity_role_batch")
    Observable<Boolean> addUserToEntityRoleBatch(@Field("access_token") String token,
                                                 @Field("accountIds") String accountId,
                                                 @Field("entityId") String entityId,
                                                 @Field("entityType") int entityType,
                                                 @Field("roleType") int roleType,
                                                 @Field("roleId") String roleId,
                                                 @Field("autoCreate") int autoCreate);

    /**
     * Unlike adding, removal sends no entityType: the membership is named by entity, role and
     * account alone.
     */
    @FormUrlEncoded
    @POST("v1/role/remove_user_role_from_entity")
    Observable<Boolean> removeUserRoleFromEntity(@Field("access_token") String token,
                                                 @Field("entityId") String entityId,
                                                 @Field("roleId") String roleId,
                                                 @Field("accountId") String accountId);

    /**
     * Keyed by worksheetId rather than by the entityId and entityType pair that the other calls
     * take.
     */
    @GET("v1/role/get_user_entity_permission")
    Observable<ArrayList<Integer>> getUserEntityPermission(@Query("access_token") String token,
                                                           @Query("accountId") String accountId,
                                                           @Query("worksheetId") String worksheetId);

    /**
     * permission travels as a single String, while the permission reads answer lists of Integer,
     * so the caller has to turn codes into that string before calling.
     */
    @FormUrlEncoded
    @POST("v1/role/edit_role_permission")
    Observable<Boolean> editRolePermission(@Field("access_token") String token,
                                           @Field("entityId") String entityId,
                                           @Field("roleId") String roleId,
                                           @Field("accountId") String accountId,
                                           @Field("permission") String permission);

    /**
     * Posts the same four identifiers as removeUserRoleFromEntity and no status value, so only the
     * path tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("v1/role/edit_user_role_status")
    Observable<Boolean> editUserRoleStatus(@Field("access_token") String token,
                                           @Field("entityId") String entityId,
                                           @Field("roleId") String roleId,
                                           @Field("accountId") String accountId);

    /**
     * Takes no roleId, only the entity and the account.
     */
    @FormUrlEncoded
    @POST("v1/role/refuse_join_worksheet")
    Observable<Boolean> refuseJoinWorksheet(@Field("access_token") String token,
                                            @Field("entityId") String entityId,
                                            @Field("accountId") String accountId);
}
