package com.lorbedor.data.model.global;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.AuthEntity;

import javax.inject.Inject;

/**
 * The signed-in session: the current AuthEntity (token) and the current user. The state is held
 * in statics, so every instance, including a {@code new GlobalEntity()} made on the spot, sees the
 * same session. It is filled from the stored login at start (IUserDataSource.isUserLogin) and by
 * each login, and emptied by reset() on logout.
 */
public class GlobalEntity {

    private static volatile AuthEntity sAuthEntity;
    private static volatile CurUser sCurUser;

    @Inject
    public GlobalEntity() {
    }

    public AuthEntity getAuthEntity() {
        return sAuthEntity;
    }

    public void setAuthEntity(AuthEntity authEntity) {
        sAuthEntity = authEntity;
    }

    /**
     * The access token, or null when nobody is signed in.
     */
    public String getToken() {
        AuthEntity authEntity = sAuthEntity;
        return authEntity != null ? authEntity.access_token : null;
    }

    /**
     * Never null: without a user this is an empty CurUser whose isNull() is true.
     */
    public CurUser getCurUser() {
        CurUser curUser = sCurUser;
        return curUser != null ? curUser : new CurUser();
    }

    public void setUser(CurUser curUser) {
        sCurUser = curUser;
    }

    /**
     * The current user's account id, or null when nobody is signed in.
     */
    public String getCurUserId() {
        CurUser curUser = sCurUser;
        return curUser != null ? curUser.contactId : null;
    }

    public void reset() {
        sAuthEntity = null;
        sCurUser = null;
    }
}
