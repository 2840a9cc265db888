/*
 * Receives the result of a drawable image load: the Drawable on success, nothing on failure.
 */
package com.lorbedor.presentation.util.imageloader;

import android.graphics.drawable.Drawable;

public interface ImageLoadDrawableGlideCallBack {
    void onSuccess(Drawable drawable);

    void onFailed();
}
