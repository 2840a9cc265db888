package com.lorbedor.presentation.util.downloaddialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.SystemUtil;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.presentation.util.toast.IToastor;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows a download confirmation dialog and then a progress dialog. Callbacks reach the activity
 * only through a WeakReference and do nothing once it is gone.
 */
@Singleton
public class DownloadDialogUtilImpl implements IDownloadDialogUtil {

    private final IDownloadInteractor mDownloadUploadInteractor;
    private final IToastor mToastor;

    @Inject
    public DownloadDialogUtilImpl(IDownloadInteractor downloadUploadInteractor, IToastor toastor) {
        mDownloadUploadInteractor = downloadUploadInteractor;
        mToastor = toastor;
    }

    @Override
    public Dialog showDownloadDialog(@NonNull Activity activity, @NonNull String url, @NonNull String fileName, long fileSize, boolean cancelable) {
        Dialog dialog = showDownloadDialog(activity, url, fileName, fileSize);
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return dialog;
    }

    @Override
    public Dialog showDialog(@NonNull Activity activity, final IDownloadDialogUtilDialogClickCallBack callBack) {
        return new MaterialDialog.Builder(activity)
                .content(R.string.is_downloading)
                .positiveText(R.string.i_know)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (callBack != null) {
                            callBack.dialogClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Offers to download the file into the download folder (or to open it, when a file of that
     * size is already there).
     */
    private Dialog showDownloadDialog(@NonNull Activity activity, @NonNull final String url, @NonNull String fileName, final long fileSize) {
        // The dialog callbacks hold this weak reference rather than the activity, and each one
        // checks it for null before use.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        MaterialDialog materialDialog = null;
        try {
            final File file = new File(FileUtil.getDownloadDir(), fileName);
            // A file counts as already downloaded only if it exists and its length equals fileSize
            // exactly. A partial or different-sized file leads to the plain download dialog.
            if (file.exists() && file.length() == fileSize) {
                materialDialog = new MaterialDialog.Builder(activity)
                        .content(R.string.file_has_been_downloaded)
                        .positiveText(R.string.open_immediately)
                        .positiveColorRes(R.color.blue_lorbedor_sky)
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.text_gray_3)
                        .neutralText(R.string.file_redownload)
                        .neutralColorRes(R.color.text_red_warn)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (activityWeakReference.get() != null) {
                                    AppOpenUtil.openFile((Context) activityWeakReference.get(), file.getAbsolutePath());
                                }
                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (activityWeakReference.get() != null) {
                                    // A redownload targets the same path as the existing file.
                                    DownloadTaskModel downloadTaskModel = new DownloadTaskModel.Builder()
                                            .url(url)
                                            .filePath(file.getAbsolutePath())
                                            .fileSize(fileSize)
                                            .build();
                                    downLoad(activityWeakReference.get(), downloadTaskModel);
                                }
                            }
                        })
                        .show();
            } else {
                materialDialog = new MaterialDialog.Builder(activity)
                        .title(R.string.download)
                        .content(fileName)
                        .positiveText(R.string.confirm)
                        .positiveColorRes(R.color.blue_lorbedor_sky)
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.text_gray_3)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (activityWeakReference.get() != null) {
                                    DownloadTaskModel downloadTaskModel = new DownloadTaskModel.Builder()
                                            .url(url)
                                            .filePath(file.getAbsolutePath())
                                            .fileSize(fileSize)
                                            .build();
                                    downLoad(activityWeakReference.get(), downloadTaskModel);
                                }
                            }
                        })
                        .show();
            }
        } catch (IOException e) {
            mToastor.showToast(R.string.download_folder_create_fail);
        }
        // Returns null when an IOException was caught, because no dialog was built.
        return materialDialog;
    }

    private void downLoad(@NonNull Activity activity, final DownloadTaskModel downloadTaskModel) {
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        if (!FileUtil.isExternalStorageAvailable()) {
            mToastor.showToast(R.string.sd_card_not_exit);
        } else if (SystemUtil.getAvailableExternalStorageSize(0) < 50f * 1024f * 1024f) {
            mToastor.showSingletonToast(R.string.phone_ram_not_enough);
        } else {
            // The determinate bar has a maximum of 100, so progress is scaled to 0–100.
            final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .content(R.string.is_downloading)
                    .progress(false, 100)
                    .positiveText(R.string.open_immediately)
                    .positiveColorRes(R.color.blue_lorbedor_sky)
                    .negativeText(R.string.cancel)
                    .negativeColorRes(R.color.text_gray_3)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (activityWeakReference.get() != null) {
                                AppOpenUtil.openFile((Context) activityWeakReference.get(), downloadTaskModel.getFilePath());
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Cancel is subscribed without schedulers, and its result and errors
                            // are ignored.
                            mDownloadUploadInteractor.cancelDownload(downloadTaskModel)
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                        }
                                    });
                        }
                    })
                    .build();
            // Open stays disabled until a status of 0 arrives. The dialog cannot be dismissed by
            // touch or back, so only its buttons close it.
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            // The download runs on the io scheduler, and updates arrive on the main thread so they
            // can touch the dialog.
            mDownloadUploadInteractor.download(downloadTaskModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DownloadTaskModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (activityWeakReference.get() != null) {
                                mToastor.showToast(R.string.file_download_fail);
                            }
                            // The dialog is dismissed on failure whether or not the activity is
                            // still referenced. The toast is shown only when it is.
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(DownloadTaskModel downloadTaskModel) {
                            // The fraction is progress / length. For example, 30 of 120 gives
                            // 0.25, so the bar is set to 25 of 100.
                            float progress = downloadTaskModel.getTaskStatus().progress * 1f / (float) downloadTaskModel.getTaskStatus().length;
                            dialog.setProgress((int) (dialog.getMaxProgress() * progress));
                            // Status 0 marks completion: the text changes, the bar is filled, and
                            // Open becomes enabled.
                            if (downloadTaskModel.getTaskStatus().status == 0) {
                                dialog.setContent(R.string.download_finished);
                                dialog.setProgress(dialog.getMaxProgress());
                                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                            }
                        }
                    });
        }
    }
}
