/*
 * Loads mUrl into a WebView for reading, with no presenter. setView turns on JavaScript and DOM
 * storage, keeps http and file navigation inside the view, shows a progress bar while a page loads
 * and copies the page title into the screen title. initData then starts the load. Back walks the
 * page history before closing, and onDestroy stops and destroys the view.
 */
package com.lorbedor.presentation.ui.other;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Shows a page only to be read (user agreement, privacy policy): no JS bridge, no token, links
 * stay inside the page.
 */
public class OnlyViewWebViewActivity extends BaseActivityV2 {

    /**
     * Required Bundler argument, filled by Bundler.inject in initInjector. When it is null or
     * empty, initData loads nothing and the page stays blank.
     */
    @Arg
    String mUrl;

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // This screen has no presenter, so it hands null to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_view_web_view;
    }

    @Override
    protected void setView() {
        mWebView = findViewById(R.id.only_view_web_view);
        mProgressBar = findViewById(R.id.only_view_progress);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !(url.startsWith("http") || url.startsWith("file"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                // The title is set both here and in onReceivedTitle. An empty title leaves the
                // current one in place.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The load waits for the dialog's answer: continue calls proceed, cancel calls
                // cancel. If the activity is already finishing, the dialog answers cancel by
                // itself.
                new ShowSslErrorDialog(OnlyViewWebViewActivity.this, new ShowSslErrorDialog.OnDialogClickListener() {
                    @Override
                    public void onPostive() {
                        handler.proceed();
                    }

                    @Override
                    public void onNegative() {
                        handler.cancel();
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and only closes the screen when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the load before destroy and clears the field, so the null check in onBackPressed
        // holds afterwards.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
