package com.lorbedor.presentation.ui.addressbook.interfaces;

import com.lorbedor.presentation.ui.map.Location;

/**
 * Tap on a place in a location pick list.
 */
public interface OnAddressItemClickListener {
    void onAddressItemClick(int position, Location location);
}
