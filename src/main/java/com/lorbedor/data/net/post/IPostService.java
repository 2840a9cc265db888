/*
 * Declares the feed's HTTP calls. Reads are GETs with access_token and filters in the query
 * string. Unlike the other services, writes post access_token as a form field in the body next to
 * the data. Paged lists take a max_id and pagesize and return PostData, except getReplyByMePosts,
 * which pages by a last_id string and returns PostRepliedByMeData. Create calls answer with the
 * new Post. Replies, likes, favourites, votes and deletions answer with Void, so only success or
 * failure reaches the caller.
 */
package com.lorbedor.data.net.post;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostData;
import com.lorbedor.data.model.net.post.PostRepliedByMeData;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.data.model.net.post.PostSelectableRange;
import com.lorbedor.data.model.net.post.PostTagData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for posts (the colleague feed): lists, sending posts, votes and replies, likes
 * and favourites. Lists page backwards by max_id (the auto_id of the oldest post shown; 0 starts
 * from the newest). A post's range is group_ids (groups) and project_ids (organisations whose
 * colleagues all see it); location is a place as JSON.
 */
public interface IPostService {

    /**
     * maxId, filterType, pageSize and postType are primitives and are always sent. Any String
     * argument left null, such as keywords, group_id, begintime or endtime, is dropped from the
     * query, which is how an unused filter is expressed.
     */
    @GET("v1/post/get_all_posts")
    Observable<PostData> getAllPosts(@Query("access_token") String token,
                                     @Query("project_id") String projectId,
                                     @Query("filter_type") int filterType,
                                     @Query("keywords") String keywords,
                                     @Query("group_id") String groupId,
                                     @Query("max_id") long maxId,
                                     @Query("pagesize") int pageSize,
                                     @Query("post_type") int postType,
                                     @Query("begintime") String beginTime,
                                     @Query("endtime") String endTime);

    /**
     * The organisations and groups posts can go to (is_send_range) or be filtered by.
     */
    @GET("v1/post/get_post_select_groups")
    Observable<PostSelectableRange> getPostSelectGroups(@Query("access_token") String token,
                                                        @Query("is_send_range") boolean isSendRange);

    @FormUrlEncoded
    @POST("v1/post/add_post")
    Observable<Post> sendPost(@Field("access_token") String token,
                              @Field("content") String content,
                              @Field("group_ids") String groupId,
                              @Field("link_title") String title,
                              @Field("post_type") int category,
                              @Field("project_ids") String visibleRange,
                              @Field("link_url") String startAtRange,
                              @Field("location") String tags,
                              @Field("knowledge_attachments") String sharings,
                              @Field("attachments") String attachments);

    /**
     * A post made from a comment: the comment on source_id (a task, project, schedule, worksheet
     * or record, named source_name) of app app_id (1 task, 2 project, 3 schedule, 4 worksheet,
     * 5 record).
     */
    @FormUrlEncoded
    @POST("v1/post/comment_to_post")
    Observable<Post> comment2Post(@Field("access_token") String token,
                                  @Field("group_ids") String accountId,
                                  @Field("project_ids") String groupId,
                                  @Field("content") String title,
                                  @Field("post_type") int category,
                                  @Field("source_name") String mentions,
                                  @Field("link_title") String scope,
                                  @Field("location") String tags,
                                  @Field("link_url") String recordRef,
                                  @Field("attachments") String attachments,
                                  @Field("app_id") int apiData,
                                  @Field("source_id") String relationId,
                                  @Field("knowledge_attachments") String relationData);

    /**
     * Sends the typed text as keywords and receives matching categories as one PostTagData.
     */
    @GET("v1/post/get_common_categories")
    Observable<PostTagData> getCommonCategories(@Query("access_token") String token,
                                                @Query("keywords") String content);

    /**
     * Fetches a single post by post_id; the reply list comes separately from getPostReply.
     */
    @GET("v1/post/get_post_detail")
    Observable<Post> getPostDetail(@Query("access_token") String token,
                                   @Query("post_id") String postId);

    /**
     * Returns all replies of the post in one list; there are no paging keys here.
     */
    @GET("v1/post/get_post_reply")
    Observable<List<PostReply>> getPostReply(@Query("access_token") String token,
                                             @Query("post_id") String postId);

    /**
     * The same rule as sendPost applies: the key, not the parameter name, decides what each value
     * is. The fifth argument is reply_id, the sixth attachments, the seventh is_repost (a boxed
     * Boolean omitted when null), then location, group_ids, project_ids and knowledge_attachments.
     */
    @FormUrlEncoded
    @POST("v1/post/add_post_reply")
    Observable<Void> addPostReply(@Field("access_token") String token,
                                  @Field("post_id") String postId,
                                  @Field("content") String content,
                                  @Field("reply_type") int postReplyCategory,
                                  @Field("reply_id") String originalUserName,
                                  @Field("attachments") String originalString,
                                  @Field("is_repost") Boolean originalPost,
                                  @Field("location") String visibleRange,
                                  @Field("group_ids") String startAtRange,
                                  @Field("project_ids") String mentions,
                                  @Field("knowledge_attachments") String replyContent);

    /**
     * One endpoint serves both directions. isLike is a primitive, so "true" or "false" is always
     * posted: true likes the post and false withdraws the like.
     */
    @FormUrlEncoded
    @POST("v1/post/update_like_post")
    Observable<Void> updateLikeOrCancelLikePost(@Field("access_token") String token,
                                                @Field("post_id") String postId,
                                                @Field("is_like") boolean isLike);

    /**
     * Works like updateLikeOrCancelLikePost: is_collect true saves the post to favourites and
     * false removes it.
     */
    @FormUrlEncoded
    @POST("v1/post/update_collect_post")
    Observable<Void> updateCollectOrCancelCollectPost(@Field("access_token") String token,
                                                      @Field("post_id") String postId,
                                                      @Field("is_collect") boolean isCollect);

    /**
     * options and option_pics are "[Option]"-separated lists in the same order; available_number:
     * how many options a voter may pick.
     */
    @FormUrlEncoded
    @POST("v1/post/add_vote_post")
    Observable<Post> sendVotePost(@Field("access_token") String token,
                                  @Field("group_ids") String accountId,
                                  @Field("project_ids") String groupId,
                                  @Field("content") String title,
                                  @Field("post_type") int category,
                                  @Field("deadline") String voteDescription,
                                  @Field("is_anonymous") boolean voteSet,
                                  @Field("options") String voteOptions,
                                  @Field("available_number") int maxSelections,
                                  @Field("location") String tags,
                                  @Field("option_pics") String attachments);

    /**
     * cast_options: the indexes of the picked options, comma separated.
     */
    @FormUrlEncoded
    @POST("v1/post/add_cast_options")
    Observable<Void> addCastOptions(@Field("access_token") String token,
                                    @Field("post_id") String postId,
                                    @Field("cast_options") String castOptions);

    /**
     * Has the same query keys as getGroupPosts, so only the path tells the two lists apart.
     */
    @GET("v1/post/get_tag_posts")
    Observable<PostData> getTagPosts(@Query("access_token") String token,
                                     @Query("tag") String tag,
                                     @Query("group_id") String groupId,
                                     @Query("max_id") long maxId,
                                     @Query("pagesize") int pageSize);

    /**
     * Same parameters as getTagPosts but a different endpoint; tag and group_id are each omitted
     * when null.
     */
    @GET("v1/post/get_group_posts")
    Observable<PostData> getGroupPosts(@Query("access_token") String token,
                                       @Query("tag") String tag,
                                       @Query("group_id") String groupId,
                                       @Query("max_id") long maxId,
                                       @Query("pagesize") int pageSize);

    /**
     * Lists the posts of the account given by account_id, paging by max_id just like the other
     * post lists.
     */
    @GET("v1/post/get_user_posts")
    Observable<PostData> getUserPosts(@Query("access_token") String token,
                                      @Query("account_id") String accountId,
                                      @Query("max_id") long maxId,
                                      @Query("pagesize") int pageSize);

    /**
     * Pages by last_id, a String, instead of a numeric max_id. When it is null the key is omitted
     * from the query.
     */
    @GET("v1/post/get_reply_by_me_posts")
    Observable<PostRepliedByMeData> getReplyByMePosts(@Query("access_token") String token,
                                                      @Query("project_id") String projectId,
                                                      @Query("last_id") String lastId,
                                                      @Query("pagesize") int pageSize);

    /**
     * Sends post_id in the form body alongside the token; nothing is returned on success.
     */
    @FormUrlEncoded
    @POST("v1/post/delete_post")
    Observable<Void> deletePost(@Field("access_token") String token,
                                @Field("post_id") String postId);

    /**
     * A reply is addressed by the pair post_id and reply_id, so both must be supplied.
     */
    @FormUrlEncoded
    @POST("v1/post/delete_post_reply")
    Observable<Void> deletePostReply(@Field("access_token") String token,
                                     @Field("post_id") String postId,
                                     @Field("reply_id") String replyId);

    /**
     * The knowledge root of the user's files in the feed.
     */
    @GET("v1/post/get_user_exit_root")
    Observable<Node> getUserExitRoot(@Query("access_token") String token,
                                     @Query("account_id") String accountId);

    /**
     * Fetches one reply, chosen by both post_id and message_id, as a single PostReply instead of a
     * list.
     */
    @GET("v1/post/get_post_reply_message")
    Observable<PostReply> getPostReplyMessage(@Query("access_token") String token,
                                              @Query("post_id") String postId,
                                              @Query("message_id") String messageId);
}
