/*
 * Supplies MessagePost items from MessageBaseAdapter to MessagePostViewHolder rows, each built
 * with the listener held at that moment.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.message.MessagePost;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessagePostViewHolder;

public class MessagePostAdapter extends MessageBaseAdapter<MessagePost, MessageBaseViewHolder<MessagePost>> {

    private MessagePostViewHolder.ActionListener mActionListener;

    /**
     * Takes the post holder's own listener type; it reaches only holders created after this call,
     * since the field is read in onCreateViewHolder.
     */
    public void setActionListener(MessagePostViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public MessageBaseViewHolder<MessagePost> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MessagePostViewHolder(viewGroup, mActionListener);
    }
}
