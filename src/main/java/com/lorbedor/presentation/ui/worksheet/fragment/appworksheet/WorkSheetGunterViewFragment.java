/*
 * Hosts a worksheet view drawn as a web page inside a WebView and links that page to native
 * screens. initInjector fills the @Arg fields and registers for row events. setView configures the
 * WebView and the full-screen button. initLazyData builds the page URL from the arguments, the
 * container's filter parameters and the view type, then loads it. The URL kept in mUrl is reused
 * to recognise the start page during navigation and as the share link for screens opened from
 * here. In-page links are parsed into actions passed to the presenter or Bundler launchers, and
 * row create, update and delete events reload the page.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.util.MDWorkReportH5UrlParseUtils;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGunterView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.ProgressWebView;
import com.lorbedor.presentation.util.worksheet.WebViewUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class WorkSheetGunterViewFragment extends LazyBaseNoShdowFragment implements IWorkSheetGunterView {

    @Arg
    String mAppId;

    @Arg
    String mWorkSheetId;

    @Arg
    String mViewId;

    @Arg
    ArrayList<WorkSheetControlPermission> mControlPermissions;

    /**
     * Selects the URL shape in initLazyData: 0, 1 and 2 each build a different path and query. Any
     * other value leaves only the appended suffix and filter parameters.
     */
    @Arg
    int mPageType;

    /**
     * True when this fragment is already shown in the full-screen screen; it decides both the
     * button icon and what the button does.
     */
    @Arg
    boolean mIsFullScreen;

    /**
     * Only part of the URL for page type 1, where it is a path segment between the app id and the
     * worksheet id.
     */
    @Arg
    String mGroupId;

    @BindView(R.id.webView)
    ProgressWebView mWebView;

    @BindView(R.id.rl_full_screen)
    RelativeLayout mRlFullScreen;

    /**
     * Random for each instance; passed as mSourceId to the record screens this fragment opens.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    Unbinder unbinder;
    @BindView(R.id.iv_full_screen) ImageView mIvFullScreen;
    @BindView(R.id.pb_h5_loading) ProgressBar mProgressBar;

    @Inject
    INewWorkSheetViewRecordPresenter mPresenter;

    /**
     * Set from outside through setWorkSheetView and may be null. viewType 6 hides the full-screen
     * button and turns on the add-record toggling in checkDetailViewShowAddRecord.
     */
    private WorkSheetView mWorkSheetView;
    /**
     * Owning tab fragment, set through setContainerView. It supplies the filter URL parameters and
     * holds the add-record button state, and it is null-checked at every use.
     */
    private NewWorkSheetViewTabFragment mContainerView;
    /**
     * Start page URL after the slash clean-up in initLazyData. It is compared against navigated
     * URLs and passed as the share URL.
     */
    private String mUrl;
    /**
     * Created in initWebView and exposed to the page as Android. It is also asked about back
     * handling and released in onDestroyView.
     */
    private MDH5Interface mMDH5Interface;
    private boolean mIsStop;
    private boolean mIsH5AddClick; // 来自h5添加按钮的点击事件


    @Override
    protected int getLayoutId() {
        return R.layout.fargment_worksheet_gunter_view;
    }

    /**
     * Builds the start URL when the fragment loads lazily. setContainerView and setWorkSheetView
     * must be called before this, or the filters and the viewType check are skipped.
     */
    @Override
    protected void initLazyData() {
        StringBuilder urlBuilder = new StringBuilder();
        if (mPageType == 0) {
            urlBuilder.append(NetConstant.HOST + "/");
            urlBuilder.append("/mobileGunter?");
            urlBuilder.append("appId=" + mAppId);
            urlBuilder.append("&worksheetId=" + mWorkSheetId);
            urlBuilder.append("&viewId=" + mViewId);
            // Only in this case is the token put in the query string. Otherwise the WebViewClient
            // sets window.access_token on pages of the app host.
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0")) {
                urlBuilder.append("&access_token=" +new GlobalEntity().getToken());
            }
        }else if (mPageType == 1) {
            urlBuilder.append(NetConstant.HOST);
            urlBuilder.append("/mobile/mobileView/");
            urlBuilder.append(mAppId).append("/");
            urlBuilder.append(mGroupId).append("/");
            urlBuilder.append(mWorkSheetId).append("/");
            urlBuilder.append(mViewId);
            urlBuilder.append("?");
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0")) {
                urlBuilder.append("access_token=");
                urlBuilder.append(new GlobalEntity().getToken());
            }
        }else if (mPageType == 2) {
            urlBuilder.append(NetConstant.HOST);
            urlBuilder.append("/nativeEmbedCustomWidget?appId=");
            urlBuilder.append(mAppId);
            urlBuilder.append("&worksheetId=");
            urlBuilder.append(mWorkSheetId);
            urlBuilder.append("&viewId=");
            urlBuilder.append(mViewId);
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0")) {
                urlBuilder.append("&access_token=");
                urlBuilder.append(new GlobalEntity().getToken());
            }
        }
        // Appended with '&' for every page type, after the type-specific query.
        urlBuilder.append("&hideAddRecord=1");
        String filterParams = "";
        if (mContainerView != null) {
            filterParams = mContainerView.getUrlParams();
        }
        // filterParams is a JSON object of string pairs, so {"a":"1"} adds '&a=1'. Keys and values
        // go into the URL as given, and the HashMap's iteration order decides their order.
        if (!TextUtils.isEmpty(filterParams)) {
            HashMap<String, String> map = new Gson().fromJson(filterParams, new TypeToken<HashMap<String, String>>() {
            }.getType());
            for (Map.Entry<String, String> record : map.entrySet()) {
                urlBuilder.append("&");
                urlBuilder.append(record.getKey());
                urlBuilder.append("=");
                urlBuilder.append(record.getValue());
            }
        }
        // Views of viewType 6 never show the full-screen button.
        if (mWorkSheetView != null && mWorkSheetView.viewType == 6) {
            mRlFullScreen.setVisibility(View.GONE);
        }
        // collapse duplicate slashes, then restore the scheme separator
        mUrl = urlBuilder.toString().replaceAll("//", "/");

        String[]  s = mUrl.split(":/");
        if (s != null && s.length == 2) {
            if (!s[1].startsWith("/")) {
                mUrl = s[0] + "://" + s[1];
            }
        }
        // The log masks the token: each value after access_token= up to the next '&' is replaced
        // by ***.
        L.d("层级视图/甘特图的url:" + mUrl.replaceAll("access_token=[^&]*", "access_token=***"));
        mWebView.loadUrl(mUrl);


    }

    @Override
    protected void initInjector() {
        // Bundler.inject runs first so the @Arg fields are set before anything reads them. The bus
        // registration here is undone in onDestroyView.
        Bundler.inject(this);
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // initWebView installs the settings, clients and JavaScript bridges that later page loads
        // rely on.
        initWebView();
        initClick();
        // The exit icon shows in full-screen mode and the enter icon otherwise, matching what the
        // click handler does.
        mIvFullScreen.setImageResource(mIsFullScreen ? R.drawable.ic_full_screen_exit : R.drawable.ic_btn_full_screen);
    }

    private void initClick() {
        RxViewUtil.clicks(mRlFullScreen)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // In the embedded fragment the button opens the full-screen screen with
                        // the same arguments plus the container's add-record state, which is false
                        // without a container. Inside the full-screen screen it calls finishView
                        // instead.
                        if (!mIsFullScreen) {
                            boolean isAddRecord = false;
                            if (mContainerView != null) {
                                isAddRecord = mContainerView.isAddRecordShow();
                            }
                            Bundler.workSheetGunterViewFullActivity(mAppId, mWorkSheetId, mViewId, mControlPermissions, isAddRecord)
                                    .mGroupId(mGroupId)
                                    .mPageType(mPageType)
                                    .start(getActivity());
                        }else {
                            finishView();
                        }
                    }
                });
    }

    /**
     * Configures the settings, two JavaScript bridges, a WebViewClient that routes links and a
     * WebChromeClient for console output, permissions, progress and geolocation.
     */
    private void initWebView() {
        mMDH5Interface = new MDH5Interface(getActivity(), mWebView);
        mMDH5Interface.setViewId(mViewId);
        final WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);//Support JavaScript
        ws.setNeedInitialFocus(false);
        ws.setLoadsImagesAutomatically(true);//Automatic loading of images support
        ws.setBuiltInZoomControls(true);//Support zoom
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);//Display according to the size of the screen
        ws.setLoadWithOverviewMode(true);//Loaded picture along with the screen
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setMediaPlaybackRequiresUserGesture(true);
        ws.setDisplayZoomControls(false);
        // Keeps the default user agent and appends a fixed suffix to it.
        String userAgent = ws.getUserAgentString();
        String extraUserAgent = userAgent + " Nimbus Application";
        ws.setUserAgentString(extraUserAgent);
        ws.setPluginState(WebSettings.PluginState.ON);
        //允许访问本地数据
        ws.setDatabaseEnabled(true);
        // getDir creates the private 'database' directory if needed, and its path backs the
        // geolocation database.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        ws.setGeolocationEnabled(true);
        //设置定位的数据库路径
        ws.setGeolocationDatabasePath(dir);
        //启用DomStorage
        ws.setDomStorageEnabled(true);
        // Pages call into MDH5Interface under the name Android.
        mWebView.addJavascriptInterface(mMDH5Interface, "Android");

        // Pages call AndroidBridge.onUrlChanged with their new URL. Methods marked
        // @JavascriptInterface run on a WebView background thread, not the main thread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onUrlChanged(String url) {
                Log.d("WebView", "URL changed: " + url);
                checkDetailViewShowAddRecord(url);
            }
        }, "AndroidBridge");


        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");//remove privilege
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d("自定义界面H5 重定向url：",url);
                try {
                    if (mIsStop) {
                        return false;
                    }
                    if (url.startsWith("http") || url.startsWith("https")) {
                        // The start page itself loads here without being parsed.
                        if (url.equals(mUrl)) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        WorkReportUrlParseResult parseResult = MDWorkReportH5UrlParseUtils.getInstance().parseWorkFlowUrl(url);
                        // No action means an ordinary web link. It is opened in a new screen with
                        // CustomPageH5Fragment, not in this WebView.
                        if (parseResult == null || TextUtils.isEmpty(parseResult.mAction)) {
                            Uri.parse(url);
                            Bundler
                                    .webViewActivity(url, CustomPageH5Fragment.class, null)
                                    .start(getActivity());
                            return true;
                        }
                        String appId = parseResult.mAppId;
                        String groupId = parseResult.mGroupId;
                        String worksheetId = parseResult.mWorkSheetId;
                        String viewId = parseResult.mViewId;
                        String rowId = parseResult.mRowId;

                        switch (parseResult.mAction){
                            case "add_record" :
                                // Without a worksheet id the add request is dropped, but the link
                                // is still consumed.
                                if (!TextUtils.isEmpty(parseResult.mWorkSheetId)) {
                                    mPresenter.getSimpleInfoAndCreateRecord(parseResult);
                                }
                                return true;
                            case "work_sheet" :
                                mPresenter.getWorkSheetDetailInfoOrCustomPage(appId, worksheetId, groupId, viewId);
                                return true;
                            case "worksheet_chart" :
                                // After asking for the chart's worksheet, this also steps the
                                // WebView back one history entry.
                                mPresenter.getWorkSheetDetailInfoWithChartId(worksheetId, viewId, parseResult.chartId);
                                mWebView.goBack();
                                return true;
                            case "work_sheet_row" :
                                // In start-up H5 mode the record opens as a web route with this
                                // view's id. Otherwise it opens in the native record screen,
                                // tagged with mEventBusId so its events can be matched to this
                                // fragment.
                                if (!TextUtils.isEmpty(rowId)) {
                                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                        String inViewId = mWorkSheetView != null ? mWorkSheetView.viewId : null;
                                        H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, worksheetId, inViewId, rowId, false, getActivity());
                                    } else {
                                        Bundler
                                                .workSheetRecordDetailFragmentActivity(worksheetId, 1, 2)
                                                .mRowId(rowId)
                                                .mSourceId(mEventBusId)
                                                .mClass(CustomPageH5Fragment.class)
                                                .mAppId(appId)
                                                .mWorkSheetView(mWorkSheetView)
                                                .start(getActivity());
                                    }
                                }
                                return true;
                            case "work_sheet_share" :
                                // The worksheet id field of the parse result is passed as the
                                // share id.
                                mPresenter.getShareInfoByShareId(worksheetId);
                                return true;
                        }

                    } else {
                        // Any URL not starting with http, such as tel:, is handed to AppOpenUtil
                        // and not loaded here.
                        AppOpenUtil.openUrl(getActivity(), url);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after an exception or an action the switch does not handle.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    AppOpenUtil.openUrl(getActivity(), url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The handler is held until the user answers the dialog: positive proceeds with
                // the load and negative cancels it.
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

            @Override
            public void onPageFinished(WebView view, String url) {
                // Made visible on every finished load.
                view.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
                // The same token injection as in onPageStarted, repeated once the page has loaded.
                // It applies only when the token is not in the query string and the page is on the
                // app host.
                if (getActivity() != null && !OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0") && isAppHostUrl(url)) {
                    mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // evaluateMdJS runs against the view before the super call, at the start of every
                // load.
                WebViewUtils.getInstance().evaluateMdJS(view);
                super.onPageStarted(view, url, favicon);
                if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.0") && isAppHostUrl(url)) {
                    mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to the app log, and super decides the return value.
                L.d("自定义页面日志：" + consoleMessage.message());

                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Only the first VIDEO_CAPTURE entry triggers the camera prompt; break keeps it to
                // one request. If camera access is granted, every requested resource is granted.
                // If denied, a dialog is shown and the request is denied; requests without
                // VIDEO_CAPTURE are denied at once.
                String[] strings = request.getResources();
                boolean handled = false;
                for (final String str : strings) {
                    if (str.contains("VIDEO_CAPTURE")) {
                        handled = true;
                        // all() folds the per-permission results into one Boolean that is true
                        // only if every item was granted. With CAMERA alone it is that one result.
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
                        break;
                    }
                }
                if (!handled) {
                    request.deny();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // 100 means loaded and hides the bar. Any lower value shows the bar again and
                    // updates it, so a reload after completion shows progress once more.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                // If a location permission is already held, the prompt is answered at once with
                // retain false, so the page's grant is not remembered. Otherwise the system
                // permissions are requested.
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
                                    // The results are combined first, so invoke answers the
                                    // prompt once; either location permission suffices, as in
                                    // checkLocationPermission.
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

    private boolean isAppHostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri pageUri = Uri.parse(url);
        Uri hostUri = Uri.parse(String.valueOf(NetConstant.HOST));
        return pageUri.getHost() != null
                && pageUri.getHost().equalsIgnoreCase(hostUri.getHost())
                && pageUri.getScheme() != null
                && pageUri.getScheme().equalsIgnoreCase(hostUri.getScheme())
                && pageUri.getPort() == hostUri.getPort();
    }

    /**
     * Called from AndroidBridge.onUrlChanged, and acts only for viewType 6 views that are not
     * single-row detail views. The add-record button shows when the page is back on mUrl and hides
     * for any other URL. The comparison is exact, so a URL that differs only in query or fragment
     * hides the button.
     */
    private void checkDetailViewShowAddRecord(String url) {
        if (mWorkSheetView != null && mWorkSheetView.viewType == 6 && !mWorkSheetView.isSingleDetailView()) { //判断详情 并且不是单行
            if (url.equals(mUrl)) {
                if (mContainerView != null) {
                    mContainerView.setAddRecordShow(true);
                }
            }else {
                if (mContainerView != null) {
                    mContainerView.setAddRecordShow(false);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMDH5Interface.cancelEventBusRegister();
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void jumpToWorkSheetListActivity(String workSheetId, String appId, String viewId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, workSheetId, viewId, null, false, getActivity());
        } else {
            Bundler
                    .newWorkSheetViewTabActivity(appId, new AppWorkSheet(workSheetId), null)
                    .mCurrentViewId(viewId)
                    .mGetType(3)
                    .mShareUrl(mUrl)
                    .start(getActivity());
        }
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds shareIds) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(shareIds.appId, shareIds.worksheetId, shareIds.viewId, shareIds.rowId, false, getActivity());
        } else {
            Bundler
                    .workSheetRecordDetailFragmentActivity(shareIds.worksheetId, 3, 2)
                    .mAppId(shareIds.appId)
                    .mWorkSheetView(mWorkSheetView)
                    .mRowId(shareIds.rowId)
                    .mSharedUrl(mUrl)
                    .start(getActivity());
        }
    }

    @Override
    public void createRowByAppSimpleInfo(String appId, String worksheetId, String instanceId, WorkSheetRowBtn btn) {
        if (btn == null) {
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, worksheetId, instanceId, getActivity(),btn);
            } else {
                Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1)
                        .mWorksheetTemplateEntity(null)
                        .mSourceId(mEventBusId)
                        .mClass(getClass())
                        .mAppId(appId)
                        .mWorkSheetView(mWorkSheetView)
                        .mNeedHandleCreateSetting(true)
                        .start(getActivity());
            }
        }else {
            mPresenter.getWorkSheetDetailInfoAndCreateRow(worksheetId, instanceId, btn);
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, WorkSheetRowBtn btn, String instanceId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(worksheetDetail.appId, worksheetDetail.mWorksheetId, instanceId, getActivity(), btn);
        }else {
            if (btn != null) {
                try {
                    // A failure while applying button defaults is logged, and the form still
                    // opens.
                    WorkSheetControlUtils.handleBtnControlsDefsource(btn, worksheetDetail.template.mControls);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity"+worksheetDetail.mWorksheetId, worksheetDetail.template);
            WeakDataHolder.getInstance().saveData(("WorkSheetRecordDetailFragmentActivityDetail"+worksheetDetail.mWorksheetId), worksheetDetail);
            Bundler.workSheetRecordDetailFragmentActivity(worksheetDetail.mWorksheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mSourceId(mEventBusId)
                    .isFromHistoryList(true)
                    .mClass(CustomPageH5Fragment.class)
                    .mProjectId(worksheetDetail.mProjectId)
                    .mAppId(worksheetDetail.appId)
                    .mWorkSheetView(mWorkSheetView)
                    .mNeedHandleCreateSetting(true).start(getActivity());
        }
    }

    /**
     * Entry point for the container's add button; the presenter decides how the record is created.
     */
    public void addRecord() {
        mPresenter.addRecord(mAppId, mWorkSheetId, mViewId, mControlPermissions);
    }

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        if (event.mId.equals(mViewId)) {
            if (!mIsH5AddClick) {
                mWebView.reload();
            } else {
                mIsH5AddClick = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRowDelete(EventDeleteRow event) {
        if (event.viewId.equals(mViewId)) {
            mWebView.reload();
        }
    }

    @Subscribe
    public void eventUpdateRow(EventUpdateRow event){
        if (event.mViewId.equals(mViewId)) {
            mWebView.reload();
        }
    }

    @Override
    public String getUrlParams() {
        if (mContainerView != null) {
            return mContainerView.getUrlParams();
        }
        return null;
    }

    @Override
    public void renderPageData(CustomPageData customPageData) {

    }

    @Override
    public void renderShareEntity(CustomPageShareEntity shareEntity) {

    }

    /**
     * Must be called before initLazyData for the filters to be part of the URL.
     */
    public void setContainerView(NewWorkSheetViewTabFragment containerView) {
        mContainerView = containerView;
    }

    /**
     * Must be set before initLazyData for the full-screen button rule, and before navigation for
     * the detail-view add-record toggle.
     */
    public void setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
    }

    /**
     * Set to true before an H5-driven add, so the matching creation event skips one reload.
     */
    public void setIsH5AddClick(boolean isH5AddClick) {
        mIsH5AddClick = isH5AddClick;
    }

    /**
     * Returns true when the back press is consumed. If MDH5Interface reports back as not enabled,
     * the page is asked first and true is returned at once; the real back happens later only if
     * the page answers canBack. Any exception returns false, leaving the press to the caller.
     */
    public boolean handleOnBackPressed() {
        try {
            if (mMDH5Interface != null && !mMDH5Interface.isBackEnabled()) {
                mMDH5Interface.appWillGoBack(new MDH5Interface.AppWillGoBackCallBack() {
                    @Override
                    public void onBackCallBack(boolean canBack) {
                        if (canBack) {
                            doTrueBack();
                        }
                    }
                });
                return true;
            } else {
                return doTrueBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks the WebView history first and finishes the activity when no history is left. Returns
     * false only when there is neither history nor an activity.
     */
    private boolean doTrueBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            if (getActivity() != null) {
                getActivity().finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl currentControl, WorkSheetRowBtn btn, boolean isComplete, RowDetailData rowDetailData) {

    }

    @Override
    public void updateCheckBoxSuccess(boolean isSuccess, ArrayList<WorksheetTemplateControl> controls) {

    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> btns, View view, WorksheetRecordListEntity entity) {

    }

    @Override
    public void viewPhoto() {

    }

    @Override
    public void refreshAdapter() {

    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity entity) {

    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> entity, int pageSize, boolean isLoadMore, boolean isNoData, boolean isViewError) {

    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> arrayList) {

    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData data, WorksheetTemplateControl subCtrl, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData relRowData) {

    }

    /**
     * Fixed answers: no 'my' records, nothing unread and no view error.
     */
    @Override
    public boolean isMy() {
        return false;
    }

    @Override
    public boolean isUnread() {
        return false;
    }

    @Override
    public boolean isViewError() {
        return false;
    }

    @Override
    public Boolean isAsnc() {
        return null;
    }

    @Override
    public void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> navGroupCounts) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setMoreItemVisible(int pos, boolean isVisible) {

    }

    @Override
    public void intoErrorActivity(int count, String errorId) {

    }

    @Override
    public boolean isMenuShowing() {
        return false;
    }

    @Override
    public void checkNeedAddWaterMark() {

    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {

    }

    /**
     * Queries for permissions, sort, filter and fast-filter state return null, and the default
     * flags return false.
     */
    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        return null;
    }

    @Override
    public String getSortControlId() {
        return null;
    }

    @Override
    public String getFilterId() {
        return null;
    }

    @Override
    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        return null;
    }

    @Override
    public boolean isDefaultFilter() {
        return false;
    }

    @Override
    public WorkSheetFilterItem getCurrentFastTypeItem() {
        return null;
    }

    @Override
    public boolean isNewDefaultFilter() {
        return false;
    }

    @Override
    public boolean isDefaultSort() {
        return false;
    }

    /**
     * No touch listener and no root view are provided.
     */
    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return null;
    }

    @Override
    public void startProcessResult(Boolean b, WorkSheetRowBtn btn) {

    }

    @Override
    public View getActivityRootView() {
        return null;
    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {

    }

    @Override
    public void resetSort() {

    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity entity) {

    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> entitys, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {

    }

    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data) {

    }

    @Override
    public void deleteRowsSuccess() {

    }

    @Override
    public void resetFilterAndRefresh() {

    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> data, int count) {

    }

    @Override
    public void setCurrentFastTypeItem(WorkSheetFilterItem currentFastTypeItem) {

    }

    @Override
    public void showLoadMoreError(boolean noData) {

    }

    @Override
    public void setTemplate(WorksheetTemplateEntity templateEntity) {

    }

    /**
     * No body; the WebView reloads only on the row events above.
     */
    @Override
    public void refreshLoadUrl() {

    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return null;
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return null;
    }

    @Override
    public void loadNoScheduledCount(int count) {

    }

    @Override
    public void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> datas, int count) {

    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> datas, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {

    }

    @Override
    public void confirmFilter(boolean isFilter, boolean isLoadMore, ArrayList<WorkSheetFilterItem> filterItems, boolean rememberSelect, String filterId) {

    }

    @Override
    public void confirmSort(boolean isSort, String sortId, boolean isLoadMore) {

    }

    @Override
    public void updateRelRelRowSuccess() {

    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData data, WorksheetTemplateControl subCtrl, WorkSheetRelevanceRowData relRowData, WorkSheetRowBtn workSheetRowBtn) {

    }

    @Override
    public void updateCurrentRelRowSuccess() {

    }

    @Override
    public void renderRelevanceRow(RowDetailData data, WorksheetTemplateControl subCtrl, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData relRowData) {

    }

    @Override
    public void updateEntityName(String customName) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void clearReportId() {

    }

    @Override
    public void refreshTotalCount(String appName) {

    }

    @Override
    public void renderSimpleInfo(AppSimpleInfo simpleInfo) {

    }

    @Override
    public void setWorksheetInfo(WorkSheetDetail newWorksheetInfo) {

    }

    @Override
    public void renderAppDetail(AppDetailData data) {

    }

    @Override
    public void renderAppSetting(AppSetting appSetting) {

    }

    /**
     * The full-screen icon keeps the margin it has in the layout.
     */
    @Override
    public void makeFullIconMarginBottom() {

    }

    @Override
    public void clearRemarkString() {

    }

    /**
     * No body, like the other render callbacks.
     */
    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> btns) {

    }
}
