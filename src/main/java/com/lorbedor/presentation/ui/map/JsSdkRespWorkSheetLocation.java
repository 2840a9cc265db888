/*
 * Response payload for a picked location: a point, a coordinate-system label, an address and a
 * title, plus cLatitude, cLongitude and a poi object. Gson uses the SerializedName keys. The
 * Parcel form holds only five fields: latitude, coordinate, longitude, address, title. After a
 * Parcel round trip, cLatitude and cLongitude are 0 and mPoiInfo is null. Both Parcel readers
 * follow the write order.
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.app.BaseJsSdkRespData;
import com.lorbedor.presentation.util.app.MDH5PoiInfo;

public class JsSdkRespWorkSheetLocation extends BaseJsSdkRespData implements Parcelable {
    @SerializedName("latitude")
    public double latitude;
    /**
     * This default label stays unless it is set, deserialized or read from a Parcel.
     */
    @SerializedName("coordinate")
    public String coordinate = "GCJ02";
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("address")
    public String address;
    @SerializedName("title")
    public String title;

    @SerializedName("cLatitude")
    public double cLatitude;
    @SerializedName("cLongitude")
    public double cLongitude;

    /**
     * Serialized only through Gson under the key "poi"; no Parcel method touches it.
     */
    @SerializedName("poi")
    public MDH5PoiInfo mPoiInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeString(this.coordinate);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.title);
    }

    /**
     * Refills this instance in write order. cLatitude, cLongitude and mPoiInfo keep whatever they
     * held before.
     */
    public void readFromParcel(Parcel source) {
        this.latitude = source.readDouble();
        this.coordinate = source.readString();
        this.longitude = source.readDouble();
        this.address = source.readString();
        this.title = source.readString();
    }

    public JsSdkRespWorkSheetLocation() {
    }

    protected JsSdkRespWorkSheetLocation(Parcel in) {
        this.latitude = in.readDouble();
        this.coordinate = in.readString();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<JsSdkRespWorkSheetLocation> CREATOR = new Parcelable.Creator<JsSdkRespWorkSheetLocation>() {
        @Override
        public JsSdkRespWorkSheetLocation createFromParcel(Parcel source) {
            return new JsSdkRespWorkSheetLocation(source);
        }

        @Override
        public JsSdkRespWorkSheetLocation[] newArray(int size) {
            return new JsSdkRespWorkSheetLocation[size];
        }
    };
}
