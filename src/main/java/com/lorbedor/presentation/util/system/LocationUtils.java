/*
 * Reports the device position once to an AddressCallback, reverse-geocoded to an address when
 * possible. A request first passes checks for the location manager, permission and an enabled
 * provider (GPS is preferred over network). It then uses the provider's last known fix if there is
 * one. Otherwise it registers a listener and a timeout on a shared main-thread handler, and
 * whichever fires first cancels the other. Every success goes through report, which runs the
 * geocoder and calls onGetAddress.
 */
package com.lorbedor.presentation.util.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * One-off device location through the system location service (GPS or network), with the
 * address found for it when the geocoder knows one.
 */
public class LocationUtils {

    /** How long to wait for a fix before giving up. */
    private static final long TIMEOUT_MILLIS = 20 * 1000;

    public interface AddressCallback {
        /** The fix; {@code address} is null when no address is known for it. */
        void onGetAddress(Address address, double lat, double lon);

        void onGetFailed(String error);
    }

    private static volatile LocationUtils sInstance;

    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Shared by all requests; each timeout is posted with its own listener as the token, so it can
     * be cancelled on its own.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LocationUtils(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Same double-checked lazy singleton as above; the first caller's context is the one kept.
     */
    public static LocationUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils(context);
                }
            }
        }
        return sInstance;
    }

    /** Whether the app may read the fine or the coarse location. */
    public boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the current location and reports it once to the callback (on the main thread):
     * the last known fix when there is one, else the next fix, else a failure after the timeout.
     */
    @SuppressWarnings("MissingPermission")
    public void setAddressCallback(final AddressCallback callback) {
        // A null callback ends the call before any check or request.
        if (callback == null) {
            return;
        }
        // A missing location service is reported with the same permission failure message.
        if (mLocationManager == null || !checkLocationPermission()) {
            callback.onGetFailed("no location permission");
            return;
        }
        String provider = bestProvider();
        if (provider == null) {
            callback.onGetFailed("location is off");
            return;
        }
        // A cached fix, however old, is reported at once; nothing is registered and no timeout is
        // posted.
        Location last = mLocationManager.getLastKnownLocation(provider);
        if (last != null) {
            report(last, callback);
            return;
        }
        final LocationListener listener = new LocationListener() {
            // Set on the first fix, so any delivery already queued before removeUpdates is
            // ignored.
            private boolean done;

            @Override
            public void onLocationChanged(Location location) {
                if (done) {
                    return;
                }
                done = true;
                // Removes the pending timeout, found by this listener as its token, so onGetFailed
                // cannot follow a success.
                mHandler.removeCallbacksAndMessages(this);
                mLocationManager.removeUpdates(this);
                report(location, callback);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Zero time and zero distance ask for every update. Callbacks arrive on the main looper,
        // the same thread as the timeout, so the done flag and the cancel calls never run at the
        // same time.
        mLocationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        // Fires 20 seconds of uptime later unless the listener cancels it first. It unregisters
        // the listener so that no later fix reaches the callback.
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                mLocationManager.removeUpdates(listener);
                callback.onGetFailed("location timed out");
            }
        }, listener, android.os.SystemClock.uptimeMillis() + TIMEOUT_MILLIS);
    }

    /**
     * Returns GPS when it is enabled, otherwise network, otherwise null; no other provider is ever
     * chosen.
     */
    private String bestProvider() {
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private void report(Location location, AddressCallback callback) {
        Address address = null;
        // The lookup runs synchronously on the caller's thread; without a geocoder service the
        // address stays null.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (Exception e) {
                // A failed lookup loses only the address; the coordinates are still reported
                // below.
                e.printStackTrace();
            }
        }
        callback.onGetAddress(address, location.getLatitude(), location.getLongitude());
    }
}
