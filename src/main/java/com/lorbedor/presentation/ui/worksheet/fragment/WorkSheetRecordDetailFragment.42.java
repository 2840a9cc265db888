/*
 * Evaluates worksheet control rules against the main record or one sub-table row, and records the
 * outcome as per-rule entries in keyed maps on controls and in this fragment. handleRuleMap is the
 * entry point: for each rule item it asks isControlRuleFilterMatch whether the rule's filter
 * conditions hold, then branches on the item type. The branches cover show/hide, editable,
 * required, validation messages and record locking. Every entry is keyed by ruleItemId and is put
 * when the condition matches and removed when it does not, so several rules can touch the same
 * control without overwriting each other. The validation branch also clears stale messages through
 * removeAllRuleErrById, clearRuleErrMsgByRuleId and the tab fragment.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetRuleItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment acting as the record-detail view for its presenter; the rule-evaluation state lives in
 * the per-ruleItemId maps below and on the controls themselves.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Injected presenter; the show/hide branch of handleRuleMap hands every show or hide decision
     * to its makeControlShowOrHideMap instead of writing a map here.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    //显示的错误提示，以 ruleItemId 为键
    private LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();

    //锁定当前记录的规则，以 ruleItemId 为键
    private LinkedHashMap<String, Boolean> mLockRowHasMap = new LinkedHashMap<>();

    /**
     * Only read in the validation branch of handleRuleMap, and only when a message must be
     * withdrawn; while it is null, removal there is skipped and only the maps in this class and on
     * controls are cleared.
     */
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    /**
     * Rules searched by getControlRuleByID; entries are matched on mRuleId, and the first rule
     * with an equal id wins.
     */
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();

    /**
     * Applies one rule to either the main record (sunRowData null) or one sub-table row, with
     * subTableParentControl receiving messages that name no target control. Each item of the rule
     * is evaluated and applied independently, so calling this again after data changes re-puts or
     * removes only that item's keys and leaves other rules' keys alone.
     */
    private void handleRuleMap(WorkSheetControlRule workSheetControlRule, SunRowData sunRowData, WorksheetTemplateControl subTableParentControl) {
        // A rule without items has nothing to apply, so no map is touched.
        if (workSheetControlRule.mRuleItems == null) {
            return;
        }
        for (WorkSheetRuleItem workSheetRuleItem : workSheetControlRule.mRuleItems) {
            if (workSheetRuleItem == null) {
                continue;
            }
            // The condition depends only on the rule, not on the item, so a validate-type rule
            // without client validation skips every one of its items.
            if (workSheetControlRule.isValidateType() && !workSheetControlRule.isNeedClientValidate()) {
                continue;
            }
            // The filter is evaluated once per item; only type 6 items pass validate as true into
            // isMatch, and the same result drives every target control of the item.
            boolean isFilterMatch = isControlRuleFilterMatch(workSheetControlRule, sunRowData, workSheetRuleItem.type == 6);
            switch (workSheetRuleItem.type) {
                // Types 1 and 2 share one path; type 2 inverts the match before it is applied, so
                // a matching filter under type 2 means hide.
                case 1:
                case 2:
                    //显示隐藏，类型2取反
                    if (workSheetRuleItem.type == 2) {
                        isFilterMatch = !isFilterMatch;
                    }
                    // Each target names a controlId; entries with an empty id, or whose control
                    // cannot be resolved for this rule and row, are skipped without affecting the
                    // rest.
                    for (WorkSheetRuleItem.ControlsBean dataExchange : workSheetRuleItem.controls) {
                        if (TextUtils.isEmpty(dataExchange.controlId)) {
                            continue;
                        }
                        WorksheetTemplateControl curControl = getControlByRuleAndId(workSheetControlRule, dataExchange.controlId, sunRowData);
                        if (curControl == null) {
                            continue;
                        }

                        // With childControlIds present, the rule targets children of curControl
                        // rather than curControl itself, and the parent gets no entry of its own.
                        if (dataExchange.childControlIds != null && dataExchange.childControlIds.size() > 0) {
                            for (String childId : dataExchange.childControlIds) {
                                //需要获取到子表中子控件
                                WorksheetTemplateControl ruleShowControl = getChildeControl(workSheetControlRule, sunRowData, curControl, childId);
                                if (ruleShowControl != null) {
                                    mPresenter.makeControlShowOrHideMap(ruleShowControl, workSheetRuleItem.ruleItemId, isFilterMatch);
                                }
                            }
                        } else {
                            //类型52时，同时处理 sectionId 指向该控件的控件
                            if (curControl.getType() == 52) {
                                // Besides the type 52 control itself, every control whose
                                // getSectionId equals its mControlId gets the same decision under
                                // the same ruleItemId, so hiding it hides its members too.
                                if (getControlsAndRuleHideControls() != null) {
                                    for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                                        if (curControl.mControlId.equals(control.getSectionId())) {
                                            mPresenter.makeControlShowOrHideMap(control, workSheetRuleItem.ruleItemId, isFilterMatch);
                                        }
                                    }
                                }
                            }
                            // Recorded under the rule item's id, so another rule that shows the
                            // same control keeps its own entry.
                            mPresenter.makeControlShowOrHideMap(curControl, workSheetRuleItem.ruleItemId, isFilterMatch);
                        }
                    }
                    break;
                case 3: {
                    // Type 3 stores the match itself as the edit value, so a matching filter puts
                    // true; compare type 4, which stores the inverse.
                    boolean editValue = isFilterMatch;
                    for (WorkSheetRuleItem.ControlsBean dataExchange : workSheetRuleItem.controls) {
                        if (TextUtils.isEmpty(dataExchange.controlId)) {
                            continue;
                        }
                        WorksheetTemplateControl curControl = getControlByRuleAndId(workSheetControlRule, dataExchange.controlId, sunRowData);
                        if (curControl == null) {
                            continue;
                        }
                        if (dataExchange.childControlIds != null && dataExchange.childControlIds.size() > 0) {
                            for (String childId : dataExchange.childControlIds) {
                                //需要过滤子表中子控件
                                WorksheetTemplateControl ruleShowControl = getChildeControl(workSheetControlRule, sunRowData, curControl, childId);
                                if (ruleShowControl != null) {
                                    // The map may still be null on a freshly built child control,
                                    // so it is created before the first put.
                                    if (ruleShowControl.mEditOrReadHasMap == null) {
                                        ruleShowControl.mEditOrReadHasMap = new LinkedHashMap<>();
                                    }

                                    //开启子表配置 ，子控件有权限只读。
                                    if (curControl.sunRelevanceDetail != null && curControl.sunRelevanceDetail.workflowChildTableSwitch
                                            && !TextUtils.isEmpty(ruleShowControl.controlPermissions)
                                            && ruleShowControl.controlPermissions.substring(1, 2).equals("0")) {
                                        // The child-table switch combined with a '0' as the second
                                        // character of controlPermissions forces the stored value
                                        // to false even when the rule would grant editing.
                                        editValue = false;
                                    }
                                    // A match writes the entry and a miss removes only this rule's
                                    // key, so the control falls back to whatever other rules or
                                    // its defaults say.
                                    if (isFilterMatch) {
                                        ruleShowControl.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, editValue);
                                    } else {
                                        ruleShowControl.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                                    }
                                }

                                //需要过滤子表各行中的子控件
                                if (curControl.getType() == 34 && curControl.mSunRows != null) {
                                    // For a type 34 parent the template child from
                                    // getChildeControl is not enough: each existing row in
                                    // mSunRows holds its own copy of the child, so the same entry
                                    // is put or removed on every row's control found by childId.
                                    for (SunRowData currentSunRowData : curControl.mSunRows) {
                                        WorksheetTemplateControl controlCI = WorkSheetControlUtils.getControlById(currentSunRowData.mControls, childId);
                                        if (controlCI != null) {
                                            if (isFilterMatch) {
                                                controlCI.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, editValue);
                                            } else {
                                                controlCI.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            // Without childControlIds the rule targets curControl directly, and
                            // its map is created lazily in the same way.
                            if (curControl.mEditOrReadHasMap == null) {
                                curControl.mEditOrReadHasMap = new LinkedHashMap<>();
                            }
                            if (isFilterMatch) {
                                curControl.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, editValue);
                                // 关联控件是否可删、可选、可编辑
                                if (dataExchange.permission != null && dataExchange.permission.contains("delete")) {
                                    // Each of delete, add and edit follows the same pattern: true
                                    // when the permission string contains the word, false when
                                    // isOpenCustom holds without it, otherwise an explicit null
                                    // stored under the key. For example, permission "add,edit"
                                    // with custom on gives delete false, select true, edit true.
                                    curControl.mRelvanceCanDelete.put(workSheetRuleItem.ruleItemId, true);
                                } else if (dataExchange.isOpenCustom()) {
                                    curControl.mRelvanceCanDelete.put(workSheetRuleItem.ruleItemId, false);
                                } else {
                                    curControl.mRelvanceCanDelete.put(workSheetRuleItem.ruleItemId, null);
                                }

                                if (dataExchange.permission != null && dataExchange.permission.contains("add")) {
                                    curControl.mRelvanceCanSelect.put(workSheetRuleItem.ruleItemId, true);
                                } else if (dataExchange.isOpenCustom()) {
                                    curControl.mRelvanceCanSelect.put(workSheetRuleItem.ruleItemId, false);
                                } else {
                                    curControl.mRelvanceCanSelect.put(workSheetRuleItem.ruleItemId, null);
                                }

                                if (dataExchange.permission != null && dataExchange.permission.contains("edit")) {
                                    curControl.mRelvanceCanEdit.put(workSheetRuleItem.ruleItemId, true);
                                } else if (dataExchange.isOpenCustom()) {
                                    curControl.mRelvanceCanEdit.put(workSheetRuleItem.ruleItemId, false);
                                } else {
                                    curControl.mRelvanceCanEdit.put(workSheetRuleItem.ruleItemId, null);
                                }

                            } else {
                                // A non-match removes this rule's key from all four maps at once,
                                // undoing every entry the match branch wrote.
                                curControl.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                                curControl.mRelvanceCanDelete.remove(workSheetRuleItem.ruleItemId);
                                curControl.mRelvanceCanSelect.remove(workSheetRuleItem.ruleItemId);
                                curControl.mRelvanceCanEdit.remove(workSheetRuleItem.ruleItemId);
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    // Type 4 is the inverse of type 3: a matching filter stores false, and a
                    // non-match removes the key exactly as type 3 does.
                    boolean editValue = !isFilterMatch;
                    for (WorkSheetRuleItem.ControlsBean dataExchange : workSheetRuleItem.controls) {
                        if (TextUtils.isEmpty(dataExchange.controlId)) {
                            continue;
                        }
                        WorksheetTemplateControl curControl = getControlByRuleAndId(workSheetControlRule, dataExchange.controlId, sunRowData);
                        if (curControl == null) {
                            continue;
                        }
                        // Same child handling as type 3, including the permission override and the
                        // per-row update for type 34 parents, but without any relation-permission
                        // maps.
                        if (dataExchange.childControlIds != null && dataExchange.childControlIds.size() > 0) {
                            for (String childId : dataExchange.childControlIds) {
                                //需要过滤子表中子控件
                                WorksheetTemplateControl ruleShowControl = getChildeControl(workSheetControlRule, sunRowData, curControl, childId);
                                if (ruleShowControl != null) {

                                    if (ruleShowControl.mEditOrReadHasMap == null) {
                                        ruleShowControl.mEditOrReadHasMap = new LinkedHashMap<>();
                                    }

                                    //开启子表配置 ，子控件有权限只读。
                                    if (curControl.sunRelevanceDetail != null && curControl.sunRelevanceDetail.workflowChildTableSwitch
                                            && !TextUtils.isEmpty(ruleShowControl.controlPermissions)
                                            && ruleShowControl.controlPermissions.substring(1, 2).equals("0")) {
                                        editValue = false;
                                    }

                                    if (isFilterMatch) {
                                        ruleShowControl.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, editValue);
                                    } else {
                                        ruleShowControl.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                                    }
                                }

                                //需要过滤子表各行中的子控件
                                if (curControl.getType() == 34 && curControl.mSunRows != null) {
                                    for (SunRowData currentSunRowData : curControl.mSunRows) {
                                        WorksheetTemplateControl controlCI = WorkSheetControlUtils.getControlById(currentSunRowData.mControls, childId);
                                        if (controlCI != null) {
                                            if (isFilterMatch) {
                                                controlCI.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, editValue);
                                            } else {
                                                controlCI.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            if (curControl.mEditOrReadHasMap == null) {
                                curControl.mEditOrReadHasMap = new LinkedHashMap<>();
                            }

                            // The direct path writes only the edit map; the delete, select and
                            // edit permission maps are set only by type 3.
                            if (isFilterMatch) {
                                curControl.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, editValue);
                            } else {
                                curControl.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                            }
                        }
                    }
                    break;
                }
                case 5:
                    for (WorkSheetRuleItem.ControlsBean dataExchange : workSheetRuleItem.controls) {
                        if (TextUtils.isEmpty(dataExchange.controlId)) {
                            continue;
                        }
                        WorksheetTemplateControl curControl = getControlByRuleAndId(workSheetControlRule, dataExchange.controlId, sunRowData);
                        if (curControl == null) {
                            continue;
                        }
                        // Type 5 only resolves template children through getChildeControl; unlike
                        // types 3 and 4 it does not walk the rows of a type 34 parent.
                        if (dataExchange.childControlIds != null && dataExchange.childControlIds.size() > 0) {
                            for (String childId : dataExchange.childControlIds) {
                                //需要过滤子表中子控件
                                WorksheetTemplateControl ruleShowControl = getChildeControl(workSheetControlRule, sunRowData, curControl, childId);
                                if (ruleShowControl != null) {

                                    if (ruleShowControl.mRequiredOrNotHasMap == null) {
                                        ruleShowControl.mRequiredOrNotHasMap = new LinkedHashMap<>();
                                    }

                                    if (ruleShowControl.mEditOrReadHasMap == null) {
                                        ruleShowControl.mEditOrReadHasMap = new LinkedHashMap<>();
                                    }

                                    // A match marks the control required and also editable under
                                    // the same key, so a required field cannot remain read-only
                                    // because of this rule.
                                    if (isFilterMatch) {
                                        ruleShowControl.mRequiredOrNotHasMap.put(workSheetRuleItem.ruleItemId, isFilterMatch);
                                        //必填同时可编辑
                                        ruleShowControl.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, isFilterMatch);
                                    } else {
                                        // On a miss the required map keeps an explicit false under
                                        // the key rather than dropping it, while the edit entry
                                        // added by the match is removed.
                                        ruleShowControl.mRequiredOrNotHasMap.put(workSheetRuleItem.ruleItemId, isFilterMatch);
                                        ruleShowControl.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                                    }
                                }
                            }
                        } else {
                            // Both maps are created lazily because either may still be null on
                            // this control.
                            if (curControl.mRequiredOrNotHasMap == null) {
                                curControl.mRequiredOrNotHasMap = new LinkedHashMap<>();
                            }
                            if (curControl.mEditOrReadHasMap == null) {
                                curControl.mEditOrReadHasMap = new LinkedHashMap<>();
                            }

                            // Same pairing on the direct path: match puts true in both maps; miss
                            // puts false as required and removes the edit key.
                            if (isFilterMatch) {
                                curControl.mRequiredOrNotHasMap.put(workSheetRuleItem.ruleItemId, isFilterMatch);
                                //必填同时可编辑
                                curControl.mEditOrReadHasMap.put(workSheetRuleItem.ruleItemId, isFilterMatch);
                            } else {
                                curControl.mRequiredOrNotHasMap.put(workSheetRuleItem.ruleItemId, isFilterMatch);
                                curControl.mEditOrReadHasMap.remove(workSheetRuleItem.ruleItemId);
                            }
                        }
                    }
                    break;
                case 6: {
                    // message is empty on a miss, but only the match branch reads it; the miss
                    // branch compares against the item's own message instead.
                    String message = isFilterMatch ? workSheetRuleItem.message : "";
                    if (mShowErrMsgHasMap == null) {
                        mShowErrMsgHasMap = new LinkedHashMap<>();
                    }
                    // A match is always recorded in the fragment-level map first, before the
                    // message is attached to any control.
                    if (isFilterMatch) {
                        mShowErrMsgHasMap.put(workSheetRuleItem.ruleItemId, new RuleErrorMsg(workSheetControlRule.checktype, message, workSheetControlRule.hinttype));
                        // Without target controls the message belongs to the sub-table parent,
                        // when one was passed in; in the main-record case nothing beyond the
                        // fragment-level map is written.
                        if (workSheetRuleItem.controls == null || workSheetRuleItem.controls.isEmpty()) {
                            if (subTableParentControl != null) {
                                subTableParentControl.ruleErrMsg = message;
                                subTableParentControl.mShowErrMsgHasMap.put(workSheetRuleItem.ruleItemId, new RuleErrorMsg(workSheetControlRule.checktype, message, workSheetControlRule.hinttype));
                            }
                            // continue and break lead to the same place here, since this is the
                            // last statement the item reaches.
                            continue;
                        } else {
                            for (WorkSheetRuleItem.ControlsBean dataExchange : workSheetRuleItem.controls) {
                                if (TextUtils.isEmpty(dataExchange.controlId)) {
                                    continue;
                                }
                                WorksheetTemplateControl curControl = getControlByRuleAndId(workSheetControlRule, dataExchange.controlId, sunRowData);
                                if (curControl == null) {
                                    continue;
                                }
                                curControl.ruleErrMsg = message;
                                // Each target control gets both the displayed ruleErrMsg text and
                                // a keyed entry, so one rule's withdrawal can remove its own entry
                                // while other rules' entries stay.
                                curControl.mShowErrMsgHasMap.put(workSheetRuleItem.ruleItemId, new RuleErrorMsg(workSheetControlRule.checktype, message, workSheetControlRule.hinttype));
                            }
                        }
                    } else {
                        //不满足时移除该规则的提示
                        WorkSheetRecordDetailTabFragment tabFragment = mWorkSheetRecordDetailTabFragment;
                        // Withdrawal starts in the tab fragment and then the fragment-level map,
                        // so the message disappears there even when no control carried it.
                        if (tabFragment != null) {
                            tabFragment.removeErrMsgMap(workSheetRuleItem.ruleItemId);
                        }
                        if (mShowErrMsgHasMap.containsKey(workSheetRuleItem.ruleItemId)) {
                            mShowErrMsgHasMap.remove(workSheetRuleItem.ruleItemId);
                        }

                        // Mirrors the match branch: item-less rules are withdrawn from the
                        // sub-table parent, then from every control named in the rule's conditions
                        // via removeAllRuleErrById.
                        if (workSheetRuleItem.controls == null || workSheetRuleItem.controls.isEmpty()) {
                            if (subTableParentControl != null) {
                                // The shown text is cleared only if it still equals this item's
                                // message, so text written by a different rule on the same control
                                // is left intact.
                                if (!TextUtils.isEmpty(subTableParentControl.ruleErrMsg) && subTableParentControl.ruleErrMsg.equals(workSheetRuleItem.message)) {
                                    subTableParentControl.ruleErrMsg = "";
                                }
                                subTableParentControl.mShowErrMsgHasMap.remove(workSheetRuleItem.ruleItemId);
                                removeAllRuleErrById(workSheetControlRule, workSheetRuleItem);
                            }
                        } else {
                            for (WorkSheetRuleItem.ControlsBean dataExchange : workSheetRuleItem.controls) {
                                if (TextUtils.isEmpty(dataExchange.controlId)) {
                                    continue;
                                }
                                WorksheetTemplateControl curControl = getControlByRuleAndId(workSheetControlRule, dataExchange.controlId, sunRowData);
                                if (curControl == null) {
                                    continue;
                                }
                                // Same guarded clearing for each target control; after the loop,
                                // clearRuleErrMsgByRuleId also blanks the text on any control that
                                // lists this ruleItemId in mRuleIds.
                                if (!TextUtils.isEmpty(curControl.ruleErrMsg) && curControl.ruleErrMsg.equals(workSheetRuleItem.message)) {
                                    curControl.ruleErrMsg = "";
                                }
                                curControl.mShowErrMsgHasMap.remove(workSheetRuleItem.ruleItemId);
                            }
                        }

                        //清除其他带有该规则的控件上的相同提示
                        clearRuleErrMsgByRuleId(workSheetRuleItem.ruleItemId, workSheetRuleItem.message);

                    }
                    break;
                }
                case 7: {
                    // Locking applies only when evaluating the main record; an evaluation for a
                    // sub-table row leaves mLockRowHasMap untouched.
                    if (sunRowData == null) {
                        // 仅主表：锁定当前记录
                        if (mLockRowHasMap == null) {
                            mLockRowHasMap = new LinkedHashMap<>();
                        }
                        // Keyed like the other maps, so a miss removes only this rule's lock and
                        // leaves locks set by other rules in place.
                        if (isFilterMatch) {
                            mLockRowHasMap.put(workSheetRuleItem.ruleItemId, true);
                        } else {
                            mLockRowHasMap.remove(workSheetRuleItem.ruleItemId);
                        }
                    }
                    break;
                }
            }

        }
    }

    // 移除规则条件中各控件上的提示
    private void removeAllRuleErrById(WorkSheetControlRule workSheetControlRule, WorkSheetRuleItem workSheetRuleItem) {
        // Collects every controlId used in the rule's conditions and withdraws this item's message
        // from each; any exception is printed and stops the remaining clearing.
        try {
            ArrayList<String> conditionsIds = new ArrayList<>();
            // As in isControlRuleFilterMatch, the first filter's mIsGroup decides whether the list
            // is flat conditions or groups of conditions.
            if (workSheetControlRule.mFilters.size() > 0 && !workSheetControlRule.mFilters.get(0).mIsGroup) {
                for (WorkSheetFilterItem bean : workSheetControlRule.mFilters) {
                    conditionsIds.add(bean.controlId);
                }
            } else if (workSheetControlRule.mFilters.size() > 0 && workSheetControlRule.mFilters.get(0).mIsGroup) {
                // Grouped rules contribute the controlId of every condition inside every non-empty
                // group; empty or null groups add nothing.
                ArrayList<Boolean> temp = new ArrayList<>();
                ArrayList<String> spliceSymbol = new ArrayList<>();
                for (WorkSheetFilterItem filterItem : workSheetControlRule.mFilters) {
                    if (filterItem.mGroupFilters == null || filterItem.mGroupFilters.size() <= 0) {
                        continue;
                    }
                    for (WorkSheetFilterItem bean : filterItem.mGroupFilters) {
                        conditionsIds.add(bean.controlId);
                    }
                }
            }
            // A rule without usable conditions has no controls to clear.
            if (conditionsIds.isEmpty()) {
                return;
            }
            for (String conditionsId : conditionsIds) {
                // Each condition control loses its shown text only if it equals this item's
                // message, and always loses this item's keyed entry.
                WorksheetTemplateControl curControl = getControlById(conditionsId);
                if (!TextUtils.isEmpty(curControl.ruleErrMsg) && curControl.ruleErrMsg.equals(workSheetRuleItem.message)) {
                    curControl.ruleErrMsg = "";
                }
                curControl.mShowErrMsgHasMap.remove(workSheetRuleItem.ruleItemId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按父控件类型获取子控件
    private WorksheetTemplateControl getChildeControl(final WorkSheetControlRule workSheetControlRule, final SunRowData sunRowData, WorksheetTemplateControl curControl, String childControlId) {
        // Resolves a child id relative to its parent: a type 34 parent looks in its own
        // relationControls, a type 52 parent resolves the id like any other rule target; every
        // other type yields null, so the caller skips that child.
        WorksheetTemplateControl ruleShowControl = null;
        if (curControl.getType() == 34) {
            ruleShowControl = WorkSheetControlUtils.getControlById(curControl.relationControls, childControlId);
        } else if (curControl.getType() == 52) {
            ruleShowControl = getControlByRuleAndId(workSheetControlRule, childControlId, sunRowData);
        }
        return ruleShowControl;
    }

    //清除带有该规则且提示相同的控件上的错误信息
    private void clearRuleErrMsgByRuleId(String ruleItemId, String msg) {
        // Scans all controls from getControlsAndRuleHideControls; a control is cleared only when
        // it lists ruleItemId in mRuleIds and its shown text equals msg exactly, and any exception
        // is printed and ends the scan.
        try {
            if (getControlsAndRuleHideControls() == null) {
                return;
            }
            for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                if (control.mRuleIds != null && control.mRuleIds.contains(ruleItemId) && msg.equals(control.ruleErrMsg)) {
                    control.ruleErrMsg = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search over mWorkSheetControlRules returning the first rule whose mRuleId equals
     * ruleID, or null when none does or the list is null or empty.
     */
    private WorkSheetControlRule getControlRuleByID(String ruleID) {
        try {
            if (mWorkSheetControlRules != null && mWorkSheetControlRules.size() > 0) {
                for (WorkSheetControlRule rule : mWorkSheetControlRules) {
                    // Comparison calls equals on the stored id, and an exception from the loop is
                    // caught, so the method then returns null.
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
     * Returns true only when the rule's filters evaluate as matched; null or empty filters, or a
     * null result from isMatch, yield false.
     */
    private boolean isControlRuleFilterMatch(WorkSheetControlRule workSheetControlRule, SunRowData sunRowData, boolean validate) {
        Boolean isFilterMatch = false;
        if (workSheetControlRule.mFilters == null) {
            return isFilterMatch;
        }
        // Flat mode: when the first filter is not a group, the whole list goes to isMatch as one
        // condition set.
        if (workSheetControlRule.mFilters.size() > 0 && !workSheetControlRule.mFilters.get(0).mIsGroup) {
            Boolean result = isMatch(workSheetControlRule.mFilters, sunRowData, validate, workSheetControlRule);
            if (result != null) {
                isFilterMatch = result;
            }
        } else if (workSheetControlRule.mFilters.size() > 0 && workSheetControlRule.mFilters.get(0).mIsGroup) {
            // temp and spliceSymbol grow in step, one result and one operator per group that
            // produced a result.
            ArrayList<Boolean> temp = new ArrayList<>();
            ArrayList<String> spliceSymbol = new ArrayList<>();
            for (WorkSheetFilterItem filterItem : workSheetControlRule.mFilters) {
                // Groups with no inner conditions are skipped and add neither a result nor an
                // operator.
                if (filterItem.mGroupFilters == null || filterItem.mGroupFilters.size() <= 0) {
                    continue;
                }
                Boolean result = isMatch(filterItem.mGroupFilters, sunRowData, validate, workSheetControlRule);
                // A null result drops the group together with its operator, so the lists stay the
                // same length.
                if (result == null) {
                    continue;
                }
                temp.add(result);
                // The operator comes from the group's own spliceType: 1 gives "&&", any other
                // value gives "||". For example, groups with (spliceType 1, true) and (spliceType
                // 2, false) give temp [true, false] and spliceSymbol ["&&", "||"].
                if (filterItem.spliceType == 1) {
                    spliceSymbol.add("&&");
                } else {
                    spliceSymbol.add("||");
                }
            }
            // The per-group results and their operators are passed to getFormulateBoolean, with a
            // label built from the rule name as the third argument.
            isFilterMatch = WorkSheetControlUtils.getFormulateBoolean(temp, spliceSymbol, workSheetControlRule != null ? workSheetControlRule.mName + " 分组计算" : "");
        }
        // Falls through as false when the list is empty, since neither branch runs.
        return isFilterMatch;
    }

}
