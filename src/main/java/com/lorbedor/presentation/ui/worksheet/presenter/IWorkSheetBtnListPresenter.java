/*
 * Declares the presenter behind a worksheet row's button list: starting a workflow for rows,
 * loading button info, copying, deleting, favoriting and updating lock status. All methods return
 * void. Several take the group appId, viewId, workSheetId, rowId in that order.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetBtnListPresenter extends IPresenter {
    void startProcess(String workflowId, ArrayList<String> rowIdArray, WorkSheetRowBtn workSheetRowBtn);

    /**
     * The argument order differs from deleteRow and the favorite methods: here worksheetId comes
     * first.
     */
    void getButtonInfo(String worksheetId, String appId, String viewId, String rowId, boolean refreshFavorite);

    /**
     * rowIds is a single String, whereas startProcess takes an ArrayList of row ids.
     */
    void copyRow(String name, String rowIds);

    void deleteRow(String appId, String viewId, String workSheetId, String rowId);

    void checkHasSunRowNeedLoaded(RowDetailData rowDetailData, String appId);

    /**
     * favorite is a boxed Boolean, so a caller can pass null, which a primitive flag would not
     * allow.
     */
    void addOrCancelFavorite(Boolean favorite, String appId, String viewId, String workSheetId, String rowId);

    void checkShowFavourite(String appId, String viewId, String workSheetId, String rowId);

    void getCurrentCompany(String appId);

    void updateRowLockStatus(RowDetailData rowDetailData);
}
