package com.lorbedor.presentation.ui.addressbook.event;

import com.lorbedor.presentation.ui.map.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * A place picked from the place search (SearAddressActivity): the place, the keywords and the
 * whole result list, so the map screen can show the same list with the place selected.
 */
public class EventSearchLocationClick {
    public Location mLocation;
    public String mKeyWords;
    public List<Location> mLocations;

    public EventSearchLocationClick(Location location, String keyWords, List<Location> locations) {
        mLocation = location;
        mKeyWords = keyWords;
        mLocations = locations != null ? new ArrayList<>(locations) : new ArrayList<Location>();
    }
}
