package com.lorbedor.presentation.ui.workflow.event;

/**
 * Posted by a workflow item screen (mClass) when the item mInstanceId changed or was viewed, so
 * lists holding that instance refresh it; mWorkId is the work, or null for the whole instance.
 */
public class EventTodoDetail {
    public Class mClass;
    public String mWorkId;
    public String mInstanceId;

    public EventTodoDetail(Class clazz, String workId, String instanceId) {
        mClass = clazz;
        mWorkId = workId;
        mInstanceId = instanceId;
    }
}
