package com.lorbedor.data.model.local;

import com.google.gson.annotations.SerializedName;

/**
 * A reverse geocoding reply (status "1" on success).
 */
public class LatLong2AddressInfo {

    public String status;
    public Regeocode regeocode;

    public static class Regeocode {
        @SerializedName("formatted_address")
        public String formattedAddress;
    }
}
