/*
 * Validates the field values of a worksheet record form before it is saved and shows the failures
 * to the user. The controls in mControls are checked in a fixed order by checkRange: numeric
 * ranges, date and time limits, regex patterns, rule error messages, then sub-row uniqueness via
 * the presenter. The first failing step stops the chain; it scrolls to the control with
 * moveFragmentByControl, sets an error flag on it, and refreshes the adapter so the row redraws.
 * Rule error messages come from the tab fragment's shared map when one is set, otherwise from this
 * fragment's own map, and are shown in a dialog that may offer an ignore-and-save choice.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.RuleErrDialogItemAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Form fragment that holds the record's controls list, several mode flags, and the validation and
 * refresh entry points the view interface exposes.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * Field-list RecyclerView; the refresh methods do nothing while it is null.
     */
    RecyclerView mRecyclerViewCreate;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * Renders mControls; validation calls notifyItemChanged or notifyDataSetChanged on it after
     * changing a control's error flag, so the flag shows.
     */
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Controls validated by index; loops use this list's positions, and scrolling uses
     * mControls.indexOf of the failing control.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Local rule error map keyed by control id, used only when no tab fragment is set; being a
     * LinkedHashMap, its messages are read in insertion order.
     */
    private LinkedHashMap<String,RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();
    /**
     * Country list used to split a "+"-prefixed phone value into a country and a local number.
     */
    private ArrayList<CountryCode> mAllCountryCodes;
    /**
     * Passed to isHideCreateControl together with the mode flags to decide whether a control is
     * hidden and therefore skipped.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    int mSheetRecordType;
    private boolean mIsFromDraft;
    private boolean mIsAddRecord;
    private boolean mIsEditRow;
    private boolean mIsBtnEditRow;
    private boolean mIsBtnAddRow;
    private boolean mIsFromWorkFlow;
    /**
     * Section id passed to isHideCreateControl; starts empty, not null.
     */
    private String mSectionId="";
    /**
     * When set, its error map replaces mShowErrMsgHasMap in getAllErrorMsgMap.
     */
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    /**
     * Runs every save-time check, joined by && so evaluation stops at the first false. Only one
     * kind of problem is raised per attempt, and the rule error dialog appears only after the
     * range, date-time and regex checks pass. Passing -1 makes the range and regex checks scan
     * every control. Moving a check earlier changes which error the user sees first.
     */
    @Override
    public boolean checkRange(OnErrActionListener onErrActionListener) {
        return checkOneAllRange(-1) && checkDateTimeRange()
                && checkOneAllRegex(-1)  && checkShowError(onErrActionListener)
                && mPresenter.checkSunRowCurrentRowUnique()
                && checkSunRowIsUnique();
    }
    /**
     * Checks required fields and value formats, for one control when position is an index or for
     * all controls when it is -1. For example, position 4 scans only index 4, and -1 scans indices
     * 0 to size minus 1. It returns false at the first failure, after calling showMustInput or
     * flagging the control and scrolling to it.
     */
    private boolean checkOneAllMustInput(int position) {
        if (mControls != null && mControls.size() > 0) {
            int start = 0;
            int end = 0;
            if (position == -1) {
                start = 0;
                end = mControls.size();
            } else {
                start = position;
                end = position + 1;
            }
            for (int i = start; i < end; i++) {
                WorksheetTemplateControl control = mControls.get(i);
                WorksheetTemplateControl parentControl=null;
                // The parent control is looked up through sectionId, so the parent's view and add
                // permissions can also exclude this control.
                if(control!=null && !TextUtils.isEmpty(control.sectionId)){
                    parentControl=getControlById(control.sectionId);
                }
                // Permissions are parsed before the skip checks below because they read
                // filedPermissionView, filedPermissionAdd and filedPermissionEdit.
                control.parseFiledPermission(isUpdateRow());
                //新建或编辑时以下控件不进行提交判断
                if (control.getType() == 52) {
                    continue;
                }
                //新建时只判断显示的控件
                if (mIsAddRecord && !control.filedPermissionView) {
                    continue;
                }
                // When adding a record, adding through a button or opening a draft, a control
                // without add permission is skipped. It is also skipped when its parent section
                // lacks add permission.
                if ((mIsAddRecord||mIsBtnAddRow||mIsFromDraft) && (!control.filedPermissionAdd || (parentControl!=null && !parentControl.filedPermissionAdd))) {
                    continue;
                }
                if (control.mType == 103) {
                    continue;
                }
                //已经设置了新建或者编辑权限
                if (getPermissionById(control.mControlId) != null && !mIsFromWorkFlow && (mIsEditRow ? getPermissionById(control.mControlId).notEdit : getPermissionById(control.mControlId).notAdd) && control.isRequiredResult()) {
                    continue;
                }
                if (!TextUtils.isEmpty(control.fieldPermission)) {
                    control.parseFiledPermission(isUpdateRow());
                }
                if (!control.filedPermissionView || (parentControl!=null && !parentControl.filedPermissionView)) {
                    continue;
                }
                //仅行编辑时 只判断可编辑控件
                if (((mIsEditRow || mIsBtnAddRow ||isFromWorkFlow() || mIsFromDraft) && !control.filedPermissionEdit)) {
                    continue;
                }

                if (mIsAddRecord || isFromWorkFlow()) {
                    if (!control.mCanEditable) {
                        continue;
                    }
                }

                // Each type has its own notion of empty. Types 28 and 36 treat "0" as empty. Types
                // 21, 14, 26, 29 and 34 treat "[]" as empty. Types 17 and 18 also treat
                // "[\"\",\"\"]" as empty. All other types use only a null or empty value.
                if (control.mType == 28) {
                    if (control.isRequiredResult() && (TextUtils.isEmpty(control.value) || "0".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                } else if (control.mType == 21) {
                    if (control.isRequiredResult() && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                } else if (control.mType == 14) {
                    if (control.isRequiredResult() && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                } else if (control.mType == 101) {
                    // Type 101 shows a "please enter" message with the control name instead of
                    // calling showMustInput.
                    if (control.isRequiredResult() && TextUtils.isEmpty(control.value)) {
                        showMsg(getString(R.string.please_enter) + control.mControlName);
                        return false;
                    }
                } else if (control.mType == 26) {
                    if (control.isRequiredResult() && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                } else if (control.mType == 36) {
                    if (control.isRequiredResult() && (TextUtils.isEmpty(control.value) || "0".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                } else if (control.mType == 29
                        || control.mType == 34) {
                    // A type 34 control still loading its sub-row data blocks saving. The user is
                    // scrolled to it with a loading message, whatever its value.
                    if (control.mType == 34 && control.isSunRowsDataGetting()) {
                        showMsg(R.string.control_default_value_getting);
                        moveFragmentByControl(i, control);
                        return false;
                    }
                    //当关联记录字段反向关联到一个他的父记录 不做必填判断
                    if (control.isRequiredResult() && (control.reverseRelevanceList == null || control.reverseRelevanceList.isEmpty()) && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                    else if (control.mType == 34) {
                        //必填时判断至少有一个没被删除的控件
                        if (control.isRequiredResult()
                                && WorkSheetControlUtils.getAllNotDeleteSunRowSize(control.mSunRows) <= 0) {
                            return showMustInput(i, control);
                        }
                        else if(mPresenter.checkSunRowMustInput(control,i)){
                            return false;
                        }
                    }
                } else if (control.mType == 11 || control.mType == 9 || control.mType == 10) {
                    // For option types 9, 10 and 11, a required control counts as filled only when
                    // the decoded selected-index list is not empty. A non-empty raw value can
                    // still decode to no selection.
                    if (control.isRequiredResult()) {
                        boolean checked = false;
                        if (!TextUtils.isEmpty(control.value)) {
                            ArrayList<Integer> list = (ArrayList<Integer>) WorkSheetControlUtils.getOptionSelectIndexBinary(control.mOptions, control);
                            Collections.sort(list);
                            if (!list.isEmpty()) {
                                checked = true;
                            }
                        }
                        if (!checked) {
                            return showMustInput(i, control);
                        }
                    }
                } else if (control.mType == 18 || control.mType == 17) {
                    if (control.isRequiredResult() && (TextUtils.isEmpty(control.value) || "[]".equals(control.value) || "[\"\",\"\"]".equals(control.value))) {
                        return showMustInput(i, control);
                    }
                } else if (control.isRequiredResult() && TextUtils.isEmpty(control.value)) {
                    return showMustInput(i, control);
                }

                //判断格式
                String value = control.value == null ? "" : control.value.trim();
                boolean valid = true;
                if (!TextUtils.isEmpty(value)) {
                    if (control.mType == 3) {
                        // A "+"-prefixed phone is split by the country list and validated for that
                        // country's code. If no local number is found, it is accepted. Without
                        // "+", the value is validated with country code 86.
                        if (control.value.contains("+")) {
                            CountryCode country = PhoneNumUtils.getCountryByPhone(mAllCountryCodes, control.value);
                            String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(mAllCountryCodes, control.value);
                            if (TextUtils.isEmpty(phone) || PhoneNumUtils.isCorrectPhoneNumber(String.valueOf(country.code), phone)) {
                                valid = true;
                            } else {
                                valid = false;
                            }
                        } else {
                            if (PhoneNumUtils.isCorrectPhoneNumber(String.valueOf(86), control.value)) {
                                valid = true;
                            } else {
                                valid = false;
                            }
                        }
                    } else if (control.mType == 4) {
                        valid = PatternUtils.patternLandLine(value);
                    } else if (control.mType == 5) {
                        valid = PatternUtils.patternEmail(value);
                    } else if (control.mType == 7) {
                        // Type 7 picks a pattern by mEnumDefault: 1, 2, and 3 or 4 each select a
                        // different PatternUtils check. Any other value leaves valid true.
                        switch (control.mEnumDefault) {
                            case 1:
                                valid = PatternUtils.patternIDnum(value);
                                break;
                            case 2:
                                valid = PatternUtils.patternPassport(value);
                                break;
                            case 3:
                            case 4:
                                valid = PatternUtils.patternHKMT(value);
                                break;
                        }
                    } else if (control.isOptionControl() && !TextUtils.isEmpty(control.value) && control.isOtherInfoRequired()) {
                        ArrayList<Integer> list = (ArrayList<Integer>) WorkSheetControlUtils.getOptionSelectIndexBinary(control.mOptions, control);
                        Collections.sort(list);
                        if (WorkSheetControlUtils.isSelectOptionOther(control.mOptions, control) && TextUtils.isEmpty(WorkSheetControlUtils.getOptionOtherInfo(control)))
                            valid = false;
                    }

                    // A valid value clears mShowErrorInput and redraws the item. Exceptions from
                    // notifyItemChanged are caught so they cannot stop the check.
                    if (!valid) {
                        control.mShowErrorInput = true;
                        moveFragmentByControl(i, control);
                        return false;
                    } else {
                        control.mShowErrorInput = false;
                        try {
                            mAdapter.notifyItemChanged(mControls.indexOf(control));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fails when any rule error message is present and shows them all in one dialog. In workflow
     * mode with no updated controls, it passes at once.
     */
    private boolean checkShowError(OnErrActionListener onErrActionListener) {
        if (mIsFromWorkFlow && (getAllUpdateControls() == null || getAllUpdateControls().size() == 0)) {
            return true;
        }
        //如果存在错误提示 不通过并弹出错误
        if (mControls != null && mControls.size() > 0) {
            ArrayList<String> msgList = new ArrayList<String>();
            ArrayList<RuleErrorMsg> newMsgList=new ArrayList<>();
            // Only entries with a non-empty msg are collected, so a map holding only blank
            // messages passes. msgList is used only to test for emptiness.
            if (getAllErrorMsgMap() != null && !getAllErrorMsgMap().isEmpty()) {
                Iterator<Map.Entry<String, RuleErrorMsg>> it = getAllErrorMsgMap().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, RuleErrorMsg> entry = it.next();
                    String controlId = entry.getKey();
                    RuleErrorMsg errorMsg = entry.getValue();

                    if (!TextUtils.isEmpty(errorMsg.msg)) {
                        msgList.add(errorMsg.msg);
                        newMsgList.add(errorMsg);
                    }
                }
            }
            if (!msgList.isEmpty()) {
                newShowErrMsgDialog(newMsgList,onErrActionListener);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the rule error dialog with a list of messages. The confirm button only dismisses it.
     * The ignore button appears only when every message has checktype 3, so one message of another
     * checktype forces the user to fix the data.
     */
    private void newShowErrMsgDialog(ArrayList<RuleErrorMsg> ruleErrorMsgList, final OnErrActionListener onErrActionListener) {
        boolean showIgnoreBtn=true;
        for(RuleErrorMsg ruleErrorMsg:ruleErrorMsgList){
            if(ruleErrorMsg.checktype!= 3){
                showIgnoreBtn=false;
            }
        }

        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.showNegativeButton(false)
                .showPositiveButton(true)
                .contentColor(res().getColor(R.color.text_main))
                .title(R.string.worksheet_rule_err_tips)
                .positiveText(R.string.confirm)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
        if(showIgnoreBtn){
            builder.showNegativeButton(true)
                    .negativeText(R.string.ignore_save).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Ignoring hands control back through onContinue, so the caller resumes its
                    // save. The listener may be null, and then nothing happens.
                    if(onErrActionListener!=null){
                        onErrActionListener.onContinue();
                    }
                }
            });
        }
        // The custom view must be set before build(), because the RecyclerView is looked up in
        // dialog.getCustomView() afterwards.
        builder.customView(R.layout.layout_only_recycler_view,true);

        final MaterialDialog dialog  =builder.build();
        RecyclerView recyclerView= (RecyclerView) dialog.getCustomView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RuleErrDialogItemAdapter ruleErrDialogItemAdapter=new RuleErrDialogItemAdapter(ruleErrorMsgList);
        recyclerView.setAdapter(ruleErrDialogItemAdapter);
        dialog.show();
    }

    /**
     * Returns the tab fragment's error map when the tab fragment is set, otherwise this fragment's
     * map. The map is never null from this method.
     */
    private LinkedHashMap<String,RuleErrorMsg> getAllErrorMsgMap() {
        if(mWorkSheetRecordDetailTabFragment!=null){
            return mWorkSheetRecordDetailTabFragment.getAllErrorMsgMap();
        }
       return mShowErrMsgHasMap;
    }

    /**
     * Shows messages as plain text joined by newlines in a single confirm-only dialog and logs the
     * list.
     */
    private void showErrMsgDialog(ArrayList<String> msgList) {
        StringBuilder builder=new StringBuilder();
        for(String s:msgList){
            builder.append(s);
            if(msgList.indexOf(s)<msgList.size()-1){
                builder.append("\n");
            }
        }
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(true)
                .contentColor(res().getColor(R.color.text_main))
                .title(R.string.worksheet_rule_err_tips)
                .positiveText(R.string.confirm)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .content(builder.toString())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
        L.d("错误提示:"+msgList.toString());
    }


    /**
     * Regex pass over one control or, with -1, all of them. It skips hidden controls, controls not
     * viewable when adding, and controls without add permission when adding. A control that passes
     * has mShowRegexError cleared. The first failure returns false.
     */
    private boolean checkOneAllRegex(int position) {
        if (mControls != null && mControls.size() > 0) {
            int start = 0;
            int end = 0;
            if (position == -1) {
                start = 0;
                end = mControls.size();
            } else {
                start = position;
                end = position + 1;
            }
            for (int i = start; i < end; i++) {
                WorksheetTemplateControl control =mControls.get(i);
                if (!mControls.get(i).needValidRegex()) {
                    continue;
                }
                if (mIsAddRecord && !control.filedPermissionView) {
                    continue;
                }
                if ((mIsAddRecord ||mIsBtnAddRow) && !control.filedPermissionAdd) {
                    continue;
                }
                if (control.mType == 103) {
                    continue;
                }
                if (WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn,isAddRecord(),mIsFromWorkFlow,mSheetRecordType,mSectionId,false)) {
                    continue;
                }
                if (!invalidateControlRegex(i)) {
                    return false;
                }
                mControls.get(i).mShowRegexError = false;
            }
        }
        return true;
    }

    /**
     * Only types 1 and 2 are checked against the regex, and every other type returns true. The
     * presenter receives the full control list including rule-hidden controls. On failure the
     * control is scrolled to, flagged and redrawn.
     */
    private Boolean invalidateControlRegex(int i) {
        WorksheetTemplateControl control = mControls.get(i);
        switch (control.mType) {
            case 1:
            case 2:
                if (!mPresenter.checkRegexPass(control, control.value,getControlsAndRuleHideControls())) {
                    moveFragmentByControl(i,control);
                    control.mShowRegexError = true;
                    try {
                        mAdapter.notifyItemChanged(mControls.indexOf(control));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Checks date (type 15) and date-time (type 16) values against their allowed weekdays, and
     * type 16 also against an allowed time window. Controls without edit permission, hidden
     * controls and empty values are skipped.
     */
    public boolean checkDateTimeRange() {
        if (mControls != null && mControls.size() > 0) {
            for (WorksheetTemplateControl control : mControls) {
                if (!control.filedPermissionEdit || WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn,isAddRecord(),mIsFromWorkFlow,mSheetRecordType,mSectionId,false)) {
                    continue;
                }
                if (!TextUtils.isEmpty(control.value) && (control.mType==15 || control.mType==16)) {
                    if(control.mType==15){
                        if (!checkDateInRange(control)) {
                            return false;
                        }
                    } else{
                        if(!checkDateTimeInRange(control)){
                            return false;
                        }
                    }
                }

            }
        }
        return true;
    }

    /**
     * Applies the weekday check first, then the allowtime window "HH:mm-HH:mm". For a window of
     * "09:00-18:30", 17:45 passes, while 18:45 fails because the hour equals endHour and 45 > 30.
     * Parse errors are caught and printed, and the method then returns true.
     */
    private boolean checkDateTimeInRange(WorksheetTemplateControl control) {
        if(!checkDateInRange(control)){
            return false;
        }
        if (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.allowtime)) {
            // The window is read only when splitting on "-" gives exactly two parts. Any other
            // shape is not checked.
            String[] times = control.mWorkSheetRowAdvanceSetting.allowtime.split("-");
            if (times != null && times.length == 2) {
                try {
                    Date date = DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int rowHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int rowminute = calendar.get(Calendar.MINUTE);
                    String start = times[0];
                    String end = times[1];
                    String[] strat_hour = start.split(":");
                    String start_hour = strat_hour[0].trim();
                    String start_minutes = strat_hour[1].trim();
                    String[] end_hour = end.split(":");
                    String start_hour_end = end_hour[0].trim();
                    String start_minutes_end = end_hour[1].trim();

                    // One leading zero is removed from each part before parsing, so "09" becomes
                    // "9" and "00" becomes "0".
                    if (start_hour.startsWith("0")) {
                        start_hour = start_hour.substring(1, start_hour.length());
                    }
                    if (start_minutes.startsWith("0")) {
                        start_minutes = start_minutes.substring(1, start_minutes.length());
                    }
                    if (start_hour_end.startsWith("0")) {
                        start_hour_end = start_hour_end.substring(1, start_hour_end.length());
                    }
                    if (start_minutes_end.startsWith("0")) {
                        start_minutes_end = start_minutes_end.substring(1, start_minutes_end.length());
                    }

                    int startHour = Integer.parseInt(start_hour.trim());
                    int startMinute = Integer.parseInt(start_minutes.trim());
                    int endHour = Integer.parseInt(start_hour_end.trim());
                    int endMinute = Integer.parseInt(start_minutes_end.trim());

                    // The test compares hour and minute separately. It treats the window as
                    // running from start to end within one day, so a window whose end is earlier
                    // than its start rejects every time.
                    if (
                            rowHour < startHour ||
                                    (rowHour == startHour && rowminute < startMinute)
                                    || rowHour > endHour
                                    || (rowHour == endHour && rowminute > endMinute)
                            ) {
                        moveFragmentByControl(mControls.indexOf(control), control);
                        control.mShowRangeError = true;
                        mAdapter.notifyDataSetChanged();
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;

    }

    // 判定当前时间范围是否合法
    private boolean checkDateInRange(WorksheetTemplateControl control) {
        if (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.allowweek)) {
            Date date = DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int currentDays = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (currentDays == 0) {
                currentDays = 7;
            }
            if (!control.mWorkSheetRowAdvanceSetting.allowweek.contains(String.valueOf(currentDays))) {
                moveFragmentByControl(mControls.indexOf(control), control);
                control.mShowRangeError = true;
                mAdapter.notifyDataSetChanged();
            }
            return control.mWorkSheetRowAdvanceSetting.allowweek.contains(String.valueOf(currentDays));
        }
        return true;
    }


    /**
     * Range pass over one control or, with -1, all of them. Type 34 is always included even when
     * needCheckRange is false. In button-edit mode, controls that are not viewable are skipped,
     * and hidden controls are always skipped. mShowRangeError is cleared on each control that
     * passes.
     */
    private boolean checkOneAllRange(int position) {
        if (mControls != null && mControls.size() > 0) {
            int start = 0;
            int end = 0;
            if (position == -1) {
                start = 0;
                end = mControls.size();
            } else {
                start = position;
                end = position + 1;
            }
            for (int i = start; i < end; i++) {
                WorksheetTemplateControl control = mControls.get(i);
                if (mControls.get(i).mType != 34 && !mControls.get(i).needCheckRange()) {
                    continue;
                }

                if ((mIsBtnEditRow && !mControls.get(i).filedPermissionView)) {
                    continue;
                }
                if (WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn,isAddRecord(),mIsFromWorkFlow,mSheetRecordType,mSectionId,false)) {
                    continue;
                }
                if (!invalidateControlRange(i)) {
                    return false;
                }
                mControls.get(i).mShowRangeError = false;
            }
        }
        return true;
    }

    /**
     * Hides the loading dialog, then posts the full adapter refresh to the RecyclerView's queue so
     * it runs on the UI thread after the current pass.
     */
    @Override
    public void refreshAdapter() {
        if (mRecyclerViewCreate != null) {
            try {
                hideLoadingDialog();
                mRecyclerViewCreate.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same as refreshAdapter, but refreshOtherControlsRule runs first so that rule changes are
     * part of the posted redraw.
     */
    public void refreshTrueAdapter() {
        if (mRecyclerViewCreate != null) {
            try {
                hideLoadingDialog();
                refreshOtherControlsRule();
                mRecyclerViewCreate.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Adds no setup beyond the base fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
