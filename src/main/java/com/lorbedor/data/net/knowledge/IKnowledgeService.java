package com.lorbedor.data.net.knowledge;

import com.lorbedor.data.model.net.knowledge.KcAccountUsage;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit binding for the knowledge center: files and folders (nodes) of "my files", shared
 * folders (roots) and their members, starred and recent files, and the storage used.
 */
public interface IKnowledgeService {

    @GET("v1/kc/get_node_detail")
    Observable<Node> getNodeDetail(@Query("access_token") String token,
                                   @Query("node_id") String nodeId);

    /**
     * The node a knowledge share link points at.
     */
    @GET("v1/kc/get_node_by_url")
    Observable<Node> getNodeByUrl(@Query("access_token") String token,
                                  @Query("url") String url);

    /**
     * The nodes of a folder; type: the tree it is in (1 my files, 2 a shared folder, 0 either).
     * parent_id null: the top of my files.
     */
    @GET("v1/kc/get_nodes")
    Observable<List<Node>> getNodes(@Query("access_token") String token,
                                    @Query("parent_id") String parentId,
                                    @Query("type") int type,
                                    @Query("keywords") String keywords,
                                    @Query("skip") int skip,
                                    @Query("limit") int limit);

    @GET("v1/kc/get_my_files")
    Observable<List<Node>> getMyFiles(@Query("access_token") String token,
                                      @Query("parent_id") String parentId,
                                      @Query("keywords") String keywords,
                                      @Query("skip") int skip,
                                      @Query("limit") int limit);

    @GET("v1/kc/get_recent_files")
    Observable<List<Node>> getRecentFiles(@Query("access_token") String token,
                                          @Query("keywords") String keywords);

    @GET("v1/kc/get_star_files")
    Observable<List<Node>> getStarFiles(@Query("access_token") String token,
                                        @Query("keywords") String keywords,
                                        @Query("skip") int skip,
                                        @Query("limit") int limit);

    /**
     * Every node inside the folder at a position (node_id: the folder's position or id).
     */
    @GET("v1/kc/get_all_nodes_by_position")
    Observable<List<Node>> getAllNodesByPosition(@Query("access_token") String token,
                                                 @Query("node_id") String nodeId);

    /**
     * A folder (node_type 1) or a file given by its url (node_type 2).
     */
    @FormUrlEncoded
    @POST("v1/kc/add_node")
    Observable<Node> addNode(@Field("access_token") String token,
                             @Field("node_type") int nodeType,
                             @Field("name") String name,
                             @Field("parent_id") String parentId,
                             @Field("root_id") String rootId,
                             @Field("url") String url,
                             @Field("size") long size,
                             @Field("upload_folder_type") String uploadFolderType,
                             @Field("color") int color,
                             @Field("tab_position") int tabPosition);

    @FormUrlEncoded
    @POST("v1/kc/add_link_file")
    Observable<Node> addLinkFile(@Field("access_token") String token,
                                 @Field("link_url") String url,
                                 @Field("name") String name,
                                 @Field("root_id") String rootId,
                                 @Field("parent_id") String parentId);

    @FormUrlEncoded
    @POST("v1/kc/delete_node")
    Observable<Void> deleteNode(@Field("access_token") String token,
                                @Field("node_id") String nodeId);

    @FormUrlEncoded
    @POST("v1/kc/update_node_name")
    Observable<Void> updateNodeName(@Field("access_token") String token,
                                    @Field("node_id") String nodeId,
                                    @Field("name") String name);

    @FormUrlEncoded
    @POST("v1/kc/star_node")
    Observable<Void> starNode(@Field("access_token") String token,
                              @Field("node_id") String nodeId,
                              @Field("is_star") boolean isStar);

    /**
     * move_type: 1 move, 2 copy.
     */
    @FormUrlEncoded
    @POST("v1/kc/move_node")
    Observable<Void> moveNode(@Field("access_token") String token,
                              @Field("node_id") String nodeId,
                              @Field("to_node_id") String toNodeId,
                              @Field("move_type") int moveType);

    @GET("v1/kc/get_root_detail")
    Observable<RootDetail> getRootDetail(@Query("access_token") String token,
                                         @Query("root_id") String rootId);

    /**
     * members: the JSON list of MemberJsonEntity.
     */
    @FormUrlEncoded
    @POST("v1/kc/add_root_member")
    Observable<Void> addRootMember(@Field("access_token") String token,
                                   @Field("root_id") String rootId,
                                   @Field("members") String members);

    @FormUrlEncoded
    @POST("v1/kc/remove_root_member")
    Observable<Void> removeRootMember(@Field("access_token") String token,
                                      @Field("root_id") String rootId,
                                      @Field("member_id") String memberId);

    /**
     * permission: 2 admin, 3 member.
     */
    @FormUrlEncoded
    @POST("v1/kc/update_root_member_auth")
    Observable<Void> updateRootMemberAuth(@Field("access_token") String token,
                                          @Field("root_id") String rootId,
                                          @Field("member_id") String memberId,
                                          @Field("permission") int permission);

    /**
     * status 1: invite again.
     */
    @FormUrlEncoded
    @POST("v1/kc/update_root_member_status")
    Observable<Void> updateRootMemberStatus(@Field("access_token") String token,
                                            @Field("root_id") String rootId,
                                            @Field("member_id") String memberId,
                                            @Field("status") int status);

    @FormUrlEncoded
    @POST("v1/kc/update_root_owner")
    Observable<Void> updateRootOwner(@Field("access_token") String token,
                                     @Field("root_id") String rootId,
                                     @Field("member_id") String memberId);

    /**
     * Storage used and allowed for an organisation (type 9: attachments of posts and records).
     */
    @GET("v1/kc/get_account_usage")
    Observable<KcAccountUsage> getAccountUsage(@Query("access_token") String token,
                                               @Query("project_id") String projectId,
                                               @Query("type") int type);

    /**
     * The shared folders (roots) of an organisation the user is a member of; project_id empty: the
     * personal ones (no organisation).
     */
    @GET("v1/kc/get_roots")
    Observable<List<ShareFolder>> getRoots(@Query("access_token") String token,
                                           @Query("project_id") String projectId);

    /**
     * A new shared folder of the organisation (empty: personal) with the user as owner and the
     * given members (JSON list of MemberJsonEntity).
     */
    @FormUrlEncoded
    @POST("v1/kc/add_root")
    Observable<ShareFolder> addRoot(@Field("access_token") String token,
                                    @Field("root_name") String rootName,
                                    @Field("project_id") String projectId,
                                    @Field("members") String members);

    /**
     * Any whole URL, read as it comes (the reverse geocoding of a place).
     */
    @GET
    Observable<ResponseBody> getUrl(@Url String url);
}
