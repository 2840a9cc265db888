/*
 * Shows a custom page in a WebView, with a JavaScript bridge, page-lifecycle hooks and a link
 * router that turns deep-link URLs into native screens. initLazyData asks the presenter for
 * worksheet info. Its callbacks fill the id fields, and refreshLoadUrl then builds and loads the
 * page URL. shouldOverrideUrlLoading routes later navigations, while onPageStarted and
 * onPageFinished inject scripts and the token. Through the bridge the page can take over the
 * toolbar or hand it back. Workflow events arrive over the event bus, which is registered in
 * initInjector and released in onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.MDH5NavConfig;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessSocket;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowProcessSocket;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.util.MDWorkReportH5UrlParseUtils;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageH5View;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.app.NavBarControlUtils;
import com.lorbedor.presentation.util.intent.IntentUtils;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.RefreshLayoutWebView;
import com.lorbedor.presentation.util.worksheet.WebViewUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.tbruyelle.rxpermissions.Permission;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CustomPageH5Fragment extends LazyBaseNoShdowFragment implements ICustomPageH5View {

    /**
     * Request codes for the two pickers opened from onShowFileChooser; onActivityResult uses them
     * to decide which pending WebView file callback to answer.
     */
    private static final int REC_FILE_CODE = 100;
    private static final int REC_IMAGE = 200;

    @BindView(R.id.webView)
    RefreshLayoutWebView mWebView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_left_action)
    TextView mTvLeftAction;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Inject
    ICustomPageH5Presenter mPresenter;
    @Inject
    IH5interfacePresenter mH5interfacePresenter;

    public String mAppId;
    public String mGroupId;
    public String mUrlTemplate;
    private MDH5Interface mMdH5Interface;
    private String mUrl;
    /**
     * Time of the latest onPageFinished; it stays 0 until the first page finishes, which keeps the
     * self-redirect guard in shouldOverrideUrlLoading off during the initial load.
     */
    private long mIntoTime;
    /**
     * True between onStop and onResume; while set, shouldOverrideUrlLoading lets the WebView load
     * the remaining URLs itself instead of routing them.
     */
    private boolean mIsStop;
    /**
     * Copy of the URL last loaded by refreshLoadUrl, compared with navigations to stop the page
     * from going back to its own entry URL.
     */
    private String mIntoUrl;
    private MenuItem mMenuShareItem;
    public AppWorkSheet mAppWorkSheet;
    private String mWorkSheetId;
    /**
     * Create type 1 selects the template-URL path in initLazyData, renderSimpleInfo,
     * refreshLoadUrl and shouldOverrideUrlLoading; renderSimpleInfo overwrites it with the server
     * value.
     */
    public int mCreateType;
    private CustomPageShareEntity mCustomPageShareEntity;
    private boolean mIsMarkAdded;
    private AppDetailData mAppDetailData;
    private Uri mUri;
    private CustomPageData mCustomPageData;
    /**
     * Description behind the details icon and dialog; renderSimpleInfo and renderPageData both set
     * it, so the one that runs last wins.
     */
    private String mDesc;
    private boolean mIsHomeNav;
    /**
     * Pending answer for the page's file input; set in onShowFileChooser and cleared once
     * onActivityResult hands back a result or null.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Set through setContainer; only whether it is null is read, as part of the home-navigation
     * check in onViewCreated.
     */
    private Object mContainerView;
    /**
     * Random per-instance id passed to the bridge presenter, to push id generation and as the
     * source id of record screens launched from here.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    public String openMode;
    public String mClickBtnId;//点击的按钮ID
    /**
     * True while the H5 page controls the navigation bar; onCreateOptionsMenu, setTitle and the
     * takeover listener branch on it.
     */
    private boolean mIsNavBarTakenOver = false;
    private MDH5NavConfig mNavConfig;
    /**
     * Toolbar title saved when the H5 page first takes over the bar and put back on hand-over.
     */
    private CharSequence mNavBarOriginalTitle = "";


    /**
     * Injects bundle arguments, then Dagger dependencies, then registers on the event bus. Sticky
     * events posted earlier are delivered on registration, and the matching unregister happens in
     * onDestroy.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    public void initFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Home-navigation mode needs both the home activity and a container set through
        // setContainer before the view exists. Only then does this fragment show its own toolbar
        // and install it as the action bar, with logo, title and up button turned off.
        mIsHomeNav = getActivity() instanceof NewHomeActivity && mContainerView != null;
        if (mIsHomeNav) {
            mToolbar.setVisibility(View.VISIBLE);
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        }
    }

    /**
     * requireActivity throws when the fragment is detached, so this helper only works while
     * attached.
     */
    private ActionBar getSupportActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_page_h5;
    }

    @Override
    protected void setView() {
        // The bridge presenter gets this instance's event bus id, and the same presenter is stored
        // statically in the push utility until onDestroyView clears it.
        mH5interfacePresenter.setContext(getActivity(), mEventBusId);
        WorkSheetBtnWorkFlowUniqueIdUtils.setPresenter(mH5interfacePresenter);
        L.d("-Log-进入页面：" + DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));

        setHasOptionsMenu(true);
        try {
            // The app-detail and home activities keep the title on this fragment's toolbar; any
            // other host gets it as the activity title.
            if (mAppWorkSheet != null) {
                if (getActivity() instanceof AppDetailActivity || getActivity() instanceof NewHomeActivity) {
                    mToolbar.setTitle(mAppWorkSheet.workSheetName);
                } else {
                    getActivity().setTitle(mAppWorkSheet.workSheetName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mAppWorkSheet must be non-null here, because this read is outside the try that tolerates
        // a null. initWebView creates the bridge and the WebView clients, so it must run before
        // initClick and before any URL is loaded.
        mWorkSheetId = mAppWorkSheet.workSheetId;
        initWebView();
        initClick();
    }

    private void initClick() {
        // Pull-to-refresh is enabled only while the WebView sits at its top, so dragging down
        // inside a scrolled page scrolls the page instead of reloading it.
        mWebView.setOnScrollListener(new RefreshLayoutWebView.OnScrollListener() {
            @Override
            public void onTop() {
                mRefreshLayout.setEnabled(true);
            }

            @Override
            public void notOnTop() {
                mRefreshLayout.setEnabled(false);
            }
        });
        // A pull reloads the current WebView page; onPageFinished stops the spinner again.
        mRefreshLayout.setOnRefreshListener(() -> {
            mWebView.reload();
        });
    }

    @Override
    protected void initLazyData() {
        // The presenter needs the create type before any request. A null worksheet name triggers a
        // separate lookup of the page name.
        mPresenter.setCreateType(mCreateType);
        if (mAppWorkSheet.workSheetName == null) {//工作表线上类型是 摘要需要请求接口获取
            mPresenter.getCurrentPageName(mAppWorkSheet.workSheetId);
        }
        // Create type 1 fetches the simple info first, and renderSimpleInfo then loads the
        // template URL. Other types request the page list and pass true when no URL has been
        // loaded here yet, or false after refreshLoadUrl has already run.
        if (mCreateType == 1) {//普通工作表 线上类型的
            mPresenter.getSimpleInfoInitLinkUrl(mWorkSheetId);
        } else {
            mAppId = "";
            if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mGroupId) || TextUtils.isEmpty(mWorkSheetId)) {
                mPresenter.getPageList(mWorkSheetId, true);//加载success之后刷新
            } else {
                refreshLoadUrl();
                mPresenter.getPageList(mWorkSheetId, false);
            }
        }
    }

    @Override
    public void renderSimpleInfo(AppSimpleInfo mAppSimpleInfo) {
        // The server values replace the ids and create type the fragment was opened with, so
        // refreshLoadUrl and the share request below use them.
        mAppId = mAppSimpleInfo.appId;
        mGroupId = mAppSimpleInfo.groupId;
        mWorkSheetId = mAppSimpleInfo.mWorkSheetId;
        mCreateType = mAppSimpleInfo.createType;

        mUrlTemplate = WorkSheetControlUtils.getHomeAppUrlTemplate(mAppSimpleInfo);
        String desc = "";
        // Without an out-link configuration the description stays empty, and refreshDesc then adds
        // no icon.
        if (mAppSimpleInfo.mOutLinkConfiguration != null) {
            desc = mAppSimpleInfo.mOutLinkConfiguration.getDesc();
        }
        mDesc = desc;
        refreshDesc();
        // Only create type 1 loads here. For other types the share status is requested instead,
        // and only when a worksheet id is known.
        if (mCreateType == 1) {//线上工作表的才创建
            refreshLoadUrl();
        }
        if (mAppSimpleInfo.createType != 1) {
            if (!TextUtils.isEmpty(mWorkSheetId)) {
                mPresenter.getPageShareStatus(mWorkSheetId);
            }
        }
    }

    @Override
    public void intoWebView(AppSimpleInfo mAppSimpleInfo) {

    }

    @Override
    public void renderShareEntity(CustomPageShareEntity shareEntity) {
        mCustomPageShareEntity = shareEntity;
        refreshShareOpen();
    }

    /**
     * Rebuilds the menu only once both the share entity and the page data have arrived, in either
     * order, so the share item is judged with both present.
     */
    private void refreshShareOpen() {//数据加载成功之后再允许打开
        if (mCustomPageShareEntity == null || mCustomPageData == null || getActivity() == null) {
            return;
        }
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // There are two menu modes. While the H5 page owns the bar, the utility builds the toolbar
        // and menu from the saved config; otherwise the share menu is inflated with its item
        // hidden.
        if (mIsNavBarTakenOver) {
            // H5 已接管 navBar，使用 H5 配置构建菜单
            NavBarControlUtils.buildNavBar(mNavConfig, mToolbar, mTvLeftAction, mTvCenterTitle, menu, getContext(), mMdH5Interface);
        } else {
            inflater.inflate(R.menu.menu_share, menu);
            mMenuShareItem = menu.findItem(R.id.menu_share);
            mMenuShareItem.setVisible(false);
            // The share item stays hidden until both share entity and page data exist; a missing
            // page config counts as visible.
            if (mCustomPageShareEntity == null || mCustomPageData == null) {
                return;
            }
            boolean isVisible = mCustomPageData.config == null || mCustomPageData.config.isShareVisible();
            mMenuShareItem.setVisible(isVisible);
        }
    }

    @Override
    public void jumpToWorkSheetListActivity(String workSheetId, String appId, String viewId) {
        // The app-start flow stays in H5 and opens the worksheet view URL. Otherwise the native
        // tab screen opens with get type 3 and the current page URL as share URL.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {//H5灌app
            H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, workSheetId, viewId, null, false, getActivity());
        } else {
            Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(workSheetId), null)
                    .mCurrentViewId(viewId)
                    .mGetType(3)
                    .mShareUrl(mUrl)
                    .start(getActivity());
        }
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds workSheetShareIds) {
        // Same split as jumpToWorkSheetListActivity: the app-start flow opens the record as an H5
        // URL, and otherwise the native record screen opens with this page URL as the shared URL.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {//H5灌app
            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(workSheetShareIds.appId, workSheetShareIds.worksheetId, workSheetShareIds.viewId, workSheetShareIds.rowId, false, getActivity());
        } else {
            Bundler.workSheetRecordDetailFragmentActivity(workSheetShareIds.worksheetId, 3, 2)
                    .mAppId(workSheetShareIds.appId)
                    .mWorkSheetView(new WorkSheetView(workSheetShareIds.viewId))
                    .mRowId(workSheetShareIds.rowId)
                    .mSharedUrl(mUrl)
                    .start(getActivity());
        }
    }

    @Override
    public RefreshLayoutWebView getWebView() {
        return mWebView;
    }

    @Override
    public IH5interfacePresenter getWPresenter() {
        // Delegates to the bridge, so this needs initWebView to have run and onDestroy not yet to
        // have cleared the bridge.
        return mMdH5Interface.getPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share screen opens only once the share entity is loaded. The worksheet id fills both
        // id arguments, and the next flag says whether the permission type is 100 or 200.
        if (item.getItemId() == R.id.menu_share && mCustomPageShareEntity != null) {
            Bundler.customPageShareActivity(CustomPageFragment.class, mAppWorkSheet.workSheetId, mAppWorkSheet.workSheetId, null, mCustomPageShareEntity, isAdminOrOwner(), mAppWorkSheet.workSheetName).start(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isAdminOrOwner() {
        // False until renderAppDetail supplies app details; after that, true when permissionType
        // equals 100 or 200.
        return mAppDetailData != null && ((mAppDetailData.permissionType == 100) ||
                (mAppDetailData.permissionType == 200));
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public void refreshLoadUrl() {
        // Create type 1 loads the template URL unchanged. Other types take scheme, authority and
        // path from NetConstant.HOST, then append mobile, customPage and each non-empty id in
        // order. With ids a, g and w the path gains /mobile/customPage/a/g/w; with an empty group
        // id it gains /mobile/customPage/a/w.
        if (mCreateType == 1) {
            mUrl = mUrlTemplate;
        } else {
            try {
                Uri uri = Uri.parse(NetConstant.HOST);
                Uri.Builder builder = new Uri.Builder();
                builder.scheme(uri.getScheme());
                builder.encodedAuthority(uri.getEncodedAuthority());
                builder.path(uri.getPath());
                builder.appendPath("mobile");
                builder.appendPath("customPage");
                if (!TextUtils.isEmpty(mAppId)) {
                    builder.appendPath(mAppId);
                }
                if (!TextUtils.isEmpty(mGroupId)) {
                    builder.appendPath(mGroupId);
                }
                if (!TextUtils.isEmpty(mWorkSheetId)) {
                    builder.appendPath(mWorkSheetId);
                }
                // The clicked button id and the open mode are added as query parameters only when
                // set.
                if (!TextUtils.isEmpty(mClickBtnId)) {
                    builder.appendQueryParameter("btnItemId", mClickBtnId);
                }
                String accessToken = null;
                // The token goes into the query only for the private low-version case checked
                // here. Other cases get it as window.access_token, injected in onPageStarted and
                // onPageFinished for pages on the host origin.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0")) {
                    GlobalEntity globalEntity = new GlobalEntity();
                    accessToken = globalEntity.getToken();
                    builder.appendQueryParameter("access_token", accessToken);
                }
                // The push id comes from the utility for this instance's event bus id and is
                // appended to every built URL.
                String pushUniqueId = WorkSheetBtnWorkFlowUniqueIdUtils.generatePushIds(mEventBusId);
                builder.appendQueryParameter("pushUniqueId", pushUniqueId);
                if (!TextUtils.isEmpty(openMode)) {
                    builder.appendQueryParameter("openMode", openMode);
                }
                mUrl = builder.build().toString();
                mUri = Uri.parse(mUrl);
                // 日志中不输出 token
                String logUrl = TextUtils.isEmpty(accessToken) ? mUrl : mUrl.replace(accessToken, "***");
                L.d("自定义界面H5初始化URL:" + logUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Recording the entry URL here arms the self-redirect check in shouldOverrideUrlLoading
        // once the first finished load sets mIntoTime.
        mIntoUrl = mUrl;
        mWebView.loadUrl(mUrl);
        L.d("-Log-开始加载：" + DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
    }

    public void initWebView() {
        // The bridge must exist before the listener and addJavascriptInterface below; page scripts
        // reach it under the name Android.
        mMdH5Interface = new MDH5Interface(getActivity(), mWebView);
        mMdH5Interface.setNavBarControlListener(new MDH5Interface.INavBarControlListener() {
            @Override
            public void onTakeOverNavBar(String workSheetId, MDH5NavConfig config) {
                // Only the first takeover saves the toolbar title, so several takeover calls in a
                // row still keep the title from before the first one.
                if (!mIsNavBarTakenOver) {
                    // 保存原始标题，用于恢复
                    mNavBarOriginalTitle = mToolbar != null ? mToolbar.getTitle() : "";
                }
                mIsNavBarTakenOver = true;
                mNavConfig = config;
                if (getActivity() != null) {
                    // Invalidating the menu makes onCreateOptionsMenu run again and take the H5
                    // branch with the new config.
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onHandOverNavBar(String workSheetId) {
                // Hand-over clears the config, restores the toolbar views and title, and brings
                // back the default up indicator before the menu is rebuilt in the native branch.
                mIsNavBarTakenOver = false;
                mNavConfig = null;
                // 恢复原始 navBar 状态
                NavBarControlUtils.restoreNavBar(mToolbar, mTvLeftAction, mTvCenterTitle);
                // 恢复原始标题
                if (mToolbar != null) {
                    mToolbar.setTitle(mNavBarOriginalTitle);
                }
                // 恢复返回按钮
                if (getActivity() instanceof AppCompatActivity) {
                    AppCompatActivity compat = (AppCompatActivity) getActivity();
                    ActionBar actionBar = compat.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(null);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                }
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the bridge and the injected scripts to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.getJavaScriptEnabled();
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setSupportZoom(true);    //设置可以支持缩放
        webSettings.setUseWideViewPort(true);//扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setDisplayZoomControls(false);
        // A fixed marker is appended to the WebView's default user agent rather than replacing it.
        String userAgent = webSettings.getUserAgentString();
        userAgent += " ExampleCo Application";
        webSettings.setUserAgentString(userAgent);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Geolocation data goes in the app-private database directory;
        // onGeolocationPermissionsShowPrompt below answers the location prompts.
        String dir = getActivity().getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setDatabaseEnabled(true);// 设置启用数据库
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setGeolocationDatabasePath(dir );// 设置定位的数据库路径
        webSettings.setDomStorageEnabled(true);

        // These three interface names are removed from the WebView before the bridge is added
        // under Android.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.addJavascriptInterface(mMdH5Interface, "Android");

        mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once a page finishes the view is made visible, and the iframe script runs one
                // second later from the view's message queue.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                try {
                    WebView webView = view;
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebViewUtils.getInstance().evaluateIFrameMdJS(webView);
                        }
                    }, 1000);
                    try {
                        if (mRefreshLayout != null) {
                            // Stops the spinner a pull-to-refresh started.
                            mRefreshLayout.setRefreshing(false);
                        }
                        L.d("-Log-结束加载：" + DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
                        // Setting mIntoTime on the first finished page turns on the self-redirect
                        // block in shouldOverrideUrlLoading.
                        mIntoTime = new Date().getTime();
                        // The token is set only for URLs whose scheme, host and port match
                        // NetConstant.HOST, and only outside the case where refreshLoadUrl already
                        // put it in the query.
                        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0") && isHostOrigin(url)) {
                            String js = "window.access_token = '" + new GlobalEntity().getToken() + "';";
                            mWebView.evaluateJavascript(js, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (view != null && mWebView != null) {
                    // The base script runs at every page start. The token injection here repeats
                    // the one in onPageFinished under the same origin and version test.
                    WebViewUtils.getInstance().evaluateMdJS(view);
                    super.onPageStarted(view, url, favicon);
                    try {
                        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0") && isHostOrigin(url)) {
                            String js = "window.access_token = '" + new GlobalEntity().getToken() + "';";
                            mWebView.evaluateJavascript(js, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in a fixed order. A return to the entry URL after the first load is
                // swallowed, and a stopped fragment lets the WebView load. The current URL and
                // ignored redirects get default handling, and deep links are routed to native
                // screens. Other links stay in the WebView for create type 1 or leave it
                // otherwise.
                L.d("自定义界面H5 重定向url：", url);
                try {
                    //因为重定向到了自己
                    if (mIntoUrl.equals(url) && mIntoTime > 0) {
                        return true;
                    }
                    if (mIsStop) {
                        return false;
                    }
                    // 相同 URL，直接允许，不做拦截
                    if (url.equals(mUrl)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // 检查是否应该忽略重定向
                    if (shouldIgnoreRedirect(mUrl,url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // A parse result with a non-empty action counts as a deep link; an action the
                    // switch does not handle falls through to the scheme check at the end.
                    WorkReportUrlParseResult workFlowEntity = MDWorkReportH5UrlParseUtils.getInstance().parseWorkFlowUrl(url);
                    if (workFlowEntity != null && !TextUtils.isEmpty(workFlowEntity.mAction)) { //当前是深链接解析
                        String appId = workFlowEntity.mAppId;
                        String groupId = workFlowEntity.mGroupId;
                        String worksheetId = workFlowEntity.mWorkSheetId;
                        String viewId = workFlowEntity.mViewId;
                        String rowId = workFlowEntity.mRowId;

                        //根据URL的类型去打开
                        switch (workFlowEntity.mAction) {
                            case "add_record"://新建
                                if (!TextUtils.isEmpty(workFlowEntity.mWorkSheetId)) {
                                    // Record creation needs the row definition first, so the
                                    // presenter fetches it; without a worksheet id the link is
                                    // still consumed and nothing opens.
                                    mPresenter.getSimpleInfoAndCreateRecord(workFlowEntity);//需要获取row定义
                                }
                                return true;
                            case "work_sheet"://工作表
                                mPresenter.getWorkSheetDetailInfoOrCustomPage(appId, worksheetId, groupId, viewId);
                                return true;
                            case "worksheet_chart"://图表
                                mPresenter.getWorkSheetDetailInfoWithChartId(worksheetId, viewId, workFlowEntity.chartId);
                                // After the chart request the WebView also steps back one history
                                // entry.
                                mWebView.goBack();
                                return true;
                            case "work_sheet_row"://记录详情
                                //App启动器处理
                                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                    H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, worksheetId, viewId, rowId, false, getActivity());
                                } else {
                                    Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 2)
                                            .mRowId(rowId)
                                            .mSourceId(mEventBusId)
                                            .mClass(CustomPageH5Fragment.class)
                                            .mAppId(appId)
                                            .mWorkSheetView(!TextUtils.isEmpty(viewId) ? new WorkSheetView(viewId) : null)
                                            .start(getActivity());
                                }
                                // After leaving for the record screen, the presenter decides
                                // whether this page has to close itself.
                                mPresenter.checkNeedFinishView();//起始页在该页面跳走，必须关闭自己
                                return true;
                            case "work_sheet_share"://分享
                                mPresenter.getShareInfoByShareId(worksheetId);
                                return true;
                            default:
                                break;
                        }
                    } else {
                        // Create type 1 keeps browsing inside this WebView. For other types
                        // non-http schemes go to the system opener and web links open in a
                        // separate web view activity, and the link is consumed either way.
                        if (mCreateType == 1) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            AppOpenUtil.openUrl(getActivity(), url);
                            return true;
                        }
                        Uri.parse(url);
                        Bundler.webViewActivity(url, CustomPageH5Fragment.class, null).start(getActivity());
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after an exception or an unhandled deep-link action: http(s) URLs get
                // default handling, and anything else goes to the system opener and is consumed.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    AppOpenUtil.openUrl(getActivity(), url);
                    return true;
                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // A dialog decides the SSL error; its positive button proceeds with the load and
                // its negative button cancels it.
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
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                // Scans the requested resources for video or audio capture. When both appear the
                // video branch runs; it requests only the camera permission and then grants every
                // resource the page asked for.
                String[] resources = permissionRequest.getResources();
                boolean videoCapture = false;
                boolean audioCapture = false;
                for (String resource : resources) {
                    if (resource.contains("VIDEO_CAPTURE")) {
                        videoCapture = true;
                    } else if (resource.contains("AUDIO_CAPTURE")) {
                        audioCapture = true;
                    }
                }
                if (videoCapture) {
                    // all() emits true only if every requested permission came back granted.
                    requestPermission(Manifest.permission.CAMERA).subscribeOn(AndroidSchedulers.mainThread()).all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            return permission.granted;
                        }
                    }).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isGranted) {
                            if (isGranted) {
                                permissionRequest.grant(permissionRequest.getResources());
                            } else {
                                DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_video_permission));
                            }
                        }
                    });
                }else if(audioCapture){
                    requestPermission(Manifest.permission.RECORD_AUDIO).subscribeOn(AndroidSchedulers.mainThread()).all(new Func1<Permission, Boolean>() {
                        @Override
                        public Boolean call(Permission permission) {
                            return permission.granted;
                        }
                    }).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isGranted) {
                            if (isGranted) {
                                permissionRequest.grant(permissionRequest.getResources());
                            } else {
                                DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_video_permission));
                            }
                        }
                    });
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                L.d("自定义页面日志：" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is held until onActivityResult. An accept type containing image
                // opens the image picker. Anything else, or an empty accept-type array that
                // throws, opens the file selector. Returning true tells the WebView the chooser is
                // handled.
                mFilePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                try {
                    if (acceptTypes[0].contains("image")) {//图片上传
                        selectImage();
                    } else {//非图片上传
                        selectFile();
                    }
                } catch (Exception e) {
                    selectFile();
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The origin gets location at once when the app already holds location permission.
                // Otherwise exists() yields true if fine or coarse location is granted. The third
                // invoke argument, false, means the choice is not retained.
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

    @Override
    public void createRowByAppSimpleInfo(String appId, String worksheetId, String viewId, WorkSheetRowBtn workSheetRowBtn) {
        // A null button means a direct create. Outside the app-start flow, the three cached
        // entries keyed by worksheet id are set to empty strings before the record screen opens. A
        // non-null button goes to the presenter, which fetches the worksheet detail for that
        // button.
        if (workSheetRowBtn == null) {//工作表线上类型直接创建
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {//从app启动器打开
                H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, worksheetId, viewId, getActivity(), workSheetRowBtn);
            } else {
                WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + worksheetId, "");
                WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + worksheetId, "");//detail数据 用于暂时对比检查
                WeakDataHolder.getInstance().saveData(WeakDataKey.WorkSheetDetailCache + worksheetId, "");//detail数据 用于暂时对比检查
                Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1)
                        .mWorksheetTemplateEntity(null)
                        .mSourceId(mEventBusId)
                        .mClass(getClass())
                        .mAppId(appId)
                        .mWorkSheetView(new WorkSheetView(viewId))
                        .mNeedHandleCreateSetting(true)
                        .start(getActivity());
            }
        } else {//代办列表创建
            mPresenter.getWorkSheetDetailInfoAndCreateRow(worksheetId, viewId, workSheetRowBtn);
        }
    }
    
    /**
     * Returns true only when the new URL's host equals the single host written below, ignoring
     * case, and its raw path and query equal the original's; the original host is not compared.
     * For example, original path /p with query id=1 against that host with /p and id=1 gives true,
     * while id=2 gives false. Any parse failure gives false.
     */
    public static boolean shouldIgnoreRedirect(String originalUrl, String newUrl) {
        try {
            URI u1 = new URI(originalUrl);
            URI u2 = new URI(newUrl);

            // 仅针对特定域名忽略重定向
            boolean isIgnoredDomain = "portal.example".equalsIgnoreCase(u2.getHost());
            if (!isIgnoredDomain) {
                return false;
            }

            // 比较 path + query
            return Objects.equals(u1.getRawPath(), u2.getRawPath()) &&
                    Objects.equals(u1.getRawQuery(), u2.getRawQuery());

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same-origin test against NetConstant.HOST: scheme and host are compared without case, ports
     * exactly. Uri.getPort returns -1 when no port is written, so an explicit :443 and an omitted
     * port count as different. A host string without scheme or host yields false.
     */
    private static boolean isHostOrigin(String url) {
        try {
            Uri host = Uri.parse(NetConstant.HOST);
            Uri target = Uri.parse(url);
            return host.getHost() != null
                    && host.getHost().equalsIgnoreCase(target.getHost())
                    && host.getScheme() != null
                    && host.getScheme().equalsIgnoreCase(target.getScheme())
                    && host.getPort() == target.getPort();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system image picker; onActivityResult receives the result under REC_IMAGE.
     */
    private void selectImage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REC_IMAGE);
    }

    private void selectFile() {
        IntentUtils.openSystemFileSeelector(getActivity(), REC_FILE_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful file or image pick passes the single picked URI to the WebView callback. A
        // cancelled pick answers with null, which the WebView needs before it can open another
        // chooser. Request code 1000, which this class does not start, is resolved to a file path
        // and posted as a FileSelectResultEvent.
        if (requestCode == REC_FILE_CODE && resultCode == Activity.RESULT_OK) {
            Uri result = data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{result});
                mFilePathCallback = null;
            }
        } else if (requestCode == REC_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri imgResult = data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{imgResult});
                mFilePathCallback = null;
            }
        } else if ((requestCode == REC_FILE_CODE || requestCode == REC_IMAGE) && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            L.d("文件选择回调:" + IntentUtils.getRealPathFromURI(getActivity(), uri));
            String filePath = IntentUtils.getRealPathFromURIAndroidQ(getActivity(), uri);
            FileSelectResultEvent event = new FileSelectResultEvent(filePath, null, null);
            MDEventBus.getBus().post(event);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, WorkSheetRowBtn workSheetRowBtn, String viewId) {
        // The app-start flow opens the add-record H5 page. Otherwise the button's default values
        // are applied to the template controls, with a failure there only logged. Template and
        // detail are then cached under the same keys createRowByAppSimpleInfo clears, and the
        // record screen opens.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {//从app启动器打开
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(workSheetDetail.appId, workSheetDetail.mWorksheetId, viewId, getActivity(), workSheetRowBtn);
        } else {
            if (workSheetRowBtn != null) {
                try {
                    WorkSheetControlUtils.handleBtnControlsDefsource(workSheetRowBtn, workSheetDetail.template.mControls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + workSheetDetail.mWorksheetId, workSheetDetail.template);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + workSheetDetail.mWorksheetId, workSheetDetail);//detail数据 用于暂时对比检查
            Bundler.workSheetRecordDetailFragmentActivity(workSheetDetail.mWorksheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mSourceId(mEventBusId)
                    .isFromHistoryList(true)
                    .mClass(CustomPageH5Fragment.class)
                    .mProjectId(workSheetDetail.mProjectId)
                    .mAppId(workSheetDetail.appId)
                    .mWorkSheetView(new WorkSheetView(viewId))
                    .mNeedHandleCreateSetting(true)
                    .start(getActivity());
        }
    }

    /**
     * When the page has turned back navigation off, the bridge asks the page and false is returned
     * at once; if the page later allows it, the activity's back press is triggered again.
     * Otherwise true means the WebView has history to go back through.
     */
    public boolean canBack() {
        if (mMdH5Interface != null && !mMdH5Interface.isBackEnabled()) {
            // backEnabled = false，需要发起异步请求确认是否允许返回
            mMdH5Interface.appWillGoBack(new MDH5Interface.AppWillGoBackCallBack() {
                @Override
                public void onBackCallBack(boolean canBack) {
                    if (canBack && getActivity() != null) {
                        // H5 允许返回，手动触发 Activity 返回
                        getActivity().onBackPressed();
                    }
                }
            });
            return false; // 拦截本次返回，等待异步确认
        }
        if (mWebView.canGoBack()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTitle(String title) {
        if (mIsNavBarTakenOver) {
            return;
        }
        // While the H5 page owns the bar, incoming titles are ignored above; otherwise the title
        // is stored on the worksheet and shown on both toolbar and activity, each attempt failing
        // only to the log.
        mAppWorkSheet.workSheetName = title;
        try {
            mToolbar.setTitle(mAppWorkSheet.workSheetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getActivity().setTitle(title);
            mToolbar.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContainer(Object view) {
        mContainerView = view;
    }

    public void toolbarTextClick() {
        // Opens the description dialog only once a description is loaded; the project id falls
        // back to an empty string until app details arrive.
        if (TextUtils.isEmpty(mDesc)) {
            return;
        }
        Bundler.workSheetDescrptionDialogFragment(mDesc, true, 1)
                .mProjectId(mAppDetailData != null ? mAppDetailData.projectId : "")
                .create()
                .show(getActivity().getSupportFragmentManager());
    }

    public void onBackDown() {
        // With WebView history it goes back one page; with none it stops loading and closes the
        // view; a null WebView does nothing.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.stopLoading();
                finishView();
            }
        }
    }

    public void goBack() {
        // Unlike onBackDown, this does nothing when there is no history.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public void renderPageData(CustomPageData mCustomPageData) {
        // Page data sets the description and may complete the pair that refreshShareOpen waits
        // for.
        this.mCustomPageData = mCustomPageData;
        mDesc = mCustomPageData.desc;
        refreshDesc();
        refreshShareOpen();
    }

    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }

    @Override
    public void checkNeedAddWaterMark() {
        if (getActivity() == null) {
            return;
        }
        boolean isCustomPageActivity = getActivity() instanceof CustomPageActivity;
    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        if (mIsMarkAdded) {
            return;
        }
        // The watermark appears at most once per fragment instance, and only for a company with
        // watermarking on; a null company leaves the flag unset so a later call can still add it.
        if (company != null && company.enabled_watermark) { // 第一次进入才需要加载水印
            Watermark.getInstance().setText(mPresenter.getUserWaterMark()).setTextColor(Watermark.mDefaultColor).setTextSize(16).show(getActivity());
            mIsMarkAdded = true;
        }
    }

    private void refreshDesc() {
        try {
            // Posted to the WebView's queue so the host's bar title view is changed on the UI
            // thread. A non-empty description adds the details icon, sized to its minimum
            // dimensions with 4 dp padding, to the right of the bar title in either base activity
            // type; an empty one leaves the title as it is.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mDesc)) {
                        if (getActivity() instanceof BaseActivityNoShadowV2) {
                            if (((BaseActivityNoShadowV2) getActivity()).barTitleView != null) {
                                Drawable nav_details = res().getDrawable(R.drawable.ic_details);
                                nav_details.setBounds(0, 0, nav_details.getMinimumWidth(), nav_details.getMinimumHeight());
                                ((BaseActivityNoShadowV2) getActivity()).barTitleView.setCompoundDrawablePadding(DisplayUtil.dp2Px(4));
                                ((BaseActivityNoShadowV2) getActivity()).barTitleView.setCompoundDrawables(null, null, nav_details, null);
                            }
                        } else if (getActivity() instanceof BaseActivityV2) {
                            if (((BaseActivityV2) getActivity()).barTitleView != null) {
                                Drawable nav_details = res().getDrawable(R.drawable.ic_details);
                                nav_details.setBounds(0, 0, nav_details.getMinimumWidth(), nav_details.getMinimumHeight());
                                ((BaseActivityV2) getActivity()).barTitleView.setCompoundDrawablePadding(DisplayUtil.dp2Px(4));
                                ((BaseActivityV2) getActivity()).barTitleView.setCompoundDrawables(null, null, nav_details, null);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收工作流执行状态事件，显示 Snackbar 提示
     */
    @Subscribe(sticky = true)
    public void onEventWorkFlowProcessSocket(final EventWorkFlowProcessSocket event) {
        // Handling waits 500 ms. A missing app id ends it early, and null page data throws and is
        // only logged; in both cases the sticky event is not removed.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(mCustomPageData.apk.appId)) {
                        return;
                    }
                    WorkFlowProcessSocket workFlowProcessSocket = event.mSocketData;
                    String msg = "";
                    int imageRes = 0;
                    // Status picks message and icon: 0 not started; 1 split by type 3, 4, 0 and
                    // the rest; 3 and 4 failed; 2 success. Any other status leaves an empty
                    // message and icon id 0.
                    switch (workFlowProcessSocket.status) {
                        case 0:
                            msg = getString(R.string.workflow_process_not_start, workFlowProcessSocket.title);
                            imageRes = R.drawable.ic_details_gray;
                            break;
                        case 1:
                            if (workFlowProcessSocket.type == 3) {
                                msg = getString(R.string.workflow_process_wait_input, workFlowProcessSocket.title);
                                imageRes = R.drawable.ic_workflow_socket_edit_approval_button;
                            } else if (workFlowProcessSocket.type == 4) {
                                msg = getString(R.string.workflow_process_wait_approval, workFlowProcessSocket.title);
                                imageRes = R.drawable.ic_workflow_socket_edit_approval_button;
                            } else if (workFlowProcessSocket.type == 0) {
                                msg = getString(R.string.workflow_process_start, workFlowProcessSocket.title);
                                imageRes = R.drawable.ic_workflow_socket_edit_approval_button;
                            } else {
                                msg = getString(R.string.workflow_process_success, workFlowProcessSocket.title);
                                imageRes = R.drawable.ic_work_filter_ok_gray;
                            }
                            break;
                        case 3:
                        case 4:
                            msg = getString(R.string.workflow_process_failed, workFlowProcessSocket.title);
                            imageRes = R.drawable.ic_details_gray;
                            break;
                        case 2:
                            L.d("工作流执行完成Complete");
                            msg = getString(R.string.workflow_process_success, workFlowProcessSocket.title);
                            imageRes = R.drawable.ic_work_filter_ok_gray;
                            break;
                    }
                    final Snackbar snackbar = Snackbar.make(getRootView(), msg, Snackbar.LENGTH_SHORT);
                    ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                    // The custom icon is inserted at index 0 of the snackbar's content layout,
                    // ahead of the message text, and centred vertically.
                    SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) snackbarView.getChildAt(0);
                    View iconView = LayoutInflater.from(snackbarView.getContext()).inflate(R.layout.layout_workflow_socket_snack_bar_icon, null);
                    ((ImageView) iconView.findViewById(R.id.iv_icon)).setImageResource(imageRes); //设置snackbar左侧的图标
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    snackbarContentLayout.addView(iconView, 0, layoutParams);
                    snackbar.show();

                    // Removing the sticky event after it is shown keeps the bus from delivering it
                    // again on a later registration.
                    MDEventBus.getBus().removeStickyEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);


    }

    /**
     * 处理工作流推送事件
     */
    @Subscribe(sticky = true)
    public void onEventWorkFlowPushSocket(EventWorkFlowPushSocket event) {
        // Push events are dropped while the app is not in the foreground, or when the utility's
        // check on the event's page unique id returns true. Otherwise the handled ids are cleared
        // and the utility handles the push with this instance's event bus id.
        if (!LorbedorApp.getInstance().isRunForegroundRunning()) {
            return;   //当前不在前台
        }
        if (WorkSheetBtnWorkFlowUniqueIdUtils.iscontainsCustomH5PushUniqueid(event.mCustomPageUniqueId)) {
            return;
        }
        // 重置点击的实例
        WorkSheetBtnWorkFlowUniqueIdUtils.clearHandleIds();
        WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(event, CustomPageFragment.class, getActivity(), mEventBusId);//启动记录详情界面也要传入eventbusID
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus joined in initInjector, detaches the bridge from its views,
        // then blanks and destroys the WebView.
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        if (mMdH5Interface != null) {
            mMdH5Interface.setViewNull();
            mMdH5Interface = null;
        }
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
        }
    }

    @Override
    public void onResume() {
        // mIsStop is cleared before super.onResume. In home-navigation mode the title and the
        // toolbar as action bar are set again on every resume.
        mIsStop = false;
        super.onResume();
        if (mIsHomeNav) {
            try {
                mToolbar.setTitle(mAppWorkSheet.workSheetName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void onStop() {
        mIsStop = true;
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's back-forward state is written into the fragment's state bundle.
        mWebView.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // Drops the presenter held by this fragment and by the static push utility before the view
        // goes away.
        mH5interfacePresenter = null;
        WorkSheetBtnWorkFlowUniqueIdUtils.setPresenter(null);
        super.onDestroyView();
    }

    /**
     * Hands every download URL to a view intent; startActivity throws ActivityNotFoundException
     * when no installed app can handle it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
