/*
 * Lists, saves and deletes a worksheet's saved filters. Each method runs one WorksheetViewData
 * request and reports the result to the view. Saving serialises the filter items to JSON with Gson
 * and uses the filter id to decide whether it creates a filter or updates one. Each successful
 * save posts an event before the view is told.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveFilterSuccess;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCustomFilterView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import android.text.TextUtils;

/**
 * Saved filters; a new filter is posted as EventCreateFilter, a changed one as
 * EventSaveFilterSuccess, so the view tab picks it up.
 */
public class WorkSheetCustomFilterPresenter<T extends IWorkSheetCustomFilterView> extends BasePresenter<T> implements IWorkSheetCustomFilterPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetCustomFilterPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * A null reply is rendered as an empty list, so the view never receives null from here.
     */
    @Override
    public void getFilters(String worksheetId) {
        mWorksheetViewData.getWorkSheetFilters(worksheetId)
                .compose(RxUtil.<ArrayList<WorkSheetFilterList>>common(mView))
                .compose(this.<ArrayList<WorkSheetFilterList>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetFilterList>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetFilterList> filters) {
                        mView.renderFilters(filters == null ? new ArrayList<WorkSheetFilterList>() : filters);
                    }
                });
    }

    /**
     * filterId is null or empty for a new filter and an existing id for an edit; the same id later
     * picks which event is posted.
     */
    @Override
    public void saveFilter(final String filterId, String worksheetId, String viewId, String name, int type, ArrayList<WorkSheetFilterItem> items) {
        // Null items are sent as an empty list, which Gson writes as "[]". The data layer takes
        // type before name, the reverse of this method's own parameter order.
        mWorksheetViewData.saveWorksheetFilter(filterId, worksheetId, type, name, new Gson().toJson(items == null ? new ArrayList<WorkSheetFilterItem>() : items), viewId)
                .compose(RxUtil.<WorkSheetFilterList>commonWithDialog(mView))
                .compose(this.<WorkSheetFilterList>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetFilterList>() {
                    @Override
                    public void onNext(WorkSheetFilterList filter) {
                        // TextUtils.isEmpty is true for both null and "", so either one counts as
                        // creation.
                        if (TextUtils.isEmpty(filterId)) {
                            MDEventBus.getBus().post(new EventCreateFilter(filter));
                        } else {
                            MDEventBus.getBus().post(new EventSaveFilterSuccess(filter));
                        }
                        // The view hears of the save only after the event bus has been posted.
                        mView.saveFilterSuccess(filter);
                    }
                });
    }

    /**
     * The filter id is captured so it can be handed back to the view on success.
     */
    @Override
    public void deleteFilter(final String filterId) {
        mWorksheetViewData.deleteWorkSheetFilter(filterId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A null or false reply gives no callback, so the view gets no success
                        // call and its list stays as it was.
                        if (Boolean.TRUE.equals(success)) {
                            mView.deleteFilterSuccess(filterId);
                        }
                    }
                });
    }
}
