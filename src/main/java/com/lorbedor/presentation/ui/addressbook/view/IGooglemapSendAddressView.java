/*
 * Extends ISendAddressView with rendering nearby Location places and toggling a my-location bottom
 * element's visibility.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.map.Location;

import java.util.List;

public interface IGooglemapSendAddressView extends ISendAddressView {
    void renderNearByPlaces(List<Location> data);

    void setMyLocationBottomVisiable(boolean visiable);
}
