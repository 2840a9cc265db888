/*
 * Declares the draft screen's loading of the template and a paged row list, inserting a row at an
 * index, and removing rows. getWorkSheetRecordHistory takes a WorksheetTemplateEntity, so the
 * template is in hand before rows are requested.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * The drafts of a worksheet: list them, add a newly saved one, delete some.
 */
public interface IWorkSheetDraftPresenter extends IPresenter {

    void getWorkSheetTemplate(String appId, String worksheetId);

    void getWorkSheetRecordHistory(String worksheetId, String appId, WorksheetTemplateEntity template, boolean isLoadMore);

    /**
     * Takes the new row entity together with a view and the int index to insert at.
     */
    void addRecord(WorkSheetRecordHistoryEntity entity, WorkSheetView view, int index);

    /**
     * Removes rows given as a list of row entities in one call, not as an id string.
     */
    void removeWorksheetRowComplete(String worksheetId, ArrayList<WorksheetRecordListEntity> rows, String appId);
}
