/*
 * Contract for sharing a location. The fused-location and Places clients come in through
 * setGoogleClient rather than by injection. The other methods search nearby by radius, return the
 * last location and upload an address to a conversation.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISendAddressPresenter extends IPresenter {

    void setGoogleClient(FusedLocationProviderClient mFLPClient, PlacesClient placesClient);

    void searchNearby(LatLng latLng, double radius);

    LatLng getLastLocation();

    void uploadAddress(String conversationId, String address);
}
