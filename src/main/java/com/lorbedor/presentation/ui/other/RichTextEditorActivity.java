/*
 * Shows a worksheet rich-text value in the local web page, and lets the user edit it when mCanEdit
 * is set. When the page finishes loading, getPara sends it the content, server and login data and
 * it is switched to preview. On editable screens the presenter then fetches an upload token, and
 * renderQiniuToken sends the content again with that token. It then either enters edit mode
 * (mIntoEditMode) or only rebuilds the menu. The one menu item first switches to editing, then
 * asks the page for its content, which comes back through Save. GetTokenBatch requests from the
 * page are answered in renderNewToken through getToken.
 */
package com.lorbedor.presentation.ui.other;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.model.local.worksheet.H5GetTokenBatchBackData;
import com.lorbedor.data.model.net.worksheet.LocalRichTextJsData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.presenter.IRichTextPresenter;
import com.lorbedor.presentation.ui.other.view.IRichTextView;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.util.asset.EncryptedLocalAssetsWebViewHelper;

import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Views or edits the HTML of a worksheet rich-text field in the local rich-text page (the same
 * page and JS protocol as the app description editor: getPara / getToken / switchPreview /
 * sendContent, bridge "Android" with GetTokenBatch and Save). Images the page inserts are uploaded
 * with the QiNiu tokens the presenter fetches. Save posts {@link EventRichEditorResult} to the
 * screen (mClass + mId) that opened it.
 */
public class RichTextEditorActivity extends BaseActivityV2 implements IRichTextView {

    /**
     * Loaded through EncryptedLocalAssetsWebViewHelper. The same helper serves the page's asset
     * requests in shouldInterceptRequest.
     */
    private static final String PAGE_URL = "file:///android_asset/richeditor/index.html";

    /**
     * Filled by the Dagger component in initInjector, and returned by bindPresenter.
     */
    @Inject
    IRichTextPresenter mPresenter;

    @Arg
    Class mClass;
    @Arg
    String mId;
    /**
     * Required. False keeps the page in preview, fetches no upload token and adds no menu item.
     */
    @Arg
    boolean mCanEdit;
    @Arg(optional = true)
    String mContent;
    @Arg(optional = true)
    String mControlId;
    @Arg(optional = true)
    String mControlName;
    /**
     * Opens straight in edit mode (new record); otherwise the content is shown first and the edit
     * menu switches to editing.
     */
    @Arg(optional = true)
    boolean mIntoEditMode;
    /**
     * Only used to ask whether the project shows a watermark. When it is null or empty, no check
     * is made.
     */
    @Arg(optional = true)
    String mProjectId;

    private WebView mWebView;
    /**
     * True while the page is in edit mode. It picks the menu label and what a tap on the item
     * does; onPageFinished resets it to false.
     */
    private boolean mEditing;

    @Override
    protected void initInjector() {
        // Bundler fills the arguments first; then the presenter comes from a component built on
        // the application component.
        Bundler.inject(this);
        DaggerOtherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text_editor;
    }

    @Override
    protected void setView() {
        setTitle(!TextUtils.isEmpty(mControlName) ? mControlName : getString(R.string.rich_editor_title));
        mWebView = findViewById(R.id.rich_text_web_view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links inside the content open in the web view screen; the editor page stays.
                Bundler.webViewActivity(url, RichTextEditorActivity.class, mId).start(RichTextEditorActivity.this);
                // Returning true keeps the editor page loaded, whatever the URL's scheme.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(
                        RichTextEditorActivity.this, request);
                // Requests the helper does not handle come back as null and fall through to normal
                // WebView loading.
                return response != null ? response : super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This first getPara carries the content, upload server, login token, API base and
                // theme, but no upload token. The token only arrives with the second call in
                // renderQiniuToken.
                LocalRichTextJsData richTextJs = new LocalRichTextJsData();
                richTextJs.html = mContent;
                richTextJs.uploadServer = NetConstant.PrivateQiniuUp;
                richTextJs.loginToken = new GlobalEntity().getToken();
                richTextJs.getUrl = NetConstant.API;
                richTextJs.themeMode = DarkModeUtils.getActualThemeForH5(RichTextEditorActivity.this);
                sendPara(richTextJs);
                // The page always starts in preview. Edit mode only follows once a token arrives
                // with mIntoEditMode set, or when the user taps the menu item.
                switchEditable(false);
                if (mCanEdit) {
                    // Only editable screens request an upload token here.
                    mPresenter.getQiNiuToken();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The page uploads its images itself with the tokens handed over in getToken.
                filePathCallback.onReceiveValue(null);
                // Returning true after passing null ends the chooser request with no file chosen.
                return true;
            }
        });
        // Exposes GetTokenBatch and Save to the page as window.Android. Only methods marked
        // @JavascriptInterface can be called from there.
        mWebView.addJavascriptInterface(this, "Android");
        EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, PAGE_URL);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mProjectId)) {
            // The presenter's answer comes back in renderCompanyWaterMartShow.
            mPresenter.checkProjectEanbledWaterMark(mProjectId);
        }
    }

    /**
     * The JSON is UTF-8 encoded and Base64-encoded with NO_WRAP, so it fits inside one
     * single-quoted JavaScript string with no quotes or line breaks to break the call. For
     * example, content holding <p>'a'</p> reaches the page only as letters, digits, +, / and =.
     * Any failure is only printed.
     */
    private void sendPara(LocalRichTextJsData richTextJs) {
        try {
            String json = new Gson().toJson(richTextJs);
            String para = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
            // The field is null after onDestroy, and a late call is then dropped.
            if (mWebView != null) {
                mWebView.loadUrl("javascript:getPara('" + para + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets mEditing and rebuilds the menu so its label matches the mode. For example,
     * editable=true sends switchPreview('false') and the item then reads confirm.
     */
    private void switchEditable(boolean editable) {
        mEditing = editable;
        if (mWebView != null) {
            // The page takes the inverse flag: editable sends switchPreview('false').
            mWebView.loadUrl("javascript:switchPreview('" + !editable + "')");
        }
        // Makes onCreateOptionsMenu run again with the new mEditing.
        invalidateOptionsMenu();
    }

    /**
     * Called from the page off the main thread; the tag is handed to the presenter unchanged.
     */
    @JavascriptInterface
    public void GetTokenBatch(String tag) {
        mPresenter.getTokenBatch(tag);
    }

    @JavascriptInterface
    public void Save(String value) {
        // Bridge calls do not arrive on the main thread, so storing the value, posting the event
        // and finishView are queued onto the UI thread through the web view.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the saved value as the current content before the screen closes.
                mContent = value;
                MDEventBus.getBus().post(new EventRichEditorResult(mClass, mId, mControlId, value));
                finishView();
            }
        });
    }

    @Override
    public void renderQiniuToken(QiNiuInfo qiNiuInfo) {
        // Returns early when there is no token or the view is already destroyed; the page then
        // stays in preview.
        if (qiNiuInfo == null || mWebView == null) {
            return;
        }
        LocalRichTextJsData richTextJs = new LocalRichTextJsData();
        // Sends the content again, this time with the token, key and preview server, so after this
        // second getPara the page has both.
        richTextJs.html = mContent;
        richTextJs.token = qiNiuInfo.token;
        richTextJs.uploadServer = NetConstant.PrivateQiniuUp;
        richTextJs.mKey = qiNiuInfo.key;
        richTextJs.previewServer = qiNiuInfo.server;
        sendPara(richTextJs);
        // Without mIntoEditMode only the menu is rebuilt, so the item appears with its non-editing
        // label and waits for a tap.
        if (mIntoEditMode) {
            switchEditable(true);
        } else {
            invalidateOptionsMenu();
        }
    }

    @Override
    public void renderNewToken(List<QiNiuInfo> qiNiuInfos, String companyId) {
        if (qiNiuInfos == null || mWebView == null) {
            return;
        }
        // Each token also gets companyId as its uuid, the same as the batch's uuid. The batch is
        // then encoded as in sendPara and handed to getToken.
        H5GetTokenBatchBackData backData = new H5GetTokenBatchBackData();
        backData.data = qiNiuInfos;
        backData.uuid = companyId;
        for (QiNiuInfo info : qiNiuInfos) {
            info.uuid = companyId;
        }
        try {
            String json = new Gson().toJson(backData);
            String para = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
            mWebView.loadUrl("javascript:getToken('" + para + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        // The watermark is shown only for a non-null company with enabled_watermark. Its text
        // comes from the presenter's getUserWaterMark, at size 16 in the default colour.
        if (company != null && company.enabled_watermark) {
            Watermark.getInstance()
                    .setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mCanEdit) {
            // One item with id action_confirm, labelled confirm while editing and with the editor
            // title otherwise. It is not added at all without mCanEdit.
            menu.add(Menu.NONE, R.id.action_confirm, 0, mEditing ? R.string.confirm : R.string.rich_editor_title)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Two taps in all: the first switches to editing, the second asks the page for its
            // content.
            if (mEditing) {
                // Asks the page for its content; saving and closing happen in Save.
                mWebView.loadUrl("javascript:sendContent()");
            } else {
                switchEditable(true);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Removes the bridge before destroying the view and clears the field. After this,
            // sendPara, switchEditable and both render callbacks return early.
            mWebView.removeJavascriptInterface("Android");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
