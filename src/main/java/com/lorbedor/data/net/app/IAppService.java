package com.lorbedor.data.net.app;

import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.data.model.net.app.AppCallbackUrl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the cooperation apps of the user (installed apps and web apps of the app
 * center): the list, and the token / address an app is opened with.
 */
public interface IAppService {

    @GET("v1/app/get_account_apps")
    Observable<AccountApps> getAccountApps(@Query("access_token") String token);

    @GET("v1/app/get_app_token")
    Observable<AppAuthEntity> getAppToken(@Query("access_token") String token,
                                          @Query("app_key") String appKey,
                                          @Query("project_id") String companyId);

    @GET("v1/app/get_app_callback")
    Observable<AppCallbackUrl> getAppCallback(@Query("access_token") String token,
                                              @Query("app_key") String appKey,
                                              @Query("project_id") String companyId);
}
