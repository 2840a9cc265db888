/*
 * IBaseView contract for a full-screen child-row table. Its getters expose the controls, the
 * dynamic row detail, the project id and the worksheet id. The other methods receive query and add
 * results, system fields for a row detail, leave to add a related child row, formula recalculation
 * requests and a new detail.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;

public interface IWorkSheetSunRowFullView extends IBaseView {
    ArrayList<WorksheetTemplateControl> getControls();

    RowDetailData getRowDetailDataDymanic();

    String getProjectId();

    String getWorkSheetId();

    void addQuerySunRowsSuccess(ArrayList<WorksheetRecordListEntity> rowIds, WorkSheetRecordHistoryEntity data, WorksheetTemplateControl control);

    void addRowDetailSystemFileds(RowDetailData rowDetailData);

    void allowAddSunRelevance(WorksheetTemplateControl control, WorkSheetDetail detail, int row, String rowId);

    /**
     * The two flags say whether the form is read-only and whether it is being created.
     */
    void formaluteCurrentControlValue(WorksheetTemplateControl formulateControl, ArrayList<WorksheetTemplateControl> controls, boolean isReadyOnly, boolean isOnCreate);

    /**
     * Carries the position and the child row id as it was before the update.
     */
    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rowIds, WorkSheetRecordHistoryEntity data, int position, String beforeUpdateSunrowRowId);

    void renderNewAddDetail(WorkSheetDetail detail);
}
