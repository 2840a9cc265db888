/*
 * Integer codes for login methods: 0 for LDAP, 100 for SMS, the 200s for SSO kinds, the 300s for
 * WeChat kinds.
 */
package com.lorbedor.data.model.net.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ThirdLoginType {

    int Ldap = 0;
    int SMS = 100;
    int SSO = 200;
    int Google = 201;
    int MicroSoft = 202;
    int WeChat = 300;
    int QiYeWeChat = 301;

}
