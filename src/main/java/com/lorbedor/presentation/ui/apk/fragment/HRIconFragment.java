/*
 * Shows the HR app tile by reusing the app tile layout with a fixed name from resources.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;

/**
 * The icon of the HR (attendance) app.
 */
public class HRIconFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundler.inject(this);
        View view = inflater.inflate(R.layout.item_home_app_v2, container, false);
        ((android.widget.TextView) view.findViewById(R.id.tv_app_name)).setText(R.string.hr_app);
        return view;
    }
}
