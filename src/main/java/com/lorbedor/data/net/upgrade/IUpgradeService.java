package com.lorbedor.data.net.upgrade;

import com.lorbedor.data.model.net.upgrade.UpgradeInfo;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit binding for app upgrades: the newest version for this channel and version code, and
 * the API info page of a private deployment (a whole URL).
 */
public interface IUpgradeService {

    @GET("v1/upgrade/check_upgrade")
    Observable<UpgradeInfo> checkUpgrade(@Query("channel") String channel,
                                         @Query("version_code") int versionCode,
                                         @Query("app_key") String appKey);

    /**
     * The same check for the low-code platform builds.
     */
    @GET("v1/upgrade/check_lcp_upgrade")
    Observable<UpgradeInfo> checkLCPUpgrade(@Query("app_key") String appKey,
                                            @Query("version_code") int versionCode,
                                            @Query("channel") String channel);

    /**
     * The raw answer of the URL (a private deployment's getApiInfo).
     */
    @GET
    Observable<ResponseBody> getPrivateApiInfo(@Url String url);
}
