package com.lorbedor.domain.viewdata.message;

import com.lorbedor.data.repository.message.IMessageRepository;

/**
 * The inbox for the screens. ViewDataModule binds it; the inbox screens read IMessageRepository
 * through their own presenters, so nothing is asked of it yet.
 */
public class MessageViewData {

    private final IMessageRepository mMessageRepository;

    public MessageViewData(IMessageRepository messageRepository) {
        mMessageRepository = messageRepository;
    }
}
