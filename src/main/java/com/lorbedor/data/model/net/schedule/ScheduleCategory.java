package com.lorbedor.data.model.net.schedule;

/**
 * A category (colour) of calendar events.
 */
public class ScheduleCategory {

    public String categoryId;
    public String categoryName;
    public int color;
}
