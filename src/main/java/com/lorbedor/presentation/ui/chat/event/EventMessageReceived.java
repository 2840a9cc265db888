package com.lorbedor.presentation.ui.chat.event;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * The socket delivered a message of another member (one-to-one chat); it is already stored.
 */
public class EventMessageReceived {
    public final SessionMsgEntity entity;

    public EventMessageReceived(SessionMsgEntity entity) {
        this.entity = entity;
    }
}
