/*
 * Sends worksheet row owner changes and worksheet detail requests to WorksheetViewData and reports
 * results to the view. Each call shows a dialog while running and is unsubscribed when the view is
 * destroyed. Only onNext is overridden, so a failure produces no view callback here.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetRowOwnerView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class SelectWorkSheetRowOwnerPresenter<T extends ISelectWorkSheetRowOwnerView> extends BasePresenter<T> implements ISelectWorkSheetRowOwnerPresenter {


    private final WorksheetViewData mWorkSheetViewData;

    public SelectWorkSheetRowOwnerPresenter(WorksheetViewData workSheetViewData) {
        mWorkSheetViewData = workSheetViewData;
    }

    /**
     * Changes the owner of a row, or of the rows in rowIds within viewId, to owner.contactId.
     */
    @Override
    public void changeOwner(String workSheetId, String rowId, final Contact owner, String viewId, String rowIds) {
        mWorkSheetViewData.updateWorksheetRowsOwner(workSheetId, rowId, owner.contactId, viewId, rowIds)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        // The view is told on any emitted value, including false, and gets back
                        // the same Contact that was passed in.
                        mView.changeOwnerSuccess(owner);
                    }
                });
    }

    /**
     * Loads worksheet details in the app's current language and passes the result straight to
     * renderWorkSheetDetail.
     */
    @Override
    public void getWorkSheetInfo(String filterViewId, String workSheetId) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(filterViewId, true, workSheetId, false, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail);
                    }
                });
    }

    /**
     * Reassigns rows held by departured to owner in a single request. Both contacts are handed
     * back to the view so it can update either side.
     */
    @Override
    public void changeAllOwner(String workSheetId, final Contact departured, final Contact owner) {
        mWorkSheetViewData.updateWorkSheetAllRowOwner(workSheetId, departured.contactId, owner.contactId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        mView.changeAllOwnerSuccess(departured, owner);
                    }
                });
    }
}
