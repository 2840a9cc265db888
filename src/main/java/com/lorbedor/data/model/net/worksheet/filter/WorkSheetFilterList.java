/*
 * Holds a saved filter's id, name, type code, selection flag and items and moves it through a
 * Parcel, its items rebuilt through WorkSheetFilterItem.CREATOR.
 */
package com.lorbedor.data.model.net.worksheet.filter;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A saved filter of a worksheet view with its filter items.
 */
public class WorkSheetFilterList implements Parcelable {

    public String filterId;
    public String name;
    public int type;
    public boolean isSelected;
    public ArrayList<WorkSheetFilterItem> items;

    public WorkSheetFilterList() {
    }

    /**
     * Reads filterId, name, type, isSelected, items in writeToParcel's order; isSelected is true
     * for a nonzero byte, and items stays null if null was written.
     */
    protected WorkSheetFilterList(Parcel in) {
        this.filterId = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.items = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filterId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // writeTypedList writes the item count and then each item's own fields, or -1 as the count
        // for a null list.
        dest.writeTypedList(this.items);
    }

    public static final Creator<WorkSheetFilterList> CREATOR = new Creator<WorkSheetFilterList>() {
        @Override
        public WorkSheetFilterList createFromParcel(Parcel source) {
            return new WorkSheetFilterList(source);
        }

        @Override
        public WorkSheetFilterList[] newArray(int size) {
            return new WorkSheetFilterList[size];
        }
    };
}
