package com.lorbedor.imagebrowser;

/**
 * The picture browser's file constants: the storage root is the app's one (dalteza FileUtil).
 */
public final class FileUtil {

    public static final String SDCARD = com.dalteza.utils.FileUtil.SDCARD;

    private FileUtil() {
    }
}
