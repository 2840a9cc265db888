/*
 * Public fields hold the picked location plus an id and a class tag for receivers to compare.
 */
package com.lorbedor.presentation.eventbus.events.map;

import com.lorbedor.presentation.ui.map.Location;

/**
 * 地图界面选择的地点事件
 */
public class LocationSelectEvent {
    public Location mLocation;
    public String id;
    public Class mClass;
}
