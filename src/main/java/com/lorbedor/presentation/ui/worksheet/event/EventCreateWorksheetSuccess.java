package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A worksheet was created.
 */
public class EventCreateWorksheetSuccess {

    public EventCreateWorksheetSuccess() {
    }
}
