/*
 * Declares reads of cached language strings for an app, by app detail, language code and type or
 * by version id, plus a version-match check.
 */
package com.lorbedor.data.cache.source.lang;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.LangInfoDetail;

import java.util.List;

import rx.Observable;

public interface ILangInfoDataSource {

    Observable<List<LangInfoDetail>> getAppLangDetailFromLocal(AppDetailData appDetail, String langCode, int type);

    boolean checkCurrentVersionSame(AppDetailData appDetail, String langCode, int type);

    Observable<List<LangInfoDetail>> getAppLangDetailFromLocalByLang(String versionId);
}
