package com.lorbedor.data.repository.token;

import com.lorbedor.data.model.net.login.AuthEntity;

import rx.Observable;

/**
 * Keeps the signed-in session's access token usable.
 */
public interface ITokenRepository {

    /**
     * Trades the current refresh token for a new access token (oauth2/access_token with
     * grant_type refresh_token) and makes it the current session.
     */
    Observable<AuthEntity> refreshToken();
}
