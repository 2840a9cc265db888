/*
 * Declares listing a worksheet's views by app id and worksheet id, plus actions that need only the
 * worksheet and view ids.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * The views of a worksheet: list, reorder, copy and delete.
 */
public interface IWorkSheetViewsPresenter extends IPresenter {

    void getViews(String appId, String worksheetId);

    /**
     * Takes the full list of views in their new order, not a single move.
     */
    void sortViews(String worksheetId, ArrayList<WorkSheetView> views);

    void copyView(String worksheetId, String viewId);

    void deleteView(String worksheetId, String viewId);
}
