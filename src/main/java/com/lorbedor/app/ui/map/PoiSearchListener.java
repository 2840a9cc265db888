/*
 * Fills the location screen's list with the places a point-of-interest search returns, then has
 * the screen's adapter redraw it.
 */
package com.lorbedor.app.ui.map;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbedor.app.models.Location;

/**
 * The places found around the map's centre fill the list (code 1000 is success).
 */
public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

    private static final int SUCCESS = 1000;

    private final LocationActivity activity;

    public PoiSearchListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // The list is cleared before the result is checked, so a failed or empty search leaves an
        // empty list rather than the earlier places.
        activity.locationList.clear();
        if (code == SUCCESS && result != null && result.getPois() != null) {
            activity.locationList.addAll(Location.transformPoiItemList2LocationList(result.getPois()));
        }
        // This runs on success and failure alike, so the list on screen always matches the cleared
        // or refilled data.
        activity.locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }
}
