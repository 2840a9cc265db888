package com.lorbedor.presentation.ui.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;
import com.lorbedor.presentation.ui.other.view.IWebView;

import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Hosts an H5 page: a {@link WebViewFragment} (which owns the WebView, the JS bridge and the
 * page's presenter) under this screen's toolbar. The launch extras are handed on to the fragment;
 * the view callbacks are forwarded to it. This screen's own presenter opens the record comments
 * when the page was opened with mIntoSheetComment.
 */
public class WebViewActivity extends BaseActivityV2 implements IWebView {

    private static final int MENU_REFRESH = Menu.FIRST + 10;
    private static final int MENU_COPY_LINK = Menu.FIRST + 11;
    private static final int MENU_OPEN_IN_BROWSER = Menu.FIRST + 12;
    private static final int MENU_SHARE = Menu.FIRST + 13;

    @Inject
    IWebViewPresenter presenter;

    @Arg
    String mUrl;
    @Arg(optional = true)
    boolean mAddToken = false;
    @Arg(optional = true)
    boolean mIsFromChart = false;
    @Arg
    Class mFromClass;
    @Arg
    String mFromId;
    @Arg(optional = true)
    boolean listenUrlLoading = false;
    @Arg(optional = true)
    boolean listenExit = false;
    @Arg(optional = true)
    boolean allowGoBack = true;
    @Arg(optional = true)
    boolean mShowShareItem = true;
    /**
     * 隐藏右上角选项
     */
    @Arg(optional = true)
    boolean mHideOption = false;
    @Arg(optional = true)
    boolean mFromScan;
    @Arg(optional = true)
    int mSearchType;
    @Arg(optional = true)
    boolean mNoParseUrlLoad;
    /**
     * 二维码生产标签打印
     */
    @Arg(optional = true)
    boolean mIsPrintCode;
    @Arg(optional = true)
    WorkSheetPrintModel mCodePrintModel;
    @Arg(optional = true)
    boolean mNeedFinishLogin;
    /**
     * 首页入口
     */
    @Arg(optional = true)
    boolean mIsH5Home;
    @Arg(optional = true)
    boolean mHideTopPb;
    @Arg(optional = true)
    boolean mHideTopLine;
    @Arg(optional = true)
    boolean mIntoSheetComment;
    @Arg(optional = true)
    WorkSheetModularIds mWorkSheetModularIds;
    @Arg(optional = true)
    boolean needBridgeToken = true;
    /**
     * 离线记录的临时行 id，交给 H5 桥（offlineDataUpload / offlineDataSaved）
     */
    @Arg(optional = true)
    String mTempOfflineRowId;
    @Arg(optional = true)
    boolean mParseNotCloseCurrent;
    @Arg(optional = true)
    boolean mAlwaysFullScreen;

    private WebViewFragment mFragment;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        // The extras decide whether a toolbar is built, so they are read before the layout.
        Bundler.inject(this);
        if (savedInstanceState != null) {
            Bundler.restoreState(this, savedInstanceState);
        }
        if (mAlwaysFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected boolean hasToolbar() {
        return !mAlwaysFullScreen;
    }

    @Override
    protected void initInjector() {
        DaggerOtherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_container;
    }

    @Override
    protected void setView() {
        if (mHideTopLine) {
            hideShadow();
        }
        mFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_container);
        if (mFragment == null) {
            mFragment = Bundler.webViewFragment(mUrl, mFromClass, mFromId)
                    .mAddToken(mAddToken)
                    .mIsFromChart(mIsFromChart)
                    .listenUrlLoading(listenUrlLoading)
                    .listenExit(listenExit)
                    .allowGoBack(allowGoBack)
                    .mShowShareItem(mShowShareItem)
                    .mHideOption(mHideOption)
                    .mFromScan(mFromScan)
                    .mSearchType(mSearchType)
                    .mNoParseUrlLoad(mNoParseUrlLoad)
                    .mIsPrintCode(mIsPrintCode)
                    .mCodePrintModel(mCodePrintModel)
                    .mNeedFinishLogin(mNeedFinishLogin)
                    .mIsH5Home(mIsH5Home)
                    .mHideTopPb(mHideTopPb)
                    .create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_view_container, mFragment)
                    .commitNow();
        }
    }

    @Override
    protected void initData() {
        if (mIntoSheetComment && mWorkSheetModularIds != null) {
            presenter.intoRowComment(mWorkSheetModularIds);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundler.saveState(this, outState);
    }

    public void setActivityTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    public Class getFromClass() {
        return mFromClass;
    }

    public String getTempOfflineRowId() {
        return mTempOfflineRowId;
    }

    public boolean isPrintQrCode() {
        return mIsPrintCode;
    }

    /**
     * The label page rendered the print codes (base64 images): hand them to the print screen.
     */
    public void setBase64Value(String base64) {
        Bundler.mdFileOrImagePrintActivity(base64, mCodePrintModel).start(this);
        finishView();
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.canGoBack()) {
            mFragment.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mHideOption) {
            menu.add(Menu.NONE, MENU_REFRESH, 200, R.string.web_view_refresh);
            menu.add(Menu.NONE, MENU_COPY_LINK, 201, R.string.web_view_copy_link);
            menu.add(Menu.NONE, MENU_OPEN_IN_BROWSER, 202, R.string.web_view_open_in_browser);
            if (mShowShareItem) {
                menu.add(Menu.NONE, MENU_SHARE, 203, R.string.share);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        WebView webView = getWebView();
        String currentUrl = webView != null && !TextUtils.isEmpty(webView.getUrl()) ? webView.getUrl() : mUrl;
        switch (item.getItemId()) {
            case MENU_REFRESH:
                if (webView != null) {
                    webView.reload();
                }
                return true;
            case MENU_COPY_LINK: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, currentUrl));
                showMsg(R.string.web_view_link_copied);
                return true;
            }
            case MENU_OPEN_IN_BROWSER:
                if (!TextUtils.isEmpty(currentUrl)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case MENU_SHARE: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, currentUrl);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // IWebView: the page lives in the fragment, so its callbacks go there.

    @Override
    public void jumpToWorkSheetListActivity(String appId, String iconColor, String iconUrl) {
        mFragment.jumpToWorkSheetListActivity(appId, iconColor, iconUrl);
    }

    @Override
    public void getDetailBuUrl(Node node) {
        mFragment.getDetailBuUrl(node);
    }

    @Override
    public void jumpToNodeDetail(Node node) {
        mFragment.jumpToNodeDetail(node);
    }

    @Override
    public void openNodeFolder(Node node) {
        mFragment.openNodeFolder(node);
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, WorkSheetRowBtn workSheetRowBtn, String rowId) {
        mFragment.renderWorkSheetDetail(worksheetDetail, workSheetRowBtn, rowId);
    }

    @Override
    public void noPermission() {
        mFragment.noPermission();
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds worksheetIds) {
        mFragment.jumpToRowDetailActivity(worksheetIds);
    }

    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void refreshChartShow(Boolean numStatisticsCount) {
        mFragment.refreshChartShow(numStatisticsCount);
    }

    @Override
    public void refreshCreateShareShow(boolean hasPreivew) {
        mFragment.refreshCreateShareShow(hasPreivew);
    }

    @Override
    public void renderLastUploadResult(SignImage signImage) {
        mFragment.renderLastUploadResult(signImage);
    }

    @Override
    public void reloadUrl(String url) {
        mFragment.reloadUrl(url);
    }

    @Override
    public void showInstallAppDialog(List<Company> companies, AppLibrary app) {
        mFragment.showInstallAppDialog(companies, app);
    }

    @Override
    public void showLibraryDialog(AppLibrary app) {
        mFragment.showLibraryDialog(app);
    }

    @Override
    public void showWorkSheetNumDialog(Company company) {
        mFragment.showWorkSheetNumDialog(company);
    }

    @Override
    public void installAppResult(boolean success, HomeApp homeApp, Throwable error, String url) {
        mFragment.installAppResult(success, homeApp, error, url);
    }

    @Override
    public void renderDraftCount(Boolean hasDraft) {
        mFragment.renderDraftCount(hasDraft);
    }

    @Override
    public WebView getWebView() {
        return mFragment != null ? mFragment.getWebView() : null;
    }

    @Override
    public void setShowH5ItemInfo(boolean isTask) {
        mFragment.setShowH5ItemInfo(isTask);
    }

    @Override
    public void injectPassIdAndLoadUrl(boolean isNewLoad) {
        mFragment.injectPassIdAndLoadUrl(isNewLoad);
    }

    @Override
    public void getUserRootExist(boolean isExist, Node node) {
        mFragment.getUserRootExist(isExist, node);
    }

    @Override
    public void createWorkSheet(AppDetailDataWorksheetData appDetail, String name, String color, String iconUrl) {
        mFragment.createWorkSheet(appDetail, name, color, iconUrl);
    }

    @Override
    public void createRowByAppSimpleInfo(String appId, String worksheetId, String viewId, WorkSheetRowBtn btn) {
        mFragment.createRowByAppSimpleInfo(appId, worksheetId, viewId, btn);
    }

    @Override
    public String getShareUrl() {
        return mFragment != null ? mFragment.getShareUrl() : mUrl;
    }

    @Override
    public void loadNewUrl(String shareUrl) {
        mFragment.loadNewUrl(shareUrl);
    }

    @Override
    public IH5interfacePresenter getWPresenter() {
        return mFragment != null ? mFragment.getWPresenter() : null;
    }
}
