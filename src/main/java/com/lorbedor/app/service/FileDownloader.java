/*
 * Runs each download as one job on the app's executor: it resolves the target file, streams the
 * HTTP body into it in 8 KiB chunks, and posts every listener call through a main-looper handler
 * so the listener runs on the UI thread. The task's pause flag is polled once per chunk, and an
 * IOException at any step ends in a single onFail.
 */
package com.lorbedor.app.service;

import android.os.Handler;
import android.os.Looper;

import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.DownloadInfo;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file of the download list into the download folder under its name, on a worker
 * thread, reporting progress and the end on the main thread. A task paused meanwhile stops the
 * transfer.
 */
public class FileDownloader {

    /** Progress (bytes so far of the length, 0 when unknown) and end of a download. */
    public interface Listener {
        void onProgress(long finished, long length);

        void onSuccess(String filePath);

        void onFail(String msg);
    }

    /**
     * Shared by all downloads so OkHttp can pool connections across them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void download(final DownloadInfo info, final Listener listener) {
        App.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final File target;
                try {
                    // Only the last path segment of the task's name is kept, so a name such as
                    // a/b/report.pdf is written as report.pdf directly in the download folder.
                    target = new File(FileUtil.getDownloadDir(), new File(info.getName()).getName());
                } catch (final IOException e) { // the download folder cannot be created
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(e.getMessage());
                        }
                    });
                    return;
                }
                try (Response response = CLIENT.newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // OkHttp gives -1 when the length is unknown; the download still runs to the
                    // end, and the listener then skips length and percent.
                    final long length = response.body().contentLength();
                    long finished = 0;
                    long lastReport = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            // Checked before writing, so the chunk read after a pause is dropped;
                            // the empty message means no toast is shown.
                            if (info.isPause()) {
                                throw new IOException("");
                            }
                            out.write(buffer, 0, read);
                            finished += read;
                            // A report is posted only after more than 64 KiB since the last one;
                            // with full 8192-byte reads the first comes at the ninth read, 73728
                            // bytes. There is no final report; the success path sets 100 itself.
                            if (finished - lastReport > 64 * 1024) {
                                lastReport = finished;
                                // A final copy is needed because finished keeps changing before
                                // the posted runnable runs.
                                final long done = finished;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(done, length);
                                    }
                                });
                            }
                        }
                    }
                    // Posted only after the inner block has closed the file, so the path handed
                    // over points at the complete output.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(target.getAbsolutePath());
                        }
                    });
                } catch (final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(e.getMessage());
                        }
                    });
                }
            }
        });
    }
}
