/*
 * Holds the dynamicsrc string of a control event filter's advanced setting, which the class
 * comment describes as the JSON of its query config, and carries it as a Parcelable. The field is
 * private and has only a getter, so it is set only by Gson reflection or by the parcel
 * constructor. The text is kept as a raw string and is not parsed here.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Advanced setting of a control event filter; dynamicsrc is the JSON of its query config.
 */
public class ControlEventFilterSetting implements Parcelable {

    /**
     * Gson writes this private field by reflection, so it needs no setter.
     */
    private String dynamicsrc;

    public String getDynamicsrc() {
        return dynamicsrc;
    }

    public ControlEventFilterSetting() {
    }

    /**
     * A single string is read, matching the single write.
     */
    protected ControlEventFilterSetting(Parcel in) {
        this.dynamicsrc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dynamicsrc);
    }

    public static final Creator<ControlEventFilterSetting> CREATOR = new Creator<ControlEventFilterSetting>() {
        @Override
        public ControlEventFilterSetting createFromParcel(Parcel source) {
            return new ControlEventFilterSetting(source);
        }

        @Override
        public ControlEventFilterSetting[] newArray(int size) {
            return new ControlEventFilterSetting[size];
        }
    };
}
