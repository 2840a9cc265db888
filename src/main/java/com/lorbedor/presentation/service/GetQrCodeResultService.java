package com.lorbedor.presentation.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import in.workarounds.bundler.Bundler;

/**
 * Shows a scanned code's text that the app cannot open itself, on the scan-result screen, from
 * outside any screen.
 */
public class GetQrCodeResultService extends IntentService {

    String text;

    public GetQrCodeResultService() {
        super("GetQrCodeResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundler.inject(this, intent);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        startActivity(Bundler.customPageBtnQrCodeResultActivity(text).intent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
