package com.lorbedor.presentation.eventbus.events;

import com.lorbedor.data.model.net.passport.UnReadCount;

/**
 * The unread counts were fetched again (posted sticky).
 */
public class EventUnReadCountUpdated {
    public final UnReadCount mUnReadCount;

    public EventUnReadCountUpdated(UnReadCount unReadCount) {
        mUnReadCount = unReadCount;
    }
}
