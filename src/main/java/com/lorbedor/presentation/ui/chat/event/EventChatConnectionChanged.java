package com.lorbedor.presentation.ui.chat.event;

/**
 * The chat socket connected (mIsConnected) or failed / went away (mException says why, null
 * when it was closed on purpose).
 */
public class EventChatConnectionChanged {
    public final boolean mIsConnected;
    public final Throwable mException;

    public EventChatConnectionChanged(boolean isConnected, Throwable exception) {
        mIsConnected = isConnected;
        mException = exception;
    }
}
