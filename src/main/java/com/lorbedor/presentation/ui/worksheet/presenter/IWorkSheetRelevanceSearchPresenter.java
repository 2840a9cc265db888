package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Searches the rows a relation field can link (rows of its source worksheet) by text.
 */
public interface IWorkSheetRelevanceSearchPresenter extends IPresenter {

    void search(String worksheetId, String rowId, WorksheetTemplateControl relationControl, String appId, String keywords, int pageIndex);
}
