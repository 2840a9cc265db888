/*
 * Declares the user cache contract: reading the current user and login state, storing MdPssIDInfo,
 * saving the user and AuthEntity together or apart, and logging out, with results returned as rx
 * Observables.
 */
package com.lorbedor.data.cache.source.user;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.app.MdPssIDInfo;
import com.lorbedor.data.model.net.login.AuthEntity;

import rx.Observable;

public interface IUserDataSource {

    Observable<CurUser> getCurUser();

    Observable<Boolean> isUserLogin();

    /**
     * Unlike its neighbours this returns nothing, so a caller gets no Observable to wait on or
     * learn of a failure from.
     */
    void saveMdPssIDInfo(MdPssIDInfo mdPssIDInfo);

    Observable<MdPssIDInfo> getMdPssIDInfo();

    Observable<Boolean> saveUser(CurUser curUser);

    Observable<Boolean> updateCache(AuthEntity authEntity, CurUser curUser);

    Observable<Boolean> saveAuthEntity(AuthEntity authEntity);

    Observable<Boolean> logout();
}
