/*
 * Serializable holder for login profile data: nickname, city, province, country, sex, headimgurl,
 * language, openid and unionid, all as Strings.
 */
package com.lorbedor.app.entity;

import java.io.Serializable;

public class WxLoginInfo implements Serializable{
    public String nickname;
    public String city;
    public String province;
    public String openid;
    public String country;
    public String sex;
    public String headimgurl;
    public String language;
    public String unionid;
}
