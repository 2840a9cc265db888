/*
 * Looks up the file row's views and wires its taps, exposing the views to the adapter through
 * IChatFile.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * A file, knowledge file/folder or link message (item_chat_msg_file): its icon, title and kind.
 */
public class ChatLeftFileViewHolder extends ChatLeftViewHolder implements ChatAdapter.IChatFile {

    public ImageView ivIcon;
    public TextView tvTitle;
    public TextView tvType;

    public ChatLeftFileViewHolder(View itemView, ChatAdapter.ActionListener listener) {
        super(itemView, null, null);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvType = (TextView) itemView.findViewById(R.id.tv_type);
        // The body is the inherited message bubble, already found by ChatLeftViewHolder before
        // this runs. FILE sends bubble taps to onMsgFileClick and long presses to
        // onMsgFileLongClick, with fromMe false.
        ChatMessageClicks.wire(this, itemView, rlMessage, ChatMessageClicks.FILE, false, listener);
    }

    @Override
    public ImageView getIvIcon() {
        return ivIcon;
    }

    @Override
    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public TextView getTvType() {
        return tvType;
    }
}
