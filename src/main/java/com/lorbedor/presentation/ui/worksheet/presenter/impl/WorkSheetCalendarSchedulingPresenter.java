/*
 * Loads the rows of a calendar view that have no date yet and hands them to the view.
 * getUnscheduledRows asks the shared WorksheetViewData for calendar rows with no date range and
 * the unscheduled flag set, then turns the reply into list entries. It posts the reply's total as
 * an event before it renders the list.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventNoScheduledCountLoaded;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCalendarSchedulingView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Their number is posted as EventNoScheduledCountLoaded for the view tab's badge.
 */
public class WorkSheetCalendarSchedulingPresenter<T extends IWorkSheetCalendarSchedulingView> extends BasePresenter<T> implements IWorkSheetCalendarSchedulingPresenter {

    /**
     * Shared data layer; it both runs the row query and converts the raw reply into list entries.
     */
    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetCalendarSchedulingPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * Results arrive through mView.renderUnscheduledRows; nothing is returned.
     */
    @Override
    public void getUnscheduledRows(final String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template) {
        // Begin and end are null and the sixth argument is true, where the calendar view presenter
        // passes a date range and false; filter controls and keywords are not applied.
        // R.string.title is passed as the default title text.
        mWorksheetViewData.getCalendarRows(worksheetId, appId, view, null, null, true, null, null, getString(R.string.title))
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // A null template leaves whatever template the reply already carries, so
                        // it is not cleared.
                        if (template != null) {
                            entity.mTemplates = template;
                        }
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        // generatedEntity fills the empty list in place from the reply; the list
                        // is what gets rendered, not the reply itself.
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, true);
                        // The badge count is entity.mCount from the reply, not list.size(). With
                        // no view the event carries a null view id.
                        MDEventBus.getBus().post(new EventNoScheduledCountLoaded(worksheetId, view != null ? view.viewId : null, entity.mCount));
                        // Runs after the event is posted, so listeners see the count before the
                        // list is drawn.
                        mView.renderUnscheduledRows(list);
                    }
                });
    }
}
