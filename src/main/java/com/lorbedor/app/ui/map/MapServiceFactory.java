package com.lorbedor.app.ui.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Makes the map services of the location picker: the place search around a point, the address
 * lookup, and the one-shot location. The SDK's constructors can refuse (no key, privacy not
 * accepted); that ends the picker with the SDK's message.
 */
public class MapServiceFactory {

    public static PoiSearch createPoiSearch(Context context, PoiSearch.Query query) {
        try {
            return new PoiSearch(context, query != null ? query : new PoiSearch.Query("", ""));
        } catch (AMapException e) {
            throw new IllegalStateException(e.getErrorMessage(), e);
        }
    }

    public static GeocodeSearch createGeocodeSearch(Context context) {
        try {
            return new GeocodeSearch(context);
        } catch (AMapException e) {
            throw new IllegalStateException(e.getErrorMessage(), e);
        }
    }

    public static AMapLocationClient createLocationClient(Context context) {
        try {
            AMapLocationClient client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            return client;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
