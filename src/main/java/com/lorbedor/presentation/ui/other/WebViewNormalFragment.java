/*
 * Shows a web page inside a fragment and routes links between the page and native screens. The URL
 * comes from the launch arguments that Bundler injects, or from the host intent's extras;
 * initLazyData parses it into mUri and mUriBuilder and either has the presenter load it or passes
 * it to canOpenWithLorbedor, which maps parsed link params to native screens or a choice dialog.
 * initWebView installs the JavaScript bridges, a WebViewClient that re-routes navigations and
 * injects scripts and tokens, and a WebChromeClient that handles fullscreen video, device
 * permissions, file pickers and progress. The presenter answers through the IWebView methods,
 * which mostly open a native activity and close the host.
 */
package com.lorbedor.presentation.ui.other;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseFragment;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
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

/**
 * Serves both as the IWebView for the injected presenter and as an event-bus subscriber; it is
 * registered in setView and unregistered in onDestroy.
 */
public class WebViewNormalFragment extends LazyBaseFragment implements IWebView {

    /**
     * Filled by the generated ViewBinder, and null again after unbind or once onDestroy's release
     * runs, which is why many callbacks below check it.
     */
    @BindView(R.id.webView)
    ProgressWebView mWebView;

    @BindView(R.id.webview_progressView_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.pb_center)
    ProgressBar mPbCenter;

    @BindView(R.id.fam)
    FloatingActionsMenu mFam;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    // 导航栏左侧的TextView
    @BindView(R.id.tv_left_action)
    TextView mTvLeftAction;

    // 导航栏居中的TextView
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Inject
    IWebViewPresenter presenter;


    public static final String MING_DAO_SCHEME = "acmeapp://";
    /**
     * Used with String.matches, so the whole host must fit: one of the three listed domains,
     * optionally preceded by any number of subdomain labels, each ending in a dot.
     */
    private final String REG_LORBEDOR_HOST = "^(.+\\.)?(acmeapp\\.example|acmeapp-cn\\.example|share\\.acmeapp\\.example)$";
    private final String YOUZAN_HOST = ".*(kdt.im|youzan.com).*";

    /**
     * Appended to the WebView's default user-agent string in initWebView; the leading space keeps
     * it apart from the existing text.
     */
    public static final String USER_AGENT_SUFFIX = " Acmeapp Application";
    /**
     * Name of the query parameter that carries the session token; each place that adds it first
     * checks that the URI does not already contain it.
     */
    public static final String PARAM_KEY_TOKEN = "token";


    // ===== 参数，页面参数 ======
    @Arg
    String mUrl = "";
    /**
     * Only has an effect in canOpenWithLorbedor on a first load: the token is appended when this
     * is true, the URI lacks a token, and isAppHost accepts the URL.
     */
    @Arg
    boolean mAddToken = true;
    /**
     * While true, shouldOverrideUrlLoading lets only the start URL load in place, tries
     * canOpenWithLorbedorByChart for other links, and no longer copies navigations into mUrl.
     */
    @Arg
    boolean mIsFromChart = false;//是否从图表进入，是的话由客户端拦截图表内的链接
    /**
     * When true, each navigation handled outside chart mode posts a WebViewUrlLoadingEvent that
     * carries the URL together with mFromClass and mFromId.
     */
    @Arg
    boolean listenUrlLoading = false;
    @Arg
    boolean listenExit = false;
    /**
     * Gates both canGoBack and goBack; when false, back never steps through page history, whatever
     * the WebView holds.
     */
    @Arg
    boolean allowGoBack = true;
    @Arg
    boolean mShowShareItem = true;
    @Arg
    boolean mHideOption = false;
    /**
     * While true, pages whose URL passes isAppHost get window.access_token set at page start and
     * at page finish; injectPassIdAndLoadUrl replaces it with the value the presenter passes.
     */
    @Arg
    boolean needBridgeToken = true;

    // 隐藏顶部进度条
    @Arg
    boolean mHideTopPb;
    // 显示打印二维码
    @Arg
    boolean mIsPrintCode;
    /**
     * Read in onPageFinished only when mIsPrintCode is set. Its row-detail count picks the script:
     * more than one row calls the PDF generator, otherwise the single-label one.
     */
    @Arg
    WorkSheetPrintModel mCodePrintModel;
    /**
     * When true, a navigation to a login path on the configured server host closes the screen
     * instead of loading the page.
     */
    @Arg
    boolean mNeedFinishLogin;
    /**
     * mFromId and mFromClass are only passed on inside WebViewUrlLoadingEvent so listeners can
     * identify the screen that sent the event.
     */
    @Arg
    String mFromId;
    @Arg
    Class mFromClass;
    /**
     * When true, initLazyData loads the URL directly even if it has a host, skipping
     * canOpenWithLorbedor and its native routing.
     */
    @Arg
    boolean mNoParseUrlLoad;
    /**
     * Combined with mSearchType equal to 1, a scanned URL that yields no link params opens the
     * global search with the URL as keywords instead of loading it.
     */
    @Arg
    boolean mFromScan;
    /**
     * Only the value 1 is ever compared; it selects the scan-to-search behaviour.
     */
    @Arg
    public int mSearchType;


    // ===== 缓存变量 =====

    private Uri mUri;
    /**
     * Built from mUri's parts in initLazyData. Token appends go through this builder and then
     * rebuild mUri, so every later append keeps the earlier query parameters.
     */
    private Uri.Builder mUriBuilder;
    /**
     * Random per fragment instance; passed as mSourceId whenever this fragment opens a record
     * screen.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Only read in setView, where it decides whether the floating actions menu is shown.
     */
    boolean mIsH5Home;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Inside the home activity, the fragment's own toolbar becomes the support action bar with its
     * logo, title and up arrow turned off; mIsHomeNav records this so onResume can attach it
     * again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof NewHomeActivity) {
            mIsHomeNav = true;
            mToolbar.setVisibility(View.VISIBLE);
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        } else {
            mIsHomeNav = false;
        }

    }

    private ActionBar getSupportActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    /**
     * Picks the URL in this order: the "entityid" extra overrides the "mUrl" extra, which
     * overrides the launch argument. For example, if both extras are set, entityid wins. An empty
     * result returns early and nothing is loaded.
     */
    @Override
    protected void initLazyData() {
        // 读取 Intent 中传入的链接
        if(getActivity().getIntent() != null){
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("mUrl"))) {
                mUrl = getActivity().getIntent().getStringExtra("mUrl");
            }
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("entityid"))) {
                mUrl = getActivity().getIntent().getStringExtra("entityid");
            }
        }

        // 数据为空，不能加载
        if (TextUtils.isEmpty(mUrl)) return;

        // Trimmed before parsing so that stray spaces do not end up in the scheme or the fragment.
        mUri = Uri.parse(mUrl.trim());
        // The query is copied in encoded form, so its existing escaping survives when token
        // parameters are appended later.
        mUriBuilder = new Uri.Builder().scheme(mUri.getScheme()).authority(mUri.getAuthority()).path(mUri.getPath()).encodedQuery(mUri.getEncodedQuery()).fragment(mUri.getFragment());


        // A URL with no host, or one marked no-parse, is loaded directly. One that neither starts
        // with http nor ends with html also goes to AppOpenUtil, yet the presenter load still runs
        // after that. For example, "tel:123" has no host and no http prefix, so it goes to
        // AppOpenUtil and then to injectPassidAndLoad.
        if (TextUtils.isEmpty(mUri.getHost()) || mNoParseUrlLoad) {
            //非 http 链接且不以 html 结尾的地址交给 AppOpenUtil 处理
            if (!(mUrl.startsWith("http") || mUrl.startsWith("https") || mUrl.toLowerCase().endsWith("html"))) {
                AppOpenUtil.openUrl(getActivity(), mUrl);
            }
            presenter.injectPassidAndLoad();
        } else {
            // firstLoad true lets canOpenWithLorbedor load the page itself when the URL maps to no
            // native screen.
            canOpenWithLorbedor(true);
        }
        // 是否显示草稿箱
        presenter.checkShowDraft(mUrl, false);
    }

    @Override
    protected void initInjector() {
        // Dagger supplies presenter; Bundler.inject then copies the launch arguments into the @Arg
        // fields, replacing the defaults declared above.
        DaggerOtherComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return presenter;
    }

    @Override
    protected void setView() {
        setHasOptionsMenu(true);

        // mHideTopPb swaps the top progress bar for the centred spinner, and onPageFinished hides
        // the spinner once the page is done.
        if (mHideTopPb) {
            mProgressBar.setVisibility(View.GONE);
            mPbCenter.setVisibility(View.VISIBLE);
        }

        mFam.setVisibility(mIsH5Home ? View.VISIBLE : View.GONE);

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("://")) mUrl = "http://" + mUrl;

        initWebView();

        // @Subscribe handlers below get events only between this call and the unregister in
        // onDestroy.
        MDEventBus.getBus().register(this);
    }

    private static final int REC_FILE_CODE = 100;
    private static final int REC_IMAGE = 200;
    private static final int REQUEST_CAMERA = 300;
    /**
     * Set by onShowFileChooser. The WebView waits for exactly one onReceiveValue call, so each
     * result path delivers a value or null and then clears the field.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private File mTmpFile;
    /**
     * The camera writes to this URI and returns no data URI, so the REQUEST_CAMERA branch of
     * onActivityResult delivers this stored value.
     */
    private Uri cameraImageUri; // 相机拍照返回的图片uri

    private void selectImage(boolean acceptFromCamera) {

        if (acceptFromCamera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                mTmpFile = FileUtil.createCameraFile(getActivity());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    cameraImageUri = Uri.fromFile(mTmpFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, mTmpFile.getName());
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                }
                startActivityForResult(intent, REQUEST_CAMERA);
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
     * Each successful chooser result hands a single URI to the pending callback and clears it, and
     * a cancelled result for any code hands over null. Request code 1000 instead posts a
     * FileSelectResultEvent with the resolved file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REC_FILE_CODE && resultCode == Activity.RESULT_OK) {
            Uri result = data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{result});
                mFilePathCallback = null;
            }
        } else if (requestCode == REC_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri result = data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{result});
                mFilePathCallback = null;
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The callback is cleared only when both the URI and the callback exist;
            // cameraImageUri is reset only in that same case.
            if (cameraImageUri != null) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                    mFilePathCallback = null;
                    cameraImageUri = null;
                }
            }

        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            L.d("文件选择回调:" + IntentUtils.getRealPathFromURI(getActivity(), uri));
            String realPath = IntentUtils.getRealPathFromURIAndroidQ(getActivity(), uri);
            FileSelectResultEvent fileEvent = new FileSelectResultEvent(realPath, null, null);
            MDEventBus.getBus().post(fileEvent);

        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }

        // Called after the fragment's own handling so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must run after the views are bound and the presenter is injected, since the bridge object
     * receives presenter. It configures settings first, then the JavaScript bridges, then the
     * download, progress, page and chrome callbacks.
     */
    public void initWebView() {
        WebSettings webSetting = mWebView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.getJavaScriptEnabled();
        webSetting.setNeedInitialFocus(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //设置web视图内容支持缓存
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //媒体播放不需要用户手势触发
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // 开启https页面中加载http的资源
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The comparison is strict, so this applies from API 22 upward. It lets https pages
            // load http subresources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setDisplayZoomControls(false);


        L.d("webSetting.getUserAgentString." + webSetting.getUserAgentString());
        //设置浏览器请求头
        webSetting.setUserAgentString(webSetting.getUserAgentString() + USER_AGENT_SUFFIX);


        // H5页面的插件状态:启用
        webSetting.setPluginState(WebSettings.PluginState.ON);


        // Geolocation uses a private app directory named "database" as its storage path.
        webSetting.setDatabaseEnabled(true);
        String dir = getActivity().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(dir);


        webSetting.setDomStorageEnabled(true);

        // Exposed to page scripts as "Android" below. It also holds the presenter and the
        // navigation-bar listener, and onDestroy removes it and clears its references.
        mMdH5Interface = new MDH5Interface(getActivity(), mWebView);

        mMdH5Interface.setIWebViewPresenter(presenter);

        // 导航栏托管监听
        mMdH5Interface.setNavBarControlListener(new MDH5Interface.INavBarControlListener() {
            @Override
            public void onTakeOverNavBar(String eventBusId, MDH5NavConfig config) {
                // The original title is captured only on the first takeover, so later takeovers
                // keep the title from before any config was applied. It falls back to the toolbar
                // title, then the activity title, then an empty string.
                if (!mIsNavBarTakenOver) {
                    mNavBarOriginalTitle = (mToolbar != null && mToolbar.getTitle() != null)
                            ? mToolbar.getTitle()
                            : (getActivity() != null ? getActivity().getTitle() : "");
                }
                mIsNavBarTakenOver = true;
                mNavConfig = config;
                if (getActivity() != null) {
                    // Rebuilding the menu runs onCreateOptionsMenu, which builds the page's nav
                    // config instead of the normal items while the flag is set.
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onHandOverNavBar(String eventBusId) {
                // The flag is cleared first, so setTitle works again before the original title is
                // restored on both the toolbar and the activity. A null indicator puts back the
                // default up arrow.
                mIsNavBarTakenOver = false;
                mNavConfig = null;

                NavBarControlUtils.restoreNavBar(mToolbar, mTvLeftAction, mTvCenterTitle);

                if (mToolbar != null) {
                    mToolbar.setTitle(mNavBarOriginalTitle);
                }

                if (getActivity() != null) {
                    getActivity().setTitle(mNavBarOriginalTitle);
                }

                if (getActivity() instanceof AppCompatActivity) {
                    ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    if (ab != null) {
                        ab.setHomeAsUpIndicator(null);
                        ab.setDisplayHomeAsUpEnabled(true);
                    }
                }

                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        mWebView.addJavascriptInterface(mMdH5Interface, "Android");

        // Page scripts see this second bridge as "AndroidBridge". JavascriptInterface methods run
        // on a WebView background thread, not the UI thread, and each reported URL is forwarded to
        // presenter.checkNewAddRecord.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onUrlChanged(String newUrl) {
                Log.d("WebView", "URL changed: " + newUrl);
                presenter.checkNewAddRecord(newUrl);
            }
        }, "AndroidBridge");

        // 移除系统注入的js接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Removing these names means page scripts cannot reach objects the platform may have
        // registered under them; only "Android" and "AndroidBridge" remain.
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        // Downloads never happen inside the WebView; the URL is sent out as an ACTION_VIEW intent
        // for another app to handle.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // ProgressWebView's own callback forwards page titles to setTitle and drives the top bar.
        // Unlike the chrome client below, it ignores mHideTopPb.
        mWebView.setLoadCallBack(new ProgressWebView.WebViewLoadCallBack() {
            @Override
            public void title(String title) {
                setTitle(title);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // A progress of 100 hides the bar. Any lower value shows the bar again if it was
                // hidden and then sets its value, so the bar reappears for each new load.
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

            // Requests that JsdemoEncryptedAssets can answer are served from it; when it returns
            // null, the normal load goes ahead.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                    WebResourceResponse response = JsdemoEncryptedAssets.interceptRequest(getContext(), request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            // The iframe script runs one second after finish rather than at once. The try block
            // only wraps the remaining steps, and an exception in any of them skips the ones after
            // it.
            @Override
            public void onPageFinished(final WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (webView == null) return;

                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebViewUtils.getInstance().evaluateIFrameMdJS(webView);
                    }
                }, 1000);

                try {

                    // 页面加载完成，隐藏居中的进度条
                    mPbCenter.setVisibility(View.GONE);
                    // 延迟刷新标题
                    if (webView != null) {
                        // The title is read again after one second, so a title that changes after
                        // load completes still reaches the toolbar.
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String title = webView.getTitle();
                                    setTitle(title);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }

                    // Only when the current URI contains "register": attaches a click handler to
                    // the page's login button that calls the Android bridge's MD_APP_REQUEST with
                    // a fixed encoded payload.
                    if (mUri.toString().contains("register")) {
                        mWebView.evaluateJavascript("var loginButton = document.querySelector('.changeBtn.Hand.TxtRight');" + "if (loginButton) {" + "    loginButton.addEventListener('click', function() {" + "        window.Android.MD_APP_REQUEST('eyJ0eXBlIjoibmF0aXZlIiwgInNldHRpbmdzIjp7ImFjdGlvbiI6InJlZ2lzdGVyU3VjY2VzcyJ9fQ==');" + "    });" + "}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                L.d("onReceiveValue：" + value);
                            }
                        });
                    }

                    //H5注入调试js
                    presenter.injectVConsoleJs(mWebView);

                    // The token is embedded inside single quotes in the script; it is injected
                    // both here and in onPageStarted.
                    if (needBridgeToken && isAppHost(s)) {
                        mWebView.evaluateJavascript("window.access_token = '" + LorbedorApp.getInstance().getApplicationComponent().globalEntity().getToken() + "';", null);
                    }


                    // 发送打印的二维码内容
                    if (mIsPrintCode) {
                        // JSONObject.quote turns the label data into a JavaScript string literal.
                        // For example, three printed rows call _generateLabelPdf, and one row
                        // calls _generateLabel.
                        String printCode = WorkSheetControlUtils.generatePrintCode(mCodePrintModel, getActivity());
                        if (mCodePrintModel.getPrintRowDetailsSize() > 1) {
                            mWebView.loadUrl("javascript:_generateLabelPdf(" + JSONObject.quote(printCode) + ")");
                        } else
                            mWebView.loadUrl("javascript:_generateLabel(" + JSONObject.quote(printCode) + ")");
                    }

                    //拦截App返回事件
                    presenter.injectPopstateListener(mWebView);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // 页面跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Returning true means the app handled the link; returning false lets the WebView
                // load it. mUri is updated first because checkAutoLogin and the login check read
                // it. Checks run in order: OAuth authorize, record pages, chart start URL, login
                // close, chart routing, app-host routing, then non-http schemes.
                L.d("重定向ul:" + url);
                L.d("webviewactivity H5初始化URL 重定向cookie：", String.valueOf(CookieManager.getInstance().getCookie(url) != null));


                mUri = Uri.parse(url);
                // 判断是否要显示H5的草稿
                presenter.checkShowDraft(url, true);

                // OAuth2 授权页由客户端处理
                if (checkAutoLogin()) return true;

                // Record and add-record pages open in a new WebView activity without URL parsing
                // and with the centred spinner, while this page stays where it is.
                if ((url.contains("mobile/record/") || url.contains("mobile/addRecord/"))) {
                    Bundler.webViewActivity(url, null, null)
                            .mHideOption(true)
                            .mNoParseUrlLoad(true)
                            .mHideTopPb(true)
                            .start(getActivity());

                    return true;
                }


                // In chart mode only the exact start URL loads in place; other links fall through
                // to canOpenWithLorbedorByChart further down.
                if (mIsFromChart && url.equals(mUrl)) {

                    return super.shouldOverrideUrlLoading(webView, url);
                }


                try {
                    // 跳转到本服务器的登录页时关闭页面
                    if (mNeedFinishLogin) {
                        // Hosts are compared case-insensitively and the path is lowercased. For
                        // example, "/Account/Login.html" becomes "/account/login.html", which ends
                        // with login.html, so the screen closes. A null path throws here and is
                        // caught, which skips the check.
                        String path = mUri.getPath();
                        String host = mUri.getHost();
                        String serverHost = Uri.parse(NetConstant.HOST).getHost();
                        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(serverHost) && host.equalsIgnoreCase(serverHost)) {
                            path = path.toLowerCase();
                            if (path.endsWith("login") || path.endsWith("login.htm") || path.endsWith("login.html")) {
                                finishView();
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // mLastUrl is set before parsing because canOpenWithLorbedorByChart reads the URL
                // from that field rather than taking a parameter.
                if (mIsFromChart) {
                    mLastUrl = url;
                    if (canOpenWithLorbedorByChart()) return true;
                }

                // 自家域名的链接尝试用客户端打开
                if (!url.equals(mLastUrl) && mUri.getHost() != null && mUri.getHost().matches(REG_LORBEDOR_HOST)) {
                    // Reached only for a URL that differs from mLastUrl and whose host matches the
                    // app pattern. Storing it first means the same link is not routed twice. With
                    // firstLoad false, canOpenWithLorbedor never loads anything itself, and this
                    // method still goes on to return its own result.
                    mLastUrl = url;
                    canOpenWithLorbedor(false);
                }
                // Outside chart mode, mUrl follows each navigation, so getShareUrl and later
                // routing use the latest page.
                if (!mIsFromChart) {
                    if (listenUrlLoading) {
                        MDEventBus.getBus().post(new WebViewUrlLoadingEvent(url, mFromClass, mFromId));
                    }
                    mUrl = url;
                }

                // In print mode every scheme stays in the WebView; otherwise any URL not starting
                // with http is handed to AppOpenUtil and blocked here.
                if (!mIsPrintCode) {
                    //非 http 链接交给 AppOpenUtil 处理
                    if (!(url.startsWith("http") || url.startsWith("https"))) {
                        AppOpenUtil.openUrl(getActivity(), url);
                        return true;
                    }
                }

                mLastUrl = url;
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                ShowSslErrorDialog dialog = new ShowSslErrorDialog(getActivity(), new ShowSslErrorDialog.OnDialogClickListener() {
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

            // The token and the page scripts are injected before super runs. An exception during
            // injection is logged, and super is then skipped.
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                if (view == null) return;
                try {
                    if (needBridgeToken && isAppHost(url)) {
                        mWebView.evaluateJavascript("window.access_token = '" + getAppComponent().globalEntity().getToken() + "';", null);
                    }
                    //H5注入js
                    WebViewUtils.getInstance().evaluateMdJS(view);
                    //H5注入调试js
                    presenter.injectVConsoleJs(mWebView);
                    super.onPageStarted(view, url, favicon);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            // A second request while a custom view is tracked only ends the current one through
            // its stored callback; the new view is not shown. Otherwise the window goes fullscreen
            // and the view covers the WebView's container.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                } else {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // Relies on the layout nesting. The WebView's grandparent is the container
                    // that gets hidden, and that container's parent receives the fullscreen view.
                    // Changing the layout depth changes which views these casts hit.
                    ViewGroup parent = ((ViewGroup) (mWebView.getParent().getParent()));
                    parent.setVisibility(View.GONE);

                    ViewGroup decorView = (ViewGroup) parent.getParent();
                    decorView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mCustomView = view;
                    mCustomViewCallback = callback;
                }
            }

            // Video takes precedence. When a page asks for both camera and microphone, only CAMERA
            // is requested, yet a grant passes every requested resource. all() yields true only
            // when every emitted permission was granted. A request for any other resource is
            // denied at once.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                boolean haveVideoPermission = false;
                boolean haveAudioPermission = false;

                for (String permission : request.getResources()) {
                    if (permission.contains("VIDEO_CAPTURE")) {
                        haveVideoPermission = true;
                    } else if (permission.contains("AUDIO_CAPTURE")) {
                        haveAudioPermission = true;
                    }
                }

                if (haveVideoPermission) {
                    requestPermission(Manifest.permission.CAMERA).subscribeOn(AndroidSchedulers.mainThread()).all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            return permission.granted;
                        }
                    }).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isPermission) {
                            if (isPermission) {
                                request.grant(request.getResources());
                            } else {
                                request.deny();
                                DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_video_permission));
                            }
                        }
                    });
                } else if (haveAudioPermission) {
                    requestPermission(Manifest.permission.RECORD_AUDIO).subscribeOn(AndroidSchedulers.mainThread()).all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            return permission.granted;
                        }
                    }).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isPermission) {
                            if (isPermission) {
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

            // Reverses onShowCustomView: it ends the stored callback, leaves fullscreen, removes
            // the custom view from its parent and shows the WebView's container again. It does
            // nothing unless a custom view is tracked.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (mCustomView != null) {
                    if (mCustomViewCallback != null) {
                        mCustomViewCallback.onCustomViewHidden();
                        mCustomViewCallback = null;
                    }
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    if (mCustomView != null && mCustomView.getParent() != null) {
                        ViewGroup decorView = (ViewGroup) mCustomView.getParent();
                        decorView.removeView(mCustomView);

                        if (mWebView.getParent().getParent() != null) {
                            ViewGroup parent = ((ViewGroup) (mWebView.getParent().getParent()));
                            parent.setVisibility(View.VISIBLE);
                        }

                    }
                    mCustomView = null;
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean isCapture = fileChooserParams.isCaptureEnabled();
                try {
                    if (acceptTypes[0].contains("image")) {
                        selectImage(isCapture);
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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Besides driving the top bar when it is not hidden, each progress tick pushes the
            // current page title through setTitle, which ignores it while the page owns the nav
            // bar.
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

                    String title = view.getTitle();
                    setTitle(view.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If location permission is already held, the origin is allowed and the third
            // argument, false, means the choice is not remembered. Otherwise fine and coarse
            // location are requested, and exists() yields true as soon as either one is granted.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                if (LocationUtils.getInstance(context()).checkLocationPermission()) {
                    callback.invoke(origin, true, false);
                } else {
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).exists(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            return permission.granted;
                        }
                    }).subscribe(new SimpleSubscriber<Boolean>() {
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
     * Does nothing while a page has taken over the nav bar. A WebViewActivity host gets the title
     * through its own method, the home activity sets it on both the action bar and the toolbar,
     * and any other host gets nothing.
     */
    private void setTitle(String title) {
        if (mIsNavBarTakenOver) {
            return;
        }
        if (getActivity() instanceof WebViewActivity) {
            ((WebViewActivity) getActivity()).setActivityTitle(title);
        } else if (getActivity() instanceof NewHomeActivity) {
            try {
                getSupportActionBar().setTitle(title);
                mToolbar.setTitle(title);
            } catch (Exception exx) {
                exx.printStackTrace();
            }
        }
    }


    /**
     * Last URL considered for native routing; the chart path and the app-host path both use it, so
     * the same URL is not routed twice in a row.
     */
    private String mLastUrl;

    /**
     * Parses mLastUrl, not a parameter. Returns true only for the five known actions, in which
     * case the WebView does not load the link. A failed parse, an empty action or an unknown
     * action returns false, and the link loads normally.
     */
    private boolean canOpenWithLorbedorByChart() {
        if (mIsFromChart) {
            WorkReportUrlParseResult workUrlParseResult = MDWorkReportH5UrlParseUtils.getInstance().parseWorkFlowUrl(mLastUrl);
            if (workUrlParseResult != null && !TextUtils.isEmpty(workUrlParseResult.mAction)) {
                String mAppId = workUrlParseResult.mAppId;
                String mGroupId = workUrlParseResult.mGroupId;
                String mWorkSheetId = workUrlParseResult.mWorkSheetId;
                String mViewId = workUrlParseResult.mViewId;
                String mRowId = workUrlParseResult.mRowId;
                String mViewId2 = workUrlParseResult.mViewId;
                switch (workUrlParseResult.mAction) {
                    case "work_sheet":
                        presenter.getWorkSheetDetailInfoOrCustomPage(mAppId, mWorkSheetId, mGroupId, mViewId);
                        return true;
                    case "work_sheet_row":
                        if(H5StartConfigUtils.getInstance().isFromAppStart()) {
                            // When the app started in H5 mode, the record opens as an H5 page,
                            // passing the view only when its id is non-empty. Otherwise the native
                            // record screen opens with this fragment's mEventBusId as its source.
                            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(mAppId, mWorkSheetId, !TextUtils.isEmpty(mViewId) ? mViewId : null, mRowId, false, getActivity());
                        }else {
                        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 2)
                                .mRowId(mRowId)
                                .mSourceId(mEventBusId)
                                .mClass(CustomPageH5Fragment.class)
                                .mAppId(mAppId)
                                .mWorkSheetView(TextUtils.isEmpty(mViewId) ? null : new WorkSheetView(mViewId))
                                .start(context());
                        }
                        return true;
                    case "work_sheet_share":
                        presenter.getShareInfoByShareId(mWorkSheetId);
                        return true;
                    case "worksheet_chart":
                        presenter.getWorkSheetDetailInfoWithChartId(mWorkSheetId, mViewId, workUrlParseResult.chartId);
                        // The presenter fetches chart details while the WebView steps back one
                        // page in its history.
                        mWebView.goBack();
                        return true;
                    case "add_record":
                        // Without a worksheet id nothing is created, yet true is still returned,
                        // so the link is swallowed either way.
                        if (!TextUtils.isEmpty(workUrlParseResult.mWorkSheetId)) {
                            presenter.getSimpleInfoAndCreateRecord(workUrlParseResult, false);
                        }
                        return true;
                }
            }
        }

        return false;
    }


    /**
     * StringUtil.getParams yields the link's action at index 0 followed by its arguments, or null
     * when the URI maps to none. With params, the link either routes to a native screen or shows a
     * dialog whose choices 0, 1 and 2 mean open natively, load in the page, or close. Without
     * params, only a first load goes on to load the page.
     */
    private void canOpenWithLorbedor(boolean firstLoad) {
        String[] result = StringUtil.getParams(mUri);
        if (result != null) {
            final String action = result[0];

            if (action == "user_detail"
                    || action == "task_detail"
                    || action == "folder_detail"
                    || action == "calender_detail"
                    || action == "feed_group"
                    || action == "feed_ACCOUNT"
                    || action == "feed_detail_item"
                    || action == "app_library"
                    || action == "worksheet_private_share"
                    || action == "work_sheet_share"
                    || action == "work_sheet"
                    || action == "work_sheet_row"
                    || action == "workflow_detail"
                    || action == "app_detail") {
                jumpToActivity(result);
                return;
            }

            if (mFromScan && action != "work_sheet_share") {
                jumpToActivity(result);
                return;
            }
            String[] menus = getResources().getStringArray(R.array.open_url);
            // The adapter is sized by the string array, so its item count matches the menu
            // entries.
            final DialogListAdapter menuAdapter = new DialogListAdapter(getActivity(), menus.length) {
                @Override
                public void setText(int position, TextView tv) {
                    tv.setText(menus[position]);
                }
            };
            new MaterialDialog.Builder(getActivity()).title(R.string.can_openby_app).canceledOnTouchOutside(false).adapter(menuAdapter.setCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    dialog.cancel();
                    switch (which) {
                        case 0:
                            jumpToActivity(result);
                            break;
                        case 1:
                            // The "load in page" choice adds the token only when result[2] is "0"
                            // and the URI has none, so result must have at least three entries
                            // here. The appended token is in mUri before injectPassidAndLoad reads
                            // it.
                            if (result[2].equals("0") && !mUri.getQueryParameterNames().contains(PARAM_KEY_TOKEN))
                                mUri = (mUriBuilder = mUriBuilder.appendQueryParameter(PARAM_KEY_TOKEN, getAppComponent().globalEntity().getToken())).build();
                            String url = mUri.toString();
                            try {
                                url = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            presenter.injectPassidAndLoad();
                            break;
                        case 2:
                            getActivity().finish();
                            break;
                    }
                }
            }), null).showListener(menuAdapter).show();
        } else {
            // A scanned URL with no link params opens the search screen in scan-to-search mode and
            // closes this view without loading anything.
            if (mFromScan && mSearchType == 1) {
                Bundler.searchActivity(SearchType.ALL).mKeywords(mUrl).start(getActivity());
                finishView();
                return;
            }

            // On later navigations (firstLoad false), a URL with no params stops here, and
            // shouldOverrideUrlLoading lets the WebView load it itself.
            if (!firstLoad) return;
            if (!mUri.getQueryParameterNames().contains(PARAM_KEY_TOKEN) && mAddToken && isAppHost(mUri.toString())) {
                mUri = (mUriBuilder = mUriBuilder.appendQueryParameter(PARAM_KEY_TOKEN, getAppComponent().globalEntity().getToken())).build();
            }
            String url = mUri.toString();
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //非 http 链接且不以 html 结尾的地址交给 AppOpenUtil 处理
            if (!(mUrl.startsWith("http") || mUrl.startsWith("https") || mUrl.toLowerCase().endsWith("html"))) {
                AppOpenUtil.openUrl(getActivity(), mUrl);
            }
            presenter.injectPassidAndLoad();
        }
    }


    /**
     * Matches the configured server host case-insensitively, or else the app host pattern. An
     * empty URL, or one without a host such as "mailto:x", returns false.
     */
    private boolean isAppHost(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) return false;
        String serverHost = Uri.parse(NetConstant.HOST).getHost();
        return (!TextUtils.isEmpty(serverHost) && host.equalsIgnoreCase(serverHost)) || host.matches(REG_LORBEDOR_HOST);
    }

    /**
     * Ports are cut from both hosts before comparing. The path must equal "/api/oauth2/authorize"
     * ignoring case, and app_key, redirect_uri and projectid must all be non-empty before the
     * presenter builds the OAuth URL. A null host or server host throws, which is caught and gives
     * false.
     */
    private boolean checkAutoLogin() {
        try {
            String host = mUri.getHost();
            String path = mUri.getPath();
            String serverHost = Uri.parse(NetConstant.HOST).getHost();
            if (serverHost.contains(":")) {
                serverHost = serverHost.substring(0, serverHost.indexOf(":"));
            }
            if (host.contains(":")) {
                host = host.substring(0, host.indexOf(":"));
            }

            if (serverHost.equalsIgnoreCase(host) && "/api/oauth2/authorize".equalsIgnoreCase(path)) {
                Set<String> set = mUri.getQueryParameterNames();
                String appkey = mUri.getQueryParameter("app_key");
                String redirectUrl = mUri.getQueryParameter("redirect_uri");
                String projectId = mUri.getQueryParameter("projectid");
                if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(redirectUrl) && !TextUtils.isEmpty(projectId)) {
                    presenter.getAppOauth2Url(appkey, redirectUrl, projectId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Link nodes are previewed the same way as files. A node that cannot be previewed shows the
     * closed-share toast, and finish only closes the screen when it is hosted in WebViewActivity.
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

    @Override
    public void noPermission() {
        finish();
    }

    /**
     * When the user root exists, only visible_type 4 continues: type 2 opens the node detail and
     * type 1 opens the folder. When it does not exist, the page loads with the token appended if
     * it is missing, and a not-member message is shown.
     */
    @Override
    public void getUserRootExist(boolean exist, Node node) {
        if (exist) {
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
            if (!mUri.getQueryParameterNames().contains(PARAM_KEY_TOKEN))
                mUri = (mUriBuilder = mUriBuilder.appendQueryParameter(PARAM_KEY_TOKEN, getAppComponent().globalEntity().getToken())).build();
            String url = mUri.toString();
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The loaded URI is mUri itself, which now carries the appended token.
            mWebView.loadUrl(mUri.toString());
            mWebView.requestFocus();
            showMsg(R.string.not_folder_member);
        }
    }

    @Override
    public void openNodeFolder(Node node) {
        Bundler.nodeListActivity(0)
                .rootNode(node)
                .editable(node.can_insert)
                .isFromShareKCFolderUrl(true)
                .isSharedClick(true)
                .start(getActivity());
        finish();
    }

    /**
     * An empty node id, or a permission of -1, shows the closed-share toast; only other permission
     * values open the folder.
     */
    @Override
    public void getDetailBuUrl(Node node) {
        if (TextUtils.isEmpty(node.node_id)) {
            Toastor.showToast(getActivity(), R.string.folder_closed_share);
        } else {
            if (node.permission != -1) {
                openNodeFolder(node);
            } else {
                Toastor.showToast(getActivity(), R.string.folder_closed_share);
            }
        }
    }


    /**
     * The H5 view page is opened when the app started in H5 mode, otherwise the native view-tab
     * screen with the share URL. Both paths close the host afterwards.
     */
    @Override
    public void jumpToWorkSheetListActivity(String workSheetId, String appId, String viewId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, workSheetId, viewId, null, false, getActivity());
        } else {
            Bundler.newWorkSheetViewTabActivity(appId,
                    new AppWorkSheet(workSheetId),
                    null)
                    .mCurrentViewId(viewId)
                    .mGetType(3)
                    .mShareUrl(mUrl)
                    .start(getActivity());
        }
        finish();
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds ids) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(ids.appId, ids.worksheetId, ids.viewId, ids.rowId, false, getActivity());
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
        Bundler.apkLibraryDetailActivity(appLibrary.libraryId).start(getActivity());
        finish();
    }

    private MaterialDialog mInstallDialog;

    /**
     * 选择企业安装应用的弹窗，默认选中上一次安装的企业
     */
    @Override
    public void showInstallAppDialog(List<Company> companyList, AppLibrary appLibrary) {
        // Preselects the company saved under "install_app_project_id", or the first company when
        // nothing is saved or nothing matches. For example, with companies A, B, C and B saved, B
        // is selected; with an unknown id saved, the loop reaches C, the last item, and selects A.
        // Single-element arrays let the listeners below update the selection, project id and
        // install state.
        if (CollectionUtil.isEmpty(companyList)) {
            Toastor.showToast(getActivity(), R.string.no_can_install_app_company);
        } else {
            final Company[] mSelectedCompany = new Company[1];
            String mSelectCompanyId = util().preferenceManager().uGet("install_app_project_id", "");
            if (TextUtils.isEmpty(mSelectCompanyId)) {
                if (!CollectionUtil.isEmpty(companyList)) {
                    companyList.get(0).isSelected = true;
                    mSelectedCompany[0] = companyList.get(0);
                    mSelectCompanyId = companyList.get(0).companyId;
                }
            } else {
                if (!CollectionUtil.isEmpty(companyList)) {
                    for (Company company : companyList) {
                        if (company.companyId.equals(mSelectCompanyId)) {
                            company.isSelected = true;
                            mSelectedCompany[0] = company;
                            break;
                        }
                        // This fallback runs only when the loop reaches the last company without a
                        // match, because a match breaks out before this check.
                        if (companyList.indexOf(company) == companyList.size() - 1) {
                            companyList.get(0).isSelected = true;
                            mSelectedCompany[0] = companyList.get(0);
                            mSelectCompanyId = companyList.get(0).companyId;
                        }
                    }
                }
            }

            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_install_app, null);
            RelativeLayout rlBg;
            ImageView ivIcon;
            TextView tvLibName;
            RecyclerView recyclerView;

            rlBg = dialogView.findViewById(R.id.rl_bg);
            ivIcon = dialogView.findViewById(R.id.iv_icon);
            tvLibName = dialogView.findViewById(R.id.tv_library_name);
            recyclerView = dialogView.findViewById(R.id.recycler_view);

            ImageUtil.changeDrawableColor(rlBg.getBackground(), Color.parseColor(appLibrary.getIconColor()));

            ImageLoader.displayImage(getActivity(), appLibrary.iconUrl, ivIcon);
            tvLibName.setText(appLibrary.name);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The cast requires companyList to be an ArrayList; any other List type throws here.
            final SelectInstallAppCompanyAdapter adapter = new SelectInstallAppCompanyAdapter((ArrayList<Company>) companyList);
            recyclerView.setAdapter(adapter);
            // Set when an install starts, so the positive button ignores further taps until
            // installAppResult dismisses the dialog.
            final boolean[] isInstalling = {false};
            final String[] projectId = {mSelectCompanyId};
            mInstallDialog = new DialogBuilder(getActivity()).customView(dialogView, false).autoDismiss(false).positiveText(R.string.install).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).positiveColor(res().getColor(R.color.blue_lorbedor)).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    finishView();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    if (isInstalling[0]) {
                        return;
                    }
                    MDButton button = dialog.getActionButton(DialogAction.POSITIVE);

                    MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);
                    if (!isInstalling[0]) {
                        // A company that is neither normal nor free gets the price dialog instead,
                        // and the install dialog closes.
                        if (!mSelectedCompany[0].isNormalOrFree()) {
                            new PriceDialog(getActivity(), 5).showNegativeButton(false).showPositiveButton(false).show();
                            dialog.dismiss();
                            return;
                        }

                        if (mSelectedCompany[0].mOnlyManagerCreateApp && !mSelectedCompany[0].isAdmin) {
                            Toastor.showToast(getActivity(), R.string.only_admin_can_add_app);
                            return;
                        }

                        // Once an install starts, the button shows the installing text, the
                        // adapter is told it is installing, and the dialog can no longer be
                        // cancelled or closed through the negative button until the presenter
                        // reports back.
                        button.setText(R.string.installing);
                        adapter.setInstalling(true);
                        isInstalling[0] = true;
                        dialog.setCancelable(false);
                        btnNegative.setEnabled(false);
                        presenter.installApp(appLibrary.libraryId, projectId[0]);
                    }
                }
            }).build();
            final MDButton positiveButton = mInstallDialog.getActionButton(DialogAction.POSITIVE);
            adapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Keeps exactly one company selected: the clicked position is marked and every
                    // other one is cleared. The chosen id becomes the project id used for the
                    // install.
                    for (Company company : companyList) {
                        if (companyList.indexOf(company) == position) {
                            company.isSelected = true;
                            projectId[0] = company.companyId;
                            mSelectedCompany[0] = company;
                        } else {
                            company.isSelected = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    positiveButton.setEnabled(true);
                }
            });
            mInstallDialog.show();
        }
    }

    /**
     * The dialog is dismissed whatever the outcome. On success the app detail opens,
     * EventInstallAppSuccess is posted, which this fragment also receives and answers with finish,
     * and the view closes. API error 300010 makes the presenter fetch that company and show its
     * dialog; any other failure only closes the dialog.
     */
    @Override
    public void installAppResult(boolean result, HomeApp result2, Throwable ex, String projectId) {
        if (mInstallDialog != null && mInstallDialog.isShowing()) {
            mInstallDialog.dismiss();
        }
        if (result) {
            Bundler.appDetailActivity(result2).start(getActivity());
            MDEventBus.getBus().post(new EventInstallAppSuccess(result2));
            finishView();
        } else {
            if (ex != null && ex instanceof APIException) {
                APIException exception = (APIException) ex;
                switch (exception.errorCode) {
                    case 300010:
                        presenter.getCompanyByIdAndShowDialog(projectId);
                        break;
                }
            }
        }

    }

    /**
     * In H5 start mode an H5 add-record page opens. Otherwise, when permissions exist, the
     * template's controls are cloned and every control whose id has a notAdd permission is
     * dropped: controls a, b, c with notAdd on b become clones of a and c. The template and detail
     * are then stored in WeakDataHolder under keys built from the worksheet id, and the record
     * screen starts with a null template entity.
     */
    @Override
    public void createWorkSheet(AppDetailDataWorksheetData data, String appId, String worksheetId, String viewId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, worksheetId, viewId, getActivity(),  null);
        } else {
            ArrayList<WorkSheetControlPermission> controlPermissions = data.controlPermissions;
            WorksheetTemplateEntity template = data.mWorkSheetDetail.template;
            if (controlPermissions != null && controlPermissions.size() > 0) {
                ArrayList<WorksheetTemplateControl> arrayList = new ArrayList<>();
                for (WorksheetTemplateControl control : template.mControls) {
                    control = control.clone();
                    boolean isNotDis = true;
                    for (WorkSheetControlPermission permission : controlPermissions) {
                        if (permission.notAdd) {
                            if (permission.controlId.equals(control.mControlId)) {
                                isNotDis = false;
                            }
                        }
                    }
                    if (isNotDis) {
                        arrayList.add(control);
                    }
                }
                template.mControls = arrayList;
            }

            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + worksheetId, template);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + worksheetId, data.mWorkSheetDetail);
            Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mSourceId(viewId)
                    .isFromHistoryList(true)
                    .mClass(NewWorkSheetViewTabFragment.class)
                    .mProjectId(data.mWorkSheetDetail.mProjectId)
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
     * With no button, the add-record screen opens directly; with a button, the presenter first
     * fetches the worksheet detail and then calls renderWorkSheetDetail.
     */
    @Override
    public void createRowByAppSimpleInfo(String appId, String worksheetId, String viewId, WorkSheetRowBtn selectedBtnInfo) {
        if (selectedBtnInfo == null) {
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, worksheetId, viewId, getActivity(), selectedBtnInfo);
            } else {
                Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1)
                        .mWorksheetTemplateEntity(null)
                        .mSourceId(mEventBusId)
                        .mClass(getClass())
                        .mAppId(appId)
                        .mWorkSheetView(new WorkSheetView(viewId))
                        .mNeedHandleCreateSetting(true)
                        .start(context());
            }
        } else {
            presenter.getWorkSheetDetailInfoAndCreateRow(worksheetId, viewId, selectedBtnInfo);
        }
    }

    /**
     * The button's default sources are applied to the template controls before the template is
     * stored, and a failure there is logged while the screen still opens.
     */
    @Override
    public void renderWorkSheetDetail(WorkSheetDetail detail, WorkSheetRowBtn btn, String viewId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(detail.appId, detail.mWorksheetId, viewId, getActivity(), btn);
        } else {
            if (btn != null) {
                try {
                    WorkSheetControlUtils.handleBtnControlsDefsource(btn, detail.template.mControls);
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
     * The uploaded signature URL is posted under the bridge's event-bus id; nothing is posted once
     * the bridge has been released in onDestroy.
     */
    @Override
    public void renderLastUploadResult(SignImage data) {
        if (mMdH5Interface != null) {
            H5Signature mSignature = new H5Signature();
            mSignature.setUrl(data.getUrl());
            MDEventBus.getBus().post(new EventH5SignatureResult(mMdH5Interface.getEventBusId(), mSignature));
        }

    }

    @Override
    public void loadNewUrl(String appBaseInfoUrl) {
        if (mWebView != null) mWebView.loadUrl(appBaseInfoUrl);
    }

    /**
     * An empty URL is ignored. The history is cleared before loading, so back does not return to
     * the pages visited before.
     */
    @Override
    public void reloadUrl(String appBaseInfoUrl) {
        if (!TextUtils.isEmpty(appBaseInfoUrl)) {
            mWebView.clearHistory();
            mWebView.loadUrl(appBaseInfoUrl);
        }

    }

    @Override
    public WebView getWebView() {
        return this.mWebView;
    }

    /**
     * Throws if called before initWebView has created the bridge or after onDestroy has released
     * it.
     */
    @Override
    public IH5interfacePresenter getWPresenter() {
        return mMdH5Interface.getPresenter();
    }


    /**
     * Null means the draft state is not yet known, and then no draft item is shown; true shows the
     * red draft icon, and false shows the plain one.
     */
    private Boolean mHasDraftOrOfflineRecord;

    @Override
    public void renderDraftCount(Boolean hasDraft) {
        this.mHasDraftOrOfflineRecord = hasDraft;
        invalidateMenu();
    }

    private Boolean mShowChart =  false;
    @Override
    public void refreshChartShow(Boolean mShowChart) {
        this.mShowChart = mShowChart;
        invalidateMenu();
    }

    private boolean mIsHomeNav;

    /**
     * The draft item and the chart item appear only while this is true.
     */
    private boolean mIsH5RecordList;

    private MDH5Interface mMdH5Interface;

    @Override
    public void setShowH5ItemInfo(boolean mIsH5RecordList) {
        this.mIsH5RecordList = mIsH5RecordList;
    }

    @Override
    public void refreshMenu() {
        try {
            getActivity().invalidateMenu();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private boolean mShowCreateShare;

    private MenuItem mShareItem;

    @Override
    public void refreshCreateShareShow(boolean mShowCreateShare) {
        this.mShowCreateShare = mShowCreateShare;
    }

    /**
     * Stores the bridge-token choice for later page loads. When JsdemoEncryptedAssets loads the
     * URL itself, mUri is replaced by its normalized form; otherwise mUri is loaded as it is.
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

    /**
     * Only in H5 start mode: the flag is set when the URL contains "mobile/recordList", ignoring
     * case, and otherwise it is cleared and the menu is rebuilt.
     */
    private void checkShowDraft(String url) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            if (url.toLowerCase().contains("mobile/recordList".toLowerCase())) {
                mIsH5RecordList = true;
            } else {
                mIsH5RecordList = false;
                invalidateMenu();
            }
        }
    }

    private void invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * 导航栏托管相关字段
     */
    private boolean mIsNavBarTakenOver = false;
    /**
     * Set only by the takeover listener and read when the menu is built, where it is passed to
     * NavBarControlUtils.
     */
    private MDH5NavConfig mNavConfig;
    /**
     * Holds the title from before the first takeover, and the hand-over restores it.
     */
    private CharSequence mNavBarOriginalTitle = "";

    /**
     * During a takeover the menu comes only from the page's config, and super is skipped.
     * Otherwise items are added by state, with orders 98, 99 and 100 sorting chart, drafts, then
     * share; share and drafts use the same item id.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mIsNavBarTakenOver) {
            NavBarControlUtils.buildNavBar(mNavConfig, mToolbar, mTvLeftAction, mTvCenterTitle, menu, getContext(), mMdH5Interface);
            return;
        }


        if (mShowCreateShare) {
            MenuItem item = menu.add(0, R.id.menu_draft, 100, res().getString(R.string.share));
            item.setIcon(R.drawable.ic_worksheet_row_share_9e);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    presenter.showCreateShare();
                    return false;
                }
            });
        }


        if (mIsH5RecordList) {
            if (mHasDraftOrOfflineRecord != null) {
                MenuItem item = menu.add(0, R.id.menu_draft, 99, res().getString(R.string.row_draft_box));
                item.setIcon(mHasDraftOrOfflineRecord ? R.drawable.ic_drafts_red : R.drawable.ic_drafts);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        presenter.onDraftClick();
                        return false;
                    }
                });
            }
        }
        if (mIsH5RecordList && mShowChart){
            MenuItem item = menu.add(0, R.id.work_sheet_statistic, 98, res().getString(R.string.task_statistic));
            item.setIcon(R.drawable.ic_statistical_gray_75);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    presenter.onChartMenuClick();
                    return false;
                }
            });
        }else {
            try {
                // Removing an id that is not in the menu does nothing, so the statistics item is
                // cleared whenever the chart condition fails.
                menu.removeItem(R.id.work_sheet_statistic);
            }catch (Exception ignored){
                ignored.printStackTrace();
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The meaning of result depends on the action. Most actions read only index 1. work_sheet
     * reads 1, 3, 4 and 5. work_sheet_row needs more than four entries with a non-empty index 4
     * and uses index 5 as the view only when present. workflow_detail reads 3 and 4, and any
     * missing index there is caught.
     */
    public void jumpToActivity(String[] result) {
        String action = result[0];
        String arg1 = result[1];
        switch (action) {
            case "user_detail":
                Bundler.contactDetailActivity(arg1).start(getActivity());
                finish();
                break;
            case "folder_detail":
                Bundler.projectTaskListActivity(arg1).start(getActivity());
                finish();
                break;
            case "task_detail":
                Bundler.newTaskDetailCheckListActivity(arg1).start(getActivity());
                finish();
                break;
            case "calender_detail":
                Bundler.scheduleDetailActivity().scheduleId(arg1).start(getActivity());
                finish();
                break;
            case "feed_group":
                Bundler.groupDetailActivity(arg1).start(getActivity());
                finish();
                break;
            case "feed_ACCOUNT":
                Bundler.contactDetailActivity(arg1).start(getActivity());
                finish();
                break;
            case "feed_detail_item":
                Bundler.postDetailActivity(arg1).start(getActivity());
                finish();
                break;
            case "app_kc":
                presenter.getDetailByUrl(mUrl);
                break;
            case "app_library":
                presenter.getAppLibraryDetail(result[1]);
                break;
            case "youzan":
                finish();
                break;
            case "worksheet_private_share":
                String projectId = result[1];
                String viewId1 = result[3];
                String worksheetId = result[4];
                presenter.getWorkSheetDetailInfo(projectId, viewId1, worksheetId);
                break;
            case "work_sheet_share":
                presenter.getShareInfoByShareId(result[1]);
                break;
            case "work_sheet":
                String appId1 = result[1];
                String viewId2 = result[3];
                String worksheetId1 = result[4];
                String viewId3 = result[5];
                presenter.getWorkSheetDetailInfoOrCustomPage(appId1, worksheetId1, viewId2, viewId3);
                break;
            case "work_sheet_row":
                try {
                    // Too short an array, or an empty worksheet id, leaves the screen open and
                    // loads nothing native.
                    if (result.length > 4) {
                        if (!TextUtils.isEmpty(result[4])) {
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(result[1], result[4], result.length > 5 ? result[5] : null, result[3], false, getActivity());
                            } else {
                                Bundler.workSheetRecordDetailFragmentActivity(result[4], 3, 2)
                                        .mAppId(result[1])
                                        .mWorkSheetView(result.length > 5 ? new WorkSheetView(result[5]) : null)
                                        .mRowId(result[3])
                                        .mSharedUrl(mUrl)
                                        .start(getActivity());
                            }
                            finishView();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case "workflow_detail":
                try {
                    Bundler.workflowDetailActivity(result[3], result[4], 0, null, null).start(getActivity());
                    finishView();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case "app_detail":
                String appId = result[1];
                String extraType = null;
                try {
                    // Index 2 is optional; a shorter array throws here, which is caught and leaves
                    // extraType null.
                    extraType = result[2];
                } catch (Exception exx) {
                    exx.printStackTrace();
                }
                HomeApp homeApp = new HomeApp(appId);
                Bundler.appDetailActivity(homeApp).start(getActivity());
                finishView();
                break;

            case "kc_share":
                presenter.getNodeDetail(result[1]);
                break;
            case "kcfolder_share":
                presenter.getUserRootExist(result[1]);
                break;
            default:
                // An unknown action opens search only in scan-to-search mode; otherwise nothing
                // happens.
                if (mFromScan && mSearchType == 1) {
                    Bundler.searchActivity(SearchType.ALL).mKeywords(mUrl).start(getActivity());
                }
                break;
        }
    }

    /**
     * Closes the host only when it is a WebViewActivity; inside the home activity this does
     * nothing, unlike finishView.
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

    @Subscribe
    public void onEventInsitallAppLibrary(EventInsitallAppLibrary event) {
        // Reacts only to events aimed at this exact class that carry a library.
        if (event.mAppLibrary != null && this.getClass().equals(event.mClass)) {
            presenter.getCompanies(event.mAppLibrary);
        }
    }

    @Subscribe
    public void onEventInstallAppSuccess(EventInstallAppSuccess event) {
        finish();
    }

    @Subscribe
    public void onFinishWebViewEvent(FinishWebViewEvent event) {
        finish();
    }


    /**
     * The bridge is detached and the WebView removed from its parent, stopped and destroyed. While
     * still attached, this release waits for the system zoom-controls timeout instead of running
     * at once. The event-bus unregister happens right away either way.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            Runnable release = new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.removeJavascriptInterface("Android");
                        mWebView.getSettings().setBuiltInZoomControls(true);
                        mWebView.setVisibility(View.GONE);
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
                mWebView.postDelayed(release, ViewConfiguration.getZoomControlsTimeout());
            } else {
                release.run();
            }
        }

        MDEventBus.getBus().unregister(this);

        super.onDestroy();
    }

    /**
     * While the page intercepts back, this asks the page asynchronously and returns false at once.
     * When the page answers yes, the callback steps back through history if allowed, or else
     * passes back to the activity. Otherwise it returns true only when history exists and back is
     * allowed; it never navigates on that path.
     */
    public boolean canGoBack() {
        if (mMdH5Interface != null && !mMdH5Interface.isBackEnabled()) {
            mMdH5Interface.appWillGoBack(new MDH5Interface.AppWillGoBackCallBack() {
                @Override
                public void onBackCallBack(boolean noGoBack) {
                    if (noGoBack) {
                        if (mWebView != null && allowGoBack && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }
                }
            });
        } else {
            if (mWebView != null && allowGoBack && mWebView.canGoBack()) {
                return true;
            }
        }
        return false;
    }

    public void goBack() {
        if (mWebView != null && allowGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;


    /**
     * When hosted in the home activity, the toolbar is set as the support action bar again on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsHomeNav) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        }
    }
}
