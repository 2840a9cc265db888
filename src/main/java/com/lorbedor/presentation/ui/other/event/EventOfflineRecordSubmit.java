/*
 * Holds a temporary id and a record id as two strings and makes them Parcelable, so the pair can
 * be written to a Parcel and rebuilt from one.
 */
package com.lorbedor.presentation.ui.other.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventOfflineRecordSubmit implements Parcelable {
    private String tempId;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    private String recordId;

    public EventOfflineRecordSubmit(String tempId, String recordId) {
        this.tempId = tempId;
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tempId goes first; the constructor and readFromParcel read in that same order, and any
        // mismatch swaps the two ids.
        dest.writeString(tempId);
        dest.writeString(recordId);
    }

    /**
     * Refills an existing instance from a parcel written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.tempId =source.readString();
        this.recordId =source.readString();
    }


    protected EventOfflineRecordSubmit(Parcel in) {
        this.tempId =in.readString();
        this.recordId =in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<EventOfflineRecordSubmit> CREATOR = new Parcelable.Creator<EventOfflineRecordSubmit>() {
        @Override
        public EventOfflineRecordSubmit createFromParcel(Parcel source) {
            return new EventOfflineRecordSubmit(source);
        }

        @Override
        public EventOfflineRecordSubmit[] newArray(int size) {
            return new EventOfflineRecordSubmit[size];
        }
    };
    @Override
    public int describeContents() {
        // 0 since no file descriptors are written.
        return 0;
    }
}
