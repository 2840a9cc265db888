/*
 * Holds a pattern, its error text and a list of filter items, and flattens them into a Parcel and
 * back; Gson fills mRegex from the JSON key "regex".
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.ArrayList;

/**
 * A regular expression a text or file name must match, with the error text to show.
 */
public class WorkSheetControlTextRegex implements Parcelable {

    @SerializedName("regex")
    public String mRegex;
    public String err;
    public ArrayList<WorkSheetFilterItem> filters;

    public WorkSheetControlTextRegex() {
    }

    /**
     * Field order must match writeToParcel: mRegex, err, then filters; createTypedArrayList
     * rebuilds each item through WorkSheetFilterItem.CREATOR, and a list written as null comes
     * back null.
     */
    protected WorkSheetControlTextRegex(Parcel in) {
        this.mRegex = in.readString();
        this.err = in.readString();
        this.filters = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mRegex);
        dest.writeString(this.err);
        // writeTypedList writes the item count and then each item's own fields, or -1 as the count
        // when the list is null.
        dest.writeTypedList(this.filters);
    }

    public static final Creator<WorkSheetControlTextRegex> CREATOR = new Creator<WorkSheetControlTextRegex>() {
        @Override
        public WorkSheetControlTextRegex createFromParcel(Parcel source) {
            return new WorkSheetControlTextRegex(source);
        }

        @Override
        public WorkSheetControlTextRegex[] newArray(int size) {
            return new WorkSheetControlTextRegex[size];
        }
    };
}
