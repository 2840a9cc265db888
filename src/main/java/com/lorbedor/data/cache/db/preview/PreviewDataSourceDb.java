/*
 * Reads and writes download records through the shared DbHelper. A lookup matches on the mKey
 * column and returns an Observable of the single record. A save is wrapped in an Observable, so
 * the write runs only when something subscribes.
 */
package com.lorbedor.data.cache.db.preview;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.local.preview.DownloadRecord_Table;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Download records kept in the DownloadRecord table.
 */
public class PreviewDataSourceDb implements IPreviewDataSource {

    private final DbHelper mDbHelper;

    public PreviewDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    @Override
    public Observable<DownloadRecord> findRecordByKey(String key) {
        // Matches on mKey equality; what is emitted when no row matches is decided by
        // DbHelper.selectSingle.
        return mDbHelper.selectSingle(DownloadRecord.class, DownloadRecord_Table.mKey.eq(key));
    }

    @Override
    public Observable<Boolean> saveRecord(final DownloadRecord record) {
        // fromCallable delays the write until subscription, then emits the boolean that
        // DbHelper.save returns as the single item; without a subscriber nothing is stored.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.save(DownloadRecord.class, record);
            }
        });
    }
}
