/*
 * Keeps the signed-in user in two places: the database and the in-memory GlobalEntity. In the
 * database, the AuthEntity row with id 1 names the current user's contact id and CurUser rows hold
 * the user data. getCurUser answers from memory first and falls back to the database, while
 * isUserLogin always reads the database and fills memory on success. logout acts only on the
 * AuthEntity table and leaves GlobalEntity as it is.
 */
package com.lorbedor.data.cache.db.user;

import android.text.TextUtils;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.CurUser_Table;
import com.lorbedor.data.model.local.app.MdPssIDInfo;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.AuthEntity_Table;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserDataSourceDb implements IUserDataSource {

    /**
     * Memory copy of the current user and auth record, read before any database query in
     * getCurUser.
     */
    DbHelper mDbHelper;
    GlobalEntity mGlobalEntity;

    public UserDataSourceDb(DbHelper helper, GlobalEntity globalEntity){
        mDbHelper = helper;
        mGlobalEntity = globalEntity;
    }

    @Override
    public Observable<CurUser> getCurUser() {

        // isNull is called on the cached object itself, so GlobalEntity.getCurUser must return an
        // object here, not a Java null.
        if (!mGlobalEntity.getCurUser().isNull()) {
            return Observable.just(mGlobalEntity.getCurUser());
        }

        // Fallback path: read the AuthEntity with id 1, then the CurUser whose contactId equals
        // its curUserId. A found user is cached so later calls take the fast path above, but the
        // AuthEntity is not cached here, unlike in isUserLogin.
        return mDbHelper.selectSingle(AuthEntity.class, AuthEntity_Table.id.eq(1))
                .flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
                    @Override
                    public Observable<CurUser> call(AuthEntity authEntity) {
                        if (authEntity != null) {
                            return mDbHelper.selectSingle(CurUser.class, CurUser_Table.contactId.eq(authEntity.curUserId))
                                    .doOnNext(new Action1<CurUser>() {
                                        @Override
                                        public void call(CurUser curUser) {
                                            if (curUser != null) {
                                                mGlobalEntity.setUser(curUser);
                                            }
                                        }
                                    });
                        } else {
                            // With no stored login, the stream emits a null user rather than an
                            // error, so subscribers must handle null.
                            return Observable.just(null);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> isUserLogin() {

        return mDbHelper.selectSingle(AuthEntity.class, AuthEntity_Table.id.eq(1))
                .flatMap(new Func1<AuthEntity, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final AuthEntity authEntity) {
                        // A login counts only when the AuthEntity exists, has a non-empty
                        // curUserId and a matching CurUser row exists. For example, an AuthEntity
                        // with curUserId "" emits false without a second query.
                        if (authEntity != null && !TextUtils.isEmpty(authEntity.curUserId)) {
                            return mDbHelper.selectSingle(CurUser.class, CurUser_Table.contactId.eq(authEntity.curUserId))
                                    .flatMap(new Func1<CurUser, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(CurUser curUser) {
                                            // The user and AuthEntity are cached only on success,
                                            // so a false result leaves GlobalEntity unchanged.
                                            if (curUser != null) {
                                                mGlobalEntity.setUser(curUser);
                                                mGlobalEntity.setAuthEntity(authEntity);
                                                return Observable.just(true);
                                            } else {
                                                return Observable.just(false);
                                            }
                                        }
                                    });
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> saveUser(CurUser curUser) {
        // The cache is replaced only when a user is already cached. With an empty cache, the user
        // is written to the database alone and GlobalEntity stays empty.
        if (!mGlobalEntity.getCurUser().isNull()) {
            mGlobalEntity.setUser(curUser);
        }
        // save runs before Observable.just is built, so the write happens at call time even
        // without a subscriber.
        return Observable.just(mDbHelper.save(curUser));
    }

    @Override
    public Observable<Boolean> logout() {
        return Observable.just(mDbHelper.deleteUserStateless(AuthEntity.class));
    }

    @Override
    public Observable<Boolean> saveAuthEntity(AuthEntity authEntity) {
        // Both DbHelper calls run while the chain is assembled: the delete first, then the save,
        // so the table is cleared before the new record lands. takeLast(1) drops the delete
        // result, so a delete of true followed by a save of false emits only false.
        return Observable.just(mDbHelper.deleteUserStateless(AuthEntity.class))
                .concatWith(Observable.just(mDbHelper.save(authEntity))).takeLast(1);
    }

    @Override
    public Observable<Boolean> updateCache(AuthEntity authEntity, CurUser curUser) {
        // Updates memory only, and nothing is written to the database here.
        mGlobalEntity.setUser(curUser);
        mGlobalEntity.setAuthEntity(authEntity);
        return Observable.just(true);
    }

    @Override
    public Observable<MdPssIDInfo> getMdPssIDInfo() {
        return mDbHelper.selectSingle(MdPssIDInfo.class);
    }

    @Override
    public void saveMdPssIDInfo(MdPssIDInfo info) {
        // Writes at call time and reports no result, unlike saveUser.
        mDbHelper.save(info);
    }
}
