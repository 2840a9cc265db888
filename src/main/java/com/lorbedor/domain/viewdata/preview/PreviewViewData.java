package com.lorbedor.domain.viewdata.preview;

import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.model.local.preview.DownloadRecord;

import rx.Observable;

/**
 * Where previewed files were downloaded to, so a file is not downloaded twice.
 */
public class PreviewViewData {

    private final IPreviewDataSource mPreviewDataSource;

    public PreviewViewData(IPreviewDataSource previewDataSource) {
        mPreviewDataSource = previewDataSource;
    }

    /**
     * The record of the file with this key; null when it was never downloaded.
     */
    public Observable<DownloadRecord> findRecordByKey(String key) {
        return mPreviewDataSource.findRecordByKey(key);
    }

    public Observable<Boolean> saveRecord(DownloadRecord record) {
        return mPreviewDataSource.saveRecord(record);
    }
}
