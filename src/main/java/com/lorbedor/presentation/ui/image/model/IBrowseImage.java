/*
 * A parcelable image that exposes three paths: original, mid and local.
 */
package com.lorbedor.presentation.ui.image.model;

import android.os.Parcelable;

public interface IBrowseImage extends Parcelable {
    String getOriImage();

    String getMidImage();

    String getLocalPath();
}
