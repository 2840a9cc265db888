package com.lorbedor.data.cache.source.app;

import com.lorbedor.data.model.net.app.AccountApps;

import rx.Observable;

/**
 * The user's app list (cooperation apps) cached on the device.
 */
public interface IApplicationDataSource {

    /**
     * The cached apps, or null when nothing is cached yet.
     */
    Observable<AccountApps> getAccountApps();

    Observable<Boolean> saveAccountApps(AccountApps accountApps);
}
