package com.lorbedor.presentation.ui.chat.event;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * The socket delivered a message of another member (group chat); it is already stored.
 */
public class EventGroupMessageReceived {
    public final SessionMsgEntity entity;

    public EventGroupMessageReceived(SessionMsgEntity entity) {
        this.entity = entity;
    }
}
