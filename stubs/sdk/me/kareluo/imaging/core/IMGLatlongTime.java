// Stand-in for the image-editing library's IMGLatlongTime (me.kareluo.imaging, not served by any
// registry): the place and time stamped on a photo.
package me.kareluo.imaging.core;

public class IMGLatlongTime {

    private final String address;
    private final String time;
    private final double lat;
    private final double lon;

    public IMGLatlongTime(String address, String time) {
        this(address, time, 0, 0);
    }

    public IMGLatlongTime(String address, String time, double lat, double lon) {
        this.address = address;
        this.time = time;
        this.lat = lat;
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
