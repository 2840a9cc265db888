/*
 * Declares the Retrofit contract for the inbox: one paged GET per message category, each emitting
 * an RxJava Observable of a List of that category's model. The categories are posts, system,
 * tasks, calendar, workflow, Hr and worksheet. A form POST marks an inbox entry as favourite or
 * not. The category calls share filters for load type, unread, favourite, page index and page
 * size, but endpoints spell the query keys differently, so the annotation strings, not the Java
 * names, define each request. No call relies on another having run.
 */
package com.lorbedor.data.net.message;

import com.lorbedor.data.model.local.message.MessageExamine;
import com.lorbedor.data.model.local.message.MessagePost;
import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.data.model.local.message.MessageSystem;
import com.lorbedor.data.model.local.message.MessageTask;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.model.local.message.MessageWorksheet;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IMessageService {

    /**
     * Worked example: getInboxPostMessage(token, 1, true, false, null, 2, 20) requests
     * v1/message/get_inbox_post_message?access_token=token&inbox_load_type=1&is_unread=true&is_favorite=false&pageindex=2&pagesize=20.
     * Query values are appended in declaration order, and the null keywords is skipped.
     */
    @GET("v1/message/get_inbox_post_message")
    Observable<List<MessagePost>> getInboxPostMessage(@Query("access_token") String access_token,
                                                      @Query("inbox_load_type") int inbox_load_type,
                                                      @Query("is_unread") boolean is_unread,
                                                      @Query("is_favorite") boolean is_favorite,
                                                      @Query("keywords") String keywords,
                                                      @Query("pageindex") int pageindex,
                                                      @Query("pagesize") int pagesize);

    /**
     * Uses the same lower-case snake_case keys and parameter order as the post inbox and emits
     * MessageSystem items.
     */
    @GET("v1/message/get_inbox_system_message")
    Observable<List<MessageSystem>> getInboxSystemMessage(@Query("access_token") String access_token,
                                                          @Query("inbox_load_type") int inbox_load_type,
                                                          @Query("is_unread") boolean is_unread,
                                                          @Query("is_favorite") boolean is_favorite,
                                                          @Query("keywords") String keywords,
                                                          @Query("pageindex") int pageindex,
                                                          @Query("pagesize") int pagesize);

    /**
     * Posts inbox_id and the new is_favorite flag as form fields. The Void result carries no data,
     * so callers learn only success or failure and must update any favourite state they display
     * themselves.
     */
    @FormUrlEncoded
    @POST("v1/message/update_inbox_message_favorite")
    Observable<Void> updateInboxMessageFavorite(@Field("access_token") String accessToken,
                                                @Field("inbox_id") String inbox_id,
                                                @Field("is_favorite") boolean is_favorite);

    /**
     * Matches the post inbox with one extra version key after pagesize. A null version drops it,
     * making the query shape the same as the other snake_case calls.
     */
    @GET("v1/message/get_inbox_task_message")
    Observable<List<MessageTask>> getInboxTaskMessage(@Query("access_token") String access_token,
                                                      @Query("inbox_load_type") int inbox_load_type,
                                                      @Query("is_unread") boolean is_unread,
                                                      @Query("is_favorite") boolean is_favorite,
                                                      @Query("keywords") String keywords,
                                                      @Query("pageindex") int pageindex,
                                                      @Query("pagesize") int pagesize,
                                                      @Query("version") String version);

    /**
     * Uses camelCase keys, pageIndex, inboxLoadType, isFavorite and isUnread, and puts paging
     * first and isFavorite before isUnread, unlike its siblings. Since both flags are booleans,
     * swapping them compiles silently.
     */
    @GET("v1/message/Get_Inbox_Calendar_Message")
    Observable<List<MessageSchedule>> getInboxScheduleMessage(@Query("access_token") String access_token,
                                                              @Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("inboxLoadType") int inboxLoadType,
                                                              @Query("isFavorite") boolean isFavorite,
                                                              @Query("isUnread") boolean isUnread,
                                                              @Query("version") String version);

    /**
     * Takes no keywords, sends Accept: application/json, and adds start_time and end_time after
     * paging. Those values go out exactly as given, so the caller must format them. A null for
     * either drops that bound from the query.
     */
    @GET("V1/Message/Get_Inbox_WorkFlow_Message")
    @Headers("Accept: application/json")
    Observable<List<MessageWorkflow>> getInboxWorkflow(@Query("access_token") String access_token,
                                                       @Query("is_unread") boolean isUnread,
                                                       @Query("is_favorite") boolean isFavorite,
                                                       @Query("inbox_load_type") int inboxLoadType,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("start_time") String startTime,
                                                       @Query("end_time") String endTime);

    /**
     * Same keys and positional order as the post inbox, emitting MessageExamine items from the Hr
     * message path.
     */
    @GET("v1/message/Get_Inbox_Hr_Message")
    Observable<List<MessageExamine>> getInboxExamineMessage(@Query("access_token") String access_token,
                                                            @Query("inbox_load_type") int inbox_load_type,
                                                            @Query("is_unread") boolean is_unread,
                                                            @Query("is_favorite") boolean is_favorite,
                                                            @Query("keywords") String keywords,
                                                            @Query("pageindex") int pageindex,
                                                            @Query("pagesize") int pagesize);

    /**
     * Matches getInboxWorkflow except that creator_id sits between pageSize and start_time. Code
     * written for the workflow call's positions would shift the time range by one argument, and
     * the compiler would not object because all three are Strings.
     */
    @GET("V1/Message/Get_Inbox_Worksheet_Message")
    @Headers("Accept: application/json")
    Observable<List<MessageWorksheet>> getInboxWorksheet(@Query("access_token") String access_token,
                                                         @Query("is_unread") boolean isUnread,
                                                         @Query("is_favorite") boolean isFavorite,
                                                         @Query("inbox_load_type") int inboxLoadType,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("creator_id") String creatorId,
                                                         @Query("start_time") String startTime,
                                                         @Query("end_time") String endTime);


}
