/*
 * Declares the workflow operations, such as to-do lists and counts, detail lookups, starting and
 * stopping process instances and acting on tasks. None of them takes a token parameter, because
 * the implementation adds the session token itself.
 */
package com.lorbedor.data.repository.workflow;

import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.apk.WorkflowCompleteProcessModel;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessOutData;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import rx.Observable;

public interface IWorkflowRepository {
    Observable<Integer> getPendingCount();

    /**
     * pageIndex and pageSize are forwarded unchanged to the service, so their numbering base is
     * set there.
     */
    Observable<ArrayList<WorkflowTodoEntity>> getTodoList(boolean isCompleted, int pageIndex, int pageSize);

    Observable<WorkFlowUnreadCount> getWorkFlowNewToDoCount();

    Observable<NewWorkflowDetailInfoEntity> getDetailInfo(String id, String detailId);

    Observable<NewWorkflowDetailInfoEntity> getDetailInfoV2(String id, String detailId);

    Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(@Body RequestBody requestBody);

    Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoListV2(@Body RequestBody requestBody);

    Observable<Boolean> batchRead(@Body RequestBody requestBody);

    Observable<Boolean> batch(RequestBody requestBody);

    Observable<Boolean> startProcess(@Body RequestBody requestBody);

    Observable<Boolean> startProcessByPbc(@Body RequestBody requestBody);

    /**
     * type is a numeric code that the implementation maps to a path word such as pass or sign;
     * unmapped codes are still sent.
     */
    Observable<Boolean> action(int type, RequestBody requestBody);

    /**
     * Takes no paging arguments; the implementation fixes the trailing arguments to 1 and
     * Integer.MAX_VALUE.
     */
    Observable<WorkFlowProcessOutData> getAppProcessList(String appId, String viewId);

    Observable<Boolean> stopInstance(String instanceId);

    Observable<List<WorkFlowToDoFilterAppProcess>> getToDoListFilter(RequestBody requestBody);

    Observable<ArrayList<WorkflowCompleteProcessModel>> getProcessList(int versionFilter, String aoFilter);
}
