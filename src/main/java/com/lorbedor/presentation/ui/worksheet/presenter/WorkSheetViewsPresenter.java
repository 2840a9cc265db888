/*
 * Loads, reorders, copies and deletes the views of one worksheet through WorksheetViewData, and
 * passes each result back to the attached view. Loads go through RxUtil.common and writes through
 * the dialog variant. Every chain is bound to the destroy event before it subscribes. After a
 * successful sort, copy or delete, an event is first posted on MDEventBus for that worksheet, and
 * then the view callback runs, so other screens get the change in the same step.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetViewsView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Manages a worksheet's views; every change is posted so the view tabs follow it.
 */
public class WorkSheetViewsPresenter<T extends IWorkSheetViewsView> extends BasePresenter<T> implements IWorkSheetViewsPresenter {

    /**
     * One data source is shared by all four operations; it is set once in the constructor and
     * never replaced.
     */
    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetViewsPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getViews(String appId, String worksheetId) {
        mWorksheetViewData.getWorkSheetViews(appId, worksheetId)
                .compose(RxUtil.<ArrayList<WorkSheetView>>common(mView))
                .compose(this.<ArrayList<WorkSheetView>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetView>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetView> views) {
                        // A null list from the data layer becomes an empty list, so renderViews
                        // never receives null.
                        mView.renderViews(views == null ? new ArrayList<WorkSheetView>() : views);
                    }
                });
    }

    /**
     * The order sent is the order of the given list: views with ids a1, b2, c3 become "a1,b2,c3".
     * An empty list sends an empty string.
     */
    @Override
    public void sortViews(final String worksheetId, ArrayList<WorkSheetView> views) {
        StringBuilder ids = new StringBuilder();
        for (WorkSheetView view : views) {
            // A comma goes before every id except the first, so there is no leading or trailing
            // separator.
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(view.viewId);
        }
        mWorksheetViewData.sortWorksheetView(worksheetId, ids.toString())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Null or false counts as failure: no event is posted and sortSuccess is
                        // not called.
                        if (Boolean.TRUE.equals(success)) {
                            EventSortViews event = new EventSortViews(worksheetId);
                            MDEventBus.getBus().post(event);
                            mView.sortSuccess();
                        }
                    }
                });
    }

    @Override
    public void copyView(final String worksheetId, String viewId) {
        mWorksheetViewData.copyWorksheetView(viewId, worksheetId)
                .compose(RxUtil.<WorkSheetView>commonWithDialog(mView))
                .compose(this.<WorkSheetView>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetView>() {
                    @Override
                    public void onNext(WorkSheetView view) {
                        // The event carries the worksheet id and the new view as the server
                        // returned it.
                        MDEventBus.getBus().post(new EventCopyViewSuccess(worksheetId, view));
                        mView.copySuccess(view);
                    }
                });
    }

    @Override
    public void deleteView(final String worksheetId, final String viewId) {
        mWorksheetViewData.deleteWorksheetView(viewId, worksheetId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // viewId is final so the callback can use it in both the event and
                        // deleteSuccess. Nothing happens unless the server answers true.
                        if (Boolean.TRUE.equals(success)) {
                            MDEventBus.getBus().post(new EventDeleteWorksheetView(worksheetId, viewId));
                            mView.deleteSuccess(viewId);
                        }
                    }
                });
    }
}
