package com.lorbedor.presentation.ui.chat.event;

/**
 * Push notices of group gid were turned on or off.
 */
public class EventGroupNoticeChanged {
    public final String gid;
    public final boolean isPush;

    public EventGroupNoticeChanged(String gid, boolean isPush) {
        this.gid = gid;
        this.isPush = isPush;
    }
}
