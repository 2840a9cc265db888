/*
 * Holds one control's permission flags inside a worksheet record: whether it can be read, edited
 * or added. It is parcelled as the control id followed by three flag bytes. The flags are
 * negative, so false, the default, means the action is allowed.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Permission of one control of a worksheet row (from the row detail's controlPermissions).
 */
public class WorkSheetControlPermission implements Parcelable {

    public String controlId;
    /**
     * true blocks reading; a missing JSON key leaves it false, which means readable.
     */
    public boolean notRead;
    public boolean notEdit;
    public boolean notAdd;

    public WorkSheetControlPermission() {
    }

    /**
     * Each flag is rebuilt from one byte, with nonzero meaning true, in the order notRead,
     * notEdit, notAdd.
     */
    protected WorkSheetControlPermission(Parcel in) {
        this.controlId = in.readString();
        this.notRead = in.readByte() != 0;
        this.notEdit = in.readByte() != 0;
        this.notAdd = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        // Flags are written as 1 or 0 in the same order the constructor reads them.
        dest.writeByte(this.notRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notAdd ? (byte) 1 : (byte) 0);
    }

    public static final Creator<WorkSheetControlPermission> CREATOR = new Creator<WorkSheetControlPermission>() {
        @Override
        public WorkSheetControlPermission createFromParcel(Parcel source) {
            return new WorkSheetControlPermission(source);
        }

        @Override
        public WorkSheetControlPermission[] newArray(int size) {
            return new WorkSheetControlPermission[size];
        }
    };
}
