/*
 * Serves the public-form screen of a worksheet. One call reads the form's link and another
 * switches the form on or off. Each is a single request whose answer goes straight to the view,
 * and both are tied to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetPublicView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The public form address is the worksheet's share link (share type 1); opening or closing the
 * form is state 1 or 0.
 */
public class WorkSheetPublicPresenter<T extends IWorkSheetPublicView> extends BasePresenter<T> implements IWorkSheetPublicPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetPublicPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getPublicUrl(String worksheetId, String appId, String viewId) {
        // Read without a progress dialog. The url reaches renderPublicUrl exactly as received.
        mWorksheetViewData.getWorksheetShareUrl(worksheetId, "", 1, appId, viewId)
                .compose(RxUtil.<String>common(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        mView.renderPublicUrl(url);
                    }
                });
    }

    @Override
    public void setPublicState(String worksheetId, final boolean open) {
        // The state change goes through the repository with a progress dialog. open is final so
        // the callback can report the state that was asked for, not a value read back from the
        // server.
        mWorksheetViewData.getRepository().updatePublicWorksheetState(worksheetId, open ? 1 : 0)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Boolean.TRUE.equals treats a null answer like false. The view is told
                        // only of a confirmed change, and otherwise keeps the state it showed
                        // before.
                        if (Boolean.TRUE.equals(success)) {
                            mView.setPublicStateSuccess(open);
                        }
                    }
                });
    }
}
