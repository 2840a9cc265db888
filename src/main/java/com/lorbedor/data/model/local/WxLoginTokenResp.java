/*
 * Gson target for the token reply. accessToken is read from either access_token or accessToken,
 * and errcode stays 0 when the reply has none.
 */
package com.lorbedor.data.model.local;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat token reply (or its error).
 */
public class WxLoginTokenResp {

    @SerializedName(value = "access_token", alternate = {"accessToken"})
    public String accessToken;
    public String openid;
    public String unionid;
    public String scope;
    public int errcode;
    public String errmsg;
}
