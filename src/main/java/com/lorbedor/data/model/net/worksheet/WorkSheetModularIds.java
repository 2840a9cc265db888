/*
 * Bundles the sheet, record, view and app ids as Gson-mapped strings and passes them through a
 * Parcel in the order they are declared.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkSheetModularIds implements Parcelable {
    @SerializedName("sheetId")
    public String sheetId;
    @SerializedName("recordId")
    public String recordId;
    @SerializedName("viewId")
    public String viewId;
    @SerializedName("appId")
    public String appId;
    /**
     * Any argument may be null; writeString and readString carry a null through the Parcel
     * unchanged.
     */
    public WorkSheetModularIds(String sheetId, String recordId, String viewId, String appId) {
        this.sheetId = sheetId;
        this.recordId = recordId;
        this.viewId = viewId;
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sheetId);
        dest.writeString(this.recordId);
        dest.writeString(this.viewId);
        dest.writeString(this.appId);
    }

    public WorkSheetModularIds() {
    }

    /**
     * Reads in the exact order of writeToParcel; changing one without the other would shift every
     * id into the wrong field.
     */
    protected WorkSheetModularIds(Parcel in) {
        this.sheetId = in.readString();
        this.recordId = in.readString();
        this.viewId = in.readString();
        this.appId = in.readString();
    }

    public static final Creator<WorkSheetModularIds> CREATOR = new Creator<WorkSheetModularIds>() {
        @Override
        public WorkSheetModularIds createFromParcel(Parcel source) {
            return new WorkSheetModularIds(source);
        }

        @Override
        public WorkSheetModularIds[] newArray(int size) {
            return new WorkSheetModularIds[size];
        }
    };
}
