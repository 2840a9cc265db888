/*
 * Fetches a worksheet's detail for the screen that holds its calendar view and passes the result
 * straight to the view. getAppWorkSheetDetailInfo runs with the app language and the view's
 * context, and the single result goes to renderWorkSheetDetail unchanged.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCalendarViewContainerView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class WorkSheetCalendarViewContainerPresenter<T extends IWorkSheetCalendarViewContainerView> extends BasePresenter<T> implements IWorkSheetCalendarViewContainerPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetCalendarViewContainerPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * Nothing is returned; the detail reaches the view only through renderWorkSheetDetail, once
     * the request has emitted.
     */
    @Override
    public void getWorkSheetDetail(String worksheetId, String appId) {
        // Reads mView.context() at call time, so the view must already be attached when this is
        // called. Both boolean flags are true and the language comes from
        // LanguageUtil.getAppLang().
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // The detail object is passed on as received, with no null check or
                        // filtering.
                        mView.renderWorkSheetDetail(workSheetDetail);
                    }
                });
    }
}
