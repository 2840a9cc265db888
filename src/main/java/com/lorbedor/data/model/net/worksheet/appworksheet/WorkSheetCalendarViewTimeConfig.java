/*
 * Holds two strings naming a calendar view's begin and end date fields and sends them through a
 * Parcel.
 */
package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Start and end date fields of a calendar view.
 */
public class WorkSheetCalendarViewTimeConfig implements Parcelable {

    public String begin;
    public String end;

    public WorkSheetCalendarViewTimeConfig() {
    }

    /**
     * begin must be read before end, matching writeToParcel; both are plain strings, so a swap
     * would raise no error and would invert the range.
     */
    protected WorkSheetCalendarViewTimeConfig(Parcel in) {
        this.begin = in.readString();
        this.end = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.begin);
        dest.writeString(this.end);
    }

    public static final Creator<WorkSheetCalendarViewTimeConfig> CREATOR = new Creator<WorkSheetCalendarViewTimeConfig>() {
        @Override
        public WorkSheetCalendarViewTimeConfig createFromParcel(Parcel source) {
            return new WorkSheetCalendarViewTimeConfig(source);
        }

        @Override
        public WorkSheetCalendarViewTimeConfig[] newArray(int size) {
            return new WorkSheetCalendarViewTimeConfig[size];
        }
    };
}
