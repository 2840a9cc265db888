package com.lorbedor.presentation.ui.chat.event;

/**
 * The voice message messageId was played.
 */
public class EventVoiceAsRead {
    public final String messageId;

    public EventVoiceAsRead(String messageId) {
        this.messageId = messageId;
    }
}
