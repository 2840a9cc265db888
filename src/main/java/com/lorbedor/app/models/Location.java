/*
 * Describes one place: its coordinates, a title, an address line, district, city and city code.
 * getLocationFromPoi copies these out of an AMap PoiItem, and transformPoiItemList2LocationList
 * maps a whole result list in order. toJson serializes the object through FastJsonUtil.
 */
package com.lorbedor.app.models;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.lorbedor.app.utils.FastJsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Location implements Serializable {
    private double latitude;
    private double longitude;

    private String title;
    private String position;

    private String district;


    private String city;
    private String cityCode;

    public Location() {
    }

    /**
     * Takes longitude before latitude. The floats widen to double, so 39.9f is stored as
     * 39.90000152587890625. This constructor leaves city, district and cityCode null.
     */
    public Location(String title, String position, float longitude, float latitude){
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.position = position;
    }

    /**
     * The PoiItem snippet becomes position and its ad name becomes district. city and cityCode are
     * filled only here, because the class has no setters for them.
     */
    public static Location getLocationFromPoi(PoiItem poiItem){
        Location location = new Location();
        location.title = poiItem.getTitle();
        location.position = poiItem.getSnippet();
        location.latitude = poiItem.getLatLonPoint().getLatitude();
        location.longitude = poiItem.getLatLonPoint().getLongitude();
        location.district = poiItem.getAdName();
        location.city = poiItem.getCityName();
        location.cityCode = poiItem.getCityCode();
        return location;
    }

    /**
     * The result keeps the input order and size. An empty list gives an empty list, and a null
     * list throws NullPointerException at size().
     */
    public static List<Location> transformPoiItemList2LocationList(List<PoiItem> poiItems) {
        List<Location> locations = new ArrayList<>();
        for (int i = 0; i < poiItems.size(); i++) {
            locations.add(Location.getLocationFromPoi(poiItems.get(i)));
        }
        return locations;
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
     * A null or empty position comes back as an empty string. getTitle has no such guard and may
     * return null.
     */
    public  String getPosition() {
        return TextUtils.isEmpty(position) ? "" : position;
    }

    public String getDistrict() {
        return TextUtils.isEmpty(district) ? "" : district;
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

    public String toJson(){
        return FastJsonUtil.toJsonString(this);
    }
}
