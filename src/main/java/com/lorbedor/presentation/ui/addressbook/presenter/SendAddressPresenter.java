/*
 * Presenter for sending an address and finding a location: it uploads an address string for a QR
 * code, looks up the device location through the fused location provider, and runs a Places nearby
 * search. setGoogleClient must be called before getLastLocation, getCurrentLocation or
 * searchNearby, because those methods use the two clients it stores. Location lookups are
 * asynchronous tasks, so a fix is passed to handleCurrentLocation and is never returned to the
 * caller.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.CircularBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGooglemapSendAddressView;
import com.lorbedor.presentation.ui.addressbook.view.ISendAddressView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import java.util.Arrays;
import java.util.List;

public class SendAddressPresenter<T extends ISendAddressView> extends BasePresenter<T> implements ISendAddressPresenter {

    private CompanyViewData mCompanyViewData;

    public SendAddressPresenter(CompanyViewData mCompanyViewData) {
        this.mCompanyViewData = mCompanyViewData;
    }

    private FusedLocationProviderClient fusedLocationProviderClient;
    private PlacesClient placesClient;
    /**
     * Once set, this point is returned by getLastLocation without asking the location provider
     * again.
     */
    private LatLng mDeviceLatLng;

    @Override
    public void setGoogleClient(FusedLocationProviderClient fusedLocation, PlacesClient places) {
        fusedLocationProviderClient = fusedLocation;
        placesClient = places;
    }

    @Override
    public void uploadAddress(String address, String uniqueId) {
        Log.i("address", "{address:" + address + "}");
        Log.i("uniqueId", uniqueId);
        // The URL is the CHECK base followed by /api/QRCode/ and the unique id. The body wraps the
        // address as is, so the address Main St is sent as {address:Main St}. Success shows the
        // success state, and a failure passes the error message to ShowFailed.
        mCompanyViewData.uploadAttanceConfig(NetConstant.CHECK + "/api/QRCode/" + uniqueId,
                "{address:"+ address+"}")
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void v) {
                        mView.showSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.ShowFailed(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    @Override
    public LatLng getLastLocation() {
        try{
            // Returns the cached point if there is one. Otherwise it starts an asynchronous
            // last-location request and returns null at once; the task's outcome is handled only
            // in the listener.
            if (mDeviceLatLng != null) {
                return mDeviceLatLng;
            }

            Task<Location> task = fusedLocationProviderClient.getLastLocation();
            task.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A successful task with no stored fix falls through to a fresh location
                    // request. A failed task hides the my-location control, but only when the view
                    // is the map variant.
                    if (task.isSuccessful()) {
                        Location lastLocation = task.getResult();
                        if (lastLocation != null) {
                            handleCurrentLocation(lastLocation);
                        }else {
                            getCurrentLocation();
                        }
                    } else {
                        if (mView instanceof IGooglemapSendAddressView) {
                            ((IGooglemapSendAddressView) mView).setMyLocationBottomVisiable(false);
                        }
                    }
                }
            });
        }catch (SecurityException e){
            // A SecurityException is thrown when location permission is missing. Here it is only
            // logged, and null is returned.
            L.e("Exception: %s", e.getMessage(), e);
        }
        return null;
    }

    private void getCurrentLocation() {
        // Asks for a single high-accuracy fix. It accepts a cached fix up to 5000 ms old and gives
        // up after 5000 ms.
        CurrentLocationRequest currentLocationRequest = new CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMaxUpdateAgeMillis(5000)
                .setDurationMillis(5000)
                .build();

        // Either fine or coarse permission is enough. With neither, the method does nothing and
        // shows no message.
        if (ActivityCompat.checkSelfPermission(mView.context(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mView.context(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Task<Location> currentLocation = fusedLocationProviderClient.getCurrentLocation(currentLocationRequest, null);
            currentLocation.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task and a null fix both show the location-failure toast.
                    if (task.isSuccessful() && task.getResult() != null) {
                        handleCurrentLocation(task.getResult());
                    }else {
                        Toastor.showToast(mView.context(), R.string.location_fail);
                    }
                }
            });
        }
    }
    private void handleCurrentLocation(Location location) {
    }

    @Override
    public void searchNearby(LatLng placeLatLng, double mSearchRadius) {
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.DISPLAY_NAME,
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.FORMATTED_ADDRESS,
                Place.Field.LOCATION,
                Place.Field.PLUS_CODE,
                Place.Field.TYPES,
                Place.Field.VIEWPORT);

        // The radius is in metres, as CircularBounds expects. The request asks for at most 20
        // places, ranked by distance from placeLatLng.
        CircularBounds circle = CircularBounds.newInstance(placeLatLng, mSearchRadius);
        SearchNearbyRequest searchNearbyRequest = SearchNearbyRequest.builder(circle, placeFields)
                .setRankPreference(SearchNearbyRequest.RankPreference.DISTANCE)
                .setMaxResultCount(20)
                .build();

        placesClient.searchNearby(searchNearbyRequest).addOnSuccessListener((response) -> {
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed search is only logged; the view is not told.
                L.d("asdasd", e.getMessage());
            }
        });
    }


}
