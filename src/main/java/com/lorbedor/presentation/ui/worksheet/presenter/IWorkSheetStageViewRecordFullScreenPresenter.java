package com.lorbedor.presentation.ui.worksheet.presenter;

/**
 * The kanban view shown full screen: the same work as the kanban tab.
 */
public interface IWorkSheetStageViewRecordFullScreenPresenter extends IWorkSheetStageViewRecordListPresenter {
}
