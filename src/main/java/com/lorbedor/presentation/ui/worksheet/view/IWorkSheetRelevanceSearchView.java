/*
 * IBaseView contract that receives a page of matching rows with a string array, the page index and
 * a has-more flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetRelevanceSearchView extends IBaseView {

    void renderRows(ArrayList<WorksheetRecordListEntity> rows, String[] datas, int pageIndex, boolean hasMore);
}
