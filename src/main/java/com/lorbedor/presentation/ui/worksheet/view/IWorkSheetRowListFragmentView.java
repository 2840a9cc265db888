/*
 * IBaseView contract for related rows: each page arrives with a total count, a page index and a
 * has-more flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetRowListFragmentView extends IBaseView {

    void renderRelationRows(ArrayList<WorksheetRecordListEntity> rows, int count, int pageIndex, boolean hasMore);

    /**
     * Gets both the removed relation row id and its position in the list.
     */
    void removeRelationRowSuccess(String relationRowId, int position);

    /** The picked rows are linked: the list shows them. */
    void relationRowsAdded();
}
