package com.lorbedor.presentation.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The message rows of the chat screen that also shows videos: a video row exposes its cover,
 * its container and its length, and taps on it reach the listener.
 */
public class ChatActivityAdapter {

    private ChatActivityAdapter() {
    }

    public interface IChatVideo {
        ImageView getShapedDraweeView();

        RelativeLayout getRlContainer();

        TextView getTvDuration();
    }

    public interface ActionListener extends ChatAdapter.ActionListener {
        void onMsgVideoClick(int position);

        void onMsgVideoLongClick(View v, int position, boolean fromMe);
    }
}
