package com.lorbedor.presentation.ui.chat.event;

/**
 * Group (or chat) gid has a new name.
 */
public class EventGroupRenamed {
    public final String gid;
    public final String name;

    public EventGroupRenamed(String gid, String name) {
        this.gid = gid;
        this.name = name;
    }
}
