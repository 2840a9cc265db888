package com.lorbedor.app.manager;

import android.text.TextUtils;

import com.dalteza.utils.DateUtil;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.entity.FileEntity;
import com.lorbedor.app.entity.MsgCard;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.util.socket.ISocketManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The gen-2 screens' chat sessions. Messages are sent over the app's chat socket (the socket
 * manager of the application component): a gen-2 message becomes the socket's text, picture or
 * card message for the same session. Messages not handed over yet (no connection) stay pending
 * with the status SENDING and are shown as such; handed over, they count as sent.
 */
public class ChatSessionManager {

    private static final List<SessionMessageEntity> PENDING = new ArrayList<>();

    private ChatSessionManager() {
    }

    private static ISocketManager socket() {
        return LorbedorApp.getInstance().getApplicationComponent().socketManager();
    }

    /**
     * Opens the chat connection of the signed-in user.
     */
    public static void init() {
        ChatConnectionManager.connect();
    }

    public static boolean isConnected() {
        try {
            return socket().isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isOnline() {
        return isConnected();
    }

    /**
     * Unread messages of a session, as the socket's session list counts them.
     */
    public static int getUnreadCount(String sessionId) {
        try {
            com.lorbedor.data.model.local.chat.Session session = socket().getSessionFromLocal(sessionId);
            return session != null ? session.count : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The messages still waiting to be sent.
     */
    public static synchronized List<SessionMessageEntity> getPendingMessages() {
        return new ArrayList<>(PENDING);
    }

    /**
     * A picture message of the signed-in user for a session, not sent yet.
     */
    public static SessionMessageEntity createImageMessage(String path, String sessionId) {
        SessionMessageEntity message = new SessionMessageEntity();
        MsgEntity msg = new MsgEntity();
        FileEntity file = new FileEntity();
        file.setPath(path);
        file.setName(new java.io.File(path).getName());
        msg.setFiles(file);
        message.setMsg(msg);
        message.setTo(sessionId);
        message.setFrom(App.getInstance().getCurrentUserId());
        message.setFromUserName(App.getInstance().getCurrentUser().getName());
        message.setType(2);
        message.setStatus(isConnected() ? SessionMessageEntity.Status.SENDING : SessionMessageEntity.Status.FAIL);
        message.setTime(DateUtil.getAPIDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        return message;
    }

    /**
     * A voice message (a recording at path, len milliseconds long) of the signed-in user for a
     * session, not sent yet.
     */
    public static SessionMessageEntity createVoiceMessage(String path, int len, String sessionId) {
        SessionMessageEntity message = createImageMessage(path, sessionId);
        message.getMsg().getFiles().setLen(len);
        message.setType(3);
        return message;
    }

    public static void sendMessage(SessionMessageEntity message, Session session) {
        send(message, session.getId(), session.getType(), session.getName());
    }

    /**
     * Sends to a session known by id only (an official account such as the assistant).
     */
    public static void sendMessage(SessionMessageEntity message, String sessionId) {
        send(message, sessionId, 7, null);
    }

    public static void sendMessages(List<SessionMessageEntity> messages, Session session) {
        for (SessionMessageEntity message : messages) {
            sendMessage(message, session);
        }
    }

    public static void sendOfficialMessage(SessionMessageEntity message, String sessionId) {
        send(message, sessionId, 7, null);
    }

    /**
     * Tells the members of a group chat that a text mentioned them ("all", or ids as
     * "['id1','id2']"); the server sends them the notice (/webchat/sendgroupmention).
     */
    public static void sendGroupMessage(String groupId, String userIds, String text) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("g_id", groupId);
        params.put("u_ids", userIds);
        params.put("msg", text);
        new com.lorbedor.app.networkmanage.request.NetworkRequest.Builder()
                .url(com.lorbedor.app.common.ApiUrls.getUrl("/webchat/sendgroupmention"))
                .params(params)
                .build()
                .asPost();
    }

    private static synchronized void send(SessionMessageEntity message, String sessionId, int type, String name) {
        if (!isConnected()) {
            message.setStatus(SessionMessageEntity.Status.FAIL);
            if (!PENDING.contains(message)) {
                PENDING.add(message);
            }
            return;
        }
        com.lorbedor.data.model.local.chat.Session target = target(sessionId, type, name);
        SessionMsgEntity socketMessage = toSocketMessage(message, target);
        if (socketMessage == null) {
            message.setStatus(SessionMessageEntity.Status.FAIL);
            return;
        }
        socket().sendMessage(socketMessage, false, null);
        message.setStatus(SessionMessageEntity.Status.SUCCESS);
        PENDING.remove(message);
    }

    private static com.lorbedor.data.model.local.chat.Session target(String sessionId, int type, String name) {
        com.lorbedor.data.model.local.chat.Session session = null;
        try {
            session = socket().getSessionFromLocal(sessionId);
        } catch (Exception ignored) {
        }
        if (session == null) {
            session = new com.lorbedor.data.model.local.chat.Session();
            session.id = sessionId;
            session.type = type;
            session.name = name;
        }
        return session;
    }

    private static SessionMsgEntity toSocketMessage(SessionMessageEntity message, com.lorbedor.data.model.local.chat.Session session) {
        MsgCard card = message.getCard();
        if (card != null) {
            return socket().generateCardMessage(session, card.getMd(), card.getEntityid(), card.getTitle());
        }
        MsgEntity msg = message.getMsg();
        if (msg == null) {
            return null;
        }
        if (message.getType() == 3 && msg.getFiles() != null && !TextUtils.isEmpty(msg.getFiles().getPath())) {
            return socket().generateAudioMessage(session, msg.getFiles().getPath(), Math.max(1, msg.getFiles().getLen() / 1000));
        }
        if (msg.getFiles() != null && !TextUtils.isEmpty(msg.getFiles().getPath())) {
            return socket().generatePicMessage(session, msg.getFiles().getPath());
        }
        return socket().generateTextMessage(session, msg.getCon() != null ? msg.getCon() : "");
    }
}
