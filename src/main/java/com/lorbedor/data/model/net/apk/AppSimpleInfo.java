package com.lorbedor.data.model.net.apk;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.OutLinkConfiguration;

/**
 * Short info of an app (resolved from a link or QR code), with the worksheet to open.
 */
public class AppSimpleInfo {

    public String appId;
    public String projectId;
    public String groupId;
    @SerializedName("worksheetId")
    public String mWorkSheetId;
    public int createType;
    @SerializedName("outLinkConfiguration")
    public OutLinkConfiguration mOutLinkConfiguration;
}
