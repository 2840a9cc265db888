package com.lorbedor.data.model.net.login;

/**
 * The WeChat user info used to log in or bind.
 */
public class WxLoginInfo {

    public String openid;
    public String unionid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String language;
    public String headimgurl;
}
