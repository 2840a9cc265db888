/*
 * Converts a latitude and longitude from a given coordinate system into AMap's system using the
 * AMap location SDK's CoordinateConverter. It sits behind a lazily created process-wide instance
 * that holds only the application context.
 */
package com.lorbedor.presentation.util.system;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

/**
 * Converts coordinates of other systems (GPS, Baidu, …) to the AMap (GCJ-02) system.
 */
public class GaodeCoordinateConverterUtils {

    private static volatile GaodeCoordinateConverterUtils sInstance;
    private final Context mContext;

    private GaodeCoordinateConverterUtils(Context context) {
        // Keeping the application context means the singleton keeps no activity alive.
        mContext = context.getApplicationContext();
    }

    public static GaodeCoordinateConverterUtils getInstance(Context context) {
        // Double-checked locking on the volatile field creates a single instance; the first
        // caller's context is used and later contexts are ignored.
        if (sInstance == null) {
            synchronized (GaodeCoordinateConverterUtils.class) {
                if (sInstance == null) {
                    sInstance = new GaodeCoordinateConverterUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The point in AMap coordinates; when the converter fails, the point as given.
     */
    public DPoint convertLatLng(double latitude, double longitude, CoordinateConverter.CoordType from) {
        DPoint source = new DPoint(latitude, longitude);
        try {
            CoordinateConverter converter = new CoordinateConverter(mContext);
            converter.from(from);
            converter.coord(source);
            DPoint result = converter.convert();
            // Both a null result and any exception fall back to the input point, so callers always
            // get a non-null point.
            return result != null ? result : source;
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }
}
