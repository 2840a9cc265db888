/*
 * Single-button screen with no presenter: bindPresenter returns null and initData does nothing.
 * The button opens the app's system notification settings through NotificationUtil and then closes
 * this screen.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.R;
import com.lorbedor.app.utils.NotificationUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * Tells the user that notifications are off for the app and opens the system's notification
 * settings for it.
 */
public class GoToSystemNotifySettingActivity extends BaseActivityV2 {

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
        return R.layout.activity_go_to_system_notify_setting;
    }

    @Override
    protected void setView() {
        setTitle(R.string.permission_notification_tip_title);
        findViewById(R.id.btn_open_setting).setOnClickListener(v -> {
            NotificationUtil.gotoNotificationSetting(this);
            // Finishing right after the launch means that returning from the system settings skips
            // past this screen.
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
