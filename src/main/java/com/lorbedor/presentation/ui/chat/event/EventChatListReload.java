package com.lorbedor.presentation.ui.chat.event;

/**
 * The stored chat list changed as a whole: the messages tab reads it again.
 */
public class EventChatListReload {
}
