/*
 * Builds a video page in code: a cover picture filling the container and a centred play icon.
 * bind() loads the cover and sends clicks on either view to onVideoPlayClick, and a long press on
 * the cover to onLongClick, each with the page's fixed position.
 */
package com.lorbedor.presentation.ui.preview.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * One video page of the image preview: the cover picture with a play button; play goes to the
 * page action (the screen opens the video player).
 */
public class VideoPreviewViewHolder {

    private final View mRootView;
    private final int mPosition;
    private final ImageView mCover;
    private final ImageView mPlay;

    public VideoPreviewViewHolder(View itemView, int position) {
        mRootView = itemView;
        mPosition = position;
        ViewGroup root = (ViewGroup) itemView;
        FrameLayout frame = new FrameLayout(itemView.getContext());
        mCover = new ImageView(itemView.getContext());
        mCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(mCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlay = new ImageView(itemView.getContext());
        // The platform's built-in play icon, so no app resource is needed.
        mPlay.setImageResource(android.R.drawable.ic_media_play);
        frame.addView(mPlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getRootView() {
        return mRootView;
    }

    public void bind(PreviewImage image, final ImagePreviewAdapter.OnPageAction action) {
        // Uses video_pic unless it is null or empty, then falls back to the origin url. For
        // example, video_pic "" loads getOrigin().
        String cover = !TextUtils.isEmpty(image.getVideo_pic()) ? image.getVideo_pic() : image.getOrigin();
        ImageLoader.displayImageWithGlide(mRootView.getContext(), cover, mCover);
        View.OnClickListener play = v -> {
            if (action != null) {
                action.onVideoPlayClick(mPosition);
            }
        };
        // The same listener on both views, so a tap on the icon or anywhere on the cover starts
        // playback.
        mPlay.setOnClickListener(play);
        mCover.setOnClickListener(play);
        mCover.setOnLongClickListener(v -> {
            if (action != null) {
                action.onLongClick(mPosition);
            }
            // Consuming the long press stops a click, and so playback, from also firing.
            return true;
        });
    }
}
