// Stand-in for the Qiyu customer-service SDK's ImageLoaderListener (not served by any registry): receives an image an app's
// loader has loaded, or hears that it failed.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
