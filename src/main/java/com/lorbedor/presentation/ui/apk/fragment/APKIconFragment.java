/*
 * Shows one APK as an app tile. The layout's name text comes from mApkInfo, and when the APK has
 * an icon URL the icon is loaded into the image view through ImageLoader.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;

/**
 * The icon and name of an APK (mApkInfo).
 */
public class APKIconFragment extends Fragment {

    ApkInfo mApkInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundler.inject(this);
        View view = inflater.inflate(R.layout.item_home_app_v2, container, false);
        // Bundler.inject runs first, so mApkInfo holds whatever that call set. When it is null,
        // the layout is returned with no name or icon set.
        if (mApkInfo != null) {
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(mApkInfo.name);
            // A null or empty URL skips the load, and the image view stays as inflated.
            if (!TextUtils.isEmpty(mApkInfo.iconUrl)) {
                ImageLoader.displayImageWithGlide(getContext(), mApkInfo.iconUrl, (ImageView) view.findViewById(R.id.iv_app_icon));
            }
        }
        return view;
    }
}
