package com.lorbedor.app.ui.schedule.page;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.networkmanage.entity.EntityRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a schedule's public link on or off (/calendar/upCalShare): the schedule, whether it is a
 * single occurrence of a series, the occurrence's time. The answer is the link (when on).
 */
public class SchedulePageShareData extends EntityRequest {

    public String id;
    public String isChildCalendar;
    public String recurTime;
    public boolean isShare;

    public SchedulePageShareData() {
        super(String.class);
    }

    @Override
    public String getApiPath() {
        return ApiUrls.getUrl("/calendar/upCalShare");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        if (id != null) {
            map.put("c_id", id);
        }
        map.put("is_share", isShare ? "1" : "0");
        if (isChildCalendar != null) {
            map.put("is_child_calendar", isChildCalendar);
        }
        if (recurTime != null) {
            map.put("recur_time", recurTime);
        }
        return map;
    }

    @Override
    public String getModuleName() {
        return "url";
    }
}
