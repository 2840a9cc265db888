package com.lorbedor.data.repository.app;

import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.data.model.net.app.AppCallbackUrl;

import rx.Observable;

/**
 * The cooperation apps on the server. The implementation adds the current token.
 */
public interface IApplicationRepository {

    Observable<AccountApps> getAccountApps();

    Observable<AppAuthEntity> getAppToken(String appKey, String companyId);

    Observable<AppCallbackUrl> getAppCallback(String appKey, String companyId);
}
