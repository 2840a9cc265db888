/*
 * Pairs a control id with that control's value as text. OfflineRecord stores a list of these as
 * its row JSON, and both fields also move through a Parcel in a fixed order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfflineControlValue implements Parcelable {
    @SerializedName("controlId")
    private String controlId;

    /**
     * Holds the control's content as plain text, so Gson writes it as a JSON string whatever kind
     * of control it belongs to.
     */
    @SerializedName("value")
    private String value;

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(controlId);
        dest.writeString(value);
    }

    /**
     * Reads controlId before value, matching writeToParcel. The protected constructor below
     * follows the same order for the CREATOR path.
     */
    public void readFromParcel(Parcel in) {
        controlId = in.readString();
        value = in.readString();
    }

    public OfflineControlValue() {
    }

    protected OfflineControlValue(Parcel in) {
        controlId = in.readString();
        value = in.readString();
    }

    public static final Creator<OfflineControlValue> CREATOR = new Creator<OfflineControlValue>() {
        @Override
        public OfflineControlValue createFromParcel(Parcel source) {
            return new OfflineControlValue(source);
        }

        @Override
        public OfflineControlValue[] newArray(int size) {
            return new OfflineControlValue[size];
        }
    };
}
