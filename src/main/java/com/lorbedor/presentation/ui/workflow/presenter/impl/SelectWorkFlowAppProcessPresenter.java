/*
 * Loads workflow processes for the view to choose from. It can load them for one app within a
 * network, or by a numeric type within a network. Both results go to the same renderAppProcessData
 * callback, so the view handles them alike.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessOutData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowAppProcessPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowAppProcessView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 选择流程
 */
public class SelectWorkFlowAppProcessPresenter<T extends ISelectWorkFlowAppProcessView> extends BasePresenter<T> implements ISelectWorkFlowAppProcessPresenter {

    private final WorkflowViewData mWorkFlowViewData;

    public SelectWorkFlowAppProcessPresenter(WorkflowViewData workflowViewData) {
        mWorkFlowViewData = workflowViewData;
    }

    /**
     * The data layer takes networkId first and appId second, the reverse of this method's
     * parameter order. Only the process list inside the response is rendered, and onError is
     * empty.
     */
    @Override
    public void getProcessList(String appId, String networkId) {
        mWorkFlowViewData.getAppProcessList(networkId, appId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkFlowProcessOutData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkFlowProcessOutData entity) {
                        mView.renderAppProcessData(entity.mWorkFlowProcesses);
                    }
                });
    }

    /**
     * Passes emunType and networkId through unchanged and renders the returned list as is. Errors
     * go to SimpleSubscriber's onError, since it is not overridden here.
     */
    @Override
    public void getFlowNodeProcessList(int emunType, String networkId) {
        mWorkFlowViewData.getProcessList(emunType, networkId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkFlowProcess>>() {
                    @Override
                    public void onNext(ArrayList<WorkFlowProcess> response) {
                        mView.renderAppProcessData(response);
                    }
                });
    }
}
