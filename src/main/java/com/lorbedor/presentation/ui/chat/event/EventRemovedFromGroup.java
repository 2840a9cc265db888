package com.lorbedor.presentation.ui.chat.event;

/**
 * The user is no longer in group gid (removed, or the group was closed); msg is the notice.
 */
public class EventRemovedFromGroup {
    public final String gid;
    public final String msg;

    public EventRemovedFromGroup(String gid, String msg) {
        this.gid = gid;
        this.msg = msg;
    }
}
