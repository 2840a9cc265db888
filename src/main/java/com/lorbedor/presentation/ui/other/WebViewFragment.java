/*
 * Hosts a WebView that loads an H5 page, sends in-page navigation either to native screens or back
 * into the page, and plays the IWebView role for an injected presenter. initLazyData picks the URL
 * from the intent extras or the @Arg fields and builds mUri and mUriBuilder. It then either hands
 * loading to the presenter or passes the URI to canOpenWithLorbedor, which may open a native
 * activity instead. initWebView, called from setView, wires two JavaScript bridges, a
 * WebViewClient that injects scripts and diverts navigations, and a WebChromeClient for file
 * pickers, fullscreen video and permissions. The presenter callbacks below open native screens and
 * usually close the host, while option-menu state kept in fields is applied on each
 * invalidateOptionsMenu.
 */
package com.lorbedor.presentation.ui.other;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.adapters.DialogListAdapter;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.H5Signature;
import com.lorbedor.data.model.local.app.MDH5NavConfig;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.adapter.SelectInstallAppCompanyAdapter;
import com.lorbedor.presentation.ui.app.event.EventCalcenInstallAppLibrary;
import com.lorbedor.presentation.ui.app.event.EventInsitallAppLibrary;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.event.FinishWebViewEvent;
import com.lorbedor.presentation.ui.other.event.WebViewUrlLoadingEvent;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;
import com.lorbedor.presentation.ui.other.view.IWebView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.event.EventH5SignatureResult;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.util.MDWorkReportH5UrlParseUtils;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.app.NavBarControlUtils;
import com.lorbedor.presentation.util.asset.JsdemoEncryptedAssets;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.intent.IntentUtils;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.ProgressWebView;
import com.lorbedor.presentation.util.worksheet.WebViewUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.CollectionUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class WebViewFragment extends LazyBaseNoShdowFragment implements IWebView {

    /**
     * Applied with String.matches to a URI host in shouldOverrideUrlLoading. The leading and
     * trailing .* let the listed names appear anywhere in the host, so a host such as
     * app.lorbedor.com matches.
     */
    private final String REG_LORBEDOR_HOST = ".*(lorbedor.net|lorbedor.com|share.lorbedor.net).*";
    private final String YOUZAN_HOST = ".*(kdt.im|youzan.com).*";
    /**
     * Appended to the WebView's default user agent in initWebView. The leading space keeps it
     * apart from the default string.
     */
    public static final String USER_AGENT_SUFFIX = " Lorbedor Application";
    /**
     * Request codes for startActivityForResult. onActivityResult matches each one to deliver a
     * picked file, a gallery image or a camera photo to the pending mFilePathCallback.
     */
    private static final int REC_FILE_CODE = 100;
    private static final int REC_IMAGE = 200;
    private static final int REQUEST_CAMERA = 300;
    public static final String MING_DAO_SCHEME = "lorbedor://";

    /**
     * Query parameter name under which the global token is appended to mUri. Each append site
     * first checks getQueryParameterNames, so the key is not added twice to the same URI.
     */
    public static final String PARAM_KEY_TOKEN = "token";

    @Inject
    IWebViewPresenter presenter;
    /**
     * Pending file-chooser callback from onShowFileChooser. It is answered with a single-element
     * array or with null, then set to null so that a later result cannot reach a finished request.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Read together with mFromScan. A value of 1 sends a scanned string that is not an app link to
     * the global search screen.
     */
    public int mSearchType;
    @Arg
    String mFromId;

    @Arg(optional = true)
    boolean mFromScan;

    @Arg
    String mUrl = "";

    /**
     * When true, the first load of a URL that is not a recognized app link gets the token query
     * parameter if it is not already present.
     */
    @Arg(optional = true)
    boolean mAddToken = false;

    /**
     * Chart mode. Navigation is routed through canOpenWithLorbedorByChart, and mUrl stays fixed at
     * the starting URL so it can be recognized again.
     */
    @Arg(optional = true)
    boolean mIsFromChart = false;

    /**
     * Sent with mFromId in each WebViewUrlLoadingEvent, so subscribers can tell which screen
     * produced the navigation.
     */
    @Arg
    Class mFromClass;
    /**
     * When true, each navigation outside chart mode is posted on the event bus as a
     * WebViewUrlLoadingEvent.
     */
    @Arg(optional = true)
    boolean listenUrlLoading = false;
    @Arg(optional = true)
    boolean listenExit = false;
    /**
     * Gates both canGoBack and goBack. When false, back never walks the WebView history.
     */
    @Arg(optional = true)
    boolean allowGoBack = true;
    @Arg(optional = true)
    boolean mShowShareItem = true;
    /**
     * 隐藏右上角选项
     */
    @Arg(optional = true)
    boolean mHideOption = false;
    /**
     * Gates setting window.access_token in the page. injectPassIdAndLoadUrl overwrites it with the
     * value the presenter supplies.
     */
    @Arg(optional = true)
    boolean needBridgeToken = true;
    /**
     * 二维码生产标签打印
     */
    @Arg(optional = true)
    boolean mIsPrintCode;
    /**
     * 二维码生产标签打印
     */
    @Arg(optional = true)
    WorkSheetPrintModel mCodePrintModel;

    /**
     * Skips app-link parsing in initLazyData and sends the URL straight to loading.
     */
    @Arg(optional = true)
    boolean mNoParseUrlLoad;

    /**
     * When true, a navigation to a login page on the root host closes the view instead of loading.
     */
    @Arg(optional = true)
    boolean mNeedFinishLogin;

    /**
     * 首页入口
     */
    @Arg(optional = true)
    boolean mIsH5Home;

    /**
     * 隐藏顶部进度条
     */
    @Arg(optional = true)
    boolean mHideTopPb;

    /**
     * Filled by WebViewFragment$$ViewBinder. onDestroy sets mWebView to null after the release
     * step, so later callbacks check it for null.
     */
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    @BindView(R.id.webview_progressView_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.pb_center)
    ProgressBar mPbCenter;
    @BindView(R.id.fam)
    FloatingActionsMenu mFam;

    /**
     * Last URL handled by shouldOverrideUrlLoading. It stops the same URL from being parsed twice,
     * and in chart mode it is the URL that canOpenWithLorbedorByChart parses.
     */
    private String mLastUrl;
    /**
     * The fullscreen view added by onShowCustomView, paired with its callback. A non-null callback
     * means a fullscreen view is active.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * mUri is the URI that injectPassIdAndLoadUrl loads. mUriBuilder holds its parts so a token
     * parameter can be appended. The builder is rebuilt only in initLazyData and in the dialog
     * branch of canOpenWithLorbedor, while shouldOverrideUrlLoading reassigns mUri alone.
     */
    private Uri mUri;
    private Uri.Builder mUriBuilder;
    /**
     * Kept so that installAppResult can dismiss the install dialog when the result arrives.
     */
    private MaterialDialog mInstallDialog;

    /**
     * 摄像头拍摄的 临时文件
     */
    private File mTmpFile;
    /**
     * Output URI given to the camera intent. onActivityResult delivers it on a successful
     * REQUEST_CAMERA result.
     */
    private Uri cameraImageUri;
    private MenuItem mShareItem;
    /**
     * Bridge object exposed to page scripts as "Android". It is also the source of nav-bar
     * takeover events and back-press vetoes, and onDestroy releases it.
     */
    private MDH5Interface mMdH5Interface;

    /**
     * Random per-instance id, passed as mSourceId to record screens opened from this fragment.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Null until the presenter reports draft state through renderDraftCount. While it is null, the
     * draft menu item is not added.
     */
    private Boolean mHasDraftOrOfflineRecord;
    private Boolean mShowChart = false;
    /**
     * Set while page script controls the toolbar through the nav-bar listener. mNavConfig holds
     * the layout to build, and mNavBarOriginalTitle holds the activity title to restore on
     * hand-over.
     */
    private boolean mIsNavBarTakenOver = false;
    private MDH5NavConfig mNavConfig;
    private CharSequence mNavBarOriginalTitle = "";

    @Override
    protected void initLazyData() {
        if (getActivity().getIntent() != null) {
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("mUrl"))) {
                mUrl = getActivity().getIntent().getStringExtra("mUrl");
            }
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("entityid"))) {
                mUrl = getActivity().getIntent().getStringExtra("entityid");
            }
        }
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // The URL is trimmed before parsing. The builder copies the encoded query, so existing
        // percent-escapes are kept when a token is appended later.
        mUri = Uri.parse(mUrl.trim());
        mUriBuilder = new Uri.Builder()
                .scheme(mUri.getScheme())
                .authority(mUri.getAuthority())
                .path(mUri.getPath())
                .encodedQuery(mUri.getEncodedQuery())
                .fragment(mUri.getFragment());
        // URLs with no host, such as "tel:123", and any URL when mNoParseUrlLoad is set skip
        // app-link parsing. A URL that is neither http(s) nor ending in html is also handed to
        // AppOpenUtil, and the presenter load still follows.
        if (TextUtils.isEmpty(mUri.getHost()) || mNoParseUrlLoad) {
            if (mUrl.startsWith("http") || mUrl.startsWith("https") || mUrl.toLowerCase().endsWith("html")) {
            } else {
                AppOpenUtil.openUrl(getActivity(), mUrl);
            }
            presenter.injectPassidAndLoad();
        } else {
            canOpenWithLorbedor(true);
        }
        // false marks the first load; shouldOverrideUrlLoading makes the same check with true for
        // later navigations.
        presenter.checkShowDraft(mUrl, false);
    }

    @Override
    protected void initInjector() {
        // The presenter is injected here, and it must exist before bindPresenter returns it.
        // Bundler.inject then fills the @Arg fields from the fragment arguments.
        DaggerOtherComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return presenter;
    }

    @Override
    protected void setView() {
        // Option menus are enabled so that onCreateOptionsMenu runs on each invalidateOptionsMenu.
        setHasOptionsMenu(true);
        // With mHideTopPb, the centered spinner replaces the top bar. onPageFinished hides the
        // spinner again.
        if (mHideTopPb) {
            mProgressBar.setVisibility(View.GONE);
            mPbCenter.setVisibility(View.VISIBLE);
        }
        mFam.setVisibility(mIsH5Home ? View.VISIBLE : View.GONE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("://")) {
            mUrl = "http://" + mUrl;
        }

        // The WebView is configured before the bus registration. onDestroy undoes the
        // registration.
        initWebView();
        MDEventBus.getBus().register(this);
    }

    /**
     * capture true opens the camera and false opens the image picker. Either way, the result comes
     * back through onActivityResult.
     */
    private void selectImage(boolean capture) {
        if (capture) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can take a photo, the pending chooser is answered with null so the page
            // is not left waiting.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                mTmpFile = FileUtil.createCameraFile(getActivity());
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    cameraImageUri = Uri.fromFile(mTmpFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                } else {
                    // 创建图片地址uri，用于保存拍照后的照片
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, mTmpFile.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                }
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            } else if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REC_IMAGE);
        }
    }

    private void selectFile() {
        IntentUtils.openSystemFileSeelector(getActivity(), REC_FILE_CODE);
    }

    /**
     * Each successful branch answers the pending chooser with a single-element array and clears
     * it. Request code 1000 is separate: its picked file is posted as a FileSelectResultEvent with
     * a resolved path instead of going to the WebView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result;
        if (requestCode == REC_FILE_CODE && resultCode == Activity.RESULT_OK) {
            result = data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{result});
                mFilePathCallback = null;
            }
        } else if (requestCode == REC_IMAGE && resultCode == Activity.RESULT_OK) {
            result = data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{result});
                mFilePathCallback = null;
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera writes to the URI passed as EXTRA_OUTPUT, so the stored cameraImageUri is
            // delivered rather than data. It is cleared afterwards so a later photo does not reuse
            // it.
            if (cameraImageUri != null && mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                mFilePathCallback = null;
                cameraImageUri = null;
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String url = null;
            Uri content_describe = data.getData();
            L.d("文件选择回调:" + IntentUtils.getRealPathFromURI(getActivity(), content_describe));
            url = IntentUtils.getRealPathFromURIAndroidQ(getActivity(), content_describe);

            FileSelectResultEvent fileSelectResultEvent = new FileSelectResultEvent(url, null, null);
            MDEventBus.getBus().post(fileSelectResultEvent);
        } else if (resultCode == Activity.RESULT_CANCELED && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies the WebView settings, creates the bridges, and installs the load, page and chrome
     * callbacks. It must run after view binding, because it uses mWebView directly.
     */
    public void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        boolean javaScriptEnabled = webSettings.getJavaScriptEnabled();
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setBuiltInZoomControls(true);  // 设置显示缩放按钮
        webSettings.setSupportZoom(true);  // 支持缩放

        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);  // 缩放至屏幕的大小
        // 缩放操作
        webSettings.setLoadWithOverviewMode(true);

        //设置WebView缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // The check is greater-than, so mixed http/https content is allowed from API 22 onward.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setDisplayZoomControls(false);
        L.d("webSetting.getUserAgentString." + webSettings.getUserAgentString());
        webSettings.setUserAgentString(webSettings.getUserAgentString() + USER_AGENT_SUFFIX);

        // 设置 Web 视图中可以播放插件内容
        webSettings.setPluginState(WebSettings.PluginState.ON);
        /**
         * 数据库和地理定位
         */
        webSettings.setDatabaseEnabled(true);//设置是否开启数据库存储API权限
        // Geolocation permission data is kept in the app-private "database" directory.
        String dir = getActivity().getDir("database",
                Context.MODE_PRIVATE).getPath();

        webSettings.setGeolocationEnabled(true);//是否使用getGeolocation权限
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);//是否开启DOM存储API权限
        // The bridge gets the presenter, and when the host is a WebViewActivity it also gets that
        // activity's temporary offline row id.
        mMdH5Interface = new MDH5Interface(getActivity(), mWebView);
        mMdH5Interface.setIWebViewPresenter(presenter);
        if (getActivity() instanceof WebViewActivity) mMdH5Interface.setOtherParam(((WebViewActivity) getActivity()).getTempOfflineRowId());
        // The page can take over and hand back the toolbar. Both paths call invalidateOptionsMenu,
        // so onCreateOptionsMenu rebuilds the menu from the new state.
        mMdH5Interface.setNavBarControlListener(new MDH5Interface.INavBarControlListener() {
            @Override
            public void onTakeOverNavBar(String action, MDH5NavConfig config) {
                // The title is saved only on the first takeover, so a second takeover does not
                // overwrite the saved value with a title the page set.
                if (!mIsNavBarTakenOver) {
                    mNavBarOriginalTitle = getActivity() != null ? getActivity().getTitle() : "";
                }
                mIsNavBarTakenOver = true;
                mNavConfig = config;
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onHandOverNavBar(String action) {
                // Hand-over restores the toolbar views, turns the default up arrow back on, and
                // puts back the saved title.
                mIsNavBarTakenOver = false;
                mNavConfig = null;
                if (getActivity() instanceof BaseActivityV2) {
                    BaseActivityV2 activity = (BaseActivityV2) getActivity();
                    NavBarControlUtils.restoreNavBar(activity.getNavToolbar(), activity.getNavLeftActionView(), activity.getNavCenterTitleView());
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().setHomeAsUpIndicator(null);
                        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                }
                if (getActivity() != null) {
                    getActivity().setTitle(mNavBarOriginalTitle);
                }
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        // Page scripts reach the bridge as window.Android. Methods on a JavascriptInterface object
        // run on a WebView background thread, not the main thread.
        mWebView.addJavascriptInterface(mMdH5Interface, "Android");
        // window.AndroidBridge.onUrlChanged lets page script report in-page URL changes, which the
        // presenter checks for newly added records.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onUrlChanged(String newUrl) {
                // 在这里处理 URL 变化事件
                Log.d("WebView", "URL changed: " + newUrl);
                presenter.checkNewAddRecord(newUrl);
            }
        }, "AndroidBridge");

        // Removes interface names that some older system WebViews register on their own, leaving
        // the two bridges above.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Downloads are not handled in-app. The URL is handed to whatever activity handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebView.setLoadCallBack(new ProgressWebView.WebViewLoadCallBack() {
            @Override
            public void title(String title) {
                setTitle(title);
            }

            // At 100 the bar is hidden; any other value shows it at that progress, for example 40.
            // This callback does not check mHideTopPb.
            @Override
            public void onProgressChanged(int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            // Runs on a WebView worker thread. JsdemoEncryptedAssets may return a replacement
            // response; null lets the request go to the network as usual.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                    WebResourceResponse interceptedResponse = JsdemoEncryptedAssets.interceptRequest(getContext(), request.getUrl().toString());
                    if (interceptedResponse != null) {
                        return interceptedResponse;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Order after a load is: font-scale script, delayed iframe script, hide spinner,
            // delayed title, register-page hook, vConsole, token, label printing, popstate
            // listener. The try block means a failure in one step skips the steps after it.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view == null) {
                    return;
                }
                presenter.injectFontScaleJs();
                // Both delayed tasks run one second after load and capture the view passed in
                // here.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebViewUtils.getInstance().evaluateIFrameMdJS(view);
                    }
                }, 1000);

                try {
                    mPbCenter.setVisibility(View.GONE);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String webTitle = view.getTitle();
                                setTitle(webTitle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);

                    // On URLs containing "register", a click on the login toggle button calls
                    // MD_APP_REQUEST on the Android bridge with a fixed argument string.
                    if (mUri.toString().contains("register")) {
                        mWebView.evaluateJavascript("var loginButton = document.querySelector('.changeBtn.Hand.TxtRight');" +
                                "if (loginButton) {" +
                                "    loginButton.addEventListener('click', function() {" +
                                "        window.Android.MD_APP_REQUEST('eyJ0eXBlIjoibmF0aXZlIiwgInNldHRpbmdzIjp7ImFjdGlvbiI6InJlZ2lzdGVyU3VjY2VzcyJ9fQ==');" +
                                "    });" +
                                "}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String result) {
                                L.d("onReceiveValue：" + result);
                            }
                        });
                    }

                    presenter.injectVConsoleJs(mWebView);
                    // The token is set only for hosts that isTokenHost accepts. onPageStarted sets
                    // it too.
                    if (needBridgeToken && isTokenHost(url)) {
                        mWebView.evaluateJavascript("window.access_token = '" + LorbedorApp.getInstance().getApplicationComponent().globalEntity().getToken() + "';", null);
                    }

                    // With more than one row to print, _generateLabelPdf is called; with one,
                    // _generateLabel. For example, a size of 3 takes the PDF path.
                    // JSONObject.quote escapes the info, so it enters the script as one string
                    // literal.
                    if (mIsPrintCode) {
                        String info = WorkSheetControlUtils.generatePrintCode(mCodePrintModel, getActivity());
                        if (mCodePrintModel.getPrintRowDetailsSize() > 1) {
                            mWebView.loadUrl("javascript:_generateLabelPdf(" + JSONObject.quote(info) + ")");
                        } else {
                            mWebView.loadUrl("javascript:_generateLabel(" + JSONObject.quote(info) + ")");
                        }

                    }
                    presenter.injectPopstateListener(mWebView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning true stops the WebView from loading the URL. Checks run in this order:
            // OAuth auto-login, record URLs, the chart starting URL, login close, chart routing,
            // app-link parsing, and non-http schemes.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d("重定向ul:" + url);
                L.d("webviewactivity H5初始化URL 重定向cookie：", CookieManager.getInstance().getCookie(url));
                // mUri follows every navigation, so later token appends, checkAutoLogin and
                // onPageFinished work on the current URL.
                mUri = Uri.parse(url);
                presenter.checkShowDraft(url, true);
                boolean intoflag = checkAutoLogin();
                if (intoflag)
                    return intoflag;

                // Record and add-record pages open in a new WebViewActivity with options hidden,
                // no link parsing, and the centered spinner. This page stays as it is.
                if (url.contains("mobile/record/") || url.contains("mobile/addRecord/")) {
                    Bundler.webViewActivity(url, null, null).mHideOption(true).mNoParseUrlLoad(true).mHideTopPb(true).start(getActivity());
                    return true;
                } else if (mIsFromChart && url.equals(mUrl)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        // The host is compared case-insensitively with the host of
                        // NetConstant.HOST, and the path is lowercased. For example,
                        // "/Account/Login.html" ends with "login.html" and closes the view.
                        if (mNeedFinishLogin) {
                            String mPath = mUri.getPath();
                            String mHost = mUri.getHost();
                            String rootHost = Uri.parse(NetConstant.HOST).getHost();
                            if (!TextUtils.isEmpty(mHost) && !TextUtils.isEmpty(rootHost)
                                    && mHost.equalsIgnoreCase(rootHost)) {
                                String path = mPath.toLowerCase();
                                if (path.endsWith("login")
                                        || path.endsWith("login.htm")
                                        || path.endsWith("login.html")) {
                                    finishView();
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // mLastUrl is set first, because canOpenWithLorbedorByChart parses mLastUrl
                    // and not its argument.
                    if (mIsFromChart) {
                        mLastUrl = url;
                        if (canOpenWithLorbedorByChart()) {
                            return true;
                        }
                    }

                    // The same URL is parsed only once in a row. Passing false means a link that
                    // is not recognized does not trigger a second load, since the WebView is
                    // already loading it.
                    if (!url.equals(mLastUrl) && mUri.getHost() != null && mUri.getHost().matches(REG_LORBEDOR_HOST)) {
                        mLastUrl = url;
                        canOpenWithLorbedor(false);
                    }
                    // In chart mode mUrl keeps the starting URL, which the equality check above
                    // relies on.
                    if (!mIsFromChart) {
                        if (listenUrlLoading) {
                            MDEventBus.getBus().post(new WebViewUrlLoadingEvent(url, mFromClass, mFromId));
                        }
                        mUrl = url;
                    }
                    // Outside print mode, schemes other than http(s), such as tel: or another
                    // app's scheme, go to AppOpenUtil and the navigation is consumed.
                    if (!mIsPrintCode) {
                        if (url.startsWith("http") || url.startsWith("https")) {

                        } else {
                            AppOpenUtil.openUrl(getActivity(), url);
                            return true;
                        }
                    }
                    // Returning false lets the WebView load the URL itself.
                    mLastUrl = url;
                    return false;
                }
            }

            // The user decides through ShowSslErrorDialog. The positive button proceeds with the
            // load and the negative button cancels it, and one of them must be called to settle
            // the handler.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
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

            // The token, the shared MD script and vConsole are injected before super runs. Any
            // exception is caught so the page still starts.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    if (mWebView != null) {
                        if (needBridgeToken && isTokenHost(url)) {
                            mWebView.evaluateJavascript("window.access_token = '" + getAppComponent().globalEntity().getToken() + "';", null);
                        }
                        WebViewUtils.getInstance().evaluateMdJS(view);
                        presenter.injectVConsoleJs(mWebView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // If a fullscreen view is already active, its callback is told it is hidden and
            // cleared, and the new view is not attached on that call.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                } else {
                    // Fullscreen mode hides the WebView's grandparent and adds the video view to
                    // that container's parent. This assumes the WebView sits exactly two levels
                    // below a container whose parent is a ViewGroup.
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ViewGroup decor = (ViewGroup) (mWebView.getParent().getParent());
                    decor.setVisibility(View.GONE);
                    // 包布局
                    ViewGroup parent = (ViewGroup) (decor.getParent());
                    parent.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mCustomView = view;
                    mCustomViewCallback = callback;
                }
            }

            // A request containing a VIDEO_CAPTURE resource is handled through the camera
            // permission. The audio branch runs only when no video resource was asked for, and a
            // request with neither is denied.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                String[] resources = request.getResources();
                boolean video = false;
                boolean audio = false;
                for (String resource : resources) {
                    if (resource.contains("VIDEO_CAPTURE")) {
                        video = true;
                    } else if (resource.contains("AUDIO_CAPTURE")) {
                        audio = true;
                    }
                }
                if (video) {
                    requestPermission(Manifest.permission.CAMERA)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .all(new Func1<Permission, Boolean>() {
                                @Override
                                public Boolean call(Permission permission) {
                                    return permission.granted;
                                }
                            })
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        request.grant(request.getResources());
                                    } else {
                                        request.deny();
                                        DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_video_permission));
                                    }
                                }
                            });
                } else if (audio) {
                    requestPermission(Manifest.permission.RECORD_AUDIO)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .all(new Func1<Permission, Boolean>() {
                                @Override
                                public Boolean call(Permission permission) {
                                    return permission.granted;
                                }
                            })
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        request.grant(request.getResources());
                                    } else {
                                        request.deny();
                                        DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_video_permission));
                                    }
                                }
                            });
                } else {
                    request.deny();
                }

            }

            // Undoes onShowCustomView: it notifies and clears the callback, leaves fullscreen,
            // removes the custom view, and shows the WebView's grandparent again.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (mCustomView != null) {
                    if (mCustomViewCallback != null) {
                        mCustomViewCallback.onCustomViewHidden();
                        mCustomViewCallback = null;
                    }
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 清除全屏
                    if (mCustomView != null && mCustomView.getParent() != null) {
                        ViewGroup viewGroup = ((ViewGroup) mCustomView.getParent());
                        viewGroup.removeView(mCustomView);
                        if (mWebView.getParent().getParent() != null) {
                            ((ViewGroup) (mWebView.getParent().getParent())).setVisibility(View.VISIBLE);
                        }
                    }
                    mCustomView = null;
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                return super.onConsoleMessage(cmsg);
            }

            // Returning true means this fragment now owns the callback. The first accept type
            // picks the image path; an empty accept-type array throws, is caught, and falls back
            // to the file selector.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean capture = fileChooserParams.isCaptureEnabled();
                try {
                    if (acceptTypes[0].contains("image")) {
                        selectImage(capture);
                    } else {
                        selectFile();
                    }
                } catch (Exception e) {
                    selectFile();
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String cmsg) {
                super.onReceivedTitle(view, cmsg);

            }

            // The top bar follows progress unless mHideTopPb is set. The title is refreshed on
            // every progress tick.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (!mHideTopPb) {
                        if (newProgress == 100) {
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            if (mProgressBar.getVisibility() == View.GONE) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                            mProgressBar.setProgress(newProgress);
                        }
                    }
                    String webTitle = view.getTitle();
                    setTitle(view.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                // With location permission already held, the origin is allowed without retaining
                // the decision (the third argument is false).
                if (LocationUtils.getInstance(context()).checkLocationPermission()) {
                    callback.invoke(origin, true, false);
                } else {
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .exists(new Func1<Permission, Boolean>() {
                                @Override
                                public Boolean call(Permission permission) {
                                    return permission.granted;
                                }
                            })
                            .subscribe(new SimpleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        callback.invoke(origin, true, false);
                                    } else {
                                        callback.invoke(origin, false, false);
                                    }
                                }
                            });
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }
    /**
     * Null URLs and URLs without a host return false. The host is lowercased, then matched against
     * the root host, exact lorbedor.com or lorbedor.net, or a dot-prefixed subdomain of them. So
     * "a.lorbedor.com" passes and "xlorbedor.com" does not.
     */
    private boolean isTokenHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        String rootHost = Uri.parse(NetConstant.HOST).getHost();
        return host.equalsIgnoreCase(rootHost)
                || host.equals("lorbedor.com") || host.endsWith(".lorbedor.com")
                || host.equals("lorbedor.net") || host.endsWith(".lorbedor.net");
    }

    /**
     * Skipped while the page controls the nav bar. Only a WebViewActivity host receives the title.
     */
    private void setTitle(String  title){
        if (mIsNavBarTakenOver) {
            return;
        }
        if (getActivity() instanceof WebViewActivity){
            ((WebViewActivity)getActivity()).setActivityTitle(title);
        }
    }

    /**
     * Parses mLastUrl and returns true once a known action has been started. A null result, an
     * empty action or an unknown action returns false, so the WebView goes on with its normal
     * handling.
     */
    private boolean canOpenWithLorbedorByChart() {
        if (mIsFromChart) {
            WorkReportUrlParseResult workReportUrlParseResult = MDWorkReportH5UrlParseUtils.getInstance().parseWorkFlowUrl(mLastUrl);
            if (workReportUrlParseResult != null && !TextUtils.isEmpty(workReportUrlParseResult.mAction)) {
                String appId = workReportUrlParseResult.mAppId;
                String groupId = workReportUrlParseResult.mGroupId;
                String worksheetId = workReportUrlParseResult.mWorkSheetId;
                String viewId = workReportUrlParseResult.mViewId;
                String rowId = workReportUrlParseResult.mRowId;
                String reportId = workReportUrlParseResult.mViewId;
                switch (workReportUrlParseResult.mAction) {
                    case "work_sheet":
                        presenter.getWorkSheetDetailInfoOrCustomPage(appId, worksheetId, groupId, viewId);
                        return true;
                    case "work_sheet_row":
                        // When the app was started through the H5 start config, the record detail
                        // opens as an H5 URL. Otherwise it opens as a native record activity
                        // tagged with mEventBusId.
                        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, worksheetId, !TextUtils.isEmpty(viewId) ? viewId : null, rowId, false, getActivity());
                        } else {
                            Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 2)
                                    .mRowId(rowId)
                                    .mSourceId(mEventBusId)
                                    .mClass(CustomPageH5Fragment.class)
                                    .mAppId(appId)
                                    .mWorkSheetView(!TextUtils.isEmpty(viewId) ? new WorkSheetView(viewId) : null)
                                    .start(context());
                        }
                        return true;
                    case "work_sheet_share":
                        presenter.getShareInfoByShareId(worksheetId);
                        return true;
                    // After asking the presenter for chart detail, the WebView steps back so the
                    // chart link does not stay as the current page.
                    case "worksheet_chart":
                        presenter.getWorkSheetDetailInfoWithChartId(worksheetId, viewId, workReportUrlParseResult.chartId);
                        mWebView.goBack();
                        return true;
                    // add_record consumes the navigation even when the worksheet id is empty and
                    // nothing is requested.
                    case "add_record": {
                        if (TextUtils.isEmpty(workReportUrlParseResult.mWorkSheetId)) {
                        } else {
                            presenter.getSimpleInfoAndCreateRecord(workReportUrlParseResult, false);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * StringUtil.getParams turns mUri into parameters: element 0 is the function type and element
     * 1 is usually an id. A null result means the URI is not an app link. isFirst separates the
     * first load from navigation inside the page.
     */
    private void canOpenWithLorbedor(boolean isFirst) {
        final String[] urlData = StringUtil.getParams(mUri);
        if (urlData != null) {
            String functionType = urlData[0];
            if ("user_detail" == functionType
                    || "task_detail" == functionType
                    || "folder_detail" == functionType
                    || "calender_detail" == functionType
                    || "feed_group" == functionType
                    || "feed_ACCOUNT" == functionType
                    || "feed_detail_item" == functionType
                    || "app_library" == functionType
                    || "worksheet_private_share" == functionType
                    || "work_sheet_share" == functionType
                    || "work_sheet" == functionType
                    || "work_sheet_row" == functionType
                    || "workflow_detail" == functionType
                    || "add_record" == functionType
                    || "app_detail" == functionType
            ) {
                jumpToActivity(urlData);
            } else if (mFromScan && functionType != "work_sheet_share") {//扫码来的 一个个回答多了  也可以直接进去了
                jumpToActivity(urlData);
            } else {
                // Any other link shows a dialog that cannot be closed by touching outside. The
                // choices are: open natively (0), stay in the web page (1), or close the activity
                // (2).
                final String[] menus = getResources().getStringArray(R.array.open_url);
                final DialogListAdapter menuAdapter = new DialogListAdapter(getActivity(), menus.length) {
                    @Override
                    public void setText(int i, TextView cb) {
                        cb.setText(menus[i]);
                    }
                };
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.can_openby_app)
                        .canceledOnTouchOutside(false)
                        .adapter(menuAdapter.setCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                dialog.cancel();
                                switch (which) {
                                    case 0:
                                        jumpToActivity(urlData);
                                        break;
                                    case 1: {
                                        // When element 2 is "0" and no token parameter exists, the
                                        // builder is rebuilt from the current mUri before
                                        // appending. The token therefore lands on this URL and not
                                        // on the first one.
                                        if (urlData[2].equals("0") && !mUri.getQueryParameterNames().contains(PARAM_KEY_TOKEN)) {
                                            mUriBuilder = new Uri.Builder()
                                                    .scheme(mUri.getScheme())
                                                    .authority(mUri.getAuthority())
                                                    .path(mUri.getPath())
                                                    .encodedQuery(mUri.getEncodedQuery())
                                                    .fragment(mUri.getFragment())
                                                    .appendQueryParameter(PARAM_KEY_TOKEN, getAppComponent().globalEntity().getToken());
                                            mUri = mUriBuilder.build();
                                        }
                                        String url = mUri.toString();
                                        try {
                                            url = URLDecoder.decode(url, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        presenter.injectPassidAndLoad();
                                    }
                                    break;
                                    case 2:
                                        getActivity().finish();
                                        break;
                                }
                            }
                        }), null)
                        .showListener(menuAdapter)
                        .show();

            }

        } else {
            // When there are no app-link parameters and the scan is in search mode, the string
            // goes to global search and the view closes.
            if (mFromScan && mSearchType == 1) {
                Bundler.searchActivity(SearchType.ALL).mKeywords(mUrl).start(getActivity());
                finishView();
                return;
            }

            // Later navigations stop here, since the WebView is already loading them.
            if (!isFirst) return;
            // The token is appended only when mAddToken is set and the URI does not already carry
            // the parameter.
            if (!mUri.getQueryParameterNames().contains(PARAM_KEY_TOKEN) && mAddToken) {
                mUriBuilder = mUriBuilder.appendQueryParameter(PARAM_KEY_TOKEN, getAppComponent().globalEntity().getToken());
                mUri = mUriBuilder.build();
            }
            String url = mUri.toString();
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (mUrl.startsWith("http") || mUrl.startsWith("https") || mUrl.toLowerCase().endsWith("html")) {

            } else {
                AppOpenUtil.openUrl(getActivity(), mUrl);
            }
            presenter.injectPassidAndLoad();
        }
    }

    /**
     * Returns true, and so consumes the navigation, only for the root host's OAuth2 authorize path
     * when app_key, redirect_uri and projectid are all non-empty. A missing host throws, is
     * caught, and returns false.
     */
    private boolean checkAutoLogin() {
        try {
            String mHost = mUri.getHost();
            String mPath = mUri.getPath();
            String rootHost = Uri.parse(NetConstant.HOST).getHost();
            // A port is stripped from both hosts before the case-insensitive compare, so
            // "host:8080" compares as "host".
            if (rootHost.contains(":")) {
                rootHost = rootHost.substring(0, rootHost.indexOf(":"));
            }
            if (mHost.contains(":")) {
                mHost = mHost.substring(0, mHost.indexOf(":"));
            }
            if (rootHost.equalsIgnoreCase(mHost)
                    && "/api/oauth2/authorize".equalsIgnoreCase(mPath)) {
                Set<String> set = mUri.getQueryParameterNames();
                String appKey = mUri.getQueryParameter("app_key");
                String redirectUri = mUri.getQueryParameter("redirect_uri");
                String projectId = mUri.getQueryParameter("projectid");
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(redirectUri) || TextUtils.isEmpty(projectId)) {
                } else {
                    presenter.getAppOauth2Url(appKey, redirectUri, projectId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Previewable nodes open by kind, and links use the file preview. The host closes in every
     * case, including after a not-shared toast.
     */
    @Override
    public void jumpToNodeDetail(Node node) {
        if (node.can_preview) {
            if (node.isPicture()) {
                PreviewUtil.previewImageForKC(getActivity(), node);
            } else if (node.isFile()) {
                PreviewUtil.previewFileForKC(getActivity(), node);
            } else if (node.isLink()) {
                PreviewUtil.previewFileForKC(getActivity(), node);
            }
        } else {
            Toastor.showToast(getActivity(), R.string.folder_closed_share);
        }
        finish();
    }

    /**
     * Closes the host without a toast.
     */
    @Override
    public void noPermission() {
        // 没有权限不弹吐司了
        finish();
    }

    /**
     * Only an existing node with visible_type 4 continues: type 2 opens node detail and type 1
     * opens the folder. When the node does not exist, the current URL reloads with the token and a
     * not-member message is shown.
     */
    @Override
    public void getUserRootExist(boolean isExist, Node node) {
        if (isExist) {
            if (node.visible_type != 4) {
                Toastor.showToast(getActivity(), R.string.folder_closed_share);
                finish();
            } else {
                if (node.type == 2) {
                    jumpToNodeDetail(node);
                } else if (node.type == 1) {
                    openNodeFolder(node);
                }
                finish();
            }
        } else {
            if (!mUri.getQueryParameterNames().contains(PARAM_KEY_TOKEN)) {
                mUriBuilder = mUriBuilder.appendQueryParameter(PARAM_KEY_TOKEN, getAppComponent().globalEntity().getToken());
                mUri = mUriBuilder.build();
            }
            String url = mUri.toString();
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.loadUrl(mUri.toString());
            mWebView.requestFocus();
            showMsg(R.string.not_folder_member);
        }
    }

    @Override
    public void openNodeFolder(Node node) {
        // The folder opens as a shared folder, editable only when the node allows inserts. The
        // host then closes.
        Bundler.nodeListActivity(0)
                .rootNode(node)
                .editable(node.can_insert)
                .isFromShareKCFolderUrl(true)
                .isSharedClick(true)
                .start(getActivity());
        finish();
    }

    /**
     * A node with an empty node_id or a permission of -1 gets the not-shared toast. Any other node
     * opens as a folder.
     */
    @Override
    public void getDetailBuUrl(Node node) {
        if (TextUtils.isEmpty(node.node_id)) {
            Toastor.showToast(getActivity(), R.string.folder_closed_share);
        } else if (node.permission != -1) {
            openNodeFolder(node);
        } else {
            Toastor.showToast(getActivity(), R.string.folder_closed_share);
        }
    }

    @Override
    public void jumpToWorkSheetListActivity(String workSheetId, String appId, String viewId) {
        // The H5 start config sends the user to an H5 worksheet view. Otherwise the native tab
        // activity opens with this page's URL as its share URL. The host closes in both cases.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, workSheetId
                    , viewId, null, false, getActivity());
        } else {
            Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(workSheetId), null)
                    .mCurrentViewId(viewId)
                    .mGetType(3)
                    .mShareUrl(mUrl)
                    .start(getActivity());
        }
        finish();
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds ids) {
        // Same choice for a shared row: an H5 record URL, or the native record activity carrying
        // the share URL. The host closes afterwards.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(ids.appId, ids.worksheetId, ids.viewId
                    , ids.rowId, false, getActivity());
        } else {
            Bundler.workSheetRecordDetailFragmentActivity(ids.worksheetId, 3, 2)
                    .mAppId(ids.appId)
                    .mWorkSheetView(new WorkSheetView(ids.viewId))
                    .mRowId(ids.rowId)
                    .mSharedUrl(mUrl)
                    .start(getActivity());
        }
        finish();
    }

    @Override
    public void showLibraryDialog(AppLibrary appLibrary) {
        // Opens the library detail activity rather than a dialog, then closes the host.
        Bundler.apkLibraryDetailActivity(appLibrary.libraryId).start(getActivity());
        finish();
    }

    /**
     * An empty company list shows a toast and no dialog. The list is cast to ArrayList for the
     * adapter, so callers must pass an ArrayList.
     */
    @Override
    public void showInstallAppDialog(List<Company> companyList, AppLibrary appLibrary) {
        if (CollectionUtil.isEmpty(companyList)) {
            Toastor.showToast(getActivity(), R.string.no_can_install_app_company);
            return;
        }
        // One-element arrays let the anonymous callbacks below change the selection and the
        // installing flag.
        final String[] mSelectCompanyId = new String[1];
        final Company[] mSelectedCompany = new Company[1];
        // The company id saved under "install_app_project_id" is preselected when present in the
        // list; otherwise the first company is. For example, saved "p2" with [p1, p2] selects p2,
        // while saved "p9" selects p1.
        String projectId = util().preferenceManager().uGet("install_app_project_id", "");

        if (!TextUtils.isEmpty(projectId)) {
            if (!CollectionUtil.isEmpty(companyList)) {
                for (Company company : companyList) {
                    if (company.companyId.equals(projectId)) {
                        mSelectCompanyId[0] = company.companyId;
                        mSelectedCompany[0] = company;
                        company.isSelected = true;
                        break;
                    }
                }
                if (mSelectCompanyId[0] == null) {
                    mSelectedCompany[0] = companyList.get(0);
                    companyList.get(0).isSelected = true;
                    mSelectCompanyId[0] = companyList.get(0).companyId;
                }
            }
        } else {
            if (!CollectionUtil.isEmpty(companyList)) {
                mSelectedCompany[0] = companyList.get(0);
                companyList.get(0).isSelected = true;
                mSelectCompanyId[0] = companyList.get(0).companyId;
            }
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_install_app, null);
        RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tvLibraryName = (TextView) view.findViewById(R.id.tv_library_name);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ImageUtil.changeDrawableColor(rlBg.getBackground(), Color.parseColor(appLibrary.getIconColor()));
        ImageLoader.displayImage(getActivity(), appLibrary.iconUrl, ivIcon);
        tvLibraryName.setText(appLibrary.name);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final SelectInstallAppCompanyAdapter adapter = new SelectInstallAppCompanyAdapter((ArrayList<Company>) companyList);
        recyclerView.setAdapter(adapter);
        // Guards the positive button against a second install request while one is running.
        final boolean[] isInstallIng = {false};

        DialogBuilder mInstallCompanyDialog = new DialogBuilder(getActivity());
        mInstallDialog =
                mInstallCompanyDialog.customView(view, false)
                        .autoDismiss(false)
                        .positiveText(R.string.install)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .positiveColor(res().getColor(R.color.blue_lorbedor))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finishView();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Installation starts only for a normal or free company. A company
                                // that is not normal or free gets the price dialog instead, and a
                                // non-admin is blocked when only managers may create apps.
                                if (isInstallIng[0]) return;
                                final MDButton button = dialog.getActionButton(DialogAction.POSITIVE);
                                final MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
                                if (!isInstallIng[0]) {
                                    if (!mSelectedCompany[0].isNormalOrFree()) {
                                        PriceDialog priceDialog;
                                        priceDialog = new PriceDialog(getActivity(), 5);
                                        priceDialog.showNegativeButton(false).showPositiveButton(false).show();
                                        dialog.dismiss();
                                        return;
                                    }
                                    if (mSelectedCompany[0].mOnlyManagerCreateApp && !mSelectedCompany[0].isAdmin) {
                                        Toastor.showToast(getActivity(), R.string.only_admin_can_add_app);
                                        return;
                                    }
                                    // While installing, the button text changes, the list and the
                                    // negative button are locked, and the dialog cannot be
                                    // cancelled until installAppResult dismisses it.
                                    button.setText(R.string.installing);
                                    adapter.setInstalling(true);
                                    isInstallIng[0] = true;
                                    dialog.setCancelable(false);
                                    negativeButton.setEnabled(false);
                                    presenter.installApp(appLibrary.libraryId, mSelectCompanyId[0]);
                                }
                            }
                        })
                        .build();
        final MDButton positiveActionButton = mInstallDialog.getActionButton(DialogAction.POSITIVE);
        // Exactly the tapped company is marked selected and the others are cleared, then the list
        // redraws and the install button is enabled.
        adapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (Company company : companyList) {
                    if (companyList.indexOf(company) == position) {
                        company.isSelected = true;
                        mSelectCompanyId[0] = company.companyId;
                        mSelectedCompany[0] = company;
                    } else {
                        company.isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
                positiveActionButton.setEnabled(true);
            }
        });
        mInstallDialog.show();
    }

    /**
     * The dialog is dismissed on any result. On success the new app's detail opens, a success
     * event is posted, and the view closes. Among failures, only APIException code 300010 leads to
     * a follow-up company lookup.
     */
    @Override
    public void installAppResult(boolean isSuccess, HomeApp homeApp, Throwable throwable, String companyId) {
        if (mInstallDialog != null && mInstallDialog.isShowing()) {
            mInstallDialog.dismiss();
        }
        if (isSuccess) {
            Bundler.appDetailActivity(homeApp).start(getActivity());
            MDEventBus.getBus().post(new EventInstallAppSuccess(homeApp));
            finishView();
        } else {
            if (throwable != null) {
                if (throwable instanceof APIException) {
                    APIException apiException = (APIException) throwable;
                    if (apiException.errorCode == 300010) {
                        presenter.getCompanyByIdAndShowDialog(companyId);
                    }
                }
            }

        }
    }


    /**
     * The H5 start config opens an H5 add-record URL. Otherwise the template and detail are saved
     * under keys built from the worksheet id, the native record activity is started with a null
     * template argument, and the view always closes.
     */
    @Override
    public void createWorkSheet(AppDetailDataWorksheetData worksheet, String appId, String workSheetId, String viewId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, workSheetId, viewId
                    , getActivity(), null);
        } else {
            ArrayList<WorkSheetControlPermission> controlPermissions = worksheet.controlPermissions;
            WorksheetTemplateEntity info = worksheet.mWorkSheetDetail.template;
            // Template controls whose permission has notAdd set for their id are dropped from a
            // list of clones. For example, controls A, B and C with B marked notAdd leave A and C.
            if (controlPermissions != null && controlPermissions.size() > 0) {
                ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();
                for (WorksheetTemplateControl controls : info.mControls) {
                    controls = controls.clone();
                    boolean isAdd = false;
                    for (WorkSheetControlPermission controlPermission : controlPermissions) {
                        if (controlPermission.notAdd &&
                                controlPermission.controlId.equals(controls.mControlId)) {
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        tempControls.add(controls);
                    }
                }
                info.mControls = tempControls;
            }

            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + workSheetId, info);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + workSheetId, worksheet.mWorkSheetDetail);
            Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mSourceId(viewId)
                    .isFromHistoryList(true)
                    .mClass(NewWorkSheetViewTabFragment.class)
                    .mProjectId(worksheet.mWorkSheetDetail.mProjectId)
                    .mAppId(appId)
                    .mWorkSheetView(new WorkSheetView(viewId))
                    .start(getActivity());
        }
        finishView();
    }

    @Override
    public void showWorkSheetNumDialog(Company company) {
        WorkSheetControlUtils.worksheetNumOverDialogShow(company, getActivity());
    }

    @Override
    public String getShareUrl() {
        return mUrl;
    }

    /**
     * A null button opens an add-record screen directly. With a button, the presenter is asked for
     * the full worksheet detail; renderWorkSheetDetail is the callback that takes a detail
     * together with a button.
     */
    @Override
    public void createRowByAppSimpleInfo(String appId, String workSheetId, String viewId, WorkSheetRowBtn btnBean) {
        if (btnBean == null) {
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, workSheetId, viewId
                        , getActivity(), btnBean);
            } else {
                Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1, 1)
                        .mWorksheetTemplateEntity(null)
                        .mSourceId(mEventBusId)
                        .mClass(getClass())
                        .mAppId(appId)
                        .mWorkSheetView(new WorkSheetView(viewId))
                        .mNeedHandleCreateSetting(true)
                        .start(context());
            }
        } else {
            presenter.getWorkSheetDetailInfoAndCreateRow(workSheetId, viewId, btnBean);
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail detail, WorkSheetRowBtn btnBean, String viewId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(detail.appId, detail.mWorksheetId, viewId
                    , getActivity(), btnBean);
        } else {
            // The button's default values are applied to the template controls. A failure there is
            // printed, and the record screen still opens.
            if (btnBean != null) {
                try {
                    WorkSheetControlUtils.handleBtnControlsDefsource(btnBean, detail.template.mControls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + detail.mWorksheetId, detail.template);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + detail.mWorksheetId, detail);
            Bundler.workSheetRecordDetailFragmentActivity(detail.mWorksheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mSourceId(mEventBusId)
                    .isFromHistoryList(true)
                    .mClass(CustomPageH5Fragment.class)
                    .mProjectId(detail.mProjectId)
                    .mAppId(detail.appId)
                    .mWorkSheetView(new WorkSheetView(viewId))
                    .mNeedHandleCreateSetting(true)
                    .start(context());
        }
    }

    /**
     * The uploaded signature URL is posted under the bridge's own event-bus id. Nothing is posted
     * once the bridge has been released.
     */
    @Override
    public void renderLastUploadResult(SignImage image) {
        if (mMdH5Interface != null) {
            H5Signature signature = new H5Signature();
            signature.setUrl(image.getUrl());
            MDEventBus.getBus().post(new EventH5SignatureResult(mMdH5Interface.getEventBusId(), signature));
        }
    }

    @Override
    public void loadNewUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Empty URLs are ignored. The history is cleared before loading, so back does not return to
     * earlier pages.
     */
    @Override
    public void reloadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.clearHistory();
            mWebView.loadUrl(url);
        }
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Needs the bridge that initWebView creates, so it is valid only between initWebView and the
     * release in onDestroy.
     */
    @Override
    public IH5interfacePresenter getWPresenter() {
        return mMdH5Interface.getPresenter();
    }

    @Override
    public void renderDraftCount(Boolean hasDraftOrOfflineRecord) {
        mHasDraftOrOfflineRecord = hasDraftOrOfflineRecord;
        invalidateMenu();
    }

    @Override
    public void refreshChartShow(Boolean showChart) {
        mShowChart = showChart;
        invalidateMenu();
    }

    /**
     * When JsdemoEncryptedAssets takes over the load, mUri is replaced by its normalized form, so
     * later checks such as the "register" match in onPageFinished see that form.
     */
    @Override
    public void injectPassIdAndLoadUrl(boolean needBridgeToken) {
        this.needBridgeToken = needBridgeToken;

        if (JsdemoEncryptedAssets.loadUrlIfEncrypted(mWebView, mUri.toString())) {
            mUri = Uri.parse(JsdemoEncryptedAssets.normalizeLoadUrl(mUri.toString()));
        } else {
            mWebView.loadUrl(mUri.toString());
        }

        mWebView.requestFocus();
    }

    private boolean mIsH5RecordList;

    @Override
    public void setShowH5ItemInfo(boolean isH5RecordList) {
        mIsH5RecordList = isH5RecordList;
    }

    @Override
    public void refreshMenu() {
        try {
            getActivity().invalidateMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean mShowCreateShare;

    @Override
    public void refreshCreateShareShow(boolean show) {
        mShowCreateShare = show;
    }

    private void checkShowDraft(String url) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            if (!url.toLowerCase().contains("mobile/recordList".toLowerCase())) {
                mIsH5RecordList = false;
                invalidateMenu();
            } else {
                mIsH5RecordList = true;
            }
        }
    }

    /**
     * getActivity is null once the fragment is detached, so late presenter callbacks just skip the
     * menu refresh.
     */
    private void invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * While the page controls the nav bar, the menu is built only from mNavConfig and the other
     * items are skipped. Otherwise items are added with orders 100, 99 and 98, and the share and
     * draft items share the R.id.menu_draft id.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mIsNavBarTakenOver) {
            if (getActivity() instanceof BaseActivityV2) {
                BaseActivityV2 activity = (BaseActivityV2) getActivity();
                NavBarControlUtils.buildNavBar(mNavConfig, activity.getNavToolbar(), activity.getNavLeftActionView(), activity.getNavCenterTitleView(), menu, getContext(), mMdH5Interface);
            }
            return;
        }
        if (mShowCreateShare) {
            MenuItem draftItem = menu.add(Menu.NONE, R.id.menu_draft, 100, res().getString(R.string.share));
            draftItem.setIcon(R.drawable.ic_worksheet_row_share_9e);
            draftItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            draftItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    presenter.showCreateShare();
                    return false;
                }
            });
        }
        // The draft item needs an H5 record list and draft state already reported. Its icon is red
        // when drafts or offline records exist.
        if (mIsH5RecordList && mHasDraftOrOfflineRecord != null) {
            MenuItem draftItem = menu.add(Menu.NONE, R.id.menu_draft, 99, res().getString(R.string.row_draft_box));
            draftItem.setIcon(mHasDraftOrOfflineRecord ? R.drawable.ic_drafts_red : R.drawable.ic_drafts);
            draftItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            draftItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    presenter.onDraftClick();
                    return false;
                }
            });
        }

        // Without an H5 record list or with charts off, any statistic item left from before is
        // removed.
        if (mIsH5RecordList && mShowChart) {
            MenuItem draftItem = menu.add(Menu.NONE, R.id.work_sheet_statistic, 98, res().getString(R.string.task_statistic));
            draftItem.setIcon(R.drawable.ic_statistical_gray_75);
            draftItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            draftItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    presenter.onChartMenuClick();
                    return false;
                }
            });
        } else {
            try {
                menu.removeItem(R.id.work_sheet_statistic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * urlData[0] chooses the target, and the positions read from the array differ by type. Types
     * that open an activity directly close the host, while presenter-backed types wait for the
     * matching callback.
     */
    public void jumpToActivity(String[] urlData) {
        String functionType = urlData[0];
        String id = urlData[1];
        switch (functionType) {
            case "task_detail":
                Bundler.newTaskDetailCheckListActivity(id).start(getActivity());
                finish();
                break;
            case "folder_detail":
                Bundler.projectTaskListActivity(id).start(getActivity());
                finish();
                break;
            case "calender_detail":
                Bundler.scheduleDetailActivity().scheduleId(id).start(getActivity());
                finish();
                break;
            case "feed_group":
                Bundler.groupDetailActivity(id).start(getActivity());
                finish();
                break;
            case "feed_ACCOUNT":
                Bundler.contactDetailActivity(id).start(getActivity());
                finish();
                break;
            case "kc_share":
                presenter.getNodeDetail(urlData[1]);
                break;
            case "app_kc":
                presenter.getDetailByUrl(mUrl);
                break;
            case "kcfolder_share":
                presenter.getUserRootExist(urlData[1]);
                break;
            case "user_detail":
                Bundler.contactDetailActivity(id).start(getActivity());
                finish();
                break;
            case "feed_detail_item":
                Bundler.postDetailActivity(id).start(getActivity());
                finish();
                break;
            case "app_library":
                presenter.getAppLibraryDetail(urlData[1]);
                break;
            // add_record reads elements 3 to 6 and skips the presenter call when mWorkSheetId ends
            // up empty.
            case "add_record": {
                String projectId = urlData[3];
                String appId = urlData[4];
                String workSheetId = urlData[5];
                String viewId = urlData[6];
                WorkReportUrlParseResult workReportUrlParseResult = new WorkReportUrlParseResult();
                workReportUrlParseResult.mAction = functionType;
                workReportUrlParseResult.mAppId = projectId;
                workReportUrlParseResult.mWorkSheetId = appId;
                workReportUrlParseResult.mViewId = workSheetId;
                workReportUrlParseResult.mBtnId = viewId;
                if (TextUtils.isEmpty(workReportUrlParseResult.mWorkSheetId)) {
                } else {
                    presenter.getSimpleInfoAndCreateRecord(workReportUrlParseResult, true);
                }
            }
            break;
            case "youzan":
                finish();
                break;
            // Reads elements 1, 3 and 4.
            case "worksheet_private_share":
                String projectId = urlData[1];
                String appId = urlData[3];
                String workSheetId = urlData[4];
                presenter.getWorkSheetDetailInfo(projectId, appId, workSheetId);
                break;
            case "work_sheet_share":
                presenter.getShareInfoByShareId(urlData[1]);
                break;
            // Reads elements 1, 3, 4 and 5, the last being the default view id.
            case "work_sheet":
                projectId = urlData[1];
                appId = urlData[3];
                workSheetId = urlData[4];
                String defaultViewId = urlData[5];
                presenter.getWorkSheetDetailInfoOrCustomPage(projectId, workSheetId, appId, defaultViewId);
                break;
            case "work_sheet_row":
                try {
                    // Needs at least five elements with element 4 non-empty. Element 5, when
                    // present, is the view id. Index errors are caught and the view stays open.
                    if (urlData.length > 4 && !TextUtils.isEmpty(urlData[4])) {
                        projectId = urlData[1];
                        String rowId = urlData[3];
                        appId = urlData[4];
                        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(projectId, appId, urlData.length > 5 ? urlData[5] : null, rowId, false, getActivity());
                        } else {
                            Bundler.workSheetRecordDetailFragmentActivity(appId, 3, 2)
                                    .mAppId(projectId)
                                    .mWorkSheetView(urlData.length > 5 ? new WorkSheetView(urlData[5]) : null)
                                    .mRowId(rowId)
                                    .mSharedUrl(mUrl)
                                    .start(getActivity());
                        }
                        finishView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "app_detail":
                String appId1 = urlData[1];
                try {
                    String source = urlData[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundler.appDetailActivity(new HomeApp(appId1)).start(getActivity());
                finishView();
                break;
            case "workflow_detail":
                // Reads elements 3 and 4. A shorter array throws, is caught, and leaves the view
                // open.
                try {
                    Bundler.workflowDetailActivity(urlData[3], urlData[4], 0, null, null).start(getActivity());
                    finishView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                // An unknown type from a scan in search mode goes to global search. Other unknown
                // types do nothing.
                if (mFromScan && mSearchType == 1) {
                    Bundler.searchActivity(SearchType.ALL).mKeywords(mUrl).start(getActivity());
                }
                break;
        }
    }

    /**
     * Closes the host only when it is a WebViewActivity. In any other host, every finish call in
     * this class has no effect.
     */
    private void finish() {
        if (getActivity() instanceof WebViewActivity) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onEventCalcenInstallAppLibrary(EventCalcenInstallAppLibrary event) {
        finish();
    }

    /**
     * Handles only events whose mClass is exactly this fragment's runtime class. Events meant for
     * other screens are ignored.
     */
    @Subscribe
    public void onEventInsitallAppLibrary(EventInsitallAppLibrary event) {
        if (event.mAppLibrary != null && WebViewFragment.this.getClass().equals(event.mClass)) {
            presenter.getCompanies(event.mAppLibrary);
        }
    }

    /**
     * 安装成功
     */
    @Subscribe
    public void onEventInstallAppSuccess(EventInstallAppSuccess event) {
        finish();
    }

    @Subscribe
    public void onFinishWebViewEvent(FinishWebViewEvent finishWebViewEvent) {
        finish();
    }

    /**
     * The bus is unregistered at once, while the WebView release may be delayed.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // While the WebView is attached, release waits the zoom-controls timeout. A detached
            // WebView is released at once.
            long delayMillis = ViewConfiguration.getZoomControlsTimeout();
            Runnable release = new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.removeJavascriptInterface("Android");
                        mWebView.getSettings().setBuiltInZoomControls(true);
                        mWebView.setVisibility(android.view.View.GONE);
                        // The WebView is removed from its parent before destroy, as
                        // WebView.destroy requires. The bridge is released afterwards.
                        ViewParent parent = mWebView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(mWebView);
                        }
                        mWebView.stopLoading();
                        mWebView.getSettings().setJavaScriptEnabled(false);
                        mWebView.clearHistory();
                        mWebView.clearView();
                        mWebView.removeAllViews();
                        try {
                            mWebView.destroy();
                            mWebView = null;
                        } catch (Throwable ex) {

                        }
                        if (mMdH5Interface != null) {
                            mMdH5Interface.clearReferences();
                            mMdH5Interface = null;
                        }
                    }
                }
            };
            if (mWebView.isAttachedToWindow()) {
                mWebView.postDelayed(release, delayMillis);
            } else {
                release.run();
            }
        }
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * When the page has disabled back, its answer is requested asynchronously and false is
     * returned now; if the page agrees, back is pressed again on the activity. Otherwise true
     * means the WebView has history that goBack may use.
     */
    public boolean canGoBack() {
        if (mMdH5Interface != null && !mMdH5Interface.isBackEnabled()) {
            mMdH5Interface.appWillGoBack(new MDH5Interface.AppWillGoBackCallBack() {
                @Override
                public void onBackCallBack(boolean result) {
                    if (result && getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        } else if (mWebView != null && allowGoBack && mWebView.canGoBack()) {
            return true;
        }
        return false;
    }

    public void goBack() {
        if (mWebView != null && allowGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Nullable
    private Context font1Context;

    /**
     * Copies the configuration with fontScale 1.0, so pages and views using this context ignore
     * the system font size.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = 1.0f;
        font1Context = context.createConfigurationContext(config);
    }

    @Override
    public Context getContext() {
        return font1Context == null ? super.getContext() : font1Context;
    }

    /**
     * The inflater is cloned into the font-scale-1.0 context, so inflated layout text keeps its
     * designed size.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return font1Context != null ? layoutInflater.cloneInContext(font1Context) : layoutInflater;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    protected boolean shouldApplyFontScale() {
        return false;
    }
}
