package com.lorbedor.presentation.util.asset;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * The hook through which the web screens would serve the encrypted "jsdemo" page pack from the
 * app's assets. This build carries no such pack and no means to open one, so nothing is
 * intercepted: every address loads as it is.
 */
public class JsdemoEncryptedAssets {

    private JsdemoEncryptedAssets() {
    }

    /**
     * The response for an address of the pack, or null to let the WebView load it. Always null
     * here.
     */
    public static WebResourceResponse interceptRequest(Context context, String url) {
        return null;
    }

    /**
     * Loads a pack address into the WebView and answers true, or answers false so the caller
     * loads the address itself. Always false here.
     */
    public static boolean loadUrlIfEncrypted(WebView webView, String url) {
        return false;
    }

    /**
     * The address the WebView shows for a pack address; other addresses unchanged.
     */
    public static String normalizeLoadUrl(String url) {
        return url;
    }
}
