package com.lorbedor.data.repository.download;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

/**
 * Downloads a url into a file, emitting Progress as bytes arrive. A running download is known by
 * the key url + filePath in executingTasks; removing the key stops it.
 */
public interface IDownloadRepository {
    /**
     * Shared by every implementation and caller (interface fields are static). Synchronized,
     * because the copy loop reads it on the io thread while cancelDownload removes from it.
     */
    Set<String> executingTasks = Collections.synchronizedSet(new HashSet<String>());

    Observable<Progress> download(@NonNull String url, @NonNull String filePath, long fileSize, boolean overwriteFile);

    Observable<Boolean> cancelDownload(@NonNull String url, @NonNull String filePath);
}
