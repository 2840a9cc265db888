/*
 * Toggles whether an app's role members are hidden, starting from the value passed in through
 * launch extras. Flipping the switch sends the new value to the presenter. The presenter's answer
 * comes back in updateHideMemberResult, which keeps the value on success and puts the switch back
 * to the last confirmed state on failure.
 */
package com.lorbedor.presentation.ui.app;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRoleMemberHideSettingView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * Whether the members of an app can see the others in its roles (admins only).
 */
public class AppRoleMemberHideSettingActivity extends BaseActivityV2 implements IAppRoleMemberHideSettingView {

    String mAppId;
    /**
     * Holds the launch value, then the last value the presenter confirmed. The switch is reset to
     * this after a failed update.
     */
    boolean mHideMember;
    AppDetailData mAppDetailData;

    @Inject
    IAppRoleMemberHideSettingPresenter mPresenter;

    private SwitchCompat mSwitch;
    /**
     * True only while the activity itself changes the switch, so onCheckedChanged does not send
     * that change back to the presenter.
     */
    private boolean mSetting;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_role_member_hide_setting;
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_role_member_hide_setting);
        mSwitch = findViewById(R.id.sw_app_role_member_hide);
        mSwitch.setChecked(mHideMember);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSetting) {
                    mPresenter.updateHideMember(mAppId, isChecked);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateHideMemberResult(boolean success, boolean hideMember) {
        if (success) {
            mHideMember = hideMember;
        } else {
            // Example: the switch shows false and the user turns it on. The update fails, so
            // setChecked(false) fires the listener while mSetting is true, no second request goes
            // out, and the flag is then cleared.
            mSetting = true;
            mSwitch.setChecked(mHideMember);
            mSetting = false;
        }
    }
}
