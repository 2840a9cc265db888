package com.lorbedor.presentation.ui.mine.event;

/**
 * The signed-in user's profile or privacy flags were saved to the cached user. Has no fields; the event type alone is the signal.
 */
public class UserProfileUpdateEvent {
}
