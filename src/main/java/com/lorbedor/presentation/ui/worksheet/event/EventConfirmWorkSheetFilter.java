/*
 * Carries a worksheet filter choice, either the unread/my flags or a list of custom filter items
 * with an id, together with a Class value, and can be written to and rebuilt from an Android
 * Parcel. Each public constructor fills one subset of fields, and the rest keep their defaults:
 * mFilterId stays empty and mCustomFilterItems stays null unless given. The Parcel constructor
 * must read fields in the same order writeToParcel writes them: class, id, items, then the two
 * flags as bytes.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class EventConfirmWorkSheetFilter implements Parcelable {
    public String mFilterId = "";
    public boolean isUnread;
    public boolean isMy;
    /**
     * Class is Serializable, which is what lets writeToParcel send this value with
     * writeSerializable.
     */
    public Class mClass;
    public ArrayList<WorkSheetFilterItem> mCustomFilterItems;

    protected EventConfirmWorkSheetFilter(Parcel in) {
        mClass = (Class) in.readSerializable();
        mFilterId = in.readString();
        // Items are rebuilt through WorkSheetFilterItem.CREATOR, and a list written as null comes
        // back null.
        mCustomFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        // Each flag is stored as one byte, and any nonzero byte reads back as true.
        isUnread = in.readByte() != 0;
        isMy = in.readByte() != 0;
    }

    public static final Creator<EventConfirmWorkSheetFilter> CREATOR = new Creator<EventConfirmWorkSheetFilter>() {
        @Override
        public EventConfirmWorkSheetFilter createFromParcel(Parcel in) {
            return new EventConfirmWorkSheetFilter(in);
        }

        @Override
        public EventConfirmWorkSheetFilter[] newArray(int size) {
            return new EventConfirmWorkSheetFilter[size];
        }
    };

    /**
     * Leaves isMy false and mCustomFilterItems null.
     */
    public EventConfirmWorkSheetFilter(boolean isUnread, Class c) {
        this.isUnread = isUnread;
        this.mClass = c;
    }

    public EventConfirmWorkSheetFilter(boolean isUnread, boolean isMy, Class c) {
        this.isUnread = isUnread;
        this.isMy = isMy;
        this.mClass = c;
    }

    /**
     * Leaves both flags false. The id replaces the empty default, so a null id makes mFilterId
     * null.
     */
    public EventConfirmWorkSheetFilter(ArrayList<WorkSheetFilterItem> items, String id, Class c) {
        this.mCustomFilterItems = items;
        this.mFilterId = id;
        this.mClass = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mClass);
        dest.writeString(this.mFilterId);
        dest.writeTypedList(this.mCustomFilterItems);
        dest.writeByte(this.isUnread ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMy ? (byte) 1 : (byte) 0);
    }
}
