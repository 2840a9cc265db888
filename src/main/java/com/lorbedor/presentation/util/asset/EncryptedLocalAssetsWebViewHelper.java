/*
 * Gives WebView code three entry points that pass URL rewriting and request interception on to
 * EncryptedAssetBundles, adding null checks and WebView settings.
 */
package com.lorbedor.presentation.util.asset;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView helper for loading and intercepting encrypted local asset pages.
 * <p>
 * Covered bundles: JSDemo, App-QR, RichEditor, Private*Captcha, TencentCaptcha, MDJS.
 */
public final class EncryptedLocalAssetsWebViewHelper {

    private EncryptedLocalAssetsWebViewHelper() {
    }

    public static String normalizeLoadUrl(String url) {
        return EncryptedAssetBundles.normalizeLoadUrl(url);
    }

    public static WebResourceResponse shouldInterceptEncryptedAssetRequest(Context context, WebResourceRequest request) {
        // Returning null lets the WebView fetch the request itself, as with any request not served
        // from a bundle.
        if (context == null || request == null || request.getUrl() == null) {
            return null;
        }
        return EncryptedAssetBundles.interceptRequest(context, request.getUrl().toString());
    }

    public static void loadLocalAssetPage(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        // Mixed content is always allowed before loading, and the URL is loaded even when no
        // bundle matched, unlike EncryptedAssetBundles.loadUrlIfEncrypted.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.loadUrl(normalizeLoadUrl(url));
    }
}
