/*
 * Hosts a rich text editor page in a WebView for editing an app's description, then either submits
 * the result through the presenter or hands it back over the event bus. The page is loaded from
 * local assets, and once it finishes loading the activity pushes the starting HTML and settings
 * into it; an upload token that arrives from the presenter before that point is parked and
 * replayed after the load. The page calls back into the activity through the JavaScript bridge for
 * batch tokens and for saving. Its file chooser is answered with an image picked in a native
 * fragment, whose result arrives over the event bus matched by a per-instance id. A global layout
 * listener shrinks the editor to the space left above the soft keyboard.
 */
package com.lorbedor.presentation.ui.app;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.model.local.worksheet.H5GetTokenBatchBackData;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.LocalRichTextJsData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.event.EventEditAppDescLocal;
import com.lorbedor.presentation.ui.app.event.EventSelectV4Cancel;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDescriptionPresenter;
import com.lorbedor.presentation.ui.app.view.IEditAppDescriptionView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.other.RichEditorActivity;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.util.asset.EncryptedLocalAssetsWebViewHelper;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class EditAppDescriptionActivity extends BaseActivityV2 implements IEditAppDescriptionView {
    @BindView(R.id.re_editor)
    WebView mReEditor;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Arg
    AppDetailData mAppDetailData;
    @Arg
    boolean mNeedSubmitApi;
    @BindView(R.id.bg_cover)
    View bgCover;

    @Inject
    IEditAppDescriptionPresenter mPresenter;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Random for each instance, so two open editors never consume each other's picker events.
     */
    private String mEventBusId = UUID.randomUUID().toString();//native 调入选择文件组件 使用唯一id区分不同回调
    /**
     * Set once the first onPageFinished has queued the starting parameters; renderQiniuToken
     * checks it to decide whether to wait.
     */
    private boolean mPageLoaded;
    /**
     * Holds only the latest token that came in before the page loaded; a newer one replaces an
     * older one.
     */
    private QiNiuInfo mPendingQiniuInfo;

    @Override
    protected void initInjector() {
        DaggerAPKComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        Bundler.inject(this);
        // Pairs with the unregister in onDestroy; the two Subscribe methods receive events only
        // between these calls.
        MDEventBus.getBus().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_app_desc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    private String mContent;

    @Override
    protected void setView() {
        setTitle(R.string.edit_app_desc);
        setShadowViewVisible(false);
        // mContent starts as the stored description, is sent as html in every getPara payload, and
        // is replaced by the page's text in Save.
        mContent = mAppDetailData.description;
        mReEditor.setWebViewClient(new MyWebViewClient());
        mReEditor.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = mReEditor.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mReEditor.setBackgroundColor(res().getColor(R.color.white));
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Encrypted asset requests made by this page are then served through
        // shouldInterceptRequest in MyWebViewClient.
        EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mReEditor, "file:///android_asset/richeditor/index.html");
        // The page reaches GetTokenBatch and Save under the name Android.
        mReEditor.addJavascriptInterface(this, "Android");
        initClickListener();
    }

    /**
     * Bridge calls arrive on a WebView background thread rather than the UI thread; the presenter
     * answers through renderNewToken with the same tag.
     */
    @JavascriptInterface
    public void GetTokenBatch(String tag) {
        mPresenter.getTokenBatch(tag);
    }

    @Override
    public void renderNewToken(List<QiNiuInfo> qiNiuInfo, String tag) {
        if (qiNiuInfo == null) return;
        H5GetTokenBatchBackData h5GetTokenBatchBackData = new H5GetTokenBatchBackData();
        h5GetTokenBatchBackData.data = qiNiuInfo;
        h5GetTokenBatchBackData.uuid = tag;
        // The wrapper and each token carry the tag, so the page can match the reply to the request
        // it made.
        for (QiNiuInfo info : qiNiuInfo) {
            info.uuid = tag;
        }
        String json = new Gson().toJson(h5GetTokenBatchBackData);
        String para = null;
        try {
            // Base64 without line breaks keeps quotes and newlines in the JSON out of the
            // single-quoted JavaScript argument below.
            para = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String data = "javascript:getToken('" + para + "')";
        if (mReEditor != null) {
            mReEditor.loadUrl(data);
        }
    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        // The watermark is shown only when the company exists and has it enabled; otherwise
        // nothing changes.
        if (company != null && company.enabled_watermark) {
            Watermark.getInstance()
                    .setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(this);
        }
    }


    @SuppressLint("JavascriptInterface")
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the editor page attempts opens in a separate RichEditorActivity,
            // and returning true keeps the editor page itself in place.
            Bundler.webViewActivity(url, RichEditorActivity.class, "").start(EditAppDescriptionActivity.this);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse interceptResponse = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(
                    EditAppDescriptionActivity.this,
                    request
            );
            // A null from the helper means the request is not an encrypted asset, so the WebView
            // loads it the normal way.
            return interceptResponse != null ? interceptResponse : super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                LocalRichTextJsData richTextJs = new LocalRichTextJsData();
                richTextJs.html = mContent;
                richTextJs.uploadServer = NetConstant.PrivateQiniuUp;
                richTextJs.loginToken = new GlobalEntity().getToken();
                richTextJs.getUrl = NetConstant.API;
                //判断是否设置了暗黑模式
                richTextJs.themeMode = DarkModeUtils.getActualThemeForH5(EditAppDescriptionActivity.this);
                String json = new Gson().toJson(richTextJs);
                mContent = richTextJs.html;
                String para = !TextUtils.isEmpty(json) ? Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP) : "";
                String data = "javascript:getPara('" + para + "')";
                if (mReEditor != null) {
                    mReEditor.loadUrl(data);
                }
                // Marked loaded only after the starting parameters are queued, and a parked token
                // is replayed right after, through the same 500 ms delayed path as a live one.
                mPageLoaded = true;
                if (mPendingQiniuInfo != null) {
                    QiNiuInfo pending = mPendingQiniuInfo;
                    mPendingQiniuInfo = null;
                    renderQiniuToken(pending);
                }
                // The cover view stays over the editor until 700 ms after the page finishes
                // loading.
                mReEditor.postDelayed(new Runnable() {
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

    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fileChooserParams.getAcceptTypes();
            // Only one image can be picked, with knowledge, video and local file sources hidden;
            // the answer comes back as a SelectKnowledgeAndImageEvent or EventSelectV4Cancel
            // tagged with mEventBusId.
            new SelectFileV4Fragment.Builder(getSupportFragmentManager(), EditAppDescriptionActivity.class, mEventBusId)
                    .setMaxSelectCount(1)
                    .setShowChooseKnowledge(false)
                    .setShowVideoFile(false)
                    .setShowLocalFile(false)
                    .create().show();
            // Returning true makes this activity responsible for answering filePathCallback, which
            // the two Subscribe handlers do with URIs or null; the WebView does not open another
            // chooser until it is answered.
            EditAppDescriptionActivity.this.mFilePathCallback = filePathCallback;
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Subscribe
    public void onEventSelectV4Cancel(EventSelectV4Cancel event) {
        // Answering null tells the page that nothing was chosen.
        if (event.check(mEventBusId, EditAppDescriptionActivity.class) && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
    }

    @Subscribe
    public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
        if (event.check(EditAppDescriptionActivity.class, mEventBusId) && event.imageSelectResultEvent != null) {
            String componentPath = event.imageSelectResultEvent.getSingleSelectedImagePath();
            if (!TextUtils.isEmpty(componentPath)) {
                Uri[] uris = new Uri[1];
                // A single selected path becomes a one-element array; an empty path is answered
                // with null, as for a cancel.
                uris[0] = FileUtil.getUriFromFile(this, new File(componentPath));
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(uris);
                }
            } else if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    protected void initData() {
        // The answer comes through renderQiniuToken and may arrive before the page has loaded.
        mPresenter.getTokenInfo();
        // The watermark check needs a project id, so it is skipped when the data or its id is
        // missing.
        if (mAppDetailData != null && !TextUtils.isEmpty(mAppDetailData.projectId)) {
            mPresenter.checkProjectEanbledWaterMark(mAppDetailData.projectId);
        }
    }

    @Override
    public void renderQiniuToken(QiNiuInfo qiNiuInfo) {
        // Before the first load finishes, the token is parked and onPageFinished replays it.
        if (!mPageLoaded) {
            mPendingQiniuInfo = qiNiuInfo;
            return;
        }
        mReEditor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null token, parked or live, ends here without calling switchEditable.
                if (qiNiuInfo == null) {
                    return;
                }
                String token = qiNiuInfo.token;
                LocalRichTextJsData richTextJs = new LocalRichTextJsData();
                richTextJs.html = mContent;
                richTextJs.token = token;
                richTextJs.uploadServer = NetConstant.PrivateQiniuUp;
                // This payload adds the token, key and preview server to the same html and upload
                // address that were sent on load.
                richTextJs.mKey = qiNiuInfo.key;
                richTextJs.previewServer = qiNiuInfo.server;
                String json = new Gson().toJson(richTextJs);
                mContent = richTextJs.html;
                String para;
                try {
                    para = !TextUtils.isEmpty(json) ? Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP) : "";
                    String data = "javascript:getPara('" + para + "')";
                    if (mReEditor != null) {
                        mReEditor.loadUrl(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Editing is switched on only after a token has been delivered to the page.
                switchEditable(true);
            }
        }, 500);
    }

    private void switchEditable(boolean editable) {
        // The page takes a preview flag, the inverse of editable, as a string: editable true sends
        // 'false'.
        mReEditor.loadUrl("javascript:switchPreview('" + String.valueOf(!editable) + "')");
        mReEditor.setFocusable(editable);
        mReEditor.setFocusableInTouchMode(editable);
        mReEditor.setEnabled(editable);
        if (editable) {
            KeyBoardUtils.showKeyboard(mReEditor);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        final View myLayout = getWindow().getDecorView();
        // Resizes the editor to the space above the soft keyboard when a layout pass changes it.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {

                //判断窗口可见区域大小
                Rect r = new Rect();
                // The visible frame excludes the area the keyboard covers, so its height shrinks
                // while the keyboard is open.
                mRootView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = myLayout.getRootView().getHeight();

                //在全面屏虚拟导航下，有时会计算减一些高度
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (heightDifference > 100) {
                    statusBarHeight = 0;
                }

                try {
                    //这个类的namespace、包名、类名是相对固定的
                    Class<?> rClass = Class.forName("com.android.internal.R$dimen");
                    Object obj = rClass.newInstance();
                    Field field = rClass.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = EditAppDescriptionActivity.this.getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                statusBarHeight = StatusBarUtils.getStatusBarHeight(EditAppDescriptionActivity.this);
                int navigationBarHeight = DisplayUtil.getNavigationBarHeight(EditAppDescriptionActivity.this);

                // Example: a 2340 px screen with a visible frame from 0 to 1400 gives a difference
                // of 940; with an 80 px status bar and no navigation bar, the keyboard height is
                // 860.
                int keyboardHeight = heightDifference - statusBarHeight - navigationBarHeight;
                Log.e("键盘", "keyboard height(单位像素) = " + keyboardHeight);
                Log.e("键盘", "keyboard height(单位像素) = " + keyboardHeight);
                // Below 200 px the difference is treated as system bars, not a keyboard. The
                // params are set only when the height changes: setting them asks for another
                // layout pass, which calls this listener again.
                if (keyboardHeight > 200) {
                    // Continuing the example, a 150 px toolbar leaves 2340 - 80 - 860 - 150 = 1250
                    // px, which is given to both the editor and its root layout.
                    int realHeight = screenHeight - statusBarHeight - keyboardHeight - mToolbar.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = mReEditor.getLayoutParams();
                    if (layoutParams.height != realHeight) {
                        layoutParams.height = realHeight;
                        mReEditor.setLayoutParams(layoutParams);

                        ViewGroup.LayoutParams layoutParams2 = mRlRoot.getLayoutParams();
                        layoutParams2.height = realHeight;
                        mRlRoot.setLayoutParams(layoutParams2);
                    }

                } else {
                    mToolbar.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = mReEditor.getLayoutParams();
                    // -1 is MATCH_PARENT, so the full height comes back once the keyboard is gone.
                    if (layoutParams.height != -1) {
                        layoutParams.height = -1;
                        mReEditor.setLayoutParams(layoutParams);

                        ViewGroup.LayoutParams layoutParams2 = mRlRoot.getLayoutParams();
                        layoutParams2.height = -1;
                        mRlRoot.setLayoutParams(layoutParams2);
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @JavascriptInterface
    public void Save(String value) {
        Log.d("webview:", value);
        mReEditor.post(new Runnable() {
            @Override
            public void run() {
                mContent = value;
                // With mNeedSubmitApi set, the presenter uploads the content; otherwise the new
                // text goes back to the caller over the event bus.
                if (mNeedSubmitApi) {
                    mPresenter.updateAppDesc(mContent, mAppDetailData);
                } else {
                    MDEventBus.getBus().post(new EventEditAppDescLocal(mContent));
                    finishView();
                }
                finishView();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // The confirm item only asks the page for its content; saving happens when the page
            // calls Save with it.
            mReEditor.loadUrl("javascript:sendContent()");
        }
        return super.onOptionsItemSelected(item);
    }

    private void initClickListener() {

    }
}
