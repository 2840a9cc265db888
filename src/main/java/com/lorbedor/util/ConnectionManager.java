/*
 * Keeps one process-wide chat socket over OkHttp and turns its JSON frames into broadcasts. Socket
 * callbacks are moved to the main thread, where the socket reference, socket id, state and
 * pending-request list are read and changed; frames or closes from a socket that is no longer
 * current are ignored. Each outgoing message or group request is queued as a Pending and ends
 * once: by its answering frame, an error frame, a 30-second timeout or the socket being lost. File
 * messages are uploaded first and sent once they have a stored address.
 */
package com.lorbedor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.AccountManager;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.db.LocalDb;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.model.json.wb.WBMessageMsg;
import com.lorbedor.model.json.wb.WBMessageMsgFiles;
import com.qiniu.android.storage.UpCancellationSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The first-generation chat connection (WebChatService keeps it open). It talks the chat
 * socket's frames ({"event": …, "data": …}, see SocketManagerImpl) and reports by broadcast:
 * <ul>
 * <li>state: com.lorbedor.webchat.SOCKET_CONNECTING / SOCKET_CONNECTED / SOCKET_CONNECT_FAILED
 * (also {@link #getState()});</li>
 * <li>com.lorbedor.webchat.RECEIVEMSG / RECEIVEMSG_GROUP, extra "json": a received WBMessage;</li>
 * <li>com.lorbedor.webchat.RECEIVE_MSG_RESULT: a sent message's status changed (0 sent, -2
 * failed);</li>
 * <li>com.lorbedor.webchat.ADD_GROUP, ADD_MEMBER, REMOVE_MEMBER, EXIT_GROUP, extra "json": the
 * group ({id, …}) on success, "{}" on failure;</li>
 * <li>com.lorbedor.webchat.UPLOAD_QINIU_TOKEN: uploads may start;</li>
 * <li>com.lorbedor.webchat.REFRESHTIP: the chat list's unread marks changed.</li>
 * </ul>
 */
public class ConnectionManager {

    public static final String ACTION_CONNECTING = "com.lorbedor.webchat.SOCKET_CONNECTING";
    public static final String ACTION_CONNECTED = "com.lorbedor.webchat.SOCKET_CONNECTED";
    public static final String ACTION_CONNECT_FAILED = "com.lorbedor.webchat.SOCKET_CONNECT_FAILED";
    private static final String ACTION_RECEIVE = "com.lorbedor.webchat.RECEIVEMSG";
    private static final String ACTION_RECEIVE_GROUP = "com.lorbedor.webchat.RECEIVEMSG_GROUP";
    private static final String ACTION_RESULT = "com.lorbedor.webchat.RECEIVE_MSG_RESULT";
    private static final String ACTION_ADD_GROUP = "com.lorbedor.webchat.ADD_GROUP";
    private static final String ACTION_ADD_MEMBER = "com.lorbedor.webchat.ADD_MEMBER";
    private static final String ACTION_REMOVE_MEMBER = "com.lorbedor.webchat.REMOVE_MEMBER";
    private static final String ACTION_EXIT_GROUP = "com.lorbedor.webchat.EXIT_GROUP";
    private static final String ACTION_UPLOAD_TOKEN = "com.lorbedor.webchat.UPLOAD_QINIU_TOKEN";
    private static final String ACTION_REFRESH_TIP = "com.lorbedor.webchat.REFRESHTIP";

    /**
     * Status values stored on WBMessage: a message is SENDING from send until finishSend sets SENT
     * or FAILED.
     */
    private static final int STATUS_SENT = 0;
    private static final int STATUS_SENDING = -1;
    private static final int STATUS_FAILED = -2;
    /**
     * How long a sent request waits for its answer frame before request's timer fails it.
     */
    private static final long TIMEOUT_MS = 30 * 1000L;

    private static ConnectionManager sInstance;

    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Pings every 30 seconds keep the socket alive, and a read timeout of zero turns read timeouts
     * off, since the socket may stay quiet for long.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();
    /** Requests without an answer yet, oldest first (main thread only). */
    private final LinkedList<Pending> mPending = new LinkedList<>();

    private Context mContext;
    private WebSocket mWebSocket;
    /**
     * Starts as failed so getState and isConnected report no connection before connect has ever
     * run.
     */
    private String mState = ACTION_CONNECT_FAILED;
    /**
     * Set from the 'connected' frame; isReady needs it, and each loss or disconnect clears it.
     */
    private String mSocketId;

    public static synchronized ConnectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConnectionManager();
        }
        return sInstance;
    }

    private ConnectionManager() {
    }

    // ------------------------------------------------------------------ connection

    public void connect(Context context) {
        // The application context is kept because this singleton outlives any activity that calls
        // it.
        mContext = context.getApplicationContext();
        // A non-null socket means a connection is open or still opening, so repeated calls do
        // nothing; only loss or disconnect clears it.
        if (mWebSocket != null) {
            return;
        }
        String token = AccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            setState(ACTION_CONNECT_FAILED);
            return;
        }
        // One trailing slash is cut so the query is appended as '/?access_token=…' and not after a
        // double slash.
        String base = NetConstant.API_SOCKET.endsWith("/")
                ? NetConstant.API_SOCKET.substring(0, NetConstant.API_SOCKET.length() - 1) : NetConstant.API_SOCKET;
        // CONNECTING goes out before the socket is created; CONNECTED follows only on the server's
        // 'connected' frame, not on the open handshake.
        setState(ACTION_CONNECTING);
        Request request = new Request.Builder().url(base + "/?access_token=" + token).build();
        mWebSocket = mClient.newWebSocket(request, new Listener());
    }

    public void disconnect() {
        if (mWebSocket != null) {
            // Closes with 1000 (normal closure); mWebSocket is cleared at once, so the later
            // onClosed callback finds another socket and is ignored.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
        mSocketId = null;
        setState(ACTION_CONNECT_FAILED);
        // Every pending request fails now rather than waiting for its timeout.
        failAll();
    }

    /** The last state broadcast (one of the SOCKET_* actions). */
    public String getState() {
        return mState;
    }

    public boolean isConnected() {
        return ACTION_CONNECTED.equals(mState);
    }

    /** Connected and known to the server, so group screens may be used. */
    public boolean isReady() {
        // Needs both the CONNECTED state and a socket id; the 'connected' frame may lack socketId,
        // leaving the id null.
        return isConnected() && !TextUtils.isEmpty(mSocketId);
    }

    private void setState(String state) {
        mState = state;
        // The state string is itself the broadcast action, so each change reaches the receivers of
        // that action.
        broadcast(new Intent(state));
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            // OkHttp calls listeners on its own thread; posting to the main handler keeps all
            // frame handling on the thread that owns mPending and mWebSocket.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Frames from a socket already replaced by disconnect or a new connect are
                    // dropped.
                    if (webSocket == mWebSocket) {
                        handleFrame(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close so the close handshake completes and onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(final WebSocket webSocket, int code, String reason) {
            lost(webSocket);
        }

        @Override
        public void onFailure(final WebSocket webSocket, Throwable t, Response response) {
            lost(webSocket);
        }

        private void lost(final WebSocket webSocket) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the current socket's loss resets the state; an old socket closing late
                    // must not tear down a newer connection.
                    if (webSocket == mWebSocket) {
                        mWebSocket = null;
                        mSocketId = null;
                        setState(ACTION_CONNECT_FAILED);
                        failAll();
                    }
                }
            });
        }
    }

    // ------------------------------------------------------------------ frames (main thread)

    private void handleFrame(String text) {
        JsonObject frame;
        try {
            // Frames that are not a JSON object are ignored.
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String event = string(frame, "event");
        // A missing or non-object data becomes an empty object, so string() below yields null
        // rather than failing.
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        if ("connected".equals(event)) {
            mSocketId = string(data, "socketId");
            setState(ACTION_CONNECTED);
        } else if ("message_sent".equals(event)) {
            // The server echoes the waitingId chosen in send; the matching SEND request gets the
            // server's id and, if present, its time.
            Pending pending = take(Pending.SEND, string(data, "waitingId"));
            if (pending != null) {
                pending.message.setId(string(data, "id"));
                if (data.has("time")) {
                    pending.message.setTime(string(data, "time"));
                }
                finishSend(pending.message, STATUS_SENT);
            }
        } else if ("new_user_message".equals(event) || "new_group_message".equals(event)) {
            receive(data, "new_group_message".equals(event));
        } else if ("error".equals(event)) {
            // An error frame names no request, so it is charged to the oldest pending one of
            // either kind: with a message queued ahead of a group request, the message fails and
            // the group request keeps waiting.
            Pending pending = mPending.isEmpty() ? null : mPending.removeFirst();
            if (pending != null) {
                fail(pending);
            }
        } else if (event != null) {
            // Any other event is taken as the answer to the oldest group request sent under the
            // same event name; for example an 'exit_group' frame ends the first pending exit_group
            // request and broadcasts its data as EXIT_GROUP's json.
            Pending pending = take(Pending.GROUP, event);
            if (pending != null) {
                broadcastJson(pending.action, data.toString());
            }
        }
    }

    private void receive(JsonObject data, boolean group) {
        WBMessage message = new WBMessage();
        message.setId(string(data, "id"));
        // A frame without a type counts as type 1, the same value send uses for a type of 0.
        message.setType(data.has("type") ? data.get("type").getAsInt() : 1);
        message.setFrom(string(data, "from"));
        message.setFromUserName(string(data, "uname"));
        message.setTo(string(data, "to"));
        message.setTime(string(data, "time"));
        message.setStatus(STATUS_SENT);
        String me = AccountManager.getInstance().getCurrentUserId();
        message.setSessionType(group ? "2" : "1");
        // The session is the chat the message belongs to: a group message goes under its group
        // (to), a direct message sent by this user under the recipient, and one from someone else
        // under the sender.
        message.setSessionId(group || TextUtils.equals(message.getFrom(), me) ? message.getTo() : message.getFrom());
        WBMessageMsg msg = new WBMessageMsg();
        if (data.has("msg") && data.get("msg").isJsonObject()) {
            JsonObject body = data.getAsJsonObject("msg");
            msg.setCon(string(body, "con"));
            // Only a files object is read; a missing len becomes 0.
            if (body.has("files") && body.get("files").isJsonObject()) {
                JsonObject files = body.getAsJsonObject("files");
                WBMessageMsgFiles file = new WBMessageMsgFiles();
                file.setUrl(string(files, "url"));
                file.setName(string(files, "name"));
                file.setLen(files.has("len") ? files.get("len").getAsInt() : 0);
                msg.setFiles(file);
            }
        }
        message.setMsg(msg);
        final Context context = mContext;
        final WBMessage stored = message;
        // The database write runs on its own thread and the broadcast below does not wait for it,
        // so a receiver reading the database right away may not find the message yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalDb.open(context).insertMessage(stored);
            }
        }).start();
        broadcastJson(group ? ACTION_RECEIVE_GROUP : ACTION_RECEIVE, mGson.toJson(message));
        broadcast(new Intent(ACTION_REFRESH_TIP));
    }

    // ------------------------------------------------------------------ messages

    public void sendMessage(WBMessage message, String content, String to, String fileUrl, String fileName, Integer length) {
        // Direct and group messages take the same path and the same 'send_message' event; only
        // 'to' tells them apart.
        send(message, content, to, fileUrl, fileName, length);
    }

    public void sendGroupMessage(WBMessage message, String content, String to, String fileUrl, String fileName, Integer length) {
        send(message, content, to, fileUrl, fileName, length);
    }

    private void send(WBMessage message, String content, String to, String fileUrl, String fileName, Integer length) {
        JsonObject msg = new JsonObject();
        msg.addProperty("con", content);
        WBMessageMsgFiles files = message.getMsg() != null ? message.getMsg().getFiles() : null;
        // Explicit arguments win over the message's stored file; uploadFiles passes nulls, so the
        // address already on the message is used.
        String url = fileUrl != null ? fileUrl : files != null ? files.getUrl() : null;
        // A file part is added only when some address exists, and then name and len fall back
        // field by field, len to 0.
        if (!TextUtils.isEmpty(url)) {
            JsonObject file = new JsonObject();
            file.addProperty("url", url);
            file.addProperty("name", fileName != null ? fileName : files != null ? files.getName() : null);
            file.addProperty("len", length != null ? length : files != null ? files.getLen() : 0);
            msg.add("files", file);
        }
        // The random waitingId lets the 'message_sent' answer be matched to this message.
        String waitingId = UUID.randomUUID().toString();
        JsonObject data = new JsonObject();
        data.addProperty("to", to);
        data.addProperty("type", message.getType() == 0 ? 1 : message.getType());
        data.add("msg", msg);
        data.addProperty("waitingId", waitingId);
        // Marked sending before request, which may fail it at once and overwrite this status.
        message.setStatus(STATUS_SENDING);
        request(new Pending(Pending.SEND, waitingId, message, null), "send_message", data);
    }

    private void finishSend(WBMessage message, int status) {
        // Success and failure both store the message and broadcast RESULT, which carries no
        // extras.
        message.setStatus(status);
        final Context context = mContext;
        final WBMessage stored = message;
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalDb.open(context).insertMessage(stored);
            }
        }).start();
        broadcast(new Intent(ACTION_RESULT));
    }

    /** The chat's messages count as read: the chat list redraws its unread marks. */
    public void clearUnread(String type, String sessionId) {
        broadcast(new Intent(ACTION_REFRESH_TIP));
    }

    // ------------------------------------------------------------------ files

    /** Uploads take their tokens per file, so they may start at once. */
    public void requestUploadToken() {
        broadcastJson(ACTION_UPLOAD_TOKEN, "{}");
    }

    /**
     * Uploads the local picture or voice file of each listed message to the file store, then
     * sends the message with the stored file's address; the list is emptied.
     */
    public void uploadFiles(String tokenJson, ArrayList<WBMessage> messages) {
        // Works on a copy and empties the caller's list at once, before any upload finishes.
        List<WBMessage> batch = new ArrayList<>(messages);
        messages.clear();
        for (final WBMessage message : batch) {
            final WBMessageMsgFiles file = message.getMsg() != null ? message.getMsg().getFiles() : null;
            // Messages without a file address are dropped from the batch, neither sent nor failed.
            if (file == null || TextUtils.isEmpty(file.getUrl())) {
                continue;
            }
            // An address starting with http is taken as already stored and sent as it is.
            if (file.getUrl().startsWith("http")) {
                send(message, message.getMsg().getCon(), message.getTo(), null, null, null);
                continue;
            }
            final QiNiuUploadInfo info = new QiNiuUploadInfo(file.getUrl(), message.getType() == 3 ? 6 : 4);
            LorbedorApp.getInstance().getApplicationComponent().qiNiuUploadManage()
                    .upload(info, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            return false;
                        }
                    }, message.getType() == 2)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<QiNiuUploadResult>() {
                        // Set on the first successful result so at most one send happens;
                        // onCompleted uses it to tell a finish without success.
                        private boolean mDone;

                        @Override
                        public void onNext(final QiNiuUploadResult result) {
                            if (result.success && !mDone) {
                                mDone = true;
                                // Upload results arrive off the main thread, while send must run
                                // on it because it touches mPending and the socket.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The message's file address is replaced by the stored
                                        // one, preferring previewUrl when set.
                                        file.setUrl(!TextUtils.isEmpty(info.previewUrl) ? info.previewUrl : info.getUrl());
                                        send(message, message.getMsg().getCon(), message.getTo(), null, null, null);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Completing without any successful result counts as failure.
                            if (!mDone) {
                                failOnMain(message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            failOnMain(message);
                        }
                    });
        }
    }

    /**
     * Runs finishSend on the main thread, where every other send is finished too.
     */
    private void failOnMain(final WBMessage message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                finishSend(message, STATUS_FAILED);
            }
        });
    }

    // ------------------------------------------------------------------ groups

    /** Creates a discussion group of the accounts; ADD_GROUP tells the result. */
    public void createGroup(String name, String[] accountIds) {
        // Group creation goes through the repository, not the socket, so it needs no connection
        // and has no Pending or timeout.
        LorbedorApp.getInstance().getApplicationComponent().groupRepository()
                .createChatGroup(new ArrayList<>(Arrays.asList(accountIds)))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail detail) {
                        JsonObject json = new JsonObject();
                        json.addProperty("id", detail.groupId);
                        json.addProperty("name", detail.groupName);
                        json.addProperty("logo", detail.avatar);
                        // broadcast posts to the main handler, so this io-thread callback still
                        // broadcasts from the main thread.
                        broadcastJson(ACTION_ADD_GROUP, json.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        broadcastJson(ACTION_ADD_GROUP, "{}");
                    }
                });
    }

    /** ADD_MEMBER tells the result. */
    public void addGroupMembers(String groupId, String[] accountIds) {
        groupRequest("add_group_members", ACTION_ADD_MEMBER, groupId, accountIds);
    }

    /** REMOVE_MEMBER tells the result. */
    public void removeGroupMembers(String groupId, String[] accountIds) {
        groupRequest("remove_group_members", ACTION_REMOVE_MEMBER, groupId, accountIds);
    }

    public void renameGroup(String groupId, String name) {
        JsonObject data = new JsonObject();
        data.addProperty("id", groupId);
        data.addProperty("name", name);
        // Its Pending has no action, so a timeout or error frame broadcasts nothing.
        request(new Pending(Pending.GROUP, "rename_group", null, null), "rename_group", data);
    }

    /** EXIT_GROUP tells the result. */
    public void exitGroup(String groupId) {
        groupRequest("exit_group", ACTION_EXIT_GROUP, groupId, null);
    }

    /**
     * The event name is both the frame's event and the Pending key, so the server's answer has to
     * come back under the same name.
     */
    private void groupRequest(String event, String action, String groupId, String[] accountIds) {
        JsonObject data = new JsonObject();
        data.addProperty("id", groupId);
        // exitGroup passes null, so its frame carries only the group id.
        if (accountIds != null) {
            JsonArray ids = new JsonArray();
            for (String id : accountIds) {
                ids.add(id);
            }
            data.add("accountIds", ids);
        }
        request(new Pending(Pending.GROUP, event, null, action), event, data);
    }

    // ------------------------------------------------------------------ requests

    private void request(final Pending pending, String event, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data);
        // Fails at once, without queueing, when there is no socket, the state is not CONNECTED
        // (still CONNECTING, say), or OkHttp refuses the frame because the socket is closing or
        // its outgoing queue is full.
        if (mWebSocket == null || !isConnected() || !mWebSocket.send(frame.toString())) {
            fail(pending);
            return;
        }
        // Added at the tail, so mPending stays oldest first for the error frame and for take.
        mPending.add(pending);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // remove returns false when an answer, an error frame or failAll already ended
                // this request, so it is not failed twice.
                if (mPending.remove(pending)) {
                    fail(pending);
                }
            }
        }, TIMEOUT_MS);
    }

    /**
     * Ends the oldest request of this kind with this key, or returns null for an answer nobody
     * waits for.
     */
    private Pending take(int kind, String key) {
        Iterator<Pending> iterator = mPending.iterator();
        while (iterator.hasNext()) {
            Pending pending = iterator.next();
            if (pending.kind == kind && TextUtils.equals(pending.key, key)) {
                iterator.remove();
                return pending;
            }
        }
        return null;
    }

    /**
     * A message is marked failed and stored; receivers of a group request's action get '{}' as
     * json.
     */
    private void fail(Pending pending) {
        if (pending.kind == Pending.SEND) {
            finishSend(pending.message, STATUS_FAILED);
        } else if (pending.action != null) {
            broadcastJson(pending.action, "{}");
        }
    }

    private void failAll() {
        // The list is emptied before anything fails, so the requests' timers find nothing to
        // remove and stay silent.
        List<Pending> all = new ArrayList<>(mPending);
        mPending.clear();
        for (Pending pending : all) {
            fail(pending);
        }
    }

    private static final class Pending {
        static final int SEND = 1;
        static final int GROUP = 2;

        final int kind;
        /** waitingId of a message, event name of a group request. */
        final String key;
        /**
         * Only SEND requests carry a message; group requests keep it null.
         */
        final WBMessage message;
        /** Broadcast of a group request's result. */
        final String action;

        Pending(int kind, String key, WBMessage message, String action) {
            this.kind = kind;
            this.key = key;
            this.message = message;
            this.action = action;
        }
    }

    // ------------------------------------------------------------------ helpers

    private void broadcastJson(String action, String json) {
        Intent intent = new Intent(action);
        intent.putExtra("json", json);
        broadcast(intent);
    }

    private void broadcast(final Intent intent) {
        // Falls back to the application's context when connect has not run yet, as createGroup may
        // be called before it.
        final Context context = mContext != null ? mContext : LorbedorApp.getContext();
        // Posting sends broadcasts from the main thread in the order they were asked for, whatever
        // thread asks.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Absent keys and JSON null give null; a number comes back as its text.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
