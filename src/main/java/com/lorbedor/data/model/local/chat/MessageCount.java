package com.lorbedor.data.model.local.chat;

/**
 * Unread messages of the chat list: in chats that notify, and in silent chats.
 */
public class MessageCount {

    public int count;
    public int silentCount;
}
