/*
 * Shows a shop web page in a YouzanBrowser. initData loads the address from the youzan manager,
 * and the web client copies each finished page's title into the activity title. Back walks the
 * browser history before leaving the screen.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import in.workarounds.bundler.annotations.RequireBundler;

@RequireBundler
public class YouzanShopActivity extends BaseActivityV2 {

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youzan_shop;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @BindView(R.id.webView)
    YouzanBrowser mYouzanBrowser;

    @Override
    protected void setView() {
        mYouzanBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view , String url) {
                super.onPageFinished(view , url);
                setTitle(view.getTitle());
            }
        });
    }

    @Override
    protected void initData() {
        mYouzanBrowser.loadUrl(util().youzanManager().getShopAddress());
    }

    @Override
    public void onBackPressed() {
        // pageGoBack() returning false means there is no earlier page to return to, so only then
        // does Back fall through to the activity's own handling.
        if(!mYouzanBrowser.pageGoBack()){
            super.onBackPressed();
        }
    }


}
