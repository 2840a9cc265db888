/*
 * First page of the to-do filter, which renders the apps and their processes that can be used as
 * filters.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IWorkFlowToDoFilterFirstView extends IBaseView {

    void renderApps(List<WorkFlowToDoFilterAppProcess> apps);
}
