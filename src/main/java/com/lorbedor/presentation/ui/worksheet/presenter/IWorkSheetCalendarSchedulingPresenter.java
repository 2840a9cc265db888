package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The rows of a calendar view that have no begin date yet ("to be scheduled").
 */
public interface IWorkSheetCalendarSchedulingPresenter extends IPresenter {

    void getUnscheduledRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template);
}
