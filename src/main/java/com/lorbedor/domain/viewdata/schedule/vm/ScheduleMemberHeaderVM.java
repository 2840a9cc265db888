/*
 * Lets a single text value stand in wherever an IScheduleUser is expected. The value serves as the
 * name, the avatar is always null, and only that value is written to and read back from a Parcel.
 */
package com.lorbedor.domain.viewdata.schedule.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.schedule.IScheduleUser;

public class ScheduleMemberHeaderVM implements IScheduleUser {
    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public String getName() {
        return value;
    }

    @Override
    public String getAvatar() {
        // Code that shows an avatar must cope with null from this type.
        return null;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ScheduleMemberHeaderVM() {
    }

    protected ScheduleMemberHeaderVM(Parcel in) {
        // Reads back the one string that writeToParcel wrote.
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ScheduleMemberHeaderVM> CREATOR = new Parcelable.Creator<ScheduleMemberHeaderVM>() {
        @Override
        public ScheduleMemberHeaderVM createFromParcel(Parcel source) {
            return new ScheduleMemberHeaderVM(source);
        }

        @Override
        public ScheduleMemberHeaderVM[] newArray(int size) {
            return new ScheduleMemberHeaderVM[size];
        }
    };
}
