/*
 * A previously used login account, stored through ORMLite. The account is the primary key, and
 * each row also holds a password, last login time, company id and a linked token row that is
 * loaded on read.
 */
package com.lorbedor.app.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.app.models.OauthAccessToken;
import com.dalteza.utils.DateUtil;

import java.util.Date;

/**
 * 这是历史登录账号
 */
@DatabaseTable
public class LoginInfo implements Cloneable {

    @DatabaseField(columnName = "login_account", id = true)
    public String account;

    @DatabaseField
    public String pwd;

    @DatabaseField
    public String LastLoginTime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");

    @DatabaseField
    public String companyID;

    @DatabaseField(columnName = "login_oauthAccessToken", foreign = true,
            foreignAutoRefresh = true)
    public OauthAccessToken oauthAccessToken;

    /**
     * Has no annotation, so it lives only in memory and is not stored.
     */
    public int status;//登录状态

    @Override
    public LoginInfo clone() throws CloneNotSupportedException {
        LoginInfo clone = (LoginInfo) super.clone();
        // The token is cloned as well, so the copy and the original do not share it. A null token
        // throws NullPointerException here.
        clone.oauthAccessToken = oauthAccessToken.clone();
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries match only when both have the same non-null account, which agrees with
        // hashCode below.
        return o instanceof LoginInfo && account != null && account.equals(((LoginInfo) o).account);
    }

    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }
}
