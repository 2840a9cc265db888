/*
 * View of the workflow to-do screen, which puts the unread counts on its tabs.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface INewWorkFlowToDoActivityView extends IBaseView {

    void refreshTabCount(WorkFlowUnreadCount workFlowUnreadCount);
}
