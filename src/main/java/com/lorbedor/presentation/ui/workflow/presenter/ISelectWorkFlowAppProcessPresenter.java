/*
 * Declares loading an app's processes within a project, and one process's flow nodes for an
 * operation type.
 */
package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectWorkFlowAppProcessPresenter extends IPresenter {
    void getProcessList(String appId,String projectId);

    void getFlowNodeProcessList(int operationType,String processId);
}
