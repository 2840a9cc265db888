package com.dalteza.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The media kind of a file, from its extension's MIME type.
 */
public class MultiMediaType {

    /** The MIME type of the file ("video/mp4" …), "" when the extension is unknown. */
    public String getMediaFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String extension = FileUtil.getFileExtension(path).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }

    public boolean isImageFile(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isVideoFile(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isAudioFile(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
