package com.lorbedor.presentation.ui.chat.event;

/**
 * The messages of a chat changed (new page, deletion): the chat list refreshes its last messages.
 */
public class EventMessageUpdated {
}
