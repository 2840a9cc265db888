/*
 * Holds the outcome of a scan (the scanned content, an id, whether the user cancelled, and a
 * keep-scanning flag) and carries it through an Android Parcel. The keep-scanning flag is written
 * first, then the content, the id and the cancel flag. readFromParcel and the Parcel constructor
 * read them in exactly that order.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventQrScanH5ContentResult implements Parcelable {
    public String content;
    public String mId;
    public boolean isUserCancel;
    public boolean mH5KeepScan;

    /**
     * The parameter order (content, id, cancel, keep-scan) differs from the parcel order, so match
     * fields by name when changing either one.
     */
    public EventQrScanH5ContentResult(String content, String id, boolean isUserCancel, boolean h5KeepScan) {
        this.content = content;
        this.mId = id;
        this.isUserCancel = isUserCancel;
        this.mH5KeepScan = h5KeepScan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is sent as one byte, with 1 for true, and any nonzero byte reads back as
        // true.
        dest.writeByte(this.mH5KeepScan ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeString(this.mId);
        dest.writeByte(this.isUserCancel ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites all four fields of an existing object in place.
     */
    public void readFromParcel(Parcel source) {
        this.mH5KeepScan = source.readByte() != 0;
        this.content = source.readString();
        this.mId = source.readString();
        this.isUserCancel = source.readByte() != 0;
    }

    protected EventQrScanH5ContentResult(Parcel in) {
        this.mH5KeepScan = in.readByte() != 0;
        this.content = in.readString();
        this.mId = in.readString();
        this.isUserCancel = in.readByte() != 0;
    }

    public static final Creator<EventQrScanH5ContentResult> CREATOR = new Creator<EventQrScanH5ContentResult>() {
        @Override
        public EventQrScanH5ContentResult createFromParcel(Parcel source) {
            return new EventQrScanH5ContentResult(source);
        }

        @Override
        public EventQrScanH5ContentResult[] newArray(int size) {
            return new EventQrScanH5ContentResult[size];
        }
    };
}
