/*
 * Serves the user's cooperation app list cache-first, plus the per-app token and callback lookups.
 * getAccountApps reads the local data source and falls back to refreshAccountApps, which fetches
 * from the repository and writes the list back, so the next read is served locally. Token and
 * callback calls go straight to the repository and are not cached.
 */
package com.lorbedor.domain.viewdata.app;

import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.data.model.net.app.AppCallbackUrl;
import com.lorbedor.data.repository.app.IApplicationRepository;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The cooperation apps of the user: the list (kept on the device) and opening an app.
 */
public class ApplicationViewData {

    private final IApplicationDataSource mApplicationDataSource;
    private final IApplicationRepository mApplicationRepository;

    public ApplicationViewData(IApplicationDataSource applicationDataSource, IApplicationRepository applicationRepository) {
        mApplicationDataSource = applicationDataSource;
        mApplicationRepository = applicationRepository;
    }

    /**
     * The stored list; read from the server when nothing is stored yet.
     */
    public Observable<AccountApps> getAccountApps() {
        return mApplicationDataSource.getAccountApps().flatMap(new Func1<AccountApps, Observable<AccountApps>>() {
            @Override
            public Observable<AccountApps> call(AccountApps accountApps) {
                // A null stored value means nothing is cached yet. The refresh then both emits the
                // server list and stores it.
                return accountApps != null ? Observable.just(accountApps) : refreshAccountApps();
            }
        });
    }

    /**
     * Reads the list from the server and stores it.
     */
    public Observable<AccountApps> refreshAccountApps() {
        return mApplicationRepository.getAccountApps().doOnNext(new Action1<AccountApps>() {
            @Override
            public void call(AccountApps accountApps) {
                // A null server value is still passed on to subscribers but is never stored, so
                // the next getAccountApps asks the server again.
                if (accountApps != null) {
                    // The returned Observable is subscribed here so the save runs as a side effect
                    // of the fetch. The subscription is not kept and its outcome is not checked.
                    mApplicationDataSource.saveAccountApps(accountApps).subscribe();
                }
            }
        });
    }

    public Observable<AppAuthEntity> getAppToken(String appKey, String companyId) {
        return mApplicationRepository.getAppToken(appKey, companyId);
    }

    public Observable<AppCallbackUrl> getAppCallback(String appKey, String companyId) {
        return mApplicationRepository.getAppCallback(appKey, companyId);
    }
}
