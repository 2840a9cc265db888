/*
 * Full-screen variant of the stage-view record list presenter: it adds no behaviour of its own,
 * only the full-screen presenter interface, and hands the view data straight to
 * WorkSheetStageViewRecordListPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;

public class WorkSheetStageViewRecordFullScreenPresenter<T extends IWorkSheetStageViewRecordListView> extends WorkSheetStageViewRecordListPresenter<T>
        implements IWorkSheetStageViewRecordFullScreenPresenter {

    public WorkSheetStageViewRecordFullScreenPresenter(WorksheetViewData viewData) {
        super(viewData);
    }
}
