/*
 * Looks up the picture views and wires their taps, exposing them and the inherited bubble through
 * IChatPic.
 */
package com.lorbedor.app.viewholders;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.util.view.HoverSimpleDraweeView;

/**
 * A picture message (item_chat_msg_pic): the picture and the bubble-shaped cover over it.
 */
public class ChatLeftPicViewHolder extends ChatLeftViewHolder implements ChatAdapter.IChatPic {

    public HoverSimpleDraweeView sdvPic;
    public View vMessageCover;

    public ChatLeftPicViewHolder(View itemView, ChatAdapter.ActionListener listener) {
        super(itemView, null, null);
        sdvPic = (HoverSimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        vMessageCover = itemView.findViewById(R.id.v_message_cover);
        // Here the body is the picture itself, not the bubble. Only touches on the picture reach
        // onMsgPicClick and onMsgPicLongClick, and the long press passes isSystem as false.
        ChatMessageClicks.wire(this, itemView, sdvPic, ChatMessageClicks.PIC, false, listener);
    }

    @Override
    public View getRlMessage() {
        return rlMessage;
    }

    @Override
    public HoverSimpleDraweeView getShapedDraweeView() {
        return sdvPic;
    }

    @Override
    public View getVMessageCover() {
        return vMessageCover;
    }
}
