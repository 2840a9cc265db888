package com.lorbedor.data.net.action;

import com.lorbedor.data.model.net.actionlog.ActionLogRequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for usage logs: what the user opened (an app, worksheet, page, record, file),
 * and the device the account uses.
 */
public interface IActionService {

    /**
     * JSON body ActionLogRequestBody: type, entityId, params.
     */
    @POST("v1/action/add_log")
    Observable<Boolean> addLog(@Query("access_token") String token, @Body ActionLogRequestBody body);

    @FormUrlEncoded
    @POST("v1/action/update_action_info")
    Observable<Boolean> updateActionInfo(@Field("access_token") String token,
                                         @Field("device") String device,
                                         @Field("os_version") String osVersion,
                                         @Field("app_version") String appVersion,
                                         @Field("screen") String screen,
                                         @Field("language") String language);
}
