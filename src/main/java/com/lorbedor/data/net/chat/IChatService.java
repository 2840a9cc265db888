package com.lorbedor.data.net.chat;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.chat.SessionMsgCount;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the chat's HTTP side (messages themselves travel over the chat socket):
 * the session list and the push diagnostics of this device.
 */
public interface IChatService {

    /**
     * The user's chat sessions, most recent first, one page at a time (pageindex from 1).
     */
    @GET("v1/webchat/get_chat_list")
    Observable<List<Session>> getChatList(@Query("access_token") String token,
                                          @Query("pageindex") int pageIndex,
                                          @Query("pagesize") int pageSize);

    /**
     * What the server knows about this account's push device.
     */
    @GET("v1/webchat/get_debug_info")
    Observable<DebugInfoData> getDebugInfo(@Query("access_token") String token);

    /**
     * Messages of a chat (session_type 1 with a user, 2 a group) next to since_time (empty: the
     * newest): is_after picks later or earlier ones, keywords narrows them, at most size.
     */
    @GET("v1/webchat/get_user_or_group_message")
    Observable<List<SessionMsgEntity>> getUserOrGroupMessage(@Query("access_token") String token,
                                                             @Query("session_type") int sessionType,
                                                             @Query("session_id") String sessionId,
                                                             @Query("since_time") String sinceTime,
                                                             @Query("is_after") boolean isAfter,
                                                             @Query("keywords") String keywords,
                                                             @Query("size") int size);

    /**
     * Page pageindex (from 1) of the messages before / after since_time.
     */
    @GET("v1/webchat/get_user_or_group_message_by_page")
    Observable<List<SessionMsgEntity>> getUserOrGroupMessageByPage(@Query("access_token") String token,
                                                                   @Query("session_type") int sessionType,
                                                                   @Query("session_id") String sessionId,
                                                                   @Query("since_time") String sinceTime,
                                                                   @Query("is_after") boolean isAfter,
                                                                   @Query("keywords") String keywords,
                                                                   @Query("pageindex") int pageIndex,
                                                                   @Query("pagesize") int pageSize);

    /**
     * The messages next to msg_id (not including it), earlier or later ones.
     */
    @GET("v1/webchat/get_message_history")
    Observable<List<SessionMsgEntity>> getMessageHistory(@Query("access_token") String token,
                                                         @Query("session_type") int sessionType,
                                                         @Query("session_id") String sessionId,
                                                         @Query("msg_id") String msgId,
                                                         @Query("is_after") boolean isAfter,
                                                         @Query("keywords") String keywords,
                                                         @Query("size") int size);

    /**
     * msg_id with up to size messages around it.
     */
    @GET("v1/webchat/get_message_by_id")
    Observable<List<SessionMsgEntity>> getMessageById(@Query("access_token") String token,
                                                      @Query("session_type") int sessionType,
                                                      @Query("session_id") String sessionId,
                                                      @Query("msg_id") String msgId,
                                                      @Query("size") int size);

    /**
     * The messages from start_id to end_id (null: to the newest), both included.
     */
    @GET("v1/webchat/get_message_in_range")
    Observable<List<SessionMsgEntity>> getMessageInRange(@Query("access_token") String token,
                                                         @Query("session_type") int sessionType,
                                                         @Query("session_id") String sessionId,
                                                         @Query("start_id") String startId,
                                                         @Query("end_id") String endId);

    @GET("v1/webchat/get_message_count")
    Observable<SessionMsgCount> getMessageCount(@Query("access_token") String token,
                                                @Query("session_type") int sessionType,
                                                @Query("session_id") String sessionId);
}
