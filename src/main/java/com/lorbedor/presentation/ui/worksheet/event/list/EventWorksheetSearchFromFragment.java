package com.lorbedor.presentation.ui.worksheet.event.list;

/**
 * The worksheet list asks the screen to open its search.
 */
public class EventWorksheetSearchFromFragment {

    public EventWorksheetSearchFromFragment() {
    }
}
