/*
 * Downloads a URL to a local file as an RxJava Observable of Progress, resuming from the bytes
 * already on disk with an HTTP Range request. download() registers the key url plus filePath in
 * executingTasks and returns an Observable whose subscription checks the existing file, sends the
 * request, validates the length and then streams the body in executeDownload. A wrong total size
 * or a 416 reply becomes a retry that deletes the file and restarts with overwriting on.
 * cancelDownload removes the key, and the copy loop stops with DownloadCanceledException once it
 * sees the key gone.
 */
package com.lorbedor.data.repository.download.impl;

import android.os.Build;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lorbedor.data.R;
import com.lorbedor.data.exception.download.DownloadCanceledException;
import com.lorbedor.data.net.converter.HttpLoggingInterceptor;
import com.lorbedor.data.repository.download.DownloadTaskWrapper;
import com.lorbedor.data.repository.download.IDownloadRepository;
import com.lorbedor.data.repository.download.Progress;
import com.lorbedor.data.util.IResUtil;
import com.dalteza.assist.BuildConfigHelper;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.brucezz.apimock.MockInterceptor;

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
     * Used both as the thrown message and as a switch label in the retry handler, which is how
     * that handler recognises a rejected Range.
     */
    private static final String ERROR_MSG_416 = "416";

    /**
     * Same role as ERROR_MSG_416, for a total length that differs from the expected size.
     */
    private static final String ERROR_MSG_WRONG_SIZE = "文件大小错误";

    private OkHttpClient mOkHttpClient;

    private final IResUtil mResUtil;

    @Inject
    public DownloadRepositoryImpl(OkHttpClient okHttpClient, IResUtil resUtil) {

        mOkHttpClient = okHttpClient;
        mResUtil = resUtil;

        // Replaces the injected client with one built here, so downloads use these timeouts and
        // interceptors.
        createNewClient();
    }

    private void createNewClient() {
        // 30 000 ms each for connect, read and write; the read timeout applies per read, so a long
        // download is not cut off while data keeps arriving.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        // Debug builds only: Stetho network inspection, the mock interceptor and logging at
        // HEADERS level.
        if (BuildConfigHelper.DEBUG) {
            builder.addNetworkInterceptor(new StethoInterceptor());
            builder.addInterceptor(new MockInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addInterceptor(loggingInterceptor);
        }
        mOkHttpClient = builder.build();
    }

    @Override
    public Observable<Progress> download(final String url, final String filePath, final long fileSize, final boolean overwriteFile) {
        // The key ties cancellation, unsubscription and the retry handler to this download; two
        // calls with the same url and path share one key.
        final String key = url + filePath;
        // The wrapper is shared by every resubscription, so the overwrite flag the retry handler
        // sets is seen by the rerun.
        final DownloadTaskWrapper downloadTaskWrapper = new DownloadTaskWrapper(url, filePath, fileSize, overwriteFile);
        final Observable<Progress> downloadObservable = Observable.create(new Observable.OnSubscribe<Progress>() {
            @Override
            public void call(final Subscriber<? super Progress> subscriber) {
                File file = null;
                final Response response;
                try {
                    if (TextUtils.isEmpty(downloadTaskWrapper.getFilePath())) {
                        throw new IllegalArgumentException("filePath cant be null");
                    }
                    String filePath = downloadTaskWrapper.getFilePath();
                    if (!TextUtils.isEmpty(filePath)) {
                        String ext = FileUtil.getFileExt(filePath).toLowerCase();
                        int dotIndex = filePath.lastIndexOf(".");
                        if (dotIndex != -1) {
                            // Replaces everything after the last dot with the lowercased extension
                            // from FileUtil.getFileExt; a path with no dot keeps its text.
                            filePath = filePath.substring(0, dotIndex + 1) + ext;
                        }
                        // On Android 11 (API 30) and above the path also goes through
                        // FileUtil.replaceStar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            filePath = FileUtil.replaceStar(filePath);
                        }
                    }
                    // The shortcut below needs a nonzero length equal to the expected size and
                    // overwriting off; it emits one finished Progress and completes without any
                    // request.
                    file = new File(filePath);
                    //文件已存在并且文件大小正确，直接返回完成
                    if (file.exists() && file.length() != 0 && downloadTaskWrapper.getFileSize() == file.length() && !downloadTaskWrapper.isOverwriteFile()) {
                        Progress progress = new Progress(downloadTaskWrapper.getFileSize(), downloadTaskWrapper.getFileSize(), true, false);
                        subscriber.onNext(progress);
                        subscriber.onCompleted();
                        return;
                    }

                    //文件已存在，现在需要重新下载，先删除旧的文件
                    if (file.exists() && downloadTaskWrapper.isOverwriteFile()) {
                        // If the old file cannot be deleted the download fails rather than
                        // resuming onto its bytes; each failure path below removes the key itself
                        // before returning.
                        boolean deleted = file.delete();
                        if (!deleted) {
                            String errorMsg = mResUtil.getString(R.string.file_delete_fail_please_check_auth);
                            subscriber.onError(new Exception(errorMsg));
                            executingTasks.remove(key);
                            return;
                        }
                    }

                    // create parent dir
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    try {
                        if (!file.exists() && !file.createNewFile()) {
                            String errorMsg = mResUtil.getString(R.string.file_create_fail_please_check_auth);
                            subscriber.onError(new Exception(errorMsg));
                            executingTasks.remove(key);
                            return;
                        }
                    } catch (IOException ignored) {
                        L.e(ignored);
                        String errorMsg = mResUtil.getString(R.string.file_create_fail_please_check_auth);
                        subscriber.onError(new Exception(errorMsg));
                        executingTasks.remove(key);
                        return;
                    }

                    final Request.Builder builder = new Request.Builder();
                    // identity keeps OkHttp from requesting gzip and unpacking it, so
                    // contentLength and the Range offset count the same raw bytes that end up on
                    // disk.
                    builder.url(downloadTaskWrapper.getUrl()).header("Accept-Encoding", "identity");
                    // A nonempty file means a resume: with 400 bytes on disk the header is Range:
                    // bytes=400-, asking for byte 400 onward.
                    if (file.length() > 0) {
                        long downloadedTotal = file.length();
                        //断点续传，设置一下 Range
                        builder.header("Range", "bytes=" + downloadedTotal + "-");

                    }
                    Request request = builder.build();
                    response = mOkHttpClient.newCall(request).execute();
                    int statusCode = response.code();
                    if (statusCode == 200 || statusCode == 206) {//200代表文件一次性发送过来  206 代表发送了部分数据.
                        //继续下载
                    } else {
                        response.close();
                        // A 416 means the Range start lies past the server's end; the thrown
                        // exception reaches retryWhen, which deletes the file and starts over. The
                        // key is kept so the rerun's cancel check still passes.
                        if (statusCode == 416) { //断点续传错误(本地文件大小大于服务器文件大小)
                            throw new RuntimeException(ERROR_MSG_416);
                        } else {
                            // An empty file left by this attempt is only scheduled for deletion
                            // when the process exits, not removed now.
                            if (file.length() == 0) {
                                file.deleteOnExit();
                            }
                            String errorMsg = mResUtil.getString(R.string.download_fail_format, "HTTP code error: " + response.code());
                            subscriber.onError(new Exception(errorMsg));
                            executingTasks.remove(key);
                            return;
                        }
                    }
                } catch (IOException e) {
                    if (file.length() == 0) {
                        file.deleteOnExit();
                    }
                    String errorMsg = mResUtil.getString(R.string.download_fail_format, "request failed");
                    subscriber.onError(new Exception(errorMsg, e));
                    executingTasks.remove(key);
                    return;
                }

                // On a resume the body is only the rest: 400 bytes on disk plus a 206 body of 600
                // gives a total of 1000. A 200 with an empty body on a nonempty file counts as
                // already complete.
                long totalLength = file.length() + response.body().contentLength();
                if ((response.code() == 200) && (totalLength == file.length())) {
                    response.close();
                    Progress progress = new Progress(totalLength, totalLength, true, false);
                    subscriber.onNext(progress);
                    subscriber.onCompleted();
                    executingTasks.remove(key);
                    return;
                } else if (!downloadTaskWrapper.isOverwriteFile() && totalLength != downloadTaskWrapper.getFileSize()) {
                    response.close();
                    throw new RuntimeException(ERROR_MSG_WRONG_SIZE);
                }

                InputStream inputStream = response.body().byteStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                RandomAccessFile randomAccessFile;
                try {
                    // Mode rw opens for reading and writing without truncating, so bytes from
                    // earlier runs stay in place.
                    randomAccessFile = new RandomAccessFile(file, "rw");
                } catch (FileNotFoundException e) {
                    response.close();
                    subscriber.onError(e);
                    executingTasks.remove(key);
                    return;
                }
                try {
                    executeDownload(subscriber, bufferedInputStream, randomAccessFile, totalLength, key);
                } catch (IOException e) {
                    if (file.length() == 0) {
                        file.deleteOnExit();
                    }
                    subscriber.onError(e);
                    executingTasks.remove(key);
                    return;
                }
            }
        }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // Only the two constants trigger a retry, and only if the file at the
                        // wrapper's path is absent or deleted; the localized messages passed to
                        // onError above never match and fall through.
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            switch (throwable.getMessage()) {
                                case ERROR_MSG_WRONG_SIZE: {
                                    File file1 = new File(downloadTaskWrapper.getFilePath());
                                    if (!file1.exists() || file1.delete()) {   //文件大小不对，删除重新下载
                                        // With overwriting on, the rerun deletes any existing file
                                        // and skips the size check, so this case cannot repeat on
                                        // the rerun.
                                        downloadTaskWrapper.setOverwriteFile(true);
                                        return Observable.just(true);
                                    }
                                    break;
                                }
                                case ERROR_MSG_416: {
                                    File file1 = new File(downloadTaskWrapper.getFilePath());
                                    if (!file1.exists() || file1.delete()) {   //文件大小不对，删除重新下载
                                        downloadTaskWrapper.setOverwriteFile(true);
                                        return Observable.just(true);
                                    }
                                    break;
                                }
                            }
                        }
                        // Any other error, or a file that could not be deleted, clears the key and
                        // passes the error on.
                        executingTasks.remove(key);
                        return Observable.error(throwable);
                    }
                });
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // Unsubscribing removes the key, which makes a running copy loop stop at its next
                // check.
                executingTasks.remove(key);
            }
        });
        // Registered at call time, not at subscription, so a cancel issued before subscribing
        // already makes the copy loop fail with DownloadCanceledException.
        executingTasks.add(key);
        return downloadObservable;
    }

    private void executeDownload(Subscriber<? super Progress> subscriber, InputStream in,
                                 RandomAccessFile file, long totalLength, String key) throws IOException {
        // Copies in 1024-byte chunks; the starting count is what is already on disk.
        byte[] buffer = new byte[1024];
        int readLength;
        long downloadedTotal = file.length();
        try {
            try {
                // The first Progress reports the bytes already on disk, so a resumed download
                // starts from its real position.
                Progress progress = new Progress(downloadedTotal, totalLength, false, false);
                subscriber.onNext(progress);
                file.seek(file.length());
                while (true) {
                    // Checked before every read; a missing key, from cancelDownload or
                    // unsubscription, ends the download with DownloadCanceledException and leaves
                    // the partial file for a later resume.
                    if (!executingTasks.contains(key)) {
                        subscriber.onError(new DownloadCanceledException());
                        break;
                    }
                    readLength = in.read(buffer);
                    if (readLength == -1) {//读取完成
                        Progress finish = new Progress(totalLength, totalLength, true, false);
                        subscriber.onNext(finish);
                        subscriber.onCompleted();
                        executingTasks.remove(key);
                        break;
                    }
                    //写入文件
                    file.write(buffer, 0, readLength);
                    downloadedTotal += readLength;
                    //计算已完成百分比，回调进度 防止频繁回调进度，以百分比为单元，变化至少1才回调进度
                    double currentProgress = (downloadedTotal - progress.getProgress()) * 1.0f / totalLength;
                    if (currentProgress > 0.01) {
                        progress = new Progress(downloadedTotal, totalLength, false, false);
                        subscriber.onNext(progress);
                    }
                }
            } catch (IOException e) {
                // Wraps read and write failures with the localized download-failure message,
                // keeping the cause.
                throw new IOException(mResUtil.getString(R.string.download_fail_format, "IO error"), e);
            }
        } finally {
            try {
                // Closes the file and the body stream on every exit, including cancellation and
                // completion.
                file.close();
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                throw new IOException(mResUtil.getString(R.string.download_fail_format, "IO close error"), e);
            }
        }
    }

    @Override
    public Observable<Boolean> cancelDownload(final String url, String filePath) {
        String key = url + filePath;
        // Reports true when the key was not registered or was removed, so cancelling an unknown or
        // finished download also yields true.
        boolean canceled = !executingTasks.contains(key) || executingTasks.remove(key);
        return Observable.just(canceled);
    }
}
