package com.lorbedor.presentation.ui.share;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * "Recommend to friends" (from the Me tab): the invitation link (the registration page of the
 * platform), to copy or pass to other apps, and the rules of the programme.
 */
public class AmbassadorActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ambassador;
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
        setTitle(R.string.ws_ambassador);
        final String url = inviteUrl();
        ((TextView) findViewById(R.id.tv_url)).setText(url);
        findViewById(R.id.tv_copy_link).setOnClickListener(v -> {
            AppUtil.copy(url);
            showMsg(R.string.copy_result);
        });
        findViewById(R.id.tv_share_more).setOnClickListener(v ->
                AppOpenUtil.shareText(this, getString(R.string.ws_ambassador), getString(R.string.ws_ambassador_desc) + "\n" + url));
        findViewById(R.id.tv_rules).setOnClickListener(v -> Bundler.ambassadorRulerActivity().start(this));
    }

    @Override
    protected void initData() {
    }

    /** The link a friend registers through. */
    static String inviteUrl() {
        return NetConstant.getRegisterUrl();
    }
}
