/*
 * Shows a new version announced by a push, with its name and change log, and a button that opens
 * the download dialog. The version arrives as an Intent extra that Bundler.inject puts into
 * mVersionInfo. If it is missing, setView closes the screen before it touches any view.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.upgrade.VersionInfo;

import in.workarounds.bundler.Bundler;

/**
 * A new version announced by a push: its name and change log, and a button that downloads it
 * (IUpgradeManager.showDownloadDialog).
 */
public class PushDescrptionActivity extends BaseActivityV2 {

    /**
     * Filled by Bundler.inject.
     */
    VersionInfo mVersionInfo;

    @Override
    protected void initInjector() {
        // No Dagger component is used here; only the version extra is injected.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // The screen has no presenter, so the base class gets null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_descrption;
    }

    @Override
    protected void setView() {
        setTitle(R.string.find_new_version);
        // Without the version there is nothing to show or download, and returning skips the view
        // lookups below.
        if (mVersionInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_version_name)).setText(mVersionInfo.versionName);
        ((TextView) findViewById(R.id.tv_change_log)).setText(mVersionInfo.changeLog);
        // The listener reads mVersionInfo when clicked, so it gets the value that passed the check
        // above.
        findViewById(R.id.btn_update).setOnClickListener(v -> util().upgradeManager().showDownloadDialog(this, mVersionInfo));
    }

    @Override
    protected void initData() {
    }
}
