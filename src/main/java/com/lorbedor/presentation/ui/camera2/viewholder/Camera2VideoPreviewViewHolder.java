/*
 * Builds one video page inside a given item view and binds a file to it. The constructor stacks a
 * full-size cover image and a centered play icon in a FrameLayout that it adds to the item view.
 * The item view must be a ViewGroup, or the cast throws. bind then loads the file at the path into
 * the cover and sends the play tap and the cover long press to the page action, with the position
 * fixed at construction.
 */
package com.lorbedor.presentation.ui.camera2.viewholder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbedor.presentation.ui.preview.adapter.ImagePreviewAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.io.File;

/**
 * One video page of the camera's shot list: the first frame with a play button; play goes to the
 * page action.
 */
public class Camera2VideoPreviewViewHolder {

    private final View mRootView;
    /**
     * Fixed for the holder's life: both callbacks report this value, not a position looked up at
     * tap time.
     */
    private final int mPosition;
    private final ImageView mCover;
    private final ImageView mPlay;

    public Camera2VideoPreviewViewHolder(View itemView, int position) {
        mRootView = itemView;
        mPosition = position;
        // The frame sits between the item view and the two images so that FrameLayout gravity can
        // center the play icon over the full-size cover.
        FrameLayout frame = new FrameLayout(itemView.getContext());
        mCover = new ImageView(itemView.getContext());
        mCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(mCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlay = new ImageView(itemView.getContext());
        mPlay.setImageResource(android.R.drawable.ic_media_play);
        frame.addView(mPlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) itemView).addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Can be called again; each call reloads the cover and replaces both listeners. A null action
     * still installs the listeners, but they do nothing.
     */
    public void bind(String path, final ImagePreviewAdapter.OnPageAction action) {
        ImageLoader.displayImage(mRootView.getContext(), new File(path), mCover);
        mPlay.setOnClickListener(v -> {
            if (action != null) {
                action.onVideoPlayClick(mPosition);
            }
        });
        mCover.setOnLongClickListener(v -> {
            if (action != null) {
                action.onLongClick(mPosition);
            }
            // Returning true marks the long press as handled even when there is no action to call.
            return true;
        });
    }
}
