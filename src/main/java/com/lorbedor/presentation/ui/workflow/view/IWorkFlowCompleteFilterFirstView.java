package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * First page of a workflow filter, driven by its container panel.
 */
public interface IWorkFlowCompleteFilterFirstView extends IBaseView {

    void setProjectFilterContainerView(IWorkFlowCompleteFilterContainerView containerView);

    WorkFlowFilter getFilter();

    void setSelectApp(HomeApp homeApp);
}
