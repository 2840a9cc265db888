/*
 * Pairs the calendar view with the time config that holds the chosen begin and end dates. The
 * constructor stores both public fields as given, nulls included.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetCalendarViewTimeConfig;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * A begin/end date pair chosen for a calendar view.
 */
public class EventCalendarTagGroupSelected {
    public WorkSheetView mWorkSheetView;
    public WorkSheetCalendarViewTimeConfig mConfig;

    public EventCalendarTagGroupSelected(WorkSheetView workSheetView, WorkSheetCalendarViewTimeConfig config) {
        this.mWorkSheetView = workSheetView;
        this.mConfig = config;
    }
}
