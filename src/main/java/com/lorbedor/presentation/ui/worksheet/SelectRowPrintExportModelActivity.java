/*
 * Lets the user pick one print template for a worksheet row and then print it as a code, or export
 * it to Word, PDF or Excel for preview. Arguments arrive through Bundler, views through
 * ButterKnife and the presenter through Dagger. initData asks the presenter either for workflow
 * detail first (when mWorkId is set) or straight for the template list, and the presenter replies
 * through the view callbacks renderFlowDetail, renderModelList, updateRowDetail, intoPrint and the
 * into*Preview methods. mDataList is shared with the adapter, and the entry with mIsSelected
 * decides which action buttons show. When templateId is given, the list is hidden and
 * defaultTempateClick acts on the first template at once.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowPrintFile;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectRowPrintAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRowPrintExportModelView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

@RequireBundler
public class SelectRowPrintExportModelActivity extends BaseActivityV2 implements ISelectRowPrintExportModelView {

    /**
     * This list instance is handed to the adapter and is never replaced, only appended to and
     * flagged, so notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<WorkSheetPrintModel> mDataList = new ArrayList<>();
    private SelectRowPrintAdapter mAdapter;
    /**
     * Filled in setView from mWorkSheetView, or the empty string when no view was passed, and
     * forwarded to every presenter call.
     */
    private String mViewId;

    @Inject
    ISelectRowPrintExportModelPresenter mPresenter;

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
    LinearLayout mLlContainer;//容器
    @BindView(R.id.tv_no_templates)
    TextView mTvNoTemplates;
    @BindView(R.id.tv_print_code)
    TextView mTvPrintCode;
    @BindView(R.id.ll_print_code)
    LinearLayout mLlPrintCode;
    @BindView(R.id.ll_export_excel)
    LinearLayout mLlExportExcel;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * When non-empty, the screen uses the transparent theme, hides the root and the list, and
     * handles the first returned template directly; it is also forwarded to getModelList.
     */
    @Arg(optional = true)
    String templateId;

    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mAppId;
    @Arg
    String mProjectId;
    @Arg
    String mEventBusId;
    @Arg
    Class mClass;
    @Arg(optional = true)
    WorkSheetView mWorkSheetView;
    @Arg
    String mRowName;
    /**
     * When non-empty, initData fetches the workflow detail before the template list.
     */
    @Arg(optional = true)
    String mWorkId;
    @Arg(optional = true)
    String mInstanceId;//(审批需要的值，可为空)
    /**
     * renderFlowDetail appends ids to this list before requesting templates, so the passed list
     * must accept add.
     */
    @Arg
    ArrayList<String> mWorkFlowPrintModeIdList;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Arguments are injected here because templateId is read on the next line to choose the
        // theme.
        Bundler.inject(this);
        if (!TextUtils.isEmpty(templateId)) {
            setTheme(R.style.AppTheme_FullScreenTransparentInvisible);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the ViewBinder lookups; each id must exist in the
        // current content view, or findRequiredView fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void initInjector() {
        // Injects the arguments before Dagger builds the component, so the injected fields are set
        // from this point on.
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
    protected int getLayoutId() {
        return R.layout.activity_select_row_print_export;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setView() {
        // With a template given, the root stays hidden until defaultTempateClick decides; for
        // mType 0 or 2 it is shown again there.
        mRlRoot.setVisibility(TextUtils.isEmpty(templateId) ? View.VISIBLE : View.GONE);
        mTvRowName.setText(mRowName);
        mViewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mDataList itself, so later changes to the selection flags show up after
        // notifyDataSetChanged.
        mAdapter = new SelectRowPrintAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // Must run after the adapter exists, because initClick registers the item listener on
        // mAdapter.
        initClick();
    }

    private void initClick() {

        RxViewUtil.clicks(mLlPrintCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike the export buttons, this passes getSelectedModel() without a null check;
                // false here contrasts with true from defaultTempateClick.
                mPresenter.getCodePrintAndIntoPrint(getSelectedModel(), mAppId, mWorkSheetId, mRowId, mViewId, false);
            }
        });

        RxViewUtil.clicks(mLlExportWord).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                WorkSheetPrintModel selectedModel = getSelectedModel();
                if (selectedModel == null) return;
                // When isPrivateAndVersionLowVersion holds for "3.4.0", the id-based
                // getPrintWordPath is used; otherwise getPrintWordPdfPathByNet gets the whole
                // model with type 1.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(SelectRowPrintExportModelActivity.this, "3.4.0")) {
                    mPresenter.getPrintWordPath(selectedModel.mId, mAppId, mWorkSheetId, mRowId, mProjectId, mViewId);
                } else {
                    mPresenter.getPrintWordPdfPathByNet(selectedModel, mAppId, mWorkSheetId, mRowId, mProjectId, 1, mViewId, false);
                }
            }
        });

        RxViewUtil.clicks(mLlExportPdf).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WorkSheetPrintModel selectedModel = getSelectedModel();
                if (selectedModel == null) return;
                // This is the same branch as for Word, but it uses getPrintPdfPath or type 0.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(SelectRowPrintExportModelActivity.this, "3.4.0")) {
                    mPresenter.getPrintPdfPath(selectedModel.mId, mAppId, mWorkSheetId, mRowId, mProjectId, mViewId);
                } else {
                    mPresenter.getPrintWordPdfPathByNet(selectedModel, mAppId, mWorkSheetId, mRowId, mProjectId, 0, mViewId, false);
                }
            }
        });

        RxViewUtil.clicks(mLlExportExcel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WorkSheetPrintModel selectedModel = getSelectedModel();
                if (selectedModel == null) return;
                // Excel has no version branch and always goes through getPrintWordPdfPathByNet
                // with type 2.
                mPresenter.getPrintWordPdfPathByNet(selectedModel, mAppId, mWorkSheetId, mRowId, mProjectId, 2, mViewId, false);
            }
        });

        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag, then sets the tapped one, so getSelectedModel returns the
                // tapped model. For example, tapping position 2 of 3 leaves only item 2 selected,
                // and the buttons follow its mType.
                for (WorkSheetPrintModel data : mDataList) {
                    data.mIsSelected = false;
                }
                mDataList.get(position).mIsSelected = true;
                mAdapter.notifyDataSetChanged();
                refreshSelectCanPrintBtn();
            }
        });

        RxViewUtil.clicks(mTopEmpty).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping either empty area closes the screen.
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
    public void intoPrint(WorkSheetPrintModel model) {
        // Stamps the app and view ids on the model, then passes it to the print activity through
        // WeakDataHolder under PRINT_QRCODE_INFO, because the activity is started with null
        // arguments.
        model.mAppId = mAppId;
        model.mViewId = mViewId;
        WeakDataHolder.getInstance().saveData(WeakDataHolder.PRINT_QRCODE_INFO, model);
        Bundler.mdFileOrImagePrintActivity(null,null)
                .start(SelectRowPrintExportModelActivity.this);
    }

    private WorkSheetPrintModel getSelectedModel() {
        // Returns the first entry with mIsSelected, and null for an empty list or when nothing is
        // selected.
        if (mDataList == null || mDataList.size() <= 0) return null;
        for (WorkSheetPrintModel mDatum : mDataList) {
            if (mDatum.mIsSelected) {
                return mDatum;
            }
        }
        return null;
    }

    @Override
    public void updateRowDetail(RowDetailData data) {
        // A row name passed in as an argument wins; otherwise the title is taken from the first
        // control whose mAttribute is 1, and the search stops there.
        if (!TextUtils.isEmpty(mRowName)) return;
        if (data == null) return;
        if(data.receiveControls == null) return;
        for (WorksheetTemplateControl control : data.receiveControls) {
            if (control.mAttribute == 1) {
                mRowName = WorkSheetControlUtils.formatControlTitleValue(control, this);
                mTvRowName.setText(mRowName);
                break;
            }
        }
    }

    @Override
    protected void initData() {
        // With a work id, getModelList waits until renderFlowDetail has added the workflow's print
        // ids.
        if(!TextUtils.isEmpty(mWorkId)){
            mPresenter.getWorkFlowDetailInfo(mWorkId,mInstanceId);
        }else{
            mPresenter.getModelList(mWorkSheetId, mViewId, mAppId, mRowId, mWorkFlowPrintModeIdList, false,templateId);
        }
    }

    @Override
    public void renderFlowDetail(NewWorkflowDetailInfoEntity data) {
        // A null mPrintList adds nothing, but the template list is still requested with the ids
        // already passed in.
        if(data.mPrintList!=null){
            for (int i = 0; i < data.mPrintList.size(); i++) {
                mWorkFlowPrintModeIdList.add(data.mPrintList.get(i).mId);
            }
        }
        mPresenter.getModelList(mWorkSheetId, mViewId, mAppId, mRowId, mWorkFlowPrintModeIdList, false,templateId);
    }

    @Override
    public void renderModelList(ArrayList<WorkSheetPrintModel> data) {
        // Appends the new templates and marks index 0 selected. For example, if three templates
        // arrive, the first one is selected and the buttons are narrowed to its mType.
        mDataList.addAll(data);
        if (mDataList != null && mDataList.size() > 0) {
            mDataList.get(0).mIsSelected = true;
        }
        mAdapter.notifyDataSetChanged();
        // Sets a baseline: with no templates, all actions are hidden behind the empty text;
        // otherwise the actions show, and refreshSelectCanPrintBtn narrows them below.
        if (data == null || data.isEmpty()) {
            mTvNoTemplates.setVisibility(View.VISIBLE);
            mLlExportWord.setVisibility(View.GONE);
            mLlExportPdf.setVisibility(View.GONE);
            mLlPrintCode.setVisibility(View.GONE);
            mLlExportExcel.setVisibility(View.GONE);
        } else {
            mTvNoTemplates.setVisibility(View.GONE);
            mLlExportWord.setVisibility(View.VISIBLE);
            mLlPrintCode.setVisibility(View.VISIBLE);
            // The PDF action stays hidden whenever isPrivateOem holds, here and in
            // refreshSelectCanPrintBtn.
            if (OemTypeEnumBiz.isPrivateOem()) {
                mLlExportPdf.setVisibility(View.GONE);
            } else {
                mLlExportPdf.setVisibility(View.VISIBLE);
            }
            mLlExportExcel.setVisibility(View.VISIBLE);
        }
        // Buttons are narrowed first, so that for mType 0 or 2 the revealed root already shows
        // only Word and PDF.
        refreshSelectCanPrintBtn();
        defaultTempateClick();
    }

    /**
     * 指定模板时不展示列表，直接按所选模板的类型处理
     */
    private void defaultTempateClick() {
        // Returns when no template was given; otherwise the list is hidden and the selected
        // (first) template is handled by mType. For 3 or 4 it prints directly with the flag true,
        // for 0 or 2 it reveals the dimmed chooser, and for 5 it exports type 2 at once. Any other
        // mType does nothing, and the root stays hidden.
        if (TextUtils.isEmpty(templateId)) return;
        mRecyclerView.setVisibility(View.GONE);
        WorkSheetPrintModel selectedModel = getSelectedModel();
        if (selectedModel == null) return;
        if (selectedModel.mType == 3 || selectedModel.mType == 4) {//二维码跳转
            mPresenter.getCodePrintAndIntoPrint(getSelectedModel(), mAppId, mWorkSheetId, mRowId, mViewId, true);
        } else if (selectedModel.mType == 2 || selectedModel.mType == 0) {
            // ARGB value: black with alpha 0x80, about half opacity behind the revealed buttons.
            mFileShareEmpty.setBackgroundColor(0x80000000);//默认透明度80
            mRlRoot.setVisibility(View.VISIBLE);
        } else if (selectedModel.mType == 5 && selectedModel != null) {
            mPresenter.getPrintWordPdfPathByNet(selectedModel, mAppId, mWorkSheetId, mRowId, mProjectId, 2, mViewId, true);
        }
    }

    /**
     * Shows only the actions that fit the selected mType. When nothing is selected, or the mType
     * is not 0, 2, 3, 4 or 5, the visibilities set earlier stay unchanged.
     */
    private void refreshSelectCanPrintBtn() {
        WorkSheetPrintModel selectedModel = getSelectedModel();
        if (selectedModel == null) return;
        if (selectedModel.mType == 3 || selectedModel.mType == 4) {//二维码，隐藏导出
            mLlExportWord.setVisibility(View.GONE);
            mLlPrintCode.setVisibility(View.VISIBLE);
            mLlExportPdf.setVisibility(View.GONE);
            mLlExportExcel.setVisibility(View.GONE);
        } else if (selectedModel.mType == 5) {//Excel，隐藏其他
            mLlPrintCode.setVisibility(View.GONE);
            mLlExportWord.setVisibility(View.GONE);
            mLlExportPdf.setVisibility(View.GONE);
            mLlExportExcel.setVisibility(View.VISIBLE);
        } else if (selectedModel.mType == 2 || selectedModel.mType == 0) {
            mLlPrintCode.setVisibility(View.GONE);
            mLlExportWord.setVisibility(View.VISIBLE);
            if (OemTypeEnumBiz.isPrivateOem()) {
                mLlExportPdf.setVisibility(View.GONE);
            } else {
                mLlExportPdf.setVisibility(View.VISIBLE);
            }
            mLlExportExcel.setVisibility(View.GONE);
        }
    }

    @Override
    public void intoWordPreview(String path, String id) {
        // The log entry is added only when the presenter supplies an id; the preview file name is
        // the row name plus the extension, e.g. row "A" gives "A.docx".
        if (!TextUtils.isEmpty(id)) {
            mPresenter.addLog(mWorkSheetId, mRowId, id);
        }
        //预览
        PreviewUtil.previewPrintFile(this, new WorkSheetRowPrintFile(path, mRowName + ".docx"));
    }

    @Override
    public void intoExcelPreview(String path, String id) {
        // Same as the Word preview, but with the ".xlsx" extension.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.addLog(mWorkSheetId, mRowId, id);
        }
        //预览
        PreviewUtil.previewPrintFile(this, new WorkSheetRowPrintFile(path, mRowName + ".xlsx"));
    }

    @Override
    public void intoPdfPreview(String path, String id) {
        // Same as the Word preview, but with the ".pdf" extension.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.addLog(mWorkSheetId, mRowId, id);
        }
        //预览
        PreviewUtil.previewPrintFile(this, new WorkSheetRowPrintFile(path, mRowName + ".pdf"));
    }

    @Override
    public void exportQRPdf(WorkSheetPrintModel model) {
    }
}
