package com.lorbedor.presentation.ui.chat.entity;

/**
 * A mention kept in a chat draft: the account and the text shown for it ("@name").
 */
public class ChatDraftAtEntity {
    public String accountId;
    public String text;

    public ChatDraftAtEntity(String accountId, String text) {
        this.accountId = accountId;
        this.text = text;
    }
}
