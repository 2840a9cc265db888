/*
 * Extends INewWorkSheetViewRecordListView for a stage board: it exposes the current board column
 * and receives drag results, the data of all stages, more data for one stage, and two kinds of
 * worksheet detail.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;

public interface IWorkSheetStageViewRecordListView extends INewWorkSheetViewRecordListView {
    void dragSuccess(boolean success);

    WorkSheetRowStage getCurrentKanban();

    void renderAllStageData(WorkSheetRecordHistoryEntity entity);

    /**
     * The extra data comes paired with the stage it belongs to.
     */
    void renderMoreData(WorkSheetRowStage stage, WorkSheetRecordHistoryEntity entity);

    /**
     * Kept separate from renderWorkSheetDetail, which takes the same type.
     */
    void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail);

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);
}
