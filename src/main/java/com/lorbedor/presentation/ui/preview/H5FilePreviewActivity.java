/*
 * Shows a file preview inside a WebView by loading a server page whose address is built from the
 * preview file and the launch source. setView takes the PreviewFile from WeakDataHolder and closes
 * the screen if none is there. It then configures the WebView, builds the URL into mPreviewUrl and
 * loads it, in that order. The URL needs mFrom, which H5FilePreviewActivityBundler.Parser.into
 * writes straight into the package-private fields, and the current user's contact id from the
 * injected presenter.
 */
package com.lorbedor.presentation.ui.preview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.component.DaggerPreviewComponent;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.presenter.IH5FilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.view.IH5FilePreviewView;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

public class H5FilePreviewActivity extends BaseActivityV2 implements IH5FilePreviewView {
    private static final String LINE = "/";
    private static final String AND = "&";
    /**
     * Package-private so the generated bundler in this package can assign them; mFrom selects the
     * URL parameters in formatePreviewUrl.
     */
    int mFrom;
    String mEventBusId;
    int mDeletePosition;
    boolean mHasDeleteWorkSheetPermission;

    @Inject
    IH5FilePreviewPresenter mPresenter;
    @BindView(R.id.webView)
    WebView mWebView;
    PreviewFile mPreviewFile;
    private String mPreviewUrl;

    /**
     * Bundler.inject runs before the Dagger component injects mPresenter. formatePreviewUrl calls
     * mPresenter.getCurUser(), so the presenter must already be injected when setView runs.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerPreviewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The catch also covers a ClassCastException when the stored object is not a PreviewFile;
        // mPreviewFile then stays null and the check below finishes the activity.
        try {
            // mPreviewFile is read from WeakDataHolder under "preview_file", not from the intent.
            // If nothing is stored (opened without it, or recreated after process death), it
            // stays null and the screen closes, since formatePreviewUrl dereferences it.
            Object dataObject = WeakDataHolder.getInstance().getData("preview_file");
            if (dataObject != null) {
                mPreviewFile = (PreviewFile) dataObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPreviewFile == null) {
            finish();
            return;
        }
        // The settings are applied before anything loads, and the URL is built before startPreview
        // reads mPreviewUrl.
        initWebView();
        formatePreviewUrl();
        startPreview();
    }

    private void formatePreviewUrl() {
        mPreviewUrl = "";
        String typeDesc = "";
        String typeDescValue = "";
        // Chooses the path segment after the host, so a non-private build yields NetConstant.HOST
        // + "/api".
        String route = OemTypeEnumBiz.isPrivate() ? "wwwapi" : "api";
        String root = NetConstant.HOST + LINE + route;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(root);
        urlBuilder.append("/file/owa?api=true");
        // The knowledge check comes first and wins over mFrom. An mFrom other than 1, 2 or 9
        // leaves pst and id empty.
        if (mPreviewFile.isKnowledge()) {
            typeDesc = "2";
            typeDescValue = mPreviewFile.getNodeId();
        } else if (mFrom == 1) {
            typeDesc = "1";
            typeDescValue = mPreviewFile.fileId;
        } else if (mFrom == 9) {
            typeDesc = "3";
            urlBuilder.append("&ext=" + FileUtil.getFileExtension(mPreviewFile.getName()));
            urlBuilder.append("&url=" + Uri.encode(mPreviewFile.getOrigin()));
        } else if (mFrom == 2) {
            typeDesc = "2";
            typeDescValue = mPreviewFile.getNodeId();
        }
        // Example: non-private, mFrom 1, fileId "abc", contactId "u1" gives
        // HOST/api/file/owa?api=true&pst=1&id=abc&accountId=u1.
        urlBuilder.append(AND + "pst=" + typeDesc);
        urlBuilder.append(AND + "id=" + typeDescValue);
        urlBuilder.append(AND + "accountId=" + mPresenter.getCurUser().contactId);

        mPreviewUrl = urlBuilder.toString();
        L.d("h5文件预览地址：" + urlBuilder.toString());
    }

    private void startPreview() {
        mWebView.loadUrl(mPreviewUrl);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);

        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);

        // A private app directory named "database", used below as the geolocation database path.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(cacheDirPath);

        /** 自定义的UA */
        String userAgent = webSettings.getUserAgentString();
        // Keeps the default agent string and appends a suffix, so the server sees both.
        webSettings.setUserAgentString(userAgent + " Lorbedor Application");

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Removes these three names from the WebView's JavaScript interfaces before any page is
        // loaded.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds @BindView fields such as mWebView, which initWebView and startPreview dereference.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_file_preview;
    }

    @Override
    protected void initData() {

    }
}
