package com.lorbedor.presentation.ui.workflow.event;

/**
 * Posted when a fill-in step was submitted for a work; mWorkId is that work ("" when unknown).
 */
public class EventFlowInputSubmit {
    public String mWorkId;

    public EventFlowInputSubmit(String workId) {
        mWorkId = workId;
    }
}
