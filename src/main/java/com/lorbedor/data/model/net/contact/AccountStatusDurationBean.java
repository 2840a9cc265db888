/*
 * Holds one duration choice for a list: a numeric option code, a display name and a selection
 * flag, all three of which can be sent through an Android Parcel.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountStatusDurationBean implements Parcelable {

    /**
     * Not set by the public constructor, so a new choice starts unselected.
     */
    private boolean isSelected;
    private int duration_option;
    private String name;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public AccountStatusDurationBean(int duration_option, String name) {
        this.duration_option = duration_option;
        this.name = name;
    }

    public int getDuration_option() {
        return duration_option;
    }

    public void setDuration_option(int duration_option) {
        this.duration_option = duration_option;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as byte, int, string; the Parcel constructor must read in this same order or the
        // fields shift.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration_option);
        dest.writeString(this.name);
    }

    protected AccountStatusDurationBean(Parcel in) {
        // Any non-zero byte reads back as true.
        this.isSelected = in.readByte() != 0;
        this.duration_option = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<AccountStatusDurationBean> CREATOR = new Creator<AccountStatusDurationBean>() {
        @Override
        public AccountStatusDurationBean createFromParcel(Parcel source) {
            // Rebuilds a choice through the protected Parcel constructor, so the selection state
            // survives the trip.
            return new AccountStatusDurationBean(source);
        }

        @Override
        public AccountStatusDurationBean[] newArray(int size) {
            return new AccountStatusDurationBean[size];
        }
    };
}
