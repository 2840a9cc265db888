/*
 * Keeps a worksheet record's detail list in step with its field rules. When a field changes, each
 * enabled rule attached to it is evaluated, and then the visible field list is rebuilt from the
 * full original list. The rebuild walks every original field and copies the current value from the
 * live field with the same id. It drops fields hidden by a rule or held in the relevance list,
 * sorts the rest and hands them to the adapter. Rule calls from the view go through the parent tab
 * fragment, and rules must run before the rebuild so the ruleHide flags are current.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.Collections;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Used only to post adapter updates. It is null-checked before use because it may be unset.
     */
    RecyclerView mRecyclerViewCreate;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Full field list in its starting order. Every rebuild starts from it, so a field hidden
     * earlier can reappear once no rule hides it.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();
    /**
     * Fields currently shown. Each rebuild replaces the whole list and sorts it by the fields'
     * natural order.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Fields hidden by a rule. Only refreshOtherControlsRule updates this list.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    @Override
    public void newCheckControlRuleNeedFormulate(WorksheetTemplateControl changedControl, boolean isShow, ControlEvent controlEvent) {
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.trueCheckControlRule(changedControl, isShow, controlEvent);
        }
    }

    /**
     * Runs the changed field's rules, rebuilds mControls and refreshes the relevance views and the
     * parent's relevance list. The adapter gets the new list only when needSetDatalist is true.
     */
    public void trueCheckControlRule(WorksheetTemplateControl changedControl, boolean needSetDatalist, ControlEvent controlEvent) {
        checkControlRuleNoUpdate(changedControl);
        logControlShowOrHide(controlEvent, false);
        ArrayList<WorksheetTemplateControl> datas = new ArrayList<>();
        if (mOrginAllControls != null && mOrginAllControls.size() > 0) {
            for (WorksheetTemplateControl control : mOrginAllControls) {
                WorksheetTemplateControl temp = getControlById(control.mControlId);
                if (temp != null) {
                    // The original entry keeps the live value. The loop then works on a clone of
                    // the live field, so its ruleHide flag reflects the latest rule result.
                    control.value = temp.value;
                    control = temp.clone();
                }
                boolean isRelevance = false;
                try {
                    // indexOf relies on the field's equals. Any exception is only printed, and the
                    // field then counts as not relevance.
                    if (getmRelevanceControls() != null && getmRelevanceControls().size() > 0 && getmRelevanceControls().indexOf(control) >= 0) {
                        isRelevance = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: of fields A, B and C, where B has ruleHide set and C is in the
                // relevance list, only A is kept.
                if (!control.ruleHide && !isRelevance) {
                    datas.add(temp);
                }
            }
            mControls = datas;
            Collections.sort(mControls);
        }
        parseControlPermission();
        refreshRelevanceView();
        try {
            if (mWorkSheetRecordDetailTabFragment != null) {
                mWorkSheetRecordDetailTabFragment.updateRelevanceControls(getmRelevanceControls());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mRecyclerViewCreate != null) {
            // Posting runs the adapter update on the view's thread, after work already queued
            // there.
            mRecyclerViewCreate.post(new Runnable() {
                @Override
                public void run() {
                    if (needSetDatalist && mAdapter != null) {
                        mAdapter.setDataList(mControls);
                    }
                }
            });
        }

    }

    /**
     * Does the same rebuild as trueCheckControlRule but without running any rule first, and it
     * also collects the rule-hidden fields. It sets the adapter directly. Any exception, including
     * one from a null adapter, is caught and printed.
     */
    public void refreshOtherControlsRule(){
        try {
            ArrayList<WorksheetTemplateControl> datas = new ArrayList<>();
            ArrayList<WorksheetTemplateControl> ruleHideDatas = new ArrayList<>();
            if (mOrginAllControls != null && mOrginAllControls.size() > 0) {
                for (WorksheetTemplateControl control : mOrginAllControls) {
                    WorksheetTemplateControl temp = getControlById(control.mControlId);
                    if (temp != null) {
                        control.value = temp.value;
                        control = temp.clone();
                    }
                    boolean isAdd = true;
                    try {
                        if (getmRelevanceControls() != null && getmRelevanceControls().size() > 0 && getmRelevanceControls().indexOf(control) >= 0) {
                            isAdd = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!control.ruleHide && isAdd) {
                        datas.add(temp);
                    }
                    // A field hidden by a rule is collected here even when it is also a relevance
                    // field.
                    if (control.ruleHide) {
                        ruleHideDatas.add(temp);
                    }
                }
                mControls = datas;
                mRuleHideControls = ruleHideDatas;
                Collections.sort(mControls);
            }
            parseControlPermission();
            mAdapter.setDataList(mControls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAllTabRefreshAdapter() {
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.notifyAllTabRefreshAdapter();
        }
    }

    /**
     * Evaluates each rule id listed on the changed field, skipping ids with no rule found and
     * disabled rules. It only changes rule state and leaves the list and adapter untouched.
     */
    private void checkControlRuleNoUpdate(WorksheetTemplateControl changedControl) {
        if (changedControl == null) {
            return;
        }
        if (changedControl.mRuleIds == null || changedControl.mRuleIds.isEmpty()) {
            return;
        }
        for (String ruleId : changedControl.mRuleIds) {
            WorkSheetControlRule controlRule = getControlRuleByID(ruleId);
            if (controlRule == null || controlRule.disabled) {
                continue;
            }
            handleRule(controlRule, changedControl);
        }
    }

    /**
     * Returns true only when no filter, including each filter inside a group, names a field that
     * can be found. When SunRowData is given, the lookup uses its relationControls instead of the
     * record fields. An empty list returns true.
     */
    public boolean isAllRuleControlsCanNotFound(ArrayList<WorkSheetFilterItem> list, WorksheetTemplateControl SunRowData) {
        for (WorkSheetFilterItem filter : list) {
            if (!filter.mIsGroup) {
                WorksheetTemplateControl control = SunRowData == null ? getControlById(filter.controlId) : WorkSheetControlUtils.getControlById(SunRowData.relationControls, filter.controlId);
                if (control != null) {
                    return false;
                }
            } else {
                for (WorkSheetFilterItem filter1 : filter.mGroupFilters) {
                    WorksheetTemplateControl control = SunRowData == null ? getControlById(filter1.controlId) : WorkSheetControlUtils.getControlById(SunRowData.relationControls, filter1.controlId);
                    if (control != null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void handleRule(WorkSheetControlRule rule, WorksheetTemplateControl changedControl) {
        if (rule == null || rule.mFilters == null || rule.mFilters.size() <= 0) {
            return;
        }

        // A rule whose filters all point to absent fields is logged and skipped.
        if (isAllRuleControlsCanNotFound(rule.mFilters, rule.sunRowControl)) {
            L.d("规则:" + rule.mName + "->id:" + rule.mRuleId + "   所有条件都找不到，禁用该规则");
            return;
        }
        // A sub-table rule is applied once per sub-table row, so three rows mean three
        // handleRuleMap calls. Any other rule is applied once with no row.
        if (rule.sunRowControl != null) {//子表规则
            if (rule.sunRowControl!=null&&rule.sunRowControl.mSunRows != null) {
                for (SunRowData sunRowData : rule.sunRowControl.mSunRows) {
                    handleRuleMap(rule, sunRowData, changedControl);
                }
            }
        } else {//普通规则
            handleRuleMap(rule, null, changedControl);
        }
    }
}
