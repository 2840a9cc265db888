package com.lorbedor.data.model.local;

/**
 * Where and when a photo was taken (from its EXIF data).
 */
public class PhotoExifInfo {

    public double lat;
    public double lon;
    public String time;
}
