package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;
import com.dalteza.utils.DisplayUtil;

/**
 * A message of the signed-in user (item_chat_msg_right_container): the bubble, the resend mark
 * shown when sending failed and the sending spinner.
 */
public class ChatRightViewHolder extends ChatBaseViewHolder {

    public RelativeLayout rlMessage;
    public ImageView ivError;
    public ProgressBar pbSending;

    public ChatRightViewHolder(View itemView, ItemClickListener itemClickListener,
                               ItemLongClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        rlMessage = (RelativeLayout) itemView.findViewById(R.id.rl_message);
        ivError = (ImageView) itemView.findViewById(R.id.iv_error);
        pbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
    }

    /**
     * Picture-like rows have no bubble: the content keeps only the 8dp gap towards the bubble tail
     * on the right.
     */
    public void setRlMessageOffset() {
        rlMessage.setPadding(0, 0, DisplayUtil.dp2Px(itemView.getContext(), 8), 0);
    }
}
