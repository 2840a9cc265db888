/*
 * Builds and shows a wheel-style date/time picker for worksheet date controls, turning a control's
 * advanced settings into picker limits and handing the chosen value back through a listener. The
 * public datePicker overloads and datePickerPeriod all forward to one full datePicker method. That
 * method reads the control's allowed weekdays, min/max sources, minute interval and allowed time
 * window. It uses handleAllowWeek to turn allowed weekdays into disabled ones and handleDate to
 * resolve each bound. The shared boolean-array constants pick which wheels show, and
 * getSDFbyTimeFormatter and getDateForMatter map between them and date patterns.
 */
package com.lorbedor.presentation.util.system;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetDateTimeFormatUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePicker2Util {

    /**
     * Each array holds six wheel flags, in the order year, month, day, hour, minute, second, as
     * the patterns in getSDFbyTimeFormatter show. Callers must pass these exact instances, because
     * they are matched by reference.
     */
    public static final boolean[] YMDhm = new boolean[]{true, true, true, true, true, false};
    public static final boolean[] YMDh = new boolean[]{true, true, true, true, false, false};
    public static final boolean[] YMDhms = new boolean[]{true, true, true, true, true, true};
    public static final boolean[] YMD = new boolean[]{true, true, true, false, false, false};
    public static final boolean[] YM = new boolean[]{true, true, false, false, false, false};
    public static final boolean[] Y = new boolean[]{true, false, false, false, false, false};
    public static final boolean[] HM = new boolean[]{false, false, false, true, true, false};
    public static final boolean[] HMS = new boolean[]{false, false, false, true, true, true};

    /**
     * Weekday labels indexed from Sunday at 0, the same numbering handleAllowWeek uses for
     * disabled days. The strings are looked up once, when the class is first loaded.
     */
    public static final String[] mWeekLabel = new String[]{ResUtil.getStringRes(R.string.sun), ResUtil.getStringRes(R.string.one), ResUtil.getStringRes(R.string.two),
            ResUtil.getStringRes(R.string.three), ResUtil.getStringRes(R.string.four),
            ResUtil.getStringRes(R.string.five), ResUtil.getStringRes(R.string.six)};

    /**
     * Matches with == rather than by content, so a new array with the same flags as YMD still
     * falls through to the full "yyyy-MM-dd HH:mm:ss" default. The same default covers any array
     * that is not one of these constants.
     */
    public static String getSDFbyTimeFormatter(boolean[] type) {
        String sdf = "yyyy-MM-dd HH:mm:ss";
        if (type == Y) {
            sdf = "yyyy";
        } else if (type == YM) {
            sdf = "yyyy-MM";
        } else if (type == YMD) {
            sdf = "yyyy-MM-dd";
        } else if (type == YMDh) {
            sdf = "yyyy-MM-dd HH";
        } else if (type == YMDhm) {
            sdf = "yyyy-MM-dd HH:mm";
        } else if (type == YMDhms) {
            sdf = "yyyy-MM-dd HH:mm:ss";
        } else if (type == HM) {
            sdf = "HH:mm";
        } else if (type == HMS) {
            sdf = "HH:mm:ss";
        }
        return sdf;
    }

    /**
     * The short overloads set no caller bounds, no related-control list and no custom week labels,
     * and always show the week labels. Without allControls, min/max sources that point at other
     * controls cannot be found.
     */
    public static void datePicker(Context context, Calendar calendar, boolean[] type, boolean enableClear, WorksheetTemplateControl data, final DateSetListener listener) {
        DatePicker2Util.datePicker(context, calendar, type, null, null, enableClear, data, null, null, true, null, listener);
    }

    public static void datePicker(Context context, Calendar calendar, boolean[] type, boolean enableClear, WorksheetTemplateControl data, ViewGroup viewGroup, final DateSetListener listener) {
        DatePicker2Util.datePicker(context, calendar, type, null, null, enableClear, data, null, viewGroup, true, null, listener);
    }

    /**
     * Unlike the other overloads, this one takes the caller's bounds before type.
     */
    public static void datePicker(Context context, Calendar calendar, Calendar startDate, Calendar emdDate, boolean[] type, boolean enableClear, WorksheetTemplateControl data, ViewGroup viewGroup, final DateSetListener listener) {
        DatePicker2Util.datePicker(context, calendar, type, startDate, emdDate, enableClear, data, null, viewGroup, true, null, listener);
    }

    public static void datePicker(Context context, Calendar calendar, boolean[] type, boolean enableClear, WorksheetTemplateControl data, final ArrayList<WorksheetTemplateControl> allControls, final DateSetListener listener) {
        DatePicker2Util.datePicker(context, calendar, type, null, null, enableClear, data, allControls, null, true, null, listener);
    }

    /**
     * Full form. startDate and endDate are the caller's own limits. The control's advanced
     * settings can narrow them, or replace them entirely when data is non-null. When data is null,
     * the caller's limits are used unchanged.
     */
    public static void datePicker(Context context, Calendar calendar, boolean[] type, final Calendar startDate, final Calendar endDate,
                                  boolean enableClear, WorksheetTemplateControl data, final ArrayList<WorksheetTemplateControl> allControls, ViewGroup viewGroup, boolean showWeek, String[] weeks, final DateSetListener listener) {
        Calendar minCal = startDate;
        Calendar maxCal = endDate;
        final Calendar selectedDate = calendar;

        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second = cal.get(Calendar.SECOND);
                listener.onDateSet(year, month, day, hour, minute, second);
            }
        })
                .setType(type)
                .setDate(selectedDate)
                .setCancelText(context.getString(R.string.clear))
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (enableClear) {
                            Log.d("asdasd", "清除了");
                            listener.onClear();
                        }
                    }
                });

        List<Integer> disableWeek = null;

        if (null != data) {
            if (data.mWorkSheetRowAdvanceSetting != null
                    && !TextUtils.isEmpty(data.mWorkSheetRowAdvanceSetting.allowweek)) {
                disableWeek = handleAllowWeek(data.mWorkSheetRowAdvanceSetting.allowweek);
            }
            // Both an empty list (every day allowed) and all seven days (no day allowed) skip the
            // weekday filter. Only a partial set disables days.
            if (disableWeek != null && disableWeek.size() != 0 && disableWeek.size() != 7) {
                builder.setWeekDisableDay(disableWeek);
            }
            if (data.mWorkSheetRowAdvanceSetting != null) {
                if (!TextUtils.isEmpty(data.mWorkSheetRowAdvanceSetting.min)
                        || !TextUtils.isEmpty(data.mWorkSheetRowAdvanceSetting.max)) {
                    // Each bound resolves separately; isMin decides whether the current-time
                    // source widens to the start or to the end of the smallest shown unit.
                    Date minDate = handleDate(data.mWorkSheetRowAdvanceSetting.min, allControls, true, type);
                    Date maxDate = handleDate(data.mWorkSheetRowAdvanceSetting.max, allControls, false, type);
                    if (minDate != null) {
                        Calendar startCal = Calendar.getInstance();
                        // Keeps the later of the caller's startDate and the resolved minimum, so
                        // the tighter limit wins. If minDate is null while min or max is set,
                        // minCal becomes null and the caller's startDate is dropped as well.
                        if (startDate != null && minDate.after(startDate.getTime())) {
                            startCal.setTime(minDate);
                        } else {
                            startCal.setTime(startDate != null ? startDate.getTime() : minDate);
                        }
                        minCal = startCal;
                    } else {
                        minCal = null;
                    }
                    if (maxDate != null) {
                        Calendar endCal = Calendar.getInstance();
                        // Mirror of the lower bound: keeps the earlier of endDate and the resolved
                        // maximum.
                        if (endDate != null && maxDate.before(endDate.getTime())) {
                            endCal.setTime(maxDate);
                        } else {
                            endCal.setTime(endDate != null ? endDate.getTime() : maxDate);
                        }
                        maxCal = endCal;
                    } else {
                        maxCal = null;
                    }
                }

                if (!TextUtils.isEmpty(data.mWorkSheetRowAdvanceSetting.timeinterval)) {
                    // Integer.parseInt throws NumberFormatException if the setting is not a plain
                    // integer.
                    int timeI = Integer.parseInt(data.mWorkSheetRowAdvanceSetting.timeinterval);
                    builder.setTimeInterval(timeI);
                }

                if (!TextUtils.isEmpty(data.mWorkSheetRowAdvanceSetting.allowtime)) {
                    // Expects "HH:mm-HH:mm". For example, "08:30-17:00" gives startH 8, startM 30,
                    // endH 17, endM 0. A value without "-" or ":" throws
                    // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                    // NumberFormatException.
                    String[] dateRange = data.mWorkSheetRowAdvanceSetting.allowtime.split("-");
                    String startTime = dateRange[0];
                    String endTime = dateRange[1];

                    String[] startHour = startTime.trim().split(":");
                    String[] endHour = endTime.trim().split(":");

                    int startH = Integer.parseInt(startHour[0]);
                    int startM = Integer.parseInt(startHour[1]);
                    int endH = Integer.parseInt(endHour[0]);
                    int endM = Integer.parseInt(endHour[1]);

                    builder.setTimePeriod(startH, startM, endH, endM);
                }
            } else {
                // Without advance settings no range is applied
                minCal = null;
                maxCal = null;
            }
        }

        if (viewGroup != null) {
            builder.setDecorView(viewGroup);
        }
        // Custom weeks replace the resource labels; when weeks is null the Sunday-first mWeekLabel
        // is used.
        builder.setShowWeek(showWeek, weeks == null ? mWeekLabel : weeks);
        // minCal and maxCal may each be null here, meaning that side has no limit set by this
        // code.
        builder.setRangDate(minCal, maxCal);
        builder.build().show();
    }

    /**
     * Same as the bounded overload, but with clearing always enabled.
     */
    public static void datePickerPeriod(Context context, boolean[] type, Calendar calendar, Calendar startDate, Calendar endDate, WorksheetTemplateControl data, ViewGroup viewGroup, DateSetListener listener) {
        DatePicker2Util.datePicker(context, calendar, type, startDate, endDate, true, data, null, viewGroup, true, null, listener);
    }

    /**
     * Starts with all seven weekday indexes disabled, then removes each digit found in allowWeek.
     * What remains is the set of days the picker must block.
     */
    private static List<Integer> handleAllowWeek(String allowWeek) {
        List<Integer> disableWeek = new ArrayList<>();
        disableWeek.add(0);
        disableWeek.add(1);
        disableWeek.add(2);
        disableWeek.add(3);
        disableWeek.add(4);
        disableWeek.add(5);
        disableWeek.add(6);

        for (int i = 0; i < allowWeek.length(); i++) {
            // day is an Integer, so remove(day) calls remove(Object) and deletes by value, not by
            // position. 7 is treated as Sunday and maps to index 0. For example, "135" leaves [0,
            // 2, 4, 6], and "7" removes only 0. Repeated digits and characters outside 0-6 remove
            // nothing.
            Integer day = Character.getNumericValue(allowWeek.charAt(i));
            if (day == 7)
                disableWeek.remove(new Integer(0));
            else
                disableWeek.remove(day);
        }

        return disableWeek;
    }

    /**
     * Turns a min or max setting into a Date, or null. The setting is a JSON array of DefSource,
     * and only its first element is used. Its sources are checked in order: a field of a related
     * record (rcid), another control in the same form (cid), or a static value.
     */
    private static Date handleDate(String time, ArrayList<WorksheetTemplateControl> allControls, boolean isMin, boolean[] type) {
        Date date = null;
        if (!TextUtils.isEmpty(time) && !"[]".equals(time)) {
            List<DefSource> listDef = new Gson().fromJson(time, new TypeToken<List<DefSource>>() {
            }.getType());
            DefSource source = listDef.get(0);
            Calendar calendar = null;
            if (!TextUtils.isEmpty(source.rcid)) {
                // Finds the relation control, then reads its first reverse-relevance entry's
                // sourcevalue as a JSON object. If that parse fails, jsonObject stays null and the
                // child lookup goes on with it.
                WorksheetTemplateControl relationCtrl = WorkSheetControlUtils.getControlById(allControls, source.rcid);

                if (relationCtrl != null && relationCtrl.reverseRelevanceList != null && relationCtrl.reverseRelevanceList.size() > 0) {
                    JsonObject jsonObject = null;
                    try {
                        JsonParser parser = new JsonParser();
                        jsonObject = parser.parse(relationCtrl.reverseRelevanceList.get(0).sourcevalue).getAsJsonObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    WorksheetTemplateControl chidlControl = WorkSheetControlUtils.getControlById(relationCtrl.relationControls, source.cid);
                    if (chidlControl != null) {
                        // Works on a clone, so writing the related record's value does not change
                        // the template's own child control before it is formatted.
                        WorksheetTemplateControl tempControl = chidlControl.clone();
                        String value = WorkSheetControlUtils.getJsonString(source.cid, jsonObject);
                        tempControl.value = value;
                        String valueStr = WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(tempControl);
                        if (!TextUtils.isEmpty(valueStr)) {
                            String format = "yyyy-MM-dd HH:mm:ss";
                            // Cuts anything longer than "yyyy-MM-dd HH:mm:ss" to its first 19
                            // characters, then picks the pattern by length: 19, 16, 10, 8 or 5.
                            // Any other length keeps the full pattern.
                            if (valueStr.length() > 19) {
                                valueStr = valueStr.substring(0, 19);
                            }
                            if (valueStr.length() == 19) {
                                format = "yyyy-MM-dd HH:mm:ss";
                            } else if (valueStr.length() == 16) {
                                format = "yyyy-MM-dd HH:mm";
                            } else if (valueStr.length() == 10) {
                                format = "yyyy-MM-dd";
                            } else if (valueStr.length() == 8) {
                                format = "HH:mm:ss";
                            } else if (valueStr.length() == 5) {
                                format = "HH:mm";
                            }
                            try {
                                date = DateUtil.getDate(valueStr, format);
                                calendar = Calendar.getInstance();
                                calendar.setTime(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } else if (!TextUtils.isEmpty(source.cid)) {
                // Same-form source: the referenced control must already hold a value. Its
                // formatted text is parsed with the same length rules as the related-record path.
                WorksheetTemplateControl dateControl = WorkSheetControlUtils.getControlById(allControls, source.cid);
                if (dateControl != null && !TextUtils.isEmpty(dateControl.value)) {
                    String valueStr = WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(dateControl);
                    if (!TextUtils.isEmpty(valueStr)) {
                        String format = "yyyy-MM-dd HH:mm:ss";
                        if (valueStr.length() > 19) {
                            valueStr = valueStr.substring(0, 19);
                        }
                        if (valueStr.length() == 19) {
                            format = "yyyy-MM-dd HH:mm:ss";
                        } else if (valueStr.length() == 16) {
                            format = "yyyy-MM-dd HH:mm";
                        } else if (valueStr.length() == 10) {
                            format = "yyyy-MM-dd";
                        } else if (valueStr.length() == 8) {
                            format = "HH:mm:ss";
                        } else if (valueStr.length() == 5) {
                            format = "HH:mm";
                        }
                        try {
                            date = DateUtil.getDate(valueStr, format);
                            calendar = Calendar.getInstance();
                            calendar.setTime(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(source.staticValue)) {
                // A static value of "2" means "now". Any other static value is taken as a literal
                // date or time string.
                if (source.staticValue.equals("2")) {
                    // Current time, widened to the start or end of the picker's smallest unit
                    calendar = Calendar.getInstance();
                    String sdf = DatePicker2Util.getSDFbyTimeFormatter(type);
                    // Only the day-level patterns clear or fill the hour, minute and second;
                    // minute-level patterns only the second; hour-level patterns minute and
                    // second. Year, time-only and full-second types fall to default, where only
                    // milliseconds change. For example, with YMDhm at 10:15:42, the minimum
                    // becomes 10:15:00.000 and the maximum 10:15:59.999.
                    switch (sdf) {
                        case "yyyy-MM-dd":
                        case "yyyy-MM":
                            if (isMin) {
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                            } else {
                                calendar.set(Calendar.SECOND, 59);
                                calendar.set(Calendar.MINUTE, 59);
                                calendar.set(Calendar.HOUR_OF_DAY, 23);
                            }
                            break;
                        case "yyyy-MM-dd HH:mm":
                            if (isMin) {
                                calendar.set(Calendar.SECOND, 0);
                            } else {
                                calendar.set(Calendar.SECOND, 59);
                            }
                            break;
                        case "yyyy-MM-dd HH":
                            if (isMin) {
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MINUTE, 0);
                            } else {
                                calendar.set(Calendar.SECOND, 59);
                                calendar.set(Calendar.MINUTE, 59);
                            }
                            break;
                        default:
                            break;
                    }
                    if (isMin) {
                        calendar.set(Calendar.MILLISECOND, 0);
                    } else {
                        calendar.set(Calendar.MILLISECOND, 999);
                    }
                    Calendar calen = Calendar.getInstance();
                    calen.setTime(calendar.getTime());
                    calendar = calen;
                } else {
                    // Pattern is chosen by string length as above, and parsing uses
                    // SimpleDateFormat's default locale. Time-only values ("HH:mm", "HH:mm:ss")
                    // parse onto the epoch day. A parse failure is logged and yields null.
                    String format = "yyyy-MM-dd HH:mm:ss";
                    if (source.staticValue.length() == 19) {
                        format = "yyyy-MM-dd HH:mm:ss";
                    } else if (source.staticValue.length() == 16) {
                        format = "yyyy-MM-dd HH:mm";
                    } else if (source.staticValue.length() == 10) {
                        format = "yyyy-MM-dd";
                    } else if (source.staticValue.length() == 8) {
                        format = "HH:mm:ss";
                    } else if (source.staticValue.length() == 5) {
                        format = "HH:mm";
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    try {
                        return sdf.parse(source.staticValue);
                    } catch (ParseException e) {
                        L.e(e.getMessage());
                        return null;
                    }
                }
            }
            // The calendar, set on success by the current-time path or the two control paths,
            // takes precedence over the bare date.
            if (null != calendar) {
                return calendar.getTime();
            }
            return date;
        }
        return null;
    }

    /**
     * Callback for the picker. month in onDateSet is zero-based, as Calendar.MONTH is. onClear
     * fires only when the picker was opened with enableClear.
     */
    public interface DateSetListener {
        void onDateSet(int year, int month, int day, int h, int m, int s);

        void onClear();
    }

    /**
     * Picks the wheel layout from the control's date mode, checking from year-only up to minute
     * precision, with full seconds as the fallback. When the control has a value, it also writes
     * the parsed value into the caller's calendar. The returned array is always one of the class
     * constants, so getSDFbyTimeFormatter recognizes it.
     */
    public static boolean[] getDateForMatter(WorksheetTemplateControl dateCtrl, Calendar calendar) {
        boolean[] type;
        if (dateCtrl.isDateTimeControlYearSelect()) {
            if (!TextUtils.isEmpty(dateCtrl.value)) {
                calendar.setTime(DateUtil.getDate(dateCtrl.value, "yyyy"));
            }
            type = DatePicker2Util.Y;
        } else if (dateCtrl.isDateTimeControlYearMonthSelect()) {
            if (!TextUtils.isEmpty(dateCtrl.value)) {
                calendar.setTime(DateUtil.getDate(dateCtrl.value, "yyyy-MM"));
            }
            type = DatePicker2Util.YM;
        } else if (dateCtrl.isDateTimeControlYearMonthDaySelect()) {
            if (!TextUtils.isEmpty(dateCtrl.value)) {
                calendar.setTime(DateUtil.getDate(dateCtrl.value, "yyyy-MM-dd"));
            }
            type = DatePicker2Util.YMD;
        } else if (dateCtrl.isDateTimeControlYearMonthDayHourSelect()) {
            if (!TextUtils.isEmpty(dateCtrl.value)) {
                calendar.setTime(DateUtil.getDate(dateCtrl.value, "yyyy-MM-dd HH"));
            }
            type = DatePicker2Util.YMDh;
        } else if (dateCtrl.isDateTimeControlYearMonthDayHourMinuteSelect()) {
            if (!TextUtils.isEmpty(dateCtrl.value)) {
                calendar.setTime(DateUtil.getDate(dateCtrl.value, "yyyy-MM-dd HH:mm"));
            }
            type = DatePicker2Util.YMDhm;
        } else {
            if (!TextUtils.isEmpty(dateCtrl.value)) {
                calendar.setTime(DateUtil.getDate(dateCtrl.value, "yyyy-MM-dd HH:mm:ss"));
            }
            type = DatePicker2Util.YMDhms;
        }
        return type;
    }

}
