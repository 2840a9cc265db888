/*
 * Wraps whichever chrome client is set on this WebView in a client that forwards the callbacks it
 * overrides. The wrapper also hands page progress and title to an optional WebViewLoadCallBack.
 * Each constructor installs a wrapper around a plain WebChromeClient, so reporting works even if
 * the screen never sets a client. Setting one later puts a new wrapper around it. The load
 * callback is read from a field on each call, so it can be set or swapped at any time.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView that reports the page's loading progress and title to a {@link WebViewLoadCallBack},
 * also when the screen sets a chrome client of its own (that client still gets every call).
 */
public class ProgressWebView extends WebView {

    /**
     * The title comes from onReceivedTitle, and onProgressChanged passes the WebView's progress
     * value from 0 to 100.
     */
    public interface WebViewLoadCallBack {
        void title(String title);

        void onProgressChanged(int newProgress);
    }

    private WebViewLoadCallBack mLoadCallBack;

    public ProgressWebView(Context context) {
        super(context);
        // Passing null still installs the reporting wrapper, here around a default client.
        setWebChromeClient(null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(null);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebChromeClient(null);
    }

    public void setLoadCallBack(WebViewLoadCallBack loadCallBack) {
        mLoadCallBack = loadCallBack;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // A null client is replaced by a plain WebChromeClient, so the wrapper never calls through
        // null. Each call builds a new wrapper, and the previously set client is no longer called.
        super.setWebChromeClient(new ReportingChromeClient(client != null ? client : new WebChromeClient()));
    }

    /** Passes every call on to the screen's client and reports progress and title. */
    private class ReportingChromeClient extends WebChromeClient {
        private final WebChromeClient mClient;

        ReportingChromeClient(WebChromeClient client) {
            mClient = client;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The screen's own client hears each progress change first, then the load callback.
            mClient.onProgressChanged(view, newProgress);
            // A null callback just skips reporting. A callback set in the middle of a load gets
            // the later updates.
            if (mLoadCallBack != null) {
                mLoadCallBack.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mClient.onReceivedTitle(view, title);
            if (mLoadCallBack != null) {
                mLoadCallBack.title(title);
            }
        }

        /**
         * The overrides from here on only forward, returning what the wrapped client returns. With
         * the default client, that gives the WebView's default handling.
         */
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mClient.onReceivedIcon(view, icon);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            mClient.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            mClient.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return mClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            mClient.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mClient.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mClient.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mClient.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            mClient.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            mClient.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            mClient.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            mClient.onPermissionRequestCanceled(request);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return mClient.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return mClient.getDefaultVideoPoster();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mClient.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A plain WebChromeClient returns false here, so no file chooser opens unless the
            // screen's client handles it.
            return mClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
