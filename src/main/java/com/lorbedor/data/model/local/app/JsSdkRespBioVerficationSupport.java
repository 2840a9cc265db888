/*
 * Three boolean flags read from the JSON keys touchId, faceId and gesture, plus the inherited
 * errMsg. Any key that is missing leaves its flag false.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespBioVerficationSupport extends BaseJsSdkRespData {
    @SerializedName("touchId")
    public boolean touchId;
    @SerializedName("faceId")
    public boolean faceId;
    @SerializedName("gesture")
    public boolean gesture;
}
