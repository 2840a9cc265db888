package com.lorbedor.domain.viewdata.chat;

import android.content.Context;
import android.text.TextUtils;

import com.dalteza.utils.DateUtil;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.model.local.chat.MessageCount;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.MsgEntity_Table;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.lorbedor.data.model.net.chat.SessionMsgCount;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Chat sessions for the screens: the list kept in the local database (refreshed page by page from
 * the server), search in it, unread counts, a new group chat, and a group's files.
 */
public class ChatViewData {

    /**
     * Session.type of a group chat.
     */
    private static final int SESSION_TYPE_GROUP = 2;

    /**
     * SessionMsgEntity.sendStatus of a message the server has (the chat screen's "sent", 0).
     */
    private static final int SEND_STATUS_SUCCESS = 0;

    /**
     * Session.synchronizeStatus once messages of the chat were read from the server.
     */
    private static final int SYNCHRONIZED = 1;

    private final IChatRepository mChatRepository;
    private final IGroupRepository mGroupRepository;
    private final IChatDataSource mChatDataSource;
    private final IDownloadInteractor mDownloadInteractor;

    public ChatViewData(IChatRepository chatRepository, IGroupRepository groupRepository, IChatDataSource chatDataSource,
                        IDownloadInteractor downloadInteractor) {
        mChatRepository = chatRepository;
        mGroupRepository = groupRepository;
        mChatDataSource = chatDataSource;
        mDownloadInteractor = downloadInteractor;
    }

    /**
     * Every stored session, most recent first.
     */
    public Observable<List<Session>> getChatListFromLocal() {
        return mChatDataSource.searchChatList(null);
    }

    /**
     * The stored sessions whose name contains keywords.
     */
    public Observable<List<Session>> getChatListFromLocalBySearch(String keywords) {
        return mChatDataSource.searchChatList(keywords);
    }

    /**
     * Page pageIndex (from 1) of the stored sessions whose name contains keywords.
     */
    public Observable<List<Session>> getChatListFromLocalBySearchByPagination(String keywords, int pageIndex, int pageSize) {
        return mChatDataSource.searchChatListByByPagination(keywords, pageSize, pageIndex);
    }

    /**
     * Without keywords: page pageIndex of the sessions from the server, merged into the stored
     * ones. With keywords: that page of the stored sessions matching them.
     */
    public Observable<List<Session>> getChatListByPagination(String keywords, int pageIndex, int pageSize) {
        if (!TextUtils.isEmpty(keywords)) {
            return getChatListFromLocalBySearchByPagination(keywords, pageIndex, pageSize);
        }
        return mChatRepository.getChatList(pageIndex, pageSize).flatMap(new Func1<List<Session>, Observable<List<Session>>>() {
            @Override
            public Observable<List<Session>> call(List<Session> sessions) {
                return mChatDataSource.updateOffsetChatList(sessions);
            }
        });
    }

    /**
     * Unread messages of the stored sessions; the flag is handed to the data source as its
     * include-silent choice.
     */
    public Observable<MessageCount> getNewSessionNotifyCount(boolean flag) {
        return mChatDataSource.getNewSessionNotifyCount(flag);
    }

    /**
     * A new group of the user and the accounts; its session is stored so the chat list shows it.
     */
    public Observable<GroupDetail> createGroupForChat(List<String> accountIds) {
        return mGroupRepository.createChatGroup(accountIds).flatMap(new Func1<GroupDetail, Observable<GroupDetail>>() {
            @Override
            public Observable<GroupDetail> call(final GroupDetail groupDetail) {
                Session session = new Session();
                session.id = groupDetail.groupId;
                session.name = groupDetail.groupName;
                session.avatar = groupDetail.avatar;
                session.type = SESSION_TYPE_GROUP;
                session.createTime = DateUtil.getChinaDateStr(new java.util.Date(), "yyyy-MM-dd HH:mm:ss");
                return mChatDataSource.saveNewGroup(session).map(new Func1<Boolean, GroupDetail>() {
                    @Override
                    public GroupDetail call(Boolean saved) {
                        return groupDetail;
                    }
                });
            }
        });
    }

    public Observable<List<ChatFileEntity>> getGroupFiles(String groupId, String sinceTime, String endTime, int attachmentType, int pageIndex, int pageSize) {
        return mChatRepository.getGroupFiles(groupId, sinceTime, endTime, attachmentType, pageIndex, pageSize);
    }

    public Observable<DebugInfoData> getDebuginfo() {
        return mChatRepository.getDebugInfo();
    }

    /**
     * Messages of the chat from the server next to sinceTime (empty: the newest), later ones when
     * isAfter; they are stored locally and the chat counts as synchronized.
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageFromNet(final int sessionType, final String sessionId, String sinceTime,
                                                                           boolean isAfter, String keywords, int size, Context context) {
        return mChatRepository.getUserOrGroupMessage(sessionType, sessionId, sinceTime, isAfter, keywords, size)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                        List<SessionMsgEntity> messages = prepare(list, sessionType, sessionId);
                        mChatDataSource.updateUserOrGroupMessage(sessionId, messages);
                        mChatDataSource.setSessionSynchronizeStatus(sessionId, SYNCHRONIZED);
                        return messages;
                    }
                });
    }

    /**
     * The newest messages of the chat from the server (all of which were sent), stored locally.
     */
    public Observable<List<SessionMsgEntity>> getLatestSuccessMessage(int sessionType, String sessionId, String sinceTime,
                                                                      boolean isAfter, String keywords, int size, Context context) {
        return getUserOrGroupMessageFromNet(sessionType, sessionId, sinceTime, isAfter, keywords, size, context);
    }

    /**
     * The messages from startId to endId from the server (to fill a gap left while the socket was
     * down), stored locally.
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageInRange(final int sessionType, final String sessionId, String startId, String endId,
                                                                           Context context) {
        return mChatRepository.getMessageInRange(sessionType, sessionId, startId, endId)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                        List<SessionMsgEntity> messages = prepare(list, sessionType, sessionId);
                        mChatDataSource.updateUserOrGroupMessage(sessionId, messages);
                        return messages;
                    }
                });
    }

    /**
     * History browsing: size messages before (before = true) or after msgId, from the server.
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageHistory(final int sessionType, final String sessionId, String msgId, boolean before,
                                                                           String keywords, int size) {
        return mChatRepository.getMessageHistory(sessionType, sessionId, msgId, !before, keywords, size)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                        return prepare(list, sessionType, sessionId);
                    }
                });
    }

    /**
     * History paging: page pageIndex (from 1) of the messages before / after sinceTime.
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageHistoryByPage(final int sessionType, final String sessionId, String sinceTime,
                                                                                 boolean isAfter, String keywords, int pageIndex, int pageSize) {
        return mChatRepository.getUserOrGroupMessageByPage(sessionType, sessionId, sinceTime, isAfter, keywords, pageIndex, pageSize)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                        return prepare(list, sessionType, sessionId);
                    }
                });
    }

    /**
     * msgId with the messages around it (a quoted message opened in the history).
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageById(final int sessionType, final String sessionId, String msgId, int size) {
        return mChatRepository.getMessageById(sessionType, sessionId, msgId, size)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                        return prepare(list, sessionType, sessionId);
                    }
                });
    }

    public Observable<SessionMsgCount> getUserOrGroupMessageCount(int sessionType, String sessionId) {
        return mChatRepository.getMessageCount(sessionType, sessionId);
    }

    /**
     * size stored messages after skipping the skip newest ones, newest first.
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageFromLocal(String sessionId, int skip, int size) {
        return mChatDataSource.getUserOrGroupMessage(sessionId, size, skip);
    }

    /**
     * The stored messages of the chat between beginTime and endTime (either empty: no bound).
     */
    public Observable<List<SessionMsgEntity>> getUserMessageFromLocal(String sessionId, String beginTime, String endTime) {
        return mChatDataSource.getUserMessage(sessionId, beginTime, endTime);
    }

    /**
     * The user's stored messages of the chat that were not sent, from lastTime (empty: no bound)
     * up to sinceTime.
     */
    public Observable<List<SessionMsgEntity>> getUserOrGroupLocalUnSuccessMessage(String sessionId, final String lastTime, String sinceTime) {
        return mChatDataSource.getUserOrGroupUnSuccessMessage(sessionId, new GlobalEntity().getCurUserId(), sinceTime)
                .map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
                    @Override
                    public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                        if (TextUtils.isEmpty(lastTime)) {
                            return list;
                        }
                        List<SessionMsgEntity> result = new ArrayList<>();
                        for (SessionMsgEntity msg : list) {
                            if (msg.time != null && msg.time.compareTo(lastTime) >= 0) {
                                result.add(msg);
                            }
                        }
                        return result;
                    }
                });
    }

    /**
     * The stored messages of the chat that were sent, from sendTime on.
     */
    public Observable<List<SessionMsgEntity>> getMessageAfterDateFromLocalSuccess(String sessionId, String sendTime) {
        return mChatDataSource.getUserMessage(sessionId, sendTime, null).map(new Func1<List<SessionMsgEntity>, List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call(List<SessionMsgEntity> list) {
                List<SessionMsgEntity> result = new ArrayList<>();
                for (SessionMsgEntity msg : list) {
                    if (msg.sendStatus == SEND_STATUS_SUCCESS) {
                        result.add(msg);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Marks the stored message withdrawn and puts the notice text in place of its content.
     */
    public void updateRevokeMessage(String msgId, String noticeText) {
        mChatDataSource.updateValue(SessionMsgEntity.class, new SQLOperator[]{SessionMsgEntity_Table.iswd.eq(true)},
                SessionMsgEntity_Table.id.eq(msgId));
        mChatDataSource.updateValue(MsgEntity.class, new SQLOperator[]{MsgEntity_Table.con.eq(noticeText)},
                MsgEntity_Table.id.eq(msgId));
    }

    /**
     * Stores the message and makes it the last message of its chat.
     */
    public void saveOneSessionMsg(SessionMsgEntity msg) {
        mChatDataSource.saveOrUpdate(msg, true).subscribe();
    }

    public Observable<Boolean> deleteMessage(SessionMsgEntity msg) {
        return mChatDataSource.deleteMsg(msg);
    }

    public boolean hasLocalSession(String sessionId) {
        return mChatDataSource.getSessionFromLocal(sessionId) != null;
    }

    public void insertSession(Session session) {
        mChatDataSource.insertSession(session);
    }

    /**
     * Sets the values on the stored rows of cls matching the conditions.
     */
    public <T extends BaseModel> void updateValue(Class<T> cls, SQLOperator[] values, SQLOperator... conditions) {
        mChatDataSource.updateValue(cls, values, conditions);
    }

    /**
     * Server messages belong to the chat and were sent.
     */
    private static List<SessionMsgEntity> prepare(List<SessionMsgEntity> list, int sessionType, String sessionId) {
        List<SessionMsgEntity> messages = list != null ? list : new ArrayList<SessionMsgEntity>();
        for (SessionMsgEntity msg : messages) {
            msg.sessionId = sessionId;
            msg.sessionType = sessionType;
            msg.sendStatus = SEND_STATUS_SUCCESS;
        }
        return messages;
    }
}
