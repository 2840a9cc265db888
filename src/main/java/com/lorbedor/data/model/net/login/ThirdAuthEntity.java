package com.lorbedor.data.model.net.login;

/**
 * A third-party login not yet bound to an account (platformType 1 WeChat, 2 Xiaomi).
 */
public class ThirdAuthEntity {

    public int platformType;
    public String state;
    public String unionId;
    public String openId;
}
