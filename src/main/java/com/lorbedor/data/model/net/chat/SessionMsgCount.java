package com.lorbedor.data.model.net.chat;

/**
 * Number of messages of a chat.
 */
public class SessionMsgCount {

    public int count;
}
