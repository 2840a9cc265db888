/*
 * Supplies MessageTask items from MessageBaseAdapter to MessageTaskViewHolder rows, each created
 * with the task holder's action listener.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.message.MessageTask;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageTaskViewHolder;

public class MessageTaskAdapter extends MessageBaseAdapter<MessageTask, MessageBaseViewHolder<MessageTask>> {

    private MessageTaskViewHolder.ActionListener mActionListener;

    /**
     * Set this before the list lays out rows: the listener is read only in onCreateViewHolder, so
     * holders created earlier keep their listener.
     */
    public void setActionListener(MessageTaskViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public MessageBaseViewHolder<MessageTask> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MessageTaskViewHolder(viewGroup, mActionListener);
    }
}
