/*
 * Drives the rule-dependent state of a worksheet record's detail form. It receives control rules
 * from the presenter and tags each control with the ids of the rules whose filters read it. It
 * then evaluates those rules to show, hide, require or lock controls, and hands the resulting list
 * to the adapter. Three control lists share this state: mControls (the rows shown), the relevance
 * controls from getmRelevanceControls(), and mRuleHideControls, and most passes walk all three in
 * that order. renderControlRules is the main entry and may redirect to an H5 page and finish the
 * view instead of rendering. checkControlUpdateRuleNeedNotify re-evaluates only the controls whose
 * rule filters depend on one changed control, then rebuilds mControls from mOrginAllControls.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetRuleItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveControlRulesToWorkSheetView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView
, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * List view holding the rendered controls; checkControlUpdateRuleNeedNotify posts its adapter
     * refresh through this view so the refresh runs in a later pass of the UI thread.
     */
    RecyclerView mRecyclerViewCreate;

    WorkSheetDetail mWorkSheetDetail;

    String mWorkId;

    /**
     * Passed to WorkSheetControlUtils.isHideCreateControl when renderControlRules decides which
     * controls get their events triggered.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;

    String mAppId;

    String mWorkSheetId;

    String mInstanceId;

    int mSheetRecordType;

    /**
     * Only consulted by checkCurrentRowNeedLock; when false, a sub-row position alone never forces
     * a lock.
     */
    boolean mNeedCheckSunRowLock;

    /**
     * Target for hiding the soft keyboard at the end of every checkControlUpdateRuleNeedNotify
     * call, whether or not anything changed.
     */
    EditText mEtReplace;

    /**
     * Controls currently handed to the adapter. checkControlUpdateRuleNeedNotify replaces this
     * with a new list, so callers must not hold an old reference expecting later changes.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    private boolean mIsFromBin;

    private boolean mIsFromWorkFlow;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    /**
     * Indexed by mUpdateSunRowPosition in checkCurrentRowNeedLock; a null list or out-of-range
     * index is caught there and treated as no lock.
     */
    private ArrayList<WorkSheetDetail> mSunRowDetails;

    private RowDetailData mRowDetailData;

    private boolean mIsEditRow;

    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    /**
     * -1 means no sub-row is being updated, so checkCurrentRowNeedLock skips the sub-row check
     * entirely.
     */
    int mUpdateSunRowPosition = -1;

    private String mSectionId = "";

    /**
     * Only its size is read here: any entry makes isLockRow() return true, and the keys and values
     * are never inspected.
     */
    private LinkedHashMap<String, Boolean> mLockRowHasMap = new LinkedHashMap<>();
    /**
     * Replaced wholesale by renderControlRules and rebroadcast on the event bus; handleAllRules()
     * with no argument evaluates this list.
     */
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();

    /**
     * When true, hideLoadingDialog keeps the dialog up until every type-34 control reports
     * mRelevanceLoaded.
     */
    private boolean mNeedCheckLoaded;


    /**
     * Full control list used as the source when mControls is rebuilt and when an isAll rule item
     * is expanded to every control id.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();

    /**
     * Controls currently hidden by rules; still walked for locking and rule evaluation so they
     * stay consistent if a rule shows them again.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();

    /**
     * Applies rules that belong to one type-34 control. Filter controls are looked up in that
     * control's relationControls, while default-source controls are looked up among the top-level
     * controls via getControlById. Only this control's rules are then evaluated, and all tabs are
     * refreshed.
     */
    @Override
    public void renderSunrelevanceControlRules(WorksheetTemplateControl workSheetControl, List<WorkSheetControlRule> workSheetControlRules) {
        workSheetControl.rules = workSheetControlRules;
        for (WorkSheetControlRule workSheetControlRule : workSheetControlRules) {
            // Set before the disabled check, so even disabled rules point back at their owning
            // control.
            workSheetControlRule.sunRowControl = getControlById(workSheetControl.mControlId);
            if (workSheetControlRule.disabled) {
                continue;
            }
            if (workSheetControlRule.mFilters != null) {
                for (WorkSheetFilterItem workSheetFilterItem : workSheetControlRule.mFilters) {
                    if (workSheetFilterItem != null && !TextUtils.isEmpty(workSheetFilterItem.controlId)) {
                        if (workSheetControl.relationControls != null) {
                            // Filters are skipped entirely when relationControls is null,
                            // including their default sources.
                            WorksheetTemplateControl workSheetFilterControl = WorkSheetControlUtils.getControlById(workSheetControl.relationControls, workSheetFilterItem.controlId);
                            if (workSheetFilterControl != null) {
                                if (workSheetFilterControl.mRuleIds == null) {
                                    workSheetFilterControl.mRuleIds = new ArrayList<>();
                                }
                                // The contains check keeps mRuleIds free of duplicates: two
                                // filters in the same rule that read one control add that rule id
                                // only once.
                                if (!workSheetFilterControl.mRuleIds.contains(workSheetControlRule.mRuleId)) {
                                    workSheetFilterControl.mRuleIds.add(workSheetControlRule.mRuleId);
                                }
                            }
                            if (workSheetFilterItem.mDefSources != null) {
                                for (DefSource defSource : workSheetFilterItem.mDefSources) {
                                    if (!(TextUtils.isEmpty(defSource.cid))) {
                                        WorksheetTemplateControl workSheetFilterSourceControl = getControlById(defSource.cid);
                                        if (workSheetFilterSourceControl != null) {
                                            if (workSheetFilterSourceControl.mRuleIds == null) {
                                                workSheetFilterSourceControl.mRuleIds = new ArrayList<>();
                                            }
                                            if (!workSheetFilterSourceControl.mRuleIds.contains(workSheetControlRule.mRuleId)) {
                                                workSheetFilterSourceControl.mRuleIds.add(workSheetControlRule.mRuleId);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // Evaluates only the rules passed in, not mWorkSheetControlRules, so the form-level rules
        // are not re-run here.
        handleAllRules(workSheetControlRules);
        notifyAllTabRefreshAdapter();
    }

    @Override
    public void hideLoadingDialog() {
        // Called for every load that finishes; returning early leaves the dialog showing, so the
        // call made after the last type-34 control sets mRelevanceLoaded is the one that dismisses
        // it.
        if (mNeedCheckLoaded) {
            ArrayList<WorksheetTemplateControl> controlsAndRuleHideControls = getControlsAndRuleHideControls();
            for (WorksheetTemplateControl worksheetTemplateControl : controlsAndRuleHideControls) {
                // wait until every sub-list control has finished loading
                if (worksheetTemplateControl.getType() == 34
                        && !worksheetTemplateControl.mRelevanceLoaded) {
                    return;
                }
            }
            super.hideLoadingDialog();
        } else {
            super.hideLoadingDialog();
        }

    }

    /**
     * Pushes the current relevance controls to the tab fragment; does nothing before that fragment
     * is assigned.
     */
    public void refreshTabRelevanceShow() {
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.updateRelevanceControls(getmRelevanceControls());
        }
    }

    /**
     * Main rule entry. It may leave for H5 first, then tags controls with rule ids, expands isAll
     * rule items, and evaluates the rules. After that it recomputes visibility, locking and
     * permissions, optionally triggers control events, and finally resets the adapter data. When
     * workSheetControlRules is null the stored rules stay unchanged but visibility, lock and
     * permission passes still run.
     */
    @Override
    public void renderControlRules(List<WorkSheetControlRule> workSheetControlRules, boolean isInit, boolean hideRefreshTabAdapter, boolean needTriggerEvent) {
        // Only two cases redirect, from a workflow or when mSheetRecordType is 2; other record
        // types fall through and render natively even when the H5 check passes. After a redirect,
        // finishView runs and nothing else in this method runs.
        if (H5StartConfigUtils.getInstance().needIndexCheckH5(mSheetRecordType) && H5StartConfigUtils.getInstance().shouldOpenInH5(mWorkSheetDetail, workSheetControlRules)) {
            if (isFromWorkFlow()) {
                H5StartConfigUtils.getInstance().intoH5WorkFlowDetailActivity(getActivity(), mInstanceId, mWorkId);
                finishView();
                return;
            } else if (mSheetRecordType == 2) {
                H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(mAppId, getWorkSheetId(), getWorkSheetViewId(), getCurrentRowId(),
                        false, getActivity());
                finishView();
                return;
            }
        }
        // Runs before any rule tagging, so initial record data exists before controls receive rule
        // ids.
        if (isInit) {
            initAddRecordData();
        }
        if (workSheetControlRules != null) {
            mWorkSheetControlRules = workSheetControlRules;
            // Broadcasts the same list instance, tagged with mWorkSheetId, so listeners see the
            // rules stored here.
            MDEventBus.getBus().post(new EventSaveControlRulesToWorkSheetView(mWorkSheetControlRules, mWorkSheetId));
            for (WorkSheetControlRule workSheetControlRule : workSheetControlRules) {
                if (workSheetControlRule.disabled) {
                    continue;
                }
                if (workSheetControlRule.mFilters != null) {
                    for (WorkSheetFilterItem workSheetFilterItem : workSheetControlRule.mFilters) {
                        // A filter item that names a control tags it directly; an item without a
                        // controlId is only useful when it is a group.
                        if (workSheetFilterItem != null && !TextUtils.isEmpty(workSheetFilterItem.controlId)) {
                            handleRuleIdAdd(workSheetControlRule, workSheetFilterItem);
                        } else {
                            // Only one level of grouping is walked: a group inside a group has no
                            // controlId here and is skipped.
                            if (workSheetFilterItem != null && workSheetFilterItem.mIsGroup) {
                                if (workSheetFilterItem.mGroupFilters != null) {
                                    for (WorkSheetFilterItem workSheetFilterGroupItem : workSheetFilterItem.mGroupFilters) {
                                        if (workSheetFilterGroupItem != null && !TextUtils.isEmpty(workSheetFilterGroupItem.controlId)) {
                                            handleRuleIdAdd(workSheetControlRule, workSheetFilterGroupItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (workSheetControlRule.mRuleItems != null) {
                    for (WorkSheetRuleItem workSheetRuleItem : workSheetControlRule.mRuleItems) {
                        // Expands an "all controls" item into one ControlsBean per original
                        // control, so 5 entries in mOrginAllControls add 5 ids. It assumes
                        // workSheetRuleItem.controls is already non-null.
                        if (workSheetRuleItem.isAll) {
                            if (mOrginAllControls != null) {
                                for (WorksheetTemplateControl orginAllControl : mOrginAllControls) {
                                    WorkSheetRuleItem.ControlsBean controlsBean = new WorkSheetRuleItem.ControlsBean();
                                    controlsBean.controlId = orginAllControl.mControlId;
                                    workSheetRuleItem.controls.add(controlsBean);
                                }
                            }
                        }
                    }
                }
            }
            // Runs after every rule has tagged its controls, so rule evaluation sees complete
            // mRuleIds.
            handleAllRules();
        }
        // Order matters: visibility is settled first, then locking, then permissions, so locking
        // and permissions apply to the lists as rules left them.
        logControlShowOrHide(null, true);
        checkLockRow();
        parseControlPermission();

        if (!hideRefreshTabAdapter) {
            // A failure while refreshing the tab is logged and does not stop the adapter update
            // below.
            try {
                refreshTabRelevanceShow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (needTriggerEvent) {
            // Triggers the presenter's event check for each control not hidden for this record
            // context; mControls must be non-null here.
            for (WorksheetTemplateControl control : mControls) {
                if (!WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, mSectionId, false)) {
                    mPresenter.triggerCheckControlNeedExeEvent(control, 2, null);
                }
            }
        }
        // Always the last step, so the adapter shows the list after all rule, lock and permission
        // changes.
        mAdapter.setDataList(mControls);

    }


    /**
     * Records the rule id on the top-level control its filter names and on every top-level control
     * named by the filter's default sources. This is what later lets a change in those controls be
     * matched to this rule.
     */
    private void handleRuleIdAdd(WorkSheetControlRule workSheetControlRule, WorkSheetFilterItem workSheetFilterItem) {
        WorksheetTemplateControl workSheetFilterControl = getControlById(workSheetFilterItem.controlId);


        if (workSheetFilterControl != null) {
            if (workSheetFilterControl.mRuleIds == null) {
                workSheetFilterControl.mRuleIds = new ArrayList<>();
            }
            if (!workSheetFilterControl.mRuleIds.contains(workSheetControlRule.mRuleId)) {
                workSheetFilterControl.mRuleIds.add(workSheetControlRule.mRuleId);
            }
        }
        // Default sources with an empty cid are ignored; an unknown cid simply tags nothing.
        if (workSheetFilterItem.mDefSources != null) {
            for (DefSource defSource : workSheetFilterItem.mDefSources) {
                if (!(TextUtils.isEmpty(defSource.cid))) {
                    WorksheetTemplateControl workSheetFilterSourceControl = getControlById(defSource.cid);
                    if (workSheetFilterSourceControl != null) {
                        if (workSheetFilterSourceControl.mRuleIds == null) {
                            workSheetFilterSourceControl.mRuleIds = new ArrayList<>();
                        }
                        if (!workSheetFilterSourceControl.mRuleIds.contains(workSheetControlRule.mRuleId)) {
                            workSheetFilterSourceControl.mRuleIds.add(workSheetControlRule.mRuleId);
                        }
                    }
                }
            }

        }
    }

    /**
     * Locks every control in all three lists when at least one trigger holds and isLockRow() is
     * true. Triggers are edit mode, a row from the bin, a sub-row that needs locking, or a
     * workflow record with new-notify permission. The workflow check reads mRowDetailData, so that
     * must be set when the first three triggers are false and the view comes from a workflow.
     */
    private void checkLockRow() {
        if ((mIsEditRow || mIsFromBin || checkCurrentRowNeedLock() || (isFromWorkFlow() && mRowDetailData.isNewNotifyHasPermission())) && isLockRow()) {
            for (WorksheetTemplateControl worksheetTemplateControl : mControls) {
                WorkSheetControlUtils.lockRow(worksheetTemplateControl, true);
            }
            for (WorksheetTemplateControl worksheetTemplateControl : getmRelevanceControls()) {
                WorkSheetControlUtils.lockRow(worksheetTemplateControl, true);
            }
            for (WorksheetTemplateControl worksheetTemplateControl : mRuleHideControls) {
                WorkSheetControlUtils.lockRow(worksheetTemplateControl, true);
            }
        }
    }

    /**
     * Reports the lock flag from the row detail data; separate from isLockRow, which depends only
     * on mLockRowHasMap. Returns false before the data arrives.
     */
    public boolean isApiLockRow() {
        if (mRowDetailData != null) {
            return mRowDetailData.isLock;
        }
        return false;
    }

    /**
     * Example: position 1, mNeedCheckSunRowLock true, and sub-row data with isEdit and isNewAdd
     * both false gives true. Either flag true gives false, and null sub-row data also gives true.
     * Any exception, such as a bad index, is logged and yields false.
     */
    private boolean checkCurrentRowNeedLock() {
        try {
            if (mUpdateSunRowPosition >= 0) {
                SunRowData sunRowData = mSunRowDetails.get(mUpdateSunRowPosition).sunRowData;
                if (mNeedCheckSunRowLock) {
                    if (sunRowData != null) {
                        if (sunRowData.isEdit) {
                            return false;
                        }
                        if (sunRowData.isNewAdd) {
                            return false;
                        }

                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isLockRow() {
        // True as soon as the map holds one entry, whatever its value.
        if (mLockRowHasMap != null && mLockRowHasMap.size() > 0) {
            return true;
        }
        return false;
    }


    private void handleAllRules() {
        handleAllRules(mWorkSheetControlRules);
    }

    /**
     * Disabled rules are skipped here as in the tagging loops; a null list does nothing.
     */
    private void handleAllRules(List<WorkSheetControlRule> workSheetControlRules) {
        if (workSheetControlRules != null) {
            for (WorkSheetControlRule workSheetControlRule : workSheetControlRules) {
                if (workSheetControlRule.disabled) {
                    continue;
                }
                handleRule(workSheetControlRule, null);
            }
        }
    }

    private void logControlShowOrHide(ControlEvent controlEvent, boolean needNotify) {
        newCheckControlUpdateRuleNeedNotify(controlEvent, needNotify);
    }

    /**
     * Each loop calls handleControlRule, which advances the iterator exactly once, so every
     * control is visited once. The flags distinguish the lists: main controls (false, true),
     * relevance controls (false, false), and rule-hidden controls (true, false). Permissions and
     * the relevance view are refreshed after all three lists are processed.
     */
    public void newCheckControlUpdateRuleNeedNotify(ControlEvent controlEvent, boolean needNotify) {
        Iterator<WorksheetTemplateControl> ite = mControls.iterator();
        while (ite.hasNext()) {
            handleControlRule(ite, false, true, controlEvent, needNotify);
        }

        if (getmRelevanceControls() != null && getmRelevanceControls().size() > 0) {
            Iterator<WorksheetTemplateControl> iteRelevance = getmRelevanceControls().iterator();
            while (iteRelevance.hasNext()) {
                handleControlRule(iteRelevance, false, false, controlEvent, needNotify);
            }
        }
        if (mRuleHideControls != null && mRuleHideControls.size() > 0) {
            Iterator<WorksheetTemplateControl> ruleHideControls = mRuleHideControls.iterator();
            while (ruleHideControls.hasNext()) {
                handleControlRule(ruleHideControls, true, false, controlEvent, needNotify);
            }
        }
        parseControlPermission();
        refreshRelevanceView();
    }

    /**
     * Takes the next control from the iterator and hands the same iterator, positioned at that
     * control, to the show/hide handler. Required state and edit/read state are then applied
     * whether or not it had show/hide entries.
     */
    private void handleControlRule(Iterator<WorksheetTemplateControl> ite, boolean isRuleHide, boolean isMainControl, ControlEvent controlEvent, boolean needNotify) {
        WorksheetTemplateControl workSheetControl = ite.next();
        showLogShowOrHide(workSheetControl);

        if (((workSheetControl.mShowOrHideHasMap != null && !workSheetControl.mShowOrHideHasMap.isEmpty()) ||
                (workSheetControl.mEventShowOrHideHasMap != null && !workSheetControl.mEventShowOrHideHasMap.isEmpty()))) {
            newHandleControlShowOrHide(ite, workSheetControl, isRuleHide, isMainControl, false, controlEvent, needNotify);
        }
        handleControlRuleRequiredOrNot(workSheetControl, false, null);
        WorkSheetControlUtils.handleControlRuleEditOrRead(workSheetControl, false);
        // For type-34 controls the child relationControls get the same treatment. They are first
        // made viewable, and each child's required flag is then judged against the parent's
        // showControls ids.
        if (workSheetControl.mType == 34) {
            WorkSheetControlUtils.makeControlCanView(workSheetControl.relationControls);
            for (WorksheetTemplateControl relevanceControl : workSheetControl.relationControls) {
                showLogShowOrHide(relevanceControl);

                if (((relevanceControl.mShowOrHideHasMap != null && !(relevanceControl.mShowOrHideHasMap.isEmpty())) ||
                        (workSheetControl.mEventShowOrHideHasMap != null && !(workSheetControl.mEventShowOrHideHasMap.isEmpty())))) {
                    newHandleControlShowOrHide(workSheetControl.relationControls.iterator(), relevanceControl, isRuleHide, isMainControl, true, controlEvent, needNotify);

                }
                handleControlRuleRequiredOrNot(relevanceControl, true, workSheetControl.showControls);
                WorkSheetControlUtils.handleControlRuleEditOrRead(relevanceControl, false);
            }
        }

    }

    /**
     * Rebuilds ruleFieldPermission one flag at a time. Example: ruleFieldPermission empty,
     * fieldPermission "101", rule required, relation control whose id is not in showControlsIds
     * gives "1", "1", "0" = "110". With a 4-character permission only 3 characters are built, the
     * lengths differ, and ruleFieldPermission is left as it was.
     */
    private void handleControlRuleRequiredOrNot(WorksheetTemplateControl workSheetControl,
                                                boolean isRelationControl, ArrayList<String> showControlsIds) {
        if (workSheetControl.mRequiredOrNotHasMap == null
                || workSheetControl.mRequiredOrNotHasMap.isEmpty()) {
            return;
        }
        boolean rule_required = workSheetControl.getRrquiredOrNot();
        workSheetControl.mRuleRequired = rule_required;
        // Clearing the error when the rule no longer requires input stops a stale "must input"
        // message from staying on screen.
        if (!workSheetControl.mRuleRequired) {
            workSheetControl.mShowMustInputError = false;
        }
        String fieldPermission = workSheetControl.ruleFieldPermission;
        // A previously computed rule permission takes precedence; the static fieldPermission is
        // only the fallback when none exists yet.
        if (TextUtils.isEmpty(workSheetControl.ruleFieldPermission)) {
            fieldPermission = workSheetControl.fieldPermission;
        }
        if (fieldPermission != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (fieldPermission.length() > 0) {
                stringBuilder.append(fieldPermission.charAt(0));
            }
            // second flag: required
            if (fieldPermission.length() > 1) {
                char c1 = workSheetControl.fieldPermission.charAt(1);
                stringBuilder.append(workSheetControl.mRuleRequired ? "1" : c1);
            }
            if (fieldPermission.length() > 2) {
                char c2 = fieldPermission.charAt(2);
                // Non-relation controls keep their third flag; relation controls get "1" only when
                // the parent lists their id among its shown controls. showControlsIds must be
                // non-null in that case.
                stringBuilder.append(!isRelationControl ? c2 : (showControlsIds.contains(workSheetControl.mControlId) ? "1" : "0"));
            }
            if (stringBuilder.length() == fieldPermission.length()) {
                workSheetControl.ruleFieldPermission = stringBuilder.toString();
            }
        }
    }

    private void refreshTabRuleShow() {
        refreshRelevanceView();
    }

    private void parseControlPermission() {
        // Workflow views skip this pass, keeping whatever mCanEditable the controls already have.
        if (mIsFromWorkFlow) {
            return;
        }
        if (mControls != null && mControls.size() > 0) {
            for (int i = 0; i < mControls.size(); i++) {
                WorksheetTemplateControl controlData = mControls.get(i);
                // checkHasEditPermission is indexed by position in mControls, and its result is
                // inverted into mCanEditable. checkControlNoEditPermission can then only turn
                // editing off, never on.
                boolean hasEditPermission = checkHasEditPermission(i, false);
                controlData.mCanEditable = !hasEditPermission;

                if (checkControlNoEditPermission(controlData, false)) {
                    controlData.mCanEditable = false;
                }
            }
        }
    }

    /**
     * Re-runs show/hide only for controls in any of the three lists that have a rule filter
     * reading workSheetControl. If at least one matched, it rebuilds mControls, refreshes
     * permissions and the relevance views, and schedules the adapter update.
     */
    public void checkControlUpdateRuleNeedNotify(WorksheetTemplateControl workSheetControl) {
        Iterator<WorksheetTemplateControl> ite = mControls.iterator();
        boolean needUpdate = false;
        while (ite.hasNext()) {
            WorksheetTemplateControl control = ite.next();

            if (control.ruleFilters == null || control.ruleFilters.size() == 0) {
                continue;
            }
            boolean isFilterControlId = false;
            for (WorkSheetFilterItem workSheetFilterItem : control.ruleFilters) {
                if (workSheetFilterItem.controlId.equals(workSheetControl.mControlId)) {
                    isFilterControlId = true;
                }
            }
            if (!isFilterControlId) {
                continue;
            }
            // Flags follow the list: main (false, true), relevance (false, false), rule-hidden
            // (true, true).
            handleControlShowOrHide(ite, control, false, true);
            needUpdate = true;
        }

        if (getmRelevanceControls() != null && getmRelevanceControls().size() > 0) {
            Iterator<WorksheetTemplateControl> iteRelevance = getmRelevanceControls().iterator();
            while (iteRelevance.hasNext()) {
                WorksheetTemplateControl control = iteRelevance.next();
                if (control.ruleFilters == null || control.ruleFilters.size() == 0) {
                    continue;
                }
                boolean isFilterControlId = false;
                for (WorkSheetFilterItem workSheetFilterItem : control.ruleFilters) {
                    if (workSheetFilterItem.controlId.equals(workSheetControl.mControlId)) {
                        isFilterControlId = true;
                    }
                }
                if (!isFilterControlId) {
                    continue;
                }
                handleControlShowOrHide(iteRelevance, control, false, false);
                needUpdate = true;
            }
        }
        if (mRuleHideControls != null && mRuleHideControls.size() > 0) {
            Iterator<WorksheetTemplateControl> ruleHideControls = mRuleHideControls.iterator();
            while (ruleHideControls.hasNext()) {
                WorksheetTemplateControl control = ruleHideControls.next();
                if (control.ruleFilters == null || control.ruleFilters.size() == 0) {
                    continue;
                }
                boolean isFilterControlId = false;
                for (WorkSheetFilterItem workSheetFilterItem : control.ruleFilters) {
                    if (workSheetFilterItem.controlId.equals(workSheetControl.mControlId)) {
                        isFilterControlId = true;
                    }
                }
                if (!isFilterControlId) {
                    continue;
                }
                handleControlShowOrHide(ruleHideControls, control, true, true);
                needUpdate = true;
            }
        }

        // Example: originals A, B and C, where B is now ruleHide and C sits in the relevance list,
        // give mControls = [A]. Values are first copied from the displayed controls so user input
        // survives the rebuild. With an empty mOrginAllControls, mControls is left unchanged.
        if (needUpdate) {
            ArrayList<WorksheetTemplateControl> remainControls = new ArrayList<>();
            if (mOrginAllControls != null && mOrginAllControls.size() > 0) {
                for (WorksheetTemplateControl worksheetTemplateControl : mOrginAllControls) {
                    // carry over the current value of the displayed control
                    WorksheetTemplateControl remainControl = getControlById(worksheetTemplateControl.mControlId);
                    if (remainControl != null) {
                        worksheetTemplateControl.value = remainControl.value;
                    }
                    boolean isContainRelation = false;
                    try {
                        isContainRelation = (getmRelevanceControls() != null
                                && getmRelevanceControls().size() > 0 && getmRelevanceControls().indexOf(worksheetTemplateControl) >= 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!worksheetTemplateControl.ruleHide && !isContainRelation) {
                        remainControls.add(worksheetTemplateControl);
                    }
                }
                mControls = remainControls;
            }
            parseControlPermission();
            refreshRelevanceView();
            // A failure while refreshing the tab fragment is logged so the adapter update below
            // still gets scheduled.
            try {
                if (mWorkSheetRecordDetailTabFragment != null) {
                    mWorkSheetRecordDetailTabFragment.updateRelevanceControls(getmRelevanceControls());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posting defers setDataList to a later pass of the UI thread, after the current call
            // stack has finished.
            mRecyclerViewCreate.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setDataList(mControls);

                }
            });
        }
        // Runs on every call, even when no control depended on the changed one.
        KeyBoardUtils.hideKeyboard(mEtReplace);
    }
}
