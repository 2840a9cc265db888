package com.lorbedor.presentation.util.upgrade;

import android.app.Activity;

import com.lorbedor.presentation.ui.mine.PushDescrptionActivity;

import rx.Observable;

/**
 * Checks the server for a newer build of the app and offers it (dialog, download, silent
 * download on Wi-Fi). Bound in UtilModule to UpgradeManagerImpl.
 */
public interface IUpgradeManager {

    /**
     * How long a forced update may be put off after it was first seen (ms).
     */
    long getMaxForceUpdateTime();

    /**
     * The newest version for this build (dev or release channel); VersionInfo.noUpdate() when
     * the installed one is current.
     */
    Observable<VersionInfo> checkUpgrade();

    Observable<VersionInfo> getVersionDetail(int versionCode, String channel);

    /**
     * Downloads a new version in the background (Wi-Fi only) and notifies when it is ready.
     */
    void upgradeSilent();

    void showUpgradeDialog(Activity activity, VersionInfo versionInfo);

    void showDownloadDialog(PushDescrptionActivity activity, VersionInfo versionInfo);
}
