/*
 * A Parcelable holding a field a custom button asks the user to fill in: the control id, its type
 * code and where its default value comes from, carried between screens.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A field a custom button asks to fill in, with its default source.
 */
public class WorkSheetRowBtnWriteControl implements Parcelable {

    public String controlId;
    public int type;
    public String defSource;

    public WorkSheetRowBtnWriteControl() {
    }

    /**
     * The order string, int, string must match writeToParcel exactly; a mismatch reads the int
     * from string data and shifts every later field.
     */
    protected WorkSheetRowBtnWriteControl(Parcel in) {
        this.controlId = in.readString();
        this.type = in.readInt();
        this.defSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.type);
        dest.writeString(this.defSource);
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<WorkSheetRowBtnWriteControl> CREATOR = new Creator<WorkSheetRowBtnWriteControl>() {
        @Override
        public WorkSheetRowBtnWriteControl createFromParcel(Parcel source) {
            return new WorkSheetRowBtnWriteControl(source);
        }

        @Override
        public WorkSheetRowBtnWriteControl[] newArray(int size) {
            return new WorkSheetRowBtnWriteControl[size];
        }
    };
}
