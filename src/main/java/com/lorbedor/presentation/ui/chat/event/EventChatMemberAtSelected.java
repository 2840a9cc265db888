package com.lorbedor.presentation.ui.chat.event;

import com.lorbedor.data.model.local.chat.Session;

/**
 * A member was picked on the @ page for the chat of session.
 */
public class EventChatMemberAtSelected {
    public final Session session;
    public final String accountId;
    public final String name;

    public EventChatMemberAtSelected(Session session, String accountId, String name) {
        this.session = session;
        this.accountId = accountId;
        this.name = name;
    }
}
