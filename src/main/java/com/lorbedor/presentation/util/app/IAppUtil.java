package com.lorbedor.presentation.util.app;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Device-side helpers: public copies of files, the media scanner and other installed apps.
 */
public interface IAppUtil {

    /**
     * Copies the file into the shared folder for its kind (see {@link AppUtilImpl#getCopyFileType})
     * and returns the copy's address, or null when the copy failed.
     */
    Uri saveFileToPublicDirectory(Context context, File file, int fileType);

    /** Tells the media scanner about the file so galleries and players list it. */
    void notifyMediaToScan(Context context, String filePath);

    boolean checkAppInstalled(String packageName);

    /** True while the installed HR app is older than version code 1200. */
    boolean checkHrVersionBelow1200();
}
