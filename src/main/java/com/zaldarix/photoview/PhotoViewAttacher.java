package com.zaldarix.photoview;

import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom for an ImageView (the served PhotoView) that also reports taps beside the picture.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    /**
     * A tap on the picture goes to onPhotoTap with its relative position; a tap on the view
     * outside the picture goes to onOutsidePhotoTap.
     */
    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        if (listener == null) {
            super.setOnPhotoTapListener(null);
            super.setOnViewTapListener(null);
            return;
        }
        super.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap(view, x, y);
            }
        });
        super.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onOutsidePhotoTap();
            }
        });
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
