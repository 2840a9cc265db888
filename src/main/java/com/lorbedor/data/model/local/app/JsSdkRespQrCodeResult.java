/*
 * Holds one result string, mapped by Gson under the key "resultStr".
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespQrCodeResult extends BaseJsSdkRespData {
    @SerializedName("resultStr")
    public String resultStr;
}
