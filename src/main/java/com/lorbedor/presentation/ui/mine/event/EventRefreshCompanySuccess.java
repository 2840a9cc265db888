package com.lorbedor.presentation.ui.mine.event;

/**
 * The address book was reset; company lists reload. Has no fields; the event type alone is the signal.
 */
public class EventRefreshCompanySuccess {
}
