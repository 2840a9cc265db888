package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.map.Location;

/**
 * The map page of the send-address screen (AMap or Google Maps).
 */
public interface ISendAddressView extends IBaseView {

    /**
     * The attendance places were uploaded.
     */
    void showSuccess();

    void ShowFailed(String message);

    /**
     * No location is known (location off or denied).
     */
    void showLocationNull();

    void hideLocationNull();

    /**
     * Recentres the map on a place picked elsewhere (place list or search).
     */
    void updataLocation(Location location);
}
