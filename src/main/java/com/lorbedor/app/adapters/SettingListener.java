package com.lorbedor.app.adapters;

/**
 * A setting of a list row was switched: the row's position and the new state.
 */
public interface SettingListener {
    void onSettingChanged(int position, boolean isOn);
}
