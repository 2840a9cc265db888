/*
 * Rebuilds the values of text-composition controls (type 32) on a worksheet record form when a
 * control they reference changes. The method scans the form's control list and finds every
 * composition whose data source template mentions the changed control. It rewrites each one by
 * expanding the dollar-delimited segments into a system field, the display text of another
 * control, or literal text. Owner, creator and times come from the loaded row detail, or else from
 * the presenter's current user and the clock, and all are blank while adding a record. Each
 * rebuilt composition goes back through the same method so compositions that reference it are
 * rebuilt too, and only the outermost call refreshes the adapter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetDateTimeFormatUtils;
import com.dalteza.utils.DateUtil;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Record detail fragment that also listens for task comment deletions; the text-composition logic
 * below reads the row detail field and the presenter to fill in system fields.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One shared Gson used by several parsing branches below; other branches build a fresh Gson,
     * which parses the same way.
     */
    private static Gson mGson = new Gson();

    /**
     * Injected presenter; here it only supplies the current user, whose full name stands in for
     * owner and creator when no row detail is loaded.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * Loaded record; when null, owner and creator fall back to the current user and both times
     * fall back to the current time.
     */
    private RowDetailData mRowDetailData;

    /**
     * targetControl is the control whose value just changed. When checkOtherControlText is true,
     * the formula rule check runs first and the query check runs last. A null
     * controlsAndRuleHideControls marks the outermost call: the list is fetched here and the
     * adapter is refreshed at the end. Recursive calls pass the same list, so the adapter
     * refreshes once per change however deep the chain goes.
     */
    private void checkControlsTextStitching(WorksheetTemplateControl targetControl, boolean checkOtherControl, boolean checkOtherControlText, ArrayList<WorksheetTemplateControl> controlsAndRuleHideControls, boolean jumpMove) {
        if (checkOtherControlText) {
            // Runs before any composition is rebuilt, so the composition text below sees values
            // already updated by formula rules.
            newCheckControlRuleNeedFormulate(targetControl, checkOtherControlText, null);
        }
        ArrayList<WorksheetTemplateControl> controlList;
        // Reuse the caller's list in recursive calls so every level edits the same control
        // objects.
        if (controlsAndRuleHideControls != null) {
            controlList = controlsAndRuleHideControls;
        } else {
            controlList = getControlsAndRuleHideControls();
        }
        if (controlList != null) {
            for (WorksheetTemplateControl control : controlList) {
                // Only compositions whose template contains the changed control's id are rebuilt;
                // this is a plain substring test on the raw template text.
                if (control.mType == 32 && control.mDataSource.contains(targetControl.mControlId)) {
                    // 检查文本组合控件内的 控件内容是否有改动。若有改动，则重新拼接控件内容
                    String ownerId = "";
                    // In add mode these names are computed but never used, because every system
                    // field is replaced by an empty string.
                    if (mRowDetailData != null && mRowDetailData.ownerAccount != null) {
                        ownerId = mRowDetailData.ownerAccount.fullName;
                    } else {
                        ownerId = mPresenter.getCurUser().fullName;
                    }
                    String caId = "";
                    if (mRowDetailData != null && mRowDetailData.createAccount != null) {
                        caId = mRowDetailData.createAccount.fullName;
                    } else {
                        caId = mPresenter.getCurUser().fullName;
                    }
                    String ctime;
                    if (mRowDetailData != null) {
                        // Times from the API are reformatted to minute precision, so seconds never
                        // appear in the composed text.
                        ctime = DateUtil.getStr(DateUtil.getDateFromAPI(mRowDetailData.createTime), "yyyy-MM-dd HH:mm");
                    } else {
                        ctime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm");
                    }
                    String utime;
                    if (mRowDetailData != null) {
                        utime = DateUtil.getStr(DateUtil.getDateFromAPI(mRowDetailData.updateTime), "yyyy-MM-dd HH:mm");
                    } else {
                        utime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm");
                    }
                    String dataSource = control.mDataSource;
                    // Splitting on the dollar sign turns a template such as "$f1$ by $ownerid$"
                    // into "", "f1", " by ", "ownerid"; odd positions are usually field references
                    // and the rest is literal text, but the loop below treats every non-empty
                    // piece alike.
                    String[] sourceSplit = dataSource.split("\\$");
                    // First pass: fill system fields and strip all dollar signs. If the segment
                    // loop throws, this partly expanded text is the value left behind, because the
                    // final assignment is skipped.
                    control.value = control.mDataSource.replace("$ownerid$", isAddRecord() ? "" : ownerId)
                            .replace("$caid$", isAddRecord() ? "" : caId)
                            .replace("$ctime$", isAddRecord() ? "" : ctime)
                            .replace("$utime$", isAddRecord() ? "" : utime)
                            .replace("$", "");
                    try {
                        // sb accumulates the final text piece by piece. With f1 = "Hello" and
                        // owner "Ann", the pieces "f1", " by ", "ownerid" give "Hello" + " by " +
                        // "Ann" = "Hello by Ann".
                        StringBuilder sb = new StringBuilder();
                        for (String sourceChild : sourceSplit) {
                            // Empty pieces come from a leading dollar sign or adjacent dollar
                            // signs and add nothing.
                            if (!TextUtils.isEmpty(sourceChild)) {
                                if (!"$".equals(sourceChild)) {
                                    // 字段内，先检查系统字段。
                                    if (WorkSheetControlUtils.checkIsSystemFiled(sourceChild)) {
                                        // Only these four system names append anything; any other
                                        // name that the system-field check accepts adds nothing to
                                        // sb.
                                        switch (sourceChild) {
                                            case "ownerid":
                                                sb.append(isAddRecord() ? "" : ownerId);
                                                break;
                                            case "caid":
                                                sb.append(isAddRecord() ? "" : caId);
                                                break;
                                            case "ctime":
                                                sb.append(isAddRecord() ? "" : ctime);
                                                break;
                                            case "utime":
                                                sb.append(isAddRecord() ? "" : utime);
                                                break;
                                        }
                                    } else {
                                        // 再检查其他状态
                                        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
                                        // The scan runs over a fresh copy of the control list for
                                        // each segment; an empty list sends the segment to the
                                        // literal-text branch further down.
                                        controls.addAll(controlList);
                                        // Stays true only if no control's id equals this piece, in
                                        // which case the piece is treated as literal text.
                                        boolean isCusString = true; // 是否是自定义文本
                                        if (controls.size() > 0) {
                                            for (WorksheetTemplateControl controlTmp : controls) {
                                                if (sourceChild.equals(controlTmp.mControlId)) {
                                                    isCusString = false;
                                                    String valueText = "";
                                                    // 他表字段取源控件类型
                                                    int dataControModel = controlTmp.mType == 30 ? controlTmp.mSourceControlType : controlTmp.mType;
                                                    switch (dataControModel) {
                                                        // 其他控件直接取值
                                                        default:
                                                            // Plain controls contribute their raw value, and
                                                            // null becomes "".
                                                            valueText = TextUtils.isEmpty(controlTmp.value) ? "" : controlTmp.value;
                                                            // Each case also replaces the id inside the working
                                                            // value; that text is only read again by the
                                                            // literal-text check below and is then overwritten
                                                            // by sb.
                                                            control.value = control.value.replace(controlTmp.mControlId, TextUtils.isEmpty(controlTmp.value) ? valueText : controlTmp.value);
                                                            break;
                                                        // 时间
                                                        case 46:
                                                            // Time values are cut by unit: unit 1 keeps 5
                                                            // characters ("08:30:15" becomes "08:30") and unit 6
                                                            // keeps 8. Any other unit leaves valueText empty, so
                                                            // the time drops out of the text.
                                                            if (!TextUtils.isEmpty(controlTmp.value)) {
                                                                try {
                                                                    switch (Integer.parseInt(controlTmp.getUnit())) {
                                                                        case 1:
                                                                            if (controlTmp.value.length() > 5) {
                                                                                valueText = controlTmp.value.substring(0, 5);
                                                                            } else {
                                                                                valueText = controlTmp.value;
                                                                            }
                                                                            break;
                                                                        case 6:
                                                                            if (controlTmp.value.length() > 8) {
                                                                                valueText = controlTmp.value.substring(0, 8);
                                                                            } else {
                                                                                valueText = controlTmp.value;
                                                                            }
                                                                            break;
                                                                    }
                                                                } catch (Exception e) {
                                                                    // A unit that is not a number falls back to the
                                                                    // untouched time value.
                                                                    e.printStackTrace();
                                                                    valueText = controlTmp.value;
                                                                }
                                                            }
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        // 成员
                                                        case 26:
                                                            valueText = "";
                                                            if (!TextUtils.isEmpty(controlTmp.value)) {
                                                                // Members are stored as a JSON list of contacts.
                                                                // Malformed JSON throws here and is caught only by
                                                                // the outer handler, which leaves the whole
                                                                // composition partly expanded.
                                                                ArrayList<Contact> mOldData = new Gson().fromJson(controlTmp.value, new TypeToken<List<Contact>>() {
                                                                }.getType());
                                                                if (mOldData.size() > 0) {
                                                                    StringBuilder stringBuilder = new StringBuilder();
                                                                    for (Contact contact : mOldData) {
                                                                        // Names are joined with "、" and the trailing
                                                                        // separator is cut off, so "Ann" and "Bo" give
                                                                        // "Ann、Bo".
                                                                        stringBuilder.append(contact.fullName).append("、");
                                                                    }
                                                                    String members = stringBuilder.toString();
                                                                    if (members.length() > 0) {
                                                                        members = members.substring(0, members.length() - 1);
                                                                    }
                                                                    valueText = members;
                                                                }
                                                            }
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        // 部门
                                                        case 27:
                                                            valueText = "";
                                                            // The "[]" check keeps the get(0) below from running
                                                            // on an empty list; only the first department is
                                                            // shown.
                                                            if (!TextUtils.isEmpty(controlTmp.value) && !controlTmp.value.equals("[]")) {
                                                                ArrayList<SelectDepartment> departments = mGson.fromJson(controlTmp.value, new TypeToken<List<SelectDepartment>>() {
                                                                }.getType());
                                                                if (departments != null) {
                                                                    if (TextUtils.isEmpty(departments.get(0).departmentName)) {
                                                                        // A department entry with no name is shown as the
                                                                        // deleted-department text.
                                                                        valueText = getString(R.string.department_deleted);
                                                                    } else {
                                                                        valueText = departments.get(0).departmentName;
                                                                    }
                                                                }
                                                            }
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        // 关联表记录
                                                        case 29:
                                                        case 35:
                                                            // Parse failures for related records are caught
                                                            // here, so one bad value only leaves this id
                                                            // unreplaced in the working text.
                                                            try {
                                                                if (TextUtils.isEmpty(controlTmp.value)) {
                                                                    control.value = control.value.replace(controlTmp.mControlId, "");
                                                                    break;
                                                                }
                                                                ArrayList<WorkSheetRelevanceRowData> mOldData = new ArrayList<>();
                                                                mOldData = mGson.fromJson(controlTmp.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                                                }.getType());
                                                                if (mOldData == null || mOldData.size() <= 0) {
                                                                    control.value = control.value.replace(controlTmp.mControlId, "");
                                                                    break;
                                                                } else {
                                                                    // Only the first related row is shown, with the
                                                                    // control's unit appended after its name; a nameless
                                                                    // row shows the unnamed text.
                                                                    valueText = TextUtils.isEmpty(mOldData.get(0).name) ? getString(R.string.unnamed) : mOldData.get(0).name + controlTmp.getUnit();
                                                                    control.value = control.value.replace(controlTmp.mControlId,
                                                                            TextUtils.isEmpty(mOldData.get(0).name) ? getString(R.string.unnamed) : mOldData.get(0).name + controlTmp.getUnit());
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            break;
                                                        // 等级
                                                        case 28:
                                                            // A grade of "0" counts as unset and contributes
                                                            // nothing. A non-numeric value throws from parseInt
                                                            // and reaches the outer handler.
                                                            if (!TextUtils.isEmpty(controlTmp.value) && !controlTmp.value.equals("0")) {
                                                                valueText = getString(R.string.relation_grade_seek_bar, Integer.parseInt(controlTmp.value));
                                                            }
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        // 日期 时间
                                                        case 15:
                                                        case 16:
                                                            // Dates and date-times are formatted by the shared
                                                            // formatter from the control's own settings.
                                                            valueText = WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(controlTmp);
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        // 日期范围
                                                        case 17:
                                                        case 18: {
                                                            StringBuilder rangeBuilder = new StringBuilder();
                                                            // The range is a JSON list of start and end strings.
                                                            // A null or empty list yields "", and an empty start
                                                            // or end is shown as "-".
                                                            ArrayList<String> dateRange = mGson.fromJson(controlTmp.value, new TypeToken<List<String>>() {
                                                            }.getType());
                                                            if (dateRange != null && !dateRange.isEmpty()) {
                                                                if (!TextUtils.isEmpty(dateRange.get(0))) {
                                                                    // Trimming checks mType, not the source type, so a
                                                                    // type-30 field whose source is a range skips both
                                                                    // branches and shows only " ~ " between empty ends.
                                                                    if (controlTmp.mType == 17) {
                                                                        // Type 17 keeps the first 10 characters of each end
                                                                        // and type 18 keeps 16, so a 19-character timestamp
                                                                        // is cut to date or to minute precision.
                                                                        if (dateRange.get(0).length() >= 10) {
                                                                            rangeBuilder.append(dateRange.get(0).substring(0, 10));
                                                                        } else {
                                                                            rangeBuilder.append(dateRange.get(0));
                                                                        }
                                                                    } else if (controlTmp.mType == 18) {
                                                                        if (dateRange.get(0).length() >= 16) {
                                                                            rangeBuilder.append(dateRange.get(0).substring(0, 16));
                                                                        } else {
                                                                            rangeBuilder.append(dateRange.get(0));
                                                                        }
                                                                    }
                                                                } else {
                                                                    rangeBuilder.append("-");
                                                                }
                                                                rangeBuilder.append(" ~ ");
                                                                // With a one-element list the text ends right after
                                                                // " ~ ", and no end marker is added.
                                                                if (dateRange.size() > 1) {
                                                                    if (!TextUtils.isEmpty(dateRange.get(1))) {
                                                                        if (controlTmp.mType == 17) {
                                                                            if (dateRange.get(1).length() >= 10) {
                                                                                rangeBuilder.append(dateRange.get(1).substring(0, 10));
                                                                            } else {
                                                                                rangeBuilder.append(dateRange.get(1));
                                                                            }
                                                                        } else if (controlTmp.mType == 18) {
                                                                            if (dateRange.get(1).length() >= 16) {
                                                                                rangeBuilder.append(dateRange.get(1).substring(0, 16));
                                                                            } else {
                                                                                rangeBuilder.append(dateRange.get(1));
                                                                            }
                                                                        }
                                                                    } else {
                                                                        rangeBuilder.append("-");
                                                                    }
                                                                }
                                                            }
                                                            valueText = rangeBuilder.toString();
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        }
                                                        // 角色
                                                        case 48: {
                                                            StringBuilder strBlder = new StringBuilder();
                                                            if (!TextUtils.isEmpty(controlTmp.value)) {
                                                                try {
                                                                    // Roles are parsed and their organize names joined
                                                                    // with "、". A parse failure is caught here and
                                                                    // leaves the text empty.
                                                                    ArrayList<ProjectRole> mOldData = new Gson().fromJson(controlTmp.value, new TypeToken<List<ProjectRole>>() {
                                                                    }.getType());
                                                                    if (mOldData.size() > 0) {
                                                                        for (ProjectRole projectRole : mOldData) {
                                                                            int position = mOldData.indexOf(projectRole);
                                                                            strBlder.append(projectRole.mOrganizeName);
                                                                            // The separator is skipped after the entry whose
                                                                            // indexOf position is the last index, so no trailing
                                                                            // "、" remains.
                                                                            if (position < mOldData.size() - 1) {
                                                                                strBlder.append("、");
                                                                            }
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            valueText = strBlder.toString();
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        }
                                                        // 地址
                                                        case 40:
                                                            valueText = "";
                                                            try {
                                                                // Addresses are JSON with a title and an address,
                                                                // joined by one space only when both are present.
                                                                WorkSheetLocation worksheetLocation = mGson.fromJson(controlTmp.value, WorkSheetLocation.class);
                                                                if (worksheetLocation != null) {
                                                                    valueText = worksheetLocation.title;
                                                                    if (!TextUtils.isEmpty(worksheetLocation.title) && !TextUtils.isEmpty(worksheetLocation.address)) {
                                                                        valueText += " ";
                                                                    }
                                                                    if (!TextUtils.isEmpty(worksheetLocation.address)) {
                                                                        valueText += worksheetLocation.address;
                                                                    }
                                                                    // When parsing gives null, the working text keeps
                                                                    // the id, while the empty valueText still goes to
                                                                    // sb.
                                                                    control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            break;
                                                        // 省市区
                                                        case 19:
                                                        case 23:
                                                        case 24:
                                                            valueText = "";
                                                            if (!TextUtils.isEmpty(controlTmp.value)) {
                                                                // Region values may be plain text or a JSON object;
                                                                // text without "{" is used as is, otherwise the
                                                                // object's name is taken.
                                                                if (!controlTmp.value.contains("{")) {
                                                                    valueText = controlTmp.value;
                                                                } else {
                                                                    try {
                                                                        ProvinceCity city = new Gson().fromJson(controlTmp.value, ProvinceCity.class);
                                                                        if (city != null) {
                                                                            valueText = city.name;
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                            control.value = control.value.replace(controlTmp.mControlId, valueText);
                                                            break;
                                                        // 单选 多选 下拉
                                                        case 9:
                                                        case 10:
                                                        case 11: {
                                                            // The selected options are worked out from the
                                                            // option list and the control's value by the
                                                            // utility, then sorted before joining.
                                                            ArrayList<SelectOptionValue> valueArray = (ArrayList<SelectOptionValue>) WorkSheetControlUtils.getOptionSelectIndexBinary(controlTmp.mOptions, controlTmp);
                                                            StringBuilder stringBuilder = new StringBuilder();
                                                            Collections.sort(valueArray);
                                                            for (int i = 0; i < valueArray.size(); i++) {
                                                                if (i == valueArray.size() - 1) {
                                                                    stringBuilder.append(valueArray.get(i).mValue);
                                                                } else {
                                                                    stringBuilder.append(valueArray.get(i).mValue).append("、");
                                                                }
                                                            }
                                                            String temp = "";
                                                            // An empty joined string gives "", so nothing is
                                                            // selected means nothing is shown.
                                                            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                                                temp = stringBuilder.toString();
                                                            }
                                                            valueText = temp;
                                                            control.value = control.value.replace(controlTmp.mControlId, temp);
                                                            break;
                                                        }
                                                        // 附件
                                                        case 14: {
                                                            ArrayList<AttachmentUploadInfo> attachmentInfos = new ArrayList<>();
                                                            ArrayList<TaskpreviewImagesModel> rnInfos = new ArrayList<>();
                                                            if (!TextUtils.isEmpty(controlTmp.value)) {
                                                                Type attachmentType = new TypeToken<List<AttachmentUploadInfo>>() {
                                                                }.getType();

                                                                try {
                                                                    // Attachment JSON is first read as upload records.
                                                                    // If the first record reports error data, the same
                                                                    // JSON is read again as preview models and
                                                                    // converted.
                                                                    attachmentInfos = mGson.fromJson(controlTmp.value, attachmentType);
                                                                    if (attachmentInfos != null && attachmentInfos.size() > 0 && attachmentInfos.get(0).isErrorData()) {
                                                                        Type rnType = new TypeToken<List<TaskpreviewImagesModel>>() {
                                                                        }.getType();
                                                                        rnInfos = mGson.fromJson(controlTmp.value, rnType);
                                                                        attachmentInfos = RnModelUtil.rn2Java(rnInfos);
                                                                        // Side effect: the referenced attachment control's
                                                                        // own value is rewritten to the preview-model JSON,
                                                                        // not just the composed text.
                                                                        controlTmp.value = new Gson().toJson(rnInfos);
                                                                    }
                                                                } catch (Exception e) {
                                                                    // If the first parse throws, the value is read as
                                                                    // preview models without rewriting the source
                                                                    // control; a failure here reaches the outer handler.
                                                                    Type rnType = new TypeToken<List<TaskpreviewImagesModel>>() {
                                                                    }.getType();
                                                                    rnInfos = mGson.fromJson(controlTmp.value, rnType);
                                                                    attachmentInfos = RnModelUtil.rn2Java(rnInfos);
                                                                }
                                                            }
                                                            StringBuilder stringBuilder = new StringBuilder();
                                                            if (attachmentInfos != null) {
                                                                for (AttachmentUploadInfo uploadInfo : attachmentInfos) {
                                                                    // File names are joined with commas, and the
                                                                    // trailing comma is removed below, so "a.pdf" and
                                                                    // "b.png" give "a.pdf,b.png".
                                                                    stringBuilder.append(uploadInfo.originalFileName).append(",");
                                                                }
                                                            }
                                                            String substring;
                                                            if (stringBuilder.length() > 0) {
                                                                substring = stringBuilder.substring(0, stringBuilder.length() - 1);
                                                            } else {
                                                                substring = stringBuilder.toString();
                                                            }
                                                            valueText = substring;
                                                            control.value = control.value.replace(controlTmp.mControlId, substring);
                                                            break;
                                                        }
                                                    }
                                                    // Every control whose id matches appends its text,
                                                    // so two controls sharing an id would both appear.
                                                    sb.append(valueText);
                                                }
                                            }
                                            // 该字段被删除，则清空
                                            if (isCusString) {
                                                try {
                                                    if (control.value.contains("$" + sourceChild + "$")) {
                                                        sb.append("");
                                                    } else {
                                                        sb.append(sourceChild);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    sb.append("");
                                                }
                                            }
                                        } else {
                                            // Same literal-text rule, used when the control list
                                            // is empty.
                                            if (control.value.contains("$" + sourceChild + "$")) {
                                                sb.append("");
                                            } else {
                                                sb.append(sourceChild);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // 替换控件原文本
                        control.value = sb.toString();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Recurse with the rebuilt composition as the changed control, so any
                    // composition built from this one is rebuilt in the same pass.
                    checkControlsTextStitching(control, true, checkOtherControlText, controlList, true);
                    // After each rebuild, the composition's own default and move handling runs on
                    // its new value.
                    checkControlMoveDefault(control, false, true);
                }
            }
        }
        // Only the outermost call refreshes the list, after all nested rebuilds have finished.
        if (controlsAndRuleHideControls == null) {
            refreshAdapter();
        }
        // The query check runs once for the original target, after all compositions have been
        // rebuilt.
        if (checkOtherControlText) {
            checkQueryNeedByControlUpdated(targetControl, false, false);
        }
    }
}
