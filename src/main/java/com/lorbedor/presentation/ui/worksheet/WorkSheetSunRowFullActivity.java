/*
 * Shows the sub-rows of one worksheet control as a full-screen table that can be scrolled both
 * ways, and lets the user add, open, toggle and delete those rows. The control and the parent
 * record's controls come from WeakDataHolder. refreshControlsShow turns the non-deleted rows into
 * a fixed numbering column and a data grid, each drawn by a pair of RecyclerViews whose vertical
 * scrolling is kept in step. Every edit sets flags on mControl.mSunRows and rewrites
 * mControl.value as a JSON list of row states. Rows open in a detail activity through
 * WeakDataHolder, and results come back as EventBus events; onStop posts EventSunRowFullExit so
 * the caller can read the changes.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetRuleItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.customView.MyHorizontalScrollview;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewTableTitleAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventAddControlNewOption;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteSunRow;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventSunRowFullExit;
import com.lorbedor.presentation.ui.worksheet.event.EventSunRowFullHandled;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSunRowFullPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetTableViewUtils;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetSunRowFullView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class WorkSheetSunRowFullActivity extends BaseActivityNoShadowV2 implements IWorkSheetSunRowFullView {

    /**
     * These fields are filled by Bundler.inject in initInjector. mControlId is the WeakDataHolder
     * key that setView reads, and mEventBusId filters the delete and handled events and tags the
     * exit event.
     */
    String mAppId;
    String mWorkSheetId;
    String mProjectId;
    WorksheetTemplateControl mControl;
    String mControlId;
    String mEventBusId;
    Company mCurrentCompany;
    String mEntityName;
    /**
     * Gates the add bar, the long-press sheet, the delete menu item and the edit permission passed
     * to the row editor; when it is false the table can be viewed but not changed.
     */
    boolean mHasPermissionEdit;
    boolean isAddRecord;
    Class mClass;
    boolean mIsParentFromWorkFlow;

    @Inject
    IWorkSheetSunRowFullPresenter mPresenter;

    @BindView(R.id.iv_divider)
    View mIvDivider;
    @BindView(R.id.rv_table_title)
    RecyclerView mRecyclerViewTableTitle;
    @BindView(R.id.rv_table_all_controls)
    RecyclerView mRecyclerViewAllControls;

    @BindView(R.id.view_container)
    MyHorizontalScrollview mViewContainer;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.rv_table_title_title)
    RecyclerView mRecyclerViewTableTitleTitle;
    @BindView(R.id.rv_table_all_controls_title)
    RecyclerView mRecyclerViewAllTitleControls;

    @BindView(R.id.ll_container_title)
    LinearLayout mLlContainerTitle;

    @BindView(R.id.tv_add_record_single)
    DrawableBoundsTextView mTvAddRecordSingle;
    @BindView(R.id.tv_add_record_batch)
    DrawableBoundsTextView mTvAddRecordBatch;
    @BindView(R.id.ll_add_record)
    LinearLayout mLlAddRecord;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_all_container)
    LinearLayout mLlAllContainer;
    /**
     * Passed to the option-type filter check in isControlRuleFilterMatch together with
     * mCurrentCompany; no code here adds to it.
     */
    ArrayList<Contact> mSubUsers = new ArrayList<>();

    /**
     * Sum of the data columns' widths from getTotalWidthByControls. initData sets it on the data
     * container, the data list and the header list, so all three are the same width and the
     * horizontal scroll view scrolls them as one.
     */
    private int mTotalWidth;
    /**
     * Header adapters for the data columns (mTableTitleAdapter) and for the corner cell above the
     * numbering column (mTableTitleTitleAdapter).
     */
    private WorkSheetTableViewTableTitleAdapter mTableTitleAdapter;
    /**
     * Body adapters for the data grid (mAllControlsAdapter) and the numbering column
     * (mAllTitleControlsAdapter); both get the same row lists so their rows line up.
     */
    private WorkSheetTableViewAdapter mAllControlsAdapter;
    private WorkSheetTableViewTableTitleAdapter mTableTitleTitleAdapter;
    private WorkSheetTableViewAdapter mAllTitleControlsAdapter;
    /**
     * One inner list per shown row, holding that row's visible data cells; it is cleared and
     * rebuilt by refreshControlsShow and its size is the count shown in the title.
     */
    public ArrayList<ArrayList<WorksheetTemplateControl>> mRowDataList = new ArrayList<>();
    /**
     * Parallel to mRowDataList: each inner list holds one numbering cell made by
     * getDefaultSunRowTitleControl, and showLongClickOption uses that cell as the bottom-sheet
     * title.
     */
    public ArrayList<ArrayList<WorksheetTemplateControl>> mRowTitleDataList = new ArrayList<>();
    /**
     * Row ids of the shown (non-deleted) rows, in display order. Both body adapters hold this same
     * list object, so the in-place clear and refill in refreshControlsShow reaches them without a
     * new setter call.
     */
    public ArrayList<String> mRowIdList = new ArrayList<>();//行id

    /**
     * True while rows are being picked for deletion: taps toggle selection, the add bar is hidden,
     * long press does nothing, the menu item reads complete, and back leaves the mode.
     */
    private boolean mIsSelectMode;
    /**
     * Non-deleted rows in display order, set by refreshControlsShow. They are the same SunRowData
     * objects held in mControl.mSunRows, so toggling isSelected here is what deleteSelectRows
     * later reads.
     */
    private List<SunRowData> mShowRowDatas = new ArrayList<>();

    /**
     * Entries of the long-press bottom sheet; setView adds only the delete entry.
     */
    private List<TitleBottomSheetEntity> mBottomSheetEntities = new ArrayList<>();
    private Gson mGson;
    /**
     * Set to true after any change to the rows and sent in EventSunRowFullExit from onStop, so the
     * caller can tell whether anything was edited.
     */
    boolean needShowUpdate;
    private MenuItem mMenuDelete;
    /**
     * Set by renderNewAddDetail. Once true, the single-add button builds the new-row detail from
     * mNewAddRecordDetail and mAddRowControls and skips the presenter request.
     */
    private boolean isAddLoaded;
    private WorkSheetDetail mNewAddRecordDetail;
    /**
     * Template of cloned controls built in allowAddSunRelevance the first time, or whenever the
     * control has no relevanceWorkSheetDetail; onRowCreatedEvent attaches it to the created-record
     * event.
     */
    private WorksheetTemplateEntity mRelevanceTemplate;
    private ArrayList<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mAddRowControls;
    /**
     * Latest control carrying new options, keyed by control id; a later event for the same id
     * replaces the earlier one, and allowAddSunRelevance copies the options onto matching template
     * controls.
     */
    private HashMap<String, WorksheetTemplateControl> mControlAddOptionMap = new HashMap<>();
    /**
     * Controls of the parent record, taken from WeakDataHolder in setView. They feed the
     * back-reference control for new rows, the row title, and getRowDetailDataDymanic.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Starts at the shared default and is replaced in setView by the control's own limit; both add
     * buttons refuse once the number of non-deleted rows reaches it.
     */
    private int maxSunRowSize = WorkSheetControlUtils.MaxSunRowNum;//子表行数上限
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        MDEventBus.getBus().register(this);
    }

    /**
     * Pairs with the registration in initInjector so the bus does not keep delivering to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }


    /**
     * Precondition: the control must be in WeakDataHolder under mControlId. If it is missing,
     * mControl stays null and the later batch-label and adapter code dereference it and throw. It
     * then sets up the four RecyclerViews and the click handling; rows are filled later in
     * initData.
     */
    @Override
    protected void setView() {
        try {
            // A wrong stored type raises ClassCastException, which is caught and printed, leaving
            // mControl unset.
            Object object = WeakDataHolder.getInstance().getData(mControlId);
            if (object != null) {
                mControl = (WorksheetTemplateControl) object;
                // The control's own row limit wins; the shared constant is the fallback passed in.
                maxSunRowSize = mControl.getMaxSunRowSize(WorkSheetControlUtils.MaxSunRowNum);
                refreshTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The menu may not exist yet at this point; onCreateOptionsMenu sets the same visibility
        // (adding the edit-permission check) when the menu is built.
        if (mControl != null && mMenuDelete != null) {
            mMenuDelete.setVisible(mControl.isSunRowCanDeelte());
        }
        try {
            // The parent controls are stored under SunRowOrginRowControlsKey followed by the
            // control id; refreshTitle runs again so the title is set even if this is the only
            // lookup that succeeds.
            Object controls = WeakDataHolder.getInstance().getData(WeakDataHolder.SunRowOrginRowControlsKey + mControlId);
            if (controls != null) {
                mControls = (ArrayList) controls;
                refreshTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WeakDataHolder.getInstance().getData(WeakDataHolder.SunRowOrginRowControlsKey + mControlId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGson = new Gson();
        // The resource id doubles as the item id, which is what the switch in
        // showLongClickOption's item listener matches on.
        mBottomSheetEntities.add(new TitleBottomSheetEntity(R.string.delete, getString(R.string.delete), R.drawable.ic_delete_red));
        // Batch-button label: batchcids is a JSON string array, and only its first id is used to
        // find a relation control, whose name goes into choose_sunrow_name. For example, an array
        // of "a" and "b" picks control "a". A parse failure, an empty array (get(0) throws) or an
        // unnamed control all fall back to the generic work_sheet_row wording.
        if (mControl.hasSunRowBatchid()) {
            try {
                Gson gson = new Gson();
                List<String> stringCids = gson.fromJson(mControl.mWorkSheetRowAdvanceSetting.batchcids, new TypeToken<List<String>>() {
                }.getType());
                String batchid = stringCids.get(0);
                WorksheetTemplateControl batchControl = WorkSheetControlUtils.getControlById(mControl.relationControls, batchid);
                String batchText = ResUtil.getStringRes(R.string.choose_sunrow_name, R.string.work_sheet_row);
                if (batchControl != null && !TextUtils.isEmpty(batchControl.mControlName)) {
                    batchText = ResUtil.getStringRes(R.string.choose_sunrow_name, batchControl.mControlName);
                }
                mTvAddRecordBatch.setText(batchText);
            } catch (Exception e) {
                String batchText = ResUtil.getStringRes(R.string.choose_sunrow_name, R.string.work_sheet_row);
                mTvAddRecordBatch.setText(batchText);
                e.printStackTrace();
            }
        } else {
            String batchText = ResUtil.getStringRes(R.string.choose_sunrow_name, R.string.work_sheet_row);
            mTvAddRecordBatch.setText(batchText);
        }
        // Data grid body: a vertical list with a divider drawable; load-more is switched off
        // because every row is already held locally in mControl.mSunRows.
        mRecyclerViewAllControls.setLayoutManager(new LinearLayoutManager(this));
        mAllControlsAdapter = new WorkSheetTableViewAdapter(this, false, false, sunRowClickListener, mControl);
        mRecyclerViewAllControls.setAdapter(mAllControlsAdapter);
        // Both body adapters get this same list object, so they always see the current row ids.
        mAllControlsAdapter.setDataRowIdList(mRowIdList);
        DividerItemDecoration allControlDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable allControlDecorationDrawable = res().getDrawable(R.drawable.drawable_table_view_divider);
        allControlDecoration.setDrawable(allControlDecorationDrawable);
        mRecyclerViewAllControls.addItemDecoration(allControlDecoration);
        mAllControlsAdapter.setLoadMoreEnable(false);
        mAllControlsAdapter.setCanLoading(false);
        // Header row for the data columns, laid out horizontally with its own title divider; it
        // moves sideways with the grid inside the same scroll container.
        mRecyclerViewTableTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = res().getDrawable(R.drawable.drawable_table_view_title_divider);
        decoration.setDrawable(drawable);
        mRecyclerViewTableTitle.addItemDecoration(decoration);
        mTableTitleAdapter = new WorkSheetTableViewTableTitleAdapter();
        mRecyclerViewTableTitle.setAdapter(mTableTitleAdapter);
        // Numbering column body; the adapter is built like the grid's but with the second argument
        // true, and it reuses the grid's divider decoration so row separators line up.
        mRecyclerViewAllTitleControls.setLayoutManager(new LinearLayoutManager(this));
        mAllTitleControlsAdapter = new WorkSheetTableViewAdapter(this, true, false, sunRowClickListener, mControl);
        mRecyclerViewAllTitleControls.setAdapter(mAllTitleControlsAdapter);
        mAllTitleControlsAdapter.setDataRowIdList(mRowIdList);
        mRecyclerViewAllTitleControls.addItemDecoration(allControlDecoration);
        mAllTitleControlsAdapter.setLoadMoreEnable(false);
        mAllTitleControlsAdapter.setCanLoading(false);
        // Corner header above the numbering column; setIsSunRowTitleTitle marks it as that cell,
        // and it reuses the header divider.
        mRecyclerViewTableTitleTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTableTitleTitle.addItemDecoration(decoration);
        mTableTitleTitleAdapter = new WorkSheetTableViewTableTitleAdapter();
        mTableTitleTitleAdapter.setIsSunRowTitleTitle(true);
        mRecyclerViewTableTitleTitle.setAdapter(mTableTitleTitleAdapter);
        // Must follow adapter creation, because initClick registers scroll, click and long-click
        // listeners on these adapters and RecyclerViews.
        initClick();
        // Shows or hides the add bar from permission, control settings and select mode; it runs
        // again each time select mode changes.
        refreshAddRecordShow();
        // When the control hides row numbers, both the numbering column and the divider beside it
        // are removed from layout.
        mLlContainerTitle.setVisibility(mControl.isHideSunRowNum() ? View.GONE : View.VISIBLE);
        mIvDivider.setVisibility(mControl.isHideSunRowNum() ? View.GONE : View.VISIBLE);
    }

    /**
     * Net effect when the bar is shown: both buttons when single add is enabled and a batch id
     * exists, only the batch button when a batch id exists without single add, and only the single
     * button when there is no batch id. The whole bar is hidden without edit permission, when the
     * control forbids adding, or in select mode.
     */
    private void refreshAddRecordShow() {
        if (mHasPermissionEdit && mControl.isSunRowCanAdd() && !mIsSelectMode) {
            mLlAddRecord.setVisibility(View.VISIBLE);
            if (mControl.isEnableSingleAdd() && mControl.hasSunRowBatchid()) {
                mTvAddRecordSingle.setVisibility(View.VISIBLE);
                mTvAddRecordBatch.setVisibility(View.VISIBLE);
            } else if (mControl.hasSunRowBatchid()) {
                if (mControl.isEnableSingleAdd()) {
                    mTvAddRecordSingle.setVisibility(View.VISIBLE);
                    mTvAddRecordBatch.setVisibility(View.GONE);
                } else {
                    mTvAddRecordSingle.setVisibility(View.GONE);
                    mTvAddRecordBatch.setVisibility(View.VISIBLE);
                }
            } else {
                mTvAddRecordSingle.setVisibility(View.VISIBLE);
                mTvAddRecordBatch.setVisibility(View.GONE);
            }
        } else {
            mLlAddRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Title is the control name followed by the shown-row count in parentheses, such as "Items(3)"
     * for three shown rows; it reads mRowDataList, so it is only correct after refreshControlsShow
     * has rebuilt that list.
     */
    private void refreshTitle() {
        setTitle(mControl.mControlName + "(" + mRowDataList.size() + ")");
    }

    /**
     * Counts rows that are selected and not deleted across mControl.mSunRows; it returns 0 when
     * the control or its rows are null or empty.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        if (mControl != null && mControl.mSunRows != null && mControl.mSunRows.size() > 0) {
            for (SunRowData data : mControl.mSunRows) {
                if (!data.isDelete && data.isSelected) {
                    selectedCount += 1;
                }
            }
        }
        return selectedCount;
    }

    private void initClick() {
        // Keeps the two bodies vertically aligned by copying each user scroll's dy to the other
        // list. The state check stops an echo: a list moved by scrollBy is not dragging or
        // settling, so its own onScrolled does not pass the offset back.
        mRecyclerViewAllControls.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewAllTitleControls.scrollBy(0, dy);
                }
            }
        });
        mRecyclerViewAllTitleControls.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewAllControls.scrollBy(0, dy);
                }
            }
        });
        // The delete button in the action bar confirms first; only the positive action runs
        // deleteSelectRows, so dismissing the dialog leaves the selection as it is.
        RxViewUtil.clicks(mTvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MaterialDialog.Builder dialogBuilder = new DialogBuilder(WorkSheetSunRowFullActivity.this)
                        .positiveColor(ResUtil.getColorRes(R.color.red))
                        .title(R.string.confirm_delete_sun_rel_row_title)
                        .positiveText(R.string.delete)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteSelectRows();
                            }
                        });
                dialogBuilder.show();
            }
        });
        // Single add. The limit check counts non-deleted rows, so with a limit of 5 and 5 live
        // rows (deleted ones ignored) the tap only shows the max message.
        RxViewUtil.clicks(mTvAddRecordSingle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (WorkSheetControlUtils.getAllNotDeleteSunRowSize(mControl.mSunRows) >=maxSunRowSize) {
                    showMsg(res().getString(R.string.max_add_rows_nums_d, maxSunRowSize));
                    return;
                }
                // After renderNewAddDetail has cached the template, a new-row editor opens at once
                // with row -1 and no row id; before that, the presenter is asked to load the add
                // template.
                if (isAddLoaded) {
                    allowAddSunRelevance(mControl, initAddDetailData(), -1, null);
                } else {
                    mPresenter.getSunRelevanceControlCanAdd(mControl);
                }
            }
        });
        // Batch add runs the same limit check and only asks the presenter for the batch selection
        // when the control has a batch id.
        RxViewUtil.clicks(mTvAddRecordBatch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (WorkSheetControlUtils.getAllNotDeleteSunRowSize(mControl.mSunRows) >= maxSunRowSize) {
                    showMsg(res().getString(R.string.max_add_rows_nums_d, maxSunRowSize));
                    return;
                }
                if (mControl.hasSunRowBatchid()) {
                    mPresenter.getControlSunRowWorksheetDetailIntoSelect(mControl);

                }
            }
        });
        // Both body lists route long presses to showLongClickOption with the display position;
        // returning false leaves the event unconsumed.
        mAllControlsAdapter.setOnRecyclerLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                showLongClickOption(position);
                return false;
            }
        });
        mAllTitleControlsAdapter.setOnRecyclerLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                showLongClickOption(position);
                return false;
            }
        });
        // Tap handler for the data grid, which differs from the shared sunRowClickListener in how
        // it picks the detail template.
        mAllControlsAdapter.setOnSunRowItemClickListener(new WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener() {
            @Override
            public void onItemClickIntoDetail(int outPosition, int position, SunRowData data) {
                // In select mode a tap flips isSelected on the shown row at that position, then
                // redraws and rebuilds the menu so the complete/delete item updates.
                if (mIsSelectMode) {
                    mShowRowDatas.get(position).isSelected = !mShowRowDatas.get(position).isSelected;
                    refreshControlsShow();
                    invalidateOptionsMenu();
                } else {
                    // Existing rows with an id open with the controls of the shown row at that
                    // position. Rows without an id use the tapped data's controls, or the
                    // control's cached relevanceWorkSheetDetail when the adapter passes no data.
                    if (!TextUtils.isEmpty(mRowIdList.get(position))) {//查看
                        WorkSheetDetail workSheetDetail = new WorkSheetDetail();
                        workSheetDetail.template = new WorksheetTemplateEntity();
                        workSheetDetail.template.mControls = WorkSheetTableViewUtils.getSunRowData(mControl, position).mControls;
                        // Carries the workflow child-table switch from the last saved sub-table
                        // detail into the new detail, so the editor sees the same setting as
                        // before.
                        if (mControl != null && mControl.sunRelevanceDetail != null) {
                            workSheetDetail.workflowChildTableSwitch = mControl.sunRelevanceDetail.workflowChildTableSwitch;
                        }
                        allowAddSunRelevance(mControl, workSheetDetail, position, data != null ? data.mRowId : "");
                    } else {
                        if (data != null) {
                            WorkSheetDetail workSheetDetail = new WorkSheetDetail();
                            workSheetDetail.template = new WorksheetTemplateEntity();
                            workSheetDetail.template.mControls = data.mControls;
                            if (mControl != null && mControl.sunRelevanceDetail != null) {
                                workSheetDetail.workflowChildTableSwitch = mControl.sunRelevanceDetail.workflowChildTableSwitch;
                            }
                            allowAddSunRelevance(mControl, workSheetDetail, position, data != null ? data.mRowId : "");
                        } else {
                            allowAddSunRelevance(mControl, mControl.relevanceWorkSheetDetail, position, data != null ? data.mRowId : "");
                        }
                    }
                }
            }

            // Needs edit permission before showing the sheet, although showLongClickOption checks
            // permission again itself.
            @Override
            public void onItemLongClickIntoDetail(int outPosition, int position, SunRowData data) {
                if (!mHasPermissionEdit) {
                    return;
                }
                showLongClickOption(position);
            }

            @Override
            public void onSunRowControlClick(int outPosition, int position, SunRowData data, WorksheetTemplateControl control) {

            }
        });
        // The numbering column uses the shared listener, whose tap always takes the template from
        // getSunRowData and whose long press skips the permission pre-check.
        mAllTitleControlsAdapter.setOnSunRowItemClickListener(sunRowClickListener);
        // Handles taps on single cells in the data grid; position is the shown row and indexInRow
        // the cell's index within mRowDataList for that row.
        mAllControlsAdapter.setOnInnerControlClickListener(new WorkSheetTableViewAdapter.OnInnerControlClickListener() {
            @Override
            public void onControlClick(int position, int indexInRow, WorksheetTemplateControl control) {
                // When the control's type is 30 its mSourceControlType picks the action; otherwise
                // its own type does.
                int type = control.mType == 30 ? control.mSourceControlType : control.mType;
                switch (type) {
                    // Types 3 and 4 open a sheet offering to call the cell's value.
                    case 3:
                    case 4:
                        showPhoneBottomSheet(control);
                        break;
                    // Type 5 starts an email with the cell value as the only recipient and an
                    // empty final argument.
                    case 5:
                        AppOpenUtil.sendMail(WorkSheetSunRowFullActivity.this, new String[]{control.value}, "");
                        break;
                    // Type 40 holds a JSON location; it is parsed into WorkSheetLocation and
                    // opened with y passed before x, then title, address and coordinate. An empty
                    // value does nothing.
                    case 40:
                        if (!TextUtils.isEmpty(control.value)) {
                            Gson gson = new Gson();
                            WorkSheetLocation location = gson.fromJson(control.value, WorkSheetLocation.class);
                            Bundler.addressDetailinfoActivity(location.y, location.x, location.title, location.address, location.coordinate).start(WorkSheetSunRowFullActivity.this);
                        }
                        break;
                    // Type 36 flips the cell between "0" and "1": an empty value or "0" becomes
                    // "1", and anything else becomes "0". Control rules are then rerun over that
                    // row's cells, the row is marked edited, and the pending upload bean gets the
                    // new value.
                    case 36:
                        try {
                            final String rowId = mRowIdList.get(position);
                            WorksheetTemplateControl clickControl = mRowDataList.get(position).get(indexInRow);
                            if (TextUtils.isEmpty(clickControl.value) || "0".equals(clickControl.value)) {
                                clickControl.value = "1";
                            } else {
                                clickControl.value = "0";
                            }
                            ArrayList<WorksheetTemplateControl> cloneControls = new ArrayList<>(mRowDataList.get(position));
                            try {
                                cloneControls.addAll(mRowTitleDataList.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<Integer> allRelationPositions = new ArrayList<>();

                            allRelationPositions.add(indexInRow);
                            // Rules are applied to the row's cells together with its numbering
                            // cell, then the row's show rules run again before the grid is
                            // redrawn, so fields the toggle shows or hides update at once.
                            checkControlRuleNoUpdate(clickControl, cloneControls);
                            WorkSheetControlUtils.handleSunrowRuleShowFileds(mControl, cloneControls, true);
                            mAllControlsAdapter.notifyDataSetChanged();
                            try {
                                // The shown row at the display position is marked; a failure
                                // (such as an index out of range) is only printed.
                                mShowRowDatas.get(position).isEdit = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The change is reported on exit even if the upload-bean update below
                            // fails.
                            needShowUpdate = true;
                            try {
                                // controlBeans holds one list of upload beans per row at the same
                                // position; every bean with the toggled control id gets the new
                                // value, so the pending upload matches the screen.
                                List<WorkSheetControlUploadBean> beans = mControl.controlBeans.get(position);
                                for (WorkSheetControlUploadBean bean : beans) {
                                    if (bean.controlid.equals(clickControl.mControlId)) {
                                        bean.value = clickControl.value;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // Delete icon in the numbering column: the row found by getSunRowData is marked deleted
        // and cleared of its new and edit flags, its upload beans are dropped, and the value is
        // rewritten.
        mAllTitleControlsAdapter.setOnRowDeleteClickListener(new WorkSheetTableViewAdapter.OnRowDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, SunRowData data) {
                mShowRowDatas.get(position).isSelected = true;
                if (mControl.mSunRows != null && mControl.mSunRows.size() > 0) {
                    SunRowData sunRowData = WorkSheetTableViewUtils.getSunRowData(mControl, position);
                    sunRowData.isDelete = true;
                    sunRowData.isNewAdd = false;
                    sunRowData.isEdit = false;
                    try {
                        // Upload beans are removed by position only when that index exists, so a
                        // shorter controlBeans list is left untouched.
                        if (mControl.controlBeans != null && mControl.controlBeans.size() > position) {
                            mControl.controlBeans.remove(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Every row, deleted ones included, is written with its id and its new, edit,
                    // delete and default flags. With two rows where the second was just deleted,
                    // the list has two entries and only the second has isDelete true, so whoever
                    // reads the value can still see the deletion.
                    ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
                    for (SunRowData sunRowData1 : mControl.mSunRows) {
                        WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                        relevanceRowData.sid = sunRowData1.mRowId;
                        relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                        relevanceRowData.isEdit = sunRowData1.isEdit;
                        relevanceRowData.isDelete = sunRowData1.isDelete;
                        relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                        lists.add(relevanceRowData);
                    }
                    mControl.value = mGson.toJson(lists);
                    refreshControlsShow();
                    needShowUpdate = true;
                }
            }
        });
    }

    /**
     * Runs each rule listed on the clicked control against the given cells; rules that are not in
     * mControl.rules or are disabled are skipped. It only updates the per-control state maps, so
     * the caller has to redraw.
     */
    private void checkControlRuleNoUpdate(WorksheetTemplateControl clickControl, ArrayList<WorksheetTemplateControl> mAllControls) {
        if (clickControl != null && clickControl.mRuleIds != null && !clickControl.mRuleIds.isEmpty()) {
            for (String ruleId : clickControl.mRuleIds) {
                WorkSheetControlRule controlRule = getControlRuleByID(ruleId, mControl);
                if (controlRule == null || controlRule.disabled) {
                    continue;
                }
                handleRule(controlRule, clickControl, mAllControls);
            }
        }
    }

    /**
     * Linear search of the control's rules by id; it returns null when nothing matches, when there
     * are no rules, or when a comparison throws (for example a rule with a null id).
     */
    private WorkSheetControlRule getControlRuleByID(String ruleID, WorksheetTemplateControl control) {
        try {
            if (control != null && control.rules != null && control.rules.size() > 0) {
                List<WorkSheetControlRule> rules = control.rules;
                for (WorkSheetControlRule rule : rules) {
                    if (rule.mRuleId.equals(ruleID)) {
                        return rule;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A rule with no filters does nothing. A rule none of whose filter controls exist in scope is
     * logged and skipped. A rule tied to a sub-table is evaluated once per row of that sub-table,
     * and any other rule once with no row.
     */
    private void handleRule(WorkSheetControlRule rule, WorksheetTemplateControl changeControl, ArrayList<WorksheetTemplateControl> allControls) {
        if (rule == null || rule.mFilters == null || rule.mFilters.size() <= 0) {
            return;
        }
        boolean isAllNotFoundFilterControl = isAllRuleControlsCanNotFound(rule.mFilters, rule.sunRowControl, allControls);
        if (isAllNotFoundFilterControl) {
            L.d("规则:" + rule.mName + "->id:" + rule.mRuleId + "   所有条件都找不到，禁用该规则");
            return;
        }
        if (rule.sunRowControl != null) {
            if (rule.sunRowControl.mSunRows != null) {
                for (SunRowData data : rule.sunRowControl.mSunRows) {
                    handleRuleMap(rule, data, changeControl, allControls);
                }
            }
        } else {
            handleRuleMap(rule, null, changeControl, allControls);
        }
    }

    /**
     * Returns false at the first filter whose control exists in scope, and true only when none
     * does, which includes an empty filter list. The scope is allControls, or the sub-table's
     * relationControls when sunRowControl is set.
     */
    public boolean isAllRuleControlsCanNotFound(ArrayList<WorkSheetFilterItem> mFilters, WorksheetTemplateControl sunRowControl, ArrayList<WorksheetTemplateControl> allControls) {
        for (WorkSheetFilterItem filter : mFilters) {
            WorksheetTemplateControl toControl = null;
            if (sunRowControl == null) {
                toControl = WorkSheetControlUtils.getControlById(allControls, filter.controlId);
            } else {
                toControl = WorkSheetControlUtils.getControlById(sunRowControl.relationControls, filter.controlId);
            }
            if (toControl != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Evaluates the rule's filters once, then writes one entry per rule item, keyed by ruleItemId,
     * into the state maps of each target control or child control. Re-running a rule overwrites
     * its own entries and leaves other rules' entries alone.
     */
    private void handleRuleMap(WorkSheetControlRule rule, SunRowData data, WorksheetTemplateControl changeControl, ArrayList<WorksheetTemplateControl> allControls) {
        // For a sub-table rule, data is the row being evaluated and scopes both the filter lookup
        // and the target lookup to that row's controls.
        boolean isCurrentRowFilterMatch = isControlRuleFilterMatch(rule, data, allControls);
        List<WorkSheetRuleItem> ruleItem = rule.mRuleItems;
        if (ruleItem == null) {
            return;
        }
        for (WorkSheetRuleItem ruleItem1 : ruleItem) {
            if (ruleItem1 == null) {
                continue;
            }
            // The value stored by show and hide items. Show stores the match result and hide
            // stores its negation, so a hide rule whose filter matches writes false for that item.
            boolean isHandleKeyMatched = isCurrentRowFilterMatch;
            switch (ruleItem1.type) {
                case 1://显示
                    for (WorkSheetRuleItem.ControlsBean controlsBean : ruleItem1.controls) {
                        if (!TextUtils.isEmpty(controlsBean.controlId)) {
                            WorksheetTemplateControl control = getControlByRuleAndId(rule, controlsBean.controlId, data, allControls);
                            if (control != null) {
                                // With no child ids the target control itself is marked; with
                                // child ids only the named controls inside its relationControls
                                // are marked, and the parent's own map is left alone.
                                if (controlsBean.childControlIds == null || controlsBean.childControlIds.size() <= 0) {
                                    if (control.mShowOrHideHasMap == null) {
                                        control.mShowOrHideHasMap = new LinkedHashMap<>();
                                    }
                                    control.mShowOrHideHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                                } else {
                                    for (String childid : controlsBean.childControlIds) {
                                        WorksheetTemplateControl childControl = WorkSheetControlUtils.getControlById(control.relationControls, childid);
                                        if (childControl != null) {
                                            if (childControl.mShowOrHideHasMap == null) {
                                                childControl.mShowOrHideHasMap = new LinkedHashMap<>();
                                            }
                                            childControl.mShowOrHideHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 2://隐藏
                    isHandleKeyMatched = !isCurrentRowFilterMatch;
                    for (WorkSheetRuleItem.ControlsBean controlsBean : ruleItem1.controls) {
                        if (!TextUtils.isEmpty(controlsBean.controlId)) {
                            WorksheetTemplateControl control = getControlByRuleAndId(rule, controlsBean.controlId, data, allControls);
                            if (control == null) {
                                continue;
                            }
                            if (controlsBean.childControlIds != null && controlsBean.childControlIds.size() > 0) {
                                for (String childid : controlsBean.childControlIds) {
                                    WorksheetTemplateControl childControl = WorkSheetControlUtils.getControlById(control.relationControls, childid);
                                    if (childControl != null) {
                                        if (childControl.mShowOrHideHasMap == null) {
                                            childControl.mShowOrHideHasMap = new LinkedHashMap<>();
                                        }
                                        childControl.mShowOrHideHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                                    }
                                }
                            } else {
                                if (control.mShowOrHideHasMap == null) {
                                    control.mShowOrHideHasMap = new LinkedHashMap<>();
                                }
                                control.mShowOrHideHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                            }
                        }
                    }
                    break;
                // Read-only entries are stored as true only while the filter matches and removed
                // otherwise, so a read-only map with no entries means no read-only rule is active.
                case 3://只读
                    for (WorkSheetRuleItem.ControlsBean controlsBean : ruleItem1.controls) {
                        if (!TextUtils.isEmpty(controlsBean.controlId)) {
                            WorksheetTemplateControl control = getControlByRuleAndId(rule, controlsBean.controlId, data, allControls);
                            if (control != null) {
                                if (controlsBean.childControlIds != null && controlsBean.childControlIds.size() > 0) {
                                    for (String childid : controlsBean.childControlIds) {
                                        WorksheetTemplateControl childControl = WorkSheetControlUtils.getControlById(control.relationControls, childid);
                                        if (childControl != null) {
                                            if (childControl.mEditOrReadHasMap == null) {
                                                childControl.mEditOrReadHasMap = new LinkedHashMap<>();
                                            }
                                            if (isCurrentRowFilterMatch) {
                                                childControl.mEditOrReadHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                            } else {
                                                childControl.mEditOrReadHasMap.remove(ruleItem1.ruleItemId);
                                            }
                                        }
                                        // For child targets the same entry is also applied to the
                                        // matching child control in every existing row of the
                                        // target sub-table, so rows already shown follow the rule
                                        // as well as the template.
                                        if (control.mSunRows != null) {
                                            for (SunRowData rowData : control.mSunRows) {
                                                WorksheetTemplateControl sunRowChildControl = WorkSheetControlUtils.getControlById(rowData.mControls, childid);
                                                if (sunRowChildControl != null) {
                                                    if (isCurrentRowFilterMatch) {
                                                        sunRowChildControl.mEditOrReadHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                                    } else {
                                                        sunRowChildControl.mEditOrReadHasMap.remove(ruleItem1.ruleItemId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (control.mEditOrReadHasMap == null) {
                                        control.mEditOrReadHasMap = new LinkedHashMap<>();
                                    }
                                    if (isCurrentRowFilterMatch) {
                                        control.mEditOrReadHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                    } else {
                                        control.mEditOrReadHasMap.remove(ruleItem1.ruleItemId);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 4://编辑
                    // For edit items the entry is only stored while the filter matches, and then
                    // isHandleKeyMatched is false. A matching edit rule therefore stores false,
                    // and a non-matching one removes its entry.
                    isHandleKeyMatched = !isCurrentRowFilterMatch;
                    for (WorkSheetRuleItem.ControlsBean controlsBean : ruleItem1.controls) {
                        if (!TextUtils.isEmpty(controlsBean.controlId)) {
                            WorksheetTemplateControl control = getControlByRuleAndId(rule, controlsBean.controlId, data, allControls);
                            if (control != null) {
                                if (controlsBean.childControlIds != null && controlsBean.childControlIds.size() > 0) {
                                    for (String childid : controlsBean.childControlIds) {
                                        WorksheetTemplateControl childControl = WorkSheetControlUtils.getControlById(control.relationControls, childid);
                                        if (childControl != null) {
                                            if (childControl.mEditOrReadHasMap == null) {
                                                childControl.mEditOrReadHasMap = new LinkedHashMap<>();
                                            }
                                            if (isCurrentRowFilterMatch) {
                                                childControl.mEditOrReadHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                                            } else {
                                                childControl.mEditOrReadHasMap.remove(ruleItem1.ruleItemId);
                                            }
                                        }
                                        if (control.mSunRows != null) {
                                            for (SunRowData rowData : control.mSunRows) {
                                                WorksheetTemplateControl sunRowChildControl = WorkSheetControlUtils.getControlById(rowData.mControls, childid);
                                                if (sunRowChildControl != null) {
                                                    if (isCurrentRowFilterMatch) {
                                                        sunRowChildControl.mEditOrReadHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                                                    } else {
                                                        sunRowChildControl.mEditOrReadHasMap.remove(ruleItem1.ruleItemId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (control.mEditOrReadHasMap == null) {
                                        control.mEditOrReadHasMap = new LinkedHashMap<>();
                                    }
                                    if (isCurrentRowFilterMatch) {
                                        control.mEditOrReadHasMap.put(ruleItem1.ruleItemId, isHandleKeyMatched);
                                    } else {
                                        control.mEditOrReadHasMap.remove(ruleItem1.ruleItemId);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Required items always store the match result, true or false, in both branches,
                // unlike read-only and edit, which remove their entry on a miss.
                case 5://必填
                    for (WorkSheetRuleItem.ControlsBean controlsBean : ruleItem1.controls) {
                        if (!TextUtils.isEmpty(controlsBean.controlId)) {
                            WorksheetTemplateControl control = getControlByRuleAndId(rule, controlsBean.controlId, data, allControls);
                            if (control != null) {
                                if (controlsBean.childControlIds != null && controlsBean.childControlIds.size() > 0) {
                                    for (String childid : controlsBean.childControlIds) {
                                        WorksheetTemplateControl childControl = WorkSheetControlUtils.getControlById(control.relationControls, childid);
                                        if (childControl != null) {
                                            if (childControl.mRequiredOrNotHasMap == null) {
                                                childControl.mRequiredOrNotHasMap = new LinkedHashMap<>();
                                            }
                                            if (isCurrentRowFilterMatch) {
                                                childControl.mRequiredOrNotHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                            } else {
                                                childControl.mRequiredOrNotHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                            }
                                        }
                                    }
                                } else {
                                    if (control.mRequiredOrNotHasMap == null) {
                                        control.mRequiredOrNotHasMap = new LinkedHashMap<>();
                                    }
                                    if (isCurrentRowFilterMatch) {
                                        control.mRequiredOrNotHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                    } else {
                                        control.mRequiredOrNotHasMap.put(ruleItem1.ruleItemId, isCurrentRowFilterMatch);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 6://提示
                    if (isCurrentRowFilterMatch) {
                        String messageText = ruleItem1.message;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A rule without a sub-table looks ids up in allControls; a sub-table rule looks them up in
     * the given row's controls. handleRule passes a null row only in the first case, so data is
     * never null when it is read here.
     */
    private WorksheetTemplateControl getControlByRuleAndId(WorkSheetControlRule rule, String controlId, SunRowData data, ArrayList<WorksheetTemplateControl> allControls) {
        WorksheetTemplateControl filterControl = null;
        if (rule.sunRowControl == null) {
            filterControl = WorkSheetControlUtils.getControlById(allControls, controlId);
        } else {
            filterControl = WorkSheetControlUtils.getControlById(data.mControls, controlId);
        }
        return filterControl;
    }

    /**
     * Builds two parallel lists, one result per found filter and the connector that follows it,
     * and hands both to getFormulateBoolean together with the rule name for its combined result.
     */
    private boolean isControlRuleFilterMatch(WorkSheetControlRule rule, SunRowData data, ArrayList<WorksheetTemplateControl> allControls) {
        boolean isCurrentRowFilterMatch;
        ArrayList<Boolean> trueBooleanList = new ArrayList<>();
        ArrayList<String> trueSpliceFileds = new ArrayList<>();
        if (rule.mFilters != null) {
            for (WorkSheetFilterItem filter : rule.mFilters) {
                WorksheetTemplateControl control = null;
                int spliceType = filter.spliceType;
                WorksheetTemplateControl filterControl = getControlByRuleAndId(rule, filter.controlId, data, allControls);
                // A filter whose control is missing adds no result. If it was joined with the
                // connector coded 2, the last connector already stored becomes "||". For example,
                // filters A (&&), B missing (||) and C (&&) give results [A, C] and connectors
                // ["||", "&&"].
                if (filterControl == null) {
                    if (spliceType == 2 && trueSpliceFileds.size() > 0) {
                        trueSpliceFileds.remove(trueSpliceFileds.size() - 1);
                        trueSpliceFileds.add("||");
                    }
                    continue;
                }
                // A null value is replaced with "" on the control itself, so the checks below
                // never get null and the control keeps the empty string afterwards.
                if (TextUtils.isEmpty(filterControl.value)) {
                    filterControl.value = "";
                }
                String value = filterControl.value;
                int filterType = filterControl.getFilterRuleTypeByType();
                isCurrentRowFilterMatch = false;
                // Dynamic defaults: each default source naming a control in scope replaces the
                // filter's compare value with that control's current value, and the last one found
                // wins. For filter type 5 dateRange is also set to 18, and the found control is
                // passed to the date check.
                if (filter.mDefSources != null) {
                    for (DefSource defSource : filter.mDefSources) {
                        if (!TextUtils.isEmpty(defSource.cid)) {
                            control = getControlByRuleAndId(rule, defSource.cid, data, allControls);
                            if (control != null) {
                                filter.value = control.value;
                                filter.values = new ArrayList<>();
                                filter.values.add(control.value == null ? "" : control.value);
                                if (filterType == 5) {
                                    filter.dateRange = 18;
                                }
                            }
                        }
                    }
                }
                // Filter types not listed here leave the result false, and it is still added to
                // the result list.
                switch (filterType) {
                    case 1:
                        isCurrentRowFilterMatch = WorkSheetControlUtils.checkTextTypeFilterMatch(filter, value, false);
                        break;
                    case 2:
                        isCurrentRowFilterMatch = WorkSheetControlUtils.checkNumberTypeFilterMatch(filter, value);
                        break;
                    case 3:
                        isCurrentRowFilterMatch = WorkSheetControlUtils.checkOptionTypeFilterMatch(filter, filterControl, false, mCurrentCompany, mSubUsers);
                        break;
                    case 4:
                        isCurrentRowFilterMatch = WorkSheetControlUtils.checkCheckBoxBooleanTypeFilterMatch(filter, filterControl);
                        break;
                    case 5:
                        isCurrentRowFilterMatch =WorkSheetControlUtils.newCheckDateTypeFilterMatch(filter,filterControl,control);
                        break;
                    case 6:
                    case 8:
                        isCurrentRowFilterMatch = WorkSheetControlUtils.checkRelevanceRowTypeFilterMatch(filter, filterControl, false);
                        break;
                }
                // Any spliceType other than 1 is stored as "||", so the lists always have equal
                // length.
                trueBooleanList.add(isCurrentRowFilterMatch);
                //&& 用1表示  ||用2表示
                if (filter.spliceType == 1) {
                    trueSpliceFileds.add("&&");
                } else {
                    trueSpliceFileds.add("||");
                }

            }
        }
        L.d("");
        String ruleName = rule != null ? rule.mName : "";
        boolean trueValue = WorkSheetControlUtils.getFormulateBoolean(trueBooleanList, trueSpliceFileds, ruleName);

        return trueValue;
    }

    /**
     * Shared by both body adapters through their constructors and set as the numbering column's
     * item listener. Outside select mode a tap always opens the row with the controls of the shown
     * row at that position.
     */
    WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener sunRowClickListener = new WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener() {
        @Override
        public void onItemClickIntoDetail(int outPosition, int position, SunRowData data) {
            if (mIsSelectMode) {
                mShowRowDatas.get(position).isSelected = !mShowRowDatas.get(position).isSelected;
                refreshControlsShow();
                invalidateOptionsMenu();
            } else {
                //查看行详情
                WorkSheetDetail workSheetDetail = new WorkSheetDetail();
                workSheetDetail.template = new WorksheetTemplateEntity();
                workSheetDetail.template.mControls = WorkSheetTableViewUtils.getSunRowData(mControl, position).mControls;
                allowAddSunRelevance(mControl, workSheetDetail, position, data != null ? data.mRowId : "");
            }
        }

        @Override
        public void onItemLongClickIntoDetail(int outPosition, int position, SunRowData data) {
            showLongClickOption(position);
        }

        @Override
        public void onSunRowControlClick(int outPosition, int position, SunRowData data, WorksheetTemplateControl control) {

        }
    };

    /**
     * Offers one entry whose item id is the call_num string resource, which is why the listener
     * compares the id to it; choosing it dials the cell value.
     */
    private void showPhoneBottomSheet(final WorksheetTemplateControl control) {
        new BottomSheet.Builder(this).title(control.value).sheet(R.string.call_num, R.string.call_num).listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.string.call_num) {
                    AppOpenUtil.call(WorkSheetSunRowFullActivity.this, control.value);
                }
                return false;
            }
        }).show();
    }

    /**
     * Getters the presenter reads through IWorkSheetSunRowFullView. getControls returns null until
     * setView has found the parent controls in WeakDataHolder.
     */
    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getWorkSheetId() {
        return mWorkSheetId;
    }

    @Override
    public ArrayList<WorksheetTemplateControl> getControls() {
        return mControls;
    }

    /**
     * Records the control whose options changed so the next row editor opened by
     * allowAddSunRelevance starts with the new options; a control with a null mControl is ignored.
     */
    @Subscribe
    public void onEventAddControlNewOption(EventAddControlNewOption event) {
        if (event.mControl != null) {
            mControlAddOptionMap.put(event.mControl.mControlId, event.mControl);
        }
    }

    /**
     * Every row selected, in the shown list or not, is marked deleted, cleared of its new, edit
     * and selected flags, and the value is rewritten; select mode itself stays on. needShowUpdate
     * is set even when there were no rows.
     */
    private void deleteSelectRows() {
        if (mControl.mSunRows != null && mControl.mSunRows.size() > 0) {
            for (SunRowData sunRowData : mControl.mSunRows) {
                if (sunRowData.isSelected) {
                    sunRowData.isDelete = true;
                    sunRowData.isNewAdd = false;
                    sunRowData.isEdit = false;
                    sunRowData.isSelected = false;
                }
            }
            // Deleted rows stay in the list with isDelete true, so the serialized value keeps them
            // for the receiver.
            ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
            for (SunRowData sunRowData1 : mControl.mSunRows) {
                WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                relevanceRowData.sid = sunRowData1.mRowId;
                relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                relevanceRowData.isEdit = sunRowData1.isEdit;
                relevanceRowData.isDelete = sunRowData1.isDelete;
                relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                lists.add(relevanceRowData);
            }
            mControl.value = mGson.toJson(lists);
            refreshControlsShow();
        }
        needShowUpdate = true;
    }

    /**
     * Long-press sheet for one shown row. It is skipped in select mode and without edit
     * permission. A row that is default or not newly added can only be removed when the control
     * allows deleting rows, while a new, non-default row can always be removed.
     */
    private void showLongClickOption(final int position) {
        try {
            if (mIsSelectMode) {
                return;
            }
            if (!mHasPermissionEdit) {
                return;
            }
            // For example, a row loaded from the server (isNewAdd false) on a control with
            // deletion turned off returns here, while a row added in this session still gets the
            // sheet.
            if ((WorkSheetTableViewUtils.getSunRowData(mControl, position).isDefaultSunRow
                    || !WorkSheetTableViewUtils.getSunRowData(mControl, position).isNewAdd)
                    && !mControl.isSunRowCanDeelte()) {
                return;
            }
            // The sheet title is the formatted numbering cell of that row; an index error here is
            // caught by the outer catch and no sheet appears.
            String sheetTitle = WorkSheetControlUtils.formatControlTitleValue(mRowTitleDataList.get(position).get(0), this);
            TitleBottomSheet.Builder builder = new TitleBottomSheet.Builder(this)
                    .setSheetTitle(sheetTitle)
                    .setEntityList(mBottomSheetEntities)
                    .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                        @Override
                        public void itemClick(int itemId, BottomSheetDialog materialDialog) {
                            switch (itemId) {
                                case R.string.delete:
                                    if (mControl.mSunRows != null && mControl.mSunRows.size() > 0) {
                                        try {
                                            // The display position is turned into a row by
                                            // counting only non-deleted rows, so position 1 is the
                                            // second live row even when deleted rows come before
                                            // it.
                                            List<SunRowData> allNoDeleteRows = new ArrayList<>();
                                            for (SunRowData sunRowData : mControl.mSunRows) {
                                                if (!sunRowData.isDelete) {
                                                    allNoDeleteRows.add(sunRowData);
                                                }
                                            }
                                            if (allNoDeleteRows.size() > position) {
                                                SunRowData sunRowData = allNoDeleteRows.get(position);
                                                sunRowData.isDelete = true;
                                                sunRowData.isNewAdd = false;
                                                sunRowData.isEdit = false;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Upload beans are dropped at the same position, which
                                            // assumes controlBeans holds one list per shown row in
                                            // display order.
                                            if (mControl.controlBeans != null && mControl.controlBeans.size() > position) {
                                                mControl.controlBeans.remove(position);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
                                        for (SunRowData sunRowData1 : mControl.mSunRows) {
                                            WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                                            relevanceRowData.sid = sunRowData1.mRowId;
                                            relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                                            relevanceRowData.isEdit = sunRowData1.isEdit;
                                            relevanceRowData.isDelete = sunRowData1.isDelete;
                                            relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                                            lists.add(relevanceRowData);
                                        }
                                        mControl.value = mGson.toJson(lists);
                                        refreshControlsShow();
                                        needShowUpdate = true;
                                    }
                                    break;
                                // Only reached if a batch-select entry is in mBottomSheetEntities;
                                // it switches to select mode.
                                case R.string.batch_select_record:
                                    intoSelectMode(true);
                                    break;
                            }
                        }
                    });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the mode to both numbering adapters, then updates the add bar and the menu. Leaving
     * the mode clears every selection through setAllSelected, which also redraws.
     */
    private void intoSelectMode(boolean isSelect) {
        mIsSelectMode = isSelect;
        mAllTitleControlsAdapter.setIsSelectedMode(mIsSelectMode);
        mTableTitleTitleAdapter.setIsSelectedMode(mIsSelectMode);
        refreshAddRecordShow();
        invalidateOptionsMenu();
        // Entering the mode keeps existing selections; only leaving clears them.
        if (!isSelect) {
            setAllSelected(false);
        }
        refreshTitle();
    }

    /**
     * Builds the table headers from the sub-table's relationControls, trimmed by the same show
     * rules and removals the rows go through, sizes the containers to the summed column widths,
     * then fills the rows.
     */
    @Override
    protected void initData() {
        if (mControl != null) {
            if (mControl.relationControls != null && mControl.relationControls.size() > 0) {
                // A shallow copy, so the removals below do not change relationControls, while rule
                // flags set on the shared control objects still do.
                ArrayList<WorksheetTemplateControl> controls = (ArrayList<WorksheetTemplateControl>) mControl.relationControls.clone();
                WorkSheetControlUtils.handleSunrowRuleShowFileds(mControl, controls, true);
                WorkSheetControlUtils.removeSunRowOtherShowControls(mControl, controls);
                WorkSheetControlUtils.removeSunRowRelevanceRowControls(controls);
                ArrayList<WorksheetTemplateControl> titles = new ArrayList<>();
                ArrayList<WorksheetTemplateControl> allControls = new ArrayList<>();
                // The corner header is a copy of the default numbering cell with an empty name.
                // Its width goes to the corner container, the numbering body and the corner header
                // so the fixed column lines up.
                WorksheetTemplateControl titleTitleControl = WorkSheetControlUtils.getDefaultSunRowTitleControl().clone();
                titleTitleControl.mControlName = "";
                if (titleTitleControl != null) {
                    titles.add(titleTitleControl);
                    mTableTitleTitleAdapter.setDataList(titles);
                    int titleWidth = WorkSheetTableViewUtils.getTotalWidthByControls(titles);
                    ViewGroup.LayoutParams layoutParams = mLlContainerTitle.getLayoutParams();
                    layoutParams.width = titleWidth;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mLlContainerTitle.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams allTitleControlsParams = mRecyclerViewAllTitleControls.getLayoutParams();
                    allTitleControlsParams.width = titleWidth;
                    mRecyclerViewAllTitleControls.setLayoutParams(allTitleControlsParams);
                    ViewGroup.LayoutParams tableTitleParams = mRecyclerViewTableTitleTitle.getLayoutParams();
                    tableTitleParams.width = titleWidth;
                    mRecyclerViewTableTitleTitle.setLayoutParams(tableTitleParams);
                }
                if (controls != null && controls.size() > 0) {
                    if (controls != null) {
                        allControls.addAll(controls);
                        mTableTitleAdapter.setDataList(allControls);
                        // For example, three columns that getTotalWidthByControls sums to 600 make
                        // the data container, the grid body and the header row all 600 wide, so
                        // the horizontal scroll range covers every column.
                        mTotalWidth = WorkSheetTableViewUtils.getTotalWidthByControls(allControls);
                        ViewGroup.LayoutParams layoutParams = mLlContainer.getLayoutParams();
                        layoutParams.width = mTotalWidth;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mLlContainer.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams allControlsParams = mRecyclerViewAllControls.getLayoutParams();
                        allControlsParams.width = mTotalWidth;
                        mRecyclerViewAllControls.setLayoutParams(allControlsParams);
                        ViewGroup.LayoutParams tableTitleParams = mRecyclerViewTableTitle.getLayoutParams();
                        tableTitleParams.width = mTotalWidth;
                        mRecyclerViewTableTitle.setLayoutParams(tableTitleParams);
                    }
                }
            }
            // Runs even when the control has no relation controls, so rows still load; the headers
            // then stay empty.
            refreshControlsShow();
        }
    }

    /**
     * Rebuilds every derived list from mControl.mSunRows. Observable.just with flatMap and no
     * scheduler runs synchronously on the calling thread, so the lists and adapters are up to date
     * when this method returns.
     */
    private void refreshControlsShow() {
        mRowDataList.clear();
        mRowTitleDataList.clear();
        mRowIdList.clear();
        // With no rows the three lists are only cleared, and the adapter data calls below are not
        // made.
        if (mControl.mSunRows != null && mControl.mSunRows.size() > 0) {
            Observable<List<SunRowData>> tableDataObservable = Observable.just(mControl.mSunRows);
            tableDataObservable.flatMap(new Func1<List<SunRowData>, Observable<List<SunRowData>>>() {
                @Override
                public Observable<List<SunRowData>> call(List<SunRowData> sunRowDatas) {
                    List<SunRowData> cloneSunRowDatas = new ArrayList<>();
                    for (SunRowData sunRowData : sunRowDatas) {
                        // Deleted rows are left out of every derived list, so all display
                        // positions count live rows only.
                        if (sunRowData.isDelete) {
                            continue;
                        }
                        SunRowData newSunRowData = new SunRowData();
                        if (sunRowData.mControls != null && sunRowData.mControls.size() > 0) {
                            ArrayList<WorksheetTemplateControl> controlArrayList = (ArrayList<WorksheetTemplateControl>) sunRowData.mControls.clone();
                            WorkSheetControlUtils.handleSunrowRuleShowFileds(mControl, controlArrayList, true);
                            WorkSheetControlUtils.removeSunRowOtherShowControls(mControl, controlArrayList);
                            WorkSheetControlUtils.removeSunRowRelevanceRowControls(controlArrayList);
                            newSunRowData.mControls = controlArrayList;
                        }
                        newSunRowData.mRowId = sunRowData.mRowId;
                        // The original row object is kept for display, which is why selection
                        // flags set through mShowRowDatas land on mControl.mSunRows.
                        cloneSunRowDatas.add(sunRowData);
                        mRowIdList.add(sunRowData.mRowId);
                    }
                    mShowRowDatas = cloneSunRowDatas;
                    return Observable.just(cloneSunRowDatas);
                }
            }).subscribe(new Action1<List<SunRowData>>() {
                // Rows with no controls still get an id in mRowIdList but no entry in the two cell
                // lists.
                @Override
                public void call(List<SunRowData> sunRowDatas) {
                    for (SunRowData sunRowData : sunRowDatas) {
                        if (sunRowData.mControls != null && sunRowData.mControls.size() > 0) {
                            ArrayList<WorksheetTemplateControl> rowTitleList = new ArrayList<>();
                            ArrayList<WorksheetTemplateControl> rowList = new ArrayList<>();
                            // The row number is the 1-based index among shown rows. With rows r1
                            // (deleted), r2 and r3, r2 is numbered 1 and r3 is numbered 2.
                            rowTitleList.add(WorkSheetControlUtils.getDefaultSunRowTitleControl(mControl.mControlName, sunRowDatas.indexOf(sunRowData) + 1));
                            rowList.addAll(sunRowData.mControls);
                            WorkSheetControlUtils.handleSunrowRuleShowFileds(mControl, rowList, true);
                            WorkSheetControlUtils.removeSunRowOtherShowControls(mControl, rowList);
                            WorkSheetControlUtils.removeSunRowRelevanceRowControls(rowList);
                            mRowTitleDataList.add(rowTitleList);
                            mRowDataList.add(rowList);
                        }
                    }
                    // Both adapters get the shown rows, the edit permission and the control before
                    // their data is swapped, so the new data binds with the current permission.
                    mAllControlsAdapter.setSunRowOutPosition(0, (ArrayList) mShowRowDatas, mHasPermissionEdit, mControl);
                    mAllTitleControlsAdapter.setSunRowOutPosition(0, (ArrayList) mShowRowDatas, mHasPermissionEdit, mControl);
                    mAllControlsAdapter.setData(mRowDataList);
                    mAllTitleControlsAdapter.setData(mRowTitleDataList);
                    refreshTitle();
                }
            });
        }
        // Posted so it runs after layout; the divider beside the numbering column is then set to
        // the grid body's measured height.
        mRecyclerViewAllControls.post(new Runnable() {
            @Override
            public void run() {
                int allControlsHeight = mRecyclerViewAllControls.getMeasuredHeight();
                ViewGroup.LayoutParams dividerParams = mIvDivider.getLayoutParams();
                dividerParams.height = allControlsHeight;
                mIvDivider.setLayoutParams(dividerParams);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_sunrow_full_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens the row editor: row is a row's index, or -1 for a new row, and rowId is passed through
     * as the sub-row id. It prepares the template, a detail for every live row, the option
     * overrides and, for a new row, a back-reference to the parent record, stores them in
     * WeakDataHolder and starts the detail activity.
     */
    @Override
    public void allowAddSunRelevance(WorksheetTemplateControl control, WorkSheetDetail detail, int row, String rowId) {
        ArrayList<WorkSheetDetail> workSheetDetails = new ArrayList<>();
        // With no detail given, the template is a shallow copy of the sub-table's
        // relationControls.
        if (detail == null) {
            detail = new WorkSheetDetail();
            detail.template = new WorksheetTemplateEntity();
            detail.template.mControls = (ArrayList<WorksheetTemplateControl>) control.relationControls.clone();
        }
        if (detail != null) {
            // The cached template is built from per-control clones, so later edits in the editor
            // do not reach it; it is rebuilt whenever the control has lost its
            // relevanceWorkSheetDetail.
            if (mRelevanceTemplate == null || control.relevanceWorkSheetDetail == null) {
                ArrayList<WorksheetTemplateControl> cloneControls = new ArrayList<>();
                for (WorksheetTemplateControl control1 : detail.template.mControls) {
                    WorksheetTemplateControl clone = control1.clone();
                    cloneControls.add(clone);
                }
                mRelevanceTemplate = new WorksheetTemplateEntity();
                mRelevanceTemplate.mTemplateId = detail.template.getTemplateId();
                mRelevanceTemplate.mControls = new ArrayList<>();
                mRelevanceTemplate.mControls.addAll(cloneControls);
                control.relevanceWorkSheetDetail = detail;
            }
        }
        // Lists every live row for the editor's paging. row is compared with each live row's index
        // among the live rows only, and the matching row reuses the given
        // detail while the others get fresh details over their own controls.
        for (SunRowData data1 : control.mSunRows) {
            if (data1.isDelete) {
                continue;
            }
            int index = workSheetDetails.size();
            if (row == index) {
                detail.sunRowData = data1;
                detail.parentSunRowControl = control;
                workSheetDetails.add(detail);
            } else {
                WorkSheetDetail sunWorkSheetDetail = new WorkSheetDetail();
                sunWorkSheetDetail.sunRowData = data1;
                sunWorkSheetDetail.parentSunRowControl = control;
                sunWorkSheetDetail.template = new WorksheetTemplateEntity();
                sunWorkSheetDetail.template.mControls = data1.mControls;
                sunWorkSheetDetail.workflowChildTableSwitch = detail.workflowChildTableSwitch;
                workSheetDetails.add(sunWorkSheetDetail);
            }
        }
        // Options recorded by onEventAddControlNewOption replace the options of matching template
        // controls before the editor opens.
        try {
            if (detail != null && detail.template != null && detail.template.mControls != null) {
                if (mControlAddOptionMap != null && !mControlAddOptionMap.isEmpty()) {
                    for (WorksheetTemplateControl control1 : detail.template.mControls) {
                        if (mControlAddOptionMap.containsKey(control1.mControlId)) {
                            if (mControlAddOptionMap.get(control1.mControlId) != null) {
                                control1.mOptions = mControlAddOptionMap.get(control1.mControlId).mOptions;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a new row, a control pointing back at the parent worksheet is added to the template,
        // and its title is worked out so the new row can refer to the record it belongs to.
        if (row == -1) {//新建子表
            try {
                // Back-reference control: type 29, id and data source both set to the parent
                // worksheet id, and source control id set to the sub-table control.
                WorksheetTemplateControl relateCon = new WorksheetTemplateControl();
                relateCon.mType = 29;
                relateCon.mControlId = mWorkSheetId;
                relateCon.mDataSource = mWorkSheetId;
                relateCon.mSourceContrilId = control.mControlId;
                // 作为关联表后要加入关联表的各个字段
                relateCon.relationControls = (ArrayList) mControls.clone();
                try {
                    detail.template.mControls.add(relateCon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RowDetailData rowDetailData = new RowDetailData();
                String titleName = "";
                // The title comes from the first parent control with mAttribute 1; if it formats
                // empty or as the unnamed text, it becomes relevance_current_row with mEntityName.
                // With no such control the title stays "".
                for (WorksheetTemplateControl control1 : mControls) {
                    if (control1.mAttribute != 1) {
                        continue;
                    }
                    titleName = WorkSheetControlUtils.formatControlTitleValue(control1, this);
                    if (TextUtils.isEmpty(titleName) || getString(R.string.unnamed).equals(titleName)) {
                        titleName = getString(R.string.relevance_current_row, mEntityName);
                    }
                    break;
                }
                rowDetailData.titleName = titleName;
                rowDetailData.receiveControls = (ArrayList) mControls.clone();
                WorkSheetControlUtils.handleCurrentRowDetailRelevanceRow(detail.template, mWorkSheetId, rowDetailData, control.mControlId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applies the sub-table's show settings to the template; a detail of type 1 and the
        // workflow switch both affect which controls stay visible.
        WorkSheetControlUtils.handleSunRelevanceShowControls(control, detail.template, row, detail.type == 1, detail.workflowChildTableSwitch);
        // Stored under "WorkSheetRecordDetailFragmentActivity" followed by mDataSource, the same
        // data source the activity is launched with below.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + control.mDataSource, detail.template);
        // A snapshot of this detail is kept on the control, and onRowCreatedEvent reuses it when
        // the user asks for the next new row. The control list is copied before the relevance-row
        // controls are removed below, so the snapshot keeps them.
        try {
            //保存子表的详情模板数据
            control.sunRelevanceDetail = new WorkSheetDetail();
            control.sunRelevanceDetail.template = new WorksheetTemplateEntity();
            control.sunRelevanceDetail.appId = detail.appId;
            control.sunRelevanceDetail.mWorksheetId = detail.mWorksheetId;
            control.sunRelevanceDetail.mWorkSheetViews = detail.mWorkSheetViews;
            control.sunRelevanceDetail.mProjectId = detail.mProjectId;
            control.sunRelevanceDetail.mEntityname = detail.mEntityname;
            control.sunRelevanceDetail.queries = detail.queries;
            control.sunRelevanceDetail.workflowChildTableSwitch = detail.workflowChildTableSwitch;
            control.sunRelevanceDetail.template.mControls = (ArrayList) detail.template.mControls.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here on, the template passed to the editor has no relevance-row controls; only new
        // rows get the show rules applied, with the flag false.
        WorkSheetControlUtils.removeSunRowRelevanceRowControls(detail.template.mControls);
        if (row < 0) {
            WorkSheetControlUtils.handleSunrowRuleShowFileds(control, detail.template.mControls, false);
        }
        detail.parentSunRowControl = control;
        // The detail and the list of live-row details are stored under the Detail and
        // SunRowDetails variants of the same key prefix plus mDataSource.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + control.mDataSource, detail);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivitySunRowDetails" + control.mDataSource, workSheetDetails);
        boolean isNeedUploadChildSunRows = false;


        // mClass is this activity and the source is mDataSource, the same pair onRowCreatedEvent
        // checks, so only records created from this launch come back here. No template extra is
        // passed; the template, detail and row list are the ones saved to WeakDataHolder above.
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1, 1).mSourceId(control.mDataSource)
                .mProjectId(detail.mProjectId)
                .mClass(WorkSheetSunRowFullActivity.class)
                .mRelevanceWorkSheetId(mWorkSheetId)
                .mRelevanceSourceControlId(control.mSourceContrilId)
                .mAppId(mAppId)
                .mWorkSheetView(new WorkSheetView(mControl.viewId))
                .mIsAddSunRelevance(true)
                .mSunRowId(rowId)
                .mSunRelevanceControlName(control.mControlName)
                .mNeedUploadSunRelevance(isNeedUploadChildSunRows)
                .mUpdateSunRowPosition(row)
                .mHasEditSunRowPermission(mHasPermissionEdit)
                .mIsSunRowCanDeelte(mControl.isSunRowCanDeelte())
                .mIsParentFromWorkFlow(mIsParentFromWorkFlow)
                .mWorksheetTemplateEntity(null)
                .start(this);
    }

    /**
     * Handles a record saved in the editor opened by allowAddSunRelevance. When an existing row
     * was edited, the old row and its upload beans are removed first and its id is kept. The
     * presenter then saves the record, and renderAddSuccess puts the row back.
     */
    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        if (mControl == null) {
            return;
        }
        // Filtered on this class and the control's data source, matching the launch extras set in
        // allowAddSunRelevance.
        if (!event.check(WorkSheetSunRowFullActivity.class, mControl.mDataSource)) {
            return;
        }
        if (mRelevanceTemplate != null) {
            event.mWorkSheetRecordHistoryEntity.mTemplates = mRelevanceTemplate;
        }
        String beforeUpdateSunrowRowId = "";
        if ((event.mIsAddSun && !event.mIsCreateOrUpdateSunRow)) {//子表下新增新的记录  才需要将行删除，并更新新值
            if (mControl.mSunRows != null && mControl.mSunRows.size() > event.mUpdateSunPosition) {
                // The row is looked up by position through getSunRowByPosition; its id becomes
                // beforeUpdateSunrowRowId, so renderAddSuccess brings the row back under the same
                // id as an edit.
                SunRowData sunrowData = WorkSheetControlUtils.getSunRowByPosition(mControl.mSunRows, event.mUpdateSunPosition);
                if (sunrowData != null) {
                    beforeUpdateSunrowRowId = sunrowData.mRowId;
                    try {
                        // Merges the ids of controls changed earlier on this row with the ones
                        // just changed. Both are JSON string arrays, so ["a"] plus ["b"] becomes
                        // ["a","b"]; duplicates are kept. If the row has no earlier list, the
                        // event's list is left as it is.
                        ArrayList<String> lists = mGson.fromJson(sunrowData.mUpdateCrlIds, new TypeToken<List<String>>() {
                        }.getType());
                        if (lists != null) {
                            ArrayList<String> lastLists = mGson.fromJson(event.mUpdateSunRowCrlIds, new TypeToken<List<String>>() {
                            }.getType());
                            if (lastLists != null) {
                                lists.addAll(lastLists);
                            }
                            event.mUpdateSunRowCrlIds = mGson.toJson(lists);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The row is taken out of mSunRows here and added again at the same position
                    // by renderAddSuccess.
                    mControl.mSunRows.remove(sunrowData);
                }
            }
            if (mControl.controlBeans != null && mControl.controlBeans.size() > event.mUpdateSunPosition) {
                try {
                    mControl.controlBeans.remove(event.mUpdateSunPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The value written from relevanceList is replaced right after by the row-state list
            // below, so only that second write remains in mControl.value.
            try {
                String s = mControl.value;
                ArrayList<WorkSheetRelevanceRowData> lists = mControl.relevanceList;

                ArrayList<WorkSheetRelevanceRowData> clones = new ArrayList<>();
                for (WorkSheetRelevanceRowData data : lists) {
                    WorkSheetRelevanceRowData sunRowData1 = new WorkSheetRelevanceRowData();
                    sunRowData1.name = data.name;
                    sunRowData1.sid = data.sid;
                    clones.add(sunRowData1);
                }
                mControl.value = mGson.toJson(clones);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String s = mControl.value;
                ArrayList<SunRowData> lists = mControl.mSunRows;
                ArrayList<WorkSheetRelevanceRowData> relevanceRowDatas = new ArrayList<>();
                for (SunRowData sunRowData : lists) {
                    WorkSheetRelevanceRowData sunRowData1 = new WorkSheetRelevanceRowData();
                    sunRowData1.sid = sunRowData.mRowId;
                    sunRowData1.isNewAdd = sunRowData.isNewAdd;
                    sunRowData1.isEdit = sunRowData.isEdit;
                    sunRowData1.isDelete = sunRowData.isDelete;
                    sunRowData1.isDefaultSunRow = sunRowData.isDefaultSunRow;
                    relevanceRowDatas.add(sunRowData1);
                }
                mControl.value = mGson.toJson(relevanceRowDatas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Positions of 0 or more pass the merged changed-id list; otherwise the record is appended
        // with an empty list. If the call throws, it is retried as an append.
        try {
            if (event.mUpdateSunPosition >= 0) {
                mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, event.mUpdateSunPosition, beforeUpdateSunrowRowId, event.mUpdateSunRowCrlIds);
            } else {
                mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, -1, beforeUpdateSunrowRowId, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, -1, beforeUpdateSunrowRowId, "");
        }
        // The upload beans are put back at the edited row's position, or appended for a new row,
        // so controlBeans keeps one list per row in step with mSunRows.
        try {
            if (mControl.controlBeans == null) {
                mControl.controlBeans = new ArrayList<>();
            }
            if (event.mUpdateSunPosition >= 0) {
                mControl.controlBeans.add(event.mUpdateSunPosition, event.mUploadControlBeans);
            } else {
                mControl.controlBeans.add(event.mUploadControlBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Save-and-next opens another new-row editor from the sub-table detail snapshot saved when
        // the previous editor was opened.
        if (event.mCreateNext) {
            allowAddSunRelevance(mControl, mControl.sunRelevanceDetail, -1, null);
        }
    }

    /**
     * Caches the add template used by the single-add button. mAddRowControls keeps the presenter's
     * list itself, and mNewAddRecordDetail holds a shallow copy; isAddLoaded then switches the
     * button to the cached path.
     */
    @Override
    public void renderNewAddDetail(WorkSheetDetail detail) {
        mAddRowControls = detail.template.mControls;
        mNewAddRecordDetail = new WorkSheetDetail();
        mNewAddRecordDetail.template = new WorksheetTemplateEntity();
        mNewAddRecordDetail.appId = detail.appId;
        mNewAddRecordDetail.mWorksheetId = detail.mWorksheetId;
        mNewAddRecordDetail.mWorkSheetViews = detail.mWorkSheetViews;
        mNewAddRecordDetail.mProjectId = detail.mProjectId;
        mNewAddRecordDetail.mEntityname = detail.mEntityname;
        mNewAddRecordDetail.template.mControls = (ArrayList) detail.template.mControls.clone();
        isAddLoaded = true;
    }

    /**
     * Builds a fresh detail from the cached add template. Each call gets a new control list, but
     * the control objects are shared with the cache. If renderNewAddDetail has not run, the
     * exception is caught and the detail returns with an empty template.
     */
    public WorkSheetDetail initAddDetailData() {
        WorkSheetDetail detail = new WorkSheetDetail();
        try {
            detail.template = new WorksheetTemplateEntity();
            detail.appId = mNewAddRecordDetail.appId;
            detail.mWorksheetId = mNewAddRecordDetail.mWorksheetId;
            detail.mWorkSheetViews = mNewAddRecordDetail.mWorkSheetViews;
            detail.mProjectId = mNewAddRecordDetail.mProjectId;
            detail.mEntityname = mNewAddRecordDetail.mEntityname;
            detail.template.mControls = (ArrayList) mAddRowControls.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private void intoDetailEditRow(int position) {
    }

    /**
     * Puts the rows returned by the presenter into the table. Without beforeUpdateSunrowRowId each
     * row is new; with it, the row keeps that old id and is marked edited. Only a control of type
     * 34 changes its rows, but the table is redrawn and the change reported either way.
     */
    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> rowIds, WorkSheetRecordHistoryEntity data, int position, String beforeUpdateSunrowRowId) {
        try {
            if (mControl.mType == 34) {
                ArrayList<SunRowData> sunRowDatas = mControl.mSunRows;
                if (sunRowDatas == null) {
                    sunRowDatas = new ArrayList<>();
                }
                for (WorksheetRecordListEntity entity : rowIds) {
                    SunRowData sunRowData = new SunRowData();
                    sunRowData.workSheetId = entity.mWsid;
                    sunRowData.mRowId = entity.mRowId;
                    if (TextUtils.isEmpty(beforeUpdateSunrowRowId)) {
                        sunRowData.isNewAdd = true;
                        sunRowData.isEdit = false;
                    } else {
                        sunRowData.mRowId = beforeUpdateSunrowRowId;
                        sunRowData.isEdit = true;
                        sunRowData.isNewAdd = false;
                    }
                    sunRowData.mControls = entity.mAllControls;
                    sunRowData.mUpdateCrlIds = entity.updateSunRowCtrlIds;
                    // Position -1 appends; otherwise each entity is inserted at position, so
                    // several entities at position 1 end in reverse order (e2 before e1). An
                    // invalid position falls back to appending.
                    if (position == -1) {
                        sunRowDatas.add(sunRowData);
                    } else {
                        try {
                            sunRowDatas.add(position, sunRowData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sunRowDatas.add(sunRowData);
                        }
                    }
                }
                // mSunRows is replaced and the value rebuilt from every row, deleted ones
                // included, as the other edit paths do.
                mControl.mSunRows = sunRowDatas;
                ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
                for (SunRowData sunRowData1 : sunRowDatas) {
                    WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                    relevanceRowData.sid = sunRowData1.mRowId;
                    relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                    relevanceRowData.isDelete = sunRowData1.isDelete;
                    relevanceRowData.isEdit = sunRowData1.isEdit;
                    relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                    lists.add(relevanceRowData);
                }
                mControl.value = mGson.toJson(lists);
            }
            refreshControlsShow();
            needShowUpdate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single menu item reads complete in select mode and delete otherwise. It is visible only
     * with edit permission and when the control allows deleting rows; without a control, it keeps
     * the menu resource's default.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sun_row_full, menu);
        mMenuDelete = menu.findItem(R.id.menu_delete);
        if (mIsSelectMode) {
            mMenuDelete.setTitle(R.string.complete);
        } else {
            mMenuDelete.setTitle(R.string.delete);
        }
        if (mControl != null) {
            mMenuDelete.setVisible(mHasPermissionEdit && mControl.isSunRowCanDeelte());
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The delete item toggles select mode. Picking rows and confirming happens through the
     * action-bar delete button, and tapping the item again leaves the mode and clears the
     * selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            if (!mIsSelectMode) {
                intoSelectMode(true);
            } else {
                intoSelectMode(false);
            }
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the flag on every shown row, which are the same objects as in mSunRows, then redraws;
     * nothing happens when no rows are shown.
     */
    private void setAllSelected(boolean isSelected) {
        if (mShowRowDatas != null && mShowRowDatas.size() > 0) {
            for (SunRowData sunRowData : mShowRowDatas) {
                sunRowData.isSelected = isSelected;
            }
            refreshControlsShow();
        }
    }

    /**
     * Returns false when no rows are shown, so an empty table never counts as all selected.
     */
    private boolean isAllSelected() {
        if (mShowRowDatas != null && mShowRowDatas.size() != 0) {
            for (SunRowData sunRowData : mShowRowDatas) {
                if (!sunRowData.isSelected) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Back first leaves select mode, clearing selections, and only a second back closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (mIsSelectMode) {
            intoSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * onStop runs whenever this screen is hidden, including when the row editor opened here covers
     * it, so the exit event can be posted more than once per visit, each time with the current
     * control and change flag.
     */
    @Override
    protected void onStop() {
        MDEventBus.getBus().post(new EventSunRowFullExit(mEventBusId, mControl, needShowUpdate));
        super.onStop();
    }

    /**
     * Not filtered by event bus id. The row whose id equals event.rowId is written as deleted in
     * the serialized value only; the SunRowData object itself keeps its isDelete flag. Any
     * exception is ignored without being printed.
     */
    @Subscribe
    public void onEventDeleteRow(EventDeleteRow event) {
        try {
            if (mControl.mSunRows != null && mControl.mSunRows.size() > 0) {
                ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
                for (SunRowData sunRowData1 : mControl.mSunRows) {
                    WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                    relevanceRowData.sid = sunRowData1.mRowId;
                    relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                    relevanceRowData.isEdit = sunRowData1.isEdit;
                    relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                    if (!TextUtils.isEmpty(sunRowData1.mRowId) && sunRowData1.mRowId.equals(event.rowId)) {
                        relevanceRowData.isDelete = true;
                    } else {
                        relevanceRowData.isDelete = sunRowData1.isDelete;
                    }
                    lists.add(relevanceRowData);
                }
                mControl.value = mGson.toJson(lists);
                refreshControlsShow();
                needShowUpdate = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only events carrying this screen's mEventBusId are handled; the row at mDeletePos is marked
     * deleted on the SunRowData itself, then the value is rewritten and the table redrawn.
     */
    @Subscribe
    public void onEventDeleteSunRow(EventDeleteSunRow event) {
        if (!event.eventBusId.equals(mEventBusId)) {
            return;
        }
        try {
            if (mControl.mSunRows != null && mControl.mSunRows.size() > 0) {

                SunRowData sunrowdata = WorkSheetTableViewUtils.getSunRowData(mControl, event.mDeletePos);
                sunrowdata.isDelete = true;
                sunrowdata.isNewAdd = false;
                sunrowdata.isEdit = false;

                ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
                for (SunRowData sunRowData1 : mControl.mSunRows) {
                    WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                    relevanceRowData.sid = sunRowData1.mRowId;
                    relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                    relevanceRowData.isEdit = sunRowData1.isEdit;
                    relevanceRowData.isDelete = sunRowData1.isDelete;
                    relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                    lists.add(relevanceRowData);
                }

                mControl.value = mGson.toJson(lists);


                refreshControlsShow();
                needShowUpdate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts selection events checked against this class with either the control id or the first
     * batch id; a missing or unparsable batch list leaves only the control id. Only a control of
     * type 34 with relation controls asks the presenter to add rows.
     */
    @Subscribe
    public void onEventSelectRelevanceRow(EventSelectRelevanceRow event) {
        String batchid = "";
        try {
            Gson gson = new Gson();
            List<String> batchids = gson.fromJson(mControl.mWorkSheetRowAdvanceSetting.batchcids, new TypeToken<List<String>>() {
            }.getType());
            batchid = batchids.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            batchid = "";
        }
        if (!(event.check(getClass(), mControl.mControlId) || (!TextUtils.isEmpty(batchid) && event.check(getClass(), batchid)))) {
            return;
        }
        if (mControl.getType() == 34) {
            if (event.mRelationControls != null) {
                mPresenter.addSunRowBySelectParentRow(mControl, event);
            }
        }
    }


    /**
     * Appends each returned record as a new row to a shallow copy of the control's rows, so the
     * list object that was there before is not changed. The row states are then written to
     * mControl.value and the table is redrawn.
     */
    @Override
    public void addQuerySunRowsSuccess(ArrayList<WorksheetRecordListEntity> rowIds, WorkSheetRecordHistoryEntity data, WorksheetTemplateControl control) {
        try {
            if (control.mType == 34) {
                // A null mSunRows throws here and is caught by the outer catch, so no rows are
                // added in that case.
                ArrayList<SunRowData> sunRowDatas = (ArrayList<SunRowData>) control.mSunRows.clone();

                if (sunRowDatas == null) {
                    sunRowDatas = new ArrayList<>();
                }
                for (WorksheetRecordListEntity entity : rowIds) {
                    SunRowData sunRowData = new SunRowData();
                    sunRowData.workSheetId = entity.mWsid;
                    sunRowData.mRowId = entity.mRowId;
                    sunRowData.isNewAdd = true;
                    sunRowData.isEdit = false;
                    sunRowData.mControls = entity.mAllControls;
                    sunRowDatas.add(sunRowData);
                    control.mSunRows = sunRowDatas;
                }
                control.mSunRows = sunRowDatas;
                ArrayList<WorkSheetRelevanceRowData> lists = new ArrayList<>();
                for (SunRowData sunRowData1 : sunRowDatas) {
                    WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                    relevanceRowData.sid = sunRowData1.mRowId;
                    relevanceRowData.isNewAdd = sunRowData1.isNewAdd;
                    relevanceRowData.isDelete = sunRowData1.isDelete;
                    relevanceRowData.isEdit = sunRowData1.isEdit;
                    relevanceRowData.isDefaultSunRow = sunRowData1.isDefaultSunRow;
                    lists.add(relevanceRowData);
                }
                mControl.value = mGson.toJson(lists);
                refreshControlsShow();
                needShowUpdate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws and marks the edit as changed only for events matching both this screen's event bus
     * id and control id.
     */
    @Subscribe
    public void onEventSunRowFullHandled(EventSunRowFullHandled event) {
        if (event.check(mEventBusId, mControlId)) {
            refreshControlsShow();
            needShowUpdate = true;
        }
    }

    /**
     * Gives the presenter the parent record's context: the title formatted from a copy of the
     * first control with mAttribute 1 ("" if none), plus a copy of the parent controls, or an
     * empty list, with the system controls added.
     */
    @Override
    public RowDetailData getRowDetailDataDymanic() {
        RowDetailData rowDetailData = new RowDetailData();
        try {
            String titleName = "";
            if (mControls != null && mControls.size() > 0) {
                for (WorksheetTemplateControl control : mControls) {
                    if (control.mAttribute != 1) {
                        continue;
                    }
                    titleName = WorkSheetControlUtils.formatControlTitleValue(control.clone(), this);
                    break;
                }
            }
            rowDetailData.titleName = titleName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mControls != null) {
            rowDetailData.receiveControls = (ArrayList<WorksheetTemplateControl>) mControls.clone();
            addRowDetailSystemFileds(rowDetailData);
        } else {
            rowDetailData.receiveControls = new ArrayList<>();
            addRowDetailSystemFileds(rowDetailData);
        }
        return rowDetailData;
    }

    /**
     * Works on a copy of the given controls, so the system controls added for the formula never
     * show up in the caller's list.
     */
    @Override
    public void formaluteCurrentControlValue(WorksheetTemplateControl formulateControl, ArrayList<WorksheetTemplateControl> controls, boolean isReadyOnly, boolean isOnCreate) {
        ArrayList<WorksheetTemplateControl> newControlList = new ArrayList<>();
        newControlList.addAll(controls);
        addEmptySyetemControls(newControlList);
        mPresenter.getFormaluteCurrentControlValue(formulateControl, newControlList, isReadyOnly);
    }

    /**
     * Adds and fills the system controls on receiveControls; failures are printed and the data is
     * returned without them.
     */
    @Override
    public void addRowDetailSystemFileds(RowDetailData rowDetailData) {
        try {
            addEmptySyetemControls(rowDetailData.receiveControls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets formulas and row titles see creation data before the record exists. After
     * addSystemControls, caid and ownerid are set to a JSON array holding the presenter's current
     * user, and ctime and utime to the device time in yyyy-MM-dd HH:mm:ss. A control that is
     * missing is left out.
     */
    public void addEmptySyetemControls(ArrayList<WorksheetTemplateControl> controls) {
        WorkSheetControlUtils.addSystemControls(controls);
        WorksheetTemplateControl caidControl = WorkSheetControlUtils.getControlById(controls, "caid");
        if (caidControl != null) {
            ArrayList<Object> caids = new ArrayList<>();
            caids.add(mPresenter.getCurUser());
            caidControl.value = mGson.toJson(caids);
        }
        WorksheetTemplateControl owneridControl = WorkSheetControlUtils.getControlById(controls, "ownerid");
        if (owneridControl != null) {
            ArrayList<Object> ownerids = new ArrayList<>();
            ownerids.add(mPresenter.getCurUser());
            owneridControl.value = mGson.toJson(ownerids);
        }
        WorksheetTemplateControl ctimeControl = WorkSheetControlUtils.getControlById(controls, "ctime");
        if (ctimeControl != null) {
            ctimeControl.value = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
        WorksheetTemplateControl utimeControl = WorkSheetControlUtils.getControlById(controls, "utime");
        if (utimeControl != null) {
            utimeControl.value = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
    }
}
