/*
 * Gson holder for id, projectId and name. It does not extend the errMsg base and appears as the
 * app field of upload responses.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespChooseApp {
    @SerializedName("id")
    public String id;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("name")
    public String name;
}
