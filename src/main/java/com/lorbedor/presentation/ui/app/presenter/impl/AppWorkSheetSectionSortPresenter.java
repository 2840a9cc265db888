/*
 * Turns an AppDetailData's sections into their ids, in the order the list holds them, and sends
 * them with the app id. The caller must reorder appDetailData.appSections before calling, because
 * this class only reads that order and never sorts. appDetailData must not be null, since its
 * fields are read at once.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventSectionSort;
import com.lorbedor.presentation.ui.app.presenter.IAppWorkSheetSectionSortPresenter;
import com.lorbedor.presentation.ui.app.view.IAppWorkSheetSectionSortView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the order of an app's sections. On success the app screens get the new order
 * (EventSectionSort) and the sort screen closes.
 */
public class AppWorkSheetSectionSortPresenter<T extends IAppWorkSheetSectionSortView> extends BasePresenter<T> implements IAppWorkSheetSectionSortPresenter {

    private final APKViewData mApkViewData;

    public AppWorkSheetSectionSortPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void updateSort(final AppDetailData appDetailData) {
        // Only top-level section ids are collected, in list order; for example, sections A, B, C
        // moved to C, A, B send the ids of C, A, B. A null section list sends an empty list.
        List<String> sectionIds = new ArrayList<>();
        if (appDetailData.appSections != null) {
            for (AppSection section : appDetailData.appSections) {
                sectionIds.add(section.appSectionId);
            }
        }
        mApkViewData.updateAppSectionSort(appDetailData.appId, sectionIds)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A null or false result does nothing here: no event is posted and the
                        // screen stays open.
                        if (success != null && success) {
                            // The event carries the same appDetailData the caller reordered, so
                            // listeners see the new order in it.
                            MDEventBus.getBus().post(new EventSectionSort(appDetailData));
                            mView.finishView();
                        }
                    }
                });
    }
}
