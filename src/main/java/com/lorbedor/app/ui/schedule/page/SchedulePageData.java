/*
 * Builds the form request for creating or editing a calendar event by overriding the URL, result
 * type, parameter and data-type hooks of EntityRequest. Callers fill the public fields and set
 * requestType, and the request then reads them through these methods. getParams turns the fields
 * into form parameters. It formats the start and end times as dates only for all-day events, and
 * as dates with 24-hour times otherwise. Recurrence details are added only when isRecur is 1 and a
 * Recur object is present.
 */
package com.lorbedor.app.ui.schedule.page;

import android.text.TextUtils;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.models.Recur;
import com.lorbedor.app.networkmanage.entity.EntityRequest;
import com.dalteza.utils.DateUtil;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Request for creating or editing a calendar event. Set requestType before calling getUrl, getResultType,
 * getParams or getDataType: each one switches on it, and a switch on a null enum throws
 * NullPointerException.
 */
public class SchedulePageData extends EntityRequest {

    /**
     * Create and Edit pick different endpoints and data types, but both expect a String result.
     */
    public enum Type {
        Create,
        Edit
    }

    /**
     * Sent as c_id only when requestType is Edit.
     */
    public String id;
    public String title = "";
    public Calendar startCalendar = Calendar.getInstance();
    public Calendar endCalendar = Calendar.getInstance();
    /**
     * The value 1 marks an all-day event, and any other value keeps hours and minutes in the
     * times. The value is sent as c_allday unchanged.
     */
    public int allday = 0;
    public String address = "";
    public String desc = "";
    public int private2 = 1;
    public String catId = "1";
    /**
     * A remindType of 0 leaves c_remindTime out. With the defaults, getParams sends c_remindType=1
     * and c_remindTime=15.
     */
    public int remindType = 1;
    public int remindTime = 15;
    /**
     * Sent as g_ids only when private2 is 0 after getParams has recomputed it.
     */
    public String groupIds;
    public String userIds;
    public String emails;
    public int isRecur = 0;
    public String recurTime;
    public boolean isAllCalendar = false;
    public boolean reconfirm = false;
    public Recur recur;

    public Type requestType;

    public SchedulePageData() {
        super(String.class);
    }

    @Override
    public String getUrl() {
        String url = "";

        switch (requestType) {
            case Create:
                url = ApiUrls.getUrl("/calendar/create");
                break;
            case Edit:
                url = ApiUrls.getUrl("/calendar/update_calender_attribute.aspx");
                break;
        }

        return url;
    }

    @Override
    public Class getResultType() {
        // Both branches give String.class, so the result is String.class whenever requestType is
        // set.
        Class result = null;

        switch (requestType) {
            case Create:
                result = String.class;
                break;
            case Edit:
                result = String.class;
                break;
        }      
        
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        // ConcurrentHashMap rejects null values. Every unguarded put here needs a non-null value,
        // which includes id on Edit and title.
        Map<String, String> map = new ConcurrentHashMap<>();

        if (requestType == Type.Edit) {
            map.put("c_id", id);
        }
        map.put("c_name", title);
        // For example, allday 1 passes the pattern "yyyy-MM-dd" and drops the time of day, while
        // allday 0 passes "yyyy-MM-dd HH:mm".
        map.put("c_stime", DateUtil.getAPIDateStr24Hours(startCalendar.getTime(),
                allday == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
        map.put("c_etime", DateUtil.getAPIDateStr24Hours(endCalendar.getTime(),
                allday == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
        map.put("c_allday", String.valueOf(allday));
        if (!TextUtils.isEmpty(address)) {
            map.put("c_address", address);
        }
        if (!TextUtils.isEmpty(desc)) {
            map.put("c_des", desc);
        }
        // This overwrites the private2 field as a side effect. Category "0" gives 0 and any other
        // non-empty id gives 1. The value set by the caller is kept only when catId is empty.
        if (!TextUtils.isEmpty(catId)) {
            map.put("c_categoryID", catId);
            if (catId.equals("0")) {
                private2 = 0;
            } else {
                private2 = 1;
            }
        }
        // c_private is always sent, even when catId is empty and the field keeps the caller's
        // value.
        map.put("c_private", "" + private2);
        map.put("c_remindType", String.valueOf(remindType));
        if (remindType != 0) {
            map.put("c_remindTime", String.valueOf(remindTime));
        }
        // private2 has just been recomputed, so g_ids goes out only for catId "0", or for an empty
        // catId when the caller set private2 to 0.
        if (private2 == 0 && !TextUtils.isEmpty(groupIds)) {
            map.put("g_ids", groupIds);
        }
        if (!TextUtils.isEmpty(userIds)) {
            map.put("c_mids", userIds);
        }
        if (!TextUtils.isEmpty(emails)) {
            map.put("c_memails", emails);
        }

        // Any isRecur other than 0 or 1 leaves is_recur out.
        if (isRecur == 0 ||
                isRecur == 1) {
            map.put("is_recur", String.valueOf(isRecur));
        }

        if (!TextUtils.isEmpty(recurTime)) {
            map.put("recur_time", recurTime);
        }

        // is_allCalendar is always present, as "1" or "0".
        if (isAllCalendar) {
            map.put("is_allCalendar", "1");
        } else {
            map.put("is_allCalendar", "0");
        }

        // With isRecur 1 and a null recur, is_recur=1 is still sent, but none of the recurrence
        // fields below are.
        if (isRecur == 1 && recur != null) {
            map.put("frequency", String.valueOf(recur.getFrequency()));
            // An interval or recur_count of zero or less is left out rather than sent.
            if (recur.getInterval() > 0) {
                map.put("interval", String.valueOf(recur.getInterval())); // 时间间隔
            }
            // week_day is sent only for frequency 2, and only when it is non-empty.
            if (recur.getFrequency() == 2 && !TextUtils.isEmpty(recur.getWeek_day())) {
                map.put("week_day", recur.getWeek_day());
            }
            if (recur.getRecur_count() > 0) {
                map.put("recur_count", String.valueOf(recur.getRecur_count())); // 重复次数
            }
            if (!TextUtils.isEmpty(recur.getUntil_date())) {
                map.put("until_date", recur.getUntil_date());
            }
        }

        // is_reconfirm is always present, as "1" or "0".
        if (reconfirm) {
            map.put("is_reconfirm", "1");
        } else {
            map.put("is_reconfirm", "0");
        }

        return map;
    }

    @Override
    public String getDataType() {
        String type = "";

        // Create asks for "calendar" data and Edit for "count".
        switch (this.requestType) {
            case Create:
                type = "calendar";
                break;
            case Edit:
                type = "count";
                break;
        }

        return type;
    }
}
