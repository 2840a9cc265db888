package com.lorbedor.data.model.net.workflow;

import java.util.List;

/**
 * Body of running a button's workflow on records.
 */
public class StartWorkFlowProcessBody {

    public String appId;
    public List<String> rowIds;
    public String btnId;
}
