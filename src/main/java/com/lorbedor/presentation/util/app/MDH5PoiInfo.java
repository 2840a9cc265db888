/*
 * A place record with an address and a title, where Gson binds the title to the JSON key "name".
 * It can also be written to and rebuilt from an Android Parcel.
 */
package com.lorbedor.presentation.util.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MDH5PoiInfo implements Parcelable {

    @SerializedName("address")
    public String address;

    @SerializedName("name")
    public String title;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (address, then title) must match the read order in readFromParcel and
        // the Parcel constructor, or the two fields swap.
        dest.writeString(this.address);
        dest.writeString(this.title);
    }

    public void readFromParcel(Parcel source) {
        this.address = source.readString();
        this.title = source.readString();
    }

    public MDH5PoiInfo() {
    }

    protected MDH5PoiInfo(Parcel in) {
        this.address = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<MDH5PoiInfo> CREATOR = new Parcelable.Creator<MDH5PoiInfo>() {
        @Override
        public MDH5PoiInfo createFromParcel(Parcel source) {
            return new MDH5PoiInfo(source);
        }

        @Override
        public MDH5PoiInfo[] newArray(int size) {
            return new MDH5PoiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
