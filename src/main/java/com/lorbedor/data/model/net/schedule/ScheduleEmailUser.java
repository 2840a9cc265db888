/*
 * Holds one guest invited by e-mail. The address is written as one string and read back as one
 * string.
 */
package com.lorbedor.data.model.net.schedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest invited to an event by e-mail.
 */
public class ScheduleEmailUser implements Parcelable {

    public String email;

    public ScheduleEmailUser() {
    }

    protected ScheduleEmailUser(Parcel in) {
        this.email = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
    }

    /**
     * ScheduleDetail uses this through createTypedArrayList to rebuild its thirdPartyUsers list.
     */
    public static final Creator<ScheduleEmailUser> CREATOR = new Creator<ScheduleEmailUser>() {
        @Override
        public ScheduleEmailUser createFromParcel(Parcel source) {
            return new ScheduleEmailUser(source);
        }

        @Override
        public ScheduleEmailUser[] newArray(int size) {
            return new ScheduleEmailUser[size];
        }
    };
}
