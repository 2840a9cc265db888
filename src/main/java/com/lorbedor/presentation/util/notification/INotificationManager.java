package com.lorbedor.presentation.util.notification;

/**
 * The app's notifications while a user is signed in.
 */
public interface INotificationManager {
    /** Sets up the notification channels (after sign-in). */
    void init();

    /** Removes the app's notifications (at sign-out). */
    void destroy();
}
