package com.lorbedor.presentation.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * The device's location service: whether it is on, and the way to the system setting.
 */
public class GPSUtil {

    private static final double EARTH_RADIUS_METERS = 6378137.0;

    private GPSUtil() {
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Closes the dialog (if any) and opens the system's location setting; the activity gets
     * {@code requestCode} back when the user returns.
     */
    public static void openGPSSetting(MaterialDialog dialog, Activity activity, int requestCode) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks to switch location on; agreeing opens the system setting (see {@link #openGPSSetting}). */
    public static MaterialDialog showRequestGPSDialog(final Activity activity, final int requestCode) {
        return new DialogBuilder(activity)
                .title(R.string.need_open_gps)
                .positiveText(R.string.open_immediately)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        openGPSSetting(dialog, activity, requestCode);
                    }
                })
                .show();
    }

    /** Distance in metres between two points (longitude, latitude in degrees), great-circle. */
    public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS_METERS;
    }
}
