/*
 * Shows a worksheet row's log page in a ProgressWebView by loading a mobileLog URL built from
 * NetConstant.HOST with the token, worksheet id, row id and the isWorkFlowSave flag.
 * Bundler.inject supplies those arguments. setView hands mLogIds to the MDH5Interface, which page
 * script sees as "Android". The WebViewClient keeps navigation on the host, sends other links to
 * other apps and assigns window.access_token whenever a host page starts. Downloads are also
 * passed to other apps through ACTION_VIEW intents.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.workflow.view.IProgressFragmentView;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.ProgressWebView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import rx.functions.Action1;

public class WorkSheetRowLogH5Fragment extends BaseFragmentV2 {
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    boolean isWorkFlowSave; //是否工作流触发的保存
    /**
     * Initialised to an empty list before injection runs, then handed to the MDH5Interface in
     * setView.
     */
    @Arg
    ArrayList<String> mLogIds = new ArrayList<>();
    @BindView(R.id.mWebView)
    ProgressWebView mWebView;

    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Stays null until setIProgressFragmentView is called; back-icon clicks are ignored until
     * then.
     */
    private IProgressFragmentView mIProgressFragmentView;

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is used; the page and web clients do all the work.
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        // The title bar and divider appear only for workflow-triggered saves. Otherwise both are
        // GONE and take no space.
        mLlTitle.setVisibility(isWorkFlowSave?View.VISIBLE:View.GONE);
        mVDivider.setVisibility(isWorkFlowSave?View.VISIBLE:View.GONE);
        mMdH5Interface = new MDH5Interface(getActivity(), mWebView);
        // Set before loadUrl, so the ids are in place before any page can reach the bridge.
        mMdH5Interface.setLogIds(mLogIds);
        WorkSheetControlUtils.initWebView(webChromeClient, new MyWebViewDownLoadListener(),mWebChromeClient, mWebView);
        mWebView.addJavascriptInterface(mMdH5Interface, "Android");
        String url = NetConstant.HOST.endsWith("/") ? NetConstant.HOST.substring(0, NetConstant.HOST.length() - 1) : NetConstant.HOST;
        StringBuilder stringBuilder = new StringBuilder(url);
        Uri uri = Uri.parse(stringBuilder.toString());
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getEncodedAuthority());
        builder.appendPath("mobileLog");
        GlobalEntity globalEntity = new GlobalEntity();
        String token = globalEntity.getToken();
        // Unlike the flow-chart fragment, the token is always put in the query string here.
        // onPageStarted also assigns it to window.access_token on host pages.
        builder.appendQueryParameter("access_token", token);
        builder.appendQueryParameter("worksheetId", mWorkSheetId);
        builder.appendQueryParameter("rowId", mRowId);
        // The boolean is appended as the text "true" or "false".
        builder.appendQueryParameter("getLogParams", isWorkFlowSave+"");//是否是工作流保存
        String openUrl = builder.build().toString();
        mWebView.loadUrl(openUrl);
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mIProgressFragmentView != null) {
                    mIProgressFragmentView.back();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_log_h5;
    }

    private MDH5Interface mMdH5Interface;

    /**
     * Despite its name, this is the WebViewClient. It keeps navigation on the host, routes SSL
     * errors to a dialog and injects the token.
     */
    WebViewClient webChromeClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Off-host URLs are opened by another app, and true is returned even if startActivity
            // throws, so the WebView never loads them.
            if (!isHostUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Host URLs get the default handling, which lets the WebView load them.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // super is not called, so the load waits for the listener. If creating the dialog
            // throws, the exception is printed and neither proceed nor cancel is called.
            try {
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
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Injection is skipped when the view is gone or the page's scheme and authority do not
            // match HOST.
            if(mWebView == null || !isHostUrl(url)){
                return;
            }
            mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
        }
    };

    WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is passed to L.d with a prefix before the default handling.
            L.d("自定义页面日志：" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * webview下载的监听
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL goes unchanged to an ACTION_VIEW intent. The other download details
            // are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Must be called for the back icon to do anything.
     */
    public void setIProgressFragmentView(IProgressFragmentView iProgressFragmentView) {
        mIProgressFragmentView = iProgressFragmentView;
    }

    /**
     * Matches on scheme and encoded authority, port included, case-insensitively, and ignores the
     * path. A null URL, or a page on another port or scheme, returns false.
     */
    private boolean isHostUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri hostUri = Uri.parse(NetConstant.HOST);
        Uri pageUri = Uri.parse(url);
        String authority = hostUri.getEncodedAuthority();
        String scheme = hostUri.getScheme();
        return authority != null && authority.equalsIgnoreCase(pageUri.getEncodedAuthority())
                && scheme != null && scheme.equalsIgnoreCase(pageUri.getScheme());
    }
}
