package com.lorbedor.app.ui.map;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

/**
 * A tap on the map moves its centre there (the places around it are then looked up).
 */
public class MapClickListener implements AMap.OnMapClickListener {

    private final LocationActivity activity;

    public MapClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
}
