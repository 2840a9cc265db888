/*
 * Shows a newer version's name and change log and lets the user install it, either through an
 * outside download page or through the download dialog. setView decides once whether updating is
 * required now and keeps the answer in mMustUpdate. That flag hides the later button, changes the
 * back key and is passed to the download dialog. The time a forced version was first shown is
 * stored in preferences, so the grace period continues across launches of the screen.
 */
package com.lorbedor.presentation.ui.app;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.upgrade.UpgradeManagerImpl;
import com.lorbedor.presentation.util.upgrade.VersionInfo;

import in.workarounds.bundler.Bundler;

/**
 * A newer version that has to be installed (forceUpdate). "Later" is offered only while the
 * release allows it: not for an immediate forced update, and for a forced one only within
 * IUpgradeManager.getMaxForceUpdateTime() of first seeing it. Without "later" the screen cannot be
 * left except by updating.
 */
public class ForceUpdateActivity extends BaseActivityV2 {

    /**
     * Package-visible so the launch-extra Parser in this package can set it; when it is null the
     * screen closes at once.
     */
    VersionInfo mVersionInfo;

    private boolean mMustUpdate;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter; preferences, upgrade settings and the download dialog are all
        // reached through util().
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_force_update;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setView() {
        if (mVersionInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_force_update_version)).setText(mVersionInfo.versionName);
        ((TextView) findViewById(R.id.tv_force_update_log)).setText(mVersionInfo.changeLog);
        mMustUpdate = isUpdateRequiredNow();
        View later = findViewById(R.id.btn_force_update_later);
        later.setVisibility(mMustUpdate ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util().preferenceManager().uPut("update_version_code", mVersionInfo.versionCode);
                finish();
            }
        });
        findViewById(R.id.btn_force_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * The time a forced version was first offered is kept as "versionCode|millis" under
     * FORCE_UPDATE_VERSION_CODE_TIME (the same record the upgrade dialog keeps).
     */
    private boolean isUpdateRequiredNow() {
        // A release that is not forced never requires updating, and an immediate forced one always
        // does; neither case reads or writes the stored time.
        if (!mVersionInfo.forceUpdate) {
            return false;
        }
        if (mVersionInfo.forceUpdateImmediately) {
            return true;
        }
        long now = System.currentTimeMillis();
        long firstSeen = now;
        String saved = util().preferenceManager().get("FORCE_UPDATE_VERSION_CODE_TIME", "");
        try {
            if (!TextUtils.isEmpty(saved)) {
                String[] parts = saved.split("\\|");
                // A stored time counts only for the same or a newer version code; an older record
                // is dropped and the clock restarts for this version.
                if (Integer.parseInt(parts[0]) >= mVersionInfo.versionCode) {
                    firstSeen = Long.parseLong(parts[1]);
                } else {
                    saved = "";
                }
            }
        } catch (Exception e) {
            saved = "";
        }
        if (TextUtils.isEmpty(saved)) {
            // Written only when no valid record existed, so firstSeen keeps the earliest showing.
            util().preferenceManager().put("FORCE_UPDATE_VERSION_CODE_TIME", mVersionInfo.versionCode + "|" + now);
        }
        // Example: record "120|1000", versionCode 120, now 5000 and a maximum of 3000 give 4000 >=
        // 3000, so updating is required. A freshly written record gives an elapsed time of 0,
        // which requires updating only when the maximum is 0 or less.
        return now - firstSeen >= util().upgradeManager().getMaxForceUpdateTime();
    }

    private void update() {
        // A non-empty outDownLoadUrl takes precedence and is opened with ACTION_VIEW instead of
        // the in-app download.
        if (!TextUtils.isEmpty(mVersionInfo.outDownLoadUrl)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mVersionInfo.outDownLoadUrl)));
            return;
        }
        util().downloadDialogUtil().showDownloadDialog(this, mVersionInfo.fileUrl,
                UpgradeManagerImpl.getDownloadApkName(mVersionInfo), mVersionInfo.fileSize, !mMustUpdate);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (mMustUpdate) {
            // Sends the whole task to the background instead of finishing, so this screen is still
            // shown when the app returns.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
