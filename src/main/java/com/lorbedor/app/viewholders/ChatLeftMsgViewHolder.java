/*
 * Looks up the text, quote and divider views and wires the bubble's taps, handing the views to the
 * adapter through IChatMsg.
 */
package com.lorbedor.app.viewholders;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.views.gifview.MyTextViewEx;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * A text message (item_chat_msg_text): the text with emoji, and the quoted message above a
 * divider when it replies to one.
 */
public class ChatLeftMsgViewHolder extends ChatLeftViewHolder implements ChatAdapter.IChatMsg {

    public MyTextViewEx tvMsg;
    public MyTextViewEx tvRefer;
    public View divider;

    public ChatLeftMsgViewHolder(View itemView, ChatAdapter.ActionListener listener) {
        super(itemView, null, null);
        tvMsg = (MyTextViewEx) itemView.findViewById(R.id.tv_msg);
        tvRefer = (MyTextViewEx) itemView.findViewById(R.id.tv_refer);
        divider = itemView.findViewById(R.id.divider);
        // TEXT routes bubble taps to onMsgTextClick and long presses to onMsgTextLongClick. For
        // text, the false flag is the isSystem value, not fromMe, so the message is reported as
        // not a system message.
        ChatMessageClicks.wire(this, itemView, rlMessage, ChatMessageClicks.TEXT, false, listener);
    }

    @Override
    public MyTextViewEx getTvMsg() {
        return tvMsg;
    }

    @Override
    public MyTextViewEx getTvRefer() {
        return tvRefer;
    }

    @Override
    public View getDivider() {
        return divider;
    }
}
