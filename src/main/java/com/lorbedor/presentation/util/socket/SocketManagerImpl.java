/*
 * Runs the signed-in user's chat over one OkHttp WebSocket. connect opens the socket with the
 * token in its URL, and the Listener hands every text frame to the single worker thread. There
 * onFrame dispatches by event name, stores the result in the chat database and posts events on the
 * main thread. A sent message goes from sendMessage to the worker (chat and row stored, a local
 * file uploaded first) and then to transmit, which keeps its waitingId in mInFlight and mPending
 * until message_sent or error answers it. A lost socket fails every unanswered request and, unless
 * the sign-in was refused or the manager was destroyed, schedules connect again with a growing
 * delay.
 */
package com.lorbedor.presentation.util.socket;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.chat.MsgCard;
import com.lorbedor.data.model.local.chat.MsgCardExtra;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgLocation;
import com.lorbedor.data.model.local.chat.MsgRefer;
import com.lorbedor.data.model.local.chat.MsgReferUserEntity;
import com.lorbedor.data.model.local.chat.NewWithDrawGroupMessageEntity;
import com.lorbedor.data.model.local.chat.NewWithdrawUserMessageEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionSocketGroupMessageEntity;
import com.lorbedor.data.model.local.chat.SessionSocketMessageEntity;
import com.lorbedor.data.model.local.chat.SessionUser;
import com.lorbedor.data.model.local.chat.ThumbUrls;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.chat.event.EventChatConnectionChanged;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventMessageStatusChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageUpdated;
import com.lorbedor.presentation.ui.chat.event.EventMessageWithdraw;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import rx.Subscriber;

/**
 * The chat WebSocket. Every frame is {"event": name, "data": {...}}: the server says
 * {@code connected} (socketId), answers {@code send_message} with {@code message_sent} (carrying the
 * message's waitingId) or {@code error}, pushes {@code new_user_message} / {@code new_group_message}
 * from the other members and {@code message_withdrawn} when a message is withdrawn.
 * <p>
 * Everything received is stored in the chat database (on one worker thread, in order) before the
 * matching event goes out on MDEventBus from the main thread. sendStatus of the user's messages
 * follows the chat screen: -1 sending, -2 failed, 1 sent (as the server's messages are stored).
 */
public class SocketManagerImpl implements ISocketManager {

    /**
     * sendStatus values. -1 and -2 occur only on the user's own messages, while every stored
     * pushed message and every confirmed one gets 1.
     */
    static final int SEND_STATUS_SENDING = -1;
    static final int SEND_STATUS_FAILED = -2;
    static final int SEND_STATUS_SUCCESS = 1;

    /** SocketConnectException.errorCode of a refused sign-in (HTTP 401 on the upgrade). */
    private static final int ERROR_NOT_AUTHORISED = 4;
    /**
     * The cap on the reconnect delay in onSocketLost: 1, 2, 4, 8, 16 and 32 seconds, then 60 from
     * the seventh retry on.
     */
    private static final int MAX_RECONNECT_DELAY_SECONDS = 60;

    private final Application mApplication;
    private final GlobalEntity mGlobalEntity;
    private final IPreferenceManager mPreferenceManager;
    private final OkHttpClient mClient;
    /**
     * Every event post and the reconnect timer run on the main looper.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so frames, stores and sends handed to it run one at a time in the order
     * queued; daemon, so it does not keep the process alive.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "chat-socket");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Gson mGson = new Gson();

    /**
     * Changed only under this object's lock. Callbacks compare their own socket to it, so late
     * events of a replaced or closed socket are ignored.
     */
    private WebSocket mWebSocket;
    private volatile boolean mConnected;
    private volatile boolean mConnecting;
    private volatile String mSocketId;
    private volatile String mCurrentSessionId;
    /**
     * Set by destroy; it stops onSocketLost from scheduling retries until init or connect clears
     * it.
     */
    private boolean mDestroyed;
    /**
     * Picks the backoff step; reset to 0 by init and by a successful connected frame.
     */
    private int mReconnectCount;

    /** The user's messages not yet confirmed by the server, by waitingId. */
    private final Map<String, SessionMsgEntity> mPending = new ConcurrentHashMap<>();
    /** Requests sent and not answered yet, in the order sent: waitingId of a message or "wd:" + message id. */
    private final Deque<String> mInFlight = new ArrayDeque<>();
    /** The user's withdraw requests by message id: {message, row position, group}. */
    private final Map<String, Object[]> mWithdraws = new ConcurrentHashMap<>();
    /** Chats a message was written for, so a chat that is not stored yet can be stored with it. */
    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();

    /**
     * connect and disconnect remove it, so a manual call cancels a retry that is waiting.
     */
    private final Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect(false);
        }
    };

    public SocketManagerImpl(Application application, GlobalEntity globalEntity, IPreferenceManager preferenceManager) {
        mApplication = application;
        mGlobalEntity = globalEntity;
        mPreferenceManager = preferenceManager;
        // A read timeout of 0 turns off read timeouts for the long-lived socket; a ping every 30
        // seconds lets OkHttp notice a dead link instead.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
    }

    private IChatDataSource chatDataSource() {
        // Looked up from the application component at each use rather than held in a field.
        return LorbedorApp.getInstance().getApplicationComponent().chatDataSource();
    }

    // ------------------------------------------------------------------ connection

    @Override
    public synchronized void init() {
        // init leaves any open socket alone and only clears the previous user's state; clearing
        // mDestroyed lets reconnects happen again.
        mDestroyed = false;
        mReconnectCount = 0;
        mSocketId = null;
        mPending.clear();
        mWithdraws.clear();
        mSessions.clear();
        // mInFlight is an ArrayDeque, which is not thread-safe, so every access to it takes its
        // own lock.
        synchronized (mInFlight) {
            mInFlight.clear();
        }
    }

    @Override
    public synchronized void connect(boolean force) {
        String token = mGlobalEntity.getToken();
        // Without a token there is no signed-in user, so nothing opens.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Without force, a socket that is open or still opening is kept; force replaces it.
        if (!force && (mConnected || mConnecting)) {
            return;
        }
        mDestroyed = false;
        // A retry that is waiting is cancelled, so it cannot open a second socket later.
        mMainHandler.removeCallbacks(mReconnectRunnable);
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
            mWebSocket = null;
            // Requests sent on the old socket will not be answered on the new one, so they fail
            // now.
            failInFlight("");
        }
        mConnected = false;
        mConnecting = true;
        Request request;
        try {
            // The Request builder throws IllegalArgumentException for a malformed URL; that
            // failure is reported as a disconnected event instead of being thrown.
            request = new Request.Builder().url(socketUrl(token)).build();
        } catch (IllegalArgumentException e) {
            mConnecting = false;
            post(new EventChatConnectionChanged(false, e));
            return;
        }
        // Returns at once. The Listener reports the outcome, and mConnected becomes true only when
        // the server's connected frame arrives.
        mWebSocket = mClient.newWebSocket(request, new Listener());
    }

    /**
     * For example, a base ending in two slashes loses both, then gets "/?access_token=" and the
     * encoded token, where a token "a+b" becomes "a%2Bb".
     */
    private static String socketUrl(String token) {
        String base = NetConstant.API_SOCKET;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        try {
            return base + "/?access_token=" + URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return base + "/?access_token=" + token;
        }
    }

    @Override
    public synchronized void disconnect() {
        mMainHandler.removeCallbacks(mReconnectRunnable);
        // Only a socket that was open or opening reports the change, so a second disconnect posts
        // nothing.
        boolean wasOpen = mConnected || mConnecting;
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
            mWebSocket = null;
            failInFlight("");
        }
        mConnected = false;
        mConnecting = false;
        mSocketId = null;
        if (wasOpen) {
            post(new EventChatConnectionChanged(false, null));
        }
    }

    @Override
    public synchronized void destroy() {
        // disconnect runs first, which closes the socket and cancels a retry that is waiting,
        // before the per-user maps are emptied.
        disconnect();
        mDestroyed = true;
        mPending.clear();
        mWithdraws.clear();
        mSessions.clear();
        mCurrentSessionId = null;
        synchronized (mInFlight) {
            mInFlight.clear();
        }
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public boolean isConnecting() {
        return mConnecting;
    }

    @Override
    public String getSocketId() {
        return mSocketId;
    }

    @Override
    public void setCurrentSession(final String sessionId) {
        mCurrentSessionId = sessionId;
        // Clearing the unread count runs on the worker after any stores already queued there, so a
        // message stored just before the chat opened is cleared too.
        if (!TextUtils.isEmpty(sessionId)) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    chatDataSource().clearUnReadCount(sessionId);
                }
            });
        }
    }

    @Override
    public Session getSessionFromLocal(String sessionId) {
        return chatDataSource().getSessionFromLocal(sessionId);
    }

    private synchronized void onSocketLost(WebSocket webSocket, Throwable error) {
        // connect and disconnect null or replace mWebSocket themselves, so their own close
        // callbacks end here without a second event or retry.
        if (webSocket != mWebSocket) {
            return;
        }
        mWebSocket = null;
        mConnected = false;
        mConnecting = false;
        mSocketId = null;
        // Every request still unanswered fails with the error's message, or with an empty one.
        failInFlight(error != null && error.getMessage() != null ? error.getMessage() : "");
        post(new EventChatConnectionChanged(false, error));
        boolean refused = error instanceof SocketConnectException;
        // Only a refused sign-in, a SocketConnectException from onFailure, lands here. A retry
        // would be refused as well, so none is scheduled, and every message still waiting to be
        // sent fails.
        if (refused) {
            // No connection will take them: what waits to be sent has failed.
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    // The loop runs over a copy, because failMessage removes entries from
                    // mPending.
                    for (SessionMsgEntity msg : new ArrayList<>(mPending.values())) {
                        failMessage(msg, "");
                    }
                }
            });
        } else if (!mDestroyed && !TextUtils.isEmpty(mGlobalEntity.getToken())) {
            // For example, mReconnectCount 3 gives 1 << 3 = 8 seconds. The inner min keeps the
            // shift at 6 or below, so 64 is the largest value and the cap turns it into 60.
            int delay = Math.min(MAX_RECONNECT_DELAY_SECONDS, 1 << Math.min(mReconnectCount, 6));
            mReconnectCount++;
            mMainHandler.postDelayed(mReconnectRunnable, delay * 1000L);
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            // OkHttp calls this on its own thread. Moving the work to mWorker keeps frames in
            // order with sends and stores, and the identity check runs there, so frames from a
            // socket replaced meanwhile are dropped.
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket) {
                        onFrame(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close, so OkHttp reaches onClosed, which reports the loss.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onSocketLost(webSocket, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Throwable error = t;
            // Only an HTTP 401 on the upgrade becomes a refusal; any other failure leads to a
            // retry.
            if (response != null && response.code() == 401) {
                error = new SocketConnectException(ERROR_NOT_AUTHORISED, response.message());
            }
            onSocketLost(webSocket, error);
        }
    }

    // ------------------------------------------------------------------ incoming frames

    private void onFrame(String text) {
        JsonObject frame;
        try {
            // Text that is not JSON, or not a JSON object, throws a RuntimeException here, and the
            // frame is dropped without notice.
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String event = frame.has("event") ? frame.get("event").getAsString() : "";
        // A missing or non-object data becomes an empty object, so the handlers can call has()
        // without null checks.
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        switch (event) {
            case "connected":
                onConnected(data);
                break;
            case "message_sent":
                onMessageSent(data);
                break;
            case "new_user_message":
                onUserMessage(mGson.fromJson(data, SessionSocketMessageEntity.class));
                break;
            case "new_group_message":
                onGroupMessage(mGson.fromJson(data, SessionSocketGroupMessageEntity.class));
                break;
            case "message_withdrawn":
                onWithdrawn(data);
                break;
            case "error":
                onError(data.has("error_msg") && !data.get("error_msg").isJsonNull() ? data.get("error_msg").getAsString() : "");
                break;
            default:
                break;
        }
    }

    private void onConnected(JsonObject data) {
        // Takes the same lock as connect and disconnect, so these fields change together with
        // respect to them.
        synchronized (this) {
            mSocketId = data.has("socketId") ? data.get("socketId").getAsString() : null;
            mConnected = true;
            mConnecting = false;
            mReconnectCount = 0;
        }
        post(new EventChatConnectionChanged(true, null));
        // Messages written while the socket was coming up go out now.
        for (SessionMsgEntity msg : new ArrayList<>(mPending.values())) {
            // Sends the messages still marked sending that are not already awaiting an answer on
            // this socket; a message whose local file is still uploading is left for upload to
            // send.
            if (msg.sendStatus == SEND_STATUS_SENDING && !isInFlight(msg.getWaitingId()) && !awaitsUpload(msg)) {
                transmit(msg);
            }
        }
    }

    /** A message whose file is still a local path goes out when its upload finishes. */
    private static boolean awaitsUpload(SessionMsgEntity msg) {
        // The same test sendMessage uses: a non-empty url that does not start with "http" and
        // names an existing file.
        MsgFileEntity file = msg.msg != null ? msg.msg.fileEntity : null;
        return file != null && !TextUtils.isEmpty(file.url) && !file.url.startsWith("http") && new File(file.url).exists();
    }

    private void onMessageSent(JsonObject data) {
        String waitingId = data.has("waitingId") && !data.get("waitingId").isJsonNull() ? data.get("waitingId").getAsString() : null;
        if (waitingId == null) {
            return;
        }
        // The confirmation is removed wherever it sits in mInFlight, not only at the head.
        removeInFlight(waitingId);
        // A waitingId no longer in mPending, because it already failed or init or destroy cleared
        // it, changes nothing stored.
        SessionMsgEntity msg = mPending.remove(waitingId);
        if (msg == null) {
            return;
        }
        // The local row was keyed by the waitingId; the sent message is stored under the server's id.
        chatDataSource().deleteMsg(msg).toBlocking().first();
        // The old row is removed by a blocking call first, so the row under the server's id
        // replaces it instead of sitting beside it.
        msg.id = data.get("id").getAsString();
        msg.autoId = msg.id;
        if (data.has("time") && !data.get("time").isJsonNull()) {
            msg.time = data.get("time").getAsString();
        }
        if (msg.msg != null) {
            msg.msg.id = msg.id;
        }
        msg.sendStatus = SEND_STATUS_SUCCESS;
        msg.errorMsg = null;
        chatDataSource().saveOrUpdate(msg, true).toBlocking().first();
        // Both events go out only after the blocking save, so listeners that reread the database
        // see the sent message.
        post(new EventMessageStatusChanged(msg, false));
        post(new EventMessageUpdated());
    }

    private void onError(String errorMsg) {
        String head;
        synchronized (mInFlight) {
            // The error frame carries no id, so it answers the oldest unanswered request. For
            // example, with mInFlight holding [w1, wd:m7], one error fails message w1 and the next
            // fails the withdrawal of m7.
            head = mInFlight.poll();
        }
        if (head == null) {
            return;
        }
        if (head.startsWith("wd:")) {
            failWithdraw(head.substring(3));
        } else {
            // mPending.get gives null when the message is already settled, and failMessage ignores
            // null.
            failMessage(mPending.get(head), errorMsg);
        }
    }

    private void onUserMessage(SessionSocketMessageEntity e) {
        if (e == null || e.id == null) {
            return;
        }
        String me = mGlobalEntity.getCurUserId();
        // Messages the user sent from another device are pushed too. For those the chat is the
        // recipient's, and for all others it is the sender's.
        boolean fromMe = TextUtils.equals(e.from, me);
        String sessionId = fromMe ? e.to : e.from;
        SessionMsgEntity msg = new SessionMsgEntity();
        msg.id = e.id;
        msg.autoId = e.id;
        msg.sessionId = sessionId;
        msg.sessionType = Session.TYPE_USER;
        msg.from = user(e.from, e.uname, e.logo);
        // For the user's own message the recipient's name and avatar come from the stored chat,
        // because the frame carries names only for the sender.
        Session known = chatDataSource().getSessionFromLocal(e.to);
        msg.to = fromMe && known != null ? user(e.to, known.name, known.avatar) : user(e.to, null, null);
        msg.type = e.type;
        msg.sysType = e.sysType;
        msg.iswd = e.iswd;
        msg.time = e.time;
        msg.msg = msgEntity(e.id, e.msg != null ? e.msg.con : null, e.msg != null ? fileEntity(e.msg.files, fromMe) : null);
        msg.msgCard = card(e.card);
        msg.refer = e.refer;
        msg.msgLocation = location(e.location);
        msg.sendStatus = SEND_STATUS_SUCCESS;
        // A first message from a new contact creates its chat, named after the sender; a chat
        // created by the user's own message gets no name here.
        if (chatDataSource().getSessionFromLocal(sessionId) == null) {
            Session session = new Session();
            session.id = sessionId;
            session.type = Session.TYPE_USER;
            session.name = fromMe ? null : e.uname;
            session.avatar = fromMe ? null : e.logo;
            session.createTime = e.time;
            chatDataSource().insertSession(session);
        }
        receive(msg, fromMe, new EventMessageReceived(msg));
    }

    private void onGroupMessage(SessionSocketGroupMessageEntity e) {
        if (e == null || e.id == null) {
            return;
        }
        boolean fromMe = TextUtils.equals(e.from, mGlobalEntity.getCurUserId());
        SessionMsgEntity msg = new SessionMsgEntity();
        msg.id = e.id;
        msg.autoId = e.id;
        msg.sessionId = e.to;
        msg.sessionType = Session.TYPE_GROUP;
        msg.from = user(e.from, e.uname, e.logo);
        msg.to = user(e.to, e.groupname, e.avatar);
        msg.type = e.type;
        msg.sysType = e.sysType;
        msg.iswd = e.iswd;
        msg.time = e.time;
        msg.msg = msgEntity(e.id, e.msg != null ? e.msg.con : null, e.msg != null ? groupFileEntity(e.msg.files, fromMe) : null);
        msg.msgCard = groupCard(e.card);
        msg.refer = e.refer;
        msg.msgLocation = groupLocation(e.location);
        msg.sendStatus = SEND_STATUS_SUCCESS;
        // The stored group chat takes the frame's group name and avatar when they are given, and
        // is written back every time.
        Session session = chatDataSource().getSessionFromLocal(e.to);
        if (session == null) {
            session = new Session();
            session.id = e.to;
            session.type = Session.TYPE_GROUP;
            session.createTime = e.time;
        }
        if (!TextUtils.isEmpty(e.groupname)) {
            session.name = e.groupname;
        }
        if (!TextUtils.isEmpty(e.avatar)) {
            session.avatar = e.avatar;
        }
        chatDataSource().insertSession(session);
        receive(msg, fromMe, new EventGroupMessageReceived(msg));
    }

    /**
     * Stores a pushed message as its chat's last message; it counts as unread unless it is the
     * user's own (from another device) or its chat is open.
     */
    private void receive(SessionMsgEntity msg, boolean fromMe, Object event) {
        // The unread count is raised before the message shows as the chat's last one, so a reader
        // that sees the message also sees it counted.
        if (!fromMe && !TextUtils.equals(msg.sessionId, mCurrentSessionId)) {
            chatDataSource().addUnReadCount(msg.sessionId, false, false);
        }
        // The blocking save finishes before the events are posted, so a listener that reads the
        // chat database finds the message.
        chatDataSource().saveOrUpdate(msg, true).toBlocking().first();
        post(event);
        post(new EventChatListReload());
    }

    private void onWithdrawn(JsonObject data) {
        String id = data.has("id") ? data.get("id").getAsString() : null;
        if (id == null) {
            return;
        }
        // A group withdrawal is recognised only by the presence of a groupname key.
        boolean group = data.has("groupname");
        String from = data.has("from") && !data.get("from").isJsonNull() ? data.get("from").getAsString() : null;
        String to = data.has("to") && !data.get("to").isJsonNull() ? data.get("to").getAsString() : null;
        String uname = data.has("uname") && !data.get("uname").isJsonNull() ? data.get("uname").getAsString() : null;
        String me = mGlobalEntity.getCurUserId();
        // The same chat rule as for pushed messages: a group's chat is "to", and a one-to-one chat
        // is the other party.
        String sessionId = group ? to : (TextUtils.equals(from, me) ? to : from);
        // A withdrawal the user asked for has an entry, and its row position goes back in a
        // success event; one started elsewhere posts the bare withdraw entity.
        Object[] request = mWithdraws.remove(id);
        removeInFlight("wd:" + id);
        if (group) {
            NewWithDrawGroupMessageEntity w = new NewWithDrawGroupMessageEntity();
            w.id = id;
            w.from = from;
            w.to = to;
            w.uname = uname;
            // request[3] is the admin id passed to withdrawGroupMessage, or null when the author
            // withdraws.
            w.adminid = request != null && request[3] != null ? (String) request[3] : null;
            chatDataSource().setGroupMsgAsWithDraw(sessionId, w).toBlocking().first();
            if (request != null) {
                SessionMsgEntity msg = (SessionMsgEntity) request[0];
                msg.iswd = true;
                msg.sendStatus = SEND_STATUS_SUCCESS;
                post(new EventGroupMessageWithdraw(true, (Integer) request[1], msg));
            } else {
                post(w);
            }
        } else {
            NewWithdrawUserMessageEntity w = new NewWithdrawUserMessageEntity();
            w.id = id;
            w.from = from;
            w.to = to;
            w.uname = uname;
            chatDataSource().setMsgAsWithDraw(sessionId, w).toBlocking().first();
            if (request != null) {
                SessionMsgEntity msg = (SessionMsgEntity) request[0];
                msg.iswd = true;
                msg.sendStatus = SEND_STATUS_SUCCESS;
                post(new EventMessageWithdraw(true, (Integer) request[1], msg));
            } else {
                post(w);
            }
        }
        post(new EventChatListReload());
    }

    // ------------------------------------------------------------------ sending

    @Override
    public void sendMessage(List<SessionMsgEntity> msgList, boolean isUpdate, String tmpId) {
        // A null list is ignored, and each message is sent as by the single-message method with
        // the same isUpdate and tmpId.
        if (msgList == null) {
            return;
        }
        for (SessionMsgEntity msg : msgList) {
            sendMessage(msg, isUpdate, tmpId);
        }
    }

    @Override
    public void sendMessage(final SessionMsgEntity msg, boolean isUpdate, String tmpId) {
        if (msg == null) {
            return;
        }
        // Messages from newMessage already have a waitingId; any other message gets a new random
        // one.
        if (TextUtils.isEmpty(msg.getWaitingId())) {
            msg.setWaitingId(newId());
        }
        msg.sendStatus = SEND_STATUS_SENDING;
        msg.errorMsg = null;
        // The message is registered in mPending before the worker runs, so a connected frame or a
        // refused sign-in already finds it.
        mPending.put(msg.getWaitingId(), msg);
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                // On the worker the chat is stored first, then the message row, then an update
                // event goes out, and only after that does the upload or send start.
                storeChatOf(msg);
                chatDataSource().saveOrUpdate(msg, true).toBlocking().first();
                post(new EventMessageUpdated());
                MsgFileEntity file = msg.msg != null ? msg.msg.fileEntity : null;
                // Only a local path to an existing file is uploaded; a URL, an empty url or a
                // missing file is sent as it is.
                if (file != null && !TextUtils.isEmpty(file.url) && !file.url.startsWith("http") && new File(file.url).exists()) {
                    upload(msg, file);
                } else {
                    transmit(msg);
                }
            }
        });
    }

    /**
     * A chat opened from a contact or a new group is stored when its first message is written.
     */
    private void storeChatOf(SessionMsgEntity msg) {
        // A chat already stored is left as it is. Otherwise the Session passed to newMessage is
        // stored, kept in mSessions, or one built from the message's recipient.
        if (chatDataSource().getSessionFromLocal(msg.sessionId) != null) {
            return;
        }
        Session session = mSessions.get(msg.sessionId);
        if (session == null) {
            session = new Session();
            session.id = msg.sessionId;
            session.type = msg.sessionType;
            session.name = msg.to != null ? msg.to.name : null;
            session.avatar = msg.to != null ? msg.to.avatar : null;
        }
        // A new chat without a creation time takes the message's time.
        if (TextUtils.isEmpty(session.createTime)) {
            session.createTime = msg.time;
        }
        chatDataSource().insertSession(session);
        post(new EventChatListReload());
    }

    /**
     * A local file goes to the file store first; the message then carries its address.
     */
    private void upload(final SessionMsgEntity msg, final MsgFileEntity file) {
        // The upload type follows msg.type: 2 gives 1, 3 gives 3, and any other type gives 2.
        int uploadType = msg.type == 2 ? 1 : (msg.type == 3 ? 3 : 2);
        QiNiuUploadInfo info = new QiNiuUploadInfo(file.url, uploadType, file.isOriginFile);
        LorbedorApp.getInstance().getApplicationComponent().qiNiuUploadManage()
                .upload(info, null, msg.type == 2 && !file.isOriginFile)
                .subscribe(new Subscriber<QiNiuUploadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload fails the message with the error's text, or with an
                        // empty one.
                        failMessage(msg, e != null && e.getMessage() != null ? e.getMessage() : "");
                    }

                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        if (!result.success) {
                            return;
                        }
                        file.key = result.key;
                        file.hash = result.hash;
                        file.ft = result.ft;
                        if (result.size > 0) {
                            file.size = result.size;
                        }
                        file.preview_url = result.previewUrl;
                        String server = result.server != null ? result.server : "";
                        // A "/" is put between server and key only when neither has one: server
                        // "S" and key "k" give "S/k", and server "S/" and key "k" give "S/k" as
                        // well.
                        file.url = server + (server.endsWith("/") || (result.key != null && result.key.startsWith("/")) ? "" : "/") + result.key;
                        // The save and the send go back to the worker, so they stay in order with
                        // frames and other sends.
                        mWorker.execute(new Runnable() {
                            @Override
                            public void run() {
                                chatDataSource().saveOrUpdate(msg, true).toBlocking().first();
                                transmit(msg);
                            }
                        });
                    }
                });
    }

    private void transmit(SessionMsgEntity msg) {
        WebSocket socket;
        synchronized (this) {
            // The socket is used only once the connected frame has arrived; a socket that is still
            // opening counts as none.
            socket = mConnected ? mWebSocket : null;
        }
        if (socket == null) {
            // While a socket is opening, the message stays in mPending marked sending, and
            // onConnected sends it.
            if (mConnecting) {
                // Sent once the socket is up (onConnected).
                return;
            }
            // With no socket and none opening, the message fails at once, and a connection is
            // started for later messages.
            failMessage(msg, "");
            connect(false);
            return;
        }
        synchronized (mInFlight) {
            // The id is queued before the send, so an answer that arrives quickly already finds it
            // in mInFlight.
            mInFlight.add(msg.getWaitingId());
        }
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full;
        // the message then fails at once.
        if (!socket.send(frame("send_message", messageData(msg)))) {
            removeInFlight(msg.getWaitingId());
            failMessage(msg, "");
        }
    }

    private void failMessage(SessionMsgEntity msg, String errorMsg) {
        if (msg == null) {
            return;
        }
        // Once removed from mPending, a later message_sent for this waitingId changes nothing.
        mPending.remove(msg.getWaitingId());
        msg.sendStatus = SEND_STATUS_FAILED;
        msg.errorMsg = errorMsg;
        chatDataSource().saveOrUpdate(msg, true).toBlocking().first();
        post(new EventMessageStatusChanged(msg, false));
    }

    /** Every request still unanswered when the socket goes away has failed. */
    private void failInFlight(final String errorMsg) {
        // The ids are copied and cleared under the lock, then failed on the worker, so the stores
        // stay in order with the other work there.
        final List<String> heads = new ArrayList<>();
        synchronized (mInFlight) {
            heads.addAll(mInFlight);
            mInFlight.clear();
        }
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                for (String head : heads) {
                    if (head.startsWith("wd:")) {
                        failWithdraw(head.substring(3));
                    } else {
                        failMessage(mPending.get(head), errorMsg);
                    }
                }
            }
        });
    }

    private boolean isInFlight(String key) {
        synchronized (mInFlight) {
            return mInFlight.contains(key);
        }
    }

    private void removeInFlight(String key) {
        synchronized (mInFlight) {
            mInFlight.remove(key);
        }
    }

    // ------------------------------------------------------------------ withdrawing

    @Override
    public void withdrawUserMessage(SessionMsgEntity msg, String msgId, String toId, String revokeSign, int position) {
        // A one-to-one withdrawal sends only the message id; no admin is involved.
        withdraw(msg, msgId, null, position, false);
    }

    @Override
    public void withdrawGroupMessage(SessionMsgEntity msg, String msgId, String adminId, String groupId, String des, int position) {
        withdraw(msg, msgId, adminId, position, true);
    }

    private void withdraw(SessionMsgEntity msg, String msgId, String adminId, int position, boolean group) {
        // The entry {message, row position, group flag, admin id} is read by index in onWithdrawn
        // and failWithdraw.
        mWithdraws.put(msgId, new Object[]{msg, position, group, adminId});
        WebSocket socket;
        synchronized (this) {
            socket = mConnected ? mWebSocket : null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", msgId);
        // A withdrawal by the author sends only the id.
        if (adminId != null) {
            data.addProperty("adminid", adminId);
        }
        if (socket != null) {
            synchronized (mInFlight) {
                mInFlight.add("wd:" + msgId);
            }
            if (socket.send(frame("withdraw_message", data))) {
                return;
            }
            removeInFlight("wd:" + msgId);
        }
        // Reached when there is no open socket or the send was refused: the screen gets a failure
        // event with the row position.
        failWithdraw(msgId);
    }

    private void failWithdraw(String msgId) {
        // A second failure, or an answer after the entry is gone, finds nothing and posts nothing.
        Object[] request = mWithdraws.remove(msgId);
        if (request == null) {
            return;
        }
        SessionMsgEntity msg = (SessionMsgEntity) request[0];
        if ((Boolean) request[2]) {
            post(new EventGroupMessageWithdraw(false, (Integer) request[1], msg));
        } else {
            post(new EventMessageWithdraw(false, (Integer) request[1], msg));
        }
    }

    // ------------------------------------------------------------------ messages

    private SessionMsgEntity newMessage(Session session, int type) {
        // The session is remembered for storeChatOf. The new waitingId also serves as id, autoId
        // and msg.id until onMessageSent replaces them with the server's id.
        if (session.id != null) {
            mSessions.put(session.id, session);
        }
        String waitingId = newId();
        CurUser me = mGlobalEntity.getCurUser();
        SessionMsgEntity msg = new SessionMsgEntity();
        msg.setWaitingId(waitingId);
        msg.id = waitingId;
        msg.autoId = waitingId;
        msg.sessionId = session.id;
        msg.sessionType = session.type;
        msg.type = type;
        msg.from = user(me.contactId, me.fullName, me.avatar);
        msg.to = user(session.id, session.name, session.avatar);
        msg.msg = msgEntity(waitingId, null, null);
        msg.time = DateUtil.getChinaDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
        msg.sendStatus = SEND_STATUS_SENDING;
        return msg;
    }

    @Override
    public SessionMsgEntity generateTextMessage(Session session, String text) {
        // The message types used here are 1 text, 2 picture or sticker, 3 voice, 4 file and 5
        // card; localFile's ft is 1 for a picture, 2 for a file and 3 for voice.
        SessionMsgEntity msg = newMessage(session, 1);
        msg.msg.con = text;
        return msg;
    }

    @Override
    public SessionMsgEntity generatePicMessage(Session session, String path) {
        return generatePicMessage(session, path, false);
    }

    @Override
    public SessionMsgEntity generatePicMessage(Session session, String path, boolean isOriginFile) {
        SessionMsgEntity msg = newMessage(session, 2);
        MsgFileEntity file = localFile(path, 1);
        file.isOriginFile = isOriginFile;
        msg.msg.fileEntity = file;
        return msg;
    }

    @Override
    public SessionMsgEntity generateFileMessage(Session session, String path) {
        SessionMsgEntity msg = newMessage(session, 4);
        msg.msg.fileEntity = localFile(path, 2);
        return msg;
    }

    @Override
    public SessionMsgEntity generateAudioMessage(Session session, String path, int duration) {
        SessionMsgEntity msg = newMessage(session, 3);
        MsgFileEntity file = localFile(path, 3);
        file.len = duration;
        msg.msg.fileEntity = file;
        return msg;
    }

    /**
     * A sticker: the chat finds the picture by the key's name between its first "/" and its last ".".
     */
    @Override
    public SessionMsgEntity generateBearMessage(Session session, String key, String text) {
        SessionMsgEntity msg = newMessage(session, 2);
        MsgFileEntity file = new MsgFileEntity();
        file.isEmotion = true;
        // For example, key "smile" gives "emotion/smile.png". The empty url keeps sendMessage from
        // uploading, so the key is sent as it is.
        file.key = "emotion/" + key + ".png";
        file.url = "";
        file.name = text;
        file.ft = 1;
        msg.msg.con = text;
        msg.msg.fileEntity = file;
        return msg;
    }

    @Override
    public SessionMsgEntity generateCardMessage(Session session, String md, String entityId, String title) {
        SessionMsgEntity msg = newMessage(session, 5);
        MsgCard card = new MsgCard();
        card.md = md;
        card.entityid = entityId;
        card.title = title;
        msg.msgCard = card;
        return msg;
    }

    @Override
    public SessionMsgEntity generateLinkCardMessage(Session session, String link, String title) {
        SessionMsgEntity msg = newMessage(session, 5);
        MsgCard card = new MsgCard();
        card.md = "";
        card.url = link;
        // A link with no title shows the link itself as the title.
        card.title = TextUtils.isEmpty(title) ? link : title;
        msg.msgCard = card;
        return msg;
    }

    @Override
    public SessionMsgEntity generateWorksheetMessage(Session session, String md, String rowId, String worksheetId, String rowTitle,
                                                     String controllerId, String controllerName, String controllerValue,
                                                     String worksheetName, boolean isDiscussion) {
        SessionMsgEntity msg = newMessage(session, 5);
        MsgCard card = new MsgCard();
        card.md = md;
        // Without a row, the card points at the worksheet and takes its name as the title.
        card.entityid = TextUtils.isEmpty(rowId) ? worksheetId : rowId;
        card.title = TextUtils.isEmpty(rowTitle) ? worksheetName : rowTitle;
        if (!TextUtils.isEmpty(controllerName) || !TextUtils.isEmpty(controllerValue)) {
            // For example, name "Status" with a null value gives "Status: ".
            card.text = (controllerName != null ? controllerName : "") + ": " + (controllerValue != null ? controllerValue : "");
        } else if (isDiscussion) {
            card.text = worksheetName;
        }
        MsgCardExtra extra = new MsgCardExtra();
        extra.worksheetId = worksheetId;
        card.extra = extra;
        msg.msgCard = card;
        return msg;
    }

    @Override
    public SessionMsgEntity generateMessageFromMsgFileEntity(Session session, MsgFileEntity fileEntity) {
        // Stickers and files whose name, or url when there is no name, looks like a picture become
        // type 2; otherwise ft 3 gives a voice message and anything else a file message.
        boolean picture = fileEntity.isEmotion || FileUtil.isPicture(fileEntity.name != null ? fileEntity.name : fileEntity.url);
        SessionMsgEntity msg = newMessage(session, picture ? 2 : (fileEntity.ft == 3 ? 3 : 4));
        // The fields are copied into a new entity, so the new message and the source do not share
        // one object.
        MsgFileEntity file = new MsgFileEntity();
        file.isEmotion = fileEntity.isEmotion;
        file.aid = fileEntity.aid;
        file.hash = fileEntity.hash;
        file.name = fileEntity.name;
        file.id = fileEntity.id;
        file.ft = fileEntity.ft;
        file.url = fileEntity.url;
        file.key = fileEntity.key;
        file.size = fileEntity.size;
        file.len = fileEntity.len;
        file.thumb = fileEntity.thumb;
        file.thumbs = fileEntity.thumbs;
        file.isOriginFile = fileEntity.isOriginFile;
        file.videoWidth = fileEntity.videoWidth;
        file.videoHeight = fileEntity.videoHeight;
        file.videoDuration = fileEntity.videoDuration;
        file.video_pic = fileEntity.video_pic;
        file.preview_url = fileEntity.preview_url;
        msg.msg.fileEntity = file;
        return msg;
    }

    private static MsgFileEntity localFile(String path, int ft) {
        MsgFileEntity file = new MsgFileEntity();
        // File.length is 0 for a path that does not exist. read is true, since the file is the
        // user's own.
        File f = new File(path);
        file.url = path;
        file.name = f.getName();
        file.size = f.length();
        file.ft = ft;
        file.read = true;
        return file;
    }

    // ------------------------------------------------------------------ conversion

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    private static SessionUser user(String id, String name, String avatar) {
        SessionUser user = new SessionUser();
        user.id = id;
        user.name = name;
        user.avatar = avatar;
        return user;
    }

    private static MsgEntity msgEntity(String id, String con, MsgFileEntity file) {
        MsgEntity entity = new MsgEntity();
        entity.id = id;
        entity.con = con;
        entity.fileEntity = file;
        return entity;
    }

    private static MsgFileEntity fileEntity(SessionSocketMessageEntity.MsgEntity.FilesEntity f, boolean fromMe) {
        if (f == null) {
            return null;
        }
        return fileEntity(f.url, f.id, f.aid, f.ft, f.key, f.hash, f.size, f.name, f.len, f.isEmotion,
                f.videoWidth, f.videoHeight, f.videoDuration, f.video_pic, f.thumbs, fromMe);
    }

    private static MsgFileEntity groupFileEntity(SessionSocketGroupMessageEntity.MsgEntity.FilesEntity f, boolean fromMe) {
        if (f == null) {
            return null;
        }
        return fileEntity(f.url, f.id, f.aid, f.ft, f.key, f.hash, f.size, f.name, f.len, f.isEmotion,
                f.videoWidth, f.videoHeight, f.videoDuration, f.video_pic, f.thumbs, fromMe);
    }

    private static MsgFileEntity fileEntity(String url, String id, String aid, int ft, String key, String hash, int size,
                                            String name, int len, boolean isEmotion, int videoWidth, int videoHeight,
                                            String videoDuration, String videoPic, ThumbUrls thumbs, boolean fromMe) {
        MsgFileEntity file = new MsgFileEntity();
        file.url = url;
        file.id = id;
        file.aid = aid;
        file.ft = ft;
        file.key = key;
        file.hash = hash;
        file.size = size;
        file.name = name;
        file.len = len;
        file.isEmotion = isEmotion;
        file.videoWidth = videoWidth;
        file.videoHeight = videoHeight;
        file.videoDuration = videoDuration;
        file.video_pic = videoPic;
        file.thumbs = thumbs;
        // A voice message from someone else stays unread until it is played.
        file.read = fromMe || ft != 3;
        return file;
    }

    private static MsgCard card(SessionSocketMessageEntity.CardEntity c) {
        if (c == null) {
            return null;
        }
        return card(c.title, c.md, c.text, c.url, c.pic, c.entityid, c.extra);
    }

    private static MsgCard groupCard(SessionSocketGroupMessageEntity.CardEntity c) {
        if (c == null) {
            return null;
        }
        return card(c.title, c.md, c.text, c.url, c.pic, c.entityid, c.extra);
    }

    private static MsgCard card(String title, String md, String text, String url, String pic, String entityid, MsgCardExtra extra) {
        MsgCard card = new MsgCard();
        card.title = title;
        card.md = md;
        card.text = text;
        card.url = url;
        card.pic = pic;
        card.entityid = entityid;
        card.extra = extra;
        return card;
    }

    private static MsgLocation location(SessionSocketMessageEntity.LocationEntity l) {
        if (l == null) {
            return null;
        }
        return location(l.title, l.map, l.address, l.lat, l.lng);
    }

    private static MsgLocation groupLocation(SessionSocketGroupMessageEntity.LocationEntity l) {
        if (l == null) {
            return null;
        }
        return location(l.title, l.map, l.address, l.lat, l.lng);
    }

    private static MsgLocation location(String title, String map, String address, double lat, double lng) {
        MsgLocation location = new MsgLocation();
        location.title = title;
        location.map = map;
        location.address = address;
        // The coordinates are stored as text, for example 31.2 as "31.2", and messageData turns
        // them back into numbers with parseDouble.
        location.lat = String.valueOf(lat);
        location.lng = String.valueOf(lng);
        return location;
    }

    /** The send_message data of a message: {to, type, sysType, msg:{con, files}, card, refer, location, at, waitingId}. */
    private JsonObject messageData(SessionMsgEntity msg) {
        JsonObject data = new JsonObject();
        data.addProperty("to", msg.sessionId);
        data.addProperty("type", msg.type);
        data.addProperty("sysType", msg.sysType);
        data.addProperty("waitingId", msg.getWaitingId());
        JsonObject m = new JsonObject();
        if (msg.msg != null) {
            m.addProperty("con", msg.msg.con);
            MsgFileEntity f = msg.msg.fileEntity;
            if (f != null) {
                JsonObject files = new JsonObject();
                files.addProperty("url", f.url);
                files.addProperty("id", f.id);
                files.addProperty("aid", f.aid);
                files.addProperty("ft", f.ft);
                files.addProperty("key", f.key);
                files.addProperty("hash", f.hash);
                files.addProperty("size", f.size);
                files.addProperty("name", f.name);
                files.addProperty("len", f.len);
                files.addProperty("isEmotion", f.isEmotion);
                // The video fields are sent only when a width is set.
                if (f.videoWidth > 0) {
                    files.addProperty("video_width", f.videoWidth);
                    files.addProperty("video_height", f.videoHeight);
                    files.addProperty("video_duration", f.videoDuration);
                    files.addProperty("video_pic", f.video_pic);
                }
                m.add("files", files);
            }
        }
        data.add("msg", m);
        if (msg.msgCard != null) {
            JsonObject card = new JsonObject();
            card.addProperty("title", msg.msgCard.title);
            card.addProperty("md", msg.msgCard.md);
            card.addProperty("text", msg.msgCard.text);
            card.addProperty("url", msg.msgCard.url);
            card.addProperty("pic", msg.msgCard.pic);
            card.addProperty("entityid", msg.msgCard.entityid);
            if (msg.msgCard.extra != null) {
                card.add("extra", mGson.toJsonTree(msg.msgCard.extra));
            }
            data.add("card", card);
        }
        if (msg.refer != null) {
            MsgRefer r = msg.refer;
            JsonObject refer = new JsonObject();
            refer.addProperty("msgid", r.msgid);
            refer.addProperty("msg", r.msg);
            refer.addProperty("time", r.time);
            refer.addProperty("iswd", r.iswd);
            if (r.user != null) {
                MsgReferUserEntity u = r.user;
                JsonObject user = new JsonObject();
                user.addProperty("accountId", u.accountId);
                user.addProperty("fullName", u.fullName);
                user.addProperty("avatar", u.avatar);
                refer.add("user", user);
            }
            data.add("refer", refer);
        }
        if (msg.msgLocation != null) {
            JsonObject location = new JsonObject();
            location.addProperty("title", msg.msgLocation.title);
            location.addProperty("address", msg.msgLocation.address);
            location.addProperty("map", msg.msgLocation.map);
            location.addProperty("lat", parseDouble(msg.msgLocation.lat));
            location.addProperty("lng", parseDouble(msg.msgLocation.lng));
            data.add("location", location);
        }
        // atUserIds must hold a JSON array, such as ["u1","u2"]; an empty array sends no "at"
        // either.
        if (!TextUtils.isEmpty(msg.atUserIds)) {
            try {
                JsonElement at = JsonParser.parseString(msg.atUserIds);
                if (at.isJsonArray() && ((JsonArray) at).size() > 0) {
                    data.add("at", at);
                }
            } catch (RuntimeException ignored) {
                // not a JSON list: no mentions are sent
            }
        }
        return data;
    }

    private static double parseDouble(String value) {
        // Null or non-numeric text becomes 0.
        try {
            return value != null ? Double.parseDouble(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String frame(String event, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data);
        // The result is {"event": event, "data": data}, the shape onFrame reads.
        return mGson.toJson(frame);
    }

    private void post(final Object event) {
        // Can be called from any thread; every event is delivered on the main thread in the order
        // posted.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MDEventBus.getBus().post(event);
            }
        });
    }
}
