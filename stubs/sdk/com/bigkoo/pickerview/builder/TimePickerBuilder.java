// Stand-in for Android-PickerView's TimePickerBuilder (4.x API with the project's week/interval/period
// options; not served by any registry): collects the options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.List;

public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** Which fields are picked: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String cancelText;
    public View.OnClickListener cancelListener;
    /** Days of the week that cannot be picked, as Calendar.SUNDAY..SATURDAY. */
    public List<Integer> disabledWeekDays;
    /** Minutes are picked in steps of this size; 0 or less for every minute. */
    public int timeInterval;
    /** The allowed time of day, start and end hour and minute; null when any time is allowed. */
    public int[] timePeriod;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TimePickerBuilder setWeekDisableDay(List<Integer> disabledWeekDays) {
        this.disabledWeekDays = disabledWeekDays;
        return this;
    }

    public TimePickerBuilder setTimeInterval(int minutes) {
        this.timeInterval = minutes;
        return this;
    }

    public TimePickerBuilder setTimePeriod(int startHour, int startMinute, int endHour, int endMinute) {
        this.timePeriod = new int[]{startHour, startMinute, endHour, endMinute};
        return this;
    }

    /** The picker always shows as a dialog, so the container is not used. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    /** The platform pickers label the days themselves, so the labels are not used. */
    public TimePickerBuilder setShowWeek(boolean showWeek, String[] weekLabels) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
