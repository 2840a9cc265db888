/*
 * Declares a presenter for grouped worksheet views whose five methods all return void. They take
 * worksheet, view and row ids or nav-group data together with a WorkSheetView or a control, so
 * results reach the screen through the implementation.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetViewNavGroup;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetViewGroupListPresenter extends IPresenter {

    void getRelevanceRowList(WorksheetTemplateControl control, String worksheetId, String rowId, boolean needLoad, String keyword, WorkSheetView currentView);

    void getRelevanceRowGradeFirstList(WorksheetTemplateControl control, String worksheetId, String rowId, WorkSheetViewNavGroup navGroup, boolean isLoadMore, String viewName, String title, WorkSheetView currentView);

    void getNavGroupCount(String worksheetId, String viewId, String appId, String rowId, String pageSize, WorkSheetView currentView, WorksheetTemplateControl control2);

    /**
     * Takes nineteen positional parameters: keyword is an int, total and titleId are booleans, and
     * parentRowId is a boolean while parentId is a String, so call sites must match by position
     * and type.
     */
    void getWorkSheetRecordHistory(String worksheetId, String viewId, int pageIndex, int start, String pageSize, String position, boolean total, boolean titleId, int keyword, String isAsc, String rowId, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView view, WorksheetTemplateEntity control, String appId, String parentId, boolean parentRowId, boolean needLoad, String viewName);

    /**
     * groupId is typed as WorkSheetView and view as WorksheetTemplateControl, so arguments must be
     * passed by those types rather than by what the names suggest.
     */
    void checkNavShowHasValueItem(ArrayList<WorkSheetNavGroupShowName> children, WorkSheetView groupId, ArrayList<WorkSheetNavGroupCount> items, boolean parentRowId, WorksheetTemplateControl view);
}
