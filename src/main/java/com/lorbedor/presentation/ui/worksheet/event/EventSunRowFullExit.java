/*
 * Reports the closing full-screen sub-table's field and the mNeedShowUpdate flag. It has no check
 * method, so receivers compare mEventBusId themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * The full-screen sub-table closed.
 */
public class EventSunRowFullExit {
    public String mEventBusId;
    public WorksheetTemplateControl mControl;
    public boolean mNeedShowUpdate;

    public EventSunRowFullExit(String eventBusId, WorksheetTemplateControl control, boolean needShowUpdate) {
        this.mEventBusId = eventBusId;
        this.mControl = control;
        this.mNeedShowUpdate = needShowUpdate;
    }
}
