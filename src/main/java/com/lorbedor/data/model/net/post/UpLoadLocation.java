/*
 * Carries a place name, a street address and a longitude/latitude pair, and can be parcelled. The
 * two strings come first and the two doubles follow.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location attached to a post or record.
 */
public class UpLoadLocation implements Parcelable {

    public String name;
    public String address;
    public double longitude;
    public double latitude;

    public UpLoadLocation() {
    }

    protected UpLoadLocation(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        // Longitude is written and read before latitude. Swapping the order on one side only would
        // silently exchange the two coordinates.
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }

    /**
     * Android uses this static field to rebuild locations from a Parcel, for example the location
     * nested in a parcelled Post.
     */
    public static final Creator<UpLoadLocation> CREATOR = new Creator<UpLoadLocation>() {
        @Override
        public UpLoadLocation createFromParcel(Parcel source) {
            return new UpLoadLocation(source);
        }

        @Override
        public UpLoadLocation[] newArray(int size) {
            return new UpLoadLocation[size];
        }
    };
}
