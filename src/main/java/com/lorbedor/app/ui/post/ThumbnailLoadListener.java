package com.lorbedor.app.ui.post;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A video file is no picture: when the image loader cannot show it, the video's own thumbnail is
 * shown.
 */
class ThumbnailLoadListener extends SimpleImageLoadingListener {

    private final SendVideoActivity activity;

    ThumbnailLoadListener(SendVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Bitmap thumbnail = activity.entity.getThumbnail(activity);
        if (thumbnail != null) {
            activity.trends_iv_video.setImageBitmap(thumbnail);
        }
    }
}
