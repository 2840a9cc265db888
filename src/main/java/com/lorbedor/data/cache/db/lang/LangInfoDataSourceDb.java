/*
 * Reads cached app language data from the local database through DbHelper. Two lookups use the
 * app's id plus the language id that AppDetailData reports for a language code and platform type.
 * A third lookup filters only by language code, and the version check compares the reported
 * version with the one stored in AppLangDetailVersion.
 */
package com.lorbedor.data.cache.db.lang;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLangDetailVersion;
import com.lorbedor.data.model.net.app.AppLangDetailVersion_Table;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.LangInfoDetail_Table;

import java.util.List;

import rx.Observable;

public class LangInfoDataSourceDb implements ILangInfoDataSource {

    private final DbHelper mDbHelper;

    public LangInfoDataSourceDb(DbHelper helper){
        mDbHelper = helper;
    }

    @Override
    public boolean checkCurrentVersionSame(AppDetailData appDetailData, String langCode, int platType) {
        String appId = appDetailData.appId;
        // With no language info for this code and platform, the id falls back to an empty string,
        // so the query only matches rows stored with an empty appLangId.
        String appLangId = appDetailData.getNewLangInfo(langCode, platType)!=null?
                appDetailData.getNewLangInfo(langCode, platType).getAppLangId():"";
        AppLangDetailVersion appLangDetailVersion = mDbHelper.selectSingleNormal(AppLangDetailVersion.class,
                AppLangDetailVersion_Table.appId.eq(appId),
                AppLangDetailVersion_Table.appLangId.eq(appLangId));
        // True only when a stored row exists and its version equals the reported one. For example,
        // stored 3 and reported 3 gives true, stored 3 and reported 4 gives false, and a missing
        // row or missing language info gives false.
        return appLangDetailVersion != null && appDetailData.getNewLangInfo(langCode, platType)!=null
                && appDetailData.getNewLangInfo(langCode, platType).getVersion() == appLangDetailVersion.getVersion();
    }

    @Override
    public Observable<List<LangInfoDetail>> getAppLangDetailFromLocalByLang(String langCode) {
        return mDbHelper.select(LangInfoDetail.class, LangInfoDetail_Table.langCode.eq(langCode));
    }

    @Override
    public Observable<List<LangInfoDetail>> getAppLangDetailFromLocal(AppDetailData appDetailData, String langCode, int platType) {
        String appId = appDetailData.appId;
        // Same empty-id fallback as in checkCurrentVersionSame.
        String appLangId = appDetailData.getNewLangInfo(langCode, platType)!=null?
                appDetailData.getNewLangInfo(langCode, platType).getAppLangId():"";
        return mDbHelper.select(LangInfoDetail.class, LangInfoDetail_Table.appId.eq(appId),
                LangInfoDetail_Table.appLangId.eq(appLangId));
    }
}
