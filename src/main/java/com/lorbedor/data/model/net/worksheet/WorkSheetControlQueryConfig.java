/*
 * Carries a control's query setting as two string ids and lets it travel between Android
 * components through a Parcel, writing and reading the fields in the same order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A query (lookup) setting of a control.
 */
public class WorkSheetControlQueryConfig implements Parcelable {

    public String id;
    public String sourceId;

    public WorkSheetControlQueryConfig() {
    }

    /**
     * Reads id then sourceId, the order writeToParcel writes them; swapping either side would put
     * each value in the other field without any error.
     */
    protected WorkSheetControlQueryConfig(Parcel in) {
        this.id = in.readString();
        this.sourceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sourceId);
    }

    public static final Creator<WorkSheetControlQueryConfig> CREATOR = new Creator<WorkSheetControlQueryConfig>() {
        @Override
        public WorkSheetControlQueryConfig createFromParcel(Parcel source) {
            return new WorkSheetControlQueryConfig(source);
        }

        @Override
        public WorkSheetControlQueryConfig[] newArray(int size) {
            return new WorkSheetControlQueryConfig[size];
        }
    };
}
