/*
 * Turns a row index from LocationAdapter into the picker's result: the matching locationList entry
 * is returned under EXTRA_LOCATION_INFO with RESULT_OK.
 */
package com.lorbedor.app.ui.map;

import android.app.Activity;
import android.content.Intent;

/**
 * A place picked from the list: it goes back to the caller (EXTRA_LOCATION_INFO).
 */
public class LocationItemListener {

    private final LocationActivity activity;

    public LocationItemListener(LocationActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // Ignores indices outside locationList, such as -1 from a row that is being removed.
        if (position < 0 || position >= activity.locationList.size()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(LocationActivity.EXTRA_LOCATION_INFO, activity.locationList.get(position));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
