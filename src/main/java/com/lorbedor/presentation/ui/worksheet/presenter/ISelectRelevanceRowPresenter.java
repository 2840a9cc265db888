/*
 * Declares a row picker for a relation field. Its void setters (scan mode, worksheet id, search
 * mode, search key, selected ids) and initNeedId store state, which the argument-free search() has
 * to rely on.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectRelevanceRowPresenter extends IPresenter {
    void setIsScanSearch(boolean isScanSearch);

    void setWorkSheetId(String worksheetId);

    /**
     * Takes the ids of both worksheets, the row, the control, the app and the view, plus the
     * related control object.
     */
    void initNeedId(String worksheetId, String relevanceWorkSheetId, String rowId, String controlId, String appId, String viewId, WorksheetTemplateControl relevancedControl);

    void getShareInfoByShareId(String shareId);

    void getRelevanceRowByIdCheck(String worksheetId, String rowId, int getType, String appId, String viewId);

    void setIsSearchMode(boolean isSearchMode);

    void setSearchKey(String searchKey);

    void search();

    void setSelectedDataList(ArrayList<String> list);

    /**
     * A result code and two booleans travel with the row data.
     */
    void addRecord(WorkSheetRecordHistoryEntity rowDetailData, boolean needAddNew, int resultCode, boolean isNewContinue);

    void getWorkSheetDetailInfo(String appId, String workSheetId);

    void getRowByInnerUrl(String url);
}
