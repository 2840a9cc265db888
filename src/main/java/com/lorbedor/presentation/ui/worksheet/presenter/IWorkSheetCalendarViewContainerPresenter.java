package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The calendar view's host: the worksheet with its template and views.
 */
public interface IWorkSheetCalendarViewContainerPresenter extends IPresenter {

    void getWorkSheetDetail(String worksheetId, String appId);
}
