/*
 * A Builder collects the three settings, and its download() makes an OkHttpRequest that queues one
 * GET on the client shared through OkHttpClientManager. The answer is streamed to disk on the
 * client's callback thread, which also runs inProgress, onResponse and onError. Only onBefore runs
 * on the caller's thread, before the call is queued.
 */
package com.lorbedor.app.http.request;

import com.lorbedor.app.http.OkHttpClientManager;
import com.lorbedor.app.http.callback.ResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A download: the file at url is stored as destFileName in destFileDir; the callback gets the
 * progress and, at the end, the stored file's path (or the error). The request's tag is its url.
 */
public class OkHttpRequest {

    private final String url;
    private final String destFileDir;
    private final String destFileName;

    private OkHttpRequest(Builder builder) {
        url = builder.url;
        destFileDir = builder.destFileDir;
        destFileName = builder.destFileName;
    }

    void download(final ResultCallback<String> callback) {
        // Tagging by url lets OkHttpClientManager.cancelTag(url) cancel this download; two
        // downloads of the same url share the tag, so one cancel stops both.
        final Request request = new Request.Builder().url(url).tag(url).build();
        // Runs synchronously here, so the callback sees the request before any answer can arrive.
        callback.onBefore(request);
        OkHttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                callback.onError(failed, e);
            }

            @Override
            public void onResponse(Response response) {
                // Any status outside 2xx ends here: the body is closed to release the connection,
                // and the error names the status, e.g. "HTTP 404".
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    callback.onError(request, new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(destFileDir);
                // The result is not checked; if the folder cannot be made, opening the
                // FileOutputStream throws and the failure reaches onError.
                dir.mkdirs();
                File target = new File(dir, destFileName);
                try {
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long length = response.body().contentLength();
                    long done = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (length > 0) {
                                // The 1.0f keeps this from being integer division, which would
                                // give 0 until the end; e.g. 8192 of 20000 bytes gives 0.4096.
                                callback.inProgress(done * 1.0f / length);
                            }
                        }
                    }
                    // Reached only after the try-with-resources has closed both streams, so the
                    // reported file is complete on disk.
                    callback.onResponse(request, target.getAbsolutePath());
                } catch (IOException e) {
                    callback.onError(request, e);
                }
            }
        });
    }

    /** Builds a download. */
    public static class Builder {
        private String url;
        private String destFileDir;
        private String destFileName;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder destFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public Builder destFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        /**
         * Each call builds a fresh OkHttpRequest from the builder's current values, so one builder
         * can start several downloads.
         */
        public void download(ResultCallback<String> callback) {
            new OkHttpRequest(this).download(callback);
        }
    }
}
