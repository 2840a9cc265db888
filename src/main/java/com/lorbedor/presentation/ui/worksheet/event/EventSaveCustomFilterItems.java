/*
 * Carries a list of filter items and a list of template controls together with an id string, and
 * moves them through an Android Parcel. The id goes first, then the items, then the controls, and
 * the Parcel constructor reads them back in that order using each element type's CREATOR.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class EventSaveCustomFilterItems implements Parcelable {
    public ArrayList<WorkSheetFilterItem> mItems;
    public String mEventBusId;
    public ArrayList<WorksheetTemplateControl> mControls;

    /**
     * The filterId argument is stored in mEventBusId, and both lists are kept as given, not
     * copied.
     */
    public EventSaveCustomFilterItems(ArrayList<WorkSheetFilterItem> items, String filterId, ArrayList<WorksheetTemplateControl> controls) {
        mItems = items;
        mEventBusId = filterId;
        mControls = controls;
    }

    /**
     * Leaves every field null, so readers must handle missing lists.
     */
    public EventSaveCustomFilterItems() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mEventBusId);
        dest.writeTypedList(this.mItems);
        // Typed lists carry no class names, which is why the reader must use the matching CREATOR
        // for each list.
        dest.writeTypedList(this.mControls);
    }

    protected EventSaveCustomFilterItems(Parcel in) {
        this.mEventBusId = in.readString();
        this.mItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.mControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
    }

    public static final Creator<EventSaveCustomFilterItems> CREATOR = new Creator<EventSaveCustomFilterItems>() {
        @Override
        public EventSaveCustomFilterItems createFromParcel(Parcel source) {
            return new EventSaveCustomFilterItems(source);
        }

        @Override
        public EventSaveCustomFilterItems[] newArray(int size) {
            return new EventSaveCustomFilterItems[size];
        }
    };
}
