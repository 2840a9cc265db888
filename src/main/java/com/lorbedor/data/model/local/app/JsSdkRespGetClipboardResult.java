/*
 * Holds a text value, read and written by Gson under the key "text", and a code that starts out
 * null.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespGetClipboardResult extends BaseJsSdkRespData {
    public Integer code = null;
    @SerializedName("text")
    public String text;

    public JsSdkRespGetClipboardResult() {
        super();
    }
}
