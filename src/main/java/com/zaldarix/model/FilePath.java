package com.zaldarix.model;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the chat's local files; each ends with a separator so a file name can be appended.
 */
public class FilePath {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zaldarix" + File.separator;

    /** Downloaded attachments. */
    public static final String FILE = ROOT + "file" + File.separator;
    /** Voice messages. */
    public static final String SAVE_RECORDER = ROOT + "recorder" + File.separator;
    /** Saved pictures. */
    public static final String IMAGES_PATH = ROOT + "images" + File.separator;
}
