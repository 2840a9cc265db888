/*
 * Holds the views of a right-side chat voice message: a length bar, a length label and an icon for
 * the playback animation, exposed through ChatAdapter.IChatVoice. The constructor clears the
 * gravity of the inherited rlMessage container. It then sends three gestures to the
 * ActionListener: a tap on the item, a tap on the bubble, and a long press on the bubble that
 * passes the bubble view along. Every handler checks the listener first, so a null listener leaves
 * the gestures without effect.
 */
package com.lorbedor.app.viewholders;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class ChatRightVoiceViewHolder extends ChatRightViewHolder implements ChatAdapter.IChatVoice {

    @BindView(R.id.v_person_voice_length)
    public View vVoiceLength;
    @BindView(R.id.tv_person_voice_length)
    public TextView tvVoiceLength;
    @BindView(R.id.iv_voice_animation)
    public ImageView ivVoiceIcon;

    public ChatRightVoiceViewHolder(final View itemView, final ChatAdapter.ActionListener listener) {
        super(itemView, null, null);
        // NO_GRAVITY drops whatever gravity the inherited layout gave the bubble, so its children
        // fall back to their own positioning rules.
        rlMessage.setGravity(Gravity.NO_GRAVITY);

        setClickListener(itemView, listener);
    }

    private void setClickListener(View itemView, final ChatAdapter.ActionListener listener) {
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onItemClick(getLayoutPosition());
                }
            }
        });

        RxViewUtil.clicks(rlMessage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onMsgVoiceClick(getLayoutPosition());
                }
            }
        });

        RxViewUtil.longClicks(rlMessage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onMsgVoiceLongClick(rlMessage, getLayoutPosition(), true);
                }
            }
        });
    }


    @Override
    public ImageView getIvVoiceIcon() {
        return ivVoiceIcon;
    }

    @Override
    public View getVVoiceLength() {
        return vVoiceLength;
    }

    @Override
    public TextView getTvVoiceLength() {
        return tvVoiceLength;
    }

    /**
     * This holder has no unread marker view, so it returns null and any IChatVoice caller must
     * check for null before using the result.
     */
    @Override
    public View getVVoiceUnRead() {
        return null;
    }
}
