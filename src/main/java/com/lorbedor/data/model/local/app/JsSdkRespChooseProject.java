/*
 * Gson holder for projectId and projectName, plus the inherited errMsg. A key that is missing
 * leaves its field null.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespChooseProject extends BaseJsSdkRespData{

    @SerializedName("projectId")
    public String projectId;

    @SerializedName("projectName")
    public String projectName;
}
