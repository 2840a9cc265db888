/*
 * Supplies MessageSystem items from MessageBaseAdapter to MessageKCViewHolder rows, passing each
 * new holder the action listener set beforehand.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.message.MessageSystem;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageKCViewHolder;

public class MessageKCAdapter extends MessageBaseAdapter<MessageSystem, MessageBaseViewHolder<MessageSystem>> {

    private MessageBaseViewHolder.ActionListener mActionListener;

    /**
     * Set this before holders are created: onCreateViewHolder reads the field, and holders made
     * earlier keep whatever listener they got.
     */
    public void setActionListener(MessageBaseViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public MessageBaseViewHolder<MessageSystem> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MessageKCViewHolder(viewGroup, mActionListener);
    }
}
