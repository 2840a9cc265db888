package com.lorbedor.presentation.ui.mine.event;

/**
 * The address book was refreshed; mHandRefresh tells whether the user pulled to refresh.
 */
public class EventNotifyHomeRefreshAddressBook {

    public boolean mHandRefresh;

    public EventNotifyHomeRefreshAddressBook(boolean handRefresh) {
        mHandRefresh = handRefresh;
    }
}
