package com.lorbedor.presentation.ui.login.event;

import com.lorbedor.data.model.net.login.AuthEntity;

/**
 * A sign-in finished on a web page (SSO callback or the H5 bridge): the token it produced, for
 * the login page to complete.
 */
public class EventSSOLogin {

    public AuthEntity mAuthEntity;

    public EventSSOLogin(AuthEntity authEntity) {
        mAuthEntity = authEntity;
    }
}
