package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The record screen's "next row": the ids of the next page of rows of the list it was opened
 * from (a kanban stage for a stage view).
 */
public interface IWorkSheetDetailActivityPresenter extends IPresenter {

    void getMoreDataIds(int pageIndex, int getType, String worksheetId, String appId, String viewId, WorkSheetView view);

    void getStageMoreData(String worksheetId, String keywords, int searchType, int status, String sortControls, String filterControls,
                          boolean hasFilter, boolean isAsc, int getType, String appId, String viewId, WorksheetTemplateControl groupControl,
                          WorkSheetView view, String moduleId, String groupDataSource, String kanbanKey, int pageIndex);
}
