/*
 * Declares how a row's button list is shown and how the results of its actions reach the screen:
 * processes started, and rows recreated, locked, deleted or copied. It also covers favourite
 * state, the bottom bar and refresh, plus worksheet, app, row and company data to render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetBtnListView extends IBaseView {
    void renderRowBtns(ArrayList<WorkSheetRowBtn> btnList);

    void startProcessResult(Boolean result, WorkSheetRowBtn item);

    void reCreateRowTrue(RowDetailData data);

    void updateRowLockStatusSuccess();

    void deletesSuccess(String rowId);

    /**
     * Receives the copied records as a list together with a history entry, whereas deletesSuccess
     * gets only the row id.
     */
    void copyRowSuccess(ArrayList<WorksheetRecordListEntity> entity, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity);

    void refreshFavouriteShow(Boolean isCollect);

    void refreshBottomShow();

    void hideRefresh();

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, AppDetailData data);

    void renderRowDetailData(RowDetailData rowDetailData);

    void renderCompany(Company company);
}
