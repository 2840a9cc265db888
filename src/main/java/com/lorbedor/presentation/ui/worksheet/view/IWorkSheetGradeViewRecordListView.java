/*
 * Extends INewWorkSheetViewRecordListView with one callback that receives a parent record together
 * with its child records.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;

import java.util.ArrayList;

public interface IWorkSheetGradeViewRecordListView extends INewWorkSheetViewRecordListView {

    void renderChildRows(WorksheetRecordListEntity parent, ArrayList<WorksheetRecordListEntity> children);
}
