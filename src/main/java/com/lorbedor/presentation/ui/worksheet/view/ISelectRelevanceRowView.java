/*
 * Load-more screen contract for choosing related records. Its getters expose state a caller can
 * read (the fast filter item, the filter, search and sort settings as strings, and the selected
 * list), while the render, set and add methods receive results such as row data, sheet and app
 * details and share ids.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import java.util.ArrayList;
import java.util.List;

public interface ISelectRelevanceRowView extends IBaseLoadMoreView {
    void addRelevanceRowData(WorkSheetRelevanceRowData data, ArrayList<WorksheetTemplateControl> controls);

    WorkSheetFilterItem getFastFilterItem();

    String getFilterControlItemsJson();

    String getRelevanceSearchJson();

    ArrayList<WorksheetRecordListEntity> getSelectedList();

    String getSortJsonString();

    void refreshEmptyShow();

    /**
     * Takes the new entity with two flags and a result code, so one callback covers both the plain
     * add and the add-and-continue case.
     */
    void renderAddSuccess(WorkSheetRecordHistoryEntity entity, boolean needAddNew, int resultCode, boolean isNewContinue);

    void renderAppDetail(AppDetailData appDetailData);

    void renderShareInfo(WorkSheetShareIds shareIds);

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);

    /**
     * Unlike setList, this receives raw strings instead of view models, with the page they belong
     * to.
     */
    void setDatas(String[] datas, int page);

    void setList(List<WorksheetRecordListEntityVM> list, int page);

    /**
     * Takes a list with no page number, unlike setList.
     */
    void setOrginDatalist(List<WorksheetRecordListEntityVM> list);

    void setRelationControls(ArrayList<WorksheetTemplateControl> controls);

    /**
     * Takes no data; the view decides what to show.
     */
    void showNoPermission();
}
