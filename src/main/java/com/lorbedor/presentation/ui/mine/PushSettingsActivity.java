/*
 * Shows which push channel the server has on record for this device next to the channel this
 * device last registered. The local name comes from a stored preference and is set once in
 * initData. The server name comes from the presenter's getDevicePushInfo, which ends in
 * renderPushInfo. The refresh button repeats the server request.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IPushSettingsPresenter;
import com.lorbedor.presentation.ui.mine.view.IPushSettingsView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * The push channel of this device as the server knows it, next to the one this device last
 * registered (preference last_register_success_notify_type).
 */
public class PushSettingsActivity extends BaseActivityV2 implements IPushSettingsView {

    @Inject
    IPushSettingsPresenter mPresenter;

    TextView mTvServerChannel;
    TextView mTvLocalChannel;

    /**
     * Injection has to finish before bindPresenter hands mPresenter to the base class.
     */
    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_info;
    }

    @Override
    protected void setView() {
        setTitle(R.string.new_message_notify_setting);
        mTvServerChannel = (TextView) findViewById(R.id.tv_server_channel);
        mTvLocalChannel = (TextView) findViewById(R.id.tv_local_channel);
        // Re-fetches only the server side; the local channel text is not refreshed.
        findViewById(R.id.btn_refresh).setOnClickListener(v -> mPresenter.getDevicePushInfo());
    }

    @Override
    protected void initData() {
        // A preference that was never stored reads as 0. OwnPushTestActivity.channelName turns the
        // number into the label.
        mTvLocalChannel.setText(getString(R.string.push_info_local_channel,
                OwnPushTestActivity.channelName(this, util().preferenceManager().get("last_register_success_notify_type", 0))));
        mPresenter.getDevicePushInfo();
    }

    @Override
    public void renderPushInfo(DebugInfoData debugInfoData) {
        // A null response or device maps to type 0, the same value used for a missing local
        // preference, so both show the same label.
        int type = debugInfoData == null || debugInfoData.device == null ? 0 : debugInfoData.device.notifyType;
        mTvServerChannel.setText(getString(R.string.push_info_server_channel, OwnPushTestActivity.channelName(this, type)));
    }
}
