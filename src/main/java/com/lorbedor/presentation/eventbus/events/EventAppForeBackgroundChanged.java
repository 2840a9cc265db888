package com.lorbedor.presentation.eventbus.events;

/**
 * The app went to the background ({@code true}) or came back to the foreground.
 */
public class EventAppForeBackgroundChanged {
    public final boolean mIsRunningBackground;

    public EventAppForeBackgroundChanged(boolean isRunningBackground) {
        mIsRunningBackground = isRunningBackground;
    }
}
