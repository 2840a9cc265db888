/*
 * Holds the views of a right-side chat video message: a thumbnail ImageView and a duration
 * TextView bound by ButterKnife, handed out through the ChatActivityAdapter.IChatVideo getters
 * along with the inherited rlMessage container. The constructor sends three gestures to the
 * adapter's ActionListener: a tap anywhere on the item, a tap on the thumbnail and a long press on
 * the thumbnail. Every handler checks the listener first, so a null listener just makes the
 * gestures do nothing.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatActivityAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class ChatRightVideoVideHolder extends ChatRightViewHolder implements ChatActivityAdapter.IChatVideo {

    @BindView(R.id.sdv_pic)
    public ImageView sdvPic;
    @BindView(R.id.tv_video_duration)
    public TextView mTvVideoDuration;

    public ChatRightVideoVideHolder(final View view, final ChatActivityAdapter.ActionListener listener) {
        super(view, null, null);
        setRlMessageOffset();
        // sdvPic must already be bound when the superclass constructor returns, because
        // setClickListener subscribes to it straight away.
        setClickListener(view, listener);
    }

    private void setClickListener(View view, final ChatActivityAdapter.ActionListener listener) {
        RxViewUtil.clicks(view).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    // getLayoutPosition is read when the click fires, not when the holder is
                    // built, so a recycled holder reports the row it shows now.
                    listener.onItemClick(getLayoutPosition());
                }
            }
        });

        RxViewUtil.clicks(sdvPic).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onMsgVideoClick(getLayoutPosition());
                }
            }
        });

        RxViewUtil.longClicks(sdvPic).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onMsgVideoLongClick(sdvPic, getLayoutPosition(), true);
                }
            }
        });
    }

    @Override
    public ImageView getShapedDraweeView() {
        return sdvPic;
    }

    @Override
    public RelativeLayout getRlContainer() {
        return rlMessage;
    }

    @Override
    public TextView getTvDuration() {
        return mTvVideoDuration;
    }
}
