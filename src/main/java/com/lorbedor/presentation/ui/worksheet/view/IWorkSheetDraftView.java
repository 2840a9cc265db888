/*
 * IBaseView contract for draft records: it receives sheet info, pages of draft entities, removal
 * success, and newly added entities with an index.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;
import java.util.List;

public interface IWorkSheetDraftView extends IBaseView {
    void renderSheetInfo(WorkSheetDetail workSheetDetail);

    /**
     * Besides the results, carries the total page count and two flags, showLoadMore and clear.
     */
    void loadData(List<WorksheetRecordListEntity> results, int totalPages, boolean showLoadMore, boolean clear);

    void removeWorksheetRowCompleteSuccess();

    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> entities, int index);
}
