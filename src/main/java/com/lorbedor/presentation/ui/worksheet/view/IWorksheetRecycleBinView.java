/*
 * IBaseView contract for deleted rows: it receives a page of them, and the row id string that was
 * restored or removed.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorksheetRecycleBinView extends IBaseView {

    void renderDeletedRows(WorkSheetRecordHistoryEntity entity, int pageIndex);

    void restoreSuccess(String rowIds);

    void removeSuccess(String rowIds);
}
