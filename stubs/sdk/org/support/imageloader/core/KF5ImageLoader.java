// Stand-in for the help-centre/chat SDK's repackaged copy of Universal Image Loader (org.support.imageloader, not served by any registry): loads
// images through its own instance of the served Universal Image Loader, set up with the default
// configuration on first use.
package org.support.imageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.support.imageloader.core.assist.FailReason;
import org.support.imageloader.core.listener.ImageLoadingListener;

public class KF5ImageLoader {

    private static volatile KF5ImageLoader instance;

    private final ImageLoader loader = new ImageLoader() {
    };

    public static KF5ImageLoader getInstance() {
        if (instance == null) {
            synchronized (KF5ImageLoader.class) {
                if (instance == null) {
                    instance = new KF5ImageLoader();
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView, final ImageLoadingListener listener) {
        synchronized (loader) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
            }
        }
        // A null listener throws here as soon as a callback fires, whereas Universal Image Loader
        // accepts a null listener and uses an empty one instead.
        loader.displayImage(uri, imageView, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                listener.onLoadingFailed(imageUri, view, new FailReason(
                        FailReason.FailType.valueOf(failReason.getType().name()), failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        });
    }
}
