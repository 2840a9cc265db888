package com.lorbedor.data.cache.source.preview;

import com.lorbedor.data.model.local.preview.DownloadRecord;

import rx.Observable;

/**
 * Where previewed files were downloaded to.
 */
public interface IPreviewDataSource {

    /**
     * The record of the file with this key, or null when it was never downloaded.
     */
    Observable<DownloadRecord> findRecordByKey(String key);

    Observable<Boolean> saveRecord(DownloadRecord record);
}
