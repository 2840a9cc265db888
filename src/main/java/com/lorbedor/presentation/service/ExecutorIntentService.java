package com.lorbedor.presentation.service;

import android.app.IntentService;
import android.content.Intent;

import com.lorbedor.app.utils.AppOpenUtil;

import in.workarounds.bundler.Bundler;

/**
 * Runs a small background task named by mFlag. Flag 8 (the "new version ready" notification of
 * UpgradeManagerImpl): install the downloaded package at mApkFilePath.
 */
public class ExecutorIntentService extends IntentService {

    /**
     * Install the downloaded new version.
     */
    public static final int FLAG_INSTALL_APK = 8;

    int mFlag;
    String mApkFilePath;

    public ExecutorIntentService() {
        super("ExecutorIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundler.inject(this, intent);
        switch (mFlag) {
            case FLAG_INSTALL_APK:
                AppOpenUtil.openFile(this, mApkFilePath);
                break;
        }
    }
}
