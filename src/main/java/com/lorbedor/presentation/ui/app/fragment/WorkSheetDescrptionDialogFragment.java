/*
 * Shows a worksheet or custom-page description in a dialog whose WebView runs a local rich-text
 * page. setView configures the WebView and loads that page. When loading finishes, the description
 * and upload settings are serialized to JSON, Base64-encoded and handed to the page's getPara
 * function. The edit button opens the edit screen with the same description and page type, then
 * dismisses the dialog. initData asks the presenter whether the project uses a watermark, and the
 * presenter answers through renderCompanyWaterMartShow.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.LocalRichTextJsData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.app.view.IAppDescrptionDialogView;
import com.lorbedor.presentation.ui.base.BaseAppDialogFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.util.asset.EncryptedLocalAssetsWebViewHelper;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import rx.functions.Action1;

public class WorkSheetDescrptionDialogFragment extends BaseAppDialogFragment implements IAppDescrptionDialogView {

    /**
     * Restricts pageType to these two values at compile time; the value only chooses the title and
     * is passed on to the edit screen.
     */
    @IntDef({DescPageType.WorkSheet, DescPageType.CustomPage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DescPageType {
        int WorkSheet = 0;
        int CustomPage = 1;
    }

    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_root)
    FrameLayout mLlRoot;

    @Arg
    String mDescrption;
    @Arg
    String mProjectId;
    @Arg
    boolean mCanEdit;
    @Arg
    int pageType;

    @Inject
    IAppDescrptionDialogPresenter mPresenter;

    protected View mView;
    private Unbinder unbinder1;

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        // The watermark is drawn over the root layout only when a company is returned and it has
        // watermarking enabled.
        if (company != null && company.enabled_watermark) {
            Watermark.getInstance()
                    .setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(mLlRoot);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields into the view the base class created; the unbinder is kept so
        // onDestroyView can release them.
        unbinder1 = ButterKnife.bind(WorkSheetDescrptionDialogFragment.this, view);
        return view;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void initInjector() {
        // Arguments are injected first, then Dagger supplies the presenter, so both are set once
        // initInjector returns.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void setView() {
        initWebView();
        RxViewUtil.clicks(mTvEdit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.editWorkSheetDescActivity(mDescrption, pageType).start(getActivity());
                dismiss();
            }
        });
        // Any other pageType leaves the title text as it is in the layout.
        switch (pageType) {
            case DescPageType.WorkSheet:
                mTvTitle.setText(R.string.work_sheet_desc);
                break;
            case DescPageType.CustomPage:
                mTvTitle.setText(R.string.custom_page_desc);
                break;
        }
    }

    @Override
    protected void initData() {
        //检查是否开启水印
        if (!TextUtils.isEmpty(mProjectId)) {
            mPresenter.checkProjectEanbledWaterMark(mProjectId);
        }
    }

    private void refreshWebViewContent() {
        LocalRichTextJsData data = new LocalRichTextJsData();
        data.html = mDescrption;
        data.token = "YOUR_UPLOAD_TOKEN";
        data.uploadServer = NetConstant.PrivateQiniuUp;
        String jsonData = new Gson().toJson(data);
        try {
            // NO_WRAP keeps the Base64 text on one line, and the Base64 alphabet has no quote
            // characters. This means a description containing quotes or newlines cannot break the
            // single-quoted JavaScript string. Empty JSON yields getPara('').
            String obj = "javascript:getPara('" + (!TextUtils.isEmpty(jsonData) ? Base64.encodeToString(jsonData.getBytes("UTF-8"), Base64.NO_WRAP) : "") + "')";
            // The page-finished callback can arrive after the views are unbound and this field is
            // null.
            if (mWebView != null) {
                mWebView.loadUrl(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page tries to open goes to a separate web view screen instead.
            // Returning true stops this WebView from navigating away from the editor page.
            Bundler.webViewActivity(url, AppDescrptionDialogFragment.class, "").start(WorkSheetDescrptionDialogFragment.this.getActivity());
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Asset requests are served through the encrypted-asset helper first. A null result
            // means it did not handle the request, so default loading applies.
            WebResourceResponse webResourceResponse = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(getContext(), request);
            if (webResourceResponse == null) {
                return super.shouldInterceptRequest(view, request);
            }
            return webResourceResponse;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getPara is only called after the page finishes loading, so its scripts exist when
            // the content is injected.
            refreshWebViewContent();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cmd) {
            return super.onConsoleMessage(cmd);
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // JavaScript must be on for the javascript: call in refreshWebViewContent to run.
        webSettings.setJavaScriptEnabled(true); //当前页面支持js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // html代码加载进WebView控件的地址
        EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, "file:///android_asset/richeditor/index.html");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
    }

    /**
     * The window exists only once the dialog is started, so sizing is done here. Width is full
     * screen and centered, and the transparent background lets the layout's own background show
     * instead of the default dialog frame.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(FragmentManager manager) {
        show(manager, "AppDescrptionDialogFragment");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through a transaction committed with state loss allowed, so showing it
        // after the host has saved its state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Dismissal likewise tolerates state loss, and the edit click also goes through here.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why refreshWebViewContent checks
        // mWebView for null.
        unbinder1.unbind();
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.fragment_worksheet_detail_desc;
    }
}
