/*
 * Declares the local-storage contract for app data: home apps, platform languages and their
 * language strings, and offline worksheets with their records. Reads return rx Observables. Most
 * writes return a boolean or nothing directly, while saveWorkSheet reports its result as an
 * Observable<Boolean>.
 */
package com.lorbedor.data.cache.source.app;

import android.content.Context;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.PlatformLangs;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface IAppDataSource {
    /**
     * Three home-app reads: unfiltered, scoped to a project id, or scoped to both a project id and
     * a company id.
     */
    Observable<List<HomeApp>> getHomeappFromLocal();

    Observable<List<HomeApp>> getHomeappFromLocal(String projectId);

    Observable<List<HomeApp>> getHomeappFromLocalByCompanyId(String projectId, String companyId);

    boolean updateHomeApps(ArrayList<HomeApp> homeApps);

    Observable<List<PlatformLangs>> getMyPlatformLangsFromLocal(String projectId, String userId);

    void saveProjectPlatformLangs(String userId, List<PlatformLangs> platformLangsList, String projectId);

    void saveLangInfoDetails(List<LangInfoDetail> langInfoDetailList, String versionId, String langCode, String projectId, AppDetailData simpleDetail, String multi_key, int type);

    boolean saveOfflineRecord(OfflineRecord record);

    boolean updateOfflineRecord(String rowId, String contentValues);

    boolean deleteOfflieRecord(String rowId);

    boolean deleteOfflieWorkSheet(String rowId);

    Observable<List<OfflineWorkSheet>> getOfflineAppSheetList();

    Observable<List<String>> getSheetIdsByProjectId(String projectId);

    Observable<OfflineWorkSheet> getOfflineAppSheetById(String worksheetId, Context context);

    Observable<List<OfflineRecord>> getOfflineRecordListBySheetId(String viewId);

    /**
     * limit caps how many records come back and offset skips that many first; the interface fixes
     * no ordering.
     */
    Observable<List<OfflineRecord>> getOfflineRecordListBySheetIdLimit(String viewId, int limit, int offset);

    Observable<OfflineRecord> getRecordById(String rowId);

    Observable<Long> getOfflineRecordCount(String viewId);

    Observable<Boolean> saveWorkSheet(OfflineWorkSheet appSheet, Context context);

    Observable<OfflineWorkSheet> getOfflineAppSheetByIdNotGetTemplate(String worksheetId, Context context);
}
