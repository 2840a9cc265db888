/*
 * Shows one image full-screen with zoom handling through a PhotoViewAttacher and loads it with
 * KF5ImageLoader. newInstance stores the URL in the arguments, getIntentData reads it back, and
 * attachViews looks up the image view and progress bar and wires the tap listener.
 * onActivityCreated uses both the URL and those views, so it relies on those two having run first.
 * The loader callbacks show the progress bar while loading, hide it when loading ends, refresh the
 * attacher after a successful load and show a short toast naming the failure.
 */
package com.cyvelix.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldarix.photoview.PhotoViewAttacher;

import org.support.imageloader.core.KF5ImageLoader;
import org.support.imageloader.core.assist.FailReason;
import org.support.imageloader.core.listener.ImageLoadingListener;

/**
 * 详情
 */
public class ImageDetailFragment extends BaseFragment {
    /**
     * Adds zoom and tap handling to mImageView; it is built in attachViews and refreshed once the
     * bitmap arrives.
     */
    private PhotoViewAttacher mAttacher;
    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar progressBar;

    /**
     * The "url" key must match the one read back in getIntentData.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    /**
     * 获取intent
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Stays null when the fragment was created without arguments.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    /**
     * 绑定控件id
     */
    @Override
    protected void attachViews(View layoutView) {
        mImageView = (ImageView) getWidgetByID("kf5_image");
        progressBar = (ProgressBar) getWidgetByID("kf5_loading");
        // The attacher wraps the view found just above, so it must be created after the lookup.
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the photo finishes the hosting activity, which closes the whole viewer
                // screen.
                getActivity().finish();
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });
    }

    @Override
    protected String getLayoutName() {
        // The layout is resolved by name and must contain views named kf5_image and kf5_loading.
        return "kf5_image_detail_fragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String url;
        if(mImageUrl.startsWith("http")){
            url=mImageUrl;
        }else{
            url="file://"+mImageUrl;
        }
        displayImageWithProgressInFragmentAndToast(url, mImageView, mAttacher, progressBar);
    }

    /**
     * The views and attacher are passed in as final parameters so the anonymous listener can use
     * them.
     */
    private void displayImageWithProgressInFragmentAndToast(final String uri, final ImageView imageView, final PhotoViewAttacher
            attacher, final ProgressBar progressBar) {
        KF5ImageLoader.getInstance().displayImage(uri, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Maps each failure type to a short user-facing message.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message =
                                "下载错误";
                        break;
                    case DECODING_ERROR:
                        message =
                                "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message =
                                "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message =
                                "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message =
                                "未知的错误";
                        break;
                }
                // Hides the spinner on failure so it does not keep spinning over an empty view.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                // Any exception while building or showing the toast is swallowed, so reporting a
                // failed load cannot crash the screen.
                try {
                    Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (attacher != null) {
                    // Makes the attacher recompute its zoom state for the newly loaded bitmap.
                    attacher.update();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
