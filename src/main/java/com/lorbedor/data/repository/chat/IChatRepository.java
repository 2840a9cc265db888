/*
 * Declares the chat reads as Rx Observables: session lists, debug data, group files and several
 * ways of fetching messages. Callers never pass a token, and the message calls are keyed by
 * sessionType and sessionId.
 */
package com.lorbedor.data.repository.chat;

import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.chat.SessionMsgCount;

import java.util.List;

import rx.Observable;

/**
 * The chat's data on the server. The implementation adds the current token.
 */
public interface IChatRepository {

    Observable<List<Session>> getChatList(int pageIndex, int pageSize);

    Observable<DebugInfoData> getDebugInfo();

    /**
     * The files sent in a group between the two times (null: no bound), attachmentType -1: all.
     */
    Observable<List<ChatFileEntity>> getGroupFiles(String groupId, String sinceTime, String endTime, int attachmentType, int pageIndex, int pageSize);

    /**
     * Anchors on sinceTime; getMessageHistory takes a msgId in that place instead.
     */
    Observable<List<SessionMsgEntity>> getUserOrGroupMessage(int sessionType, String sessionId, String sinceTime, boolean isAfter, String keywords, int size);

    /**
     * Same arguments as getUserOrGroupMessage, with size replaced by pageIndex and pageSize.
     */
    Observable<List<SessionMsgEntity>> getUserOrGroupMessageByPage(int sessionType, String sessionId, String sinceTime, boolean isAfter, String keywords,
                                                                   int pageIndex, int pageSize);

    Observable<List<SessionMsgEntity>> getMessageHistory(int sessionType, String sessionId, String msgId, boolean isAfter, String keywords, int size);

    Observable<List<SessionMsgEntity>> getMessageById(int sessionType, String sessionId, String msgId, int size);

    /**
     * Bounded by two message ids rather than by a count.
     */
    Observable<List<SessionMsgEntity>> getMessageInRange(int sessionType, String sessionId, String startId, String endId);

    /**
     * Returns one SessionMsgCount for the session instead of a list.
     */
    Observable<SessionMsgCount> getMessageCount(int sessionType, String sessionId);
}
