/*
 * Holds a temporary id and a worksheet id as two strings and makes them Parcelable, so the pair
 * can be written to a Parcel and rebuilt from one.
 */
package com.lorbedor.presentation.ui.other.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventDeleteOfflineRecord implements Parcelable {
    private String tempId;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
    private String workSheetId;

    public EventDeleteOfflineRecord(String tempId, String workSheetId) {
        this.tempId = tempId;
        this.workSheetId = workSheetId;
    }

    public String getWorkSheetId() {
        return workSheetId;
    }

    public void setWorkSheetId(String workSheetId) {
        this.workSheetId = workSheetId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // workSheetId goes first; the constructor and readFromParcel read in that same order, and
        // any mismatch swaps the two ids.
        dest.writeString(workSheetId);
        dest.writeString(tempId);
    }

    /**
     * Refills an existing instance from a parcel written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.workSheetId =source.readString();
        this.tempId =source.readString();
    }


    protected EventDeleteOfflineRecord(Parcel in) {
        workSheetId =in.readString();
        this.tempId =in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<EventDeleteOfflineRecord> CREATOR = new Parcelable.Creator<EventDeleteOfflineRecord>() {
        @Override
        public EventDeleteOfflineRecord createFromParcel(Parcel source) {
            return new EventDeleteOfflineRecord(source);
        }

        @Override
        public EventDeleteOfflineRecord[] newArray(int size) {
            return new EventDeleteOfflineRecord[size];
        }
    };
    @Override
    public int describeContents() {
        // 0 since no file descriptors are written.
        return 0;
    }
}
