package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;

/**
 * A message pushed by a button's workflow (socket), for a custom page when mCustomPageUniqueId is set.
 */
public class EventWorkFlowPushSocket {
    public WorkFlowPushEntity mPushData;
    public String mCustomPageUniqueId;

    public EventWorkFlowPushSocket(WorkFlowPushEntity pushData) {
        this.mPushData = pushData;
    }

    public EventWorkFlowPushSocket(WorkFlowPushEntity pushData, String customPageUniqueId) {
        this.mPushData = pushData;
        this.mCustomPageUniqueId = customPageUniqueId;
    }
}
