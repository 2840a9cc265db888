package com.lorbedor.presentation.util.downloaddialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

/**
 * The download dialogs of files and of app updates.
 */
public interface IDownloadDialogUtil {

    /** Tapped the dialog's button (or closed it). */
    interface IDownloadDialogUtilDialogClickCallBack {
        void dialogClick();
    }

    /**
     * Offers to download the file (or to open it, when it is already downloaded) and shows the
     * download's progress; closable by back/outside when {@code cancelable}.
     */
    Dialog showDownloadDialog(@NonNull Activity activity, @NonNull String url, @NonNull String fileName, long fileSize, boolean cancelable);

    /** Says that the app update is being downloaded. */
    Dialog showDialog(@NonNull Activity activity, IDownloadDialogUtilDialogClickCallBack callBack);
}
