package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * The full-screen sub-table applied its changes.
 */
public class EventSunRowFullHandled {
    public String mControlId;
    public String mEventBusId;

    public EventSunRowFullHandled(String controlId, String eventBusId) {
        this.mControlId = controlId;
        this.mEventBusId = eventBusId;
    }

    /**
     * True for the field controlId of the screen eventBusId.
     */
    public boolean check(String controlId, String eventBusId) {
        return TextUtils.equals(mControlId, controlId) && TextUtils.equals(mEventBusId, eventBusId);
    }
}
