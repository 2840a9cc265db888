/*
 * Shows the app's version name and the combined size of its internal and external caches, and
 * clears both when the clear-cache row is tapped. refreshView measures the caches anew on each
 * call. It runs once when the view is built and again after clearing, to show what remains.
 */
package com.lorbedor.app.ui.setting;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.utils.DataCleanUtil;
import com.lorbedor.app.utils.PackageUtil;
import com.dalteza.assist.Toastor;

/**
 * The app's system settings: the version, and the cache with its size, which a tap clears.
 */
public class SystemSettingFragment extends BaseFragment {

    private TextView mTvCacheSize;

    public static SystemSettingFragment newInstance() {
        return new SystemSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_system_setting, container);
        ((TextView) rootView.findViewById(R.id.tv_system_setting_version)).setText(PackageUtil.getVersionName(getActivity()));
        mTvCacheSize = (TextView) rootView.findViewById(R.id.tv_system_setting_cache_size);
        rootView.findViewById(R.id.ll_system_setting_clear_cache).setOnClickListener(this);
        // Runs after mTvCacheSize is found, since refreshView writes to it.
        refreshView();
        return rootView;
    }

    @Override
    public void refreshView() {
        // Sum of both cache sizes in bytes, formatted as a short size text. For example, 2048
        // internal plus 1024 external bytes gives 3072, shown in kB.
        long size = DataCleanUtil.getInternalCacheSize(getActivity()) + DataCleanUtil.getExternalCacheSize(getActivity());
        mTvCacheSize.setText(Formatter.formatFileSize(getActivity(), size));
    }

    @Override
    public void onClick(View view) {
        // Both caches are cleared before the size is measured again.
        if (view.getId() == R.id.ll_system_setting_clear_cache) {
            DataCleanUtil.cleanInternalCache(getActivity());
            DataCleanUtil.cleanExternalCache(getActivity());
            // Measures again rather than writing zero, so anything the clean calls left behind
            // still shows.
            refreshView();
            Toastor.showSingletonToast(App.getContext(), R.string.gen2_cache_cleared);
        }
    }
}
