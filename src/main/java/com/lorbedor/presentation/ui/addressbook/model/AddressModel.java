/*
 * Plain mutable holder for one place's name, detail text and coordinates; each getter and setter
 * reads or writes its field directly, with no validation or conversion.
 */
package com.lorbedor.presentation.ui.addressbook.model;

/**
 * One attendance place as uploaded from the send-address screen (sent as a JSON array).
 */
public class AddressModel {
    private String addressName;
    private String addressDetail;
    /**
     * Latitude and longitude are primitives that default to 0.0, so a coordinate that was never
     * set reads the same as a real zero.
     */
    private double latitude;
    private double longitude;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
