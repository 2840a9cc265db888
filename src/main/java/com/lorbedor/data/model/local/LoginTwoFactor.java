package com.lorbedor.data.model.local;

/**
 * A login that needs a second step (verification code): the state and session to finish it with.
 */
public class LoginTwoFactor {

    public String state;
    public String sessionId;
    public String account;
    public int type;
}
