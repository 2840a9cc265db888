/*
 * Screen contract on top of IBaseView that receives a list of workflow processes and, separately,
 * one workflow's detail entity to display.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IRowWokFlowListView extends IBaseView {

    void renderWorkFlows(ArrayList<WorkFlowProcess> processes);

    void renderWorkFlowDetail(NewWorkflowDetailInfoEntity detail);
}
