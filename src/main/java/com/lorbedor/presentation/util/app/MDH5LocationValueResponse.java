package com.lorbedor.presentation.util.app;

import com.google.gson.annotations.SerializedName;

/**
 * A picked place as handed to a web page (as JSON): position, the coordinate system of lon/lat
 * ("GCJ02", "WGS84" …), name and address, and the point of interest itself.
 */
public class MDH5LocationValueResponse {

    @SerializedName("poi")
    public MDH5PoiInfo poi;
    @SerializedName("lon")
    public String lon;
    @SerializedName("lat")
    public String lat;
    @SerializedName("coordinate")
    public String coordinate;
    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address;
}
