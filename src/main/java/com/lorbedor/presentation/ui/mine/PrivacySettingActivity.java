/*
 * Shows two switches that hide the user's mobile number and e-mail from others. The presenter
 * loads the stored flags and calls renderView, which sets the switches and only then attaches the
 * listeners. After that, each toggle goes straight to the presenter as its own update; there is no
 * save button or batching.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IPrivacySettingPresenter;
import com.lorbedor.presentation.ui.mine.view.IPrivacySettingView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * Privacy (Me tab): hide my mobile number and my e-mail from other users. Each switch is sent to
 * the server as it changes.
 */
public class PrivacySettingActivity extends BaseActivityV2 implements IPrivacySettingView {

    @Inject
    IPrivacySettingPresenter mPresenter;

    Switch mSwHideMobile;
    Switch mSwHideEmail;

    /**
     * Each change sends one update at once; toggling back and forth sends one request per flip.
     */
    private final CompoundButton.OnCheckedChangeListener mMobileListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mPresenter.updateMobilePrivacy(isChecked);
        }
    };

    private final CompoundButton.OnCheckedChangeListener mEmailListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mPresenter.updateEmailPrivacy(isChecked);
        }
    };

    /**
     * Injection must come before bindPresenter so that it returns a set presenter.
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
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void setView() {
        setTitle(R.string.privacy_setting);
        mSwHideMobile = (Switch) findViewById(R.id.sw_hide_mobile);
        mSwHideEmail = (Switch) findViewById(R.id.sw_hide_email);
    }

    @Override
    protected void initData() {
        // The presenter is expected to answer with renderView once the stored flags are known.
        mPresenter.initData();
    }

    /**
     * The stored flags are shown without sending them back: the listeners are off while the
     * switches are set.
     */
    @Override
    public void renderView(boolean isPrivateMobile, boolean isPrivateEmail) {
        mSwHideMobile.setOnCheckedChangeListener(null);
        mSwHideEmail.setOnCheckedChangeListener(null);
        mSwHideMobile.setChecked(isPrivateMobile);
        mSwHideEmail.setChecked(isPrivateEmail);
        // The listeners are attached only here, so toggles made before the first renderView reach
        // no presenter.
        mSwHideMobile.setOnCheckedChangeListener(mMobileListener);
        mSwHideEmail.setOnCheckedChangeListener(mEmailListener);
    }
}
