/*
 * Carries an event payload (an id string, two lists of preview models and a flag) that can be
 * parceled between Android components. writeToParcel writes the flag byte, the id, the deleted
 * list and then the named list. The Parcel constructor and readFromParcel both read back in
 * exactly that order, so a new field must go in the same position in all three methods.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.IPreviewModel;

import java.util.ArrayList;
import java.util.List;

public class EventUpdateH5ImagePreviewEditOrDelete implements Parcelable {

    public boolean mIsIntoOnlineEdit;
    public String eventBusId;
    public List<IPreviewModel> deletedInfos;
    public List<IPreviewModel> namedInfos;

    /**
     * The ArrayLists are stored by reference, so later changes the caller makes to them show up
     * when this event is parceled.
     */
    public EventUpdateH5ImagePreviewEditOrDelete(String eventBusId,ArrayList<IPreviewModel> deletedInfos, ArrayList<IPreviewModel> namedInfos,  boolean isIntoOnlineEdit) {
        this.eventBusId = eventBusId;
        this.deletedInfos = deletedInfos;
        this.namedInfos = namedInfos;
        this.mIsIntoOnlineEdit = isIntoOnlineEdit;
    }

    protected EventUpdateH5ImagePreviewEditOrDelete(Parcel in) {
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        mIsIntoOnlineEdit = in.readByte() != 0;
        this.eventBusId = in.readString();
        // A fresh list is created inline before readList fills it. The IPreviewModel class loader
        // is handed to readList for reading the parceled elements.
        in.readList(deletedInfos = new ArrayList<IPreviewModel>(), IPreviewModel.class.getClassLoader());
        in.readList(namedInfos = new ArrayList<IPreviewModel>(), IPreviewModel.class.getClassLoader());
    }

    public static final Creator<EventUpdateH5ImagePreviewEditOrDelete> CREATOR = new Creator<EventUpdateH5ImagePreviewEditOrDelete>() {
        @Override
        public EventUpdateH5ImagePreviewEditOrDelete createFromParcel(Parcel in) {
            return new EventUpdateH5ImagePreviewEditOrDelete(in);
        }

        @Override
        public EventUpdateH5ImagePreviewEditOrDelete[] newArray(int size) {
            return new EventUpdateH5ImagePreviewEditOrDelete[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 or 0, because it is read back with readByte.
        dest.writeByte((byte) (mIsIntoOnlineEdit ? 1 : 0));
        dest.writeString(this.eventBusId);
        dest.writeList(this.deletedInfos);
        dest.writeList(this.namedInfos);
    }
    /**
     * Overwrites all four fields from the parcel in writeToParcel's order, replacing both lists
     * with new ones rather than adding to the current ones.
     */
    public void readFromParcel(Parcel parcel) {
        this.mIsIntoOnlineEdit = 0 != parcel.readByte();
        this.eventBusId = parcel.readString();
        parcel.readList(this.deletedInfos = new ArrayList<>(), IPreviewModel.class.getClassLoader());
        parcel.readList(this.namedInfos= new ArrayList<>(), IPreviewModel.class.getClassLoader());
    }
}
