/*
 * Supplies MessageExamine items from MessageBaseAdapter to MessageExamineViewHolder rows, handing
 * each new holder the current action listener.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.message.MessageExamine;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageExamineViewHolder;

public class MessageExamineAdapter extends MessageBaseAdapter<MessageExamine, MessageBaseViewHolder<MessageExamine>> {

    private MessageBaseViewHolder.ActionListener mActionListener;

    /**
     * Call this before the list creates holders: only onCreateViewHolder reads the field, so
     * holders made earlier keep the listener they were given.
     */
    public void setActionListener(MessageBaseViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public MessageBaseViewHolder<MessageExamine> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MessageExamineViewHolder(viewGroup, mActionListener);
    }

}
