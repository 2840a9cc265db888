/*
 * A screen that lists print templates for a batch of worksheet records, lets the user pick one,
 * and then print a code or export for that batch through the presenter. setView takes the records
 * from WeakDataHolder or from the passed rowIds, attaches the adapter to mDataList and prepares an
 * offscreen WebView. initData asks the presenter for the template list either directly or, when a
 * work id is present, after fetching the workflow's print ids. renderModelList fills and
 * preselects the list, and the selected template's mType decides which action rows are visible.
 * For QR PDF export, exportQRPdf stores the model and loads a local page whose load callback feeds
 * it print-code JSON, and setBase64Value decodes a Base64 JSON result and saves it as a PDF.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.local.worksheet.GenerateCodeValue;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectRowPrintAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRowPrintExportModelView;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.asset.EncryptedLocalAssetsWebViewHelper;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.BitmapUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.functions.Action1;

public class BatchSelectRowPrintExportModelActivity extends BaseActivityV2 implements ISelectRowPrintExportModelView {

    /**
     * Bound by ButterKnife.bind in onCreate; the ids and fields here must match the ones the
     * ViewBinder assigns.
     */
    @BindView(R.id.file_share_empty)
    View mFileShareEmpty;
    @BindView(R.id.top_empty)
    View mTopEmpty;
    @BindView(R.id.tv_row_name)
    TextView mTvRowName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_export_pdf)
    TextView mTvExportPdf;
    @BindView(R.id.ll_export_pdf)
    LinearLayout mLlExportPdf;
    @BindView(R.id.ll_export_word)
    LinearLayout mLlExportWord;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_no_templates)
    TextView mTvNoTemplates;
    @BindView(R.id.tv_print_code)
    TextView mTvPrintCode;
    @BindView(R.id.ll_print_code)
    LinearLayout mLlPrintCode;
    @BindView(R.id.ll_export_excel)
    LinearLayout mLlExportExcel;

    /**
     * Filled by the Dagger component in initInjector; bindPresenter hands this same instance to
     * the base class.
     */
    @Inject
    ISelectRowPrintExportModelPresenter mPresenter;
    private SelectRowPrintAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Selection lives in each item's mIsSelected flag, and an
     * item click leaves exactly one flag set.
     */
    private ArrayList<WorkSheetPrintModel> mDataList = new ArrayList<>();
    /**
     * Records that every batch action is applied to; setView may replace this list.
     */
    private ArrayList<WorksheetRecordListEntity> mBatchEntities = new ArrayList<>();

    @Arg
    String mWorkSheetId;
    @Arg
    String mAppId;
    @Arg
    String mProjectId;
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    String mEventBusId;
    @Arg
    Class mClass;
    @Arg
    String mWorkId;
    @Arg
    String mInstanceId;
    @Arg
    String templateId;
    /**
     * renderFlowDetail appends the workflow's print ids to this list, so it must be non-null
     * whenever a workflow's print list is non-empty.
     */
    @Arg
    ArrayList<String> mWorkFlowPrintModeIdList;
    /**
     * When non-empty, these ids take priority over any records found in WeakDataHolder.
     */
    @Arg
    ArrayList<String> rowIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_row_print_export;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this call runs, all @BindView fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void initInjector() {
        // The @Arg fields are filled before Dagger injection, in this order.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        try {
            // The key joins the sheet id and the view id. A null mWorkSheetView or a stored object
            // that is not an ArrayList throws here, the catch swallows it, and mBatchEntities
            // stays empty.
            Object obj = WeakDataHolder.getInstance().getData("BATCH_ENTITIES" + mWorkSheetId + mWorkSheetView.viewId);
            if (obj != null) {
                mBatchEntities = (ArrayList<WorksheetRecordListEntity>) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: rowIds ["a","b"] gives two entities built from the row ids alone, and any list
        // read from the holder above is discarded.
        if (rowIds != null && !rowIds.isEmpty()) {
            mBatchEntities = new ArrayList<>();
            for (String rowId : rowIds) {
                mBatchEntities.add(new WorksheetRecordListEntity(rowId));
            }
        }

        mTvRowName.setText(R.string.row_print_output);
        // Falls back to an empty string when no view was passed; this value is sent with every
        // presenter call and stamped on the model in intoPrint.
        mViewId = (mWorkSheetView != null) ? mWorkSheetView.viewId : "";
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectRowPrintAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // initClick registers a listener on mAdapter, so it must run after the adapter is created.
        initClick();
        initWebView();
    }

    private WebView mWebView;

    public void initWebView() {
        // This WebView is never added to the layout; it only runs the local QR page that
        // exportQRPdf loads.
        mWebView = new WebView(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.getJavaScriptEnabled();
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDisplayZoomControls(false);
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " Lorbedor Application");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDatabaseEnabled(true);
        final String databaseCacheDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databaseCacheDir);
        webSettings.setDomStorageEnabled(true);
        // Page script reaches MDH5Interface under the name "Android".
        mWebView.addJavascriptInterface(new MDH5Interface(this, mWebView), "Android");

        // Removes these three bridge names so that page script cannot reach them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs when the QR page finishes loading. The model saved by exportQRPdf is turned
                // into print-code JSON and passed to the page's _generateLabelPdf, with
                // JSONObject.quote turning it into an escaped JavaScript string literal.
                String json = WorkSheetControlUtils.generatePrintCode(mWorkSheetPrintModel, BatchSelectRowPrintExportModelActivity.this);
                mWebView.loadUrl("javascript:_generateLabelPdf(" + JSONObject.quote(json) + ")");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The helper answers requests for encrypted local assets; a null result means it
                // did not handle the request, so the default handling applies.
                WebResourceResponse response = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(BatchSelectRowPrintExportModelActivity.this, request);
                return response == null ? super.shouldInterceptRequest(view, request) : response;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The dialog's positive button lets the load go on; the negative button cancels
                // it.
                new ShowSslErrorDialog(BatchSelectRowPrintExportModelActivity.this, new ShowSslErrorDialog.OnDialogClickListener() {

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

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @Override
    protected void initData() {
        // With a work id, the template list is requested only after renderFlowDetail receives the
        // workflow details; without one, it is requested at once with the launch ids.
        if (!TextUtils.isEmpty(mWorkId)) {
            mPresenter.getWorkFlowDetailInfo(mWorkId, mInstanceId);
        } else {
            mPresenter.getModelList(mWorkSheetId, mViewId, mAppId, "", mWorkFlowPrintModeIdList, true, "");
        }
    }

    @Override
    public void renderFlowDetail(NewWorkflowDetailInfoEntity data) {
        if (data.mPrintList != null) {
            for (WorkSheetPrintModel sheetPrintModel : data.mPrintList) {
                // Ids are added after those already in the launch list, and duplicates are kept.
                mWorkFlowPrintModeIdList.add(sheetPrintModel.mId);
            }
        }
        mPresenter.getModelList(mWorkSheetId, mViewId, mAppId, "", mWorkFlowPrintModeIdList, true, "");
    }

    private String mViewId;

    private void initClick() {
        // Both actions send the selected template, or null if none is selected, together with
        // mViewId and the batch records.
        RxViewUtil.clicks(mLlPrintCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                mPresenter.getBatchCodePrintAndIntoPrint(getSelectedModel(), mAppId, mWorkSheetId, null, mViewId, mBatchEntities);
            }
        });

        RxViewUtil.clicks(mLlExportPdf).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                mPresenter.getBatchCodePrintAndExportPdf(getSelectedModel(), mAppId, mWorkSheetId, null, mViewId, mBatchEntities);
            }
        });

        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Single selection: clear every flag, set the clicked item's flag, redraw the
                // list, then update the buttons for that template's type.
                for (WorkSheetPrintModel item : mDataList) {
                    item.mIsSelected = false;
                }

                mDataList.get(pos).mIsSelected = true;
                mAdapter.notifyDataSetChanged();
                refreshSelectCanPrintBtn();
            }
        });

        // A tap on either empty area closes the screen.
        RxViewUtil.clicks(mTopEmpty).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishView();
            }
        });
        RxViewUtil.clicks(mFileShareEmpty).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishView();
            }
        });
    }

    @Override
    public void renderModelList(ArrayList<WorkSheetPrintModel> list) {
        // Appends to what the list already holds, then marks the first item selected.
        mDataList.addAll(list);
        if (mDataList != null && mDataList.size() > 0) {
            mDataList.get(0).mIsSelected = true;
        }
        mAdapter.notifyDataSetChanged();
        // Base visibility: an empty result shows the notice and hides all four action rows.
        // Otherwise all four are shown, except PDF, which is hidden when isPrivateOem returns
        // true. refreshSelectCanPrintBtn then narrows this by the template's type.
        if (list == null || list.isEmpty()) {
            mTvNoTemplates.setVisibility(View.VISIBLE);
            mLlExportWord.setVisibility(View.GONE);
            mLlExportPdf.setVisibility(View.GONE);
            mLlPrintCode.setVisibility(View.GONE);
            mLlExportExcel.setVisibility(View.GONE);
        } else {
            mTvNoTemplates.setVisibility(View.GONE);
            mLlExportWord.setVisibility(View.VISIBLE);
            mLlPrintCode.setVisibility(View.VISIBLE);
            if (OemTypeEnumBiz.isPrivateOem()) {
                mLlExportPdf.setVisibility(View.GONE);
            } else {
                mLlExportPdf.setVisibility(View.VISIBLE);
            }
            mLlExportExcel.setVisibility(View.VISIBLE);
        }

        refreshSelectCanPrintBtn();
    }

    /**
     * 根据选中的模板刷新可用的输出按钮
     */
    private void refreshSelectCanPrintBtn() {
        // Type 3 or 4 shows print code and PDF; type 0 or 2 shows Word and PDF; type 5 shows Excel
        // only. With any other type, or no selection, the visibility set earlier stays as it is.
        WorkSheetPrintModel workSheetPrintModel = getSelectedModel();
        if (workSheetPrintModel != null) {
            if (workSheetPrintModel.mType == 3 || workSheetPrintModel.mType == 4) {
                //不显示word 不显示Excel
                mLlExportWord.setVisibility(View.GONE);
                mLlPrintCode.setVisibility(View.VISIBLE);
                // Unlike the 0/2 branch and renderModelList, this branch shows PDF whatever
                // isPrivateOem returns.
                mLlExportPdf.setVisibility(View.VISIBLE);
                mLlExportExcel.setVisibility(View.GONE);
            } else if (workSheetPrintModel.mType == 0 || workSheetPrintModel.mType == 2) {
                //不显示打印码 不显示Excel
                mLlPrintCode.setVisibility(View.GONE);
                mLlExportWord.setVisibility(View.VISIBLE);
                if (OemTypeEnumBiz.isPrivateOem()) {
                    mLlExportPdf.setVisibility(View.GONE);
                } else {
                    mLlExportPdf.setVisibility(View.VISIBLE);
                }
                mLlExportExcel.setVisibility(View.GONE);
            } else if (workSheetPrintModel.mType == 5) {
                //只显示Excel
                mLlPrintCode.setVisibility(View.GONE);
                mLlExportWord.setVisibility(View.GONE);
                mLlExportPdf.setVisibility(View.GONE);
                mLlExportExcel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the first item whose mIsSelected is set, or null when the list is empty or no item
     * is selected.
     */
    private WorkSheetPrintModel getSelectedModel() {
        WorkSheetPrintModel workSheetPrintModel = null;
        if (mDataList != null && mDataList.size() > 0) {
            for (WorkSheetPrintModel item : mDataList) {
                if (item.mIsSelected) {
                    workSheetPrintModel = item;
                    break;
                }
            }
        }
        return workSheetPrintModel;
    }

    @Override
    public void intoPdfPreview(String url, String name) {

    }

    @Override
    public void intoWordPreview(String url, String name) {

    }

    @Override
    public void intoPrint(WorkSheetPrintModel workSheetPrintModel) {
        // Stamps the app and view ids on the model, then hands it to the print screen through
        // WeakDataHolder under PRINT_QRCODE_INFO, because the screen is started with null
        // arguments.
        workSheetPrintModel.mAppId = mAppId;
        workSheetPrintModel.mViewId = mViewId;
        WeakDataHolder.getInstance().saveData(WeakDataHolder.PRINT_QRCODE_INFO, workSheetPrintModel);
        Bundler.mdFileOrImagePrintActivity(null, null).start(this);
    }

    @Override
    public void intoExcelPreview(String url, String name) {

    }

    @Override
    public void updateRowDetail(RowDetailData data) {

    }

    @Override
    public void exportQRPdf(WorkSheetPrintModel workSheetPrintModel) {
        // Must be set before the page loads, because onPageFinished reads it to build the
        // print-code JSON.
        mWorkSheetPrintModel = workSheetPrintModel;
        EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, "file:///android_asset/app-qr/index.html");
    }

    private WorkSheetPrintModel mWorkSheetPrintModel;

    private String mBase64Value;

    /**
     * The work is posted to the UI thread; mBase64Value is overwritten step by step, from the raw
     * input to the decoded value to the trimmed payload.
     */
    public void setBase64Value(String base64Value) {
        mBase64Value = base64Value;
        BatchSelectRowPrintExportModelActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //保存Pdf
                if (!TextUtils.isEmpty(mBase64Value)) {
                    Date date = new Date();
                    // Chain: Base64 text to bytes, bytes to JSON text in the platform default
                    // charset, JSON to GenerateCodeValue, whose value string is kept.
                    byte[] result = Base64.decode(mBase64Value, Base64.DEFAULT);
                    String json = new String(result);
                    // Logs the decoded JSON and the milliseconds spent since the date above was
                    // taken.
                    L.d("解码后json：" + json + " 耗时:" + (System.currentTimeMillis() - date.getTime()));
                    Gson gson = new Gson();
                    GenerateCodeValue generateCodeValue = gson.fromJson(json, GenerateCodeValue.class);
                    mBase64Value = generateCodeValue.getValue();

                    if (!TextUtils.isEmpty(mBase64Value)) {
                        // Keeps only the text after the first comma. For example, "abc,XYZ"
                        // becomes "XYZ"; with no comma, indexOf returns -1 and the whole string is
                        // kept.
                        mBase64Value = mBase64Value.substring(mBase64Value.indexOf(",") + 1);
                    }

                    try {
                        // When the returned path is non-empty, a toast shows where the file was
                        // saved; exceptions from saving are printed and otherwise ignored.
                        String path = BitmapUtil.convertBase64ToPdfSave(mBase64Value, BatchSelectRowPrintExportModelActivity.this);
                        if (!TextUtils.isEmpty(path)) {
                            Toastor.showToast(BatchSelectRowPrintExportModelActivity.this, res().getString(R.string.file_had_download_to_, path));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
