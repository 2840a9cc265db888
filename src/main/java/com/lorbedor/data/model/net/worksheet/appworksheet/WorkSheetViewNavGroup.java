package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A navigation group setting of a view (control to group by and the view it belongs to).
 */
public class WorkSheetViewNavGroup implements Parcelable {

    public String controlId;
    public String viewId;
    public int isAsc;

    public WorkSheetViewNavGroup() {
    }

    protected WorkSheetViewNavGroup(Parcel in) {
        this.controlId = in.readString();
        this.viewId = in.readString();
        this.isAsc = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.viewId);
        dest.writeInt(this.isAsc);
    }

    public static final Creator<WorkSheetViewNavGroup> CREATOR = new Creator<WorkSheetViewNavGroup>() {
        @Override
        public WorkSheetViewNavGroup createFromParcel(Parcel source) {
            return new WorkSheetViewNavGroup(source);
        }

        @Override
        public WorkSheetViewNavGroup[] newArray(int size) {
            return new WorkSheetViewNavGroup[size];
        }
    };
}
