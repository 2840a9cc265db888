package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The fields a kanban (stage) view can be grouped by.
 */
public interface ISelectWorkSheetStageViewFiledPresenter extends IPresenter {

    void getStageFields(String worksheetId);
}
