/*
 * Local storage for app data through the shared DbHelper. It caches home apps, per-app language
 * details, platform language lists, offline worksheets and offline records, and returns most reads
 * as RxJava 1 Observables. An offline worksheet is split between a database row and a
 * "<worksheetId>.json" file in the app's private files directory: saveWorkSheet writes the file
 * and then the row, and getOfflineAppSheetById reads the row and then attaches the file text when
 * it can be read. Cached language details are replaced only when an AppLangDetailVersion row,
 * stored per appId and appLangId, is missing or out of date. Replace-style writes delete the
 * matching rows before saving the new ones.
 */
package com.lorbedor.data.cache.db.app;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeApp_Table;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLangDetailVersion;
import com.lorbedor.data.model.net.app.AppLangDetailVersion_Table;
import com.lorbedor.data.model.net.app.LangInfoData;
import com.lorbedor.data.model.net.app.LangInfoData_Table;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.LangInfoDetail_Table;
import com.lorbedor.data.model.net.app.PlatformLangs;
import com.lorbedor.data.model.net.app.PlatformLangs_Table;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.data.model.net.worksheet.OfflineRecord_Table;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet_Table;
import com.dalteza.assist.L;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppDataSource implements IAppDataSource {

    private final DbHelper mDbHelper;
    /**
     * Single-worker pool that applyAsySchedulers uses as its subscribe scheduler.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(1);

    public AppDataSource(DbHelper dbHelper) {
        this.mDbHelper = dbHelper;
    }

    @Override
    public boolean updateHomeApps(ArrayList<HomeApp> homeApps) {
        // Clears every HomeApp row first so the table mirrors the given list; the delete result is
        // ignored and only the save result is returned.
        mDbHelper.delete(HomeApp.class);
        return mDbHelper.save(HomeApp.class, homeApps);
    }

    @Override
    public Observable<List<HomeApp>> getHomeappFromLocal() {
        return mDbHelper.select(HomeApp.class);
    }

    @Override
    public Observable<List<HomeApp>> getHomeappFromLocal(String name) {
        if (TextUtils.isEmpty(name)) {
            // An empty or null name skips the query and emits a single null list, so subscribers
            // must handle null.
            return Observable.just(null);
        }
        // Wrapping the name in % makes LIKE match it anywhere in the name; % or _ inside the name
        // are not escaped and act as wildcards.
        return mDbHelper.select(HomeApp.class, HomeApp_Table.name.like("%" + name + "%"));
    }

    @Override
    public Observable<List<HomeApp>> getHomeappFromLocalByCompanyId(String name, String projectId) {
        if (TextUtils.isEmpty(name)) {
            return Observable.just(null);
        }
        String ret = "%" + name + "%";
        Objects.toString(HomeApp_Table.name);
        Objects.toString(HomeApp_Table.projectId);
        // Combines a substring match on name with an exact match on projectId.
        return mDbHelper.select(HomeApp.class, HomeApp_Table.name.like(ret),  HomeApp_Table.projectId.eq(projectId));
    }

    @Override
    public void saveLangInfoDetails(List<LangInfoDetail> details, final String appId, final String appLangId, final String projectId, AppDetailData data, final String langCode, int sourceType) {
        // With null details nothing changes, not even the stored version.
        if (details == null) return;
        AppLangDetailVersion detailVersion = mDbHelper.selectSingleNormal(AppLangDetailVersion.class, AppLangDetailVersion_Table.appId.eq(appId), AppLangDetailVersion_Table.appLangId.eq(appLangId));
        // Replacement happens when no version is stored, or when new info exists and its version
        // differs. For example, stored 3 and new 4 updates the row to 4 and replaces the details,
        // while stored 3 and new 3 does nothing. With no stored row and no new info, the details
        // are still replaced but no version row is written, so the next call replaces them again.
        if (detailVersion == null || (data.getNewLangInfo(langCode, sourceType) != null && data.getNewLangInfo(langCode, sourceType).getVersion() != detailVersion.getVersion())) {
            if (detailVersion != null) {
                detailVersion.setVersion(data.getNewLangInfo(langCode, sourceType).getVersion());
                // Updates both the in-memory object and the table row that matches the same appId
                // and appLangId.
                mDbHelper.update(AppLangDetailVersion.class, new SQLOperator[]{AppLangDetailVersion_Table.version.eq(data.getNewLangInfo(langCode, sourceType).getVersion())}, AppLangDetailVersion_Table.appId.eq(appId), AppLangDetailVersion_Table.appLangId.eq(appLangId));
            } else if (data.getNewLangInfo(langCode, sourceType) != null) {
                detailVersion = new AppLangDetailVersion();
                detailVersion.setAppId(appId);
                detailVersion.setAppLangId(appLangId);
                detailVersion.setVersion(data.getNewLangInfo(langCode, sourceType).getVersion());
                // Creates the version row on first save so later calls can compare against it.
                mDbHelper.insert(AppLangDetailVersion.class, detailVersion);  //保存最新的version
            }

            //删除老版本的数据
            mDbHelper.delete(LangInfoData.class, LangInfoData_Table.appId.eq(appId), LangInfoData_Table.appLangId.eq(appLangId));
            // Old LangInfoData and LangInfoDetail rows are removed by appId and appLangId only, so
            // details for every langCode under that pair are dropped.
            mDbHelper.delete(LangInfoDetail.class, LangInfoDetail_Table.appId.eq(appId), LangInfoDetail_Table.appLangId.eq(appLangId));

            // Stamps the key columns onto each detail so these rows match the delete on the next
            // refresh.
            for (LangInfoDetail detail : details) {
                detail.setAppId(appId);
                detail.setAppLangId(appLangId);
                detail.setLangCode(langCode);
            }
            mDbHelper.save(LangInfoDetail.class, details);

        }
    }



    @Override
    public void saveProjectPlatformLangs(String projectId, List<PlatformLangs> langs, String langCode) {
        // Deletes by projectId and langCode, but the incoming rows are saved as given. A later
        // call removes them only if they already carry those values.
        mDbHelper.delete(PlatformLangs.class, PlatformLangs_Table.projectId.eq(projectId), PlatformLangs_Table.langCode.eq(langCode));
        mDbHelper.save(PlatformLangs.class, langs);
    }

    @Override
    public Observable<List<PlatformLangs>> getMyPlatformLangsFromLocal(String projectId, String myCompanyLangCode) {
        return mDbHelper.select(PlatformLangs.class, PlatformLangs_Table.projectId.eq(projectId), PlatformLangs_Table.langCode.eq(myCompanyLangCode));
    }

    @Override
    public Observable<List<OfflineWorkSheet>> getOfflineAppSheetList() {
        return mDbHelper.select(OfflineWorkSheet.class, OfflineWorkSheet_Table.appId, true);
    }

    @Override
    public Observable<OfflineWorkSheet> getOfflineAppSheetById(final String workSheetId, final Context context) {
        // selectSingle may emit null when no row matches; that null passes through unchanged in
        // the else branch.
        return mDbHelper.selectSingle(OfflineWorkSheet.class, OfflineWorkSheet_Table.worksheetId.eq(workSheetId))
                .flatMap(new Func1<OfflineWorkSheet, Observable<OfflineWorkSheet>>() {
                    @Override
                    public Observable<OfflineWorkSheet> call(final OfflineWorkSheet offlineWorkSheet) {
                        if (offlineWorkSheet != null) {
                            // The file name follows the same "<worksheetId>.json" rule that
                            // saveWorkSheet uses.
                            return readJsonFromFileRx(context, workSheetId + ".json")
                                    .map(new Func1<String, OfflineWorkSheet>() {
                                        @Override
                                        public OfflineWorkSheet call(String s) {
                                            offlineWorkSheet.setWorkSheetDetailJson(s);
                                            return offlineWorkSheet;
                                        }
                                })
                                .onErrorReturn(new Func1<Throwable, OfflineWorkSheet>() {
                                    // A missing or unreadable file is not an error here: the row
                                    // is emitted with whatever detail JSON it already holds.
                                    @Override
                                    public OfflineWorkSheet call(Throwable throwable) {
                                        return offlineWorkSheet;
                                    }
                                });
                        } else {
                            return Observable.just(offlineWorkSheet);
                        }
                    }
                });
    }

    @Override
    public Observable<OfflineWorkSheet> getOfflineAppSheetByIdNotGetTemplate(String worksheetId, Context context) {
        // Skips the file read, so the detail JSON is only what the database row contains.
        return mDbHelper.selectSingle(OfflineWorkSheet.class, OfflineWorkSheet_Table.worksheetId.eq(worksheetId));
    }

    /**
     * Overwrites the file on the io scheduler. Any failure, including a null jsonString throwing
     * on getBytes, is turned into false, so the stream never errors.
     */
    public Observable<Boolean> saveJsonToFileRx(Context context, String fileName, String jsonString) {
        return Observable.fromCallable(() -> {
            File file = new File(context.getFilesDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) { // 使用 try-with-resources
                fos.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }
            L.d("保存模板 json 成功");
            return true;
        })
        .onErrorReturn(throwable -> {
            L.d("保存模板 json 失败: " + throwable.getMessage());
            return false; // 出错时返回 false
        })
        .subscribeOn(Schedulers.io());
    }

    /**
     * Has no subscribeOn, so the read runs on whichever thread subscribes. It emits the whole text
     * once and then completes, or calls onError on an IOException.
     */
    public Observable<String> readJsonFromFileRx(Context context, String fileName) {
        return Observable.create(subscriber -> {
            StringBuilder stringBuilder = new StringBuilder(); // 使用 StringBuilder 提高效率

            try {
                File file = new File(context.getFilesDir(), fileName);
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                int character;
                // read() returns -1 at end of stream; each value is one UTF-16 char, so surrogate
                // pairs come through as two consecutive chars.
                while ((character = isr.read()) != -1) {
                    stringBuilder.append((char) character);
                }
                fis.close();
                subscriber.onNext(stringBuilder.toString());
                subscriber.onCompleted();
                L.d("读取模板 json 成功");
            } catch (IOException e) {
                subscriber.onError(e);
                L.d("读取模板 json 失败" + e.getMessage());

            }
        });
    }


    @Override
    public Observable<Boolean> saveWorkSheet(OfflineWorkSheet workSheet, Context context) {
        // The file is written first. If that yields false, && short-circuits and the row is not
        // saved, so true means both the file and the row were stored.
        return saveJsonToFileRx(context, workSheet.getWorksheetId()  + ".json", workSheet.getWorkSheetDetailJson())
                .map(result -> result && mDbHelper.save(OfflineWorkSheet.class, workSheet));
    }

    @Override
    public boolean saveOfflineRecord(OfflineRecord record) {
        return mDbHelper.save(OfflineRecord.class, record);
    }

    @Override
    public boolean updateOfflineRecord(String oldRowId, String rowId) {
        // Renames a record by rewriting rowId from oldRowId to rowId and returns DbHelper's update
        // result.
        return mDbHelper.update(OfflineRecord.class, new SQLOperator[]{OfflineRecord_Table.rowId.eq(rowId)}, OfflineRecord_Table.rowId.eq(oldRowId));
    }

    @Override
    public Observable<List<OfflineRecord>> getOfflineRecordListBySheetId(String worksheetId) {
        return mDbHelper.select(OfflineRecord.class, OfflineRecord_Table.updateTime, false, OfflineRecord_Table.worksheetId.eq(worksheetId));
    }

    @Override
    public Observable<Long> getOfflineRecordCount(String worksheetId) {
        return mDbHelper.count(OfflineRecord.class, OfflineRecord_Table.worksheetId.eq(worksheetId));
    }

    @Override
    public Observable<List<OfflineRecord>> getOfflineRecordListBySheetIdLimit(String worksheetId, int pageIndex, int pageSize) {
        // pageIndex is 1-based. The offset is (pageIndex - 1) * pageSize: page 1 of size 20 starts
        // at 0, and page 3 starts at 40.
        return mDbHelper.select(OfflineRecord.class, pageSize, (pageIndex - 1) * pageSize, OfflineRecord_Table.updateTime, false, OfflineRecord_Table.worksheetId.eq(worksheetId));
    }

    @Override
    public Observable<OfflineRecord> getRecordById(String id) {
        return mDbHelper.selectSingle(OfflineRecord.class, OfflineRecord_Table.rowId.eq(id));
    }

    @Override
    public Observable<List<String>> getSheetIdsByProjectId(String projectId) {
        Observable<List<OfflineWorkSheet>> objects;
        // The projectId value is matched against the companyId column; an empty value returns
        // every offline worksheet.
        if (!TextUtils.isEmpty(projectId)) {
            objects = mDbHelper.select(OfflineWorkSheet.class, OfflineWorkSheet_Table.companyId.eq(projectId));
        } else {
            // 如果 projectId 为空，查询全部离线工作表
            objects = mDbHelper.select(OfflineWorkSheet.class);
        }

        return objects.map(new Func1<List<OfflineWorkSheet>, List<String>>() {
            @Override
            public List<String> call(List<OfflineWorkSheet> offlineWorkSheets) {
                // A null list maps to an immutable empty list, so callers always receive a
                // non-null list.
                if (offlineWorkSheets != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (OfflineWorkSheet offlineWorkSheet : offlineWorkSheets) {
                        strings.add(offlineWorkSheet.getWorksheetId());
                    }
                    return strings;
                } else {
                    return Collections.emptyList();
                }

            }
        });

    }

    @Override
    public boolean deleteOfflieWorkSheet(String worksheetId) {
        // Removes only the database row; the worksheet's JSON file in the files directory is left
        // in place.
        return mDbHelper.delete(OfflineWorkSheet.class, OfflineWorkSheet_Table.worksheetId.eq(worksheetId));
    }

    @Override
    public boolean deleteOfflieRecord(String rowId) {
        return mDbHelper.delete(OfflineRecord.class, OfflineRecord_Table.rowId.eq(rowId));
    }

    /**
     * Subscribes on the single mExecutor thread and delivers results on the Android main thread.
     */
    private <T> Observable.Transformer<T, T> applyAsySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.from(mExecutor));
            }
        };
    }
}
