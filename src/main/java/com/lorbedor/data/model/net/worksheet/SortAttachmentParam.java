/*
 * Identifies the record whose attachments are sorted, by worksheet, record and view ids, and
 * carries them as a Parcelable. It can be built empty, from the three ids, or from a parcel.
 * Parcelling writes and reads the ids in one fixed order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies the record whose attachments are sorted.
 */
public class SortAttachmentParam implements Parcelable {

    public String worksheetId;
    public String rowId;
    public String viewId;

    /**
     * The read order worksheetId, rowId, viewId must match writeToParcel.
     */
    protected SortAttachmentParam(Parcel in) {
        this.worksheetId = in.readString();
        this.rowId = in.readString();
        this.viewId = in.readString();
    }

    public SortAttachmentParam() {
    }

    /**
     * The arguments are stored directly, and nulls are accepted.
     */
    public SortAttachmentParam(String worksheetId, String rowId, String viewId) {
        this.worksheetId = worksheetId;
        this.rowId = rowId;
        this.viewId = viewId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any null id is written as null and read back as null.
        dest.writeString(this.worksheetId);
        dest.writeString(this.rowId);
        dest.writeString(this.viewId);
    }

    public static final Creator<SortAttachmentParam> CREATOR = new Creator<SortAttachmentParam>() {
        @Override
        public SortAttachmentParam createFromParcel(Parcel source) {
            return new SortAttachmentParam(source);
        }

        @Override
        public SortAttachmentParam[] newArray(int size) {
            return new SortAttachmentParam[size];
        }
    };
}
