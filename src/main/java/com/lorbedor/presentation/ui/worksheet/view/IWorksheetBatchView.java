/*
 * IBaseView contract for batch work: delete success carries the number of deleted rows, update
 * success carries nothing.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorksheetBatchView extends IBaseView {

    void deleteRowsSuccess(int count);

    void updateRowsSuccess();

    /** One page of the view's rows to choose from. */
    void renderRows(ArrayList<WorksheetRecordListEntity> rows, int count, int pageIndex, boolean hasMore);
}
