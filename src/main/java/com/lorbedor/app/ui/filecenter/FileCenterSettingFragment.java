/*
 * Shows one switch bound to the connection policy's Wi-Fi-only flag. The switch takes the stored
 * value when the view is created, and each change writes the new value back at once, with no
 * separate save step.
 */
package com.lorbedor.app.ui.filecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.manager.ConnectionPolicy;

/**
 * The file centre's settings: transfer over Wi-Fi only (uploads and downloads then pause when
 * Wi-Fi goes and do not use mobile data).
 */
public class FileCenterSettingFragment extends BaseFragment {

    private Switch mSwWifiOnly;

    public static FileCenterSettingFragment newInstance() {
        return new FileCenterSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_file_center_setting, container);
        mSwWifiOnly = (Switch) rootView.findViewById(R.id.sw_file_center_wifi_only);
        // The switch is set before its listener is attached, so restoring the stored value does
        // not write it back.
        mSwWifiOnly.setChecked(ConnectionPolicy.isWifiOnlyLoad());
        mSwWifiOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both flags get the same value: turning Wi-Fi-only on also blocks mobile data,
                // and turning it off lifts the block.
                ConnectionPolicy.setWifiOnlyLoad(isChecked);
                ConnectionPolicy.setMobileBlocked(isChecked);
            }
        });
        return rootView;
    }
}
