/*
 * Signals the lock state of one row: the row id and whether it is locked. Both travel through an
 * Android Parcel, the id first and the flag second as one byte, and readFromParcel and the Parcel
 * constructor read them in that order.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventRowLockChanged implements Parcelable {
    public boolean isLock;
    public String rowId;

    /**
     * The parameter order is flag then id, which is the reverse of the parcel order.
     */
    public EventRowLockChanged(boolean lock, String id) {
        this.isLock = lock;
        this.rowId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowId);
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites both fields of an existing object in place.
     */
    public void readFromParcel(Parcel source) {
        this.rowId = source.readString();
        this.isLock = source.readByte() != 0;
    }

    protected EventRowLockChanged(Parcel in) {
        this.rowId = in.readString();
        this.isLock = in.readByte() != 0;
    }

    public static final Creator<EventRowLockChanged> CREATOR = new Creator<EventRowLockChanged>() {
        @Override
        public EventRowLockChanged createFromParcel(Parcel source) {
            return new EventRowLockChanged(source);
        }

        @Override
        public EventRowLockChanged[] newArray(int size) {
            return new EventRowLockChanged[size];
        }
    };
}
