/*
 * Pairs an OfflineRecord with a create flag so the pair can pass through an Android Parcel.
 * writeToParcel puts the record first and then the flag as one byte. Both the Parcel constructor
 * and readFromParcel read them back in that same order, using OfflineRecord's class loader to find
 * the record's type.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.OfflineRecord;

public class EventCreateOfflineRecord implements Parcelable {
    public OfflineRecord mRecord;
    public boolean mIsCreate;

    public EventCreateOfflineRecord(OfflineRecord record, boolean isCreate) {
        this.mRecord = record;
        this.mIsCreate = isCreate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The record is nested through its own writeToParcel, with the same flags passed along.
        dest.writeParcelable(this.mRecord, flags);
        // True becomes 1 and false becomes 0. On read, any nonzero byte counts as true.
        dest.writeByte(this.mIsCreate ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites mRecord and mIsCreate in place from the parcel's current position. It must read exactly what
     * writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.mRecord = source.readParcelable(OfflineRecord.class.getClassLoader());
        this.mIsCreate = source.readByte() != 0;
    }

    /**
     * Used by CREATOR, and reads in the same order as readFromParcel.
     */
    protected EventCreateOfflineRecord(Parcel in) {
        this.mRecord = in.readParcelable(OfflineRecord.class.getClassLoader());
        this.mIsCreate = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventCreateOfflineRecord> CREATOR = new Creator<EventCreateOfflineRecord>() {
        @Override
        public EventCreateOfflineRecord createFromParcel(Parcel source) {
            return new EventCreateOfflineRecord(source);
        }

        @Override
        public EventCreateOfflineRecord[] newArray(int size) {
            return new EventCreateOfflineRecord[size];
        }
    };
}
