/*
 * Shows push and socket diagnostics as a single text block. The activity asks its injected
 * presenter for the debug info once the data phase starts, and the presenter answers through
 * renderDebugInfo. That method formats one string resource from the server-side notify type, the
 * socket address constant, the connection state and the socket id. renderDebugInfo writes into the
 * view found in setView, so it must not be called before setView has run.
 */
package com.lorbedor.presentation.ui.chat;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.presenter.IDebugInfoPresenter;
import com.lorbedor.presentation.ui.chat.view.IDebugInfoView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * Push and chat-connection diagnostics (typed into a chat as a command): the push channel the
 * server knows for this account, the socket address and its state.
 */
@RequireBundler
public class DebugInfoActivity extends BaseActivityV2 implements IDebugInfoView {

    /**
     * Filled by DaggerChatComponent through DebugInfoActivity_MembersInjector while initInjector
     * runs. The same object is handed back as the bound presenter.
     */
    @Inject
    IDebugInfoPresenter mPresenter;

    private TextView mTvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_info;
    }

    @Override
    protected void initInjector() {
        DaggerChatComponent.builder()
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
    protected void setView() {
        setTitle(R.string.debug_info);
        // renderDebugInfo writes into this view without a null check, so this lookup has to happen
        // before any result arrives.
        mTvInfo = (TextView) findViewById(R.id.tv_debug_info);
    }

    @Override
    protected void initData() {
        mPresenter.getDebugInfo();
    }

    @Override
    public void renderDebugInfo(DebugInfoData data, boolean socketConnected, String socketId) {
        // A null result or a result without a device still renders, with 0 as the notify type, so
        // a failed lookup does not crash the screen.
        int notifyType = data != null && data.device != null ? data.device.notifyType : 0;
        // The format takes four arguments in this order: notify type, socket address, connected or
        // disconnected label, and socket id. A null id shows as "-".
        mTvInfo.setText(getString(R.string.debug_info_content, notifyType, NetConstant.API_SOCKET,
                getString(socketConnected ? R.string.debug_info_connected : R.string.debug_info_disconnected),
                socketId != null ? socketId : "-"));
    }
}
