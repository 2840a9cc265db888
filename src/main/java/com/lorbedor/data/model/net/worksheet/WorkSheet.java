/*
 * Holds an app worksheet's id, name and icon address. Gson can fill it from JSON and it can pass
 * between screens as a Parcelable. The id is read from either of two JSON keys, while the parcel
 * simply stores three strings in a fixed order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A worksheet of an app (id and name).
 */
public class WorkSheet implements Parcelable {

    /**
     * Gson accepts either "worksheetId" or "id" for this field, so both server shapes fill the
     * same id.
     */
    @SerializedName(value = "worksheetId", alternate = {"id"})
    public String id;
    public String name;
    public String iconUrl;

    public WorkSheet() {
    }

    /**
     * Parcel order is id, name, iconUrl, independent of the JSON key names.
     */
    protected WorkSheet(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
    }

    public static final Creator<WorkSheet> CREATOR = new Creator<WorkSheet>() {
        @Override
        public WorkSheet createFromParcel(Parcel source) {
            return new WorkSheet(source);
        }

        @Override
        public WorkSheet[] newArray(int size) {
            return new WorkSheet[size];
        }
    };
}
