package com.dalteza.utils;

import com.lorbedor.app.common.LorbedorApp;

import java.io.IOException;

/**
 * File helpers for code without a context; see {@link FileUtil}.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** The app's download folder (see {@link FileUtil#getDownloadDir(android.content.Context)}). */
    public static String getDownloadDir() throws IOException {
        return FileUtil.getDownloadDir(LorbedorApp.getContext());
    }

    public static boolean isExternalStorageAvailable() {
        return FileUtil.isExternalStorageAvailable();
    }

    public static boolean isPicture(String fileName) {
        return FileUtil.isPicture(fileName);
    }

    /** A size in bytes for display (see {@link FileUtil#getFormatSize(double)}). */
    public static String getFormatSize(double size) {
        return FileUtil.getFormatSize(size);
    }

    /** The icon of the file's type (see {@link FileUtil#getFileTypeImgRes(String)}). */
    public static int getFileTypeImgRes(String fileName) {
        return FileUtil.getFileTypeImgRes(fileName);
    }

    /**
     * The icon of the file's type; with {@code big} the large variant used on preview pages
     * (the same icons serve both sizes).
     */
    public static int getFileTypeImgRes(String fileName, boolean big) {
        return FileUtil.getFileTypeImgRes(fileName, big);
    }
}
