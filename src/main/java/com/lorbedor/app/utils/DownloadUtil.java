/*
 * Shows download prompts and a progress dialog for files in the app's download folder, and also
 * offers a blocking copy over HttpURLConnection. The four-argument downloadFile checks whether a
 * file of the expected size is already there and offers to open or fetch it again; otherwise it
 * asks for confirmation. Both branches lead to downLoad, which checks storage, shows a progress
 * dialog that cannot be dismissed and drives it from NetWorkManager.download callbacks. The
 * three-argument downloadFile copies a URL to disk on the calling thread and returns one of the
 * three status constants.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.http.NetWorkManager;
import com.lorbedor.app.networkmanage.base.NetResponseCallback;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 废弃不用了
 *
 */
@Deprecated
public class DownloadUtil {
    /**
     * Return codes of the three-argument downloadFile.
     */
    public static final int IS_EXIST = 1;
    public static final int DOWNLOAD_SUCCESS = 0;
    public static final int DOWNLOAD_FAILURE = -1;

    /**
     * An IOException while building the path ends the method without showing any dialog.
     */
    public static void downloadFile(final String original_filename, final long fileSize, final String fileUrl, final Context context) {
        try {
            String str= FileUtils.getDownloadDir()+File.separator + original_filename;
            if (!TextUtils.isEmpty(str)){
                final File file=new File(str);
                // A file counts as downloaded only if its length equals fileSize and its name
                // stays inside the folder; a partial 500-byte file expected at 1000 bytes goes to
                // the confirm dialog instead.
                if (file.exists() && fileSize == file.length() && isInsideDir(FileUtils.getDownloadDir(), original_filename)){
                    L.i(file.length()+"_____"+fileSize);
                    new MaterialDialog.Builder(context)
                            .content("文件已下载")
                            .positiveText(R.string.open_immediately)
                            .positiveColorRes(R.color.blue_lorbedor_sky)
                            .negativeText(R.string.cancel)
                            .negativeColorRes(R.color.text_gray_3)
                            .neutralText("重新下载")
                            .neutralColorRes(R.color.text_red_warn)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    AppOpenUtil.openFile(context,str);
                                }
                                @Override
                                public void onNeutral(MaterialDialog dialog) {
                                    // Downloads again under the same name through downLoad.
                                    downLoad(context,fileUrl,original_filename);
                                }
                            }).show();
                }else {
                    new MaterialDialog.Builder(context)
                            .title(R.string.download)
                            .content(original_filename)
                            .positiveText(R.string.confirm)
                            .positiveColorRes(R.color.blue_lorbedor_sky)
                            .negativeText(R.string.cancel)
                            .negativeColorRes(R.color.text_gray_3)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    downLoad(context,fileUrl,original_filename);
                                }
                                @Override
                                public void onNegative(MaterialDialog dialog) {super.onNegative(dialog);
                                }
                            }).show();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: external storage present, at least 50 MiB (52,428,800 bytes) free,
     * non-empty URL; an empty URL returns without any message.
     */
    public static void downLoad(final Context context, final String loadUrl, final String filename) {
        L.i("loadUrl____________"+loadUrl);
        L.i("filename____________"+filename);
        if (!FileUtils.isExternalStorageAvailable()) {
            Toastor.showSingletonToast(App.getContext(), R.string.sd_card_not_exit);
        } else {
            if (SystemUtil.getAvailableExternalStorageSize(0) < 50 * 1024 * 1024) {//小于50m
                Toastor.showSingletonToast(App.getContext(), R.string.phone_ram_not_enough);
            } else {
                if (TextUtils.isEmpty(loadUrl)) {
                    return;
                }
                try {
                    final String path = FileUtils.getDownloadDir()+File.separator+filename;
                    L.i("path____________" + path);
                    // Determinate bar with a maximum of 100, matching the progress*100 scaling
                    // below.
                    final MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .content(R.string.is_downloading)
                            .progress(false, 100)
                            .positiveText(R.string.open_immediately)
                            .positiveColorRes(R.color.blue_lorbedor_sky)
                            .negativeText(R.string.cancel)
                            .negativeColorRes(R.color.text_gray_3)
                            .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                AppOpenUtil.openFile(context, path);
                                dialog.dismiss();
                            }
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                // Asks NetWorkManager to cancel calls tagged with loadUrl.
                                NetWorkManager.getInstance().cancel(loadUrl);
                            }
                        }).build();
                    // The open button stays disabled until onSuccess, and back or outside touches
                    // cannot close the dialog, so only its buttons or a failure end it.
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    NetWorkManager.getInstance().download(loadUrl, FileUtils.getDownloadDir(), filename, new NetResponseCallback() {
                        @Override
                        public void onSuccess(Object s) {
                            dialog.setContent(R.string.download_finished);
                            // Sets the bar to full even if the last progress report was below 1.
                            dialog.setProgress(dialog.getMaxProgress());
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                        @Override
                        public void inProgress(float progress) {
                            super.inProgress(progress);
                            // Scales the fraction by 100 to fit the maximum of 100, so 0.37 shows
                            // 37.
                            dialog.setProgress((int)(progress * 100));
                        }

                        @Override
                        public void onFailure(String s) {
                            // The callback's message is not shown; NetWorkManager.sendFailure may
                            // already have toasted its own text.
                            Toastor.showSingletonToast(App.getContext(),"下载失败");
                            dialog.dismiss();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the whole transfer on the calling thread, which Android forbids on the main thread.
     */
    public static int downloadFile(String fileUrl,String destFileDir,String destFileName) {
        int ret = DOWNLOAD_FAILURE;
        OutputStream os = null;
        InputStream is = null;
        String strFile = destFileDir+File.separator+destFileName;
        File file = new File(strFile);
        // An escaping name fails before any file or folder is touched.
        if (!isInsideDir(destFileDir, destFileName)) {
            return ret;
        }
        // Any existing file counts, whatever its size.
        if (file.exists()){
            ret = IS_EXIST;
            return ret;
        }
        try {
            String destDir = destFileDir + File.separator;
            File destDirFile = new File(destDir);
            if (!destDirFile.exists()) {
                destDirFile.mkdirs();
            }
            file.createNewFile();
            URL url = new URL(fileUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            is = connection.getInputStream();
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies in 1 KiB chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            // Success is recorded only after the full copy and flush.
            ret = DOWNLOAD_SUCCESS;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The partial file is deleted so a later call does not return IS_EXIST for it.
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // Each stream is closed in its own try, so one failing close still lets the other run.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Same canonical-prefix test as in NetWorkManager: dir "/d" with "a/../b" resolves to "/d/b"
     * and passes; "../b" fails.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + File.separator + fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
