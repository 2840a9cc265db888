/*
 * Shows a saved chart report in a RecyclerView row through a WebView, and routes links from the
 * report to native screens. The constructor configures the WebView once, with its client, chrome
 * client, settings and the "Android" bridge, and stores the token. bind() builds the report URL
 * from the bean and that token, keeps its scheme and authority in mReportOrigin, loads it and
 * wires the full-screen button. The WebViewClient depends on mReportOrigin both to decide where
 * the access token is written into the page and which other URLs are dropped.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.util.MDWorkReportH5UrlParseUtils;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WebViewUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.UUID;

import rx.functions.Action1;

public class WorkBenchCollectedChartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.wv_chart)
    WebView mWebView;
    @BindView(R.id.iv_full_screen)
    ImageView mIvOriginFullScreen;
    @BindView(R.id.ll_loading)
    LinearLayout mLlRefreshView;
    @BindView(R.id.bottomline)
    View mBottomLine;

    private String token;
    private Context mContext;
    /**
     * Unique per holder instance, and passed as mSourceId when a native record detail screen is
     * opened from the report.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Stays null until bind runs. While it is null, isReportOrigin is false for every URL, so any
     * link that is not a parsed action is cancelled.
     */
    private String mReportOrigin;

    private static String getOrigin(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            return null;
        }
        return uri.getScheme().toLowerCase() + "://" + uri.getAuthority().toLowerCase();
    }

    /**
     * Both sides go through getOrigin, so case differences in scheme or host still match. A
     * different port, however, counts as a different origin.
     */
    private boolean isReportOrigin(String url) {
        String origin = getOrigin(url);
        return origin != null && origin.equals(mReportOrigin);
    }
    public WorkBenchCollectedChartViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collected_chart, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();

        // INVISIBLE keeps the row's layout space while the page loads. The view is only shown in
        // onPageFinished.
        mWebView.setVisibility(View.INVISIBLE);

        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // evaluateMdJS runs on every page start, whatever the origin, before the token
                // check.
                WebViewUtils.getInstance().evaluateMdJS(view);
                super.onPageStarted(view, url, favicon);
                // The token is read fresh from GlobalEntity here rather than from the stored
                // field. The same write is repeated in onPageFinished under the same two
                // conditions.
                if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.0") && isReportOrigin(url)) {
                    mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
                }

                // The loading layout shows for each page start and is hidden again in
                // onPageFinished.
                mLlRefreshView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                mLlRefreshView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.0") && isReportOrigin(url)) {
                    mWebView.evaluateJavascript("window.access_token = '" + new GlobalEntity().getToken() + "';", null);
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                L.d("自定义界面H5 重定向url：", url);
                // Only URLs that the parser turns into a result with a non-empty action are taken
                // over natively. Anything else on the report origin, including an unknown action,
                // falls through to normal WebView loading. Other origins are not loaded here.
                WorkReportUrlParseResult result = MDWorkReportH5UrlParseUtils.getInstance().parseWorkFlowUrl(url);
                if (result!=null && !TextUtils.isEmpty(result.mAction)) {
                    String appId = result.mAppId;
                    String groupId = result.mGroupId;
                    String workSheetId = result.mWorkSheetId;
                    // workSheetViewId and viewId both come from mViewId, so the same id is passed
                    // as the constructor view id and as mCurrentViewId.
                    String workSheetViewId = result.mViewId;
                    String rowId = result.mRowId;
                    String viewId = result.mViewId;
                    switch (result.mAction){
                        case "work_sheet":
                            Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(workSheetId),viewId)
                                    .mCurrentViewId(workSheetViewId)
                                    .start(mContext);
                            // Returning true cancels this navigation, and goBack then steps the
                            // WebView back one history entry.
                            mWebView.goBack();
                            return true;
                        case "work_sheet_row":
                            // isFromAppStart picks between the H5 record detail route and the
                            // native detail activity. Unlike the other two cases, this one does
                            // not call goBack.
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, workSheetId, workSheetViewId, rowId,
                                        false, mContext);
                            }else {
                                Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1, 2)
                                        .mRowId(rowId)
                                        .mSourceId(mEventBusId)
                                        .mClass(CustomPageH5Fragment.class)
                                        .mAppId(appId)
                                        .mWorkSheetView(!TextUtils.isEmpty(workSheetViewId) ? new WorkSheetView(workSheetViewId) : null)
                                        .start(mContext);
                            }
                            return true;
                        case "worksheet_chart":
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, workSheetId
                                        , workSheetViewId, result.chartId, false, mContext);
                            } else {
                                // Same activity as the work_sheet case, but it also carries
                                // result.chartId.
                                Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(workSheetId),viewId)
                                        .mCurrentViewId(workSheetViewId)
                                        .mChartId(result.chartId).start(mContext);
                            }
                            mWebView.goBack();
                            return true;
                    }

                }
                // Returning true cancels the load, so links to other origins, and URLs whose
                // origin is null, never open.
                if (!isReportOrigin(url)) {
                    return true;
                }
                // The default WebViewClient returns false, which lets the WebView load the
                // report-origin URL itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only delegates to super, so console messages get the default handling.
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // setJavaScriptEnabled, setLoadWithOverviewMode and setDatabaseEnabled are set again below
        // with the same values.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // The bridge is exposed as "Android" to pages this WebView loads. Navigation is kept to
        // the report origin.
        mWebView.addJavascriptInterface(new MDH5Interface(mContext, mWebView), "Android");

        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Together with overview mode, this lays the page out at its viewport width and then zooms
        // it out to fit the row.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDisplayZoomControls(false);
        //在UA的最后添加应用标识
        String userAgentString = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgentString + " Sample Application");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The token is read once per holder. bind and the full-screen click use this copy, while
        // the page injections read GlobalEntity on each call.
        token = new GlobalEntity().getToken();
    }
    public void bind(RecordCollectionBean bean, boolean hideBottomLine) {
        String reportUrl = WorkSheetReportUtils.getH5ReportUrl(bean.mReportId, this.token, bean.appId);
        // mReportOrigin must be set before loadUrl so that the first shouldOverrideUrlLoading and
        // page callbacks compare against this report.
        mReportOrigin = getOrigin(reportUrl);
        mWebView.loadUrl(reportUrl);
        // The bottom divider is hidden when the caller passes hideBottomLine as true.
        mBottomLine.setVisibility(hideBottomLine ? View.GONE : View.VISIBLE);

        RxViewUtil.clicks(mIvOriginFullScreen)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Rebuilds the same report URL from the bean and the stored token, and
                        // opens it in a web view activity flagged mIsFromChart.
                        Bundler.webViewActivity(WorkSheetReportUtils.getH5ReportUrl(bean.mReportId, token, bean.appId), null, null)
                                .mIsFromChart(true)
                                .start(mContext);
                    }
                });
    }
}
