/*
 * Holds a member control's id, name and value as three strings and sends them through a Parcel,
 * read back in the order they are written.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member control of a record with its value (JSON list of the members).
 */
public class WorkSheetMemberControl implements Parcelable {

    public String controlId;
    public String controlName;
    public String value;

    public WorkSheetMemberControl() {
    }

    /**
     * Order must be controlId, controlName, value, as in writeToParcel; since all three are
     * strings, a mismatch would not fail but would silently swap values.
     */
    protected WorkSheetMemberControl(Parcel in) {
        this.controlId = in.readString();
        this.controlName = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.controlName);
        dest.writeString(this.value);
    }

    public static final Creator<WorkSheetMemberControl> CREATOR = new Creator<WorkSheetMemberControl>() {
        @Override
        public WorkSheetMemberControl createFromParcel(Parcel source) {
            return new WorkSheetMemberControl(source);
        }

        @Override
        public WorkSheetMemberControl[] newArray(int size) {
            return new WorkSheetMemberControl[size];
        }
    };
}
