package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.workflow.WorkFlowProcessSocket;

/**
 * A workflow run of a row changed state (socket message).
 */
public class EventWorkFlowProcessSocket {
    public WorkFlowProcessSocket mSocketData;

    public EventWorkFlowProcessSocket(WorkFlowProcessSocket socketData) {
        this.mSocketData = socketData;
    }
}
