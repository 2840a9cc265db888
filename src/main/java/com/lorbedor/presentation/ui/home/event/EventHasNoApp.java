/*
 * Event with one public boolean, set once by its constructor.
 */
package com.lorbedor.presentation.ui.home.event;

/**
 * 工作台是否没有任何应用
 */
public class EventHasNoApp {
    public boolean mHasNoApp;

    public EventHasNoApp(boolean hasNoApp) {
        this.mHasNoApp = hasNoApp;
    }
}
