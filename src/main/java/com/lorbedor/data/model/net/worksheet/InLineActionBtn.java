/*
 * Parcelable Gson model with two strings, id and type, written and read in that order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InLineActionBtn implements Parcelable {

    //内嵌按钮
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;

    public InLineActionBtn() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
    }

    /**
     * Refills an existing instance, reading id then type as writeToParcel writes them; swapping
     * the order on either side would swap the two values.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.type = source.readString();
    }

    protected InLineActionBtn(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
    }

    /**
     * Parcel finds this field by the name CREATOR to rebuild the class; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<InLineActionBtn> CREATOR = new Creator<InLineActionBtn>() {
        @Override
        public InLineActionBtn createFromParcel(Parcel source) {
            return new InLineActionBtn(source);
        }

        @Override
        public InLineActionBtn[] newArray(int size) {
            return new InLineActionBtn[size];
        }
    };
}
