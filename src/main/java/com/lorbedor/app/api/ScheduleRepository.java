package com.lorbedor.app.api;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.ScheduleCreateHandle;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.utils.ApiDataUtil;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The schedule screens' data: the categories' colours (a colour id 0…6, or 4 / 99 for the work
 * category's blue), the editor's shortcut handles, the week days' names (1 Monday … 7 Sunday), the
 * user's categories (/calendar/getUserAllCalCategories) and a month's schedules
 * (/calendar/getCalendars, from the month's first to its last day).
 */
public class ScheduleRepository {

    private ScheduleRepository() {
    }

    /**
     * The colour ids in their order as colour choices: red, purple, brown, orange, blue, green,
     * yellow.
     */
    private static final int[] COLOR_IDS = {0, 1, 2, 3, 4, 5, 6};

    /**
     * The circle drawable of a category colour; an unknown colour id gives white.
     */
    public static int getCategoryColorResId(int color) {
        switch (color) {
            case 4:
            case 99:
                return R.drawable.selector_circle_blue_schedule;
            case 3:
                return R.drawable.selector_circle_orange_schedule;
            case 0:
                return R.drawable.selector_circle_red_schedule;
            case 6:
                return R.drawable.selector_circle_yellow_schedule;
            case 1:
                return R.drawable.selector_circle_purple_schedule;
            case 5:
                return R.drawable.selector_circle_green_schedule;
            case 2:
                return R.drawable.selector_circle_brownness_schedule;
            default:
                return R.drawable.selector_circle_white;
        }
    }

    /**
     * The icon of a category in a list: its colour's circle.
     */
    public static int getCategoryIconRes(int color) {
        return getCategoryColorResId(color);
    }

    /**
     * The drawable for a category colour, or, when given a drawable itself (no colour id), that
     * drawable.
     */
    public static int getCategoryDrawable(int colorOrDrawable) {
        if (getColorIndex(colorOrDrawable) >= 0) {
            return getCategoryColorResId(colorOrDrawable);
        }
        return colorOrDrawable;
    }

    /**
     * The position of a colour among the colour choices (99 counts as blue); -1 for none.
     */
    public static int getColorIndex(int color) {
        int id = color == 99 ? 4 : color;
        for (int i = 0; i < COLOR_IDS.length; i++) {
            if (COLOR_IDS[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A week day's name: 1 Monday … 7 Sunday.
     */
    public static String getWeekDayName(int weekDay) {
        return DateUtil.getWeekStr(App.getContext(), weekDay % 7 + 1);
    }

    public static ScheduleCreateHandle createRepeatHandle() {
        return new ScheduleCreateHandle(ScheduleCreateHandle.TYPE_REPEAT, R.drawable.ic_update_gray,
                R.string.gen2_schedule_handle_repeat);
    }

    public static ScheduleCreateHandle createDescHandle() {
        return new ScheduleCreateHandle(ScheduleCreateHandle.TYPE_DESC, R.drawable.ic_edit_gray,
                R.string.gen2_schedule_handle_desc);
    }

    public static ScheduleCreateHandle createShareHandle() {
        return new ScheduleCreateHandle(ScheduleCreateHandle.TYPE_SHARE, R.drawable.share_grey,
                R.string.gen2_schedule_handle_share);
    }

    /**
     * The user's schedule categories.
     */
    public static void getCategories(final RequestCallback<List<ScheduleCategory>> callback) {
        ApiDataUtil.get(ApiUrls.getUrl("/calendar/getUserAllCalCategories"), new HashMap<String, String>(),
                "categories", new RequestCallback<List<ScheduleCategory>>() {
                    @Override
                    public void onSuccess(String tag, List<ScheduleCategory> data) {
                        callback.onSuccess(tag, data != null ? data : new ArrayList<ScheduleCategory>());
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * The schedules of the month (key "yyyy-MM"), with the screen's filter params.
     */
    public static void getMonthSchedules(Map<String, String> params, String key,
                                         final RequestCallback<List<ScheduleDetail>> callback) {
        Map<String, String> sent = new HashMap<>();
        if (params != null) {
            sent.putAll(params);
        }
        Date first = DateUtil.getDate(key, "yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        if (first != null) {
            calendar.setTime(first);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        sent.put("startDate", DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd"));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        sent.put("endDate", DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd"));
        ApiDataUtil.get(ApiUrls.getUrl("/calendar/getCalendars"), sent, "calendars",
                new RequestCallback<List<ScheduleDetail>>() {
                    @Override
                    public void onSuccess(String tag, List<ScheduleDetail> data) {
                        callback.onSuccess(tag, data != null ? data : new ArrayList<ScheduleDetail>());
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }
}
