package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A navigation group setting of a view (control to group by and the view it belongs to), its sort
 * order (isAsc) and the filter type used when filtering rows by a group.
 */
public class WorkSheetViewNavGroup implements Parcelable {

    public String controlId;
    public String viewId;
    public boolean isAsc;
    public int filterType;

    public WorkSheetViewNavGroup() {
    }

    protected WorkSheetViewNavGroup(Parcel in) {
        this.controlId = in.readString();
        this.viewId = in.readString();
        this.isAsc = in.readByte() != 0;
        this.filterType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.viewId);
        dest.writeByte(this.isAsc ? (byte) 1 : (byte) 0);
        dest.writeInt(this.filterType);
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
