/*
 * Gson target for a response whose processes array is mapped to a list of WorkFlowProcess objects.
 */
package com.lorbedor.data.model.net.workflow;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import java.util.ArrayList;

/**
 * The workflow processes of an app.
 */
public class WorkFlowProcessOutData {

    @SerializedName("processes")
    public ArrayList<WorkFlowProcess> mWorkFlowProcesses;
}
