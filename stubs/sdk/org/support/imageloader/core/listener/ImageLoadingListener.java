// Stand-in for the help-centre/chat SDK's repackaged copy of Universal Image Loader's ImageLoadingListener (org.support.imageloader, not served
// by any registry): the stages of one image load.
package org.support.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import org.support.imageloader.core.assist.FailReason;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
