package com.lorbedor.presentation.util.cardloader;

import com.lorbedor.data.model.local.chat.MsgCard;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * Fills the body of a card message (task, schedule, post, vote, file, link …) in a chat row.
 */
public interface ICardLoader {

    void displayCard(ChatAdapter.IChatCard holder, MsgCard msgCard);
}
