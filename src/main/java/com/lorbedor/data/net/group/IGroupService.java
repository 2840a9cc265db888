package com.lorbedor.data.net.group;

import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for chat groups: the user's groups, a group's detail and members, and a new
 * group for a chat.
 */
public interface IGroupService {

    /**
     * The groups the user is in.
     */
    @GET("v1/group/get_my_groups")
    Observable<List<Group>> getMyGroups(@Query("access_token") String token);

    @GET("v1/group/get_group_detail")
    Observable<GroupDetail> getGroupDetail(@Query("access_token") String token,
                                           @Query("group_id") String groupId);

    /**
     * pageindex / pagesize -1: every member.
     */
    @GET("v1/group/get_group_members")
    Observable<List<GroupMember>> getGroupMembers(@Query("access_token") String token,
                                                  @Query("group_id") String groupId,
                                                  @Query("keywords") String keywords,
                                                  @Query("pageindex") int pageIndex,
                                                  @Query("pagesize") int pageSize);

    /**
     * A group of the user and the given accounts (comma separated), named after its members.
     */
    @FormUrlEncoded
    @POST("v1/group/create_chat_group")
    Observable<GroupDetail> createChatGroup(@Field("access_token") String token,
                                            @Field("account_ids") String accountIds);

    /**
     * A group named name; projectId: the organisation of an organisation group, empty for a
     * personal group. The creator is its first administrator.
     */
    @FormUrlEncoded
    @POST("v1/group/create_group")
    Observable<GroupDetail> createGroup(@Field("access_token") String token,
                                        @Field("group_name") String groupName,
                                        @Field("about") String about,
                                        @Field("project_id") String projectId,
                                        @Field("account_ids") String accountIds,
                                        @Field("is_approval") boolean isApproval);

    /**
     * The groups of an organisation the user may see.
     */
    @GET("v1/group/get_project_groups")
    Observable<List<Group>> getProjectGroups(@Query("access_token") String token,
                                             @Query("project_id") String projectId);

    /**
     * The users asking to join (administrators only).
     */
    @GET("v1/group/get_group_unaudited_members")
    Observable<List<GroupMember>> getGroupUnauditedMembers(@Query("access_token") String token,
                                                           @Query("group_id") String groupId);

    @FormUrlEncoded
    @POST("v1/group/pass_join_group")
    Observable<Boolean> passJoinGroup(@Field("access_token") String token,
                                      @Field("group_id") String groupId,
                                      @Field("account_id") String accountId);

    @FormUrlEncoded
    @POST("v1/group/refuse_join_group")
    Observable<Boolean> refuseJoinGroup(@Field("access_token") String token,
                                        @Field("group_id") String groupId,
                                        @Field("account_id") String accountId);

    /**
     * 1: the user is a member now; 2: the request waits for an administrator.
     */
    @FormUrlEncoded
    @POST("v1/group/apply_join_group")
    Observable<Integer> applyJoinGroup(@Field("access_token") String token,
                                       @Field("group_id") String groupId);

    @FormUrlEncoded
    @POST("v1/group/remove_group_member")
    Observable<Boolean> removeGroupMember(@Field("access_token") String token,
                                          @Field("group_id") String groupId,
                                          @Field("account_id") String accountId);

    @FormUrlEncoded
    @POST("v1/group/set_group_admin")
    Observable<Boolean> setGroupAdmin(@Field("access_token") String token,
                                      @Field("group_id") String groupId,
                                      @Field("account_id") String accountId,
                                      @Field("is_admin") boolean isAdmin);

    @FormUrlEncoded
    @POST("v1/group/exit_group")
    Observable<Boolean> exitGroup(@Field("access_token") String token,
                                  @Field("group_id") String groupId);

    /**
     * Dissolves the group (administrators only).
     */
    @FormUrlEncoded
    @POST("v1/group/close_group")
    Observable<Boolean> closeGroup(@Field("access_token") String token,
                                   @Field("group_id") String groupId);

    /**
     * Renames the group, changes its description or whether joining needs approval (null: keep).
     */
    @FormUrlEncoded
    @POST("v1/group/update_group")
    Observable<Boolean> updateGroup(@Field("access_token") String token,
                                    @Field("group_id") String groupId,
                                    @Field("group_name") String groupName,
                                    @Field("about") String about,
                                    @Field("is_approval") Boolean isApproval);
}
