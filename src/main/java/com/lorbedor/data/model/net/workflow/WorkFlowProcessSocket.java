package com.lorbedor.data.model.net.workflow;

/**
 * A workflow status message pushed over the socket (status: not started, waiting input...).
 */
public class WorkFlowProcessSocket {

    public String id;
    public String rowId;
    public String title;
    public int status;
    public int type;
}
