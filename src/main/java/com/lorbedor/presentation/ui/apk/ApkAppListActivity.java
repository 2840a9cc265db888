/*
 * Hosts a fragment built by Bundler.apkAppListFragment with mApkInfo inside the common container
 * layout. The title is the APK's name, or empty when no ApkInfo arrived.
 */
package com.lorbedor.presentation.ui.apk;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The applications of an APK (mApkInfo) as a screen of its own.
 */
public class ApkAppListActivity extends BaseActivityV2 {

    /**
     * Filled from the launch extras by ApkAppListActivityBundler.Parser.into, and only when they
     * hold the key; otherwise it stays null.
     */
    ApkInfo mApkInfo;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter; the fragment does the work.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void setView() {
        setTitle(mApkInfo != null ? mApkInfo.name : "");
        // After re-creation the FragmentManager already holds the restored fragment, so a second
        // one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.common_container) == null) {
            // commitAllowingStateLoss does not throw if the state is already saved, but the
            // transaction may then be lost.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_container, Bundler.apkAppListFragment(false, mApkInfo).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
