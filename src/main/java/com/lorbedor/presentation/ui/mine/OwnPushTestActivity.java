/*
 * Compares two push channel values side by side. One is the channel this device last registered
 * with, read from preferences. The other is the channel the server reports through the presenter's
 * debug info. channelName turns both into display text. The local value is set once in initData,
 * while the refresh button and renderDebugInfo only update the server line.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Context;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IOwnPushTestPresenter;
import com.lorbedor.presentation.ui.mine.view.IOwnPushTestView;
import com.lorbedor.push.NotificationTypeManagerUtils;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * Push self-test (push channel settings → test): the channel this device registered and the one
 * the server has for it; when they differ, pushes cannot arrive.
 */
public class OwnPushTestActivity extends BaseActivityV2 implements IOwnPushTestView {

    @Inject
    IOwnPushTestPresenter mPresenter;

    TextView mTvServerChannel;
    TextView mTvLocalChannel;

    /**
     * Display name of a RegisterNotifyType value (0 or unknown: none).
     */
    static String channelName(Context context, int type) {
        // MiNotify and MiTouchuan share one label, and every other listed constant has its own.
        switch (type) {
            case NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket:
                return context.getString(R.string.push_channel_socket);
            case NotificationTypeManagerUtils.RegisterNotifyType.FCM:
                return context.getString(R.string.fcm_push_notify);
            case NotificationTypeManagerUtils.RegisterNotifyType.MiNotify:
            case NotificationTypeManagerUtils.RegisterNotifyType.MiTouchuan:
                return context.getString(R.string.mi_push_notify);
            case NotificationTypeManagerUtils.RegisterNotifyType.HwNotify:
                return context.getString(R.string.hw_push_notify);
            case NotificationTypeManagerUtils.RegisterNotifyType.VivoNotify:
                return context.getString(R.string.vivo_push_notify);
            case NotificationTypeManagerUtils.RegisterNotifyType.OppoNotify:
                return context.getString(R.string.oppo_push_notify);
            case NotificationTypeManagerUtils.RegisterNotifyType.JPush:
                return context.getString(R.string.push_channel_jpush);
            default:
                return context.getString(R.string.push_channel_none);
        }
    }

    @Override
    protected void initInjector() {
        // mPresenter has to be set here before bindPresenter returns it and before initData calls
        // it.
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
        setTitle(R.string.push_test_title);
        mTvServerChannel = (TextView) findViewById(R.id.tv_server_channel);
        mTvLocalChannel = (TextView) findViewById(R.id.tv_local_channel);
        // Refresh asks only for the server side again; the local line is not reread.
        findViewById(R.id.btn_refresh).setOnClickListener(v -> mPresenter.getDebugInfo());
    }

    @Override
    protected void initData() {
        // The preference defaults to 0, so a device that never registered shows push_channel_none.
        mTvLocalChannel.setText(getString(R.string.push_info_local_channel,
                channelName(this, util().preferenceManager().get("last_register_success_notify_type", 0))));
        mPresenter.getDebugInfo();
    }

    @Override
    public void renderDebugInfo(DebugInfoData debugInfoData) {
        // A null reply or null device is treated as 0, so the line shows push_channel_none instead
        // of failing.
        int type = debugInfoData == null || debugInfoData.device == null ? 0 : debugInfoData.device.notifyType;
        mTvServerChannel.setText(getString(R.string.push_info_server_channel, channelName(this, type)));
    }
}
