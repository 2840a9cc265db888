package com.lorbedor.presentation.ui.login.event;

/**
 * WeChat's answer to a sign-in request: the authorization code (empty when the user refused) and
 * the state the request was sent with.
 */
public class EventWxLoginResp {

    public String code;
    public String state;

    public EventWxLoginResp(String code, String state) {
        this.code = code;
        this.state = state;
    }
}
