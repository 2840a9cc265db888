package com.lorbedor.data.model.net.schedule;

/**
 * A calendar event.
 */
public class ScheduleDetail {

    public String id;
    public String name;
    public String beginDate;
    public String endDate;
    public boolean isAllDay;
    public String address;
    public String description;
}
