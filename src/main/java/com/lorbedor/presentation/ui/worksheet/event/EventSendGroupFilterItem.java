/*
 * Wraps a single WorkSheetFilterItem, readable only through getFilterItem, and passes it through
 * an Android Parcel as one nested Parcelable.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

public class EventSendGroupFilterItem implements Parcelable {
    private WorkSheetFilterItem mFilterItem;

    public WorkSheetFilterItem getFilterItem() {
        return mFilterItem;
    }

    public EventSendGroupFilterItem(WorkSheetFilterItem filterItem) {
        this.mFilterItem = filterItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the item's class name and contents, so a null item is written as null and read
        // back as null.
        dest.writeParcelable(this.mFilterItem, flags);
    }

    /**
     * Replaces the held item in an existing object. The Parcel constructor does the same for a new
     * object, using the same class loader.
     */
    public void readFromParcel(Parcel source) {
        this.mFilterItem = source.readParcelable(WorkSheetFilterItem.class.getClassLoader());
    }

    protected EventSendGroupFilterItem(Parcel in) {
        this.mFilterItem = in.readParcelable(WorkSheetFilterItem.class.getClassLoader());
    }

    public static final Creator<EventSendGroupFilterItem> CREATOR = new Creator<EventSendGroupFilterItem>() {
        @Override
        public EventSendGroupFilterItem createFromParcel(Parcel source) {
            return new EventSendGroupFilterItem(source);
        }

        @Override
        public EventSendGroupFilterItem[] newArray(int size) {
            return new EventSendGroupFilterItem[size];
        }
    };
}
