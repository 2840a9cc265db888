package com.lorbedor.presentation.ui.mine.event;

/**
 * The account was deleted (H5 page): the session is over. Has no fields; the event type alone is the signal.
 */
public class EventDeleteAccountSuccess {
}
