/*
 * Saves a worksheet view, either creating it or updating it, and informs both the bus and the
 * screen. Whether the save is a create is decided before the request, from the view's id. That
 * choice picks which event is posted once the saved view comes back. The screen's saveViewSuccess
 * always follows the event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventAddWorksheetViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorkSheetViewView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * A new view is posted as EventAddWorksheetViewSuccess, a changed one as EventUpdateWorksheetView.
 */
public class AddWorkSheetViewPresenter<T extends IAddWorkSheetViewView> extends BasePresenter<T> implements IAddWorkSheetViewPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public AddWorkSheetViewPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void saveView(final String appId, final String worksheetId, WorkSheetView view) {
        // This is read before the request, so the choice rests on the view as passed in, not on
        // what the server returns. A null or empty viewId means a new view; any other value means
        // an update.
        final boolean isNew = TextUtils.isEmpty(view.viewId);
        mWorksheetViewData.saveWorksheetView(worksheetId, appId, view)
                .compose(RxUtil.<WorkSheetView>commonWithDialog(mView))
                .compose(this.<WorkSheetView>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetView>() {
                    @Override
                    public void onNext(WorkSheetView saved) {
                        if (isNew) {
                            // Both events carry the app id, the worksheet id and the saved view
                            // returned by the server, not the view that was passed in.
                            MDEventBus.getBus().post(new EventAddWorksheetViewSuccess(appId, worksheetId, saved));
                        } else {
                            MDEventBus.getBus().post(new EventUpdateWorksheetView(appId, worksheetId, saved));
                        }
                        mView.saveViewSuccess(saved);
                    }
                });
    }
}
