/*
 * Location value with x and y coordinates, a coordinate-system label, an address and a title,
 * keyed for Gson by SerializedName. It can be carried across an Android Parcel in the order
 * address, title, x, y, coordinate. Two static methods convert between this type and Location, and
 * both return null for null input.
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkSheetLocation implements Parcelable{

    @SerializedName("address")
    public String address ;
    @SerializedName("title")
    public String title;
    /**
     * x carries longitude and y carries latitude, as the two converters below map them.
     */
    @SerializedName("x")
    public double x;
    @SerializedName("y")
    public double y;
    /**
     * Default label, replaced whenever a converter, Gson or a Parcel read supplies a value.
     */
    @SerializedName("coordinate")
    public String coordinate = "GCJ02";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.title);
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
        dest.writeString(this.coordinate);
    }

    public void readFromParcel(Parcel source) {
        this.address = source.readString();
        this.title = source.readString();
        this.x = source.readDouble();
        this.y = source.readDouble();
        this.coordinate = source.readString();
    }

    public WorkSheetLocation() {
    }

    protected WorkSheetLocation(Parcel in) {
        this.address = in.readString();
        this.title = in.readString();
        this.x = in.readDouble();
        this.y = in.readDouble();
        this.coordinate = in.readString();
    }

    public static final Parcelable.Creator<WorkSheetLocation> CREATOR = new Parcelable.Creator<WorkSheetLocation>() {
        @Override
        public WorkSheetLocation createFromParcel(Parcel source) {
            return new WorkSheetLocation(source);
        }

        @Override
        public WorkSheetLocation[] newArray(int size) {
            return new WorkSheetLocation[size];
        }
    };

    /**
     * Maps longitude to x, latitude to y, and position to address. Other Location fields, such as
     * district, are not carried over.
     */
    public static WorkSheetLocation locationToWorkSheetLocation(Location location){
        if(location == null)return null;
        WorkSheetLocation workSheetLocation = new WorkSheetLocation();
        workSheetLocation.x = location.getLongitude();
        workSheetLocation.y = location.getLatitude();
        // The default label is replaced by whatever the Location holds, even if that is null.
        workSheetLocation.coordinate = location.getCoordinate();
        workSheetLocation.title = location.getTitle();
        workSheetLocation.address = location.getPosition();
        return workSheetLocation;
    }

    /**
     * Reverse mapping: y becomes latitude, x becomes longitude, and address becomes position.
     */
    public static Location workSheetLcoationToLocation(WorkSheetLocation workSheetLocation){
        if(workSheetLocation == null)return null;
        Location location = new Location();
        location.setLatitude(workSheetLocation.y);
        location.setLongitude(workSheetLocation.x);
        location.setCoordinate(workSheetLocation.coordinate);
        location.setPosition(workSheetLocation.address);
        location.setTitle(workSheetLocation.title);
        return location;
    }
}
