/*
 * Holds a longitude, a latitude and an address, and carries them across an Android Parcel in that
 * order. Each coordinate setter turns the value into a string, passes it with 6 to
 * WorkSheetControlUtils.getResultStringByDot, and parses the result back into a double. The Parcel
 * constructor and readFromParcel assign the fields directly and skip that step.
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

public class LatAndLng implements Parcelable{
    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        // String.valueOf can produce exponent forms such as 1.0E-4. Whatever getResultStringByDot
        // returns must still parse, or parseDouble throws NumberFormatException.
        this.longitude = Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(longitude),6));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(latitude),6));
    }

    /**
     * The field sits after its accessors; the order of declarations has no effect.
     */
    private double latitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both readers depend on the order longitude, latitude, address.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
    }

    public void readFromParcel(Parcel source) {
        this.longitude = source.readDouble();
        this.latitude = source.readDouble();
        this.address = source.readString();
    }

    public LatAndLng() {
    }

    /**
     * Values read here were already processed if they were stored through the setters before being
     * written.
     */
    protected LatAndLng(Parcel in) {
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<LatAndLng> CREATOR = new Parcelable.Creator<LatAndLng>() {
        @Override
        public LatAndLng createFromParcel(Parcel source) {
            return new LatAndLng(source);
        }

        @Override
        public LatAndLng[] newArray(int size) {
            return new LatAndLng[size];
        }
    };
}
