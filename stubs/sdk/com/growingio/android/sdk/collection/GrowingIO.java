// Stand-in for the GrowingIO analytics SDK (not served by any registry): collects and sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    /**
     * The application and configuration are ignored, and the same do-nothing instance comes back;
     * the GrowingIO SDK starts collecting and sending events here, but this stub tracks and
     * uploads nothing.
     */
    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void trackWebView(WebView webView, WebChromeClient webChromeClient) {
    }

    public GrowingIO setChannel(String channel) {
        return this;
    }

    public GrowingIO setCS1(String key, String value) {
        return this;
    }

    public GrowingIO setCS2(String key, String value) {
        return this;
    }

    public GrowingIO setCS3(String key, String value) {
        return this;
    }

    public GrowingIO setCS4(String key, String value) {
        return this;
    }

    public GrowingIO setCS5(String key, String value) {
        return this;
    }

    public GrowingIO setCS6(String key, String value) {
        return this;
    }

    public GrowingIO setCS7(String key, String value) {
        return this;
    }

    public GrowingIO setCS9(String key, String value) {
        return this;
    }
}
