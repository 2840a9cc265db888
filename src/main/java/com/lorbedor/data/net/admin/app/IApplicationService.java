/*
 * Retrofit declarations for admin endpoints that create a group and page through application and
 * project lists. Every argument goes into the query string, the POST included. Each call returns
 * an RxJava Observable<Void>, so the request runs on subscription and the response body is not
 * parsed into a type.
 */
package com.lorbedor.data.net.admin.app;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IApplicationService {

    /**
     * dept_id is a primitive int and is always sent, while Retrofit drops any null object
     * parameter from the query.
     */
    @POST("/v2/group/create_group")
    Observable<Void> createGroup(@Query("access_token") String accessToken,
                                 @Query("group_name") String groupName,
                                 @Query("about") String about,
                                 @Query("is_hidden") Boolean is_hidden,
                                 @Query("is_approval") String is_approval,
                                 @Query("is_post") String is_post,
                                 @Query("dept_id") int dept_id,
                                 @Query("account_ids") String account_ids);

    @GET("/v1/admin/application/get_application_list")
    Observable<Void> getApplicationList(@Query("access_token") String accessToken,
                                        @Query("project_id") String projectId,
                                        @Query("pageindex") String pageIndex,
                                        @Query("pagesize") String pageSize);

    @GET("/v2/company/get_project_list")
    Observable<Void> getProjectList(@Query("access_token") String accessToken,
                                        @Query("pageindex") String pageIndex,
                                        @Query("pagesize") String pageSize);
}
