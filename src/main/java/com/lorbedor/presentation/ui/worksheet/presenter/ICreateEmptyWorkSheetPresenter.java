package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Creates an empty worksheet (or a copy of a template worksheet) in an app group.
 */
public interface ICreateEmptyWorkSheetPresenter extends IPresenter {

    void createWorksheet(String appId, String appSectionId, String name, String projectId);

    void createFromTemplate(String appId, String templateWorksheetId, String name, String projectId, String appSectionId);

    /** The user's default company, for a worksheet created without one. */
    void getDefaultCompany();
}
