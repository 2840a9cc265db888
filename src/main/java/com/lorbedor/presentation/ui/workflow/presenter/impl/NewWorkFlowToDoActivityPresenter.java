/*
 * Presenter that asks WorkflowViewData for the to-do counts and passes a non-null result to the
 * view's refreshTabCount. The request runs on RxUtil's async schedulers, and the subscription is
 * bound to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoActivityView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Reads the to-do counts (waiting approval, fill-in, cc, sent by me) for the to-do tab titles.
 */
public class NewWorkFlowToDoActivityPresenter<T extends INewWorkFlowToDoActivityView> extends BasePresenter<T> implements INewWorkFlowToDoActivityPresenter {

    /**
     * The only data source of this presenter; it is final and set in the constructor.
     */
    private final WorkflowViewData mWorkflowViewData;

    public NewWorkFlowToDoActivityPresenter(WorkflowViewData workflowViewData) {
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void getWorkFlowCount() {
        // No loading or error transformer is composed here, unlike calls that use RxUtil.common,
        // so a failure gets only SimpleSubscriber's default handling.
        mWorkflowViewData.getWorkFlowNewToDoCount()
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkFlowUnreadCount>() {
                    @Override
                    public void onNext(WorkFlowUnreadCount count) {
                        // A null count is dropped, so refreshTabCount is never called with null
                        // from here.
                        if (count != null) {
                            mView.refreshTabCount(count);
                        }
                    }
                });
    }
}
