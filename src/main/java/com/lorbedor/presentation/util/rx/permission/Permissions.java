package com.lorbedor.presentation.util.rx.permission;

import android.Manifest;

/**
 * Permission groups the screens ask for together.
 */
public final class Permissions {

    /** Shared storage, read and write (up to Android 12). */
    public static final String[] EXTERNAL = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** What replaces storage access from Android 13 on: the media collections. */
    public static final String[] NEWEXTERNAL = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };

    private Permissions() {
    }
}
