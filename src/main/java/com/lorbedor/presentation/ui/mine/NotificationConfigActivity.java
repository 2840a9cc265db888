package com.lorbedor.presentation.ui.mine;

import android.widget.Switch;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * Message notifications before Android 8 (system settings → message notifications; from Android 8
 * the system's channel settings are opened instead): sound and vibration, kept in the
 * "notification_sound" / "notification_shake" preferences that the notifications read.
 */
public class NotificationConfigActivity extends BaseActivityV2 {

    Switch mSwSound;
    Switch mSwShake;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_config;
    }

    @Override
    protected void setView() {
        setTitle(R.string.notification);
        mSwSound = (Switch) findViewById(R.id.sw_sound);
        mSwShake = (Switch) findViewById(R.id.sw_shake);
        mSwSound.setChecked(util().preferenceManager().get("notification_sound", true));
        mSwShake.setChecked(util().preferenceManager().get("notification_shake", true));
        mSwSound.setOnCheckedChangeListener((buttonView, isChecked) -> util().preferenceManager().put("notification_sound", isChecked));
        mSwShake.setOnCheckedChangeListener((buttonView, isChecked) -> util().preferenceManager().put("notification_shake", isChecked));
    }

    @Override
    protected void initData() {
    }
}
