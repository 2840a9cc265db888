package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Body of running the workflow of a custom (scan) button.
 */
public class StartProcessByPbcRequest {

    public String appId;
    public String triggerId;
    public String processId;
    public String title;
    @SerializedName("pushUniqueId")
    public String mPushUniqueId;
    public ArrayList<WorksheetTemplateControl> controls;
}
