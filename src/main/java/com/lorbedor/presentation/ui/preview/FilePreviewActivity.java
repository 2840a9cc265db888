/*
 * Shows one attachment inside the app and picks a preview path from the file's type, its
 * permissions and the source code held in mFrom. The paths are an online document page loaded into
 * the WebView, the raw HTML page, local text, Markdown or HTML rendered in place, a hand-off to
 * the video player, or a plain download followed by opening in another app. The presenter answers
 * download-record lookups and downloads through the IFilePreviewView callbacks: gotDownloadRecord,
 * notFindDownload, downloadComplete and downloadFailed. The status listener set on mPreviewFile
 * then redraws the buttons and progress views. A set of boolean flags records which flow started a
 * download, so that a single downloadComplete callback can route the file correctly. Event-bus
 * subscriptions carry results back from rename, link edit, folder selection, sharing and online
 * editing.
 */
package com.lorbedor.presentation.ui.preview;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.tiagohm.markdownview.MarkdownView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatSelectResult;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.post.event.TaskReplyResultEvent;
import com.lorbedor.presentation.ui.preview.component.DaggerPreviewComponent;
import com.lorbedor.presentation.ui.preview.model.FileOnlineEditParam;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.view.IFilePreviewView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventEditH5FileNameDialogShow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateH5ImagePreviewEditOrDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetFileChangeName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.util.app.AppUtilImpl;
import com.lorbedor.presentation.util.app.PrintUtils;
import com.lorbedor.presentation.util.intent.IntentUtils;
import com.lorbedor.presentation.util.preview.MarkdownPreviewHelper;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.State;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

/**
 * The activity is built in a fixed order: initInjector runs first, then onCreate binds the views,
 * setView lays out the UI, and initData starts the presenter lookups whose callbacks finish the
 * preview.
 */
public class FilePreviewActivity extends BaseActivityV2 implements IFilePreviewView {

    private static final String LINE = "/";
    private static final String AND = "&";
    public static final String OriginFilesKey = "OriginFilesKey";
    public static final String PREVIEW_FILE_ID = "preview_file";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. A file larger than this is not fetched automatically; it
     * waits for a tap. A file of exactly 5,242,880 bytes still counts as small, because every
     * comparison against this limit uses > or <=.
     */
    private static final long PREVIEW_AUTO_MAX_BYTES = 5 * 1024 * 1024;

    @BindView(R.id.ll_file_preview_other)
    LinearLayout mLlFilePreviewOther;
    @BindView(R.id.loadProgressBar)
    ProgressBar mPbProgress;
    @BindView(R.id.loadProgressText)
    TextView mTvProgress;
    @BindView(R.id.ll_progreeslayout)
    LinearLayout mLlProgressLayout;
    @BindView(R.id.btn_preview_confirm)
    Button mBtnConfirm;

    @BindView(R.id.bottom_bar)
    LinearLayout mBottomBar;

    @Inject
    IFilePreviewPresenter mPresenter;

    /**
     * This is the shared model of the file being shown. Its status changes run the listener
     * installed in setView, so calling setStatus is how the rest of the class updates the screen.
     */
    @State
    PreviewFile mPreviewFile;

    @State
    int mFrom;

    @State
    public String mRowId;

    @State
    public String mWorkSheetId;

    @State
    boolean mHasDeleteWorkSheetPermission;

    @State
    boolean mCanNotDownload;

    @BindView(R.id.rl_link_file)
    LinearLayout mLlLayoutLinkFile;

    @BindView(R.id.tv_file_link)
    TextView mTvLink;

    @BindView(R.id.btn_link_open)
    Button mBtnLinkOpen;

    @BindView(R.id.rl_file)
    LinearLayout mLlLayoutCommonFile;

    @BindView(R.id.iv_file_type)
    ImageView mIvFileType;

    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;

    @BindView(R.id.tv_message_notify)
    TextView mTvMessageNotify;

    @BindView(R.id.tv_file_unauthorized)
    TextView mTvFileUnauthorized;

    @BindView(R.id.tv_link_unauthorized)
    TextView mTvLinkUnauthorized;

    @BindView(R.id.btn_preview_other_app)
    Button mBtnPreviewOtherApp;

    @BindView(R.id.btn_preview_local_folder)
    Button mBtnPreviewLocalFolder;

    @BindView(R.id.btn_preview_online)
    Button mBtnPreviewOnline;

    @Arg
    public String mProjectId;

    /**
     * Set once the company watermark has been drawn, so that a repeated presenter callback does
     * not add a second overlay.
     */
    private boolean mMaskShow;

    /**
     * Index into mAllWorkSheetAttachmentInfos. The delete button removes this entry, and the
     * rename paths use it when no entry matches by file id.
     */
    @Arg
    int mDeletePosition;

    @Arg
    String mEventBusId;

    /**
     * Filled in initData with a style flag and a JSON-like menu description that embeds the local
     * file path at that moment. It is nulled in onDestroy.
     */
    HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Rebuilt from scratch by each formatePreviewUrl call, then loaded by startPreview.
     */
    private String mPreviewUrl;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.markdown_view)
    MarkdownView mMarkdownView;

    private DrawableBoundsTextView mTvChangeName;

    DrawableBoundsTextView mTvOnlineEditing;

    DrawableBoundsTextView mTvSaveTo;

    DrawableBoundsTextView mTvOpen;

    DrawableBoundsTextView mTvShare;

    DrawableBoundsTextView mTvPrint;

    DrawableBoundsTextView mTvDelete;

    DrawableBoundsTextView mTvDownload;
    /**
     * Guards initWebView only. initSecureHtmlWebView uses its own flag, so the two setups can both
     * run on the same mWebView, and the later one overwrites the WebViewClient.
     */
    private boolean mIsWebviewInited;

    @BindView(R.id.toolbar)
    Toolbar mMyToolbar;

    @BindView(R.id.tv_title)
    TextView mToolbarTitle;

    public boolean isH5JsPreview;

    /**
     * Worksheet attachment list read from WeakDataHolder in setView. Rename and delete change it
     * in place and write it back under "preview_all_files".
     */
    public ArrayList<AttachmentUploadInfo> mAllWorkSheetAttachmentInfos = new ArrayList<>();

    /**
     * Entries removed while mNewH5JsSdkRequest is set. They are reported, together with
     * mNamedInfos, in onStop rather than through per-action events.
     */
    private ArrayList<IPreviewModel> mDeletedInfos = new ArrayList<>();

    /**
     * Entries renamed on the H5 path, reported in onStop.
     */
    private ArrayList<IPreviewModel> mNamedInfos = new ArrayList<>();

    private WorksheetTemplateControl mControl;

    private ArrayList<WorksheetTemplateControl> mControls;

    public boolean mOnlineEditing;

    ///在线编辑参数
    private FileOnlineEditParam mFileOnlineEditParam;

    ///是否进入在线编辑
    private boolean mIsIntoOnlineEdit;

    @BindView(R.id.view_html_webview_bg_cover)
    View mHtmlWebViewBgCover;

    /// 是否处于 HTML 原网页预览模式
    private boolean mIsHtmlPreviewMode;
    ///是否保存到公共目录
    private boolean mIsHtmlExternalSave;
    ///是否已外部下载
    private boolean mHtmlExternalDownloaded;
    /**
     * When non-null, rename and delete take the H5 path: validation and results go through events
     * keyed by mEventBusId instead of the presenter.
     */
    private NewH5JsSdkRequest mNewH5JsSdkRequest;
    /// HTML 预览下载流程标志，避免干扰普通文件的下载流程
    private boolean mIsHtmlDownloadForPreview;
    /**
     * Local path found before the user confirmed a large preview. startSecurePreviewAfterConfirm
     * renders it directly instead of downloading again.
     */
    private String mPendingSecurePreviewPath;
    /**
     * Temporary rendering file that onDestroy deletes. It is only recorded when the user may not
     * download, so files the user may keep are left in place.
     */
    private String mSecurePreviewTempPath;
    /**
     * Set by the preview tap. From then on shouldWaitForSecurePreviewConfirm returns false, so
     * later callbacks stop showing the wait UI.
     */
    private boolean mUserConfirmedLargePreview;
    /**
     * When true, the status listener only toggles the progress views and keeps the open button
     * disabled instead of running the normal download-and-open UI.
     */
    private boolean mIsSecurePreviewOnly;
    /**
     * Keeps bindPreviewOnlineClick idempotent. setView calls it twice, and a second subscription
     * would start the preview twice per tap.
     */
    private boolean mPreviewOnlineClickBound;
    /**
     * URL the WebView is currently meant to show. handleHtmlUrlLoading compares new navigations
     * against it to decide between loading in place and asking the user.
     */
    private String mCurrentPreviewUrl;
    private boolean mIsSecureHtmlWebViewInited;
    /**
     * Set when HTML mode has neither a view URL nor a local file.
     * finishInitHtmlLocalPreviewIfNeeded then decides whether to download one.
     */
    private boolean mPendingHtmlLocalPreview;
    /**
     * Marks a download started by startSecureTextDownloadForPreview, so downloadComplete renders
     * it in place rather than copying it to public storage.
     */
    private boolean mIsSecureTextDownloadForPreview;

    @Override
    protected void initInjector() {
        // Injection must precede Bundler.inject and event registration, because a sticky
        // FileOnlineEditParam can be delivered as soon as register runs and its handler uses
        // mPreviewFile.
        DaggerPreviewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    /**
     * A size of 0 or an unknown size is never over the limit, so such files take the small-file
     * paths.
     */
    private boolean isOverAutoPreviewSize() {
        return mPreviewFile != null && mPreviewFile.getSize() > PREVIEW_AUTO_MAX_BYTES;
    }

    /// 大文件需等用户点击「预览」后再进入预览流程（已有在线地址的 HTML 除外）
    private boolean shouldWaitForSecurePreviewConfirm() {
        // All three must hold: the file is previewed in-app only, it is above 5,242,880 bytes, and
        // the user has not tapped preview yet. For example, a 6 MB .txt that may not be downloaded
        // waits for the tap.
        if (shouldUseSecureInAppPreview()
                && isOverAutoPreviewSize()
                && !mUserConfirmedLargePreview) {
            // An HTML file that already has a view URL streams from that URL without a local copy,
            // so it is shown at once whatever its size.
            if (mIsHtmlPreviewMode && mPreviewFile != null && !TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the file icon, size and large-file notice with only the preview button active. Every
     * content view is hidden and the export buttons are disabled, so nothing can be opened before
     * confirmation.
     */
    private void showLargeFileWaitUi() {
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        if (mMarkdownView != null) {
            mMarkdownView.setVisibility(View.GONE);
        }
        hideHtmlWebViewBgCover();
        mLlLayoutLinkFile.setVisibility(View.GONE);
        mLlLayoutCommonFile.setVisibility(View.VISIBLE);
        if (mIvFileType != null) {
            mIvFileType.setVisibility(View.VISIBLE);
            mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(mPreviewFile.getName()));
        }
        if (mTvFileSize != null) {
            if (mPreviewFile.getSize() > 0) {
                mTvFileSize.setVisibility(View.VISIBLE);
                mTvFileSize.setText(FileUtil.getFormatSize(mPreviewFile.getSize()));
            } else {
                mTvFileSize.setVisibility(View.GONE);
            }
        }
        if (mTvMessageNotify != null) {
            mTvMessageNotify.setVisibility(View.VISIBLE);
            mTvMessageNotify.setText(R.string.large_file);
        }
        if (mBtnConfirm != null) {
            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setVisibility(View.GONE);
        }
        if (mBtnPreviewOnline != null) {
            mBtnPreviewOnline.setVisibility(View.VISIBLE);
        }
        if (mLlFilePreviewOther != null) {
            mLlFilePreviewOther.setVisibility(View.GONE);
        }
        mLlProgressLayout.setVisibility(View.GONE);
        disableExportButtons();
    }

    /**
     * Taps on the preview button go to one of two flows. In-app-only files go to the confirm flow;
     * all others load the online document URL through the general WebView setup.
     */
    private void bindPreviewOnlineClick() {
        if (mPreviewOnlineClickBound || mBtnPreviewOnline == null) {
            return;
        }
        mPreviewOnlineClickBound = true;
        RxViewUtil.clicks(mBtnPreviewOnline)
                .subscribe(aVoid -> {
                    if (shouldUseSecureInAppPreview()) {
                        startSecurePreviewAfterConfirm();
                        return;
                    }
                    mWebView.setVisibility(View.VISIBLE);
                    initWebView();
                    formatePreviewUrl();
                    startPreview();
                });
    }

    /**
     * The order of checks is: a path already found locally, then HTML mode (view URL, local file
     * or download), then a new download to the private preview area. Only the first branch that
     * applies runs.
     */
    private void startSecurePreviewAfterConfirm() {
        mUserConfirmedLargePreview = true;
        if (mBtnPreviewOnline != null) {
            mBtnPreviewOnline.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPendingSecurePreviewPath)
                && FileUtil.isFileExist(mPendingSecurePreviewPath)) {
            renderSecurePreviewFromFile(mPendingSecurePreviewPath);
            return;
        }
        if (mIsHtmlPreviewMode) {
            showHtmlOnlinePreview();
            // showHtmlOnlinePreview marks the page as pending when it has neither a URL nor a
            // local file, and this download fills that gap.
            if (TextUtils.isEmpty(mPreviewFile.getViewUrl())
                    && !isLocalHtmlFilePath(mPreviewFile.getFilePath())) {
                startHtmlDownloadForPreview();
            }
            return;
        }
        startSecurePreviewDownload();
    }

    /**
     * The share button is not simply disabled here; it is re-evaluated through canShare. It
     * therefore stays enabled only when both canUserDownload and the per-source share rule allow
     * it.
     */
    private void disableExportButtons() {
        if (mTvOpen != null) {
            mTvOpen.setEnabled(false);
        }
        if (mTvSaveTo != null) {
            mTvSaveTo.setEnabled(false);
        }
        if (mTvDownload != null) {
            mTvDownload.setEnabled(false);
        }
        applyShareButtonEnabled();
    }

    /**
     * Decided from the display name's extension alone: HTML, Markdown or plain-text names qualify.
     * A null or empty name is false.
     */
    private boolean isInAppTextPreviewFile() {
        if (mPreviewFile == null || TextUtils.isEmpty(mPreviewFile.getName())) {
            return false;
        }
        String name = mPreviewFile.getName();
        return FileUtil.isHtmlFile(name)
                || FileUtil.isMdFile(name)
                || FileUtil.isTxtFile(name);
    }

    private boolean isInAppVideoPreviewFile() {
        return mPreviewFile != null
                && !TextUtils.isEmpty(mPreviewFile.getName())
                && FileUtil.isVideo(mPreviewFile.getName());
    }

    private boolean isInAppSecurePreviewFile() {
        return isInAppTextPreviewFile() || isInAppVideoPreviewFile();
    }

    /**
     * In-app-only preview applies when the user may not download but may preview, the type is
     * text-like or video, and the file is not a link. A downloadable .md file therefore takes the
     * normal download path instead.
     */
    private boolean shouldUseSecureInAppPreview() {
        return !canUserDownload()
                && mPreviewFile != null
                && mPreviewFile.allowPreview()
                && isInAppSecurePreviewFile()
                && !mPreviewFile.isLinkFile();
    }

    private boolean canShare() {
        if (mPreviewFile == null) {
            return false;
        }
        // With downloads blocked, sharing is off for every source, including knowledge files.
        if (!canUserDownload()) {
            return false;
        }
        ///知识中心文件：允许预览即可分享
        if (mPreviewFile.isKnowledge()) {
            return mPreviewFile.allowPreview();
        }
        ///其他来源：允许下载才可分享
        return mPreviewFile.allowDownload();
    }

    private void applyShareButtonEnabled() {
        if (mTvShare == null) {
            return;
        }
        boolean enabled = canShare();
        mTvShare.setEnabled(enabled);
        // Logs every input to the share decision, so a wrongly disabled share button can be traced
        // from logcat.
        L.d("FilePreviewShare", "shareEnabled=" + enabled
                + " mCanNotDownload=" + mCanNotDownload
                + " allowDownload=" + (mPreviewFile != null && mPreviewFile.allowDownload())
                + " canDownloadReally=" + (mPreviewFile != null && mPreviewFile.canDownloadReally())
                + " canUserDownload=" + canUserDownload()
                + " isKnowledge=" + (mPreviewFile != null && mPreviewFile.isKnowledge())
                + " allowPreview=" + (mPreviewFile != null && mPreviewFile.allowPreview())
                + " from=" + mFrom
                + " name=" + (mPreviewFile != null ? mPreviewFile.getName() : "null"));
    }

    /**
     * Builds the online document viewer URL. For mFrom 1 it yields
     * HOST/api/file/owa?api=true&pst=1&id=<fileId>&accountId=<contactId>. Private deployments use
     * wwwapi instead of api.
     */
    private void formatePreviewUrl() {
        mPreviewUrl = "";
        String server = "api";
        if (OemTypeEnumBiz.isPrivate()) {
            server = "wwwapi";
        }
        String urlHost = NetConstant.HOST + LINE + server;
        String split;
        String fileId = "";
        StringBuilder sb = new StringBuilder();
        sb.append(urlHost);
        sb.append(LINE + "file" + LINE + "owa" + "?api=true");
        // Knowledge files and mFrom 2 use pst=2 with the node id, falling back to the file id when
        // the node id is empty.
        if (mPreviewFile.isKnowledge() || mFrom == 2) {
            split = "2";
            fileId = mPreviewFile.getNodeId();
            if (TextUtils.isEmpty(fileId)) {
                fileId = mPreviewFile.getFileId();
            }
        } else if (mFrom == 9) {
            split = "3";
            sb.append(AND + "ext=" + FileUtil.getFileExtension(mPreviewFile.getName()));
            sb.append(AND + "url=" + Uri.encode(mPreviewFile.getOrigin()));
            MsgFileEntity msgFileEntity = mPreviewFile.getMsgFileEntity();
            if (msgFileEntity != null) {
                fileId = mPreviewFile.getMsgFileEntity().getFileId();
            }
        } else {
            split = "1";
            fileId = mPreviewFile.fileId;
        }
        sb.append(AND + "pst=" + split);
        sb.append(AND + "id=" + fileId);
        sb.append(AND + "accountId=" + mPresenter.getCurUser().contactId);
        mPreviewUrl = sb.toString();
        L.d("h5文件预览地址：" + sb.toString());
    }

    ///是否可以使用在线预览
    public boolean canOpenOnLine() {
        if (mPreviewFile != null) {
            if (mPreviewFile.isKnowledge() || mFrom == 2 || mFrom == 9) {
                return true;
            } else {
                return !TextUtils.isEmpty(mPreviewFile.fileId);
            }
        }
        return false;
    }

    //开始预览
    private void startPreview() {
        mWebView.loadUrl(mPreviewUrl);
    }

    /**
     * General-purpose WebView setup for the online document page. It enables JavaScript, storage,
     * database and geolocation. It runs at most once, and it does not clear cookies, unlike
     * initSecureHtmlWebView.
     */
    private void initWebView() {
        if (mIsWebviewInited) {
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //不获取焦点
        webSettings.setNeedInitialFocus(false);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否允许WebView使用内置变焦机制，若设为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置媒体播放需要用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //更改UserAgent
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Lorbedor Application");
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //设置数据库路径
        String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is stored in the app-private "database" directory created by getDir
        // above.
        webSettings.setGeolocationDatabasePath(dbPath);
        //设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        //移除有关搜索的功能 防止错误
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // These names are removed along with searchBoxJavaBridge_, so pages cannot reach them
        // through JavaScript.
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Plain clients keep navigation inside this WebView and allow basic page features such as
        // dialogs and progress.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        mIsWebviewInited = true;
    }

    /**
     * HTML online preview needs all of the following: the deployment supports it, the name has an
     * HTML extension, preview is allowed, and there is a view URL or an origin to fetch from.
     */
    private boolean shouldShowHtmlOnlinePreview() {
        if (!OemTypeEnumBiz.isSupportHtmlFilePreview()) {
            return false;
        }
        if (mPreviewFile == null || !FileUtil.isHtmlFile(mPreviewFile.getName())) {
            return false;
        }
        if (!mPreviewFile.allowPreview()) {
            return false;
        }
        return !TextUtils.isEmpty(mPreviewFile.getViewUrl())
                || !TextUtils.isEmpty(mPreviewFile.getOrigin());
    }

    /// 直接在 WebView 预览原始 HTML 文件
    private void showHtmlOnlinePreview() {
        // Hides every non-WebView panel before loading, so that the page takes the whole content
        // area.
        mLlLayoutCommonFile.setVisibility(View.GONE);
        mLlLayoutLinkFile.setVisibility(View.GONE);
        mBtnPreviewOnline.setVisibility(View.GONE);
        mLlFilePreviewOther.setVisibility(View.GONE);
        mMarkdownView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // Consuming long clicks blocks the WebView's text-selection and copy menu on the previewed
        // page.
        mWebView.setOnLongClickListener(v -> true);
        initSecureHtmlWebView();
        // The cover is painted with the theme colour and hides the blank WebView until
        // onPageFinished removes it 300 ms after load.
        showHtmlWebViewBgCover();
        startHtmlPreview();
    }

    /**
     * Picks the dark or light colour from the theme reported for H5 pages. Any value other than
     * "dark" gives the light colour.
     */
    private int getHtmlWebViewBackgroundColor() {
        String theme = DarkModeUtils.getActualThemeForH5(this);
        if ("dark".equals(theme)) {
            return ContextCompat.getColor(this, R.color.preview_webview_bg_dark);
        }
        return ContextCompat.getColor(this, R.color.preview_webview_bg);
    }

    private void applyHtmlWebViewBackground() {
        int bgColor = getHtmlWebViewBackgroundColor();
        mWebView.setBackgroundColor(bgColor);
        if (mHtmlWebViewBgCover != null) {
            mHtmlWebViewBgCover.setBackgroundColor(bgColor);
        }
    }

    private void showHtmlWebViewBgCover() {
        applyHtmlWebViewBackground();
        if (mHtmlWebViewBgCover != null) {
            mHtmlWebViewBgCover.setVisibility(View.VISIBLE);
        }
    }

    private void hideHtmlWebViewBgCover() {
        if (mHtmlWebViewBgCover != null) {
            mHtmlWebViewBgCover.setVisibility(View.GONE);
        }
    }

    /// 安全 HTML 预览 WebView：清除 Cookie，用户点击外链时先确认再用浏览器打开
    private void initSecureHtmlWebView() {
        // Runs once per activity. Later text, Markdown-fallback and HTML renders reuse this setup
        // and check the flag before calling.
        if (mIsSecureHtmlWebViewInited) {
            return;
        }
        applyHtmlWebViewBackground();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // 沙箱：不使用数据库，不用地理定位，但允许读本地 file://
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowFileAccess(true);
        // file:// 页面中的脚本不可读取其他本地文件或跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //移除有关搜索的功能 防止错误
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        CookieManager cookieManager = CookieManager.getInstance();
        // All cookies in the process-wide CookieManager are removed before the first load, so the
        // previewed page starts without any stored session cookies.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below API 24 the request exposes no redirect or gesture data. Every navigation
                // is then treated as a redirect, so handleHtmlUrlLoading follows it inside the
                // WebView.
                boolean isRedirect = true;
                boolean hasGesture = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isRedirect = request.isRedirect();
                    hasGesture = request.hasGesture();
                }
                return handleHtmlUrlLoading(view, request.getUrl().toString(), isRedirect, hasGesture);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The 300 ms delay gives the WebView time to paint after load before the cover is
                // removed, avoiding a white flash in dark mode.
                view.postDelayed(FilePreviewActivity.this::hideHtmlWebViewBgCover, 300);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The dialog decides per error: proceed continues loading over the failing
                // connection, cancel aborts it.
                new ShowSslErrorDialog(FilePreviewActivity.this, new ShowSslErrorDialog.OnDialogClickListener() {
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
        mWebView.setWebChromeClient(new WebChromeClient());
        mIsSecureHtmlWebViewInited = true;
    }

    /**
     * Resolution order: view URL first, then a local file, otherwise the page is marked pending
     * for finishInitHtmlLocalPreviewIfNeeded or a download callback to supply.
     */
    private void startHtmlPreview() {
        if (!TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
            loadHtmlRemoteUrl(mPreviewFile.getViewUrl());
            return;
        }
        if (isLocalHtmlFilePath(mPreviewFile.getFilePath())) {
            loadHtmlLocalFile(mPreviewFile.getFilePath());
            return;
        }
        mPendingHtmlLocalPreview = true;
    }

    private void loadHtmlRemoteUrl(String url) {
        if (!TextUtils.isEmpty(url)
                && !url.toLowerCase(Locale.ROOT).startsWith("http")
                && !url.toLowerCase(Locale.ROOT).startsWith("https")) {
            url = "http://" + url;
        }
        showHtmlWebViewBgCover();
        // Recording the target first means the WebView's own load of this URL passes the same-URL
        // check in handleHtmlUrlLoading.
        mCurrentPreviewUrl = url;
        mWebView.loadUrl(url);
    }

    private void loadHtmlLocalFile(String localPath) {
        // Paths that are empty, http(s) or missing on disk are ignored, leaving any pending state
        // as it was.
        if (!isLocalHtmlFilePath(localPath)) {
            return;
        }
        mPendingHtmlLocalPreview = false;
        mCurrentPreviewUrl = Uri.fromFile(new File(localPath)).toString();
        showHtmlWebViewBgCover();
        mWebView.loadUrl(mCurrentPreviewUrl);
    }

    private boolean isLocalHtmlFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return false;
        }
        return new File(path).exists();
    }

    ///当前是否允许用户下载（分享、导出、安全预览缓存等）
    private boolean canUserDownload() {
        // A blocking flag set by the caller overrides the file's own permission. The model must
        // also report canDownloadReally, and a null file always means no.
        return !mCanNotDownload
                && mPreviewFile != null
                && mPreviewFile.canDownloadReally();
    }

    ///判断文件是否可以保存到本地（外部存储）
    private boolean canDownloadHtmlForLocalPreview() {
        return canUserDownload();
    }

    ///判断当前文件是否应该采用保存到本地的外部存储内
    private boolean shouldAutoSaveHtmlToExternal() {
        // Only downloadable, non-link files up to 5,242,880 bytes are saved to public storage
        // automatically. Larger ones fall back to the private preview download.
        return canDownloadHtmlForLocalPreview()
                && !mPreviewFile.isLinkFile()
                && mPreviewFile.getSize() <= PREVIEW_AUTO_MAX_BYTES;
    }

    ///非知识中心来源的 HTML 预览
    private boolean isNonKcHtmlPreviewFrom() {
        // Sources 1, 8 and 9 are the only ones whose HTML preview swaps the open button between
        // Download and Open.
        return mFrom == 1 || mFrom == 9 || mFrom == 8;
    }

    ///是否使用「打开/下载」切换按钮
    private boolean shouldUseHtmlOpenDownloadToggle() {
        return mIsHtmlPreviewMode && isNonKcHtmlPreviewFrom();
    }

    ///判断文件路径是否在App内部
    private boolean isFileInAppCache(String path) {
        return isFileInAppPrivatePreviewDir(path);
    }

    /**
     * Checks whether the path sits under the private preview directory, the FileUtil cache
     * directory, the no-backup directory or the activity cache directory. An exception from a
     * FileUtil lookup just skips that candidate.
     */
    private boolean isFileInAppPrivatePreviewDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            if (path.startsWith(FileUtil.getSecurePreviewDir(this))) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        try {
            if (path.startsWith(FileUtil.getCacheDir(this))) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        File noBackup = getNoBackupFilesDir();
        if (noBackup != null && path.startsWith(noBackup.getAbsolutePath())) {
            return true;
        }
        File cacheDir = FilePreviewActivity.this.getCacheDir();
        return cacheDir != null && path.startsWith(cacheDir.getAbsolutePath());
    }

    ///判断文件是否外部下载
    private boolean isHtmlExternallyDownloaded() {
        // Also true after a download in this session. Otherwise a file that exists outside the
        // app's private directories is taken to be a user download.
        if (mHtmlExternalDownloaded) {
            return true;
        }
        String filePath = mPreviewFile.getFilePath();
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return false;
        }
        return !isFileInAppCache(filePath);
    }

    ///判断当前文件是否显示下载html预览功能
    private boolean shouldShowHtmlDownloadOnOpen() {
        return shouldUseHtmlOpenDownloadToggle()
                && canDownloadHtmlForLocalPreview()
                && !isHtmlExternallyDownloaded();
    }

    ///更新预览按钮
    private void updateHtmlOpenButtonState() {
        // Only acts in HTML preview for sources 1, 8 and 9, and only when the open button exists
        // (initBottomBar creates it). It has three states: disabled Open when downloads are
        // blocked, enabled Download until a copy exists outside the app's private directories, and
        // enabled Open after that.
        if (mTvOpen == null || !shouldUseHtmlOpenDownloadToggle()) {
            return;
        }
        if (!canDownloadHtmlForLocalPreview()) {
            mTvOpen.setText(R.string.open);
            mTvOpen.setCompoundDrawables(null, ContextCompat.getDrawable(this, R.drawable.sel_file_preview_openv2),
                    null, null);
            mTvOpen.setEnabled(false);
            return;
        }
        if (shouldShowHtmlDownloadOnOpen()) {
            mTvOpen.setText(R.string.download);
            mTvOpen.setCompoundDrawables(null, ContextCompat.getDrawable(this, R.drawable.sel_file_preview_download),
                    null, null);
            mTvOpen.setEnabled(true);
            return;
        }
        mTvOpen.setText(R.string.open);
        mTvOpen.setCompoundDrawables(null, ContextCompat.getDrawable(this, R.drawable.sel_file_preview_openv2),
                null, null);
        mTvOpen.setEnabled(true);
    }

    /**
     * Shows the common-file panel with its progress bar over an invisible WebView. The panel,
     * toolbar and bottom bar are brought to the front so the WebView does not cover them while it
     * keeps its layout space.
     */
    private void showPreviewDownloadProgressBar() {
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
        }
        if (mMarkdownView != null) {
            mMarkdownView.setVisibility(View.GONE);
        }
        hideHtmlWebViewBgCover();
        mLlLayoutCommonFile.setVisibility(View.VISIBLE);
        if (mIvFileType != null) {
            mIvFileType.setVisibility(View.VISIBLE);
            mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(mPreviewFile.getName()));
        }
        if (mTvFileSize != null) {
            if (mPreviewFile.getSize() > 0) {
                mTvFileSize.setVisibility(View.VISIBLE);
                mTvFileSize.setText(FileUtil.getFormatSize(mPreviewFile.getSize()));
            } else {
                mTvFileSize.setVisibility(View.GONE);
            }
        }
        if (mTvMessageNotify != null) {
            mTvMessageNotify.setVisibility(View.GONE);
        }
        if (mBtnConfirm != null) {
            mBtnConfirm.setVisibility(View.GONE);
        }
        if (mBtnPreviewOnline != null) {
            mBtnPreviewOnline.setVisibility(View.GONE);
        }
        if (mLlFilePreviewOther != null) {
            mLlFilePreviewOther.setVisibility(View.GONE);
        }
        if (mTvFileUnauthorized != null) {
            mTvFileUnauthorized.setVisibility(View.GONE);
        }
        mLlProgressLayout.setVisibility(View.VISIBLE);
        mLlLayoutCommonFile.bringToFront();
        if (mMyToolbar != null) {
            mMyToolbar.bringToFront();
        }
        if (mBottomBar != null) {
            mBottomBar.bringToFront();
        }
    }

    /**
     * In HTML mode the WebView comes back for the result. In secure-only mode the panel is hidden
     * so the rendered text can show. Otherwise the panel stays up for the status listener to fill.
     */
    private void hidePreviewDownloadProgressBar() {
        mLlProgressLayout.setVisibility(View.GONE);
        if (mIsHtmlPreviewMode) {
            mLlLayoutCommonFile.setVisibility(View.GONE);
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
        } else if (mIsSecurePreviewOnly) {
            mLlLayoutCommonFile.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the HTML page has to be fetched but preview is not allowed. It clears the pending
     * flag so no later callback tries again.
     */
    private void showHtmlLocalPreviewDenied() {
        mPendingHtmlLocalPreview = false;
        mLlProgressLayout.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        mLlLayoutCommonFile.setVisibility(View.VISIBLE);
        mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(mPreviewFile.getName()));
        showNotPreviewState();
    }

    ///开始下载html文件
    private void startHtmlDownloadForPreview() {
        // Downloads the HTML source for local rendering. mIsHtmlDownloadForPreview tells
        // downloadComplete which route the finished file takes.
        if (mPreviewFile == null || !mPreviewFile.allowPreview()) {
            //文件不允许预览
            showHtmlLocalPreviewDenied();
            return;
        }
        String downloadUrl = mPreviewFile.getOrigin();
        if (TextUtils.isEmpty(downloadUrl)) {
            util().toastor().showToast(R.string.download_file_failed);
            return;
        }
        mPendingHtmlLocalPreview = false;
        mIsHtmlDownloadForPreview = true;
        mIsHtmlExternalSave = false;
        showPreviewDownloadProgressBar();
        mPbProgress.setProgress(0);
        mTvProgress.setText("0%");
        // The Downloading status makes the listener show progress. mIsHtmlExternalSave starts
        // false and becomes true only once the storage permission is granted.
        mPreviewFile.setStatus(PreviewFile.Status.Downloading);
        /// 可下载的小文件在授权后保存到公共目录，否则走安全预览下载
        if (shouldAutoSaveHtmlToExternal()) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new SimpleSubscriber<Permission>() {
                        @Override
                        public void onNext(Permission permission) {
                            // A denied permission does not abort: the file is fetched into the
                            // private preview area instead, so the page can still be shown.
                            if (permission.granted) {
                                mIsHtmlExternalSave = true;
                                addDownloadLog();
                                mPresenter.downloadFile(downloadUrl,
                                        mPreviewFile.getName(),
                                        mPreviewFile.getSize());
                            } else {
                                mPresenter.downloadSecurePreviewFile(
                                        downloadUrl,
                                        mPreviewFile.getName(),
                                        mPreviewFile.getSize());
                            }
                        }
                    });
        } else {
            mPresenter.downloadSecurePreviewFile(
                    downloadUrl,
                    mPreviewFile.getName(),
                    mPreviewFile.getSize());
        }
    }

    private void startSecurePreviewDownload() {
        startSecureTextDownloadForPreview();
    }

    /**
     * Private download for in-app text or video preview. A video already cached under the same key
     * is shown without downloading.
     */
    private void startSecureTextDownloadForPreview() {
        if (mPreviewFile == null || !mPreviewFile.allowPreview()) {
            showNotPreviewState();
            return;
        }
        String downloadUrl = mPreviewFile.getOrigin();
        if (TextUtils.isEmpty(downloadUrl)) {
            util().toastor().showToast(R.string.download_file_failed);
            return;
        }
        /// 视频：已有稳定 key 的安全缓存时跳过重复下载
        if (tryReuseSecureVideoCache(downloadUrl)) {
            return;
        }
        mIsSecurePreviewOnly = true;
        mIsSecureTextDownloadForPreview = true;
        showPreviewDownloadProgressBar();
        mPbProgress.setProgress(0);
        mTvProgress.setText("0%");
        mPreviewFile.setStatus(PreviewFile.Status.Downloading);
        mPresenter.downloadSecurePreviewFile(
                downloadUrl,
                mPreviewFile.getName(),
                mPreviewFile.getSize(),
                getSecurePreviewStableId());
    }

    /**
     * Key that ties the private cache file to this document. It prefers the file id, then the node
     * hash, then the node id, and is null when none exists.
     */
    private String getSecurePreviewStableId() {
        if (mPreviewFile == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mPreviewFile.getFileId())) {
            return mPreviewFile.getFileId();
        }
        if (mPreviewFile.getNode() != null) {
            if (!TextUtils.isEmpty(mPreviewFile.getNode().node_hash)) {
                return mPreviewFile.getNode().node_hash;
            }
            if (!TextUtils.isEmpty(mPreviewFile.getNode().node_id)) {
                return mPreviewFile.getNode().node_id;
            }
        }
        return null;
    }

    /**
     * Reuses a cached video only when FileUtil judges it usable for the expected size. Failures
     * are logged and fall back to downloading.
     */
    private boolean tryReuseSecureVideoCache(String downloadUrl) {
        if (mPreviewFile == null || !FileUtil.isVideo(mPreviewFile.getName())) {
            return false;
        }
        try {
            File cacheFile = FileUtil.getSecurePreviewCacheFile(
                    this,
                    downloadUrl,
                    mPreviewFile.getName(),
                    getSecurePreviewStableId());
            boolean usable = FileUtil.isUsableSecurePreviewCache(cacheFile, mPreviewFile.getSize());
            L.d("安全预览视频缓存检查: path=" + cacheFile.getAbsolutePath()
                    + " exist=" + cacheFile.exists()
                    + " length=" + cacheFile.length()
                    + " expect=" + mPreviewFile.getSize()
                    + " stableId=" + getSecurePreviewStableId()
                    + " usable=" + usable);
            if (usable) {
                mIsSecurePreviewOnly = true;
                renderSecurePreviewFromFile(cacheFile.getAbsolutePath());
                return true;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return false;
    }

    /**
     * Turns the confirm button into a re-download action after a failed private download. Exports
     * stay disabled.
     */
    private void showSecurePreviewRetryUi() {
        if (mLlLayoutCommonFile != null) {
            mLlLayoutCommonFile.setVisibility(View.VISIBLE);
        }
        if (mIvFileType != null) {
            mIvFileType.setVisibility(View.VISIBLE);
            mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(mPreviewFile.getName()));
        }
        if (mBtnConfirm != null) {
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnConfirm.setText(R.string.file_redownload);
        }
        disableExportButtons();
    }

    /**
     * Videos are not rendered in place: the panel shows the file with a continue button, and the
     * player is launched at once.
     */
    private void showSecureVideoPreviewReady(String localPath) {
        mPreviewFile.setFilePath(localPath);
        mPreviewFile.setStatus(PreviewFile.Status.Success);
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        if (mMarkdownView != null) {
            mMarkdownView.setVisibility(View.GONE);
        }
        hideHtmlWebViewBgCover();
        mLlLayoutLinkFile.setVisibility(View.GONE);
        mLlLayoutCommonFile.setVisibility(View.VISIBLE);
        if (mIvFileType != null) {
            mIvFileType.setVisibility(View.VISIBLE);
            mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(mPreviewFile.getName()));
        }
        if (mTvFileSize != null) {
            if (mPreviewFile.getSize() > 0) {
                mTvFileSize.setVisibility(View.VISIBLE);
                mTvFileSize.setText(FileUtil.getFormatSize(mPreviewFile.getSize()));
            } else {
                mTvFileSize.setVisibility(View.GONE);
            }
        }
        if (mTvMessageNotify != null) {
            mTvMessageNotify.setVisibility(View.GONE);
        }
        if (mBtnConfirm != null) {
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnConfirm.setText(R.string.file_preview_continue);
        }
        if (mBtnPreviewOnline != null) {
            mBtnPreviewOnline.setVisibility(View.GONE);
        }
        if (mLlFilePreviewOther != null) {
            mLlFilePreviewOther.setVisibility(View.GONE);
        }
        disableExportButtons();
        openVideo();
    }

    private void renderSecurePreviewFromFile(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        // The path is normalised with FileUtil.replaceStar before the File is built, matching the
        // handling in downloadComplete.
        localPath = FileUtil.replaceStar(localPath);
        File textFile = new File(localPath);
        hidePreviewDownloadProgressBar();
        boolean isAppCache = isFileInAppPrivatePreviewDir(localPath);
        String previewName = mPreviewFile != null ? mPreviewFile.getName() : textFile.getName();
        if (FileUtil.isVideo(previewName) || FileUtil.isVideo(textFile.getName())) {
            showSecureVideoPreviewReady(localPath);
            return;
        }
        try {
            boolean isMarkdown = FileUtil.isMdFile(previewName);
            boolean isHtml = FileUtil.isHtmlFile(previewName);
            boolean isText = FileUtil.isTxtFile(previewName);
            // The decision uses the file length alone, before anything is read, so very large
            // text-like files never enter memory as one string.
            boolean fallback = MarkdownPreviewHelper.shouldFallbackToPlainText(textFile.length())
                    && (isMarkdown || isHtml || isText);
            /// 大文件：流式写 plain HTML，避免全量读入内存触发 OOM
            if (fallback) {
                File plainHtml = writePlainTextPreviewHtmlFromFile(textFile);
                // The private source is deleted once it has been converted. The resulting
                // preview_plain.html becomes the only copy, and it is remembered for deletion on
                // destroy when downloads are blocked.
                if (isAppCache && !plainHtml.getAbsolutePath().equals(textFile.getAbsolutePath())) {
                    textFile.delete();
                }
                if (isAppCache && !canUserDownload()) {
                    mSecurePreviewTempPath = plainHtml.getAbsolutePath();
                }
                mPreviewFile.setFilePath(plainHtml.getAbsolutePath());
                mPreviewFile.setStatus(PreviewFile.Status.Success);
                loadPlainTextPreviewFile(plainHtml);
                disableExportButtons();
                return;
            }
            String text = FileUtil.readUtf8Content(textFile);
            // HTML above 1,048,576 UTF-8 bytes is rendered from a file instead of a data string.
            // For example, 400,000 CJK characters occupy 1,200,000 bytes and take this branch.
            if (FileUtil.isHtmlFile(previewName) && utf8ByteLength(text) > 1024 * 1024) {
                File htmlFile = textFile;
                boolean appCache = isAppCache;
                // A source outside private storage is first copied into the private preview
                // directory, so the rendered copy can be tracked and removed.
                if (!isAppCache) {
                    htmlFile = writeSecurePreviewTemp(previewName, text);
                    appCache = true;
                }
                keepAndRenderSecurePreviewFile(htmlFile, appCache);
                disableExportButtons();
                return;
            }
            // Reaching here means fallback was false, because the true case returned above. The
            // text is already in memory, so a private source file can be deleted before rendering.
            if (isAppCache) {
                /// 应用内部缓存不可分享/导出：预览后删除源文件，避免文件管理器可读
                textFile.delete();
                mPreviewFile.setFilePath(null);
                mPreviewFile.setDownloadRecord(null);
            } else {
                mPreviewFile.setFilePath(localPath);
            }
            mSecurePreviewTempPath = null;
            mPreviewFile.setStatus(PreviewFile.Status.Success);
            renderInAppTextPreviewFromText(text, fallback);
        } catch (IOException e) {
            e.printStackTrace();
            boolean appCache = isAppCache;
            // On a read failure the file is rendered from disk as is, and the renderer picks the
            // loader from the extension.
            keepAndRenderSecurePreviewFile(textFile, appCache);
        }
        disableExportButtons();
    }

    /**
     * The file is named after the original name in the private preview directory, or preview.html
     * when the name is empty. A second call with the same name overwrites it.
     */
    private File writeSecurePreviewTemp(String originalName, String content) throws IOException {
        String dir = FileUtil.getSecurePreviewDir(this);
        String fileName = TextUtils.isEmpty(originalName) ? "preview.html" : originalName;
        File temp = new File(dir, fileName);
        writeUtf8ToFile(temp, content);
        return temp;
    }

    private static void writeUtf8ToFile(File file, String content) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A null string is written as an empty file instead of failing.
            fos.write((content == null ? "" : content).getBytes("UTF-8"));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
        }
    }

    private static int utf8ByteLength(String content) {
        if (content == null) {
            return 0;
        }
        try {
            return content.getBytes("UTF-8").length;
        } catch (Exception e) {
            // If UTF-8 encoding throws, the character count is used as an approximation.
            return content.length();
        }
    }

    /**
     * Makes the given file the preview's path and status. It is scheduled for deletion on destroy
     * only if it is private and the user may not download it.
     */
    private void keepAndRenderSecurePreviewFile(File file, boolean isAppCache) {
        String path = file.getAbsolutePath();
        if (isAppCache && !canUserDownload()) {
            mSecurePreviewTempPath = path;
        }
        mPreviewFile.setFilePath(path);
        mPreviewFile.setStatus(PreviewFile.Status.Success);
        renderInAppTextPreviewFromFile(file);
    }

    private void renderInAppTextPreviewFromText(String text) {
        boolean fallback = MarkdownPreviewHelper.shouldFallbackToPlainText(text);
        renderInAppTextPreviewFromText(text, fallback);
    }

    /**
     * Large Markdown or HTML is shown as escaped plain text. Otherwise the renderer is chosen by
     * name, and an unknown extension renders nothing.
     */
    private void renderInAppTextPreviewFromText(String text, boolean fallback) {
        String name = mPreviewFile.getName();
        if (fallback && (FileUtil.isMdFile(name) || FileUtil.isHtmlFile(name))) {
            loadTxtFromText(text);
            return;
        }
        if (FileUtil.isMdFile(name)) {
            showMarkdownFromText(text);
        } else if (FileUtil.isTxtFile(name)) {
            loadTxtFromText(text);
        } else if (FileUtil.isHtmlFile(name)) {
            loadHtmlFromText(text);
        }
    }

    private void renderInAppTextPreviewFromFile(File textFile) {
        String name = mPreviewFile.getName();
        boolean isMarkdown = FileUtil.isMdFile(name) || FileUtil.isMdFile(textFile.getName());
        boolean isHtml = FileUtil.isHtmlFile(name) || FileUtil.isHtmlFile(textFile.getName());
        // Same size rule as renderSecurePreviewFromFile. A write failure is only logged, leaving
        // the previous view in place.
        if ((isMarkdown || isHtml) && MarkdownPreviewHelper.shouldFallbackToPlainText(textFile.length())) {
            try {
                File plainHtml = writePlainTextPreviewHtmlFromFile(textFile);
                if (!canUserDownload()) {
                    mSecurePreviewTempPath = plainHtml.getAbsolutePath();
                }
                loadPlainTextPreviewFile(plainHtml);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (isMarkdown) {
            showMarkdownFromLocalFile(textFile.getAbsolutePath());
        } else if (FileUtil.isTxtFile(name) || FileUtil.isTxtFile(textFile.getName())) {
            showTxtFromLocalFile(textFile.getAbsolutePath());
        } else if (isHtml) {
            if (!mIsSecureHtmlWebViewInited) {
                initSecureHtmlWebView();
            }
            mLlLayoutCommonFile.setVisibility(View.GONE);
            mMarkdownView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            loadHtmlLocalFile(textFile.getAbsolutePath());
        }
    }

    private void showMarkdownFromText(String markdown) {
        // Content judged too big for Markdown rendering is shown as escaped text instead.
        if (MarkdownPreviewHelper.shouldFallbackToPlainText(markdown)) {
            loadTxtFromText(markdown);
            return;
        }
        mLlLayoutCommonFile.setVisibility(View.GONE);
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        mMarkdownView.setVisibility(View.VISIBLE);
        mMarkdownView.bringToFront();
        final String source = markdown != null ? markdown : "";
        // The HTML is built on a background scheduler and dropped if the activity is destroyed
        // first. A build error shows the raw source as text instead.
        Observable.fromCallable(() -> MarkdownPreviewHelper.buildPreviewHtml(mMarkdownView, source))
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(html -> {
                    if (mMarkdownView == null) {
                        return;
                    }
                    mMarkdownView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                }, throwable -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    loadTxtFromText(source);
                });
    }

    private void showMarkdownFromLocalFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return;
        }
        try {
            File markdownFile = new File(filePath);
            if (MarkdownPreviewHelper.shouldFallbackToPlainText(markdownFile.length())) {
                File plainHtml = writePlainTextPreviewHtmlFromFile(markdownFile);
                if (!canUserDownload()) {
                    mSecurePreviewTempPath = plainHtml.getAbsolutePath();
                }
                loadPlainTextPreviewFile(plainHtml);
                return;
            }
            // Small files are read whole and go through the same size check again before
            // rendering.
            showMarkdownFromText(FileUtil.readUtf8Content(markdownFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showTxtFromLocalFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return;
        }
        try {
            loadTxtFromText(FileUtil.readUtf8Content(new File(filePath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text is HTML-escaped and wrapped in a pre block, so markup inside a .txt or fallback file
     * shows literally. Above 1,048,576 UTF-8 bytes it goes through a file; if writing that file
     * fails, it falls through to the inline load.
     */
    private void loadTxtFromText(String text) {
        if (text == null) {
            text = "";
        }
        showPlainTextWebView();
        if (utf8ByteLength(text) > 1024 * 1024) {
            try {
                File plainHtml = writePlainTextPreviewHtmlFromText(text);
                if (!canUserDownload()) {
                    mSecurePreviewTempPath = plainHtml.getAbsolutePath();
                }
                loadPlainTextPreviewFile(plainHtml);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String theme = DarkModeUtils.getActualThemeForH5(this);
        boolean isDark = "dark".equals(theme);
        String bgColor = isDark ? "#0d1117" : "#ffffff";
        String textColor = isDark ? "#c9d1d9" : "#1f2328";
        String escaped = TextUtils.htmlEncode(text);
        String html = buildPlainTextHtmlHead(bgColor, textColor) + escaped + "</pre></body></html>";
        showHtmlWebViewBgCover();
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * The WebView's parent, the toolbar and the bottom bar are raised so the text view is neither
     * hidden behind the file panel nor drawn over the bars.
     */
    private void showPlainTextWebView() {
        if (!mIsSecureHtmlWebViewInited) {
            initSecureHtmlWebView();
        }
        mLlLayoutCommonFile.setVisibility(View.GONE);
        mMarkdownView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        if (mWebView.getParent() instanceof View) {
            ((View) mWebView.getParent()).bringToFront();
        }
        if (mMyToolbar != null) {
            mMyToolbar.bringToFront();
        }
        if (mBottomBar != null) {
            mBottomBar.bringToFront();
        }
    }

    /**
     * The cover is forced off after 800 ms even without a page-finished callback. This matters
     * because this load may run with whichever WebViewClient was set last.
     */
    private void loadPlainTextPreviewFile(File plainHtml) {
        showPlainTextWebView();
        mCurrentPreviewUrl = Uri.fromFile(plainHtml).toString();
        showHtmlWebViewBgCover();
        mWebView.loadUrl(mCurrentPreviewUrl);
        mWebView.postDelayed(FilePreviewActivity.this::hideHtmlWebViewBgCover, 800);
    }

    /// 将文本转义后写入 plain HTML 文件
    private File writePlainTextPreviewHtmlFromText(String text) throws IOException {
        // Always the same file name, so each call replaces the previous plain-text preview.
        File plainHtml = new File(FileUtil.getSecurePreviewDir(this), "preview_plain.html");
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(plainHtml), "UTF-8");
            String theme = DarkModeUtils.getActualThemeForH5(this);
            boolean isDark = "dark".equals(theme);
            String bgColor = isDark ? "#0d1117" : "#ffffff";
            String textColor = isDark ? "#c9d1d9" : "#1f2328";
            writer.write(buildPlainTextHtmlHead(bgColor, textColor));
            writer.write(TextUtils.htmlEncode(text != null ? text : ""));
            writer.write("</pre></body></html>");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
        }
        return plainHtml;
    }

    /// 大文件流式写入 plain HTML，不把全文读入堆内存
    private File writePlainTextPreviewHtmlFromFile(File sourceFile) throws IOException {
        // Reads the source in 4096-character chunks and escapes each chunk before writing.
        // Escaping works character by character, so no entity is split at a chunk boundary.
        File plainHtml = new File(FileUtil.getSecurePreviewDir(this), "preview_plain.html");
        OutputStreamWriter writer = null;
        InputStreamReader reader = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(plainHtml), "UTF-8");
            /// 用检测到的编码读取源文件，避免 GBK 等文件被按 UTF-8 读成乱码
            reader = new InputStreamReader(
                    new FileInputStream(sourceFile),
                    FileUtil.detectTextCharset(sourceFile));
            String theme = DarkModeUtils.getActualThemeForH5(this);
            boolean isDark = "dark".equals(theme);
            String bgColor = isDark ? "#0d1117" : "#ffffff";
            String textColor = isDark ? "#c9d1d9" : "#1f2328";
            writer.write(buildPlainTextHtmlHead(bgColor, textColor));
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                writer.write(TextUtils.htmlEncode(new String(buffer, 0, len)));
            }
            writer.write("</pre></body></html>");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
        }
        return plainHtml;
    }

    /**
     * Opens a pre block that wraps long lines. Callers close it with "</pre></body></html>" after
     * the escaped text.
     */
    private static String buildPlainTextHtmlHead(String bgColor, String textColor) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>body{margin:16px;background:" + bgColor + ";color:" + textColor
                + ";font-family:monospace;font-size:14px;line-height:1.5;}</style></head><body>"
                + "<pre style=\"white-space:pre-wrap;word-wrap:break-word;\">";
    }

    private void loadHtmlFromText(String html) {
        if (MarkdownPreviewHelper.shouldFallbackToPlainText(html)) {
            loadTxtFromText(html);
            return;
        }
        if (utf8ByteLength(html) > 1024 * 1024) {
            try {
                File temp = writeSecurePreviewTemp(
                        mPreviewFile != null ? mPreviewFile.getName() : "preview.html",
                        html);
                if (!canUserDownload()) {
                    mSecurePreviewTempPath = temp.getAbsolutePath();
                }
                if (!mIsSecureHtmlWebViewInited) {
                    initSecureHtmlWebView();
                }
                mLlLayoutCommonFile.setVisibility(View.GONE);
                mMarkdownView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                loadHtmlLocalFile(temp.getAbsolutePath());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /// 以原始 http(s) 地址为 BaseURL 加载 HTML 源码
        if (!mIsSecureHtmlWebViewInited) {
            initSecureHtmlWebView();
        }
        mLlLayoutCommonFile.setVisibility(View.GONE);
        mMarkdownView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // Only an http(s) origin is used as the base URL, so relative links and images resolve
        // against it. Anything else loads with an empty base, and mCurrentPreviewUrl is set to
        // about:blank.
        String baseUrl = mPreviewFile != null ? mPreviewFile.getOrigin() : "";
        if (TextUtils.isEmpty(baseUrl) ||
                (!baseUrl.toLowerCase(Locale.ROOT).startsWith("http://")
                        && !baseUrl.toLowerCase(Locale.ROOT).startsWith("https://"))) {
            baseUrl = "";
        }
        mCurrentPreviewUrl = TextUtils.isEmpty(baseUrl) ? "about:blank" : baseUrl;
        showHtmlWebViewBgCover();
        mWebView.loadDataWithBaseURL(baseUrl, html != null ? html : "", "text/html", "UTF-8", null);
    }

    /**
     * Removes the one recorded temporary file. Other files written to the same private directory
     * are not tracked here.
     */
    private void deleteSecurePreviewTempIfNeeded() {
        if (TextUtils.isEmpty(mSecurePreviewTempPath)) {
            return;
        }
        File temp = new File(mSecurePreviewTempPath);
        if (temp.exists()) {
            temp.delete();
        }
        mSecurePreviewTempPath = null;
    }

    /**
     * Shared end point for HTML downloads and records: the status changes to Success, then the
     * file loads and the Open/Download toggle refreshes.
     */
    private void onHtmlLocalPreviewReady(String localPath) {
        mPreviewFile.setFilePath(localPath);
        mPreviewFile.setStatus(PreviewFile.Status.Success);
        hidePreviewDownloadProgressBar();
        loadHtmlLocalFile(localPath);
        updateHtmlOpenButtonState();
    }

    ///保存html用户下载记录
    private void saveHtmlPreviewDownloadRecord(String localPath) {
        // Sources 1, 8 and 9 key the record by the origin without its query string. Source 2 keys
        // it by node hash. initData looks records up with the same keys.
        if (!canUserDownload() || TextUtils.isEmpty(localPath)) {
            return;
        }
        if (mFrom == 1 || mFrom == 8 || mFrom == 9) {
            mPresenter.saveDownloadRecord(StringUtil.removeQueryParams(mPreviewFile.getOrigin()), localPath);
        } else if (mFrom == 2 && mPreviewFile.getNode() != null) {
            mPresenter.saveDownloadRecord(mPreviewFile.getNode().node_hash, localPath);
        }
    }

    /**
     * Runs at the end of initData. It does nothing unless the page is pending, has no view URL and
     * is not waiting for confirmation, and only sources outside 1, 2, 8 and 9 download here.
     * Sources 1, 2, 8 and 9 get their file through notFindDownload.
     */
    private void finishInitHtmlLocalPreviewIfNeeded() {
        if (!mPendingHtmlLocalPreview) {
            return;
        }
        if (!TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
            return;
        }
        if (shouldWaitForSecurePreviewConfirm()) {
            return;
        }
        String filePath = mPreviewFile.getFilePath();
        if (isLocalHtmlFilePath(filePath)) {
            loadHtmlLocalFile(filePath);
            return;
        }
        ///其他来源自动下载一次用于本地预览
        if (mFrom != 1 && mFrom != 8 && mFrom != 9 && mFrom != 2) {
            startHtmlDownloadForPreview();
        }
    }

    private boolean handleHtmlUrlLoading(WebView view, String url, boolean isRedirect, boolean hasGesture) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("file://")) {
            if (isRedirect || !hasGesture) {
                mCurrentPreviewUrl = url;
            }
            return false;
        }
        if (isSamePreviewUrl(mCurrentPreviewUrl, url)) {
            return false;
        }
        ///页面自动重定向（302等）优先在 WebView 内跟随加载
        if (isRedirect || !hasGesture) {
            mCurrentPreviewUrl = url;
            return false;
        }
        showOpenInSecureBrowserDialog(url);
        return true;
    }

    private void showOpenInSecureBrowserDialog(final String url) {
        new DialogBuilder(this)
                .content(R.string.html_preview_open_in_secure_browser)
                .positiveText(R.string.html_preview_open_in_secure_browser_confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> AppOpenUtil.openUrl(FilePreviewActivity.this, url))
                .show();
    }

    private boolean isSamePreviewUrl(String current, String target) {
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(target)) {
            return false;
        }
        return TextUtils.equals(normalizePreviewUrl(current), normalizePreviewUrl(target));
    }

    /**
     * Only trims whitespace. Differences in scheme case, trailing slashes or fragments still count
     * as different URLs.
     */
    private String normalizePreviewUrl(String url) {
        if (url == null) {
            return null;
        }
        return url.trim();
    }

    /**
     * Only HTML mode tears the WebView down. Loading, history and cache are cleared first, then
     * the view is detached and destroyed. Errors are logged so onDestroy can continue.
     */
    private void destroyHtmlPreviewWebView() {
        if (!mIsHtmlPreviewMode || mWebView == null) {
            return;
        }
        try {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotPreviewState() {
        mBtnConfirm.setVisibility(View.GONE);
        mLlProgressLayout.setVisibility(View.GONE);
        mTvFileSize.setVisibility(View.GONE);
        mTvFileUnauthorized.setVisibility(View.VISIBLE);
        mTvMessageNotify.setVisibility(View.GONE);
    }

    /**
     * Sets up the bottom bar per source: 1 and 9 get edit, open, save and share; 2 gets open,
     * download and share; 8 adds rename and delete; 10 starts downloading at once. Every case
     * creates mTvOpen, because the status listener calls mTvOpen without a null check.
     */
    private void initBottomBar() {
        mBottomBar.removeAllViews();
        switch (mFrom) {
            case 1:
                initOnLineEditButton();
                initOpenButton();
                initSaveButton();
                initShareButton();
                break;
            case 2:
                initOpenButton();
                initDownloadButton();
                initShareButton();
                break;
            case 8:
                initOnLineEditButton();
                initChangeNameButton();
                initOpenButton();
                initSaveButton();
                initShareButton();
                initDeleteButton();
                break;
            case 9:
                initOnLineEditButton();
                initOpenButton();
                initSaveButton();
                initShareButton();
                break;
            case 10:
                initOpenButton();
                initShareButton();
                startDownload();
                break;
            default:
                initOpenButton();
                mBottomBar.setVisibility(View.GONE);
        }
    }

    private void initOnLineEditButton() {
        // 根据配置确定是否可以编辑
        if (mOnlineEditing) {
            // Added disabled. It is enabled when a FileOnlineEditParam with the same fileId is
            // already held here or arrives later through onFileOnlineEditParam.
            mTvOnlineEditing = generateBottomView(R.drawable.sel_file_preview_open, R.string.edit);
            mBottomBar.addView(mTvOnlineEditing);
            mTvOnlineEditing.setEnabled(false);
            if (mFileOnlineEditParam != null && TextUtils.equals(mFileOnlineEditParam.getFileId(), mPreviewFile.fileId)) {
                mTvOnlineEditing.setEnabled(true);
            }
            //点击在线编辑事件
            RxViewUtil.clicks(mTvOnlineEditing).subscribe(aVoid -> {
                if (mFileOnlineEditParam != null &&
                        !TextUtils.isEmpty(mFileOnlineEditParam.getUrl())) {
                    // Recorded so that onStop reports the online edit to the H5 caller.
                    mIsIntoOnlineEdit = true;
                    Bundler.webViewActivity(mFileOnlineEditParam.getUrl(), FilePreviewActivity.class, mEventBusId)
                            .mHideOption(true)
                            .start(this);
                }
            });
        }
    }

    private void initChangeNameButton() {
        mTvChangeName = generateBottomView(R.drawable.sel_file_preview_rename, R.string.rename);
        mBottomBar.addView(mTvChangeName);
        RxViewUtil.clicks(mTvChangeName).subscribe(aVoid -> {
            // A one-element array lets the input lambda clear the flag. On the H5 path the first
            // callback disables the confirm button until the event reply enables it again.
            final boolean[] isFirst = {true};
            new DialogBuilder(this)
                    .input("", FileUtil.getFileNameWithoutExtension(mPreviewFile.getName()), false, (dialog, input) -> {
                        //首次输入时先禁用确定按钮
                        if (mNewH5JsSdkRequest != null) {
                            String fileName = dialog.getInputEditText().getText().toString();
                            if (isFirst[0]) {
                                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                                isFirst[0] = false;
                            }
                            sendFileNameFilterResp(fileName, dialog);
                        } else if (mControl != null && mControl.needValidRegex()) {
                            boolean regex = false;
                            if (!TextUtils.isEmpty(input)) {
                                // An empty input never passes: regex stays false, the confirm
                                // button is disabled and the control's error text is shown in red.
                                regex = WorkSheetControlUtils.checkRegexPass(mControl, input.toString(), mControls, false, null, null);
                            }
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(regex);
                            if (!regex) {
                                SpannableString spanText = new SpannableString(mControl.errRegex);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                                spanText.setSpan(foregroundColorSpan, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                dialog.setContent(spanText);
                            } else {
                                dialog.setContent("");
                            }
                        } else {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    })
                    .alwaysCallInputCallback()
                    .onPositive((dialog, which) -> {
                        String inputName = dialog.getInputEditText().getText().toString();
                        if (mNewH5JsSdkRequest != null) {

                            // The H5 path renames the attachment at mDeletePosition in the shared
                            // list and queues it for onStop. The user supplies the name, which is
                            // stored without an extension.
                            IPreviewModel previewModel = mAllWorkSheetAttachmentInfos.get(mDeletePosition);
                            if (previewModel instanceof H5AttachmentInfo) {
                                ((H5AttachmentInfo) previewModel).setFileName(inputName);
                                ((H5AttachmentInfo) previewModel).setOriginalFileName(inputName);
                            }
                            mNamedInfos.add(previewModel);
                        } else {
                            String fileExtension = FileUtil.getFileExtensionWithSeparator(mPreviewFile.getName());
                            String fileId = mPreviewFile.getFileId();
                            // A file with no id, or whose origin is an existing local path, is
                            // renamed locally only. Otherwise the presenter sends the new name and
                            // extension to the server.
                            if (TextUtils.isEmpty(fileId) || FileUtil.isFileExist(mPreviewFile.getOrigin())) {
                                editFileNameSuccess(inputName, fileExtension, false);
                            } else {
                                mPresenter.editFileName(editFileNameParam, fileId, inputName, fileExtension);
                            }
                        }
                    })
                    .show();
        });
    }

    private void sendFileNameFilterResp(String name, MaterialDialog dialog) {
        MDEventBus.getBus().post(new EventEditH5FileNameDialogShow(dialog, mEventBusId, name));
    }

    public EditFileNameParam editFileNameParam;

    @Override
    public void editFileNameSuccess(String newFileName, String fileExtension, boolean needNotify) {
        // The entry is matched by fileId first and falls back to mDeletePosition. The name is
        // stored as name plus extension, for example "report" + ".pdf" gives "report.pdf", then
        // the list is saved and the change posted.
        int position = getIndex(mAllWorkSheetAttachmentInfos, mPreviewFile);
        if (position == -1) {
            position = mDeletePosition;
        }
        if (position > -1) {
            try {
                AttachmentUploadInfo info = mAllWorkSheetAttachmentInfos.get(position);
                mPreviewFile.setName(newFileName + fileExtension);
                info.originalFileName = (newFileName + fileExtension);
                WeakDataHolder.getInstance().saveData("preview_all_files", mAllWorkSheetAttachmentInfos);
                MDEventBus.getBus().post(new EventUpdateWorkSheetFileChangeName(this.mEventBusId, info, needNotify));
                setTitle();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setTitle() {
        mToolbarTitle.setText(mPreviewFile.getName());
    }

    /**
     * Returns the first entry whose file id equals the preview's. An entry with a null id throws,
     * is logged and skipped, and -1 means no match.
     */
    private int getIndex(ArrayList<AttachmentUploadInfo> list, PreviewFile previewFile) {
        if (list != null && list.size() > 0) {
            for (AttachmentUploadInfo attachmentUploadInfo : list) {
                try {
                    if (attachmentUploadInfo.getFileId().equals(previewFile.fileId)) {
                        return list.indexOf(attachmentUploadInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return -1;
    }

    private void initOpenButton() {
        mTvOpen = generateBottomView(R.drawable.sel_file_preview_openv2, R.string.open);
        // Starts enabled only for previewable link files. For other files the status listener or
        // the HTML toggle enables it later.
        mTvOpen.setEnabled(mPreviewFile.isLinkFile() && mPreviewFile.allowPreview());
        mBottomBar.addView(mTvOpen);
        RxViewUtil.clicks(mTvOpen).subscribe(aVoid -> {
            // In HTML toggle mode the button downloads until a copy exists outside the app's
            // private directories, then opens.
            if (shouldShowHtmlDownloadOnOpen()) {
                startDownload();
            } else {
                openFile();
            }
        });
    }

    private void initSaveButton() {
        mTvSaveTo = generateBottomView(R.drawable.sel_file_preview_save, R.string.save_to_kc);
        mBottomBar.addView(mTvSaveTo);
        mTvSaveTo.setEnabled(mPreviewFile.canDownloadReally());
        RxViewUtil.clicks(mTvSaveTo).subscribe(aVoid -> {
            saveFileToKC();
        });
    }

    private void initDownloadButton() {
        mTvDownload = generateBottomView(R.drawable.sel_file_preview_download, R.string.download);
        mBottomBar.addView(mTvDownload);
        mTvDownload.setEnabled(mPreviewFile.canDownloadReally());
        RxViewUtil.clicks(mTvDownload).subscribe(aVoid -> {
            downloadFromKC();
        });
    }

    private void initShareButton() {
        mTvShare = generateBottomView(R.drawable.sel_file_preview_share, R.string.share);
        mBottomBar.addView(mTvShare);
        applyShareButtonEnabled();
        RxViewUtil.clicks(mTvShare).subscribe(aVoid -> {
            shareFile();
        });
    }

    private void initPrintButton() {
        mTvPrint = generateBottomView(R.drawable.sel_file_preview_print, R.string.row_print);
        mBottomBar.addView(mTvPrint);
        mTvPrint.setEnabled(true);
        RxViewUtil.clicks(mTvPrint).subscribe(aVoid -> {
            printFile();
        });
    }

    private void printFile() {
        if (!(mPreviewFile.getStatus() == PreviewFile.Status.Success)) {
            startDownload();
            startDownloadAndPrint();
        } else {
            startPrint();
        }
    }

    private void initDeleteButton() {
        mTvDelete = generateBottomView(R.drawable.sel_file_preview_delete, R.string.delete);
        mBottomBar.addView(mTvDelete);
        boolean urlInvalid = false;
        try {
            new URL(mPreviewFile.getOrigin());
        } catch (MalformedURLException e) {
            urlInvalid = true;
        }
        // Delete is allowed when the origin is not a parseable URL, such as a plain file path with
        // no protocol, or when the worksheet permission and the file's own flag both allow it.
        mTvDelete.setEnabled(urlInvalid || (mHasDeleteWorkSheetPermission && mPreviewFile.isAllowDelete()));
        RxViewUtil.clicks(mTvDelete).subscribe(aVoid -> {
            try {
                // The H5 path records the removal for onStop. The worksheet path saves the list
                // and posts the deletion at once. Either way the activity then closes.
                if (mNewH5JsSdkRequest != null) {
                    mDeletedInfos.add(mAllWorkSheetAttachmentInfos.get(mDeletePosition));
                    mAllWorkSheetAttachmentInfos.remove(mDeletePosition);

                } else {
                    AttachmentUploadInfo uploadInfo = mAllWorkSheetAttachmentInfos.get(mDeletePosition);
                    mAllWorkSheetAttachmentInfos.remove(mDeletePosition);
                    WeakDataHolder.getInstance().saveData("preview_all_files", mAllWorkSheetAttachmentInfos);
                    MDEventBus.getBus().post(new EventUpdateWorkSheetImagePreviewDelete(mEventBusId, uploadInfo));
                }
                finishView();

            } catch (Exception e1) {
                e1.printStackTrace();
            }

        });
    }

    /**
     * Link files open in the in-app web view. Videos go to the player. Anything else is logged as
     * a download and opened by path in another app.
     */
    private void openFile() {
        if (mPreviewFile.isLinkFile()) {
            Bundler.webViewActivity(mPreviewFile.getOrigin(), FilePreviewActivity.class, null).start(this);
        } else {
            if (FileUtil.isVideo(mPreviewFile.getName())) {
                openVideo();
            } else {
                addDownloadLog();
                AppOpenUtil.openFile(this, mPreviewFile.getFilePath());
            }
        }
    }

    ///记录附件下载日志
    private void addDownloadLog() {
        mPresenter.addAttachmentDownloadLog(mRowId, mPreviewFile, mWorkSheetId);
    }

    private void saveFileToKC() {
        // The chosen folder comes back as KcSelectUploadFolderEvent, handled by
        // onUploadFolderSelected.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            Bundler.selectFolderActivity()
                                    .mShowChangeFileName(true)
                                    .mSaveFileName(mPreviewFile.getName())
                                    .mFor(2)
                                    .start(FilePreviewActivity.this);
                        } else {
                            showMsg(R.string.please_grant_permission);
                        }
                    }
                });
    }

    private void downloadFromKC() {
        if (mPreviewFile.isLinkFile()) {
            showMsg(R.string.link_file_cant_download);
            return;
        }
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            // The node is queued in the background download service rather than
                            // fetched by this screen, so no progress shows here.
                            ArrayList<DownloadInfo> infos = new ArrayList<>();
                            infos.add(new DownloadInfo(mPreviewFile.getNode()));
                            Bundler.downloadUploadService().toDownloadInfos(infos).start(FilePreviewActivity.this);
                            util().toastor().showToast(getString(R.string.added_download_list));
                        } else {
                            showMsg(R.string.please_grant_permission);
                        }
                    }
                });
    }

    private void shareFile() {
        mPresenter.shareFile(mPreviewFile);
    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        if (company != null) {
            if (company.enabled_watermark && !mMaskShow) {
                Watermark.getInstance()
                        .setText(mPresenter.getUserWaterMark())
                        .setTextColor(Watermark.mWhiteColor)
                        .setTextSize(16.f)
                        .show(this);
                mMaskShow = true;
            }
        }
    }

    @Override
    protected void initData() {
        // The preview is logged only when this screen was not opened for an H5 preview.
        if (!isH5JsPreview) {
            mPresenter.addAttachmentUploadPreviewLog(mRowId, mPreviewFile, mWorkSheetId);
        }
        if (!TextUtils.isEmpty(mProjectId)) {
            mPresenter.checkProjectEanbledWaterMark(mProjectId);
        }
        extraParams.put("style", "1");
        String menuData = "{pkgName:\"com.lorbedor\", className:\"com.lorbedor.presentation.ui.preview.FilePreviewActivity2\",thirdCtx: {filePath:"
                + mPreviewFile.getFilePath()
                + "},menuItems:[{id:0,iconResId:2131231687,text:\"保存到知识中心\"}]}";
        extraParams.put("menuData", menuData);
        try {
            ///本地已有文件时直接预览
            if (isLocalHtmlFilePath(mPreviewFile.getFilePath())) {
                if (shouldUseSecureInAppPreview()
                        && (!mIsHtmlPreviewMode || TextUtils.isEmpty(mPreviewFile.getViewUrl()))) {
                    mIsSecurePreviewOnly = true;
                    if (shouldWaitForSecurePreviewConfirm()) {
                        mPendingSecurePreviewPath = mPreviewFile.getFilePath();
                        showLargeFileWaitUi();
                        return;
                    }
                    renderSecurePreviewFromFile(mPreviewFile.getFilePath());
                    return;
                }
                mPreviewFile.setStatus(PreviewFile.Status.Success);
                if (mIsHtmlPreviewMode && TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
                    loadHtmlLocalFile(mPreviewFile.getFilePath());
                }
                updateHtmlOpenButtonState();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPreviewFile.allowPreview()) {
            // The lookup reports through gotDownloadRecord or notFindDownload. Source 3 is treated
            // as already available, and a file with preview disallowed just shows the unauthorised
            // state.
            if (mFrom == 1 || mFrom == 8 || mFrom == 9) {
                mPresenter.checkDownloadRecord(StringUtil.removeQueryParams(mPreviewFile.getOrigin()));
            } else if (mFrom == 2) {
                mPresenter.checkDownloadRecord(mPreviewFile.getNode().node_hash);
            } else if (mFrom == 3) {
                mPreviewFile.setStatus(PreviewFile.Status.Success);
            }
        } else {
            showNotPreviewState();
        }
        finishInitHtmlLocalPreviewIfNeeded();
    }

    @Override
    protected void setView() {
        try {
            // Shared objects are handed over through WeakDataHolder instead of the intent. Each
            // read is wrapped separately so a failed cast leaves only that field unset.
            mAllWorkSheetAttachmentInfos = (ArrayList<AttachmentUploadInfo>) WeakDataHolder.getInstance().getData(OriginFilesKey);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            Object previewFile = WeakDataHolder.getInstance().getData(PREVIEW_FILE_ID);
            if (previewFile != null) {
                // Replaces the Bundler-restored value only when the holder still has a file.
                this.mPreviewFile = (PreviewFile) previewFile;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            mControls = (ArrayList<WorksheetTemplateControl>) WeakDataHolder.getInstance()
                    .getData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId);
            mControl = (WorksheetTemplateControl) WeakDataHolder.getInstance().getData("attachment_control" + mEventBusId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            mNewH5JsSdkRequest = (NewH5JsSdkRequest) WeakDataHolder.getInstance().getData(WeakDataKey.NewH5JsSdkRequest);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            L.d("PreviewFile: " + mPreviewFile.getOrigin() + "\nAllowDownload: " + mPreviewFile.allowDownload()
                    + "\nAllowPreview: " + mPreviewFile.allowPreview() + "\nLinkFile: " + mPreviewFile.isLinkFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle();
        MarkdownPreviewHelper.setup(mMarkdownView);
        final boolean useHtmlOnlinePreview = shouldShowHtmlOnlinePreview();
        if (useHtmlOnlinePreview) {
            mIsHtmlPreviewMode = true;
        }
        // 状态：0 未下载，2 下载中，3 已完成，4 下载失败
        mPreviewFile.setOnStatusChangedListener(status -> {
            // The HTML toggle and secure-only modes consume the status change themselves. Only the
            // default path below runs the confirm-button state machine.
            if (shouldUseHtmlOpenDownloadToggle()) {
                if (status == PreviewFile.Status.Downloading) {
                    showPreviewDownloadProgressBar();
                } else if (status == PreviewFile.Status.Success || status == PreviewFile.Status.Failed) {
                    hidePreviewDownloadProgressBar();
                }
                updateHtmlOpenButtonState();
                return;
            }
            if (mIsSecurePreviewOnly) {
                if (status == PreviewFile.Status.Downloading) {
                    showPreviewDownloadProgressBar();
                } else if (status == PreviewFile.Status.Success
                        || status == PreviewFile.Status.Failed) {
                    hidePreviewDownloadProgressBar();
                }
                if (status == PreviewFile.Status.Failed) {
                    showSecurePreviewRetryUi();
                }
                if (mTvOpen != null) {
                    mTvOpen.setEnabled(false);
                }
                return;
            }
            // Open is usable only after a successful download that the user may keep.
            mTvOpen.setEnabled(status == PreviewFile.Status.Success && canUserDownload());
            switch (status) {
                case PreviewFile.Status.Failed:
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mLlProgressLayout.setVisibility(View.GONE);
                    mTvMessageNotify.setVisibility(View.GONE);
                    mBtnConfirm.setText(R.string.file_redownload);
                    break;
                case PreviewFile.Status.Downloading:
                    mBtnConfirm.setVisibility(View.GONE);
                    mLlProgressLayout.setVisibility(View.VISIBLE);
                    mTvMessageNotify.setVisibility(View.GONE);
                    break;
                case PreviewFile.Status.Success:
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mLlProgressLayout.setVisibility(View.GONE);
                    mLlFilePreviewOther.setVisibility(View.VISIBLE);
                    // After a download, video, Markdown and text open in place. Other types get an
                    // open-with-other-app prompt. Link files and blocked downloads skip this.
                    if (!mPreviewFile.isLinkFile() && !mCanNotDownload) {
                        //视频、md、txt 下载完后自动预览
                        if (FileUtil.isVideo(mPreviewFile.getName())) {
                            mTvMessageNotify.setVisibility(View.GONE);
                            mBtnConfirm.setText(R.string.file_preview_continue);
                            openVideo();
                        } else if (FileUtil.isMdFile(mPreviewFile.getName()) || FileUtil.isMdFile(mPreviewFile.getFilePath())) {
                            mTvMessageNotify.setVisibility(View.GONE);
                            mBtnConfirm.setText(R.string.file_preview_continue);
                            showMarkdownFromLocalFile(mPreviewFile.getFilePath());
                        } else if (FileUtil.isTxtFile(mPreviewFile.getName()) || FileUtil.isTxtFile(mPreviewFile.getFilePath())) {
                            mTvMessageNotify.setVisibility(View.GONE);
                            mBtnConfirm.setText(R.string.file_preview_continue);
                            showTxtFromLocalFile(mPreviewFile.getFilePath());
                        } else {
                            mTvMessageNotify.setText(R.string.file_not_support);
                            mBtnConfirm.setText(R.string.open_with_other_app);
                        }
                    }
                    break;
                default:
            }
        });
        initBottomBar();
        bindPreviewOnlineClick();
        if (useHtmlOnlinePreview) {
            // Once downloads are blocked, HTML mode switches into secure-only handling before any
            // status change arrives.
            mIsSecurePreviewOnly = !canUserDownload();
            updateHtmlOpenButtonState();
            if (mTvSaveTo != null) {
                mTvSaveTo.setEnabled(canUserDownload());
            }
            applyShareButtonEnabled();
            if (mIsSecurePreviewOnly) {
                disableExportButtons();
            }
            if (shouldWaitForSecurePreviewConfirm()) {
                showLargeFileWaitUi();
                return;
            }
            showHtmlOnlinePreview();
            return;
        }
        // The preview button appears for a large file waiting for confirmation, or for
        // online-capable files that are not HTML, Markdown or text and not previewed in-app only.
        if (shouldWaitForSecurePreviewConfirm()) {
            mBtnPreviewOnline.setVisibility(View.VISIBLE);
        } else if (canOpenOnLine() && !FileUtil.isHtmlFile(mPreviewFile.getName())
                && !FileUtil.isMdFile(mPreviewFile.getName())
                && !FileUtil.isTxtFile(mPreviewFile.getName())
                && !shouldUseSecureInAppPreview()) {
            mBtnPreviewOnline.setVisibility(View.VISIBLE);
        } else {
            mBtnPreviewOnline.setVisibility(View.GONE);
        }
        // Files the user can download, knowledge links and in-app previewable types get the native
        // panel. All others are shown immediately through the online document URL.
        if (((!mCanNotDownload && mPreviewFile.canDownloadReally())
                || (mPreviewFile.isKnowledge() && mPreviewFile.isLinkFile()))
                || isInAppSecurePreviewFile()) {

            if (mPreviewFile.isLinkFile()) {
                mLlLayoutLinkFile.setVisibility(View.VISIBLE);
                mLlLayoutCommonFile.setVisibility(View.GONE);
                if (!mPreviewFile.allowPreview()) {
                    mTvLink.setVisibility(View.GONE);
                    mBtnLinkOpen.setVisibility(View.GONE);
                    mTvLinkUnauthorized.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // Link files outside the knowledge area hide the bottom bar. The link text and
                    // open button are the only actions.
                    if (!mPreviewFile.isKnowledge()) {
                        mBottomBar.setVisibility(View.GONE);
                    }
                    mTvLink.setText(mPreviewFile.getOrigin());
                    RxViewUtil.clicks(mBtnLinkOpen).subscribe(aVoid -> {
                        openFile();
                    });
                }
            } else {
                mLlLayoutLinkFile.setVisibility(View.GONE);
                mLlLayoutCommonFile.setVisibility(View.VISIBLE);
                mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(mPreviewFile.getName()));

                if (!mPreviewFile.allowPreview()) {
                    showNotPreviewState();
                    return;
                } else {
                    if (mPreviewFile.getSize() > 0) {
                        mTvFileSize.setText(FileUtil.getFormatSize(mPreviewFile.getSize()));
                    } else {
                        mTvFileSize.setVisibility(View.GONE);
                    }
                }

                RxViewUtil.clicks(mBtnConfirm).subscribe(aVoid -> {
                    // Idle or Failed starts a download, private or normal. Success opens the file.
                    // Taps while downloading are ignored.
                    if (mPreviewFile.getStatus() == PreviewFile.Status.Failed ||
                            mPreviewFile.getStatus() == PreviewFile.Status.Idle) {
                        if (shouldUseSecureInAppPreview()) {
                            startSecurePreviewDownload();
                        } else {
                            startDownload();
                        }
                    } else if (mPreviewFile.getStatus() == PreviewFile.Status.Success) {
                        openFile();
                    }
                });
            }
        } else {
            mWebView.setVisibility(View.VISIBLE);
            initWebView();
            formatePreviewUrl();
            startPreview();
            // Buttons absent for this mFrom are null. mTvSaveTo exists only for sources 1, 8 and
            // 9, so the try keeps a missing button from stopping setView.
            try {
                mTvOpen.setEnabled(false);
                mTvShare.setEnabled(false);
                mTvSaveTo.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Secure-only files hide the confirm button and exports even on the native panel, because
        // their content is shown only through the in-app renderers.
        if (shouldUseSecureInAppPreview()) {
            mIsSecurePreviewOnly = true;
            disableExportButtons();
            if (mBtnConfirm != null) {
                mBtnConfirm.setEnabled(false);
                mBtnConfirm.setVisibility(View.GONE);
            }
            if (shouldWaitForSecurePreviewConfirm()) {
                showLargeFileWaitUi();
            }
        }
        // A second call is a no-op after the first binding, because of mPreviewOnlineClickBound.
        bindPreviewOnlineClick();
        RxViewUtil.clicks(mBtnPreviewOtherApp).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppOpenUtil.openFileOtherApp(FilePreviewActivity.this, mPreviewFile.getFilePath());
            }
        });

        RxViewUtil.clicks(mBtnPreviewLocalFolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppOpenUtil.openLocalFolder(FilePreviewActivity.this, mPreviewFile.getFilePath());
            }
        });
    }

    /**
     * If the file has no node, the exception is caught after location was read, so the player
     * still starts with an empty origin link. Without a local path nothing happens.
     */
    private void openVideo() {
        String location = null;
        String origin_link_url = "";
        try {
            location = mPreviewFile.getFilePath();
            origin_link_url = mPreviewFile.getNode().origin_link_url;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(location)) {
            return;
        }
        Bundler.videoPlayerActivity(location, origin_link_url).start(this);
    }


    /**
     * Runs on the UI thread because it changes views. Only previewable, downloadable, non-link
     * files qualify, and any size up to 5,242,880 bytes downloads automatically.
     */
    private void autoDownload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mCanNotDownload && mPreviewFile.allowPreview() && mPreviewFile.allowDownload() && !mPreviewFile.isLinkFile()) {
                    if (mPreviewFile.getSize() <= PREVIEW_AUTO_MAX_BYTES) {
                        //小于 5M 自动下载查看
                        startDownload();
                    } else {
                        mTvMessageNotify.setVisibility(View.VISIBLE);
                        mTvMessageNotify.setText(R.string.large_file);
                    }
                }
            }
        });
    }

    public void startDownload() {
        // Every normal download checks the permission, so the source 10 auto-start also shows the
        // disabled toast when downloads are blocked.
        if (!canUserDownload()) {
            Toastor.showToast(FilePreviewActivity.this, R.string.download_disabled);
            return;
        }
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            addDownloadLog();
                            mPresenter.downloadFile(mPreviewFile.getOrigin(), mPreviewFile.getName(), mPreviewFile.getSize());
                            // Downloading is set after the request is issued, and the progress UI
                            // is drawn from that status change.
                            mPreviewFile.setStatus(PreviewFile.Status.Downloading);
                        } else {
                            showMsg(R.string.please_grant_permission);
                        }
                    }
                });
    }

    public void startDownloadAndPrint() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            mPresenter.downloadFileAndPrint(mPreviewFile.getOrigin(), mPreviewFile.getName(), mPreviewFile.getSize());
                            mPreviewFile.setStatus(PreviewFile.Status.Downloading);
                        } else {
                            showMsg(R.string.please_grant_permission);
                        }
                    }
                });
    }

    @Override
    public void updateDownloadProgress(int progress) {
        mPbProgress.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }

    /**
     * Clears whichever preview-download flag is set, so the next completion is not routed to that
     * flow. The Failed status then shows the re-download state.
     */
    @Override
    public void downloadFailed() {
        if (mIsHtmlDownloadForPreview) {
            mIsHtmlDownloadForPreview = false;
            hidePreviewDownloadProgressBar();
        }
        if (mIsSecureTextDownloadForPreview) {
            mIsSecureTextDownloadForPreview = false;
            hidePreviewDownloadProgressBar();
        }
        util().toastor().showToast(R.string.download_file_failed);
        mPreviewFile.setStatus(PreviewFile.Status.Failed);
        updateHtmlOpenButtonState();
        if (mIsSecurePreviewOnly) {
            disableExportButtons();
        }
    }


    @Override
    public void downloadComplete(String filePath) {
        if (mIsHtmlDownloadForPreview) {
            mIsHtmlDownloadForPreview = false;
            filePath = FileUtil.replaceStar(filePath);
            // Downloads saved publicly are copied through the app utility. The resolved public
            // path becomes the record and the displayed file, and later Open taps use that copy.
            if (mIsHtmlExternalSave && canUserDownload()) {
                //保存到公共目录
                File file = new File(filePath);
                Uri uri = util().app().saveFileToPublicDirectory(FilePreviewActivity.this,
                        file,
                        AppUtilImpl.getCopyFileType(filePath));
                if (uri != null) {
                    String realPath = IntentUtils.getOnlyRealPathFromURIAndroidQ(FilePreviewActivity.this, uri);
                    if (!TextUtils.isEmpty(realPath)) {
                        filePath = FileUtil.replaceStar(realPath);
                    }
                }
                util().toastor().showToast(util().res().getString(R.string.file_had_download_to_, filePath));
                mHtmlExternalDownloaded = true;
                mIsHtmlExternalSave = false;
                saveHtmlPreviewDownloadRecord(filePath);
                onHtmlLocalPreviewReady(filePath);
                return;
            }
            //未保存到公共目录
            mIsHtmlExternalSave = false;
            // Without a public save, a user who may not download gets the private render.
            // Otherwise the file is recorded and shown as is.
            if (!canUserDownload()) {
                renderSecurePreviewFromFile(filePath);
                return;
            }
            saveHtmlPreviewDownloadRecord(filePath);
            onHtmlLocalPreviewReady(filePath);
            return;
        }
        if (mIsSecureTextDownloadForPreview) {
            mIsSecureTextDownloadForPreview = false;
            renderSecurePreviewFromFile(filePath);
            return;
        }
        // A normal download is copied to public storage, and the resolved path replaces the
        // original when it can be read back. The record is then saved under the same keys initData
        // queries.
        File file = new File(filePath);
        Uri uri = util().app().saveFileToPublicDirectory(FilePreviewActivity.this,
                file,
                AppUtilImpl.getCopyFileType(filePath));
        if (uri != null) {
            String realPath = IntentUtils.getOnlyRealPathFromURIAndroidQ(FilePreviewActivity.this, uri);
            if (!TextUtils.isEmpty(realPath)) {
                filePath = realPath;
            }
        }
        filePath = FileUtil.replaceStar(filePath);

        util().toastor().showToast(util().res().getString(R.string.file_had_download_to_, filePath));
        mPreviewFile.setFilePath(filePath);
        mPreviewFile.setStatus(PreviewFile.Status.Success);
        if (mFrom == 1 || mFrom == 8 || mFrom == 9) {
            mPresenter.saveDownloadRecord(StringUtil.removeQueryParams(mPreviewFile.getOrigin()), filePath);
        } else if (mFrom == 2) {
            mPresenter.saveDownloadRecord(mPreviewFile.getNode().node_hash, filePath);
        }
        // In HTML toggle mode a completed download only flips Download to Open, and the already
        // loaded page stays as it is.
        if (shouldUseHtmlOpenDownloadToggle()) {
            mHtmlExternalDownloaded = true;
            updateHtmlOpenButtonState();
            return;
        }
        // The extension of the final path decides whether Markdown or text renders in place.
        if (!TextUtils.isEmpty(filePath) && FileUtil.isMdFile(filePath)) {
            showMarkdownFromLocalFile(filePath);
        } else if (!TextUtils.isEmpty(filePath) && FileUtil.isTxtFile(filePath)) {
            showTxtFromLocalFile(filePath);
        }
    }

    @Override
    public void downloadCompletePrint(String filePath) {
        //复制到系统下载目录
        File file = new File(filePath);
        // Same public copy as downloadComplete, followed directly by printing the resulting path.
        Uri uri = util().app().saveFileToPublicDirectory(FilePreviewActivity.this,
                file,
                AppUtilImpl.getCopyFileType(filePath));
        if (uri != null) {
            String realPath = IntentUtils.getOnlyRealPathFromURIAndroidQ(FilePreviewActivity.this, uri);
            if (!TextUtils.isEmpty(realPath)) {
                filePath = realPath;
            }
        }
        util().toastor().showToast(util().res().getString(R.string.file_had_download_to_, filePath));
        mPreviewFile.setFilePath(filePath);
        mPreviewFile.setStatus(PreviewFile.Status.Success);
        startPrint();
    }

    /**
     * 调起打印
     */
    private void startPrint() {
        // Hands the file path to the PDF print helper and does nothing without a context.
        if (mContext != null) {
            PrintUtils.printPdfFile(mPreviewFile.getFilePath(),mContext);
        }
    }

    @Override
    public void notFindDownload() {
        // With no record found: HTML without a view URL downloads for local rendering, secure
        // files download privately, and everything else falls to the auto-download size rule. The
        // large-file wait takes precedence in the first two cases.
        if (mIsHtmlPreviewMode && TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
            runOnUiThread(() -> {
                if (shouldWaitForSecurePreviewConfirm()) {
                    showLargeFileWaitUi();
                    return;
                }
                startHtmlDownloadForPreview();
            });
            return;
        }
        if (shouldUseSecureInAppPreview() && !mIsHtmlPreviewMode) {
            runOnUiThread(() -> {
                if (shouldWaitForSecurePreviewConfirm()) {
                    showLargeFileWaitUi();
                    return;
                }
                startSecurePreviewDownload();
            });
            return;
        }
        autoDownload();
    }

    @Override
    public void gotDownloadRecord(DownloadRecord downloadRecord) {
        // HTML with a view URL keeps streaming. A record outside the app's private directories
        // only marks the file as downloaded so the toggle shows Open.
        if (mIsHtmlPreviewMode && !TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
            if (canUserDownload() && !isFileInAppCache(downloadRecord.mFilePath)) {
                ///非应用内部缓存路径，视为外部下载记录
                mPreviewFile.setDownloadRecord(downloadRecord);
                mPreviewFile.setStatus(PreviewFile.Status.Success);
                mHtmlExternalDownloaded = true;
            }
            updateHtmlOpenButtonState();
            if (mIsSecurePreviewOnly) {
                disableExportButtons();
            }
            return;
        }
        // Secure files render straight from the recorded path, or remember it until the large-file
        // preview is confirmed.
        if (shouldUseSecureInAppPreview()) {
            if (shouldWaitForSecurePreviewConfirm()) {
                mPendingSecurePreviewPath = downloadRecord.mFilePath;
                showLargeFileWaitUi();
                return;
            }
            renderSecurePreviewFromFile(downloadRecord.mFilePath);
            return;
        }
        mPreviewFile.setDownloadRecord(downloadRecord);
        mPreviewFile.setStatus(PreviewFile.Status.Success);
        if (!isFileInAppCache(downloadRecord.mFilePath)) {
            mHtmlExternalDownloaded = true;
        }
        if (mIsHtmlPreviewMode && TextUtils.isEmpty(mPreviewFile.getViewUrl())) {
            onHtmlLocalPreviewReady(downloadRecord.mFilePath);
        } else {
            // 仅更新按钮（如已外部下载时显示「打开」）
            updateHtmlOpenButtonState();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (mFrom) {
            case 1:
                // Sources 1 and 4 show the edit item only for link-type names outside the
                // knowledge area, visible when the file allows edits.
                if (FileUtil.isLinkFile(mPreviewFile.getName()) && !mPreviewFile.isKnowledge()) {
                    getMenuInflater().inflate(R.menu.menu_task_structure_edit, menu);
                    menu.getItem(0).setIcon(null);
                    if (mPreviewFile.isAllowEdit()) {
                        menu.getItem(0).setVisible(true);
                    } else {
                        menu.getItem(0).setVisible(false);
                    }
                }
                break;
            case 2:
                if (mPreviewFile.allowPreview()) {
                    getMenuInflater().inflate(R.menu.menu_file_preview, menu);
                }
                break;
            case 3:
                getMenuInflater().inflate(R.menu.menu_file_open, menu);
                break;
            case 4:
                if (FileUtil.isLinkFile(mPreviewFile.getName()) && !mPreviewFile.isKnowledge()) {
                    getMenuInflater().inflate(R.menu.menu_task_structure_edit, menu);
                    menu.getItem(0).setIcon(null);
                    if (mPreviewFile.isAllowEdit()) {
                        menu.getItem(0).setVisible(true);
                    } else {
                        menu.getItem(0).setVisible(false);
                    }
                }
                break;
            default:
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_open) {
            openFile();
        } else if (itemId == R.id.edit) {
            editLinkFile();
        } else if (itemId == R.id.menu_file_preview_detail) {
            // The detail item is inflated only for source 2, where the node is expected to be set.
            Bundler.nodeDetailActivity(mPreviewFile.getNode().node_id).start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initToolbar() {
        // Points the base class at this layout's toolbar before it configures it.
        mToolbar = mMyToolbar;
        super.initToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, util().res().getColor(R.color.preview_toolbar_bg));
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the temporary file is deleted. Cleanup runs before
        // super.onDestroy, and the bus is unregistered after it.
        destroyHtmlPreviewWebView();
        deleteSecurePreviewTempIfNeeded();
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        MDEventBus.getBus().removeStickyEvent(EventFileDispatch.class);
        extraParams = null;
    }

    private void editLinkFile() {
        Bundler.linkFileActivity(FilePreviewActivity.class, "")
                .fileId(mPreviewFile.getFileId())
                .title(mPreviewFile.getName())
                .originLinkUrl(mPreviewFile.getOrigin())
                .start(this);
    }

    @Subscribe
    public void linkFileEvent(LinkFileEvent event) {
        // Only link edits started from this activity with an empty tag update the title and link
        // text.
        if (event.check(FilePreviewActivity.class, "")) {
            mPreviewFile.setName(event.title);
            mPreviewFile.setOrigin(event.linkUrl);
            mToolbarTitle.setText(mPreviewFile.getName());
            mTvLink.setText(mPreviewFile.getOrigin());
        }
    }

    public DrawableBoundsTextView generateBottomView(int drawable, int text) {
        // Inflated against the bottom bar without attaching, so its layout params fit the bar.
        // Callers add it themselves.
        DrawableBoundsTextView drawableBoundsTextView = (DrawableBoundsTextView) LayoutInflater.from(this)
                .inflate(R.layout.item_common_preview_bottom_view, mBottomBar, false);
        drawableBoundsTextView.setCompoundDrawables(null, ContextCompat.getDrawable(this, drawable), null, null);
        drawableBoundsTextView.setText(text);
        return drawableBoundsTextView;
    }

    @Subscribe
    public void onUploadFolderSelected(KcSelectUploadFolderEvent event) {
        // An empty new name from the folder picker keeps the original file name.
        mPresenter.saveFileToKC(
                mPreviewFile.getOrigin(),
                TextUtils.isEmpty(event.mNewFileName) ? mPreviewFile.getName() : event.mNewFileName,
                mPreviewFile.getSize(),
                event.mSelectFolder);
    }

    @Subscribe
    public void onSendPostSuccess(final SendPostResultEvent postResultEvent) {
        // The sticky dispatch event is removed whether or not the result belongs to this screen,
        // so it is not delivered again.
        if (postResultEvent != null && postResultEvent.check(getClass(), null)) {
            Snackbar snackbar = Snackbar.make(mRootView, getString(R.string.share_success), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.text_blue));
            snackbar.setAction(R.string.common_go_to_see, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundler.postDetailActivity(postResultEvent.mPost.postId)
                            .mPost(postResultEvent.mPost)
                            .start(FilePreviewActivity.this);
                }
            });
            snackbar.show();
        }
        MDEventBus.getBus().removeStickyEvent(EventFileDispatch.class);
    }

    @Subscribe
    public void onSendTaskReplySuccess(final TaskReplyResultEvent replyResultEvent) {
        if (replyResultEvent != null && replyResultEvent.checkClass(getClass())) {
            Snackbar snackbar = Snackbar.make(mRootView, getString(R.string.share_success), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.text_blue));
            snackbar.setAction(R.string.common_go_to_see, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundler.newTaskDetailCheckListActivity(replyResultEvent.mId)
                            .start(FilePreviewActivity.this);
                }
            });
            snackbar.show();
        }
        MDEventBus.getBus().removeStickyEvent(EventFileDispatch.class);
    }

    @Subscribe
    public void onSendMsgSuccess(final EventChatSelectResult chatSelectResult) {
        if (chatSelectResult != null && chatSelectResult.check(getClass(), null)) {
            // Only a single-session share offers a link to the chat. A locally stored session
            // object is preferred over the one in the event.
            if (chatSelectResult.mSessionList != null && chatSelectResult.mSessionList.size() == 1) {
                Snackbar snackbar = Snackbar.make(mRootView, getString(R.string.share_success), Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.text_blue));
                snackbar.setAction(R.string.common_go_to_see, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Session newSession = chatSelectResult.mSessionList.get(0);
                        Session oldSession = util().socketManager().getSessionFromLocal(newSession.id);
                        Bundler.chatActivity(oldSession != null ? oldSession : newSession)
                                .start(FilePreviewActivity.this);
                    }
                });
                snackbar.show();
            } else {
                showMsg(R.string.share_success);
            }
        }
        MDEventBus.getBus().removeStickyEvent(EventFileDispatch.class);
    }

    @Override
    public void openNormalFileShareView() {
        openKnowledgeFileShareView(null);
    }

    @Override
    public void openKnowledgeFileShareView(Node node) {
        // Passes whether the file has already been downloaded, so the share screen can use the
        // local copy.
        Bundler.fileDispatchShareActivity(getClass(), mPreviewFile)
                .mNode(node)
                .mIsDownloaded(mPreviewFile.getStatus() == PreviewFile.Status.Success)
                .start(this);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_file_preview;
    }

    /**
     * As a sticky event this can arrive at registration in initInjector or later. The edit button
     * is enabled only for a matching file id.
     */
    @Subscribe(sticky = true)
    public void onFileOnlineEditParam(FileOnlineEditParam fileOnlineEditParam) {
        this.mFileOnlineEditParam = fileOnlineEditParam;
        if (mPreviewFile != null && TextUtils.equals(fileOnlineEditParam.getFileId(), mPreviewFile.fileId)) {
            mTvOnlineEditing.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // H5 callers get the deleted and renamed lists and the online-edit flag every time the
        // screen stops, not only when it finishes.
        if (mNewH5JsSdkRequest != null) {
            MDEventBus.getBus().post(new EventUpdateH5ImagePreviewEditOrDelete(mEventBusId, mDeletedInfos, mNamedInfos, mIsIntoOnlineEdit));
        }
    }
}
