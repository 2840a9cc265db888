/*
 * Shows a worksheet's detail and edits its name and description through WorksheetViewData. The
 * detail is fetched with the app language and the view's context and passed to the view as
 * received. Each edit reports success to the view only when the reply is Boolean.TRUE.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetDesc;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Shows a worksheet's information and edits its name and description; a new description is
 * posted as EventEditWorkSheetDesc.
 */
public class WorkSheetDetailPresenter<T extends IWorkSheetDetailView> extends BasePresenter<T> implements IWorkSheetDetailPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetDetailPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * Requires an attached view, since mView.context() is read before the request starts.
     */
    @Override
    public void getWorkSheetDetail(String worksheetId, String appId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail);
                    }
                });
    }

    /**
     * name is captured so the value the user typed, not a server value, is handed back on success.
     */
    @Override
    public void editName(String worksheetId, final String name) {
        mWorksheetViewData.editWorkSheetName(worksheetId, name)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A null or false reply makes no view call, so the view keeps the old
                        // name.
                        if (Boolean.TRUE.equals(success)) {
                            mView.editNameSuccess(name);
                        }
                    }
                });
    }

    /**
     * Calls editWorkSheetDec with the raw description; empty text is not checked here.
     */
    @Override
    public void editDesc(String worksheetId, final String desc) {
        mWorksheetViewData.editWorkSheetDec(worksheetId, desc)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            // Only the description edit posts an event; a name change is reported
                            // to this view alone. The event goes out before the view's own
                            // callback.
                            MDEventBus.getBus().post(new EventEditWorkSheetDesc(desc));
                            mView.editDescSuccess(desc);
                        }
                    }
                });
    }
}
