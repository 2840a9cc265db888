/*
 * Parcelable Gson model with an int type, a single color string and a list of
 * CustomProgressItemKeyValue entries. The stored color is read back only through getColor, which
 * passes it through MDBeanColorUtils.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.util.MDBeanColorUtils;

import java.util.ArrayList;

public class CustomProgressItemColorData implements Parcelable {
    @SerializedName("type")
    public int type;
    @SerializedName("color")
    private String color;
    /**
     * Starts empty, so a Gson object without a "colors" key keeps an empty list rather than null.
     * A parcel that carried a null list restores null.
     */
    @SerializedName("colors")
    public ArrayList<CustomProgressItemKeyValue> colors = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw color field, not the getColor result, and setColor stores it back unchanged,
     * so the conversion is never saved into the field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.color);
        dest.writeTypedList(this.colors);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.setColor(source.readString());
        this.colors = source.createTypedArrayList(CustomProgressItemKeyValue.CREATOR);
    }

    public CustomProgressItemColorData() {
    }

    protected CustomProgressItemColorData(Parcel in) {
        this.type = in.readInt();
        this.setColor(in.readString());
        this.colors = in.createTypedArrayList(CustomProgressItemKeyValue.CREATOR);
    }

    public static final Creator<CustomProgressItemColorData> CREATOR = new Creator<CustomProgressItemColorData>() {
        @Override
        public CustomProgressItemColorData createFromParcel(Parcel source) {
            return new CustomProgressItemColorData(source);
        }

        @Override
        public CustomProgressItemColorData[] newArray(int size) {
            return new CustomProgressItemColorData[size];
        }
    };

    public String getColor() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(color);
    }

    public void setColor(String color) {
        this.color = color;
    }
}
