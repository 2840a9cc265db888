package com.lorbedor.presentation.util.push.event;

/**
 * The push channel's alias (the device name the server pushes to) was set, or setting it failed.
 */
public class EventSetAliasChanged {

    public boolean isSet;

    public EventSetAliasChanged(boolean isSet) {
        this.isSet = isSet;
    }
}
