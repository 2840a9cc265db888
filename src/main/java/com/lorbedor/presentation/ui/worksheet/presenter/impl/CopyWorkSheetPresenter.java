/*
 * Copies one worksheet into an app section under a new name through the repository, then reports
 * success. Only a true answer posts the event, keyed by the app id, and then calls copySuccess. A
 * false or null answer produces no callback.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICopyWorkSheetView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Copies a worksheet; success is posted as EventCopyWorksheetSuccess for the app screens.
 */
public class CopyWorkSheetPresenter<T extends ICopyWorkSheetView> extends BasePresenter<T> implements ICopyWorkSheetPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public CopyWorkSheetPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void copyWorkSheet(final String appId, String worksheetId, String newName, String appSectionId, String projectId, boolean includeViews, boolean copyRoles) {
        // The caller's includeViews and copyRoles are passed through. The flag after them is fixed
        // to false here, whereas createFromTemplate in CreateEmptyWorkSheetPresenter passes true.
        // The last three arguments are null.
        mWorksheetViewData.getRepository().copyWorkSheet(worksheetId, newName, appSectionId, projectId, includeViews, copyRoles, false, null, null, null)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            MDEventBus.getBus().post(new EventCopyWorksheetSuccess(appId));
                            mView.copySuccess();
                        }
                    }
                });
    }
}
