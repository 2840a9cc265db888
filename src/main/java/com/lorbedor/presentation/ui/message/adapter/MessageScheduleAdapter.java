/*
 * Supplies MessageSchedule items from MessageBaseAdapter to MessageScheduleViewHolder rows, each
 * built with the listener stored at creation time.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageScheduleViewHolder;

public class MessageScheduleAdapter extends MessageBaseAdapter<MessageSchedule, MessageBaseViewHolder<MessageSchedule>> {

    private MessageScheduleViewHolder.ActionListener mActionListener;

    /**
     * Uses the schedule holder's listener type. Call it before rows are created, because existing
     * holders are not updated when the field changes.
     */
    public void setActionListener(MessageScheduleViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public MessageBaseViewHolder<MessageSchedule> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MessageScheduleViewHolder(viewGroup, mActionListener);
    }
}
