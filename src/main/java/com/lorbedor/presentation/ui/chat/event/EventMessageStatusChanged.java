package com.lorbedor.presentation.ui.chat.event;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * A message of the user changed its sending state (sent, failed); msgAlreadyExist: the server
 * already had it under its id, so the local copy is dropped.
 */
public class EventMessageStatusChanged {
    public final SessionMsgEntity entity;
    public final boolean msgAlreadyExist;

    public EventMessageStatusChanged(SessionMsgEntity entity, boolean msgAlreadyExist) {
        this.entity = entity;
        this.msgAlreadyExist = msgAlreadyExist;
    }
}
