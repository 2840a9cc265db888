/*
 * Lists the worksheet pages of one application as AppEntityData rows. getWorkSheets requests the
 * app's AppDetailData, passing a flag from OemTypeEnumBiz and two language values from
 * LanguageUtil. It then walks appSections and their sheets in order and keeps only pages of type
 * WorkSheet. The result goes to IAppEntityListView.renderEntities. A null section list, or a
 * section without sheets, contributes nothing.
 */
package com.lorbedor.presentation.ui.apk.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.apk.AppEntityData;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityWorkSheetListPresenter;
import com.lorbedor.presentation.ui.apk.view.IAppEntityListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * The worksheets of an application, section by section.
 */
public class AppEntityWorkSheetListPresenter<T extends IAppEntityListView> extends BasePresenter<T> implements IAppEntityWorkSheetListPresenter {

    private final APKViewData mApkViewData;

    public AppEntityWorkSheetListPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getWorkSheets(String appId) {
        // The second argument is OemTypeEnumBiz.isPrivateAndVersionLowVersion evaluated for the
        // view's context and "5.1.1". mView.context() is called immediately, so a view must be
        // attached when getWorkSheets runs.
        mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                .compose(RxUtil.<AppDetailData>common(mView))
                .compose(this.<AppDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppDetailData>() {
                    @Override
                    public void onNext(AppDetailData data) {
                        ArrayList<AppEntityData> entities = new ArrayList<>();
                        if (data.appSections != null) {
                            for (AppSection section : data.appSections) {
                                // Sections without a sheet list are skipped rather than iterated.
                                if (section.mAppWorkSheets == null) {
                                    continue;
                                }
                                for (AppWorkSheet sheet : section.mAppWorkSheets) {
                                    // Pages of any other type are left out. Example: a section
                                    // holding one WorkSheet page and one page of another type adds
                                    // a single entity.
                                    if (sheet.mPageType == AppWorkSheet.PageType.WorkSheet) {
                                        AppEntityData entity = new AppEntityData();
                                        // The sheet id goes into worksheetId and its name into
                                        // name; section grouping is not kept.
                                        entity.worksheetId = sheet.workSheetId;
                                        entity.name = sheet.workSheetName;
                                        entities.add(entity);
                                    }
                                }
                            }
                        }
                        // Called for every emission, so an app with no worksheet pages renders an
                        // empty list.
                        mView.renderEntities(entities);
                    }
                });
    }
}
