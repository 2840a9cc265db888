package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EvetUpdatePiliangValue;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetBatchView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Batch delete posts EventDeleteRow per row; batch update posts EvetUpdatePiliangValue.
 */
public class WorksheetBatchPresenter<T extends IWorksheetBatchView> extends BasePresenter<T> implements IWorksheetBatchPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorksheetBatchPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void deleteRows(String worksheetId, String appId, final String viewId, final String rowIds) {
        mWorksheetViewData.deleteWorksheetRows(worksheetId, rowIds, util().socketManager().getSocketId(), viewId, appId)
                .compose(RxUtil.<Integer>commonWithDialog(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        for (String rowId : rowIds.split(",")) {
                            MDEventBus.getBus().post(new EventDeleteRow(rowId, viewId));
                        }
                        mView.deleteRowsSuccess(count == null ? 0 : count);
                    }
                });
    }

    @Override
    public void updateRows(String worksheetId, String appId, String viewId, String rowIds, String receiveControls) {
        mWorksheetViewData.updateWorksheetRows(worksheetId, appId, receiveControls, rowIds, viewId, null, null)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            MDEventBus.getBus().post(new EvetUpdatePiliangValue());
                            mView.updateRowsSuccess();
                        }
                    }
                });
    }
}
