package com.lorbedor.presentation.ui.chat.event;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * Upload progress (0-100) of the file of a message being sent.
 */
public class EventChatMessageUploadProgressUpdated {
    public final SessionMsgEntity entity;
    public final int progress;

    public EventChatMessageUploadProgressUpdated(SessionMsgEntity entity, int progress) {
        this.entity = entity;
        this.progress = progress;
    }
}
