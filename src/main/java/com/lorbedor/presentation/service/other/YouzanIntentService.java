package com.lorbedor.presentation.service.other;

import android.app.IntentService;
import android.content.Intent;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;

import in.workarounds.bundler.Bundler;

/**
 * Signs the given user in to the Youzan shop in the background.
 */
public class YouzanIntentService extends IntentService {

    CurUser mCurUser;

    public YouzanIntentService() {
        super("YouzanIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundler.inject(this, intent);
        if (mCurUser != null) {
            LorbedorApp.getInstance().getApplicationComponent().youzanManager().register(mCurUser);
        }
    }
}
