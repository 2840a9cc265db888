/*
 * Title and row id pair, filled by Gson from "title" and "rowId" and carried across components as
 * a Parcelable. Both parcel readers take the two strings in the order writeToParcel writes them:
 * title, then rowId.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class H5Relation implements Parcelable {

    /**
     * Package-private, so classes in this package can set the field without the setter.
     */
    @SerializedName("title")
    String title;

    @SerializedName("rowId")
    String rowId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public H5Relation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.rowId);
    }

    /**
     * Refills an existing instance and mirrors the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.title = in.readString();
        this.rowId = in.readString();
    }

    protected H5Relation(Parcel in) {
        this.title = in.readString();
        this.rowId = in.readString();
    }

    public static final Creator<H5Relation> CREATOR = new Creator<H5Relation>() {
        @Override
        public H5Relation createFromParcel(Parcel source) {
            return new H5Relation(source);
        }

        @Override
        public H5Relation[] newArray(int size) {
            return new H5Relation[size];
        }
    };
}
