/*
 * Callback interface that supplies the current position as a LatAndLng whenever asked.
 */
package com.lorbedor.presentation.ui.addressbook.interfaces;

import com.lorbedor.presentation.ui.map.LatAndLng;

public interface OnCustomAddressListener {
    LatAndLng getCurrentLatLng();
}
