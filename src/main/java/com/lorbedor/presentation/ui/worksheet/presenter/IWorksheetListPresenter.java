package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The worksheets of an app (or of one of its groups).
 */
public interface IWorksheetListPresenter extends IPresenter {

    void getWorksheets(String appId, String projectId, String appSectionId);

    void deleteWorksheet(String appId, String worksheetId, String projectId);
}
