/*
 * Sends a join request for a worksheet through the repository, with a progress dialog shown, and
 * tells the view on success.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetErrorView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class WorksheetErrorPresenter<T extends IWorksheetErrorView> extends BasePresenter<T> implements IWorksheetErrorPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorksheetErrorPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void applyJoinWorksheet(String worksheetId) {
        // The repository is called directly, since WorksheetViewData wraps no call for this
        // request.
        mWorksheetViewData.getRepository().applyJoinWorksheet(worksheetId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A false or null result leaves the view untouched; only true calls
                        // applyJoinSuccess.
                        if (Boolean.TRUE.equals(success)) {
                            mView.applyJoinSuccess();
                        }
                    }
                });
    }
}
