/*
 * Shows one switch bound to a stored boolean preference: setView reads the value (false when never
 * stored), shows it, and then writes each change straight back, with no presenter and no data to
 * load.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Settings of the knowledge center: transfer only over wifi ("knowledge_center_only_wifi", read by
 * the uploads and downloads).
 */
@RequireBundler
public class KnowledgeSettingActivity extends BaseActivityV2 {

    static final String PREF_ONLY_WIFI = "knowledge_center_only_wifi";

    private SwitchCompat mScOnlyWifi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_setting;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.kc_setting);
        mScOnlyWifi = (SwitchCompat) findViewById(R.id.sc_only_wifi);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not trigger a write of the same value.
        mScOnlyWifi.setChecked(util().preferenceManager().get(PREF_ONLY_WIFI, false));
        mScOnlyWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every toggle; there is no separate save step or undo.
                util().preferenceManager().put(PREF_ONLY_WIFI, isChecked);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
