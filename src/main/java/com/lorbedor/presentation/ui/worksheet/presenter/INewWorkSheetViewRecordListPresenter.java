/*
 * Declares the row-list presenter's requests, including a separate total count and permission
 * lookups at field, view and app level, and every method returns nothing. getTotalCount takes the
 * page request's filters without the view object, sort or paging, so the count can be asked for on
 * its own.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import android.view.View;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * The rows of a list, table or gallery view: pages of twenty with the view's filter, sort,
 * search and fast filters; the view's and a row's buttons; deleting a row.
 */
public interface INewWorkSheetViewRecordListPresenter extends IPresenter {

    /**
     * isAsc is a boxed Boolean and so may also be null, unlike the primitive isMy and isLoadMore.
     */
    void getWorkSheetRecordHistory(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template,
                                   ArrayList<WorkSheetControlPermission> permissions, boolean isMy, String filterControls,
                                   String sortControlId, Boolean isAsc, String keywords, String fastFilters, String navGroupFilters,
                                   boolean isLoadMore);

    /**
     * Takes the filters as separate strings with a viewId instead of the WorkSheetView; keep them
     * the same as those given to the page request, or the count may not match the rows shown.
     */
    void getTotalCount(String worksheetId, String appId, String viewId, boolean isMy, String filterControls, String keywords,
                       String fastFilters, String navGroupFilters);

    void getFieldPermission(String worksheetId, String appId, String viewId);

    void getViewPermission(String appId, String worksheetId, String viewId);

    /**
     * Takes no arguments, unlike every other method here.
     */
    void getAppSetting();

    void getViewBtns(String appId, String worksheetId, String viewId);

    /**
     * Besides ids and the row, takes an Android View anchor, the only UI object in this interface.
     */
    void getRowBtns(String appId, String worksheetId, String viewId, View anchor, WorksheetRecordListEntity entity);

    /**
     * The caller's list position travels with the row entity.
     */
    void deleteRow(String worksheetId, String appId, String viewId, int position, WorksheetRecordListEntity entity);
}
