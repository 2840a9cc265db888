/*
 * Holds a query setting's id, source id and control id and moves them through a Parcel; unlike
 * WorkSheetControlQueryConfig it also carries controlId.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A query setting of a worksheet control (where the queried values come from).
 */
public class WorkSheetQueryConfig implements Parcelable {

    public String id;
    public String sourceId;
    public String controlId;

    public WorkSheetQueryConfig() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them (id, sourceId, controlId);
     * adding a field means adding it at the same position in both methods.
     */
    protected WorkSheetQueryConfig(Parcel in) {
        this.id = in.readString();
        this.sourceId = in.readString();
        this.controlId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sourceId);
        dest.writeString(this.controlId);
    }

    public static final Creator<WorkSheetQueryConfig> CREATOR = new Creator<WorkSheetQueryConfig>() {
        @Override
        public WorkSheetQueryConfig createFromParcel(Parcel source) {
            return new WorkSheetQueryConfig(source);
        }

        @Override
        public WorkSheetQueryConfig[] newArray(int size) {
            return new WorkSheetQueryConfig[size];
        }
    };
}
