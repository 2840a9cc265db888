/*
 * Adds the views that every incoming message row shares, on top of the time, divider and error
 * views found by ChatBaseViewHolder.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

/**
 * A message from someone else (item_chat_msg_left_container): sender avatar and name, the
 * message bubble and the unread-voice dot.
 */
public class ChatLeftViewHolder extends ChatBaseViewHolder {

    public ImageView ivAvatar;
    public TextView tvName;
    public RelativeLayout rlMessage;
    public View flVoiceUnread;

    public ChatLeftViewHolder(View itemView, ItemClickListener itemClickListener,
                              ItemLongClickListener itemLongClickListener) {
        // The parent must run first, because it finds the shared views and sets the row listeners.
        // The message subclasses pass both listeners as null.
        super(itemView, itemClickListener, itemLongClickListener);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        // Subclass constructors run after this one, so rlMessage is already found when the text,
        // file and voice rows pass it to ChatMessageClicks as the body.
        rlMessage = (RelativeLayout) itemView.findViewById(R.id.rl_message);
        flVoiceUnread = itemView.findViewById(R.id.fl_voice_unread);
    }
}
