/*
 * Declares two paged row requests that share one long parameter list. The interface has no
 * setters, so the caller passes every filter, paging and hierarchy argument on each call.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * One level of a multi-level relation field: the rows under parent (the roots when parent is
 * null), or the rows of the source worksheet containing keywords.
 */
public interface IMultipleLevelSelectDatasPresenter extends IPresenter {

    /**
     * Takes the same arguments as searchWorkSheetRecordHistory, in the same order, plus a trailing
     * WorksheetTemplateControl. When a parameter is added to one method, add it to the other at
     * the same position, or callers that switch between the two will pass values into the wrong
     * slots.
     */
    void getWorkSheetRecordHistory(String worksheetId, String keywords, int searchType, int pageIndex, String sortControls, String filterControls,
                                   boolean notGetTotal, boolean isLoadMore, int getType, String appId, String viewId, String fastFilters,
                                   String navGroupFilters, WorksheetTemplateEntity template, String parentControlId, int layer,
                                   WorksheetRecordListEntity parent, String requestParams, String controlId, String sourceWorksheetId,
                                   WorksheetTemplateControl control);

    /**
     * Same argument list as getWorkSheetRecordHistory without the final control, so a search
     * request carries no field object.
     */
    void searchWorkSheetRecordHistory(String worksheetId, String keywords, int searchType, int pageIndex, String sortControls, String filterControls,
                                      boolean notGetTotal, boolean isLoadMore, int getType, String appId, String viewId, String fastFilters,
                                      String navGroupFilters, WorksheetTemplateEntity template, String parentControlId, int layer,
                                      WorksheetRecordListEntity parent, String requestParams, String controlId, String sourceWorksheetId);
}
