package com.lorbedor.presentation.util.polling;

/**
 * Refreshes the unread counts now and then while the app is in use.
 */
public interface IPollingManager {
    void start();

    /** The app went to the background: polling pauses until {@link #start}. */
    void runningBackground();

    void stop();
}
