package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The template worksheets offered for a new worksheet, whose names contain keywords.
 */
public interface IAddWorksheetFragmentPresenter extends IPresenter {

    void getWorksheetTemplates(String appId, String keywords);
}
