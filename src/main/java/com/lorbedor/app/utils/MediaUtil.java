/*
 * Deletes a media file from both the MediaStore index and the disk. The detected file type picks
 * the image, video or audio table, and the row whose data path equals filePath is removed before
 * the file itself.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.provider.MediaStore;

import com.dalteza.utils.MultiMediaType;

import java.io.File;

public class MediaUtil {
    /**
     * Returns File.delete's result, so a file missing on disk gives false even if a MediaStore row
     * was removed. Non-media types skip the MediaStore step, and a null path returns false without
     * doing anything.
     */
    public static boolean delete(Context context, String filePath) {
        if (filePath != null) {

            MultiMediaType multiMediaType = new MultiMediaType();
            String mType = multiMediaType.getMediaFileType(filePath);
            if (multiMediaType.isImageFile(mType)) {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
            } else if (multiMediaType.isVideoFile(mType)) {
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
            } else if (multiMediaType.isAudioFile(mType)) {
                context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
            }
            File file = new File(filePath);
            return file.delete();
        }
        return false;
    }
}
