/*
 * Declares the Retrofit contract for discussion threads attached to a source: listing them by
 * page, fetching one discussion's replies, posting, removing, and listing a source's attachments.
 * Each method maps to one HTTP request built from its annotations, and paths resolve against the
 * base URL of the Retrofit instance that creates the implementation. Each returns an RxJava
 * Observable of the decoded model. Every call takes the access token first, in the query string
 * for GETs and in the form body for POSTs, and no call depends on another having run first.
 */
package com.lorbedor.data.net.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.data.model.net.discussion.DiscussionData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IDiscussionService {

    /**
     * Query values are appended to the URL in declaration order, and any passed as null is
     * dropped, so a null version leaves that key out entirely. Ints and booleans go out in their
     * string forms, e.g. isFoucs=true and pageIndex=1. The key SourceType starts with a capital S
     * here.
     */
    @GET("v1/discussion/GetDiscussions")
    @Headers("Accept: application/json")
    Observable<DiscussionData> getDiscussions(@Query("access_token") String access_token,
                                              @Query("sourceId") String sourceId,
                                              @Query("SourceType") int sourceType,
                                              @Query("pageIndex") int pageIndex,
                                              @Query("pageSize") int pageSize,
                                              @Query("isFoucs") boolean isFoucs,
                                              @Query("version") String version);

    /**
     * Hits the same endpoint as getDiscussions with the same seven keys plus instanceId and
     * workId. Passing null for both yields exactly the request getDiscussions builds, because null
     * query values are skipped.
     */
    @GET("v1/discussion/GetDiscussions")
    @Headers("Accept: application/json")
    Observable<DiscussionData> getDiscussionsFromWorkFlow(@Query("access_token") String access_token,
                                              @Query("sourceId") String sourceId,
                                              @Query("SourceType") int sourceType,
                                              @Query("pageIndex") int pageIndex,
                                              @Query("pageSize") int pageSize,
                                              @Query("isFoucs") boolean isFoucs,
                                              @Query("version") String version,
                                              @Query("instanceId") String instanceId,
                                              @Query("workId") String workId);

    /**
     * The sourceId argument is sent under the query key discussionId, so it must carry the id of
     * the discussion whose replies are wanted, not a source id.
     */
    @GET("v1/discussion/GetDiscussionMsg")
    @Headers("Accept: application/json")
    Observable<Discussion> getReplyDiscussions(@Query("access_token") String access_token,
                                                @Query("discussionId") String sourceId,
                                                @Query("SourceType") int sourceType);

    @FormUrlEncoded
    @POST("V1/Discussion/AddDiscussion")
    @Headers("Accept: application/json")
    Observable<Discussion> addDiscussion(@Field("access_token") String accessToken,
                                         @Field("sourceId") String sourceId,
                                         @Field("sourceType") int sourceType,
                                         @Field("message") String message,
                                         @Field("replyId") String replyId,
                                         @Field("attachments") String attachments,
                                         @Field("knowledgeAtts") String knowledgeAtts,
                                         @Field("appId") String appId,
                                         @Field("location") String location);


    /**
     * Overload of the call above that adds an ExtendsId field to the same request; Java picks
     * between the two by argument count, ten versus nine.
     */
    @FormUrlEncoded
    @POST("V1/Discussion/AddDiscussion")
    @Headers("Accept: application/json")
    Observable<Discussion> addDiscussion(@Field("access_token") String accessToken,
                                         @Field("sourceId") String sourceId,
                                         @Field("sourceType") int sourceType,
                                         @Field("message") String message,
                                         @Field("replyId") String replyId,
                                         @Field("attachments") String attachments,
                                         @Field("knowledgeAtts") String knowledgeAtts,
                                         @Field("appId") String appId,
                                         @Field("location") String location,
                                         @Field("ExtendsId") String extendsId);

    /**
     * sourceType comes before discussionId here, the reverse of the id-then-type order in
     * addDiscussion. The String and int types differ, so swapped arguments fail to compile rather
     * than sending wrong values.
     */
    @FormUrlEncoded
    @POST("V1/Discussion/RemoveDiscussion")
    @Headers("Accept: application/json")
    Observable<Boolean> removeDiscussion(@Field("access_token") String accessToken,
                                         @Field("sourceType") int sourceType,
                                         @Field("discussionId") String discussionId);

    /**
     * Same paging and version keys as getDiscussions, but the type key is sourceType in lower
     * case. It emits the attachment list directly rather than a wrapper object.
     */
    @GET("v1/discussion/GetSourceAtts")
    @Headers("Accept: application/json")
    Observable<List<DiscussionAttachment>> getDiscussionAttachments(@Query("access_token") String access_token,
                                                                         @Query("sourceType") int sourceType,
                                                                         @Query("sourceId") String sourceId,
                                                                         @Query("pageIndex") int pageIndex,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("version") String version);
}
