package com.lorbedor.data.cache.db.app;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.model.local.app.AccountAppsEntity;
import com.lorbedor.data.model.net.app.AccountApps;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * The app list kept as JSON in the AccountAppsEntity table (one row per user).
 */
public class ApplicationDataSourceDb implements IApplicationDataSource {

    private final DbHelper mDbHelper;

    public ApplicationDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    @Override
    public Observable<AccountApps> getAccountApps() {
        return mDbHelper.selectSingle(AccountAppsEntity.class)
                .map(new Func1<AccountAppsEntity, AccountApps>() {
                    @Override
                    public AccountApps call(AccountAppsEntity entity) {
                        return entity != null ? entity.toObj() : null;
                    }
                });
    }

    @Override
    public Observable<Boolean> saveAccountApps(final AccountApps accountApps) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mDbHelper.save(AccountAppsEntity.class, new AccountAppsEntity(accountApps));
            }
        });
    }
}
