/*
 * Declares the Retrofit endpoints for workflow processes and instances, each returning an RxJava 1
 * Observable that is cold until subscribed. Every call takes the access token as a query
 * parameter. Reads use GET with query parameters, while most writes and filtered lists POST a
 * caller-built JSON RequestBody. Several operations exist as v1 and v2 paths with identical
 * signatures, so callers choose the version by choosing the method.
 */
package com.lorbedor.data.net.workflow;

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
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 待办接口
 */
public interface IWorkflowService {

    /**
     * This sends a Content-Type header even though a GET carries no body here. Only Accept affects
     * how the reply is read.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @GET("workflow/v1/process/list")
    Observable<ArrayList<WorkflowCompleteProcessModel>> getProcessList(@Query("access_token") String token,
                                                                       @Query("processListType") int processListType,
                                                                       @Query("relationId") String relationId);

    /**
     * The count is parsed straight into an Integer, so the response body must be a bare JSON
     * number.
     */
    @GET("workflow/instance/count")
    @Headers("Accept: application/json")
    Observable<Integer> getPendingCount(@Query("access_token") String token);

    /**
     * The complete flag switches between finished and pending items, and paging is by index and
     * size. The exact meaning of each flag value lies with the server.
     */
    @GET("workflow/instance/getTodoList")
    @Headers("Accept: application/json")
    Observable<ArrayList<WorkflowTodoEntity>> getTodoList(@Query("access_token") String token,
                                                          @Query("complete") boolean complete,
                                                          @Query("pageIndex") int pageIndex,
                                                          @Query("pageSize") int pageSize);

    /**
     * The Java parameter app_id is sent under the key "apkId". Renaming either side without the
     * other changes the request.
     */
    @GET("workflow/v1/process/getProcessByCompanyId")
    @Headers("Accept: application/json")
            Observable<WorkFlowProcessOutData> getAppProcessList(@Query("access_token") String access_token,
                                                                 @Query("apkId") String app_id,
                                                                 @Query("companyId") String companyId,
                                                                 @Query("pageIndex") int pageIndex,
                                                                 @Query("pageSize") int pageSize);
    /**
     * The body is passed through as given, so its JSON layout is fixed by the caller, not by this
     * interface. The reply is read as a bare boolean.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/process/startProcess")
    Observable<Boolean> startProcess(@Query("access_token") String token,
                                     @Body RequestBody info);

    /**
     * The instance is identified by id together with workId. Retrofit leaves out a query parameter
     * whose value is null.
     */
    @GET("workflow/v1/instance/get")
    @Headers("Accept: application/json")
    Observable<NewWorkflowDetailInfoEntity> getDetailInfo(@Query("access_token") String token,
                                                          @Query("id") String id,
                                                          @Query("workId") String workId);

    /**
     * Same parameters and result type as getDetailInfo, but it hits the v2 path. Swapping one call
     * for the other changes only the server version.
     */
    @GET("workflow/v2/instance/get")
    @Headers("Accept: application/json")
    Observable<NewWorkflowDetailInfoEntity> getDetailInfoV2(@Query("access_token") String token,
                                                          @Query("id") String id,
                                                          @Query("workId") String workId);

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/instance/{path}")
    Observable<Boolean> action(@Path("path") String path,
                               @Query("access_token") String token,
                               @Body RequestBody info);

    /**
     * batch and batchRead post to the same URL with the same headers. Only the body the caller
     * builds tells the server which operation is meant.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/v1/instance/batch")
    Observable<Boolean> batch(@Query("access_token") String token,
                              @Body RequestBody info);

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/v1/instance/batch")
    Observable<Boolean> batchRead(@Query("access_token") String token,
                                  @Body RequestBody info);

    @GET("workflow/v1/instance/getTodoCount")
    @Headers({"Accept: application/json"})
    Observable<WorkFlowUnreadCount> getToDoCount(@Query("access_token") String token);

    /**
     * Filtering criteria go in the POST body rather than in query parameters. The reply is decoded
     * as a JSON array.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/v1/instance/getTodoListFilter")
    Observable<List<WorkFlowToDoFilterAppProcess>> getToDoListFilter(@Query("access_token") String token,
                                                                     @Body RequestBody info);

    /**
     * The v1 and v2 to-do lists share the body type and result element type, and differ only in
     * path.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/v1/instance/getTodoList")
    Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoList(@Query("access_token") String token,
                                                                      @Body RequestBody info);

    /**
     * The result element type is NewWorkflowDetailInfoEntity, the same as the detail calls, not
     * the WorkflowTodoEntity used by getTodoList.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/v2/instance/getTodoList")
    Observable<ArrayList<NewWorkflowDetailInfoEntity>> getNewToDoListV2(@Query("access_token") String token,
                                                                      @Body RequestBody info);

    /**
     * Ending an instance is sent as a GET, with the instance id in the query string.
     */
    @GET("workflow/v1/instance/endInstance")
    @Headers({"Accept: application/json"})
    Observable<Boolean> stopInstance(@Query("access_token") String token,
                                                    @Query("instanceId") String instanceId);

    /**
     * Has the same shape as startProcess but posts to the "ByPBC" path. The caller's body must
     * match what that path expects.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/process/startProcessByPBC")
    Observable<Boolean> startProcessByPbc(@Query("access_token") String token,
                                     @Body RequestBody info);

}
