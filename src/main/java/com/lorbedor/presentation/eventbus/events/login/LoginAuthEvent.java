/*
 * Event carrying a cancel flag and a current user from login authentication.
 */
package com.lorbedor.presentation.eventbus.events.login;

import com.lorbedor.data.model.local.CurUser;

public class LoginAuthEvent {
    public boolean isCanceled;
    public CurUser mCurUser;
}
