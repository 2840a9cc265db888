/*
 * Bundles the results of several workbench loads for one organisation, namely record collections,
 * workflow unread counts, the home page apps and the workflow to-do list, so they can be handed on
 * as one object.
 */
package com.lorbedor.data.model.net.apk;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import java.util.List;

/**
 * Everything the workbench of an organisation shows, loaded together.
 */
public class AllWorkBenchByProject {

    public List<RecordCollectionBean> recordCollectionList;
    public WorkFlowUnreadCount mWorkFlowUnreadCount;
    public HomeAppsOutDataV2 mHomeAppsOutDataV2;
    public List<NewWorkflowDetailInfoEntity> mWorkFlowTodoList;
}
