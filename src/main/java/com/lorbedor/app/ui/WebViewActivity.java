package com.lorbedor.app.ui;

import android.content.Context;
import android.content.Intent;

import in.workarounds.bundler.Bundler;

/**
 * The gen-2 name of the web page screen: the running program's web view
 * (presentation.ui.other.WebViewActivity) opens the address in its place.
 */
public class WebViewActivity {

    private WebViewActivity() {
    }

    public static void actionStart(Context context, String url) {
        Intent intent = Bundler.webViewActivity(url, WebViewActivity.class, null).intent(context);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
