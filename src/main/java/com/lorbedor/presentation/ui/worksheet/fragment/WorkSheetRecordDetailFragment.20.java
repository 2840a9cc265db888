/*
 * Evaluates worksheet field-display rules and field filters for a record form. The show/hide
 * handlers read each control's computed visibility. They rewrite the first character of its
 * permission string, keep mRuleHideControls and the ruleHide flags in mOrginAllControls in step,
 * and tell the presenter when a control is shown (state 2) or hidden (state 3). The caller walks
 * its control collection with an Iterator and passes that iterator in, because the handlers remove
 * the current control through it. The check…FilterMatch helpers decide whether a control's value
 * meets a filter item, choosing the branch by numeric filterType and control type and parsing JSON
 * values with the shared Gson.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * One static Gson serves every instance; it parses JSON-encoded control values and filter
     * member strings.
     */
    private static Gson mGson = new Gson();
    /**
     * The full control list. hideOrginAllControl copies rule-hidden state onto its entries, and
     * getIndexByAllOrginControlPos searches it by id.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();
    /**
     * Controls currently hidden by rules. Being in this list is what lets a control that becomes
     * visible again be un-hidden. It is a list, not a set: each hide with checkRules adds another
     * entry and each show with checkRules removes one.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();
    /**
     * Injected presenter; it must be present before any handler reaches onControlShowOrHided.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    RecyclerView mRecyclerViewCreate;

    /**
     * itTemp must have just returned control from next(), since several paths call
     * itTemp.remove(). When isLoading is true only the show path runs. isViewDetail stops after
     * the permission rewrite. onlyChangeShowStatus suppresses presenter events but still updates
     * the state.
     */
    private void newHandleControlShowOrHide(Iterator<WorksheetTemplateControl> itTemp, WorksheetTemplateControl control, boolean isLoading, boolean checkRules, boolean isViewDetail, ControlEvent mControlEvent, boolean onlyChangeShowStatus){
        //如果此次处理的不在处理的事件的影响id内 不进行处理
        if (mControlEvent != null && !mControlEvent.containsUpdateId(control.mControlId)) return;

        //如果控件绑定了视图的隐藏值 说明控件考虑了视图的显隐 不进行处理
        if (control.isViewHideControl && !isAddRecord()) return;

        boolean showOrHide = control.getShowOrHide();

        // A non-empty ruleFieldPermission takes precedence, so repeated passes rewrite the
        // previous rule result rather than the base permission.
        String fieldPermission  = TextUtils.isEmpty(control.ruleFieldPermission) ? control.fieldPermission : control.ruleFieldPermission;
        //权限第一位按显隐规则重写 其余位保持不变
        if(fieldPermission != null) {
            // Builds at most three characters: the first comes from visibility, the second and
            // third are copied. For example, "011" becomes "111" when shown and "011" when hidden.
            StringBuilder newFieldPermission = new StringBuilder();
            if (fieldPermission.length() > 0) {
                String first = showOrHide ? "1" : "0";
                newFieldPermission.append(first);
            }
            if (fieldPermission.length() > 1) {
                char secondChar = fieldPermission.charAt(1);
                newFieldPermission.append(secondChar);
            }
            // Characters after the third are never copied, so a four-character permission such as
            // "1101" yields "x10". The length check below then fails and nothing is written.
            if (fieldPermission.length() > 2) {
                char thirdChar = fieldPermission.charAt(2);
                newFieldPermission.append(thirdChar);
            }
            // Written only when the length is unchanged (the permission has three or fewer
            // characters) and the control has entries in mShowOrHideHasMap. An empty permission
            // gives an empty builder and is written back as empty.
            if(newFieldPermission.length() == fieldPermission.length() && control.mShowOrHideHasMap != null && !control.mShowOrHideHasMap.isEmpty()){
                control.ruleFieldPermission = newFieldPermission.toString();
            }
        }

        //预览 不需要执行接下来的步骤
        if (isViewDetail) return;

        // Outside loading, both hiding and showing are processed. During loading, only showing is
        // processed.
        if (!isLoading) {
            if (!showOrHide) {
                // With checkRules, the control is recorded as rule-hidden before the iterator
                // drops it from the collection being walked.
                if (checkRules) mRuleHideControls.add(control);
                // Mirrors the hidden state onto every matching entry of the full list.
                hideOrginAllControl(control.mControlId, true);
                control.ruleHide = true;
                if(checkRules)itTemp.remove();
                // Runs after ruleHide has been updated, in both the hide and show branches.
                checkControlRuleNoUpdate(control);
                if (!onlyChangeShowStatus) {
                    // Sends state 3 so the presenter can run hide-triggered events.
                    onControlShowOrHided(control, false);
                }
            }else {
                try {
                    // Without checkRules, the flag is cleared whether or not the control was
                    // recorded as rule-hidden.
                    if (!checkRules) control.ruleHide = false;
                    // Only controls previously recorded as rule-hidden are restored in the full
                    // list. Without checkRules the list entry stays, so a later pass can see it
                    // again.
                    if (mRuleHideControls.contains(control)) {
                        control.ruleHide = false;
                        hideOrginAllControl(control.mControlId, false);
                        if (checkRules) mRuleHideControls.remove(control);
                    }
                    // The show event fires only if ruleHide ended false. Trace: with checkRules
                    // true, ruleHide already true and the control not in the list, ruleHide stays
                    // true and no event is sent.
                    if(!control.ruleHide && !onlyChangeShowStatus) {
                        onControlShowOrHided(control, true);
                    }
                    checkControlRuleNoUpdate(control);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }else{
            // During loading a hidden result is ignored, so loading never hides anything; it only
            // restores controls already in mRuleHideControls.
            if (showOrHide) {
                try {
                    if (!checkRules) control.ruleHide = false;
                    if (mRuleHideControls.contains(control)) {
                        control.ruleHide = false;
                        hideOrginAllControl(control.mControlId, false);
                        // Here the control is removed through the iterator whenever it was in the
                        // list, regardless of checkRules, and its entry in mRuleHideControls is
                        // kept.
                        itTemp.remove();
                    }
                    if(!control.ruleHide && !onlyChangeShowStatus) {
                        onControlShowOrHided(control, true);
                    }
                    checkControlRuleNoUpdate(control);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    //显示传2 隐藏传3
    private void onControlShowOrHided(WorksheetTemplateControl control, boolean isShow) {
        // The -1 is always overwritten, since both branches assign.
        int showState = -1;
        if(isShow) {
            showState = 2;
        }else{
            showState = 3;
        }
        mPresenter.triggerCheckControlNeedExeEvent(control, showState, null);
    }

    /**
     * Same list, iterator and flag logic as newHandleControlShowOrHide, but with no event filter,
     * no permission rewrite, no preview exit and no presenter notification.
     */
    private void handleControlShowOrHide(Iterator<WorksheetTemplateControl> itTemp, WorksheetTemplateControl control, boolean isLoading, boolean checkRules) {
        boolean showOrHide = control.getShowOrHide(); //先拿到控件权限是否是隐藏还是编辑态，再去拿传过来的boolean值做判断
        if (!isLoading) {
            if (!showOrHide) {
                if (checkRules) mRuleHideControls.add(control);
                hideOrginAllControl(control.mControlId, true);
                control.ruleHide = true;
                // Both the removal and the list entry depend on checkRules, so with checkRules
                // false the caller's collection keeps the control.
                if (checkRules) itTemp.remove();
            } else {
                try {
                    // As in the newer handler, a show without checkRules clears the flag even for
                    // controls never recorded as rule-hidden.
                    if (!checkRules) control.ruleHide = false;
                    if (mRuleHideControls.contains(control)) {
                        control.ruleHide = false;
                        hideOrginAllControl(control.mControlId, false);
                        if (checkRules) mRuleHideControls.remove(control);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            if (showOrHide) {
                try {
                    if (!checkRules) control.ruleHide = false;
                    if (mRuleHideControls.contains(control)) {
                        control.ruleHide = false;
                        hideOrginAllControl(control.mControlId, false);
                        // During loading the iterator removal needs checkRules here, unlike the
                        // newer handler, and the list entry is never removed.
                        if (checkRules) itTemp.remove();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates every entry with the id, not just the first, because the loop never breaks. Entries
     * for which notHeaderTitleType() is false are skipped. Any exception ends the loop and is only
     * printed.
     */
    private void hideOrginAllControl(String id, boolean isHide) {
        try {
            for (WorksheetTemplateControl w : mOrginAllControls) {
                if (!w.notHeaderTitleType()) {
                    continue;
                }
                if (w.mControlId.equals(id)) {
                    w.ruleHide = isHide;
                    mRecyclerViewCreate.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the position of the first control with the id. It returns 0 both when the list is
     * empty and when the id is absent, so 0 cannot be told apart from the first position.
     */
    private int getIndexByAllOrginControlPos(String mControlId) {
        if (mOrginAllControls == null || mOrginAllControls.isEmpty()) return 0;
        int result = 0;
        for (WorksheetTemplateControl w : mOrginAllControls) {
            if (mControlId.equals(w.mControlId)) {
                result = mOrginAllControls.indexOf(w);
                break;
            }
        }
        return result;
    }

    private boolean checkRelevanceRowTypeFilterMatch(WorkSheetFilterItem workSheetFilterItem, WorksheetTemplateControl worksheetTemplateControl) {
        // A filter other than 7 or 8 with no values matches every control.
        if (workSheetFilterItem.filterType != 7
                && workSheetFilterItem.filterType != 8
                && ((workSheetFilterItem.values == null || workSheetFilterItem.values.isEmpty()))) {
            return true;
        }
        if (workSheetFilterItem.filterType == 7
                || workSheetFilterItem.filterType == 8
                || !(workSheetFilterItem.values == null || workSheetFilterItem.values.isEmpty())) {
            String value = worksheetTemplateControl.value;
            // Codes 1, 2 and 24 match when any chosen row is one of the filter's members. Codes 5,
            // 6 and 25 match when none is. Code 7 tests for no relation and 8 for some relation.
            // Any other code fails.
            switch (workSheetFilterItem.filterType) {
                case 1:
                case 2:
                case 24:
                    // A null, empty, "[]" or "{}" value has no rows, so the positive filter fails.
                    if (!listStringNotEmpty(value)) {
                        return false;
                    } else {
                        try {
                            // The value is a JSON array of related rows. Each filter value is a
                            // JSON object whose contactId is compared with a row's sid. Example:
                            // value [{"sid":"a"}] and filter value {"contactId":"a"} gives true.
                            ArrayList<WorkSheetRelevanceRowData> selectRowDataList = mGson.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                            if (selectRowDataList == null || selectRowDataList.isEmpty()) {
                                return false;
                            }
                            for (String member : workSheetFilterItem.values) {
                                WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                                if (mWorkSheetFilterMember != null) {
                                    for (WorkSheetRelevanceRowData relevanceRowData : selectRowDataList) {
                                        if (mWorkSheetFilterMember.contactId.equals(relevanceRowData.sid)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                            return false;
                        } catch (Exception e) {
                            L.e(e);
                            // A value or member that cannot be parsed makes the positive filter
                            // fail.
                            return false;
                        }
                    }
                case 5:
                case 6:
                case 25:
                    // An empty value holds none of the excluded rows, so the negative filter
                    // matches.
                    if (!listStringNotEmpty(value)) {
                        return true;
                    } else {
                        try {
                            ArrayList<WorkSheetRelevanceRowData> selectRowDataList = mGson.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                            if (selectRowDataList == null || selectRowDataList.isEmpty()) {
                                return true;
                            }
                            for (String member : workSheetFilterItem.values) {
                                WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                                if (mWorkSheetFilterMember != null) {
                                    for (WorkSheetRelevanceRowData relevanceRowData : selectRowDataList) {
                                        if (mWorkSheetFilterMember.contactId.equals(relevanceRowData.sid)) {
                                            return false;
                                        }
                                    }
                                }
                            }
                            return true;
                        } catch (Exception e) {
                            L.e(e);
                            // A parse failure also returns false here, so a malformed value fails
                            // both the positive and the negative filters.
                            return false;
                        }
                    }
                case 7://关联记录为空
                    // Empty only if both the forward value and reverseRelevanceList are empty.
                    return listStrIsEmpty(value) && (worksheetTemplateControl.reverseRelevanceList == null || worksheetTemplateControl.reverseRelevanceList.isEmpty());
                case 8: //关联记录不为空
                    // Non-empty if either side holds a relation.
                    return !listStrIsEmpty(value) || (worksheetTemplateControl.reverseRelevanceList != null && !worksheetTemplateControl.reverseRelevanceList.isEmpty());
                default:
                    return false;
            }
        } else {
            return true;
        }
    }

    /**
     * For type 36 an empty value counts as "0": filter 2 tests for "1" and filter 6 tests for "0".
     * For any other type, filters 2 and 6 stay false.
     */
    private boolean checkCheckBoxBooleanTypeFilterMatch(WorkSheetFilterItem workSheetFilterItem, WorksheetTemplateControl worksheetTemplateControl) {
        String value = worksheetTemplateControl.value;
        boolean result = false;
        if (worksheetTemplateControl.mType == 36) {
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            switch (workSheetFilterItem.filterType) {
                case 2:
                    result = value.equals("1");
                    break;
                case 6:
                    result = value.equals("0");
                    break;
            }
        }
        // Runs for every control type after the type-36 substitution. A blank type-36 value has
        // already become "0", so filter 7 returns false and filter 8 returns true for it.
        switch (workSheetFilterItem.filterType) {
            case 7://为空
                result = listStrIsEmpty(value);
                break;
            case 8: //不为空
                result = listStringNotEmpty(value);
                break;
        }
        return result;
    }

    /**
     * 选项值
     */
    private boolean checkOptionTypeFilterMatch(WorkSheetFilterItem workSheetFilterItem, WorksheetTemplateControl worksheetTemplateControl) {
        // As with relations, a filter other than 7 or 8 with no values matches everything.
        if (workSheetFilterItem.filterType != 7
                && workSheetFilterItem.filterType != 8
                && ((workSheetFilterItem.values == null || workSheetFilterItem.values.isEmpty()))) {
            return true;
        }
        boolean result = false;
        String value = worksheetTemplateControl.value;
        // The control type picks how the value is compared. Types not listed fail the filter.
        switch (worksheetTemplateControl.mType) {
            // For types 9 to 11, getOptionSelectIndexBinary supplies the selected option keys,
            // which are compared as strings with the filter values.
            case 9:
            case 10:
            case 11:
                switch (workSheetFilterItem.filterType) {
                    case 1:
                    case 2: {
                        if (!TextUtils.isEmpty(value)) {
                            List<String> selectIndexList = worksheetTemplateControl.getOptionSelectIndexBinary();
                            if (selectIndexList != null && selectIndexList.size() > 0) {
                                for (String selectIndex : selectIndexList) {
                                    for (String filterValue : workSheetFilterItem.values) {
                                        if (selectIndex.equals(filterValue)) {
                                            result = true;
                                            // This break leaves only the inner loop. The outer
                                            // loop keeps going, but result stays true once set.
                                            break;
                                        }
                                    }
                                }
                                return result;
                            }
                        }
                        return false;
                    }
                    case 5:
                    case 6: {
                        // Filters 5 and 6 match when no selected key equals any filter value. An
                        // empty value or an empty selection matches.
                        boolean notMatched = true;
                        if (!TextUtils.isEmpty(value)) {
                            List<String> selectIndexList = worksheetTemplateControl.getOptionSelectIndexBinary();
                            if (selectIndexList != null && selectIndexList.size() > 0) {
                                for (String selectIndex : selectIndexList) {
                                    for (String filterValue : workSheetFilterItem.values) {
                                        if (selectIndex.equals(filterValue)) {
                                            notMatched = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        return notMatched;
                    }
                    case 7://为空
                        return TextUtils.isEmpty(value);
                    case 8: //不为空
                        return !TextUtils.isEmpty(value);
                    default:
                        return false;
                }
            // For types 19, 23 and 24 the value is only checked for emptiness. The member's
            // contactId is compared with the control's cityId, not with the value.
            case 19:
            case 23:
            case 24:
                switch (workSheetFilterItem.filterType) {
                    case 2:
                        if (!TextUtils.isEmpty(value)) {
                            for (String member : workSheetFilterItem.values) {
                                WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                                if (mWorkSheetFilterMember != null && mWorkSheetFilterMember.contactId.equals(worksheetTemplateControl.cityId)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    case 6:
                        if (!TextUtils.isEmpty(value)) {
                            for (String member : workSheetFilterItem.values) {
                                WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                                if (mWorkSheetFilterMember != null && mWorkSheetFilterMember.contactId.equals(worksheetTemplateControl.cityId)) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    case 7://为空
                        return TextUtils.isEmpty(value);
                    case 8: //不为空
                        return !TextUtils.isEmpty(value);
                    default:
                        return false;
                }
            // For type 26 the value is a JSON list of contacts, matched by contactId against the
            // filter members.
            case 26:
                switch (workSheetFilterItem.filterType) {
                    case 2:
                        if (listStringNotEmpty(value)) {
                            try {
                                ArrayList<Contact> contactList = mGson.fromJson(value, new TypeToken<List<Contact>>() {
                                }.getType());
                                if (contactList != null && contactList.size() > 0) {
                                    for (String member : workSheetFilterItem.values) {
                                        WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                                        if (mWorkSheetFilterMember != null) {
                                            for (Contact contact : contactList) {
                                                if (mWorkSheetFilterMember.contactId.equals(contact.contactId)) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    // Filter 6 matches unless some contact equals some member. An empty value or
                    // empty list matches.
                    case 6: {
                        if (!listStringNotEmpty(value)) {
                            return true;
                        }
                        ArrayList<Contact> contactList = mGson.fromJson(value, new TypeToken<List<Contact>>() {
                        }.getType());
                        if (contactList == null || contactList.size() <= 0)
                            return true;
                        boolean notMatched = true;
                        for (String member : workSheetFilterItem.values) {
                            WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                            if (mWorkSheetFilterMember != null) {
                                for (Contact contact : contactList) {
                                    if (mWorkSheetFilterMember.contactId.equals(contact.contactId)) {
                                        notMatched = false;
                                        break;
                                    }
                                }
                            }
                        }
                        return notMatched;
                    }
                    case 7:
                        return listStrIsEmpty(value);
                    case 8:
                        return listStringNotEmpty(value);
                }
                // For types 26 and 27, a filterType not handled reaches this break and ends at the
                // final return false.
                break;
            // For type 27 the value is a JSON list of departments, and each member's contactId is
            // compared with departmentId.
            case 27:
                switch (workSheetFilterItem.filterType) {
                    case 2:
                        try {
                            if (!listStringNotEmpty(value)) return false;

                            ArrayList<SelectDepartment> selectDepartmentList = mGson.fromJson(value, new TypeToken<List<SelectDepartment>>() {
                            }.getType());
                            if (selectDepartmentList == null || selectDepartmentList.size() <= 0)
                                return false;
                            for (String member : workSheetFilterItem.values) {
                                WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                                if (mWorkSheetFilterMember != null) {
                                    for (SelectDepartment selectDepartment : selectDepartmentList) {
                                        if (mWorkSheetFilterMember.contactId.equals(selectDepartment.departmentId)) {
                                            // The break leaves only the department loop. The
                                            // member loop keeps running, and result stays true.
                                            result = true;
                                            break;
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    case 6: {
                        if (!listStringNotEmpty(value)) return true;

                        ArrayList<SelectDepartment> selectDepartmentList = mGson.fromJson(value, new TypeToken<List<SelectDepartment>>() {
                        }.getType());
                        if (selectDepartmentList == null || selectDepartmentList.size() <= 0)
                            return true;
                        boolean notMatched = true;
                        for (String member : workSheetFilterItem.values) {
                            WorkSheetFilterMember mWorkSheetFilterMember = mGson.fromJson(member, WorkSheetFilterMember.class);
                            if (mWorkSheetFilterMember != null) {
                                for (SelectDepartment selectDepartment : selectDepartmentList) {
                                    if (mWorkSheetFilterMember.contactId.equals(selectDepartment.departmentId)) {
                                        notMatched = false;
                                        break;
                                    }
                                }
                            }
                        }
                        return notMatched;
                    }
                    case 7:
                        return listStrIsEmpty(value);
                    case 8:
                        return listStringNotEmpty(value);
                }
                break;
            // For type 28 a blank value becomes "0". After that, filter 7 can never match and
            // filter 8 always matches.
            case 28:
                if (TextUtils.isEmpty(value)) {
                    value = "0";
                }
                switch (workSheetFilterItem.filterType) {
                    // Filter 2 matches when the value equals any filter value exactly as a string,
                    // so "1" does not equal "1.0".
                    case 2:
                        if (!TextUtils.isEmpty(value)) {
                            for (String filterValue : workSheetFilterItem.values) {
                                if (value.equals(filterValue)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    // Filter 6 matches when no filter value equals the value.
                    case 6:
                        if (!TextUtils.isEmpty(value)) {
                            for (String filterValue : workSheetFilterItem.values) {
                                if (value.equals(filterValue)) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    case 7://为空
                        return TextUtils.isEmpty(value);
                    case 8: //不为空
                        return !TextUtils.isEmpty(value);
                    default:
                        return false;
                }
            default:
                return false;
        }
        return false;
    }

    /**
     * Null, "", "{}" and "[]" count as empty. Any other text, such as "[ ]" with a space, counts
     * as content.
     */
    private boolean listStrIsEmpty(String value) {
        return TextUtils.isEmpty(value) || "{}".equals(value) || "[]".equals(value) ? true : false;
    }

    /**
     * The exact negation of listStrIsEmpty, for the same four empty forms.
     */
    private boolean listStringNotEmpty(String value) {
        return !TextUtils.isEmpty(value) && !"{}".equals(value) && !"[]".equals(value) ? true : false;
    }

    /**
     * 数字控件的筛选条件值
     */
    private boolean checkNumberTypeFilterMatch(WorkSheetFilterItem mFilterItem, String inputValue) {
        // The input and the filter's value, minValue and maxValue are parsed as doubles. Any parse
        // failure, including a null filter string, is printed and gives false.
        switch (mFilterItem.filterType) {
            case 2://等于
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        // Compares numeric values, so "1" and "1.0" are equal.
                        return Double.parseDouble(inputValue) == Double.parseDouble(mFilterItem.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            case 6://不等于
                // A blank input equals no number, so not-equal matches it. A parse failure still
                // gives false.
                if (TextUtils.isEmpty(inputValue)) return true;
                try {
                    return Double.parseDouble(inputValue) != Double.parseDouble(mFilterItem.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            case 7://为空
                return TextUtils.isEmpty(inputValue);
            case 8: //不为空
                return !TextUtils.isEmpty(inputValue);
            // The range is inclusive: with min 1 and max 5, inputs 1 and 5 match. If min is
            // greater than max, no input matches.
            case 11://在范围内
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        Double doubleInputValue = Double.parseDouble(inputValue);
                        Double doubleMinValue = Double.parseDouble(mFilterItem.minValue);
                        Double doubleMaxValue = Double.parseDouble(mFilterItem.maxValue);
                        // The boxed Doubles are unboxed for these comparisons, so the values are
                        // compared, not the object references.
                        if (doubleInputValue <= doubleMaxValue && doubleInputValue >= doubleMinValue) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;

            // Outside means strictly beyond a bound: with max 5, input 5 does not match. If min is
            // greater than max, for example 5 and 1, input 3 matches because 3 > 1.
            case 12://不在范围内
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        Double doubleInputValue = Double.parseDouble(inputValue);
                        Double doubleMinValue = Double.parseDouble(mFilterItem.minValue);
                        Double doubleMaxValue = Double.parseDouble(mFilterItem.maxValue);
                        if (doubleInputValue > doubleMaxValue || doubleInputValue < doubleMinValue) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            // Greater than or equal: input 3 and value 3 gives true. A blank input never matches.
            case 14://大于等于
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        Double doubleInputValue = Double.parseDouble(inputValue);
                        Double doubleCompareValue = Double.parseDouble(mFilterItem.value);
                        if (doubleInputValue >= doubleCompareValue) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            // Less than or equal: input 3 and value 3 gives true. A blank input never matches.
            case 16://小于等于
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        Double doubleInputValue = Double.parseDouble(inputValue);
                        Double doubleCompareValue = Double.parseDouble(mFilterItem.value);
                        if (doubleInputValue <= doubleCompareValue) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            // Strictly greater: input 3 and value 3 gives false.
            case 13://大于
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        Double doubleInputValue = Double.parseDouble(inputValue);
                        Double doubleCompareValue = Double.parseDouble(mFilterItem.value);
                        if (doubleInputValue > doubleCompareValue) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            // Strictly less: input 2 and value 3 gives true.
            case 15://小于
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        Double doubleInputValue = Double.parseDouble(inputValue);
                        Double doubleCompareValue = Double.parseDouble(mFilterItem.value);
                        if (doubleInputValue < doubleCompareValue) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
        }
        // Filter codes not handled above never match a number field.
        return false;
    }
}
