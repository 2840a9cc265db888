/*
 * Downloads a URL into a local file as an RxJava stream of Progress values, and resumes a partial
 * file with an HTTP Range request. Each url+filePath key maps to one shared Observable in
 * executingTasks, so repeated calls join the same run. A run checks the local file, requests the
 * missing bytes and validates the total size. executeDownload then appends the body to the file.
 * It keeps going only while the key stays in executingTasks, so cancelDownload pauses a running
 * copy by removing the key. A size mismatch or HTTP 416 makes retryWhen delete the file, switch
 * the task to overwrite and restart from byte zero.
 */
package com.lorbedor.data.repository.downloadupload.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorbedor.data.repository.downloadupload.DownloadTaskWrapper;
import com.lorbedor.data.repository.downloadupload.IDownloadRepository;
import com.lorbedor.data.repository.downloadupload.Progress;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

@Singleton
public class DownloadRepositoryImpl implements IDownloadRepository {
    /**
     * retryWhen matches on these exception messages, so any exception carrying either text
     * triggers delete-and-restart instead of a plain error.
     */
    public static final String ERROR_MSG_416 = "416";
    public static final String ERROR_MSG_WRONG_SIZE = "文件大小错误";

    private final OkHttpClient mOkHttpClient;

    @Inject
    public DownloadRepositoryImpl(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    @Override
    public Observable<Progress> download(@NonNull String url, @NonNull String filePath, long fileSize, boolean overwriteFile) {
        // url and path are joined directly with no separator. Two calls with the same pair share
        // one key and one run.
        final String key = url + filePath;
        // A second caller joins the run already in flight. The fileSize and overwriteFile it
        // passed are ignored in favour of the first call's wrapper.
        if (executingTasks.containsKey(key)) {
            return executingTasks.get(key);
        }

        // One wrapper exists per run. The retry handler flips its overwrite flag, and every later
        // resubscription of the OnSubscribe reads the changed flag.
        final DownloadTaskWrapper downloadTaskWrapper = new DownloadTaskWrapper(url, filePath, fileSize, overwriteFile);

        Observable<Progress> observable = Observable.create(new Observable.OnSubscribe<Progress>() {
            @Override
            public void call(Subscriber<? super Progress> subscriber) {
                Response response = null;
                File file = null;

                // RxJava 1 turns exceptions thrown from OnSubscribe.call into onError. So both the
                // RuntimeExceptions below and the explicit subscriber.onError calls reach the
                // retryWhen handler.
                try {
                    // 任务校验
                    if (TextUtils.isEmpty(downloadTaskWrapper.getFilePath())) {
                        throw new IllegalArgumentException("filePath cant be null");
                    }

                    // 文件已存在且完整
                    file = new File(downloadTaskWrapper.getFilePath());
                    // Skips the network when the file already has exactly the expected non-zero
                    // size and overwrite is off. For example, fileSize 1000 with a 1000-byte file
                    // emits Progress(1000, 1000, complete). An empty file never takes this path.
                    if (file.exists() && file.length() != 0 && downloadTaskWrapper.getFileSize() == file.length() && !downloadTaskWrapper.isOverwriteFile()) {
                        Progress progress = new Progress(downloadTaskWrapper.getFileSize(), downloadTaskWrapper.getFileSize(), true, false);
                        subscriber.onNext(progress);
                        subscriber.onCompleted();
                        return;
                    }

                    // 需要覆盖则删除
                    if (file.exists() && downloadTaskWrapper.isOverwriteFile() && !file.delete()) {
                        subscriber.onError(new Exception("文件删除失败"));
                        executingTasks.remove(key);
                        return;
                    }

                    // 创建父级目录
                    if (file.getParentFile() != null && !file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    try {
                        // An existing partial file is kept, not truncated. Its length becomes the
                        // resume offset for the Range header.
                        if (!file.exists() && !file.createNewFile()) {
                            subscriber.onError(new Exception("文件创建失败"));
                            executingTasks.remove(key);
                            return;
                        }
                    } catch (IOException e) {
                        subscriber.onError(new Exception("文件创建失败"));
                        executingTasks.remove(key);
                        return;
                    }

                    // 从已有长度处续传
                    Request request = new Request.Builder().url(downloadTaskWrapper.getUrl())
                            .header("Range", "bytes=" + file.length() + "-")
                            .header("Accept-Encoding", "identity")
                            .build();
                    // The Range header asks for bytes from the current file length onward, and
                    // bytes=0- fetches everything. Identity encoding keeps contentLength and
                    // offsets in raw file bytes rather than compressed bytes.
                    response = mOkHttpClient.newCall(request).execute();

                    // 200 means the server sent the whole file and 206 means it honoured the
                    // range. 416 means the range start is not satisfiable, and the thrown message
                    // triggers delete-and-restart.
                    switch (response.code()) {
                        case 200:
                        case 206:
                            break;
                        case 416:
                            response.body().close();
                            throw new RuntimeException(ERROR_MSG_416);
                        default:
                            // deleteOnExit only schedules deletion for when the VM exits, and only
                            // for a file with no bytes. A partial file stays so a later call can
                            // resume it.
                            if (file.length() == 0)
                                file.deleteOnExit();
                            response.body().close();
                            subscriber.onError(new Exception("HTTP 返回码错误: " + response.code()));
                            executingTasks.remove(key);
                            return;
                    }
                } catch (IOException e) {
                    if (file.length() == 0)
                        file.deleteOnExit();
                    subscriber.onError(new Exception("网络请求错误", e));
                    executingTasks.remove(key);
                    return;
                }

                // The total is the local length plus the bytes still to come. For example, 400
                // local bytes plus a 206 body of 600 gives 1000. A 200 reply carries the whole
                // file, so 400 plus 1000 gives 1400.
                final long totalLength = file.length() + response.body().contentLength();
                // A 200 reply with an empty body adds nothing to the file length, so the file is
                // treated as already finished.
                if (response.code() == 200 && totalLength == file.length()) {
                    // 已完成
                    response.body().close();
                    Progress progress = new Progress(totalLength, totalLength, true, false);
                    subscriber.onNext(progress);
                    subscriber.onCompleted();
                    executingTasks.remove(key);
                    return;
                }

                // Without overwrite, the total must equal the expected size, as 1000 == 1000 does
                // in the 206 example. The 1400 case fails and the retry restarts from zero. With
                // overwrite, including every run after a retry, the server's size is accepted.
                if (!downloadTaskWrapper.isOverwriteFile() && totalLength != downloadTaskWrapper.getFileSize()) {
                    response.body().close();
                    throw new RuntimeException(ERROR_MSG_WRONG_SIZE);
                }

                BufferedInputStream is = new BufferedInputStream(response.body().byteStream());
                RandomAccessFile outputStream;
                try {
                    // Mode "rw" opens the file without truncating it, so the resumed bytes stay in
                    // place.
                    outputStream = new RandomAccessFile(file, "rw");
                } catch (FileNotFoundException e) {
                    subscriber.onError(e);
                    executingTasks.remove(key);
                    return;
                }

                try {
                    executeDownload(subscriber, is, outputStream, totalLength, key);
                } catch (IOException e) {
                    if (file.length() == 0)
                        file.deleteOnExit();
                    subscriber.onError(e);
                    executingTasks.remove(key);
                }
            }
        })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // 文件大小错误或 416 时删除文件后重新下载
                                switch (throwable.getMessage()) {
                                    case ERROR_MSG_WRONG_SIZE:
                                    case ERROR_MSG_416:
                                        File file = new File(downloadTaskWrapper.getFilePath());
                                        if (!file.exists() || file.delete()) {
                                            downloadTaskWrapper.setOverwriteFile(true);
                                            return Observable.just(true);
                                        }
                                }
                                executingTasks.remove(key);
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        executingTasks.remove(key);
                    }
                })
                .share();
        // Stored before anyone subscribes. Nothing runs until subscription, and concurrent
        // subscribers share one run of the OnSubscribe.
        executingTasks.put(key, observable);
        return observable;
    }

    /**
     * Appends the stream at the file's current length and emits a Progress for every chunk read.
     * It ends in one of two ways: end of stream marks completion, and removal of the key by
     * cancelDownload marks a pause. Both streams are closed in every case.
     */
    private void executeDownload(Subscriber<? super Progress> subscriber, InputStream is, RandomAccessFile outputStream, long totalLength, @NonNull String key) throws IOException {
        int len = 0;
        // Each read returns at most 1024 bytes, so a 1 MiB download emits about a thousand
        // Progress values before any downstream throttling.
        byte[] buffer = new byte[1024];
        // Counting starts from bytes already on disk. A 400-byte partial file makes the first
        // emitted Progress 400 of the total.
        long progress = outputStream.length();

        try {
            // 下载
            subscriber.onNext(new Progress(progress, totalLength, false, false));
            outputStream.seek(outputStream.length());
            // The key check comes before the read, so after cancellation no further bytes are
            // read. len then keeps its last positive value, or 0 if the check failed before any
            // read, and the pause branch is taken.
            while (executingTasks.containsKey(key) && (len = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                progress += len;
                subscriber.onNext(new Progress(progress, totalLength, false, false));
            }
            // 下载完成
            if (len == -1) {
                // Completion reports totalLength itself rather than the counted progress.
                subscriber.onNext(new Progress(totalLength, totalLength, true, false));
                subscriber.onCompleted();
                executingTasks.remove(key);
            } else {
                // 下载暂停
                subscriber.onNext(new Progress(progress, totalLength, false, true));
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            throw new IOException("下载错误/文件写入错误", e);
        } finally {
            // An exception from close replaces any exception from the copy that is already
            // propagating.
            try {
                outputStream.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                throw new IOException("IO 流关闭错误", e);
            }
        }
    }

    /**
     * This only removes the key. The running copy loop notices on its next iteration and emits a
     * pause. The result is true when no task was registered, and false only if the removed entry
     * was null.
     */
    @Override
    public Observable<Boolean> cancelDownload(@NonNull String url, @NonNull String filePath) {
        String key = url + filePath;
        boolean bFlag = true;
        if (executingTasks.containsKey(key)) {
            Observable<Progress> observable = executingTasks.remove(key);
            bFlag = observable != null;
        }
        return Observable.just(bFlag);
    }
}
