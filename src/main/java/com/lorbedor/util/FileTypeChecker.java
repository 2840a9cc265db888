package com.lorbedor.util;

import com.dalteza.utils.MultiMediaType;

/**
 * The media kind of a file, from its extension (see {@link MultiMediaType}).
 */
public class FileTypeChecker {

    private final MultiMediaType mMediaType = new MultiMediaType();

    /** The MIME type of the file, "" when unknown. */
    public String getFileType(String path) {
        return mMediaType.getMediaFileType(path);
    }

    public boolean isVideoFile(String type) {
        return mMediaType.isVideoFile(type);
    }
}
