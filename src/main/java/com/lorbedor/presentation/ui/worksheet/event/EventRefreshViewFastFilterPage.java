package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Reload the fast filters of a view.
 */
public class EventRefreshViewFastFilterPage {
    public String viewId;

    public EventRefreshViewFastFilterPage(String viewId) {
        this.viewId = viewId;
    }
}
