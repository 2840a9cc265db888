/*
 * Fetches the permission data of a worksheet view for the group-filter row list and hands it to
 * the view, as one request that shows the progress dialog and is tied to the presenter's destroy
 * event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGroupFilterRowListView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class WorkSheetGroupFilterRowListPresenter<T extends IWorkSheetGroupFilterRowListView> extends BasePresenter<T> implements IWorkSheetGroupFilterRowListPresenter {

    /**
     * Source of the permission request. It is set once by the constructor and never replaced.
     */
    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetGroupFilterRowListPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getNewViewPermission(String appId, String worksheetId, String viewId) {
        // The answer goes through commonWithDialog, so a progress dialog shows while the request
        // runs. bindToDestroyEvent then ties the subscription to the presenter.
        mWorksheetViewData.getWorkSheetViewPermission(appId, worksheetId, viewId)
                .compose(RxUtil.<WorkSheetViewPermissionData>commonWithDialog(mView))
                .compose(this.<WorkSheetViewPermissionData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetViewPermissionData>() {
                    @Override
                    public void onNext(WorkSheetViewPermissionData data) {
                        // A null answer is dropped, so renderNewViewPermissionIntoBatch only ever
                        // receives a permission object.
                        if (data != null) {
                            mView.renderNewViewPermissionIntoBatch(data);
                        }
                    }
                });
    }
}
