/*
 * Lists MessageWorksheet items from MessageBaseAdapter and sorts each into a view type.
 * MessageWorksheetViewHolder receives that type at creation, so one holder class serves deleted,
 * system, plain and attachment rows.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageWorksheetViewHolder;

public class MessageWorksheetAdapter extends MessageBaseAdapter<MessageWorksheet, MessageBaseViewHolder<MessageWorksheet>> {

    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_NORMAL_ATTACHMENT = 2;
    public static final int TYPE_DELETE = 4;

    private MessageWorksheetViewHolder.ActionListener mActionListener;
    public void setActionListener(MessageWorksheetViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public MessageBaseViewHolder<MessageWorksheet> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is passed through so the holder can set itself up for that row kind; the
        // listener is also read here, at creation.
        return new MessageWorksheetViewHolder(viewGroup, mActionListener, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        MessageWorksheet worksheet = mData.get(position);
        // Deletion takes priority over inboxType, so a deleted discussion message is still
        // TYPE_DELETE.
        if (worksheet.is_delete) {
            return TYPE_DELETE;
        }
        switch (worksheet.inboxType) {
            // inbox types shown as normal row messages
            case MessageBase.Type.WORKSHEET_DISCUSSION_AT:
            case MessageBase.Type.WORKSHEET_DISCUSSION_REPLAY:
            case MessageBase.Type.WORKSHEET_DISCUSSION:
            case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_AT:
            case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_REPLAY:
            case MessageBase.Type.WORKSHEET_ROW_DISCUSSION:
            case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_FOLLOWED:
                // Null or empty attachments give TYPE_NORMAL. For example, a
                // WORKSHEET_ROW_DISCUSSION with two attachments gives TYPE_NORMAL_ATTACHMENT.
                if (worksheet.attachments != null && !worksheet.attachments.isEmpty()) {
                    return TYPE_NORMAL_ATTACHMENT;
                } else {
                    return TYPE_NORMAL;
                }

            // Any inbox type not listed above is shown as a system row.
            default:
                return TYPE_SYSTEM;
        }
    }
}
