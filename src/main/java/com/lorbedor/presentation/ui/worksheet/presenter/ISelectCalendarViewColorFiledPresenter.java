package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The option fields whose colours a calendar view can use.
 */
public interface ISelectCalendarViewColorFiledPresenter extends IPresenter {

    void getColorFields(String worksheetId);
}
