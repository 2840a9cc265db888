package com.dalteza.io;

import com.dalteza.utils.FileUtil;

/**
 * File name checks.
 */
public class FilenameUtils {

    private FilenameUtils() {
    }

    /** Whether the name has a picture extension (see {@link FileUtil#isPicture}). */
    public static boolean isPicture(String fileName) {
        return FileUtil.isPicture(fileName);
    }
}
