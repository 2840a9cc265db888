/*
 * Shows an app's description in a dialog whose WebView runs a local rich-text editor page, and
 * feeds the HTML into that page through a JavaScript call. initWebView installs the clients and
 * loads the page; when loading finishes, MyWebViewClient calls refreshWebViewContent. That method
 * encodes the description with theme and upload settings, pushes it into the page and later hides
 * the cover view. setView wires the optional edit button, and initData asks the presenter whether
 * the project uses a watermark, which renderCompanyWaterMartShow draws over the root layout. View
 * fields are bound in onCreateView and cleared in onDestroyView.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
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

import javax.inject.Inject;

import rx.functions.Action1;

public class AppDescrptionDialogFragment extends BaseAppDialogFragment implements IAppDescrptionDialogView {

    @Inject
    IAppDescrptionDialogPresenter mPresenter;

    /**
     * mAppDetailData and mCanEdit are argument values written by
     * AppDescrptionDialogFragmentBundler; mCanEdit stays false when its key is absent.
     */
    AppDetailData mAppDetailData;
    boolean mCanEdit;
    TextView mTvEdit;
    WebView mWebView;
    FrameLayout mLlRoot;
    View bgCover;
    Unbinder unbinder1;

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    private void initWebView() {
        // The clients are installed before the page is loaded, so even the first load goes through
        // asset interception and the onPageFinished hook.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // JavaScript must be enabled because the content is delivered by a javascript: URL that
        // calls getPara.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, "file:///android_asset/richeditor/index.html");
        // 把滚动条去掉
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.fragment_app_detail_desc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        // Nothing is drawn when the company is null or has the watermark turned off; otherwise the
        // presenter's user watermark text is shown over mLlRoot in the default color at size 16.
        if (company != null && company.enabled_watermark) {
            Watermark.getInstance().setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(mLlRoot);
        }
    }

    private void refreshWebViewContent() {
        // The page payload carries the description HTML, an upload token, the upload server
        // address and the H5 theme that matches the activity's dark mode.
        LocalRichTextJsData localRichTextJsData = new LocalRichTextJsData();
        localRichTextJsData.html = mAppDetailData.description;
        localRichTextJsData.token = "UPLOAD_TOKEN_PLACEHOLDER";
        localRichTextJsData.uploadServer = NetConstant.PrivateQiniuUp;
        localRichTextJsData.themeMode = DarkModeUtils.getActualThemeForH5(getActivity());
        String json = new Gson().toJson(localRichTextJsData);
        String description = mAppDetailData.description;
        try {
            // The Gson output is encoded as UTF-8 and then Base64 with NO_WRAP, so the result has
            // no line breaks or quote characters and can sit inside the single-quoted JavaScript
            // literal below; an empty JSON string becomes an empty argument.
            description = !TextUtils.isEmpty(json) ? Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP) : "";

            String url = "javascript:getPara('" + description + "')";
            // Any exception from encoding or loading is caught below and only printed.
            if (mWebView == null) {
                return;
            }
            mWebView.loadUrl(url);
            //防止webview加载闪动露网显示
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bgCover != null) {
                        bgCover.setVisibility(View.GONE);
                    }
                }
            }, 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {
        initWebView();
        // The edit button is shown only when the caller allowed editing; a click opens the edit
        // screen with the same AppDetailData and true, then closes this dialog.
        mTvEdit.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        RxViewUtil.clicks(mTvEdit)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.editAppDescriptionActivity(mAppDetailData, true)
                                .start(getActivity());
                        dismiss();
                    }
                });
    }

    @Override
    protected void initData() {
        // The watermark check needs a non-empty projectId; with no data or no project nothing is
        // requested and no watermark appears.
        if (mAppDetailData != null && !TextUtils.isEmpty(mAppDetailData.projectId)) {
            mPresenter.checkProjectEanbledWaterMark(mAppDetailData.projectId);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "AppDescrptionDialogFragment");
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // once the host has saved its state, for example while the edit activity is starting.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets all four view fields to null and throws if called again, so it must run once
        // per binding made in onCreateView.
        unbinder1.unbind();
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page attempts opens in a separate web view screen, and
            // returning true keeps this WebView on the editor page.
            Bundler.webViewActivity(url, AppDescrptionDialogFragment.class, "")
                    .start(getActivity());
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Requests for encrypted local assets are answered by the helper; a null result means
            // the request is not one of them and falls through to default loading.
            WebResourceResponse webResourceResponse = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(getContext(), request);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after every finished load, so each load of the editor page is refilled
            // with the current description.
            refreshWebViewContent();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
