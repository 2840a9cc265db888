package com.lorbedor.data.model.net.workflow;

import com.google.gson.annotations.SerializedName;

/**
 * A workflow to-do item of the workbench list.
 */
public class WorkflowTodoEntity {

    @SerializedName("id")
    public String mId;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("workId")
    public String mWorkId;
    @SerializedName("createDate")
    public String mCreateDate;
}
