/*
 * Holds the errMsg field that the response classes below inherit.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class BaseJsSdkRespData {
    @SerializedName("errMsg")
    public String errMsg;
}
