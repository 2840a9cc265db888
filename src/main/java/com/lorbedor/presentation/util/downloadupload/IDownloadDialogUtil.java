/*
 * Contract for showing a download dialog for a remote file of known name and size, returning the
 * dialog.
 */
package com.lorbedor.presentation.util.downloadupload;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;

public interface IDownloadDialogUtil {
    Dialog showDownloadDialog(@NonNull Activity activity, @NonNull String url, @NonNull String fileName, long fileSize);
}
