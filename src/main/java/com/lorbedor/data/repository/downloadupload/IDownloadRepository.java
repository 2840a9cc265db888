/*
 * Contract for starting and cancelling file downloads, each result reported through an RxJava
 * Observable.
 */
package com.lorbedor.data.repository.downloadupload;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public interface IDownloadRepository {
    /**
     * As an interface field this map is implicitly public static final and shared by every
     * implementation. Its synchronized wrapper guards single calls, but iterating it needs a lock
     * on the map.
     */
    Map<String, Observable<Progress>> executingTasks = Collections.synchronizedMap(new HashMap<String, Observable<Progress>>());

    Observable<Progress> download(@NonNull String url, @NonNull String filePath, long fileLen, boolean overwriteFile);

    Observable<Boolean> cancelDownload(@NonNull String url, @NonNull String filePath);
}
