/*
 * Stores a login token row with ORMLite. Only the annotated fields are columns, so company_name
 * and projectid are not saved.
 */
package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Login_OauthAccessToken")
public class OauthAccessToken implements Cloneable{

    /**
     * 自增id
     */
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * 用户凭证
     */
    @DatabaseField
    public String access_token;

    /**
     * 第三方登陆后将sessionId通过oauth/token接口获取到的token
     */
    @DatabaseField
    public String sessionID;

    /**
     * 过期时间
     */
    @DatabaseField
    public String expires_in;

    /**
     * access_token过期后可以重新获取着 仅仅通过 获取access_token的接口来使用
     */
    @DatabaseField
    public String refresh_token;

    public String company_name;
    public String projectid;

    public String getAccess_token() {
        return access_token;
    }

    @Override
    public String toString() {
        // Prints only the three token fields, leaving out id, sessionID and the two unsaved
        // fields.
        return "OauthAccessToken{" +
                "access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                '}';
    }

    /**
     * Makes a shallow copy through Object.clone. All fields are ints or Strings, so the copy
     * shares no mutable state. Because the class implements Cloneable, the declared exception is
     * not thrown here.
     */
    @Override
    public OauthAccessToken clone() throws CloneNotSupportedException {
        return (OauthAccessToken) super.clone();
    }
}
