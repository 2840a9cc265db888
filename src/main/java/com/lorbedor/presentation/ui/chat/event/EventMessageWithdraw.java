package com.lorbedor.presentation.ui.chat.event;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * Answer to the user's own withdraw request (one-to-one chat): message false = refused (the row at
 * position goes back to sent), true = withdrawn (entity is the withdrawn message).
 */
public class EventMessageWithdraw {
    public final boolean message;
    public final int position;
    public final SessionMsgEntity entity;

    public EventMessageWithdraw(boolean message, int position, SessionMsgEntity entity) {
        this.message = message;
        this.position = position;
        this.entity = entity;
    }
}
