/*
 * Wraps one MdBlueToothDevice so it can be handed around and written to or read from an Android
 * Parcel as a single nested Parcelable.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.MdBlueToothDevice;

public class EventDeviceConnected implements Parcelable {
    public MdBlueToothDevice mMdBlueToothDevice;

    public EventDeviceConnected(MdBlueToothDevice device) {
        mMdBlueToothDevice = device;
    }

    /**
     * Leaves mMdBlueToothDevice null, so any reader of this event must allow for a missing device.
     */
    public EventDeviceConnected() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mMdBlueToothDevice, flags);
    }

    protected EventDeviceConnected(Parcel in) {
        // MdBlueToothDevice's class loader is passed so the nested type can be found when the
        // parcel is read.
        this.mMdBlueToothDevice = in.readParcelable(MdBlueToothDevice.class.getClassLoader());
    }

    public static final Creator<EventDeviceConnected> CREATOR = new Creator<EventDeviceConnected>() {
        @Override
        public EventDeviceConnected createFromParcel(Parcel source) {
            return new EventDeviceConnected(source);
        }

        @Override
        public EventDeviceConnected[] newArray(int size) {
            return new EventDeviceConnected[size];
        }
    };
}
