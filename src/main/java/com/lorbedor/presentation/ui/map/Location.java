/*
 * Models one place (longitude, latitude, name, detailed address, city, city code, district, a
 * current-city flag and the datum its coordinates are in) and carries it between Android
 * components as a Parcelable or out as fastjson text. Static factories fill it from AMap PoiItem
 * results, which they tag GCJ02, or from Google Places results, which they tag WGS84. The Place
 * list variant also drops entries whose title and address repeat. writeToParcel, the Parcel
 * constructor and readFromParcel must keep one field order, and getPosition and getDistrict turn
 * null into "".
 */
package com.lorbedor.presentation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

public class Location implements Parcelable{

    //地点经度
    private double longitude;
    //地点纬度
    private double latitude;
    //地点名称
    private String title;
    //详细地址
    private String position;
    //市名
    private String city;
    //市code
    private String cityCode;

    /**
     * Returned through getDistrict, which maps null or empty to "".
     */
    private String district;

    private boolean mIsCurrentCity;//是否当前城市

    //坐标系 GCJ02 或者WGS84
    @SerializedName("coordinate")
    private String coordinate = "GCJ02";

    /**
     * Defaults to "GCJ02" unless a constructor or factory sets it. A parceled copy takes whatever
     * string was written, which may be null.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public boolean isCurrentCity() {
        return mIsCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        mIsCurrentCity = currentCity;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Rebuilds instances through the Parcel constructor, so the field order there must match
     * writeToParcel.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public Location() {

    }

    /**
     * Reads two doubles, five strings, a byte flag, then the coordinate, exactly as writeToParcel
     * writes them. Reordering or adding a field on only one side shifts every later read.
     */
    protected Location(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        title = in.readString();
        position = in.readString();
        city = in.readString();
        cityCode = in.readString();
        district = in.readString();
        mIsCurrentCity = in.readByte() != 0;
        coordinate = in.readString();
    }

    /**
     * The coordinate keeps its "GCJ02" default, and city, cityCode and district stay null.
     */
    public Location(String title, String position, double lo, double la) {
        this.longitude = lo;
        this.latitude = la;
        this.title = title;
        this.position = position;
    }

    public Location(String title, String position, double lo, double la, String coordinate) {
        this.longitude = lo;
        this.latitude = la;
        this.title = title;
        this.position = position;
        this.coordinate = coordinate;
    }

    /**
     * The detailed address comes from WorkSheetControlUtils rather than the POI's own fields.
     * getLatLonPoint() must be non-null or this throws.
     */
    public static Location getLocationFromPoi(PoiItem poiItem) {
        Location location = new Location();
        location.title = poiItem.getTitle();
        location.position = WorkSheetControlUtils.getDetailAddressByPoiItem(poiItem);
        poiItem.getSnippet();
        location.latitude = poiItem.getLatLonPoint().getLatitude();
        location.longitude = poiItem.getLatLonPoint().getLongitude();
        location.district = poiItem.getAdName();
        location.city = poiItem.getCityName();
        location.cityCode = poiItem.getCityCode();
        //高德坐标系
        location.coordinate = "GCJ02";
        return location;
    }

    /**
     * Keeps input order and duplicates. A null list throws, since size() is called on it directly.
     */
    public static List<Location> transformPoiItemList2LocationList(List<PoiItem> poiItems) {
        List<Location> locations = new ArrayList<>();
        for (int i = 0; i < poiItems.size(); i++) {
            locations.add(getLocationFromPoi(poiItems.get(i)));
        }
        return locations;
    }

    /**
     * Returns an empty list for null input. Otherwise it keeps the first of any places sharing
     * both title and address, e.g. [A/addr1, A/addr1, A/addr2] gives [A/addr1, A/addr2]. Each
     * place is compared against every kept entry, so the cost grows with the square of the count.
     */
    public static List<Location> transfromPlace2LocationList(List<Place> placeList) {
        List<Location> locationList = new ArrayList<>();
        if (placeList == null) {
            return locationList;
        }
        for (Place place : placeList) {
            // The first place has nothing to compare against, so it is added without the duplicate
            // scan.
            if (locationList.isEmpty()) {
                locationList.add(getLocationFromPlace(place));
            } else {
                //去除重复数据
                Location location = getLocationFromPlace(place);
                boolean ishave = false;
                for (Location location1 : locationList) {
                    // Compares the raw fields, not getPosition(), so a null position is not
                    // treated as equal to "".
                    if (location1.title.equals(location.title) && location1.position.equals(location.position)) {
                        ishave = true;
                        break;
                    }
                }
                if (!ishave) {
                    locationList.add(location);
                }
            }
        }
        return locationList;
    }

    /**
     * Only the name, address and LatLng are copied. city, cityCode and district stay unset, so
     * getDistrict returns "". getLocation() is expected to be non-null.
     */
    public static Location getLocationFromPlace(Place place) {
        Location location = new Location();
        location.title = place.getDisplayName();
        location.position = place.getFormattedAddress();
        location.latitude = place.getLocation().latitude;
        location.longitude = place.getLocation().longitude;
        //谷歌坐标系
        location.coordinate = "WGS84";
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Maps null or empty to "" so callers can concatenate or compare without a null check.
     */
    public String getPosition() {
        if (TextUtils.isEmpty(position)) {
            return "";
        }
        return position;
    }

    public String getDistrict() {
        if (TextUtils.isEmpty(district)) {
            return "";
        }
        return district;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Serializes the whole object with fastjson's JSON.toJSONString.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }

    /**
     * For the current city, or when city is empty, only the title is shown. Otherwise city and title are joined with "·",
     * e.g. city "Hangzhou" and title "West Lake" give "Hangzhou·West Lake".
     */
    public String getLocationShow() {
        StringBuilder sb = new StringBuilder();
        // A null title still gets appended, and StringBuilder writes it as the text "null".
        if (mIsCurrentCity || TextUtils.isEmpty(city)) {
            sb.append(title);
        } else {
            sb.append(city);
            sb.append("·");
            sb.append(title);
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.title);
        dest.writeString(this.position);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.district);
        // The boolean is stored as a byte, 1 or 0. The readers treat any nonzero byte as true.
        dest.writeByte(this.mIsCurrentCity ? (byte) 1 : (byte) 0);
        dest.writeString(this.coordinate);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, so the same
     * field-order rule applies.
     */
    public void readFromParcel(Parcel source) {
        this.longitude = source.readDouble();
        this.latitude = source.readDouble();
        this.title = source.readString();
        this.position = source.readString();
        this.city = source.readString();
        this.cityCode = source.readString();
        this.district = source.readString();
        this.mIsCurrentCity = source.readByte() != 0;
        this.coordinate = source.readString();
    }
}
