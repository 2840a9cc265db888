/*
 * Public-field holder for WeChat's profile reply with no behaviour; sex stays the raw integer from
 * the reply.
 */
package com.lorbedor.data.model;

/**
 * The WeChat user info reply.
 */
public class WxLoginUserinfoData {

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
