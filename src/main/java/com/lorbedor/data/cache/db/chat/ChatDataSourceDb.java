package com.lorbedor.data.cache.db.chat;

import android.text.TextUtils;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.model.local.chat.MessageCount;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.MsgEntity_Table;
import com.lorbedor.data.model.local.chat.NewWithDrawGroupMessageEntity;
import com.lorbedor.data.model.local.chat.NewWithdrawUserMessageEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionAtMsgEntity;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity_Table;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.lorbedor.data.model.local.chat.SessionSocketGroupMessageEntity;
import com.lorbedor.data.model.local.chat.SessionUser;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.lorbedor.data.model.net.chat.SessionGroupEntity;
import com.lorbedor.data.model.net.chat.SessionGroupEntity_Table;
import com.lorbedor.data.util.IResUtil;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Chats and their messages kept in the local database: the chat list (Session, with its last
 * message in SessionInnerMsgEntity, its group settings and its last mention) and the messages
 * (SessionMsgEntity with their content, card, quote and location rows). All rows belong to the
 * signed-in user (see DbHelper).
 * <p>
 * Message lists are returned oldest first. Message times are "yyyy-MM-dd HH:mm:ss(.SSS)" strings,
 * so they are compared as text. sendStatus as the chat screen reads it: 0 sent, -1 sending,
 * -2 failed (-3 there marks a withdrawal in flight).
 */
public class ChatDataSourceDb implements IChatDataSource {

    /** Chats of one page of the chat list. */
    private static final int PAGE_SIZE = 20;

    private static final int SEND_STATUS_SENDING = -1;
    private static final int SEND_STATUS_SUCCESS = 0;
    private static final int SEND_STATUS_FAILED = -2;

    private final DbHelper mDbHelper;
    private final IResUtil mResUtil;

    public ChatDataSourceDb(DbHelper dbHelper, IResUtil resUtil) {
        mDbHelper = dbHelper;
        mResUtil = resUtil;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    // ------------------------------------------------------------------ chats

    private Session findSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return mDbHelper.selectSingleNormal(Session.class, Session_Table.id.eq(sessionId));
    }

    private List<Session> allSessionsSorted() {
        List<Session> sessions = mDbHelper.selectNormal(Session.class, Session_Table.id, true);
        if (sessions == null) {
            sessions = new ArrayList<>();
        }
        Collections.sort(sessions);
        return sessions;
    }

    private static <T> List<T> page(List<T> list, int skip, int size) {
        if (skip < 0) {
            skip = 0;
        }
        if (skip >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(skip, Math.min(list.size(), skip + size)));
    }

    @Override
    public void insertSession(Session session) {
        mDbHelper.save(Session.class, session);
    }

    /**
     * Keeps what only the device knows (draft, sync state) when a chat comes again from the
     * server.
     */
    private void mergeAndSave(List<Session> sessionList) {
        for (Session session : sessionList) {
            Session stored = findSession(session.id);
            if (stored != null) {
                if (TextUtils.isEmpty(session.draft)) {
                    session.draft = stored.draft;
                }
                session.synchronizeStatus = stored.synchronizeStatus;
            }
            if (session.msg != null && TextUtils.isEmpty(session.msg.id)) {
                session.msg.id = session.id;
            }
            if (session.msg != null && session.msg.msg != null && TextUtils.isEmpty(session.msg.msg.id)) {
                session.msg.msg.id = session.msg.id;
            }
            mDbHelper.save(Session.class, session);
        }
    }

    /**
     * The first page of the chat list from the server replaces the stored list.
     */
    @Override
    public Observable<List<Session>> updateChatList(final List<Session> sessionList) {
        return Observable.fromCallable(new Callable<List<Session>>() {
            @Override
            public List<Session> call() {
                List<Session> list = sessionList != null ? sessionList : new ArrayList<Session>();
                List<Session> stored = mDbHelper.selectNormal(Session.class, Session_Table.id, true);
                if (stored != null) {
                    for (Session old : stored) {
                        if (!list.contains(old) && TextUtils.isEmpty(old.draft)) {
                            mDbHelper.delete(Session.class, Session_Table.id.eq(old.id));
                        }
                    }
                }
                mergeAndSave(list);
                List<Session> result = new ArrayList<>(list);
                Collections.sort(result);
                return result;
            }
        });
    }

    /**
     * A further page of the chat list is added to the stored list.
     */
    @Override
    public Observable<List<Session>> updateOffsetChatList(final List<Session> sessionList) {
        return Observable.fromCallable(new Callable<List<Session>>() {
            @Override
            public List<Session> call() {
                List<Session> list = sessionList != null ? sessionList : new ArrayList<Session>();
                mergeAndSave(list);
                List<Session> result = new ArrayList<>(list);
                Collections.sort(result);
                return result;
            }
        });
    }

    @Override
    public Observable<Session> getSession(String sessionId) {
        return mDbHelper.selectSingle(Session.class, Session_Table.id.eq(sessionId));
    }

    @Override
    public Session getSessionFromLocal(String sessionId) {
        return findSession(sessionId);
    }

    /**
     * One page of the chat list (pinned chats first, then the latest), starting after offset
     * chats.
     */
    @Override
    public Observable<List<Session>> getChatList(final int offset) {
        return Observable.fromCallable(new Callable<List<Session>>() {
            @Override
            public List<Session> call() {
                return page(allSessionsSorted(), offset, PAGE_SIZE);
            }
        });
    }

    private List<Session> search(String searchString) {
        List<Session> all = allSessionsSorted();
        if (TextUtils.isEmpty(searchString)) {
            return all;
        }
        String key = searchString.toLowerCase(Locale.getDefault());
        List<Session> result = new ArrayList<>();
        for (Session session : all) {
            if (session.name != null && session.name.toLowerCase(Locale.getDefault()).contains(key)) {
                result.add(session);
            }
        }
        return result;
    }

    @Override
    public Observable<List<Session>> searchChatList(final String searchString) {
        return Observable.fromCallable(new Callable<List<Session>>() {
            @Override
            public List<Session> call() {
                return search(searchString);
            }
        });
    }

    /**
     * Page pageIndex (from 1) of the chats whose name contains the text (all chats for an empty
     * text), offSet chats a page.
     */
    @Override
    public Observable<List<Session>> searchChatListByByPagination(final String searchString, final int offSet, final int pageIndex) {
        return Observable.fromCallable(new Callable<List<Session>>() {
            @Override
            public List<Session> call() {
                int index = Math.max(pageIndex, 1);
                return page(search(searchString), (index - 1) * offSet, offSet);
            }
        });
    }

    @Override
    public boolean updateDraft(String sessionId, String draftContent) {
        return mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.draft.eq(draftContent)},
                Session_Table.id.eq(sessionId));
    }

    @Override
    public boolean addUnReadCount(String sessionId, boolean isAtNotice, boolean isAllNotice) {
        return addUnReadCount(sessionId, isAtNotice, isAllNotice, 1);
    }

    /**
     * Adds unreadCount unread messages to the chat; a mention of the user (or of everybody) is
     * kept as the chat's last mention.
     */
    @Override
    public boolean addUnReadCount(String sessionId, boolean isAtNotice, boolean isAllNotice, int unreadCount) {
        Session session = findSession(sessionId);
        if (session == null) {
            return false;
        }
        session.count += unreadCount;
        if ((isAtNotice || isAllNotice) && session.atMsg == null) {
            SessionAtMsgEntity atMsg = new SessionAtMsgEntity();
            atMsg.id = sessionId;
            atMsg.time = now();
            atMsg.atType = isAtNotice ? 1 : 2;
            session.atMsg = atMsg;
        }
        return mDbHelper.save(Session.class, session);
    }

    @Override
    public boolean clearUnReadCount(String sessionId) {
        Session session = findSession(sessionId);
        if (session == null) {
            return false;
        }
        session.count = 0;
        session.atMsg = null;
        session.at_idlist_string = null;
        return mDbHelper.save(Session.class, session);
    }

    @Override
    public Observable<Boolean> clearAllUnReadCount() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.count.eq(0)});
            }
        });
    }

    /**
     * A group message from the socket becomes the group chat's last message (the chat is made when
     * it is not stored yet).
     */
    @Override
    public void updateSession(SessionSocketGroupMessageEntity messageEntity) {
        if (messageEntity == null || TextUtils.isEmpty(messageEntity.to)) {
            return;
        }
        Session session = findSession(messageEntity.to);
        if (session == null) {
            session = new Session();
            session.id = messageEntity.to;
            session.type = Session.TYPE_GROUP;
            session.createTime = messageEntity.time;
        }
        if (!TextUtils.isEmpty(messageEntity.groupname)) {
            session.name = messageEntity.groupname;
        }
        if (!TextUtils.isEmpty(messageEntity.avatar)) {
            session.avatar = messageEntity.avatar;
        }
        session.ispost = messageEntity.isPost;

        SessionUser from = new SessionUser();
        from.id = messageEntity.from;
        from.name = messageEntity.uname;
        from.avatar = messageEntity.logo;

        SessionInnerMsgEntity inner = new SessionInnerMsgEntity();
        inner.id = session.id;
        inner.from = from;
        inner.type = messageEntity.type;
        inner.sysType = messageEntity.sysType;
        inner.iswd = messageEntity.iswd;
        inner.time = messageEntity.time;
        inner.sendStatus = SEND_STATUS_SUCCESS;
        MsgEntity msg = new MsgEntity();
        msg.id = messageEntity.id;
        msg.con = messageEntity.msg != null ? messageEntity.msg.con : null;
        inner.msg = msg;
        session.msg = inner;
        mDbHelper.save(Session.class, session);
    }

    @Override
    public void updateSessionMsgTime(String sessionId, String startTime) {
        mDbHelper.update(SessionInnerMsgEntity.class, new SQLOperator[]{SessionInnerMsgEntity_Table.time.eq(startTime)},
                SessionInnerMsgEntity_Table.id.eq(sessionId));
    }

    @Override
    public boolean deleteSession(String sessionId) {
        return mDbHelper.delete(Session.class, Session_Table.id.eq(sessionId));
    }

    @Override
    public void updateTopInfo(String groupId, boolean isTop) {
        mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.isTop.eq(isTop)}, Session_Table.id.eq(groupId));
    }

    @Override
    public void updateSessionSilent(String groupId, boolean isSilent) {
        mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.isSilent.eq(isSilent)}, Session_Table.id.eq(groupId));
    }

    /**
     * Keeps the mention as the chat's last mention and adds the message id to the chat's list of
     * messages that mention the user (a JSON array).
     */
    @Override
    public Observable<Boolean> updateAtMsg(final String sessionId, final String msgId, final String atId, final int atType) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Session session = findSession(sessionId);
                if (session == null) {
                    return false;
                }
                SessionAtMsgEntity atMsg = new SessionAtMsgEntity();
                atMsg.id = sessionId;
                atMsg.msgid = msgId;
                atMsg.time = now();
                atMsg.atType = atType;
                session.atMsg = atMsg;
                JSONArray ids;
                try {
                    ids = TextUtils.isEmpty(session.at_idlist_string) ? new JSONArray() : new JSONArray(session.at_idlist_string);
                } catch (JSONException e) {
                    ids = new JSONArray();
                }
                ids.put(msgId);
                session.at_idlist_string = ids.toString();
                return mDbHelper.save(Session.class, session);
            }
        });
    }

    @Override
    public Observable<Boolean> rename(final String sessionId, final String groupName) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.name.eq(groupName)},
                        Session_Table.id.eq(sessionId));
            }
        });
    }

    @Override
    public Observable<Boolean> saveOrUpdate(final Session session) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.save(Session.class, session);
            }
        });
    }

    @Override
    public Observable<Boolean> saveNewGroup(final Session session) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (session != null && TextUtils.isEmpty(session.createTime)) {
                    session.createTime = now();
                }
                return mDbHelper.save(Session.class, session);
            }
        });
    }

    @Override
    public Observable<Boolean> updateIsForbiddenSpeak(final String sessionId, final boolean isForbiddenSpeak) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SessionGroupEntity group = mDbHelper.selectSingleNormal(SessionGroupEntity.class,
                        SessionGroupEntity_Table.id.eq(sessionId));
                if (group == null) {
                    group = new SessionGroupEntity();
                    group.id = sessionId;
                }
                group.isForbiddenSpeak = isForbiddenSpeak;
                boolean saved = mDbHelper.save(SessionGroupEntity.class, group);
                Session session = findSession(sessionId);
                if (session != null && session.group == null) {
                    session.group = group;
                    mDbHelper.save(Session.class, session);
                }
                return saved;
            }
        });
    }

    /**
     * Marks the message (id messageId, or messageId + msgIdPostfix) as withdrawn, and the chat's
     * last message when it is that message.
     */
    @Override
    public void updateWithdrawStatus(String sessionId, String messageId, String msgIdPostfix) {
        List<String> ids = new ArrayList<>();
        ids.add(messageId);
        if (!TextUtils.isEmpty(msgIdPostfix)) {
            ids.add(messageId + msgIdPostfix);
        }
        for (String id : ids) {
            SessionMsgEntity msg = mDbHelper.selectSingleNormal(SessionMsgEntity.class,
                    SessionMsgEntity_Table.sessionId.eq(sessionId), SessionMsgEntity_Table.id.eq(id));
            if (msg != null) {
                msg.iswd = true;
                mDbHelper.save(SessionMsgEntity.class, msg);
            }
        }
        Session session = findSession(sessionId);
        if (session != null && session.msg != null && session.msg.msg != null && ids.contains(session.msg.msg.id)) {
            session.msg.iswd = true;
            mDbHelper.save(SessionInnerMsgEntity.class, session.msg);
        }
    }

    @Override
    public Observable<Boolean> setVoiceAsRead(final String msgId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MsgEntity msg = mDbHelper.selectSingleNormal(MsgEntity.class, MsgEntity_Table.id.eq(msgId));
                if (msg == null || msg.fileEntity == null) {
                    return false;
                }
                msg.fileEntity.read = true;
                return msg.fileEntity.save();
            }
        });
    }

    private int sumUnread(boolean silent) {
        int sum = 0;
        List<Session> sessions = mDbHelper.selectNormal(Session.class, Session_Table.id, true);
        if (sessions != null) {
            for (Session session : sessions) {
                if (isSilent(session) == silent) {
                    sum += session.count;
                }
            }
        }
        return sum;
    }

    private static boolean isSilent(Session session) {
        return session.isSilent || !session.ispush;
    }

    /**
     * Unread messages of the chats that notify.
     */
    @Override
    public Observable<Integer> getSessionNotifyCount() {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return sumUnread(false);
            }
        });
    }

    @Override
    public Observable<MessageCount> getNewSessionNotifyCount(final boolean isIncludeSilent) {
        return Observable.fromCallable(new Callable<MessageCount>() {
            @Override
            public MessageCount call() {
                MessageCount messageCount = new MessageCount();
                messageCount.silentCount = sumUnread(true);
                messageCount.count = sumUnread(false) + (isIncludeSilent ? messageCount.silentCount : 0);
                return messageCount;
            }
        });
    }

    @Override
    public Observable<Boolean> noticeChange(final String sessionId, final boolean notice) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.ispush.eq(notice)},
                        Session_Table.id.eq(sessionId));
            }
        });
    }

    @Override
    public void setSessionSynchronizeStatus(String sessionId, int status) {
        mDbHelper.update(Session.class, new SQLOperator[]{Session_Table.synchronizeStatus.eq(status)},
                Session_Table.id.eq(sessionId));
    }

    /**
     * The chat's last message becomes the given message.
     */
    @Override
    public void updateSession(String sessionId, SessionMsgEntity message) {
        Session session = findSession(sessionId);
        if (session == null || message == null) {
            return;
        }
        session.msg = toInnerMsg(sessionId, message);
        mDbHelper.save(Session.class, session);
    }

    private static SessionInnerMsgEntity toInnerMsg(String sessionId, SessionMsgEntity message) {
        SessionInnerMsgEntity inner = new SessionInnerMsgEntity();
        inner.id = sessionId;
        inner.from = message.from;
        inner.to = message.to;
        inner.msg = message.msg;
        inner.msgCard = message.msgCard;
        inner.type = message.type;
        inner.sysType = message.sysType;
        inner.iswd = message.iswd;
        inner.sendStatus = message.sendStatus;
        inner.time = message.time;
        return inner;
    }

    @Override
    public <T extends BaseModel> void updateValue(Class<T> cls, SQLOperator[] values, SQLOperator... conditions) {
        mDbHelper.update(cls, values, conditions);
    }

    // --------------------------------------------------------------- messages

    private List<SessionMsgEntity> messagesAscending(SQLOperator... conditions) {
        List<SessionMsgEntity> list = mDbHelper.selectNormal(SessionMsgEntity.class, SessionMsgEntity_Table.time, true, conditions);
        return list != null ? list : new ArrayList<SessionMsgEntity>();
    }

    /**
     * The last size messages of the list (all when there are fewer), newest first, as the chat
     * screen's list holds them (its item 0 is the newest, drawn at the bottom).
     */
    private static List<SessionMsgEntity> last(List<SessionMsgEntity> ascending, int size, int skip) {
        int end = Math.max(ascending.size() - Math.max(skip, 0), 0);
        int start = Math.max(end - size, 0);
        List<SessionMsgEntity> page = new ArrayList<>(ascending.subList(start, end));
        Collections.reverse(page);
        return page;
    }

    /**
     * At most limit messages of the chat sent before startTime (all messages for an empty time),
     * the newest of them, newest first.
     */
    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessage(final String sessionId, final String startTime, final int limit) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                List<SessionMsgEntity> list = TextUtils.isEmpty(startTime)
                        ? messagesAscending(SessionMsgEntity_Table.sessionId.eq(sessionId))
                        : messagesAscending(SessionMsgEntity_Table.sessionId.eq(sessionId), SessionMsgEntity_Table.time.lessThan(startTime));
                return last(list, limit, 0);
            }
        });
    }

    @Override
    public SessionMsgEntity getUserOrGroupMessage(String sessionId, String msgId) {
        return mDbHelper.selectSingleNormal(SessionMsgEntity.class, SessionMsgEntity_Table.sessionId.eq(sessionId),
                SessionMsgEntity_Table.id.eq(msgId));
    }

    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessage(final String sessionId) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                return messagesAscending(SessionMsgEntity_Table.sessionId.eq(sessionId));
            }
        });
    }

    /**
     * size messages after skipping the skip newest ones, newest first.
     */
    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessage(final String sessionId, final int size, final int skip) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                return last(messagesAscending(SessionMsgEntity_Table.sessionId.eq(sessionId)), size, skip);
            }
        });
    }

    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessage(String sessionId, int size) {
        return getUserOrGroupMessage(sessionId, size, 0);
    }

    /**
     * The messages that were still being sent are marked failed (the app was stopped while
     * sending); they are returned.
     */
    @Override
    public Observable<List<SessionMsgEntity>> updateSendingMessageFailed() {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                List<SessionMsgEntity> sending = messagesAscending(SessionMsgEntity_Table.sendStatus.eq(SEND_STATUS_SENDING));
                for (SessionMsgEntity msg : sending) {
                    msg.sendStatus = SEND_STATUS_FAILED;
                    mDbHelper.save(SessionMsgEntity.class, msg);
                }
                return sending;
            }
        });
    }

    @Override
    public void resetAllSendingMessageStatus() {
        mDbHelper.update(SessionMsgEntity.class, new SQLOperator[]{SessionMsgEntity_Table.sendStatus.eq(SEND_STATUS_FAILED)},
                SessionMsgEntity_Table.sendStatus.eq(SEND_STATUS_SENDING));
    }

    /**
     * The chat's messages from timeBegin to timeEnd (an empty bound is open).
     */
    @Override
    public Observable<List<SessionMsgEntity>> getUserMessage(final String id, final String timeBegin, final String timeEnd) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                List<SQLOperator> conditions = new ArrayList<>();
                conditions.add(SessionMsgEntity_Table.sessionId.eq(id));
                if (!TextUtils.isEmpty(timeBegin)) {
                    conditions.add(SessionMsgEntity_Table.time.greaterThanOrEq(timeBegin));
                }
                if (!TextUtils.isEmpty(timeEnd)) {
                    conditions.add(SessionMsgEntity_Table.time.lessThanOrEq(timeEnd));
                }
                return messagesAscending(conditions.toArray(new SQLOperator[conditions.size()]));
            }
        });
    }

    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupSuccessMessage(final String id, final int size) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                return last(messagesAscending(SessionMsgEntity_Table.sessionId.eq(id),
                        SessionMsgEntity_Table.sendStatus.eq(SEND_STATUS_SUCCESS)), size, 0);
            }
        });
    }

    /**
     * The user's messages of the chat that were not sent (sending or failed) before dateTime.
     */
    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupUnSuccessMessage(final String sessionId, final String sendId, final String dateTime) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                List<SQLOperator> conditions = new ArrayList<>();
                conditions.add(SessionMsgEntity_Table.sessionId.eq(sessionId));
                conditions.add(SessionMsgEntity_Table.sendStatus.notEq(SEND_STATUS_SUCCESS));
                conditions.add(SessionMsgEntity_Table.from.eq(sendId));
                if (!TextUtils.isEmpty(dateTime)) {
                    conditions.add(SessionMsgEntity_Table.time.lessThanOrEq(dateTime));
                }
                return messagesAscending(conditions.toArray(new SQLOperator[conditions.size()]));
            }
        });
    }

    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupUnSuccessMessageAfterDate(final String sessionId, final String dateTime) {
        return Observable.fromCallable(new Callable<List<SessionMsgEntity>>() {
            @Override
            public List<SessionMsgEntity> call() {
                List<SQLOperator> conditions = new ArrayList<>();
                conditions.add(SessionMsgEntity_Table.sessionId.eq(sessionId));
                conditions.add(SessionMsgEntity_Table.sendStatus.notEq(SEND_STATUS_SUCCESS));
                if (!TextUtils.isEmpty(dateTime)) {
                    conditions.add(SessionMsgEntity_Table.time.greaterThan(dateTime));
                }
                return messagesAscending(conditions.toArray(new SQLOperator[conditions.size()]));
            }
        });
    }

    private boolean saveMessage(String sessionId, SessionMsgEntity message) {
        if (!TextUtils.isEmpty(sessionId)) {
            message.sessionId = sessionId;
        }
        if (TextUtils.isEmpty(message.autoId)) {
            message.autoId = message.id;
        }
        if (message.msg != null && TextUtils.isEmpty(message.msg.id)) {
            message.msg.id = message.id;
        }
        return mDbHelper.save(SessionMsgEntity.class, message);
    }

    @Override
    public boolean updateUserOrGroupMessage(String sessionId, List<SessionMsgEntity> messageList) {
        boolean result = true;
        if (messageList != null) {
            for (SessionMsgEntity message : messageList) {
                result &= saveMessage(sessionId, message);
            }
        }
        return result;
    }

    /**
     * Stores the message (when updateDB) and makes it the last message of its chat.
     */
    @Override
    public Observable<Boolean> saveOrUpdate(final SessionMsgEntity sessionMsgEntity, final boolean updateDB) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean result = true;
                if (updateDB) {
                    result = saveMessage(null, sessionMsgEntity);
                }
                updateSession(sessionMsgEntity.sessionId, sessionMsgEntity);
                return result;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteMsg(final SessionMsgEntity sessionMsgEntity) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.delete(SessionMsgEntity.class, sessionMsgEntity);
            }
        });
    }

    @Override
    public void saveUnreadMessage(List<SessionMsgEntity> sessionSocketMessageEntityList) {
        if (sessionSocketMessageEntityList != null) {
            for (SessionMsgEntity message : sessionSocketMessageEntityList) {
                saveMessage(null, message);
            }
        }
    }

    /**
     * The message is marked withdrawn, and so are the quotes of it in other messages.
     */
    private boolean markWithdrawn(String sessionId, String messageId, String adminId) {
        boolean found = false;
        for (SessionMsgEntity message : messagesAscending(SessionMsgEntity_Table.sessionId.eq(sessionId))) {
            boolean changed = false;
            if (TextUtils.equals(message.id, messageId)) {
                message.iswd = true;
                if (adminId != null) {
                    message.wdAdminid = adminId;
                }
                changed = true;
                found = true;
            }
            if (message.refer != null && TextUtils.equals(message.refer.msgid, messageId)) {
                message.refer.iswd = true;
                changed = true;
            }
            if (changed) {
                mDbHelper.save(SessionMsgEntity.class, message);
            }
        }
        updateWithdrawStatus(sessionId, messageId, null);
        return found;
    }

    @Override
    public Observable<Boolean> setMsgAsWithDraw(final String sessionId, final NewWithdrawUserMessageEntity withdrawMessageEntity) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markWithdrawn(sessionId, withdrawMessageEntity.id, null);
            }
        });
    }

    @Override
    public Observable<Boolean> setGroupMsgAsWithDraw(final String sessionId, final NewWithDrawGroupMessageEntity withDrawGroupMessageEntity) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markWithdrawn(sessionId, withDrawGroupMessageEntity.id, withDrawGroupMessageEntity.adminid);
            }
        });
    }
}
