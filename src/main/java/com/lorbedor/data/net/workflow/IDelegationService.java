package com.lorbedor.data.net.workflow;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for workflow delegation: the user hands their approvals (in an organisation,
 * optionally for some apps, between two dates) to a trustee.
 */
public interface IDelegationService {

    /**
     * JSON body AddDelegationRequestBody: companyId, startDate, endDate, trustee, apkIds.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/delegation/add")
    Observable<Boolean> addDelegation(@Query("access_token") String token, @Body RequestBody body);

    /**
     * JSON body EditDelegateEntity: id, companyId, startDate, endDate, trustee, status (and apkIds).
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/delegation/update")
    Observable<Boolean> editDelegation(@Query("access_token") String token, @Body RequestBody body);

    @GET("workflow/delegation/getList")
    @Headers("Accept: application/json")
    Observable<List<DelegationListEntity>> getDelegationList(@Query("access_token") String token,
                                                             @Query("pageIndex") int pageIndex,
                                                             @Query("pageSize") int pageSize);

    /**
     * JSON body {companyId, principals: [account ids]}: the delegations of those accounts in the
     * company that are in force now.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("workflow/delegation/getListByPrincipals")
    Observable<List<DelegationListEntity>> getListByPrincipals(@Query("access_token") String token, @Body RequestBody body);
}
