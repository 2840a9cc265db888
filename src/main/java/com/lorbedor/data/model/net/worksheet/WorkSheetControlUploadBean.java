/*
 * Holds one control's id, name, numeric type and string value, mapped by Gson to the JSON keys
 * controlId and controlName, and passes it between components through a Parcel.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One control value sent when a row is added or updated (the "receiveControls"/"controls" list of the row APIs).
 */
public class WorkSheetControlUploadBean implements Parcelable {

    /**
     * The Java field names differ in case from the JSON keys, so these annotations are what let
     * Gson map them.
     */
    @SerializedName("controlId")
    public String controlid;
    @SerializedName("controlName")
    public String controlname;
    public int type;
    public String value;

    public WorkSheetControlUploadBean() {
    }

    /**
     * Reads controlid, controlname, type, value in the order writeToParcel writes them; the int
     * sits between the strings, so a changed order would misread the int as string data.
     */
    protected WorkSheetControlUploadBean(Parcel in) {
        this.controlid = in.readString();
        this.controlname = in.readString();
        this.type = in.readInt();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlid);
        dest.writeString(this.controlname);
        dest.writeInt(this.type);
        dest.writeString(this.value);
    }

    public static final Creator<WorkSheetControlUploadBean> CREATOR = new Creator<WorkSheetControlUploadBean>() {
        @Override
        public WorkSheetControlUploadBean createFromParcel(Parcel source) {
            return new WorkSheetControlUploadBean(source);
        }

        @Override
        public WorkSheetControlUploadBean[] newArray(int size) {
            return new WorkSheetControlUploadBean[size];
        }
    };
}
