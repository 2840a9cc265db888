/*
 * Holds three JSON-mapped cover settings, a position string plus nullable style and type integers,
 * and carries them across Android parcels. Gson fills the fields by their serialized names.
 * writeToParcel, the Parcel constructor and readFromParcel must all use the same field order:
 * position, then style, then type.
 */
package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoverStyle implements Parcelable {

    @SerializedName("position")
    private String position;

    @SerializedName("style")
    private Integer style;

    @SerializedName("type")
    private Integer type;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.position);
        // writeValue is used here instead of writeInt so that a null style or type survives the
        // round trip. It is read back with readValue and cast to Integer.
        dest.writeValue(this.style);
        dest.writeValue(this.type);
    }

    /**
     * Refills an existing instance in place, reading in the order writeToParcel wrote, just as the
     * Parcel constructor does. Changing the order in one of these three places without the others
     * misaligns every later field.
     */
    public void readFromParcel(Parcel source) {
        this.position = source.readString();
        this.style = (Integer) source.readValue(Integer.class.getClassLoader());
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public CoverStyle() {
    }

    protected CoverStyle(Parcel in) {
        this.position = in.readString();
        this.style = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Lets Android rebuild single instances and arrays from a parcel. createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<CoverStyle> CREATOR = new Creator<CoverStyle>() {
        @Override
        public CoverStyle createFromParcel(Parcel source) {
            return new CoverStyle(source);
        }

        @Override
        public CoverStyle[] newArray(int size) {
            return new CoverStyle[size];
        }
    };
}
