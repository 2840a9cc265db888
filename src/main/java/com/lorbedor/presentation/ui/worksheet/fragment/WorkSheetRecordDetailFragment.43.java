/*
 * Backs a worksheet record detail screen. It holds the record's controls, checks control-rule
 * filter conditions against current control values, keeps relation-control JSON in step with rows
 * returned by the presenter, and tracks the discussion count shown in the toolbar. Presenter
 * callbacks write into mControls and then refresh mAdapter. isMatch drives filter checking: it
 * uses isAllHide and isFilterItemNeedHide to drop conditions on controls the user cannot see, and
 * getControlByRuleAndId to take controls from either the form or a sub-row. Views for the input
 * bar and the create bottom bar can be supplied before or after view creation; either way the view
 * fields are rebound and click setup runs again.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * 必要数据
     */
    String mRowId;
    /**
     * Together with mRowId, forms the worksheetId|rowId key used by the comment-added event check.
     */
    String mWorkSheetId;
    String mAppId;
    private boolean mIsFromWorkFlow;
    /**
     * Set by setCanEditable as the inverse of canEdit; setIsFromWorkflow passes its negation to
     * the adapter as the permission flag, so setCanEditable must run first for the adapter to see
     * it.
     */
    private boolean mIsFromBin;
    WorkSheetDetail mWorkSheetDetail;
    /**
     * Compared with the event's class in onEventWorkRecordCommentCount to decide whether a count
     * update belongs to this screen.
     */
    Class mClass;
    /**
     * Only in edit mode does a tap on the toolbar text scroll the list back to the top.
     */
    private boolean mIsEditRow;
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Stays -1 until set elsewhere; updateTitleSuccess indexes mControls with it directly.
     */
    private int mUpdateControlPos = -1;//标题控件的位置在mControls里的位置
    /**
     * Discussion count shown in mTvCommentNum; count events replace it, and each qualifying added
     * comment raises it by one.
     */
    private int mTopicCount;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * Static, so one Gson instance serves every instance of this fragment for parsing and writing
     * relation JSON.
     */
    private static Gson mGson = new Gson();
    /**
     * A non-empty list means the record has pending edits, as hasUpdateRow reports.
     */
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();
    private WorkSheetRecordDetailControlAdapter mAdapter;
    Unbinder unbinder;
    public OnRecordDetailActionListener mOnRecordDetailActionListener;

    private boolean mHasBtnBottom;

    /**
     * Bottom bar supplied from outside; when it is set, overrideOutCreateBottom uses its child
     * views in place of the fragment's own.
     */
    private LinearLayout mOutCreateBottom;

    /**
     * Input action bar supplied from outside; when it is set, overrideActionBar looks up every
     * input view inside it.
     */
    private RelativeLayout mOutRlInputActionBar;

    ImageView mIvBarCode;
    ImageView mIvCopyBoard;
    ImageView mIvInputDown;
    ImageView mIvInputUp;
    ImageView mIvLocation;
    ImageView mIvMore;
    ImageView mIvOcr;
    ImageView mIvQrCode;
    LinearLayout mLlCreateBottom;
    LinearLayout mLlQuickInputBar;
    LinearLayout mLlRightAction;
    RecyclerView mRecyclerViewCreate;
    RelativeLayout mRlInputActionBar;
    RelativeLayout mRlInputDown;
    RelativeLayout mRlInputUp;
    Toolbar mToolbar;
    TextView mTvCommentNum;
    TextView mTvConfirmInput;
    TextView mTvCreateWorksheetRow;
    TextView mTvCreateWorksheetRowThenNext;
    TextView mTvNegativeNumber;
    DrawableBoundsTextView mTvSaveDraft;

    /**
     * Checks each filter item against its control's current value and collects one boolean per
     * checked item plus one operator per item (spliceType 1 gives &&, anything else ||). It then
     * passes both lists to getFormulateBoolean. Items whose control is missing are skipped. With
     * isHideItem, items on hidden or unpermitted controls are also skipped when their group
     * neighbours need hiding too. Returns null when no item was checked, so callers can tell "no
     * applicable condition" apart from false.
     */
    private Boolean isMatch(ArrayList<WorkSheetFilterItem> workSheetFilterItemList, SunRowData sunRowData, boolean isHideItem, WorkSheetControlRule rule) {

        ArrayList<Boolean> equalResult = new ArrayList<>();
        ArrayList<String> logicalList = new ArrayList<>();
        for (WorkSheetFilterItem workSheetFilterItem : workSheetFilterItemList) {
            // The position comes from indexOf, so an item equal to an earlier one gets the earlier
            // position.
            int currentPosition = workSheetFilterItemList.indexOf(workSheetFilterItem);
            WorkSheetFilterItem front = null;
            WorkSheetFilterItem next = null;
            try {
                if (currentPosition > 1) {
                    front = workSheetFilterItemList.get(currentPosition - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (currentPosition < workSheetFilterItemList.size() - 1) {
                    next = workSheetFilterItemList.get(currentPosition + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int spliceType = workSheetFilterItem.spliceType;

            String conditionValue = "";
            int conditionType = 0;
            WorksheetTemplateControl controlById = getControlByRuleAndId(rule, workSheetFilterItem.controlId, sunRowData);
            // Without hide handling, a condition on a control that is not in the form is simply
            // left out of the result.
            if (controlById == null && !isHideItem) {
                continue;
            }
            if (isHideItem) {
                // Same visibility test as isFilterItemNeedHide: the control is missing, hidden by
                // a rule, lacks view permission, or lacks add permission while a record is being
                // added.
                if (controlById == null || controlById.ruleHide || !controlById.filedPermissionView || (isAddRecord() && !controlById.filedPermissionAdd)) {
                    workSheetFilterItem.needHide = isFilterItemNeedHide(rule, sunRowData, workSheetFilterItem, true);
                    if (workSheetFilterItem.needHide) {
                        // An item with spliceType 2 is dropped when everything above it in its
                        // group is hidden, or at once when it has no front item or the front item
                        // also has spliceType 2.
                        if (workSheetFilterItem.spliceType == 2) {
                            if (front != null && front.spliceType != 2) {
                                if (isAllHide(rule, sunRowData, workSheetFilterItemList.indexOf(workSheetFilterItem), workSheetFilterItemList, false)) {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            // Any other item is dropped only when every item above and below it,
                            // up to the group edges, also needs hiding. For example, in three AND
                            // items that are all hidden, the middle one sees both directions
                            // hidden and is skipped.
                            boolean upAllHide = isAllHide(rule, sunRowData, workSheetFilterItemList.indexOf(workSheetFilterItem), workSheetFilterItemList, false);
                            boolean downAllHide = isAllHide(rule, sunRowData, workSheetFilterItemList.indexOf(workSheetFilterItem), workSheetFilterItemList, true);
                            if (upAllHide && downAllHide) {
                                continue;
                            }
                        }
                    }
                }
            }
            // A hidden item that is kept still needs a control to compare against; without one it
            // adds nothing to the result.
            if (controlById == null) {
                continue;
            }
            // Null or empty values become an empty string, so the text and number checks below
            // always receive a non-null string.
            if (controlById != null && TextUtils.isEmpty(controlById.value)) {
                controlById.value = "";
            }
            conditionValue = controlById.value;
            //处理公式编辑器里的自定义系统控件(当前时间:currenttime)
            conditionType = controlById.getFilterRuleTypeByType();
            WorksheetTemplateControl conditionControl = null;
            // Dynamic default sources replace the filter item's comparison value with the live
            // value of another control, or with the current time, before matching. This writes
            // into the filter item itself, so the rule keeps the last computed value.
            if (workSheetFilterItem.mDefSources != null) {
                for (DefSource defSource : workSheetFilterItem.mDefSources) {
                    if (defSource.cid != null && !TextUtils.isEmpty(defSource.cid)) {
                        conditionControl = getControlByRuleAndId(rule, defSource.cid, sunRowData);
                        if ("currenttime".equals(defSource.cid)) {
                            ArrayList<Date> timeArrayList = new ArrayList<>();
                            Calendar now = Calendar.getInstance();
                            String nowTime = "";
                            // The current time is formatted to suit the compared control: type 16
                            // gives date and time, 15 gives date only, 46 gives time only, and any
                            // other type leaves an empty string.
                            if (controlById.getType() == 16) {
                                nowTime = DateUtil.getStr(now.getTime(), "yyyy-MM-dd HH:mm:ss");
                            } else if (controlById.getType() == 15) {
                                nowTime = DateUtil.getStr(now.getTime(), "yyyy-MM-dd");
                            } else if (controlById.getType() == 46) {
                                nowTime = DateUtil.getStr(now.getTime(), "HH:mm:ss");
                            }
                            workSheetFilterItem.value = nowTime;
                            workSheetFilterItem.dateRange = 18;
                            workSheetFilterItem.values = new ArrayList<>();
                            if (nowTime == null) {
                                nowTime = "";
                            }
                            workSheetFilterItem.values.add(nowTime);
                        } else if (conditionControl != null) {
                            String value = conditionControl.value;
                            // For date conditions, a type 15 source value keeps its first ten
                            // characters and gets " 00:00" appended, so a value shaped like
                            // yyyy-MM-dd HH:mm is compared at day level.
                            if (conditionType == 5) {
                                //日期、日期与时间精确到天
                                if (conditionControl.getType() == 15 && value.length() >= 10) {
                                    value = value.substring(0, 10);
                                    value = value + " 00:00";
                                }
                                workSheetFilterItem.dateRange = 18;
                            }
                            workSheetFilterItem.value = value;
                            workSheetFilterItem.values = new ArrayList<>();
                            if (value == null) {
                                value = "";
                            }
                            workSheetFilterItem.values.add(value);
                        }
                    }
                }
            }

            boolean equal = false;
            // conditionType 0 leaves equal false but still records it, so a control type with no
            // matcher counts as an unmatched condition.
            switch (conditionType) {
                case 0:
                    break;
                case 1:  // 文本
                    equal = WorkSheetControlUtils.checkTextTypeFilterMatch(workSheetFilterItem, conditionValue, false);
                    break;
                case 2: //数值

                    equal = WorkSheetControlUtils.checkNumberTypeFilterMatch(workSheetFilterItem, conditionValue);
                    break;
                case 3: //单选、多选、所属分组、下拉框
                    equal = WorkSheetControlUtils.checkOptionTypeFilterMatch(workSheetFilterItem, controlById, false, getCurrentCompany(), getSubUsers());
                    break;
                case 4:  //checkbox 是、否
                    equal = WorkSheetControlUtils.checkCheckBoxBooleanTypeFilterMatch(workSheetFilterItem, controlById);
                    break;
                case 5:
                    equal = WorkSheetControlUtils.newCheckDateTypeFilterMatch(workSheetFilterItem, controlById, conditionControl);
                    break;
                case 6:  //关联表 of
                case 7:  //关联表 查询符合条件 的记录
                case 8:  //关联表 记录存在

                    equal = WorkSheetControlUtils.checkRelevanceRowTypeFilterMatch(workSheetFilterItem, controlById, false);
                    break;
            }
            // Results and operators are appended together, so operator k always belongs to result
            // k.
            equalResult.add(equal);
            if (workSheetFilterItem.spliceType == 1) {
                logicalList.add("&&");
            } else {
                logicalList.add("||");
            }
        }
        if (equalResult.isEmpty()) {
            return null;
        }

        return WorkSheetControlUtils.getFormulateBoolean(equalResult, logicalList, rule != null ? rule.mName : "");
    }

    /**
     * Walks from pos upward (isNext false) or downward (isNext true) and reports whether every
     * neighbour up to the group edge needs hiding. Reaching the end of the list, or a spliceType 2
     * boundary, counts as all hidden; a neighbour that is visible ends the walk with false. For
     * example, for items A, B, C with spliceType 1, walking up from C: a hidden B recurses to B, a
     * hidden A recurses to A, and pos 0 returns true.
     */
    private boolean isAllHide(WorkSheetControlRule rule, SunRowData sunRowData, int pos, ArrayList<WorkSheetFilterItem> workSheetFilterItemList, boolean isNext) {
        if (pos == 0 && !isNext) {
            return true;
        }
        if (isNext && pos == workSheetFilterItemList.size() - 1) {
            return true;
        }
        // Looking up, a previous item with spliceType 2 marks the edge of the current item's
        // group.
        if (!isNext && workSheetFilterItemList.get(pos - 1).spliceType == 2) {
            return true;
        }
        if (isNext && workSheetFilterItemList.get(pos).spliceType == 2) {
            return true;
        }
        int next = isNext ? pos + 1 : pos - 1;
        if (isFilterItemNeedHide(rule, sunRowData, workSheetFilterItemList.get(next), true)) {
            return isAllHide(rule, sunRowData, next, workSheetFilterItemList, isNext);
        }
        return false;
    }

    /**
     * An item needs hiding when its control fails the visibility test, unless at least one of its
     * dynamic source controls is visible and has both view and add permission. With isHideItem
     * false it never needs hiding.
     */
    private boolean isFilterItemNeedHide(WorkSheetControlRule rule, SunRowData sunRowData, WorkSheetFilterItem item, boolean isHideItem) {
        boolean needHide = false;
        WorksheetTemplateControl controlById = getControlByRuleAndId(rule, item.controlId, sunRowData);
        if (isHideItem) {
            if (controlById == null || controlById.ruleHide || !controlById.filedPermissionView || (isAddRecord() && !controlById.filedPermissionAdd)) {
                needHide = true;
                //判断是否有筛选的父记录
                if (item.mDefSources != null) {
                    for (DefSource defSource : item.mDefSources) {
                        if (defSource.cid != null && !TextUtils.isEmpty(defSource.cid)) {
                            WorksheetTemplateControl cid = getControlByRuleAndId(rule, defSource.cid, sunRowData);
                            if (cid != null && !cid.ruleHide && cid.filedPermissionView && cid.filedPermissionAdd) {
                                needHide = false;
                            }
                        }
                    }
                }
            }
        } else {
            needHide = false;
        }
        return needHide;
    }

    /**
     * Controls come from the whole form when the rule has no sunRowControl, and otherwise from the
     * given sub-row's own controls. rule must be non-null, and sunRowData must be non-null for
     * sub-row rules.
     */
    private WorksheetTemplateControl getControlByRuleAndId(WorkSheetControlRule rule, String controlId, SunRowData sunRowData) {
        if (rule.sunRowControl == null) {
            return getControlById(controlId);
        } else {
            return WorkSheetControlUtils.getControlById(sunRowData.mControls, controlId);
        }
    }

    /**
     * Both overloads fill the remaining arguments of the five-argument form with fixed values, so
     * callers vary only the control and, in the second overload, the user-touch flag.
     */
    private void checkControlsTextStitching(WorksheetTemplateControl updateControl) {
        checkControlsTextStitching(updateControl, true, true, null, false);

    }

    private void checkControlsTextStitching(WorksheetTemplateControl updateControl, boolean onTouchListenByUser) {
        checkControlsTextStitching(updateControl, true, onTouchListenByUser, null, false);
    }

    @Override
    public void updateFormulaValue(ArrayList<FormulaIdValue> newIdValues) {
        // Every control is compared with every returned id, and stitching runs again for each
        // match so it sees the new value; the list is redrawn once at the end.
        for (WorksheetTemplateControl controlById : mControls) {
            for (FormulaIdValue formulaIdValue : newIdValues) {
                if (controlById.mControlId.equals(formulaIdValue.mId)) {
                    controlById.value = formulaIdValue.mValue;
                    checkControlsTextStitching(controlById);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventWorkRecordCommentCount(EventWorkRecordCommentCount event) {
        // Counts meant for other records or screens are ignored.
        if (!event.check(mClass, mRowId)) return;
        mTopicCount = event.count;
        refreshCount();
    }

    private void refreshCount() {
        // A record being added has no discussion count to show.
        if (isAddRecord()) return;
        int countValue = mTopicCount;
        if (countValue == 0) {
            mTvCommentNum.setText("0");
        } else {
            mTvCommentNum.setText(String.valueOf(countValue));
        }
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // An event whose check passes for this fragment's class and worksheetId|rowId key returns
        // early, so only events that fail the check reach the increment below.
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId + "|" + mRowId))
            return;
        // Only source type 8 with a discussion list raises the count, and always by exactly one.
        if (event.sourceType == 8 &&
                event.mDiscussionVMS != null) {
            mTopicCount++;
            refreshCount();
        }
    }

    @Override
    public void onToolBarTextClick() {
        if (mIsEditRow) {
            mRecyclerViewCreate.smoothScrollToPosition(0);
        }
    }

    @Override
    public void updateTitleSuccess(String titleValue) {

        // mUpdateControlPos must already point at the title control; at its initial -1 this get
        // throws.
        mControls.get(mUpdateControlPos).value = titleValue;
        mAdapter.notifyDataSetChanged();

        refreshRowTitle();
    }

    @Override
    public void intoErrorActivity(int errorCode) {
        // The error screen is titled with the worksheet's entity name, or with the generic row
        // string when the detail or its name is missing; this screen then closes.
        Bundler.workSheetRowErrorActivity(errorCode).mEntityName(mWorkSheetDetail != null && !TextUtils.isEmpty(mWorkSheetDetail.mEntityname) ? mWorkSheetDetail.mEntityname : getString(R.string.work_sheet_row)).start(getActivity());
        finishView();
    }

    @Override
    public void setOnRecordDetailActionListener(OnRecordDetailActionListener onRecordDetailActionListener) {
        mOnRecordDetailActionListener = onRecordDetailActionListener;
    }

    @Override
    public void renderRowsIdsValue(String[] rowsIds, ArrayList<WorksheetTemplateControl> relationControls, String controlId, boolean requestData) {
        if (getControlsAndRuleHideControls() != null) {
            for (WorksheetTemplateControl showingControl : getControlsAndRuleHideControls()) {
                if (showingControl.mControlId.equals(controlId)) {
                    String primaryValue = showingControl.value;
                    showingControl.relationControls = relationControls;
                    List<WorkSheetRelevanceRowData> relevanceRowDataList = new ArrayList<>();
                    JsonParser jsonParser = new JsonParser();
                    try {
                        relevanceRowDataList = mGson.fromJson(primaryValue, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());
                    } catch (Exception e) {
                        L.e(e);
                    }
                    // If parsing throws, the list stays empty and the value is rewritten as an
                    // empty JSON array. A null parse result, such as from a null value, skips this
                    // control and leaves it unchanged.
                    if (relevanceRowDataList == null) continue;
                    for (int i = 0; i < relevanceRowDataList.size(); i++) {
                        // For example, with three entries and two row strings, only i = 0 and 1
                        // run, but each row string is compared against all three entries.
                        if (i < rowsIds.length) {
                            String randId = getJsonString("rowid", jsonParser.parse(rowsIds[i]).getAsJsonObject());
                            for (int j = 0; j < relevanceRowDataList.size(); j++) {
                                if (relevanceRowDataList.get(j).sid.equals(randId)) {
                                    relevanceRowDataList.get(j).sourcevalue = rowsIds[i];
                                }
                            }
                        }
                    }
                    showingControl.value = mGson.toJson(relevanceRowDataList);

                    // With requestData, the first entry's row fills related fields and the usual
                    // value-changed handling runs; without it, only the list row is redrawn at the
                    // end.
                    if (requestData && relevanceRowDataList != null && relevanceRowDataList.size() > 0) {
                        handleAddRelevanceRowFiledAndSummry(relevanceRowDataList.get(0).sourcevalue, showingControl, true);
                    }

                    if (requestData) {
                        controlValueUpdatedHandle(showingControl, null, null, null, true, null);
                    }
                }
            }
        }

        // The same merge runs over the relevance controls, but here an entry matches when its
        // existing sourcevalue contains the row's _id.
        for (WorksheetTemplateControl relevanceControl : getmRelevanceControls()) {
            if (relevanceControl.mControlId.equals(controlId)) {
                String primaryValue = relevanceControl.value;
                relevanceControl.relationControls = relationControls;
                List<WorkSheetRelevanceRowData> relevanceRowDataList = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                try {
                    relevanceRowDataList = mGson.fromJson(primaryValue, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                } catch (Exception e) {
                    L.e(e);
                }
                if (relevanceRowDataList == null) continue;
                for (int i = 0; i < relevanceRowDataList.size(); i++) {
                    if (i < rowsIds.length) {

                        String id = getJsonString("_id", jsonParser.parse(rowsIds[i]).getAsJsonObject());
                        for (int j = 0; j < relevanceRowDataList.size(); j++) {
                            if (relevanceRowDataList.get(j).sourcevalue.contains(id)) {
                                relevanceRowDataList.get(j).sourcevalue = rowsIds[i];
                            }
                        }
                    }
                }
                relevanceControl.value = mGson.toJson(relevanceRowDataList);
            }
        }
        if (!requestData) {
            try {
                // A single-item refresh is tried first; any failure falls back to redrawing the
                // whole list.
                mAdapter.notifyItemChanged(mControls.indexOf(getControlById(controlId)));
            } catch (Exception e) {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCanEditable(boolean canEdit) {
        mIsFromBin = !canEdit;
    }

    @Override
    public void setIsFromWorkflow(boolean isFromWorkflow) {
        mIsFromWorkFlow = isFromWorkflow;
        // Before the adapter exists, only the workflow flag is stored.
        if (mAdapter != null) {
            mAdapter.setIsFromWorkFlow(isFromWorkflow);
            mAdapter.setHasPermission(!mIsFromBin);
        }
    }

    @Override
    public boolean hasUpdateRow() {
        return mUpdateControls != null && mUpdateControls.size() > 0;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // View fields are bound here; the override methods called from onViewCreated then replace
        // some of them with views supplied from outside.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both overrides put the outside views in place before initClick attaches listeners to
        // them. Any failure is printed and swallowed so that the view still appears.
        try {
            overrideActionBar();
            overrideOutCreateBottom();
            initClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void overrideOutCreateBottom() {
        try {
            // Without an outside bar, the bound fields stay as they are.
            if (mOutCreateBottom != null) {
                mLlCreateBottom = mOutCreateBottom;
                mTvCreateWorksheetRow = (TextView) mLlCreateBottom.findViewById(R.id.tv_create_worksheet_row);
                mTvSaveDraft = (DrawableBoundsTextView) mLlCreateBottom.findViewById(R.id.tv_save_draft);
                mTvCreateWorksheetRowThenNext = (TextView) mLlCreateBottom.findViewById(R.id.tv_create_worksheet_row_then_next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void overrideActionBar() {
        try {
            if (mOutRlInputActionBar != null) {
                // The fragment's own action bar field is replaced first, and then every input view
                // is looked up by id inside the outside bar.
                mRlInputActionBar = mOutRlInputActionBar;
                mIvLocation = (ImageView) mOutRlInputActionBar.findViewById(R.id.iv_location);
                mIvQrCode = (ImageView) mRlInputActionBar.findViewById(R.id.iv_qr_code);
                mIvBarCode = (ImageView) mRlInputActionBar.findViewById(R.id.iv_bar_code);
                mIvCopyBoard = (ImageView) mRlInputActionBar.findViewById(R.id.iv_copy_board);
                mIvOcr = (ImageView) mRlInputActionBar.findViewById(R.id.iv_ocr);
                mIvMore = (ImageView) mRlInputActionBar.findViewById(R.id.iv_more);

                mLlQuickInputBar = (LinearLayout) mRlInputActionBar.findViewById(R.id.ll_quick_input_bar);

                mTvNegativeNumber = (TextView) mRlInputActionBar.findViewById(R.id.tv_negative_number);
                mLlRightAction = (LinearLayout) mRlInputActionBar.findViewById(R.id.ll_right_action);

                mRlInputUp = (RelativeLayout) mRlInputActionBar.findViewById(R.id.rl_input_up);
                mRlInputDown = (RelativeLayout) mRlInputActionBar.findViewById(R.id.rl_input_down);
                mIvInputUp = (ImageView) mRlInputActionBar.findViewById(R.id.iv_input_up);
                mIvInputDown = (ImageView) mRlInputActionBar.findViewById(R.id.iv_input_down);
                mTvConfirmInput = (TextView) mRlInputActionBar.findViewById(R.id.tv_confirm_input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNewRowOwner(String controlId, String controlName, Contact contact, String moudlePosition, String action) {
        // Only the contact and the module position are passed on, together with this record's
        // worksheet, row and app ids.
        mPresenter.updateNewRowOwner(mWorkSheetId, mRowId, contact, moudlePosition, mAppId);
    }

    public RecyclerView getRelevanceView() {
        return mRecyclerViewCreate;
    }

    /**
     * Can be called before or after the view exists; listeners are attached again so that the new
     * bar gets them.
     */
    public void setInputViews(RelativeLayout inputActionBar) {
        mOutRlInputActionBar = inputActionBar;
        overrideActionBar();
        try {
            initClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like setInputViews: the bottom bar's buttons are looked up again and listeners are
     * reattached, with any failure swallowed.
     */
    public void setCreateBottomView(LinearLayout llCreateBottom) {
        mOutCreateBottom = llCreateBottom;
        overrideOutCreateBottom();
        try {
            initClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHasBtn(boolean hasBtn) {
        mHasBtnBottom = hasBtn;
    }

}
