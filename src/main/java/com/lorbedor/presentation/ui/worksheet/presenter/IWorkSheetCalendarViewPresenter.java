package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The rows of a calendar view whose begin date falls between begin and end (yyyy-MM-dd).
 */
public interface IWorkSheetCalendarViewPresenter extends IPresenter {

    void getCalendarRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template, String begin, String end,
                         String filterControls, String keywords);
}
