/*
 * Loads the rows that fall inside a date range for a calendar view. The begin and end bounds,
 * filter controls and keywords go to WorksheetViewData.getCalendarRows. The reply is merged with
 * the caller's template, converted to list entries by generatedEntity, and rendered.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCalendarViewView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Calendar rows come through the row query with the range in the request parameters
 * ({"calendar":{"beginControlId","endControlId","begin","end"}}).
 */
public class WorkSheetCalendarViewPresenter<T extends IWorkSheetCalendarViewView> extends BasePresenter<T> implements IWorkSheetCalendarViewPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetCalendarViewPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * Every argument is forwarded to the data layer; begin and end are strings whose format is
     * decided by the caller. Results arrive through mView.renderCalendarRows.
     */
    @Override
    public void getCalendarRows(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template, String begin, String end,
                                String filterControls, String keywords) {
        // The sixth argument is false here, unlike the unscheduled query, which passes true with
        // no range.
        mWorksheetViewData.getCalendarRows(worksheetId, appId, view, begin, end, false, filterControls, keywords, getString(R.string.title))
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // With a null template, the reply keeps the template it came with.
                        if (template != null) {
                            entity.mTemplates = template;
                        }
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        // Same conversion arguments as the unscheduled list, so rows in both lists
                        // are built the same way, with R.string.unnamed as the fallback name.
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, true);
                        mView.renderCalendarRows(list);
                    }
                });
    }
}
