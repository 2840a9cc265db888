// Stand-in for SublimePicker's SublimeOptions (not served by any registry): which pickers to show and
// the date and time they start on; passed to a picker fragment as a Parcelable argument.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class SublimeOptions implements Parcelable {

    /** The picker shown first. */
    public enum Picker {
        DATE_PICKER,
        TIME_PICKER
    }

    /** Display option bits: the date picker, the time picker. */
    public static final int ACTIVATE_DATE_PICKER = 1;
    public static final int ACTIVATE_TIME_PICKER = 2;

    private Picker pickerToShow = Picker.DATE_PICKER;
    private int displayOptions = ACTIVATE_DATE_PICKER;
    private long dateMillis = System.currentTimeMillis();
    private int hourOfDay = -1;
    private int minute = -1;
    private boolean is24HourView;

    public SublimeOptions() {
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        pickerToShow = picker;
        return this;
    }

    public SublimeOptions setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setDateParams(Calendar date) {
        dateMillis = date.getTimeInMillis();
        return this;
    }

    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.is24HourView = is24HourView;
        return this;
    }

    public Picker getPickerToShow() {
        return pickerToShow;
    }

    public boolean isDatePickerActive() {
        return (displayOptions & ACTIVATE_DATE_PICKER) != 0;
    }

    public boolean isTimePickerActive() {
        return (displayOptions & ACTIVATE_TIME_PICKER) != 0;
    }

    /** The start date; a new Calendar each call. */
    public Calendar getDateParams() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateMillis);
        return date;
    }

    /** Hour of day, minute, and 1 for a 24-hour clock; -1 hour and minute when none was set. */
    public int[] getTimeParams() {
        return new int[]{hourOfDay, minute, is24HourView ? 1 : 0};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pickerToShow.ordinal());
        dest.writeInt(displayOptions);
        dest.writeLong(dateMillis);
        dest.writeInt(hourOfDay);
        dest.writeInt(minute);
        dest.writeInt(is24HourView ? 1 : 0);
    }

    protected SublimeOptions(Parcel in) {
        pickerToShow = Picker.values()[in.readInt()];
        displayOptions = in.readInt();
        dateMillis = in.readLong();
        hourOfDay = in.readInt();
        minute = in.readInt();
        is24HourView = in.readInt() == 1;
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
