/*
 * Declares the local-storage contract for chat: the session list, with unread counts, drafts,
 * pinning, muting, renames and sync status, and the messages stored for each session. Some methods
 * wrap their result in an Observable, while others return a value or nothing directly, so their
 * result is in hand when the call returns. updateValue is the one generic method, taking an array
 * of DBFlow SQLOperator values and a varargs list of conditions for any BaseModel subclass.
 */
package com.lorbedor.data.cache.source.chat;

import com.lorbedor.data.model.local.chat.MessageCount;
import com.lorbedor.data.model.local.chat.NewWithDrawGroupMessageEntity;
import com.lorbedor.data.model.local.chat.NewWithdrawUserMessageEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionSocketGroupMessageEntity;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import rx.Observable;

public interface IChatDataSource {
    void insertSession(Session session);
    
    Observable<List<Session>> updateChatList(List<Session> sessionList);
    Observable<List<Session>> updateOffsetChatList(List<Session> sessionList);

    Observable<Session> getSession(String sessionId);

    Observable<List<Session>> getChatList(int offset);

    Observable<List<Session>> searchChatList(String searchString);

    Observable<List<Session>> searchChatListByByPagination(String searchString, int offSet, int pageIndex);

    boolean updateDraft(String sessionId, String draftContent);

    /**
     * The overload below adds an explicit unreadCount; this one takes no count at all.
     */
    boolean addUnReadCount(String sessionId, boolean isAtNotice, boolean isAllNotice);

    boolean addUnReadCount(String sessionId, boolean isAtNotice, boolean isAllNotice, int unreadCount);

    boolean clearUnReadCount(String sessionId);

    Observable<Boolean> clearAllUnReadCount();

    void updateSession(SessionSocketGroupMessageEntity messageEntity);

    void updateSessionMsgTime(String sessionId, String startTime);
    
    boolean deleteSession(String sessionId);

    void updateTopInfo(String groupId, boolean isTop);

    void updateSessionSilent(String groupId, boolean isSilent);

    Observable<Boolean> updateAtMsg(String sessionId, String msgId, String atId, int atType);
    
    Observable<Boolean> rename(String sessionId, String groupName);
    
    Observable<Boolean> saveOrUpdate(Session session);

    Observable<Boolean> saveNewGroup(Session session);

    Observable<Boolean> updateIsForbiddenSpeak(String sessionId, boolean isForbiddenSpeak);
    
    void updateWithdrawStatus(String sessionId, String messageId, String msgIdPostfix);
    
    Observable<Boolean> setVoiceAsRead(String msgId);
    
    Observable<Integer> getSessionNotifyCount();
    
    Observable<Boolean> noticeChange(String sessionId, boolean notice);
    
    /**
     * Five overloads share this name: by start time with a limit, a single message by id, every
     * message of the session, a size with a skip, and a size alone.
     */
    Observable<List<SessionMsgEntity>> getUserOrGroupMessage(String sessionId, String startTime, int limit);
    
    /**
     * Unlike its overloads, this one returns the entity directly rather than through an
     * Observable.
     */
    SessionMsgEntity getUserOrGroupMessage(String sessionId, String msgId);
    
    Observable<List<SessionMsgEntity>> updateSendingMessageFailed();

    void resetAllSendingMessageStatus();

    Observable<List<SessionMsgEntity>> getUserMessage(String id, String timeBegin, String timeEnd);
    
    Observable<List<SessionMsgEntity>> getUserOrGroupMessage(String sessionId);
    
    Observable<List<SessionMsgEntity>> getUserOrGroupSuccessMessage(String id, int size);
    
    boolean updateUserOrGroupMessage(String sessionId, List<SessionMsgEntity> messageList);

    void updateSession(String sessionId, SessionMsgEntity session);
    
    Observable<Boolean> setMsgAsWithDraw(String sessionId, NewWithdrawUserMessageEntity withdrawMessageEntity);
    
    Observable<Boolean> setGroupMsgAsWithDraw(String sessionId, NewWithDrawGroupMessageEntity withDrawGroupMessageEntity);
    
    Observable<Boolean> saveOrUpdate(SessionMsgEntity sessionMsgEntity, boolean updateDB);

    Observable<Boolean> deleteMsg(SessionMsgEntity sessionMsgEntity);

    void saveUnreadMessage(List<SessionMsgEntity> sessionSocketMessageEntityList);

    Observable<List<SessionMsgEntity>> getUserOrGroupUnSuccessMessage(String sessionId, String sendId, String dateTime);

    Observable<List<SessionMsgEntity>> getUserOrGroupUnSuccessMessageAfterDate(String sessionId, String dateTime);
    
    Observable<List<SessionMsgEntity>> getUserOrGroupMessage(String sessionId, int size, int skip);

    void setSessionSynchronizeStatus(String sessionId, int status);

    /**
     * Same argument as getSession, but the Session comes back directly instead of through an
     * Observable.
     */
    Session getSessionFromLocal(String sessionId);
    
    Observable<MessageCount> getNewSessionNotifyCount(boolean isIncludeSilent); //获取未读消息数

    Observable<List<SessionMsgEntity>> getUserOrGroupMessage(String sessionId, int size);

    <T extends BaseModel> void updateValue(Class<T> cls, SQLOperator[] values, SQLOperator... conditions);
}
