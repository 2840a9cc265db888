/*
 * Carries a workflow push plus mEventBusId and mUniqueId. It has no check method, so receivers
 * compare those ids themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;

/**
 * A workflow push handed on by a web page.
 */
public class EventWorkFlowPushSocketV2 {
    public WorkFlowPushEntity mPushData;
    public String mEventBusId;
    public String mUniqueId;

    public EventWorkFlowPushSocketV2(WorkFlowPushEntity pushData, String eventBusId, String uniqueId) {
        this.mPushData = pushData;
        this.mEventBusId = eventBusId;
        this.mUniqueId = uniqueId;
    }
}
