/*
 * Shows a captcha page in a WebView inside a dialog and returns the result to a listener. setView
 * inflates the layout, configures the WebView and loads one of two local pages, chosen by
 * OemTypeEnumBiz.isPrivate; EncryptedLocalAssetsWebViewHelper serves the requests for those
 * assets. The page reports back by calling Save on the object registered as "Android", which
 * parses the JSON, calls onValueResult and dismisses the dialog. In private mode the page also
 * receives an API address once loading finishes.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.util.asset.EncryptedLocalAssetsWebViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTencentCodeDialog extends Dialog{

    /**
     * Kept for the WebViewClient callbacks, which need a Context after setView returns.
     */
    private Context mContext;
    private MyTencentCodeDialog.OnTencentCodeDialogListener mOnTencentCodeDialogListener;
    WebView mWebView;

    public MyTencentCodeDialog(Context context) {
        super(context);
        setView(context);
    }

    public MyTencentCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setView(context);
    }

    public MyTencentCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setView(context);
    }

    private void setView(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_tencent_code,null);
        ButterKnife.bind(this, view);
        mWebView = (WebView) view.findViewById(R.id.webview);
        setContentView(view);
        initWebView();
        if(OemTypeEnumBiz.isPrivate()){
            EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, "file:///android_asset/private_captcha/index.html");
        }else{
            EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, "file:///android_asset/tencentcaptcha/tencentCaptcha.html");
        }
    }

    /**
     * The listener is stored only after this(context) has already started loading the page. Save
     * handles a null listener by skipping the callback.
     */
    public MyTencentCodeDialog(Context context, OnTencentCodeDialogListener onTencentCodeDialogListener){
        this(context);
        this.mOnTencentCodeDialogListener =onTencentCodeDialogListener;
    }

    private void initWebView(){
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The helper answers requests it recognises as encrypted assets. A null reply lets
                // the WebView load the request normally.
                WebResourceResponse assetResponse = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(mContext, request);
                if (assetResponse != null) {
                    return assetResponse;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(OemTypeEnumBiz.isPrivate()){
                    // In private mode the page's getPara function receives the image-captcha
                    // endpoint built from NetConstant.API. This runs after the page has loaded, so
                    // its functions already exist.
                    String url2 = "javascript:getPara('" + NetConstant.API + "oauth2/genImageCaptcha')";
                    if (null != mWebView) {
                        mWebView.loadUrl(url2);

                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                new ShowSslErrorDialog(mContext, new ShowSslErrorDialog.OnDialogClickListener() {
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
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);

        // Exposes this dialog to page scripts as window.Android. Only the method marked
        // @JavascriptInterface, Save, can be called from the page.
        mWebView.addJavascriptInterface(this, "Android");
    }

    @JavascriptInterface
    public void Save(final String obj) {
        // JavaScript calls arrive off the main thread, so the work is posted to the WebView's
        // thread before it touches the listener or dismisses the dialog.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String str_obj = obj.toString();
                if (!TextUtils.isEmpty(str_obj) && mOnTencentCodeDialogListener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(str_obj);
                        // Private pages send ticket and randstr only, which are passed with an
                        // empty third value. Other pages send ret, and only ret 0 produces a
                        // callback, with appid as the third value.
                        if(OemTypeEnumBiz.isPrivate()){
                            String ticket = jsonObject.getString("ticket");
                            String randstr = jsonObject.getString("randstr");
                            mOnTencentCodeDialogListener.onValueResult(ticket, randstr, "");
                        }else{
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                String ticket = jsonObject.getString("ticket");
                                String appid = jsonObject.getString("appid");
                                String randstr = jsonObject.getString("randstr");
                                mOnTencentCodeDialogListener.onValueResult(ticket, randstr, appid);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed JSON is printed, and no callback is made.
                        e.printStackTrace();
                    }
                }
                // The dialog closes after every Save, whether or not a result was delivered.
                dismiss();
            }
        });
    }

    public interface OnTencentCodeDialogListener {
        void onValueResult(String result, String second, String third);
    }
}
