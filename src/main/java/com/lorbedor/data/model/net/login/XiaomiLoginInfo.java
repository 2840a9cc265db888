package com.lorbedor.data.model.net.login;

/**
 * The Xiaomi account used to log in.
 */
public class XiaomiLoginInfo {

    public String openId;
    public String nickname;
    public String avatar;
}
