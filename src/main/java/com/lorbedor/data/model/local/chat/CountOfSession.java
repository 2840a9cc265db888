package com.lorbedor.data.model.local.chat;

/**
 * Result row of the unread count query (sum of the chats' unread counts).
 */
public class CountOfSession {

    public int count;
}
