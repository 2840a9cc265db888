/*
 * Builds one photo page. The constructor adds a full-size PhotoView to the given item view, which
 * must be a ViewGroup. bind loads the file at the path into it and sends taps and long presses to
 * the page action with the position fixed at construction. onDestroy drops the drawable that is
 * shown.
 */
package com.lorbedor.presentation.ui.camera2.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.presentation.ui.preview.adapter.ImagePreviewAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * One photo page of the camera's shot list: the zoomable photo; tap and long press go to the page
 * action.
 */
public class Camrera2ImagePreviewViewHolder {

    private final View mRootView;
    private final int mPosition;
    private final PhotoView mPhotoView;

    public Camrera2ImagePreviewViewHolder(View itemView, int position) {
        mRootView = itemView;
        mPosition = position;
        mPhotoView = new PhotoView(itemView.getContext());
        ((ViewGroup) itemView).addView(mPhotoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getRootView() {
        return mRootView;
    }

    public void bind(String path, final ImagePreviewAdapter.OnPageAction action) {
        ImageLoader.displayImage(mRootView.getContext(), new File(path), mPhotoView);
        // Tap coordinates are ignored; only the fixed position is passed on, and nothing happens
        // with a null action.
        mPhotoView.setOnViewTapListener((view, x, y) -> {
            if (action != null) {
                action.onClick(mPosition);
            }
        });
        mPhotoView.setOnLongClickListener(v -> {
            if (action != null) {
                action.onLongClick(mPosition);
            }
            // True consumes the long press whether or not an action was called.
            return true;
        });
    }

    /**
     * Clearing the drawable lets the view stop holding the loaded image; bind must run again
     * before the page shows a photo.
     */
    public void onDestroy() {
        mPhotoView.setImageDrawable(null);
    }
}
