package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The workflow runs of a row and the detail of one run.
 */
public interface IRowWokFlowListPresenter extends IPresenter {

    void getRowWorkFlows(String rowId);

    void getWorkFlowDetail(String instanceId, String workId);
}
