/*
 * Supplies a single line of text saying the APK has no applications.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;

/**
 * Shown instead of an APK's applications when it has none.
 */
public class ApkEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundler.inject(this);
        // The cast relies on the root of this layout being a TextView; any other root throws
        // ClassCastException here.
        TextView view = (TextView) inflater.inflate(R.layout.item_home_workbench_line, container, false);
        view.setText(R.string.apk_no_application);
        return view;
    }
}
