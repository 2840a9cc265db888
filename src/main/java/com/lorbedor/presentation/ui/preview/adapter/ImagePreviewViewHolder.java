/*
 * Builds one preview page's views in code inside a supplied container. bind() then hooks tap and
 * long-press to the page action and loads the image's origin url. The spinner stays up until the
 * load callback fires. Either outcome updates the PreviewImage's status and reports this page's
 * position through onLoadStatusUpdate so the screen can react. onDestroy lets go of the shown
 * image.
 */
package com.lorbedor.presentation.ui.preview.adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * One image page of the image preview: a zoomable image with a loading spinner. Tap and long press
 * go to the page action; the image's load status is kept on the PreviewImage.
 */
public class ImagePreviewViewHolder {

    private final View mRootView;
    private final int mPosition;
    private final PhotoView mPhotoView;
    private final ProgressBar mProgressBar;

    public ImagePreviewViewHolder(View itemView, int position) {
        mRootView = itemView;
        mPosition = position;
        // The item view must be a ViewGroup. Any other view fails this cast.
        ViewGroup root = (ViewGroup) itemView;
        FrameLayout frame = new FrameLayout(itemView.getContext());
        mPhotoView = new PhotoView(itemView.getContext());
        // Added before the spinner, so the FrameLayout draws the spinner on top of the image.
        frame.addView(mPhotoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(itemView.getContext());
        frame.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Each call sets new listeners and starts a new load. The position given to the action is the
     * one fixed in the constructor.
     */
    public void bind(final PreviewImage image, final ImagePreviewAdapter.OnPageAction action) {
        mPhotoView.setOnViewTapListener((view, x, y) -> {
            if (action != null) {
                action.onClick(mPosition);
            }
        });
        mPhotoView.setOnLongClickListener(v -> {
            if (action != null) {
                action.onLongClick(mPosition);
            }
            // Returning true consumes the long press.
            return true;
        });
        // Hidden up front only for an image already marked Success. Any other status shows the
        // spinner until a callback hides it.
        mProgressBar.setVisibility(image.getStatus() == PreviewImage.Status.Success ? View.GONE : View.VISIBLE);
        // For a local file the origin is already its file:// url.
        final String url = image.getOrigin();
        // Recorded on the PreviewImage before the request starts, so its loading url matches what
        // is being loaded.
        image.setLoadingUrl(url);
        ImageLoader.displayImageWithGlide(mRootView.getContext(), url, new ImageLoadGlideCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mPhotoView.setImageBitmap(bitmap);
                mProgressBar.setVisibility(View.GONE);
                image.loadSuccess();
                if (action != null) {
                    action.onLoadStatusUpdate(mPosition);
                }
            }

            @Override
            public void onFailed() {
                mProgressBar.setVisibility(View.GONE);
                image.loadFailed();
                if (action != null) {
                    action.onLoadStatusUpdate(mPosition);
                }
            }
        });
    }

    public void onDestroy() {
        // Clearing the drawable lets the view drop its bitmap when the page is destroyed.
        mPhotoView.setImageDrawable(null);
    }
}
