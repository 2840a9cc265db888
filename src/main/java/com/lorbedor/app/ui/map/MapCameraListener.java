package com.lorbedor.app.ui.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;

/**
 * Once the map stops moving, the address and the places around its centre are looked up.
 */
public class MapCameraListener implements AMap.OnCameraChangeListener {

    private final LocationActivity activity;

    public MapCameraListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        activity.updateLocationInfo(new LatLonPoint(position.target.latitude, position.target.longitude));
    }
}
