/*
 * Implements the workflow repository as thin forwarding: each method gets the IWorkflowService
 * proxy and the current token from GlobalEntity at call time, then passes its own arguments after
 * the token. The only logic is in action, which turns a numeric type into the word the service
 * needs. Because the token is read per call, a new token stored in GlobalEntity after login is
 * used by the next request without rebuilding this object.
 */
package com.lorbedor.data.repository.workflow.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.apk.WorkflowCompleteProcessModel;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessOutData;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.workflow.IWorkflowService;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

public class WorkflowRepositoryImpl implements IWorkflowRepository {
    /**
     * Provides the service proxy, which getService fetches anew on each call.
     */
    private ApiServiceProxy mApiServiceProxy;
    /**
     * Shared session state, read only for its token.
     */
    private GlobalEntity mGlobalEntity;

    @Inject
    public WorkflowRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IWorkflowService getService() {
        return mApiServiceProxy.getProxy(IWorkflowService.class);
    }

    private String getToken() {
        // No check for null or empty: whatever GlobalEntity holds is sent, and the service decides
        // how to answer.
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<Integer> getPendingCount() {
        return getService().getPendingCount(getToken());
    }

    @Override
    public Observable<ArrayList<WorkflowTodoEntity>> getTodoList(boolean isCompleted, int pageIndex, int pageSize) {
        // Paging values are forwarded as given, with no range check here.
        return getService().getTodoList(getToken(), isCompleted, pageIndex, pageSize);
    }

    @Override
    public Observable<WorkFlowUnreadCount> getWorkFlowNewToDoCount() {
        // The repository name getWorkFlowNewToDoCount maps to the service's getToDoCount.
        return getService().getToDoCount(getToken());
    }

    @Override
    public Observable<NewWorkflowDetailInfoEntity> getDetailInfo(String id, String detailId) {
        return getService().getDetailInfo(getToken(), id, detailId);
    }

    @Override
    public Observable<NewWorkflowDetailInfoEntity> getDetailInfoV2(String id, String detailId) {
        // Same arguments as getDetailInfo, sent to the V2 service call instead.
        return getService().getDetailInfoV2(getToken(), id, detailId);
    }

    @Override
    public Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(RequestBody requestBody) {
        return getService().getNewToDoList(getToken(), requestBody);
    }

    @Override
    public Observable<Boolean> batchRead(RequestBody requestBody) {
        return getService().batchRead(getToken(), requestBody);
    }

    @Override
    public Observable<Boolean> startProcess(RequestBody requestBody) {
        return getService().startProcess(getToken(), requestBody);
    }

    @Override
    public Observable<Boolean> action(int type, RequestBody requestBody) {
        // maps the button type to the action path segment
        String action = "";
        // Example: type 3 falls into the case shared with 2 and yields "sign"; types 13 to 16 and
        // 18 all yield "operation". Any other value, such as 8 or 17, matches no case and leaves
        // action empty.
        switch (type) {
            case 0:
                action = "pass";
                break;
            case 5:
                action = "overrule";
                break;
            case 2:
            case 3:
                action = "sign";
                break;
            case 4:
                action = "forward";
                break;
            case 1:
                action = "transfer";
                break;
            case 6:
                action = "submit";
                break;
            case 7:
                action = "revoke";
                break;
            case 20:
                action = "restart";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
                action = "operation";
                break;
            case 19:
                action ="taskRevoke";
                break;
        }
        // The empty string left by an unmatched type is still sent, so the service receives an
        // empty action for those codes.
        return getService().action(action, getToken(), requestBody);
    }

    @Override
    public Observable<WorkFlowProcessOutData> getAppProcessList(String appId, String viewId) {
        // The last two arguments are fixed at 1 and Integer.MAX_VALUE, so callers cannot choose
        // them.
        return getService().getAppProcessList(getToken(),appId,viewId,1, Integer.MAX_VALUE);
    }

    @Override
    public Observable<Boolean> startProcessByPbc(RequestBody requestBody) {
        // Same body as startProcess, but sent to the service's separate startProcessByPbc call.
        return getService().startProcessByPbc(getToken(),requestBody);
    }

    @Override
    public Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoListV2(RequestBody requestBody) {
        return getService().getNewToDoListV2(getToken(),requestBody);
    }

    @Override
    public Observable<Boolean> stopInstance(String instanceId) {
        return getService().stopInstance(getToken(),instanceId);
    }

    @Override
    public Observable<Boolean> batch(RequestBody requestBody) {
        return getService().batch(getToken(),requestBody);
    }

    @Override
    public Observable<List<WorkFlowToDoFilterAppProcess>> getToDoListFilter(RequestBody requestBody) {
        return getService().getToDoListFilter(getToken(),requestBody);
    }

    @Override
    public Observable<ArrayList<WorkflowCompleteProcessModel>> getProcessList(int versionFilter, String aoFilter) {
        return getService().getProcessList(getToken(),versionFilter,aoFilter);
    }
}
