/*
 * Public fields hold an address string plus an id and class tag.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

/**
 * 地图界面选择的地点事件
 */
public class ScheduleLocationSelectEvent {
    public String address;
    public String id;
    public Class mClass;
}
