package com.lorbedor.presentation.ui.post.event;

import com.lorbedor.presentation.ui.map.Location;

/**
 * The place picked for a post (SelectPostAddressActivity); null mLocation means "no place".
 */
public class EventSelectPostAddress {
    public Location mLocation;

    public EventSelectPostAddress(Location location) {
        mLocation = location;
    }
}
