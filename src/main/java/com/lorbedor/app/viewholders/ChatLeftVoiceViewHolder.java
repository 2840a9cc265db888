/*
 * Looks up the voice length and animation views and wires the bubble's taps. These views, plus the
 * inherited unread dot, reach the adapter through IChatVoice.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * A voice message from someone else (item_chat_msg_left_voice): length bar and label, the
 * playing animation and the dot while it has not been played.
 */
public class ChatLeftVoiceViewHolder extends ChatLeftViewHolder implements ChatAdapter.IChatVoice {

    public View vVoiceLength;
    public TextView tvVoiceLength;
    public ImageView ivVoiceIcon;

    public ChatLeftVoiceViewHolder(View itemView, ChatAdapter.ActionListener listener) {
        super(itemView, null, null);
        vVoiceLength = itemView.findViewById(R.id.v_person_voice_length);
        tvVoiceLength = (TextView) itemView.findViewById(R.id.tv_person_voice_length);
        ivVoiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice_animation);
        // VOICE sends bubble taps to onMsgVoiceClick and long presses to onMsgVoiceLongClick, with
        // fromMe false.
        ChatMessageClicks.wire(this, itemView, rlMessage, ChatMessageClicks.VOICE, false, listener);
    }

    @Override
    public TextView getTvVoiceLength() {
        return tvVoiceLength;
    }

    @Override
    public ImageView getIvVoiceIcon() {
        return ivVoiceIcon;
    }

    /**
     * The unread dot is the container's flVoiceUnread, found by ChatLeftViewHolder, not a view of
     * the voice layout.
     */
    @Override
    public View getVVoiceUnRead() {
        return flVoiceUnread;
    }

    @Override
    public View getVVoiceLength() {
        return vVoiceLength;
    }
}
