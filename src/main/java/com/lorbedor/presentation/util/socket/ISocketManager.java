package com.lorbedor.presentation.util.socket;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.List;

/**
 * The chat connection of the signed-in user (a WebSocket to NetConstant.API_SOCKET). It builds
 * the messages the chat screens send, sends and withdraws them, and turns what the server pushes
 * into the app's chat events (stored in the local chat database first).
 */
public interface ISocketManager {

    /**
     * Prepares a new sign-in (forgets the previous user's connection state).
     */
    void init();

    /**
     * Opens the connection when a user is signed in; force closes a live one first.
     */
    void connect(boolean force);

    void disconnect();

    /**
     * Disconnects and drops every pending message (sign-out).
     */
    void destroy();

    boolean isConnected();

    boolean isConnecting();

    /**
     * The id the server gave this connection (sent along with record changes so this device does
     * not get its own change pushed back), or null when not connected.
     */
    String getSocketId();

    /**
     * The chat that is open on screen (its incoming messages are not counted as unread); null
     * when none is.
     */
    void setCurrentSession(String sessionId);

    Session getSessionFromLocal(String sessionId);

    SessionMsgEntity generateTextMessage(Session session, String text);

    SessionMsgEntity generatePicMessage(Session session, String path);

    SessionMsgEntity generatePicMessage(Session session, String path, boolean isOriginFile);

    SessionMsgEntity generateFileMessage(Session session, String path);

    SessionMsgEntity generateAudioMessage(Session session, String path, int duration);

    SessionMsgEntity generateBearMessage(Session session, String key, String text);

    SessionMsgEntity generateCardMessage(Session session, String md, String entityId, String title);

    SessionMsgEntity generateLinkCardMessage(Session session, String link, String title);

    SessionMsgEntity generateWorksheetMessage(Session session, String md, String rowId, String worksheetId, String rowTitle,
                                              String controllerId, String controllerName, String controllerValue,
                                              String worksheetName, boolean isDiscussion);

    SessionMsgEntity generateMessageFromMsgFileEntity(Session session, MsgFileEntity fileEntity);

    /**
     * Sends msg (a local file is uploaded first). isUpdate: msg is already stored (a resend);
     * tmpId: the id of a local video it stands for, else empty.
     */
    void sendMessage(SessionMsgEntity msg, boolean isUpdate, String tmpId);

    void sendMessage(List<SessionMsgEntity> msgList, boolean isUpdate, String tmpId);

    /**
     * Withdraws a message of a one-to-one chat; position is its row, handed back in the answer.
     */
    void withdrawUserMessage(SessionMsgEntity msg, String msgId, String toId, String revokeSign, int position);

    /**
     * Withdraws a group message (adminId: the admin doing it, null for the author).
     */
    void withdrawGroupMessage(SessionMsgEntity msg, String msgId, String adminId, String groupId, String des, int position);
}
