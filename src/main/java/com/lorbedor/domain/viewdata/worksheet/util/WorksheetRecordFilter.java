package com.lorbedor.domain.viewdata.worksheet.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sort and filter a record list is read with, handed between the list screens. A new one
 * sorts by creation time, newest first, and filters nothing.
 */
public class WorksheetRecordFilter implements Parcelable {

    /**
     * sortControls JSON of the record queries: [{controlId, isAsc}].
     */
    private String mSortValue = "[{\"controlId\":\"ctime\",\"isAsc\":false}]";
    /**
     * filterControls JSON of the record queries; empty for none.
     */
    private String mFilterString = "";

    public WorksheetRecordFilter() {
    }

    public String getSortValue() {
        return mSortValue;
    }

    public void setSortValue(String sortValue) {
        mSortValue = sortValue;
    }

    public String getFilterString() {
        return mFilterString;
    }

    public void setFilterString(String filterString) {
        mFilterString = filterString;
    }

    protected WorksheetRecordFilter(Parcel in) {
        mSortValue = in.readString();
        mFilterString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSortValue);
        dest.writeString(mFilterString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorksheetRecordFilter> CREATOR = new Creator<WorksheetRecordFilter>() {
        @Override
        public WorksheetRecordFilter createFromParcel(Parcel in) {
            return new WorksheetRecordFilter(in);
        }

        @Override
        public WorksheetRecordFilter[] newArray(int size) {
            return new WorksheetRecordFilter[size];
        }
    };
}
