package com.lorbedor.presentation.ui.mine.event;

/**
 * A push message arrived (posted before it is parsed). Has no fields; the event type alone is the signal.
 */
public class EventPushReceived {
}
