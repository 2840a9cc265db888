package com.lorbedor.presentation.ui.login;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import android.os.Bundle;

import in.workarounds.bundler.Bundler;

/**
 * Native registration, one step per fragment: the account (with its country code), the
 * verification code sent to it, then name and password. Back goes to the previous step.
 */
public class RegisterActivity extends BaseActivityV2 {

    private static final String KEY_COUNTRY_CODE = "country_code";

    private String mCountryCode;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_COUNTRY_CODE, mCountryCode);
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        // Before the restored code step sends its code again with it.
        if (savedInstanceState != null) {
            mCountryCode = savedInstanceState.getString(KEY_COUNTRY_CODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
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
        setTitle(R.string.register);
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.register_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.register_container, Bundler.registerAccountFragment().create())
                    .commit();
        }
    }

    /**
     * The country code (e.g. "+86") of the account being registered.
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Step 2: the verification code sent to the account.
     */
    public void gotoIdentifyCodePage(String countryCode, String account) {
        mCountryCode = countryCode;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.register_container, Bundler.registerIdentifyCodeFragment(account).create())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Step 3: name and password.
     */
    public void gotoSetPasswordPage(String account, String identifyCode) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.register_container, Bundler.registerSetPasswordFragment(mCountryCode, account, identifyCode).create())
                .addToBackStack(null)
                .commit();
    }
}
