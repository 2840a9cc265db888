/*
 * Presenter that builds a JSON body holding the to-do type with complete set to false. It posts
 * the body through WorkflowViewData.getToDoListFilter and gives the returned list of app processes
 * to the view's renderApps. RxUtil.common wraps the request, and the subscription is bound to the
 * destroy event.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkFlowToDoFilterFirstPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowToDoFilterFirstView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The apps and processes that have to-dos of one type (workflow/v1/instance/getTodoListFilter),
 * with their counts, for the first page of the to-do filter.
 */
public class WorkFlowToDoFilterFirstPresenter<T extends IWorkFlowToDoFilterFirstView> extends BasePresenter<T> implements IWorkFlowToDoFilterFirstPresenter {

    private final WorkflowViewData mWorkflowViewData;
    /**
     * Set in the constructor; the request path below goes only through mWorkflowViewData.
     */
    private final APKViewData mApkViewData;

    public WorkFlowToDoFilterFirstPresenter(WorkflowViewData workflowViewData, APKViewData apkViewData) {
        mWorkflowViewData = workflowViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public void getToDoListFilter(int toDoType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", toDoType);
        jsonObject.put("complete", false);
        // The body is JSON text. RequestBody.create(MediaType, String) encodes it with the charset
        // named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        mWorkflowViewData.getToDoListFilter(body)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<WorkFlowToDoFilterAppProcess>>() {
                    @Override
                    public void onNext(List<WorkFlowToDoFilterAppProcess> apps) {
                        // The list goes to the view unchanged, empty or null included.
                        mView.renderApps(apps);
                    }
                });
    }
}
