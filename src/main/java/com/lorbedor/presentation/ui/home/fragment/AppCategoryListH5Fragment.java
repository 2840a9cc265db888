/*
 * Hosts a WebView that loads the app library page and exposes an MDH5Interface bridge to its
 * JavaScript as "Android". When a page from the library's or the host's origin finishes loading,
 * startLoad sends it a JSON object with the access token and the API base URL through that bridge.
 * Link clicks whose parsed parameters start with "app_detail" open the app detail screen, post an
 * install event and reload the page. The refresh button reloads the same URL, and canBack and
 * onBackDown step back through the WebView history before closing the view.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.app.AppCategoryParams;
import com.lorbedor.data.model.local.app.CompanyListAndPssId;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5Presenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5View;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.ProgressWebView;
import com.dalteza.assist.L;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

public class AppCategoryListH5Fragment extends BaseFragmentV2 implements IHomeAppCategoryListH5View {

    @Inject
    IHomeAppCategoryListH5Presenter mPresenter;

    /**
     * Created in initWebView and used by startLoad to push the parameters to the page.
     */
    private MDH5Interface mMdH5Interface;

    /**
     * Resolved once at construction; both loading and the origin check in isAppLibraryPage read
     * it.
     */
    private String mUrl;

    TextView mTvRefresh;

    ProgressWebView mWebView;

    public AppCategoryListH5Fragment() {
        mUrl = NetConstant.getAppLibraryUrl();
    }


    @Override
    protected void initInjector() {
        // Bundler injection runs before the Dagger graph fills mPresenter.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The WebView is configured, bridge included, before the click handler can trigger a load.
        initWebView();
        //刷新
        RxViewUtil.clicks(mTvRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Loading only starts the page; the parameters are sent later from onPageFinished.
        mWebView.loadUrl(mUrl);
    }

    private void startLoad() {
        AppCategoryParams params;
        // If the token lookup throws, nothing is sent to the page at all.
        try {
            params = new AppCategoryParams();
            GlobalEntity globalEntity = new GlobalEntity();
            params.access_token = globalEntity.getToken();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // A "/" is inserted only when HOST lacks a trailing one, then "wwwapi/" is appended
            // for private builds and "api/" for others.
            if (OemTypeEnumBiz.isPrivate()) {
                params.getUrl = NetConstant.HOST + (NetConstant.HOST
                        .endsWith("/") ? "" : "/") + "wwwapi/";
            } else {
                params.getUrl = NetConstant.HOST + (NetConstant.HOST
                        .endsWith("/") ? "" : "/") + "api/";
            }
        } catch (Exception e) {
            // 地址设置失败时仍继续传递其余参数
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(params);
            // The bridge is null only before initWebView has run.
            if (mMdH5Interface != null) {
                mMdH5Interface.sendResponse(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // The bridge is built around this WebView before being registered as a JavaScript
        // interface.
        mMdH5Interface = new MDH5Interface(getActivity(), mWebView);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getJavaScriptEnabled();

        settings.setNeedInitialFocus(false);
        settings.setLoadsImagesAutomatically(true);
        //设置是否支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        //设置 WebView 加载页面的模式。
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setDisplayZoomControls(false);
        //进入页面设置UA
        settings.setUserAgentString(settings.getUserAgentString() + " Lorbedor Application");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDatabaseEnabled(true);
        // The app's private "database" directory also serves as the geolocation database path.
        String dir = getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();

        //启用地理定位
        settings.setGeolocationEnabled(true);
        //设置定位数据库的路径
        settings.setGeolocationDatabasePath(dir);

        settings.setDomStorageEnabled(true);

        // Page scripts reach the bridge under the global name "Android".
        mWebView.addJavascriptInterface(mMdH5Interface, "Android");

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        // Downloads are handed to whatever activity handles an ACTION_VIEW intent for the URL.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Parameters, including the token, are only sent to pages that share an origin
                // with the library URL or the host.
                if (isAppLibraryPage(url)) {
                    startLoad();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d("");
                try {

                    // Only the first entry (the action) and the second (the app id) are used to
                    // open the app detail screen.
                    String[] params = StringUtil.getParams(Uri.parse(url));
                    if (params != null) {
                        if ("app_detail".equals(params[0])) {
                            String appId = params[1];
                            String workUrl = "";
                            try {
                                workUrl = params[2];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // After opening the detail screen, an install event with a null
                            // payload is posted and the page is reloaded.
                            Bundler.appDetailActivity(new HomeApp(appId)).start(getActivity());
                            MDEventBus.getBus().post(new EventInstallAppSuccess(null));
                            initData();
                        }
                    }
                } catch (Exception e) {
                }
                // The default result is returned, so the WebView still follows the URL after
                // handling it.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                    SslError error) {
                try {
                    // The dialog resolves the handler: the positive choice proceeds with the load,
                    // the negative cancels it.
                    new ShowSslErrorDialog(getActivity(), new ShowSslErrorDialog.OnDialogClickListener() {
                        @Override
                        public void onPostive() {
                            handler.proceed();
                        }

                        @Override
                        public void onNegative() {
                            handler.cancel();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
    }

    /**
     * A null URL never counts as the library page.
     */
    private boolean isAppLibraryPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        return isSameOrigin(page, mUrl) || isSameOrigin(page, NetConstant.HOST);
    }

    /**
     * Scheme and host match case-insensitively and ports must be equal, so a URL that names its
     * default port explicitly (443) does not match one that omits it (-1).
     */
    private static boolean isSameOrigin(Uri page, String base) {
        if (base == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(baseUri.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(baseUri.getHost())
                && page.getPort() == baseUri.getPort();
    }

    /**
     * 监听下载的步骤
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Opens the download URL outside the WebView; the user agent, content type and length
            // are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Reports whether the WebView has history to go back to.
     */
    public boolean canBack() {
        return mWebView.canGoBack();
    }

    public void onBackDown() {
        // Steps back through page history first; with none left it stops loading and closes the
        // view.
        if (mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            mWebView.stopLoading();
            finishView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_catrgory_list_h5;
    }

    @Override
    public void renderCompanies(CompanyListAndPssId data) {

    }
}
