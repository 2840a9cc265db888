/*
 * Shows and edits one worksheet record's controls inside a fragment, keeping the list of controls
 * the user changed so that only those are submitted on save. Per-control edit rights are resolved
 * from the entry mode (normal edit, workflow, recycle bin, add). Numeric input is truncated to the
 * control's decimal setting and clamped to its progress range. Sub-table rows and long-pressed
 * relevance lists are opened as new activities through Bundler, with large objects passed through
 * WeakDataHolder. Results come back as EventBus events, which are matched against this instance's
 * random mEventBusId.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.widget.EditText;
import com.google.gson.Gson;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventAddControlNewOption;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelCreateExitSelectRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the record-detail view for the injected presenter and reacts to EventBus events
 * addressed to this instance.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * When this button has writeType 1 and a non-empty writeControls list, addUpdateControls
     * records only controls whose ids appear in that list.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    public boolean mShowContinueCreate;
    public int mAutoCount;
    /**
     * A random id created per fragment instance. It is passed as the source id to launched
     * activities, and incoming cancel events are checked against it, so an event meant for another
     * open record detail is ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    boolean isFromHistoryList;

    /**
     * 更新字段管理。
     * 记录编辑过的字段，保存时再将这些字段提交
     */
    private EditText mUpdateEditView;
    /**
     * -1 means no control currently holds text focus, and clearLastFocus then does nothing.
     */
    private int mUpdateControlPos = -1;
    /**
     * Both add methods skip controls already present (by equals), so each edited control appears
     * once.
     */
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();
    /**
     * 记录添加关联记录的时候，每个关联表选择的新选项
     */
    private HashMap<String, WorksheetTemplateControl> mControlAddOptionMap = new HashMap<>();
    /**
     * 从编辑页进来
     */
    private boolean mIsEditRow;
    private boolean mIsBtnEditRow;
    /**
     * 从工作流跳转
     */
    private boolean mIsFromWorkFlow;

    boolean mIsParentFromWorkFlow;

    /**
     * 从回收站进来
     */
    private boolean mIsFromBin;
    /**
     * sunRow编辑记录
     */
    String mSunRowId;
    private WorksheetTemplateControl mControl;
    int mUpdateSunRowPosition = -1;
    boolean mIsAddSunRelevance;
    /**
     * 是否需要自己上传子列表添加的关联记录
     */
    boolean mNeedUploadSunRelevance;
    String mSunRelevanceControlName;
    String mRelevanceWorkSheetId;
    String mRelevanceSourceControlId;
    String mProjectId;
    String mAppId;
    WorkSheetView mWorkSheetView;
    boolean mHasEditSunRowPermission;
    boolean mNeedCheckSunRowLock;
    /**
     * Given to parseFiledPermission when resolving field permissions, and returned as is by
     * isUpdateRow.
     */
    int mSheetRecordType;
    private WorkSheetDetail mLongClickWorkSheetDetail;
    private WorkSheetView mLongClickWorkSheetView;
    private boolean mIsAddRecord;
    private boolean mIsBtnAddRow;
    String mWorkSheetId;
    WorkSheetDetail mWorkSheetDetail;
    String mSourceId;
    /**
     * 从子表添加的时候，是否需要处理mCreateSettings
     */
    boolean mNeedHandleCreateSetting = false;
    private RowDetailData mRowDetailData;

    /**
     * 关联记录模版
     */
    private WorksheetTemplateEntity mRelevanceTemplate;
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    EditText mEtReplace;
    Class mClass;

    /**
     * Re-runs validation on every other control whose regex filters refer to the given control.
     * Each filter set is serialized to JSON and searched for the control id as plain text. A match
     * triggers checkOneAllRegex at that control's index in mControls.
     */
    private void checkHasOtherUseRegex(WorksheetTemplateControl control) {
        for (WorksheetTemplateControl worksheetTemplateControl : getControls()) {
            if (worksheetTemplateControl.mControlId.equals(control.mControlId)) {
                continue;
            }
            WorkSheetControlTextRegex workSheetControlTextRegex = WorkSheetControlUtils.getControlRegex(worksheetTemplateControl, getControlsAndRuleHideControls(), isAddRecord(),
                    getCurrentCompany(), getSubUsers());

            if (workSheetControlTextRegex != null && workSheetControlTextRegex.filters != null) {
                String json = new Gson().toJson(workSheetControlTextRegex.filters);
                if (json.contains(control.mControlId)) {
                    checkOneAllRegex(mControls.indexOf(worksheetTemplateControl));
                }
            }
        }
    }

    /**
     * Opened from the history list, the activity just closes. Otherwise the worksheet's view tab
     * activity is started for mAppId and mWorkSheetId.
     */
    public void onBackWorkSheetClick() {
        if (!isFromHistoryList) {
            Bundler.newWorkSheetViewTabActivity(mAppId, new AppWorkSheet(mWorkSheetId), "").start(getActivity());
        } else {
            getActivity().finish();
        }
    }

    /**
     * Finds the view named by the control's viewId. The loop does not stop at a match, so the last
     * matching view wins, and it stays null when there is no viewId or no match. Both detail and
     * view are kept in fields before the row-button list opens.
     */
    @Override
    public void renderLongClickRelevanceDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl workSheetSecondTitleControl, String rowId,
            String defaultRelationControls) {
        WorkSheetView workSheetView = null;
        if (!TextUtils.isEmpty(workSheetSecondTitleControl.viewId)) {
            if (workSheetDetail.mWorkSheetViews != null && workSheetDetail.mWorkSheetViews.size() > 0) {
                for (WorkSheetView workSheetView1 : workSheetDetail.mWorkSheetViews) {
                    if (workSheetView1.viewId.equals(workSheetSecondTitleControl.viewId)) {
                        workSheetView = workSheetView1;
                    }
                }
            }
        }
        mLongClickWorkSheetDetail = workSheetDetail;
        mLongClickWorkSheetView = workSheetView;
        Bundler.workSheetBtnListActivity(mAppId, workSheetDetail.mWorksheetId, workSheetView, rowId, defaultRelationControls,
                WorkSheetRecordDetailFragment.class, mEventBusId, false)
                .mHidePiliang(true)
                .enterAnimRes(com.lorbedor.R.anim.window_enter_from_bottom)
                .exitAnimRes(com.lorbedor.R.anim.window_exit_to_bottom)
                .mIsLongClick(true)
                .hideRelevanceDelete(workSheetSecondTitleControl != null && !workSheetSecondTitleControl.isRelevanceCanDelete())
                .start(getActivity());
    }

    /**
     * Later checks override earlier ones. The default is editable unless opened from the recycle
     * bin. In edit mode outside a workflow with controlPermissions set, the parsed field
     * permission decides. Workflow or add mode then replaces that with mCanEditable, so a bin
     * record in add mode still follows mCanEditable.
     */
    private boolean getControlHasPermissionEdit(WorksheetTemplateControl control) {
        boolean hasPermission = !mIsFromBin;
        if (mIsEditRow && !mIsFromWorkFlow && !TextUtils.isEmpty(control.controlPermissions)) {
            control.parseFiledPermission(mSheetRecordType);
            hasPermission = control.filedPermissionEdit;
        }

        if (mIsFromWorkFlow) {
            hasPermission = control.mCanEditable;
        }

        if (mIsAddRecord) {
            hasPermission = control.mCanEditable;
        }
        return hasPermission;
    }

    @Override
    public void addUpdateControls(WorksheetTemplateControl control) {
        // A button-driven write with an explicit control list ignores edits to controls outside
        // that list.
        if (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1 &&
                mWorkSheetRowBtn.writeControls != null && mWorkSheetRowBtn.writeControls.size() > 0
                && !WorkSheetControlUtils.writeControlsContains(mWorkSheetRowBtn.writeControls, control.mControlId)) {
            return;
        }
        try {
            if (mUpdateControls == null) {
                mUpdateControls = new ArrayList<>();
            }
            // Nothing is recorded before controls are loaded (mControls null or empty). Any
            // exception is caught and printed rather than thrown.
            if (mControls != null && mControls.size() > 0 && !mUpdateControls.contains(control)) {
                mUpdateControls.add(control);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index-based variant used when focus leaves a field. A position outside mControls throws and
     * is caught here, so the edit is simply not recorded.
     */
    private void addUpdateControl(int pos) {
        try {
            if (mUpdateControls == null) {
                mUpdateControls = new ArrayList<>();
            }
            if (mControls != null && mControls.size() > 0 && !mUpdateControls.contains(mControls.get(pos))) {
                mUpdateControls.add(mControls.get(pos));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloading defaults to allowed. Only when the detail exists and has switch settings are
     * they parsed, and the decision is left to WorkSheetControlUtils for the current view.
     */
    private boolean isWorkSheetDetailDownload() {
        boolean isRowFileDownloadOpen = true;
        if (mWorkSheetDetail != null && !mWorkSheetDetail.isSwitchEmpty()) {
            mWorkSheetDetail.parseSwitch();
            isRowFileDownloadOpen = WorkSheetControlUtils.isRowFileDownloadOpen(mWorkSheetDetail, getWorkSheetViewId());
        }
        return isRowFileDownloadOpen;
    }


    @Override
    public boolean isAddRecord() {
        // Also true for a button-driven edit of an existing row. Use isOnlyAddRecord to detect a
        // plain new record.
        return mIsAddRecord || mIsBtnAddRow || mIsBtnEditRow;
    }

    @Override
    public boolean isOnlyAddRecord() {
        return mIsAddRecord;
    }

    @Override
    public int isUpdateRow() {
        // Returns the int record type rather than a yes/no answer.
        return mSheetRecordType;
    }

    @Override
    public boolean isBtnAddRow() {
        return mIsBtnAddRow;
    }

    /**
     * Commits the focused control to the update list before dropping focus, so text typed without
     * leaving the field is still saved. The adapter is then told no position is focused and
     * redrawn, and the keyboard is also hidden for mEtReplace. Failures such as a null adapter are
     * caught and printed.
     */
    private void clearLastFocus() {
        try {
            if (mUpdateControlPos == -1) return;
            // 获取当前editText对应的控件
            addUpdateControl(mUpdateControlPos);
            if (mUpdateEditView != null) {
                KeyBoardUtils.hideKeyboard(mUpdateEditView);
                mUpdateEditView.clearFocus();
            }
            mUpdateControlPos = -1;
            mAdapter.setUpdateControlPosition(-1);
            mAdapter.notifyDataSetChanged();
            KeyBoardUtils.hideKeyboard(mEtReplace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对保留的位数进行截断
     */
    private void handleValueDot(WorksheetTemplateControl control) {
        // An empty value is left untouched, since the BigDecimal parsing below cannot take it.
        if (TextUtils.isEmpty(control.value)) return;
        // A percent value is made to end in "%" before WorkSheetReportUtils.removePercentShow
        // converts it.
        if (control.isPercentShow()) {
            control.value = WorkSheetReportUtils.removePercentShow(control.value.endsWith("%") ? control.value : control.value + "%");
        }
        int num = control.mDot;
        // 对于百分比，需要先保留两位小数。
        if (control.isPercentShow()) {
            // Example: mDot 1 shown as a percent gives three kept decimals.
            num = num + 2;
        }
        //精度规则为0的时候,只取数的整数部分
        if (num == 0) {
            // Keeps the text before the first dot, for example "12.9" becomes "12", with no
            // rounding.
            control.value = control.value.contains(".") ?
                    control.value.split("\\.")[0] :
                    control.value;
        } else {
            String value = control.value;
            // Builds a pattern of "#." plus num zeros, for example "#.00" when num is 2. With
            // rounding DOWN, 3.149 formats as "3.14" and 2 as "2.00".
            StringBuilder zero = new StringBuilder("#.");
            for (int j = 0; j < num; j++) {
                zero.append("0");
            }
            DecimalFormat decimalFormat = new DecimalFormat(zero.toString());//小数位数不足时会以0补足
            decimalFormat.setRoundingMode(RoundingMode.DOWN);//丢弃模式
            if (value.toString().indexOf(".") == 0) {
                value = "0" + value;//.1格式单独处理
            }
            if (!TextUtils.isEmpty(value)) {//直接传空会有问题
                value = decimalFormat.format(new BigDecimal(value));//format 返回的是字符串
            }
            // Because the pattern has "#" before the dot, 0.5 formats as ".50", so a leading zero
            // is added to give "0.50".
            if (value.indexOf(".") == 0) {//.1格式单独处理
                value = "0" + value;//.1格式单独处理
            }
            control.value = value;
        }
        L.d("fragment\u771f\u53d8\u66f4:" + control.value);

        // Clamps to the progress range after truncation. Both comparisons use the value parsed
        // before either replacement. Example: min 0, max 100, value "150.00" becomes the string
        // form of the max.
        if (control.isNumberProgressShow()) {
            BigDecimal bigDecimal = new BigDecimal(control.value);
            BigDecimal min = new BigDecimal(control.mMinNumberProgress);
            BigDecimal max = new BigDecimal(control.mMaxNumberProgress);

            if (bigDecimal.compareTo(max) > 0) {
                control.value = String.valueOf(control.mMaxNumberProgress);
            }

            if (bigDecimal.compareTo(min) < 0) {
                control.value = String.valueOf(control.mMinNumberProgress);
            }

        }
    }

    /**
     * Keeps the newest control per control id. A later event for the same id replaces the earlier
     * one, and allowAddSunRelevance copies these options onto the sub-table template.
     */
    @Subscribe
    public void onEventAddControlNewOption(EventAddControlNewOption event) {
        if (event.mControl != null) {
            mControlAddOptionMap.put(event.mControl.mControlId, event.mControl);
        }
    }

    /**
     * Prepares the detail of one sub-table row and opens the record detail activity for it. A
     * negative sunRowPosition means a new row is being added. For an existing row, the row details
     * of its siblings are also collected so the child screen gets them.
     */
    @Override
    public void allowAddSunRelevance(WorksheetTemplateControl parentSunRowControl, WorkSheetDetail sunDahebiao,
            int sunRowPosition, boolean hasEditPermission, String sunRowId, SunRowData sunRowData) {
        ArrayList<WorkSheetDetail> workSheetDetails = new ArrayList<>();

        // Without a sub-table detail, a blank one is built whose template control list is a
        // shallow clone of the parent's relationControls. In that case the sibling list stays
        // empty.
        if (sunDahebiao == null) {
            sunDahebiao = new WorkSheetDetail();
            sunDahebiao.template = new WorksheetTemplateEntity();
            sunDahebiao.template.mControls = (ArrayList<WorksheetTemplateControl>) parentSunRowControl.relationControls.clone();
        } else {

            // One detail per non-deleted row. The row at sunRowPosition reuses sunDahebiao, and
            // others get new details sharing the row's controls and workflow switch. Positions
            // come from indexOf over the full list, deleted rows included.
            for (SunRowData sunRowData1 : parentSunRowControl.mSunRows) {
                if (sunRowData1.isDelete) continue;
                if (sunRowPosition == parentSunRowControl.mSunRows.indexOf(sunRowData1)) {
                    sunDahebiao.sunRowData = sunRowData1;

                    handleSunRowDetails(sunDahebiao, parentSunRowControl, sunRowPosition, hasEditPermission);
                    workSheetDetails.add(sunDahebiao);
                } else {
                    WorkSheetDetail workSheetDetail = new WorkSheetDetail();
                    workSheetDetail.sunRowData = sunRowData1;
                    workSheetDetail.template = new WorksheetTemplateEntity();
                    workSheetDetail.template.mControls = sunRowData1.mControls;
                    workSheetDetail.workflowChildTableSwitch = sunDahebiao.workflowChildTableSwitch;
                    handleSunRowDetails(workSheetDetail, parentSunRowControl, sunRowPosition, hasEditPermission);
                    workSheetDetails.add(workSheetDetail);

                }
            }
        }

        if (sunDahebiao.template != null && sunDahebiao.template.mControls != null) {
            try {
                if (mControlAddOptionMap != null && !mControlAddOptionMap.isEmpty()) {
                    // Options added by the user while selecting relevance records replace each
                    // template control's options with the same id.
                    for (WorksheetTemplateControl control : sunDahebiao.template.mControls) {
                        if (mControlAddOptionMap.containsKey(control.mControlId) && mControlAddOptionMap.get(control.mControlId) != null) {
                            control.mOptions = mControlAddOptionMap.get(control.mControlId).mOptions;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (sunDahebiao != null) {
            // mRelevanceTemplate holds its own list of per-control clone() results, so controls
            // removed from sunDahebiao's list later stay in it.
            ArrayList<WorksheetTemplateControl> cloneControls = new ArrayList<>();
            for (WorksheetTemplateControl worksheetTemplateControl : sunDahebiao.template.mControls) {
                cloneControls.add(worksheetTemplateControl.clone());
            }
            mRelevanceTemplate = new WorksheetTemplateEntity();
            mRelevanceTemplate.mTemplateId = sunDahebiao.template.getTemplateId();
            mRelevanceTemplate.mControls = new ArrayList<>();
            mRelevanceTemplate.mControls.addAll(cloneControls);

            parentSunRowControl.relevanceWorkSheetDetail = sunDahebiao;
        }

        // For a new row, the template gets one type-29 control pointing back at this worksheet,
        // with id and data source set to mWorkSheetId. Its relationControls are a shallow clone of
        // the current controls. An equal control is removed first so repeated calls do not stack
        // duplicates.
        if (sunRowPosition < 0) {
            try {
                WorksheetTemplateControl worksheetTemplateControl = new WorksheetTemplateControl();
                worksheetTemplateControl.mType = 29;
                worksheetTemplateControl.mControlId = mWorkSheetId;
                worksheetTemplateControl.mDataSource = mWorkSheetId;
                worksheetTemplateControl.mSourceContrilId = parentSunRowControl.mControlId;
                worksheetTemplateControl.relationControls = (ArrayList<WorksheetTemplateControl>) mControls.clone();
                try {
                    if (sunDahebiao.template.mControls.contains(worksheetTemplateControl)) {
                        sunDahebiao.template.mControls.remove(worksheetTemplateControl);
                    }
                    sunDahebiao.template.mControls.add(worksheetTemplateControl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 补充关联记录
                // 添加一条主表的数据
                RowDetailData detailEntity = new RowDetailData();
                // The title comes from the first control with mAttribute 1. An empty or "unnamed"
                // result falls back to a "current row" string with the entity name, and the title
                // stays empty if no such control exists.
                String title = "";
                for (WorksheetTemplateControl worksheetTemplateControl1 : mControls) {
                    if (worksheetTemplateControl1.mAttribute == 1) {
                        title = WorkSheetControlUtils.formatControlTitleValue(worksheetTemplateControl1, getActivity());
                        if (TextUtils.isEmpty(title) || getString(com.lorbedor.R.string.unnamed).equals(title)) {
                            title = getString(com.lorbedor.R.string.relevance_current_row, mWorkSheetDetail.mEntityname);
                        }
                        break;
                    }
                }
                detailEntity.rowId = getCurrentRowId();
                detailEntity.titleName = title;
                detailEntity.receiveControls = (ArrayList<WorksheetTemplateControl>) mControls.clone();
                // A loaded row keeps its server metadata. An unsaved record uses the current user
                // as creator and owner and the current time for both timestamps.
                if (mRowDetailData != null) {
                    detailEntity.createAccount = mRowDetailData.createAccount;
                    detailEntity.ownerAccount = mRowDetailData.ownerAccount;
                    detailEntity.updateTime = mRowDetailData.updateTime;
                    detailEntity.createTime = mRowDetailData.createTime;
                } else {
                    detailEntity.createAccount = mPresenter.getCurUser();
                    detailEntity.ownerAccount = mPresenter.getCurUser();
                    detailEntity.updateTime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
                    detailEntity.createTime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
                }

                WorkSheetControlUtils.handleCurrentRowDetailRelevanceRow(
                        sunDahebiao.template, mWorkSheetId, detailEntity, parentSunRowControl.mControlId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WorkSheetControlUtils.handleSunRelevanceShowControls(parentSunRowControl, sunDahebiao.template, sunRowPosition,
                sunDahebiao.type == 1, sunDahebiao.workflowChildTableSwitch);
        // The three WeakDataHolder entries share a prefix plus the parent's mDataSource. They hold
        // the template, the full detail and the sibling row details.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + parentSunRowControl.mDataSource, sunDahebiao.template);


        // 缓存前一个子表关联记录的配置数据
        try {
            // This snapshot is taken before removeSunRowRelevanceRowControls edits the template
            // list. Its list is a separate clone, so the relevance controls removed next are still
            // kept on the parent control.
            parentSunRowControl.sunRelevanceDetail = new WorkSheetDetail();
            parentSunRowControl.sunRelevanceDetail.template = new WorksheetTemplateEntity();
            parentSunRowControl.sunRelevanceDetail.appId = sunDahebiao.appId;
            parentSunRowControl.sunRelevanceDetail.mWorksheetId = sunDahebiao.mWorksheetId;
            parentSunRowControl.sunRelevanceDetail.mWorkSheetViews = sunDahebiao.mWorkSheetViews;
            parentSunRowControl.sunRelevanceDetail.mProjectId = sunDahebiao.mProjectId;
            parentSunRowControl.sunRelevanceDetail.mEntityname = sunDahebiao.mEntityname;
            parentSunRowControl.sunRelevanceDetail.queries = sunDahebiao.queries;
            parentSunRowControl.sunRelevanceDetail.workflowChildTableSwitch = sunDahebiao.workflowChildTableSwitch;
            parentSunRowControl.sunRelevanceDetail.template.mControls = (ArrayList<WorksheetTemplateControl>) sunDahebiao.template.mControls.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkSheetControlUtils.removeSunRowRelevanceRowControls(sunDahebiao.template.mControls);
        if (sunRowPosition < 0) {
            WorkSheetControlUtils.handleSunrowRuleShowFileds(parentSunRowControl, sunDahebiao.template.mControls, false);
        }
        sunDahebiao.parentSunRowControl = parentSunRowControl;
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + parentSunRowControl.mDataSource, sunDahebiao);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivitySunRowDetails" + parentSunRowControl.mDataSource, workSheetDetails);

        boolean needCheckSunRowLock = isNeedCheckSunRowLock(sunRowData);
        int maxNums = WorkSheetControlUtils.MaxSunRowNum;
        // Only new rows are limited. Example: a limit of 10 with 10 non-deleted rows leaves 0, so
        // a message is shown and nothing is launched.
        if (sunRowPosition < 0) {
            maxNums = parentSunRowControl.getMaxSunRowSize(maxNums);
            int allowAddNums = maxNums - WorkSheetControlUtils.getAllNotDeleteSunRowSize(parentSunRowControl.mSunRows);
            if (allowAddNums <= 0) {
                showMsg(res().getString(com.lorbedor.R.string.max_add_rows_nums_d, maxNums));
                return;
            }
        }

        // mSourceId carries mEventBusId so that events sent back by the child screen pass this
        // fragment's check.
        Bundler.workSheetRecordDetailFragmentActivity(parentSunRowControl.mDataSource,
                1, 1)
                .mSourceId(mEventBusId)
                .mProjectId(sunDahebiao.mProjectId)
                .mClass(WorkSheetRecordDetailFragment.class)
                .mRelevanceWorkSheetId(mWorkSheetId)
                .mRelevanceSourceControlId(parentSunRowControl.mSourceContrilId)
                .mAppId(mAppId)
                .mWorkSheetView(new WorkSheetView(mControl.viewId))
                .mIsAddSunRelevance(true)
                .mIsParentFromWorkFlow(isFromWorkFlow())
                .mSunRowId(sunRowId)
                .mSunRelevanceControlName(parentSunRowControl.mControlName)
                .mNeedUploadSunRelevance(false)
                .mUpdateSunRowPosition(sunRowPosition)
                .mIsSunRowCanDeelte(parentSunRowControl.isSunRowCanDeelte())
                .mHasEditSunRowPermission(hasEditPermission)
                .mNeedCheckSunRowLock(needCheckSunRowLock)
                .mShowContinueCreate(true)
                .mAutoCount(mAutoCount)
                .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                .mWorksheetTemplateEntity(null)
                .start(getActivity());
    }

    /**
     * Resets the auto count only for events carrying this instance's id and class.
     */
    @Subscribe
    public void onEventCancelCreateExitSelectRow(EventCancelCreateExitSelectRow event) {
        if (event.check(mEventBusId, WorkSheetRecordDetailFragment.class)) {
            mAutoCount = 0;
        }
    }


    /**
     * The row argument is not read. The lock check is wanted whenever the screen is neither a
     * plain add nor a button-driven add.
     */
    private boolean isNeedCheckSunRowLock(SunRowData sunRowData) {
        return !mIsAddRecord && !mIsBtnAddRow;
    }
}
