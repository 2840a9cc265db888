/*
 * Declares two row requests: a paged top level with keywords and a filter, and the children of one
 * row, which take no paging or filter arguments.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A hierarchy view: the top rows (paged) and the children of a row.
 */
public interface IWorkSheetGradeViewRecordListPresenter extends IPresenter {

    void getRootRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template, String keywords, String filterControls,
                     boolean isLoadMore);

    /**
     * parent is the whole row entity, not an id.
     */
    void getChildRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template, WorksheetRecordListEntity parent);
}
