/*
 * Keeps four transfer lists as Gson JSON text, one table per list, through DbHelper. Each getter
 * reads that table's single row with selectSingleNormal and rebuilds the list with fromJson. Each
 * updater serializes the whole list into a fresh row object and saves it, so the stored text
 * always holds a full list, not a change. All database work sits inside Observable.fromCallable,
 * so it runs only when the returned Observable is subscribed. Download lists share the
 * DOWNLOAD_LIST type and upload lists share UPLOAD_LIST.
 */
package com.lorbedor.data.cache.db.knowledge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.DownloadInfoFile;
import com.lorbedor.data.cache.file.DownloadedInfoFile;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.cache.file.UploadInfoFile;
import com.lorbedor.data.cache.file.UploadedInfoFile;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Each transfer list is kept as JSON in the single row of its table (DownloadInfoFile,
 * DownloadedInfoFile, UploadInfoFile, UploadedInfoFile) of the signed-in user. A list never
 * stored reads as an empty list.
 */
public class DownloadUploadDataSourceDb implements IDownloadUploadDataSource {

    /**
     * The TypeToken keeps the generic element type that List.class would lose; without it Gson
     * would build plain maps instead of DownloadInfo objects.
     */
    private static final Type DOWNLOAD_LIST = new TypeToken<List<DownloadInfo>>() {
    }.getType();
    /**
     * The same element-type capture for UploadInfo, shared by the pending and finished upload
     * lists.
     */
    private static final Type UPLOAD_LIST = new TypeToken<List<UploadInfo>>() {
    }.getType();

    private final DbHelper mDbHelper;
    private final Gson mGson = new Gson();

    public DownloadUploadDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    /**
     * Never returns null: a missing row (json null) and stored JSON "null" both come back as a new
     * empty list; malformed JSON makes Gson throw, which reaches the subscriber as onError.
     */
    private <T> List<T> fromJson(String json, Type type) {
        List<T> list = json == null ? null : mGson.<List<T>>fromJson(json, type);
        return list != null ? list : new ArrayList<T>();
    }

    @Override
    public Observable<List<DownloadInfo>> getDownloadInfoList() {
        // The query runs on the thread or scheduler that subscribes, not when this method is
        // called.
        return Observable.fromCallable(new Callable<List<DownloadInfo>>() {
            @Override
            public List<DownloadInfo> call() {
                DownloadInfoFile file = mDbHelper.selectSingleNormal(DownloadInfoFile.class);
                // When no row exists, file is null, so null content is passed and the result is an
                // empty list.
                return fromJson(file != null ? file.content : null, DOWNLOAD_LIST);
            }
        });
    }

    @Override
    public Observable<Boolean> updateDownloadInfoList(final List<DownloadInfo> downloadInfos) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadInfoFile file = new DownloadInfoFile();
                // A null argument is written as "[]" rather than "null", so the next read gives an
                // empty list either way.
                file.content = mGson.toJson(downloadInfos != null ? downloadInfos : new ArrayList<DownloadInfo>(), DOWNLOAD_LIST);
                // The emitted Boolean is whatever DbHelper.save reports for this one row.
                return mDbHelper.save(DownloadInfoFile.class, file);
            }
        });
    }

    @Override
    public Observable<List<DownloadInfo>> getDownloadedInfoList() {
        return Observable.fromCallable(new Callable<List<DownloadInfo>>() {
            @Override
            public List<DownloadInfo> call() {
                DownloadedInfoFile file = mDbHelper.selectSingleNormal(DownloadedInfoFile.class);
                // Same read path as getDownloadInfoList, but on the DownloadedInfoFile table.
                return fromJson(file != null ? file.content : null, DOWNLOAD_LIST);
            }
        });
    }

    @Override
    public Observable<Boolean> updateDownloadedInfoList(final List<DownloadInfo> downloadedInfos) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadedInfoFile file = new DownloadedInfoFile();
                // Null is stored as "[]" here too, keeping reads of this table non-null.
                file.content = mGson.toJson(downloadedInfos != null ? downloadedInfos : new ArrayList<DownloadInfo>(), DOWNLOAD_LIST);
                return mDbHelper.save(DownloadedInfoFile.class, file);
            }
        });
    }

    @Override
    public Observable<List<UploadInfo>> getUploadInfoList() {
        return Observable.fromCallable(new Callable<List<UploadInfo>>() {
            @Override
            public List<UploadInfo> call() {
                UploadInfoFile file = mDbHelper.selectSingleNormal(UploadInfoFile.class);
                // Upload rows use UPLOAD_LIST, so elements come back as UploadInfo.
                return fromJson(file != null ? file.content : null, UPLOAD_LIST);
            }
        });
    }

    @Override
    public Observable<Boolean> updateUploadInfoList(final List<UploadInfo> uploadInfos) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                UploadInfoFile file = new UploadInfoFile();
                // The whole upload list is written at once; a null list becomes "[]".
                file.content = mGson.toJson(uploadInfos != null ? uploadInfos : new ArrayList<UploadInfo>(), UPLOAD_LIST);
                return mDbHelper.save(UploadInfoFile.class, file);
            }
        });
    }

    @Override
    public Observable<List<UploadInfo>> getUploadedInfoList() {
        return Observable.fromCallable(new Callable<List<UploadInfo>>() {
            @Override
            public List<UploadInfo> call() {
                UploadedInfoFile file = mDbHelper.selectSingleNormal(UploadedInfoFile.class);
                // A missing UploadedInfoFile row yields an empty list.
                return fromJson(file != null ? file.content : null, UPLOAD_LIST);
            }
        });
    }

    @Override
    public Observable<Boolean> updateUploadedInfoList(final List<UploadInfo> uploadedInfos) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                UploadedInfoFile file = new UploadedInfoFile();
                // Same full-list write as the other updaters, into UploadedInfoFile.
                file.content = mGson.toJson(uploadedInfos != null ? uploadedInfos : new ArrayList<UploadInfo>(), UPLOAD_LIST);
                return mDbHelper.save(UploadedInfoFile.class, file);
            }
        });
    }
}
