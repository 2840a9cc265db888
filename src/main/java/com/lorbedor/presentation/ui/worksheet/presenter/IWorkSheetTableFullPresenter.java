package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A table view shown full screen: its rows with the same filter and sort, fifty a page.
 */
public interface IWorkSheetTableFullPresenter extends IPresenter {

    void getRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template, String filterControls, String sortControls,
                 String keywords, boolean isLoadMore);
}
