/*
 * Shows a workflow's flow chart in a ProgressWebView by building a mobileFlowChart URL from
 * NetConstant.HOST and the injected NewWorkflowDetailInfoEntity, then loading it in setView.
 * Bundler.inject fills mEntity first. setView then wires up the WebViewClient, the
 * WebChromeClient, a download listener and an MDH5Interface exposed to page script as "Android".
 * The access token reaches the page either as a query parameter or by script assignment on host
 * pages when a page starts and finishes. Links and downloads that leave the host go to other apps
 * through ACTION_VIEW intents, and the back icon delegates to an optional IProgressFragmentView.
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
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.workflow.view.IProgressFragmentView;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.ProgressWebView;
import com.lorbedor.presentation.util.worksheet.WebViewUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import rx.functions.Action1;

public class WorkFlowChartFragment extends BaseFragmentV2 {
    /**
     * Filled from the fragment arguments by Bundler.inject. setView dereferences it without a null
     * check, so it must be present before the view is built.
     */
    @Arg
    NewWorkflowDetailInfoEntity mEntity;

    @BindView(R.id.mWebView)
    ProgressWebView mWebView;

    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Optional receiver of back presses. It stays null until setIProgressFragmentView is called,
     * and back-icon clicks do nothing until then.
     */
    private IProgressFragmentView mIProgressFragmentView;

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is used; all the work happens in setView and the web clients.
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        mLlTitle.setVisibility(View.VISIBLE);
        mVDivider.setVisibility(View.VISIBLE);
        // Created and registered before loadUrl, because an object added with
        // addJavascriptInterface only becomes visible to script after the next page load.
        mMdH5Interface = new MDH5Interface(getActivity(), mWebView);
        WorkSheetControlUtils.initWebView(webChromeClient, new MyWebViewDownLoadListener(), mWebChromeClient,mWebView);
        mWebView.addJavascriptInterface(mMdH5Interface, "Android");
        String url = NetConstant.HOST.endsWith("/") ? NetConstant.HOST.substring(0, NetConstant.HOST.length() - 1) : NetConstant.HOST;
        StringBuilder stringBuilder = new StringBuilder(url);
        Uri uri = Uri.parse(stringBuilder.toString());
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getEncodedAuthority());
        builder.appendPath("mobileFlowChart");
        // When this check is true, the token travels in the query string. When it is false, the
        // WebViewClient assigns window.access_token instead. The two routes never both apply to
        // the same page.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0")) {
            GlobalEntity globalEntity = new GlobalEntity();
            String token = globalEntity.getToken();
            builder.appendQueryParameter("access_token", token);
        }
        builder.appendQueryParameter("processId", mEntity.processId);
        builder.appendQueryParameter("instanceId", mEntity.mId);
        // An entity without mFlowNode still sends selectNodeId, with an empty value, rather than
        // omitting the parameter.
        builder.appendQueryParameter("selectNodeId", mEntity.mFlowNode!=null?mEntity.mFlowNode.mId:"");//初始化选中的节点id
        String openUrl = builder.build().toString();
        // The token value is masked before logging, up to the next "&". For example,
        // access_token=abc&processId=7 is logged as access_token=***&processId=7.
        L.d("流转图url:" + openUrl.replaceAll("access_token=[^&]*", "access_token=***"));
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

    /**
     * Bridge object registered under the name "Android"; it is created in setView.
     */
    private MDH5Interface mMdH5Interface;

    /**
     * Despite its name, this is the WebViewClient. It injects helper scripts, keeps navigation on
     * the host and routes SSL errors to a dialog.
     */
    WebViewClient webChromeClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Deferred by 1000 ms through postDelayed, so the iframe script runs a second after
            // onPageFinished has returned rather than inside it.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebViewUtils.getInstance().evaluateIFrameMdJS(view);
                }
            }, 1000);
            //私有部署版本不低于6.0时，通过JS注入token
            if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0") && isHostUrl(url)) {
                mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
            }
            // The token is assigned at both page start and page finish, and only for URLs whose
            // scheme and authority match HOST.
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //在页面加载开始时需要读取一些js文件添加到页面，响应MDJS的方法调用。
            WebViewUtils.getInstance().evaluateMdJS(view);
            // Like onPageFinished, this only writes the token when the query-string route was not
            // used and the page is on the host.
            super.onPageStarted(view, url, favicon);
            //私有部署版本不低于6.0时，通过JS注入token
            if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0") && isHostUrl(url)) {
                mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs off the host are handed to another app. Returning true keeps the WebView from
            // loading them, even when startActivity throws and the exception is only printed.
            if (!isHostUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Host URLs fall through to the default handling, which returns false and lets the
            // WebView load them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // super is not called, so the pending load waits until the dialog listener calls
            // proceed or cancel. A null handler is ignored.
            if (handler != null) {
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
            }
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
            // The WebView does not fetch the download itself; the URL goes unchanged to an
            // ACTION_VIEW intent. User agent, content disposition, MIME type and length are
            // ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Must be called for the back icon to have any effect.
     */
    public void setIProgressFragmentView(IProgressFragmentView iProgressFragmentView) {
        mIProgressFragmentView = iProgressFragmentView;
    }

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
