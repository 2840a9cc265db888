/*
 * View contract for a paged filter container: move back one page or to the first, react to flow,
 * flow type and duration clicks, expose the current WorkFlowFilter, and open app selection for a
 * HomeApp.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkFlowCompleteFilterContainerView extends IBaseView {

    boolean gotoPreviousPage();
    void gotoFirstPage();

    void onFlowClick();

    void onFlowTyppClick(int position);

    void onDurationClick();

    WorkFlowFilter getFilter();

    void goToSelectAppFragment(HomeApp homeApp);
}
