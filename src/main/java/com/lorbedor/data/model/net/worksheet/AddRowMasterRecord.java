/*
 * Holds the worksheet, record and control ids of the parent record under which a new sub-table
 * record is added, and carries them between Android components as a Parcelable. The parcel
 * constructor reads the three strings back in the same order that writeToParcel writes them.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parent record a new sub-table record is added under (its worksheet, record and the relation control).
 */
public class AddRowMasterRecord implements Parcelable {

    public String worksheetId;
    public String rowId;
    public String controlId;

    public AddRowMasterRecord() {
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel, because a Parcel has
     * no field names and a swap would put one id into another field.
     */
    protected AddRowMasterRecord(Parcel in) {
        this.worksheetId = in.readString();
        this.rowId = in.readString();
        this.controlId = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.worksheetId);
        dest.writeString(this.rowId);
        dest.writeString(this.controlId);
    }

    /**
     * Android finds CREATOR by reflection, so it must stay public, static and named CREATOR.
     */
    public static final Creator<AddRowMasterRecord> CREATOR = new Creator<AddRowMasterRecord>() {
        @Override
        public AddRowMasterRecord createFromParcel(Parcel source) {
            return new AddRowMasterRecord(source);
        }

        @Override
        public AddRowMasterRecord[] newArray(int size) {
            return new AddRowMasterRecord[size];
        }
    };
}
