/*
 * Parcelable Gson model of one control's value: a control id, an int type, a loosely typed value
 * and an optional extra. Fields go to the parcel in the order controlId, type, value, extra. Both
 * readFromParcel and the Parcel constructor read them back in that order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class H5OfflineSheetControlResp implements Parcelable {
    @SerializedName("controlId")
    public String controlId;
    @SerializedName("type")
    public int type;
    @SerializedName("value")
    public Object value;
    /**
     * 填写额外值
     */
    @SerializedName("extra")
    public Object extra;

    /**
     * Sets the three core fields; extra stays null until it is assigned. This class has no no-arg
     * constructor.
     */
    public H5OfflineSheetControlResp(String controlId, int type, Object value) {
        this.controlId = controlId;
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * value and extra are declared as Object and are written with Parcel.writeValue, so each must
     * be null or a type that Parcel.writeValue supports.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.type);
        dest.writeValue(this.value);
        dest.writeValue(this.extra);
    }

    /**
     * Both values are restored with Parcel.readValue.
     */
    public void readFromParcel(Parcel source) {
        this.controlId = source.readString();
        this.type = source.readInt();
        this.value = source.readValue(Object.class.getClassLoader());
        this.extra = source.readValue(Object.class.getClassLoader());
    }

    /**
     * Same steps as readFromParcel, for CREATOR; a change to the field order must be made here, in
     * readFromParcel and in writeToParcel together.
     */
    protected H5OfflineSheetControlResp(Parcel in) {
        this.controlId = in.readString();
        this.type = in.readInt();
        this.value = in.readValue(Object.class.getClassLoader());
        this.extra = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<H5OfflineSheetControlResp> CREATOR = new Creator<H5OfflineSheetControlResp>() {
        @Override
        public H5OfflineSheetControlResp createFromParcel(Parcel source) {
            return new H5OfflineSheetControlResp(source);
        }

        @Override
        public H5OfflineSheetControlResp[] newArray(int size) {
            return new H5OfflineSheetControlResp[size];
        }
    };
}
