/*
 * Declares how a quick-search screen receives worksheet detail, filters, records and loading
 * state.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface IQucikSearchFiledView extends IBaseView {
    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);

    void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> data);

    void refreshByItem(WorkSheetFilterItem filterItem);

    void refreshAdapter();

    /**
     * Pairs the record list with its filter item, so the screen can tell which filter the records
     * answer.
     */
    void setList(List<WorksheetRecordListEntity> list, WorkSheetFilterItem filterItem);

    void setLoading(boolean b);
}
