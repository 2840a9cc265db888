/*
 * Applies localized text to data models already loaded from the network, overwriting names,
 * descriptions, hints, button labels and option values in place and returning the same object.
 * Each public replace method matches model ids against the correlationId of LangInfoDetail
 * entries. Worksheet templates, record details and history templates all pass their controls
 * through handleOutControlMainFun, which recurses into related controls and then applies field and
 * data-source translations. Text is chosen through getValueOrDefault, so a translation normally
 * replaces only text that is already non-empty. The singleton keeps no state of its own.
 */
package com.lorbedor.domain.viewdata.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.workflow.BtnMap;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomProgressItemKeyValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.List;

public class LangInfoUtils {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to every thread that reads it.
     */
    private static volatile LangInfoUtils instance;
    private LangInfoUtils() {
    }
    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each constructing one.
     */
    public static LangInfoUtils getInstance() {
        if (instance == null) {
            synchronized (LangInfoUtils.class) {
                if (instance == null) {
                    instance = new LangInfoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Translates the app name and description by appId, then each section name by appSectionId,
     * and each worksheet name inside a section by workSheetId. The object is changed in place.
     * data must be non-null whenever the list has entries, because its ids are read before any
     * null check. Each lookup scans the whole list, so the cost grows with items times entries.
     */
    public AppDetailData replaceAppDetailTranslate(AppDetailData data, List<LangInfoDetail> langInfoList) {
        if (langInfoList == null || langInfoList.isEmpty()) {
            return data;
        }
        LangInfoDetail appDetailLangInfo = findLangInfoDetailByCorrelationId(langInfoList, data.appId);
        if (appDetailLangInfo != null) {
            data.name = getValueOrDefault(appDetailLangInfo.getName(), data.name);
            data.description = getValueOrDefault(appDetailLangInfo.getDescription(), data.description);
        }
        // Sections and their worksheet lists may be absent, and a missing match leaves that item's
        // text as it was.
        if (data.appSections != null) {
            for (AppSection appSection : data.appSections) {
                LangInfoDetail sectionInfo = findLangInfoDetailByCorrelationId(langInfoList, appSection.appSectionId);
                if (sectionInfo != null){
                    appSection.name = getValueOrDefault(sectionInfo.getName(), appSection.name);
                }
                if (appSection.mAppWorkSheets != null) {
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        LangInfoDetail appWorkSheetInfo = findLangInfoDetailByCorrelationId(langInfoList, appWorkSheet.workSheetId);
                        if (appWorkSheetInfo != null){
                            appWorkSheet.workSheetName = getValueOrDefault(appWorkSheetInfo.getName(), appWorkSheet.workSheetName);
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * Linear search that returns the first entry whose correlationId equals the given id, so with
     * duplicates the earliest one wins. The id is the receiver of equals, so it must be non-null
     * when the list is non-empty. An entry with a null correlationId simply never matches.
     */
    public static LangInfoDetail findLangInfoDetailByCorrelationId(List<LangInfoDetail> langInfoDetailList, String correlationId) {
        for (LangInfoDetail detail : langInfoDetailList) {
            if (correlationId.equals(detail.getCorrelationId())) {
                return detail;
            }
        }
        // 没找到匹配项
        return null;
    }

    /**
     * Same first-match scan as the correlationId search, keyed on parentId instead.
     * handleOutControlMainFun uses it to find an entry that names a control's data source as its
     * parent.
     */
    public static LangInfoDetail findLangInfoDetailByParentId(List<LangInfoDetail> langInfoDetailList, String parentId) {
        for (LangInfoDetail detail : langInfoDetailList) {
            if (parentId.equals(detail.getParentId())) {
                return detail;
            }
        }
        // 没找到匹配项
        return null;
    }

    /**
     * Translates a custom page by its appId. The name goes to the nested apk object only when that
     * object exists, while the description is set on the page itself.
     */
    public CustomPageData replaceCustomPageData(CustomPageData data, List<LangInfoDetail> langInfoList) {
        if (langInfoList == null || langInfoList.isEmpty()) return data;
        LangInfoDetail appDetailLangInfo = LangInfoUtils.findLangInfoDetailByCorrelationId(langInfoList, data.appId);
        if (appDetailLangInfo != null) {
            if (data.apk != null) {
                data.apk.name = getValueOrDefault(appDetailLangInfo.getName(), data.apk.name);
            }
            // The description uses the same fallback as the name.
            data.desc = getValueOrDefault(appDetailLangInfo.getDescription(), data.desc);
        }
        return data;
    }

    /**
     * Worksheet-level text is replaced only when the matching entry also carries its
     * mLangInfoDataMap. Views and template controls are translated whether or not that entry
     * exists: views by viewId, and controls by the recursive control pass.
     */
    public WorkSheetDetail replaceWrokSheetDetail(WorkSheetDetail worksheetDetail, List<LangInfoDetail> langInfoList) {
        if (langInfoList == null || langInfoList.isEmpty()) return worksheetDetail;
        LangInfoDetail worksheetLangInfo = LangInfoUtils.findLangInfoDetailByCorrelationId(langInfoList, worksheetDetail.mWorksheetId);
        if (worksheetLangInfo != null && worksheetLangInfo.mLangInfoDataMap != null) {
            worksheetDetail.mDesc = getValueOrDefault(worksheetLangInfo.getDescription(), worksheetDetail.mDesc);
            worksheetDetail.mName = getValueOrDefault(worksheetLangInfo.getName(), worksheetDetail.mName);
            worksheetDetail.mEntityname = getValueOrDefault(worksheetLangInfo.getRecordname(), worksheetDetail.mEntityname);
            if (worksheetDetail.mWorkSheetDetailAdvanceSetting != null){
                // The create button label uses the entry's create-button name, and the create form
                // title uses its formTitle table value; both are set only when the advance setting
                // object exists.
                worksheetDetail.mWorkSheetDetailAdvanceSetting.btnname = getValueOrDefault(worksheetLangInfo.getCreateBtnName(),worksheetDetail.mWorkSheetDetailAdvanceSetting.btnname);
                worksheetDetail.mWorkSheetDetailAdvanceSetting.mCreateTitle = getValueOrDefault(worksheetLangInfo.getTableFiledValue("formTitle"),worksheetDetail.mWorkSheetDetailAdvanceSetting.mCreateTitle);
            }
        }
        if (worksheetDetail.mWorkSheetViews != null) {
            for (WorkSheetView workSheetView : worksheetDetail.mWorkSheetViews) {
                LangInfoDetail workSheetViewInfo = findLangInfoDetailByCorrelationId(langInfoList, workSheetView.viewId);
                if (workSheetViewInfo != null) {
                    workSheetView.name = getValueOrDefault(workSheetViewInfo.getName(), workSheetView.name);
                }
            }
        }
        if (worksheetDetail.template != null && worksheetDetail.template.mControls != null) {
            for (WorksheetTemplateControl templateControl : worksheetDetail.template.mControls) {
                handleOutControlMainFun(templateControl, langInfoList);
            }
        }
        return worksheetDetail;
    }

    /**
     * Translates one control and, through recursion, its nested controls. Order matters: children
     * of a type 29 or 35 control are done first, then the control's own field entry matched by
     * mControlId, then the entry matched on its data source. Last comes any entry whose parentId
     * is that data source, which recurses into the children again. mDataSource is used as a search
     * key, so it must be non-null when the list has entries.
     */
    private void handleOutControlMainFun(WorksheetTemplateControl templateControl, List<LangInfoDetail> langInfoList) {
        // 29: 关联记录, 35: 子表
        if ((templateControl.mType == 29 || templateControl.mType == 35) && templateControl.relationControls != null) {
            for (WorksheetTemplateControl worksheetTemplateControl : templateControl.relationControls) {
                handleOutControlMainFun(worksheetTemplateControl, langInfoList);
            }
        }
        LangInfoDetail fieldLangInfo = findLangInfoDetailByCorrelationId(langInfoList, templateControl.mControlId);
        if (fieldLangInfo != null){
            handleControlFiledLangs(templateControl, fieldLangInfo);
        }

        // For type 10010 the field step above may already have swapped mDataSource for the remark
        // text, so these two lookups key on the updated value.
        LangInfoDetail byCorrelationId = findLangInfoDetailByCorrelationId(langInfoList, templateControl.mDataSource);
        if (byCorrelationId != null){
            handleControlDataSourceLangs(templateControl, byCorrelationId);
        }
        LangInfoDetail langInfoDetail = findLangInfoDetailByParentId(langInfoList, templateControl.mDataSource);
        if (langInfoDetail != null){
            handleControlParentDataSourceLangs(templateControl, langInfoDetail, langInfoList);
        }

    }

    /**
     * Runs the full control pass on each related control. This is entered only when some entry
     * names this control's data source as its parent.
     */
    private void handleControlParentDataSourceLangs(WorksheetTemplateControl templateControl, LangInfoDetail parentLangInfo, List<LangInfoDetail> langInfoList) {
        if (templateControl.relationControls != null) {
            for (WorksheetTemplateControl worksheetTemplateControl : templateControl.relationControls) {
                handleOutControlMainFun(worksheetTemplateControl, langInfoList);
            }
        }
    }

    /**
     * Applies the entry matched on the data source: a type 29 control gets its source record name,
     * and any other option control gets each option value looked up by the option's key. This runs
     * after the field step, so where both entries translate an option, the data-source text is the
     * one kept.
     */
    private void handleControlDataSourceLangs(WorksheetTemplateControl templateControl, LangInfoDetail dataSourceLangInfo) {
        if (templateControl.getType() == 29) {// 关联记录
            templateControl.sourceEntityName = getValueOrDefault(dataSourceLangInfo.getRecordname(), templateControl.sourceEntityName);
        } else if (templateControl.isOptionControl() && templateControl.mOptions != null){// 等级、单选、多选、下拉、检查框
            for (TaskProjectOption taskProjectOption : templateControl.mOptions) {
                taskProjectOption.value = getValueOrDefault(dataSourceLangInfo.getTableFiledValue(taskProjectOption.key), taskProjectOption.value);
            }
        }
    }

    /**
     * Applies a control's own field entry. Name, description and hint come first, then the
     * progress-style item names, the prefix or suffix, the option values, and for type 10010 the
     * remark text placed in mDataSource.
     */
    private void handleControlFiledLangs(WorksheetTemplateControl templateControl, LangInfoDetail fieldLangInfo) {
        // 字段名称
        templateControl.mControlName = getValueOrDefault(fieldLangInfo.getName(), templateControl.mControlName);
        templateControl.mDesc = getValueOrDefault(fieldLangInfo.getDescription(), templateControl.mDesc);
        templateControl.mHint = getValueOrDefault(fieldLangInfo.getHinttext(), templateControl.mHint);

        // 检查有没有进度条的open、off文案
        if (templateControl.mWorkSheetRowAdvanceSetting != null && templateControl.mWorkSheetRowAdvanceSetting.itemnames != null && !templateControl.mWorkSheetRowAdvanceSetting.itemnames.isEmpty()) {
            // itemnames holds a JSON array of key/value items. It is parsed, the item with key 1
            // takes the open text and key 0 the off text, other keys are untouched, and the list
            // is written back as JSON. Because the write-back is the last step, a parse error, a
            // null list or a null key drops into the catch and leaves itemnames as it was.
            try {
                Gson gson = new Gson();
                List<CustomProgressItemKeyValue> itemnames = gson.fromJson(templateControl.mWorkSheetRowAdvanceSetting.itemnames, new TypeToken<List<CustomProgressItemKeyValue>>() {}.getType());
                for (CustomProgressItemKeyValue customProgressItemKeyValue : itemnames) {
                    if (customProgressItemKeyValue.key.equals("1")) {
                        String defaultValue = customProgressItemKeyValue.value;
                        customProgressItemKeyValue.value = getValueOrDefault(fieldLangInfo.getOpenText(), defaultValue);
                    } else if (customProgressItemKeyValue.key.equals("0")){
                        String defaultValue = customProgressItemKeyValue.value;
                        customProgressItemKeyValue.value = getValueOrDefault(fieldLangInfo.getOffText(), defaultValue);
                    }
                }
                templateControl.mWorkSheetRowAdvanceSetting.itemnames = new Gson().toJson(itemnames);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // Because of the empty-default rule, value is non-empty only when the control already has
        // a suffix or prefix with text and either it or its translation is used.
        String defaultValue = templateControl.isHaveSuffix() ? templateControl.mWorkSheetRowAdvanceSetting.suffix
                : (templateControl.mWorkSheetRowAdvanceSetting != null ? templateControl.mWorkSheetRowAdvanceSetting.prefix : "");
        String value = getValueOrDefault(templateControl.isHaveSuffix() ? fieldLangInfo.getSuffix() : fieldLangInfo.getPrefix(), defaultValue);
        if (!TextUtils.isEmpty(value)) {
            if (templateControl.mWorkSheetRowAdvanceSetting == null) {
                templateControl.mWorkSheetRowAdvanceSetting = new WorkSheetRowAdvanceSetting();
            }
            // When neither isHaveSuffix nor isHavePrefix is true, nothing is written, even if a
            // prefix value was computed.
            if (templateControl.isHaveSuffix()) {
                templateControl.mWorkSheetRowAdvanceSetting.suffix = value;
            } else if (templateControl.isHavePrefix()) {
                templateControl.mWorkSheetRowAdvanceSetting.prefix = value;
            }
        }

        // A failure partway through the options leaves earlier options translated and later ones
        // untouched; the exception is only printed.
        try {
            if (templateControl.isOptionControl() && templateControl.mOptions != null) {// 等级、单选、多选、下拉、检查框
                for (TaskProjectOption taskProjectOption : templateControl.mOptions) {
                    taskProjectOption.value = getValueOrDefault(fieldLangInfo.getTableFiledValue(taskProjectOption.key), taskProjectOption.value);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (templateControl.mType == 10010){
            templateControl.mDataSource = getValueOrDefault(fieldLangInfo.getTableFiledValue("remark"),templateControl.mDataSource);
        }
    }

    /**
     * Translates a role's name and description by roleId. A null role or an empty list returns the
     * argument unchanged.
     */
    public AppRole replaceAppRole(AppRole appRole, List<LangInfoDetail> langInfoDetails) {
        if (langInfoDetails == null || langInfoDetails.isEmpty() || appRole == null) return appRole;

        LangInfoDetail langInfoDetail = findLangInfoDetailByCorrelationId(langInfoDetails, appRole.roleId);
        if (langInfoDetail != null){
            appRole.name = getValueOrDefault(langInfoDetail.getName(), appRole.name);
            appRole.description = getValueOrDefault(langInfoDetail.getDescription(), appRole.description);
        }
        return appRole;
    }

    /**
     * Translates a row button's label by btnId, with the same null and empty handling as the role
     * method.
     */
    public WorkSheetRowBtn replaceWorkSheetBtn(WorkSheetRowBtn workSheetRowBtn, List<LangInfoDetail> langInfoDetails) {
        if (langInfoDetails == null || langInfoDetails.isEmpty() || workSheetRowBtn == null) return workSheetRowBtn;
        LangInfoDetail langInfoDetail = findLangInfoDetailByCorrelationId(langInfoDetails, workSheetRowBtn.btnId);
        if (langInfoDetail != null){
            workSheetRowBtn.name = getValueOrDefault(langInfoDetail.getName(), workSheetRowBtn.name);
        }
        return workSheetRowBtn;
    }

    /**
     * Chooses the translation only when the current text is non-empty. Value "Nom" with default
     * "Name" gives "Nom"; a null or empty value with default "Name" gives "Name"; any value with a
     * null or empty default gives "". A null default therefore becomes an empty string.
     */
    private String getValueOrDefault(String value, String defaultValue){
        if (TextUtils.isEmpty(defaultValue)) return "";
        return (value == null || value.isEmpty()) ? defaultValue : value;
    }

    /**
     * With isUnlimitedWords true this behaves like the two-argument form. With false, an empty
     * original no longer blocks the translation: value "OK" with default null gives "OK", while a
     * null value with default null returns null rather than an empty string.
     */
    private String getValueOrDefault(String value, String defaultValue, boolean isUnlimitedWords){
        if (isUnlimitedWords) {
            if (TextUtils.isEmpty(defaultValue)) return "";
        }
        return (value == null || value.isEmpty()) ? defaultValue : value;
    }

    /**
     * Runs the control pass over each received control of a row detail. rowDetailData must be
     * non-null when the list has entries.
     */
    public RowDetailData replaceRowDateDetail(RowDetailData rowDetailData, List<LangInfoDetail> recordLangInfoList) {
        if (recordLangInfoList == null || recordLangInfoList.isEmpty()) return rowDetailData;
        if (rowDetailData.receiveControls == null) return rowDetailData;
        for (WorksheetTemplateControl receiveControl : rowDetailData.receiveControls) {
            handleOutControlMainFun(receiveControl, recordLangInfoList);
        }
        return rowDetailData;
    }

    /**
     * Runs the control pass over the history entity's template controls. It returns early when the
     * list, the template or its controls are missing.
     */
    public WorkSheetRecordHistoryEntity replaceWorkSheetRecordHistoryEntityTemplate(
            WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, List<LangInfoDetail> recordLangInfoList) {
        if (recordLangInfoList == null || recordLangInfoList.isEmpty()) return workSheetRecordHistoryEntity;
        if (workSheetRecordHistoryEntity.mTemplates == null) return workSheetRecordHistoryEntity;
        if (workSheetRecordHistoryEntity.mTemplates == null || workSheetRecordHistoryEntity.mTemplates.mControls == null)
            return workSheetRecordHistoryEntity;

        for (WorksheetTemplateControl receiveControl : workSheetRecordHistoryEntity.mTemplates.mControls) {
            handleOutControlMainFun(receiveControl, recordLangInfoList);
        }
        return workSheetRecordHistoryEntity;
    }

    /**
     * Translates a workflow detail: the node button labels and their descriptions, the process
     * name, the current node name, and the node name of each work entry, each matched by
     * correlationId.
     */
    public NewWorkflowDetailInfoEntity replaceWorkFlowDetailInfo(NewWorkflowDetailInfoEntity detailInfoEntity, List<LangInfoDetail> langInfoList) {
        if (langInfoList == null || langInfoList.isEmpty()) return detailInfoEntity;
        if (detailInfoEntity.mBtnMap != null && detailInfoEntity.mFlowNode != null) {
            LangInfoDetail langInfoDetail = findLangInfoDetailByCorrelationId(langInfoList, detailInfoEntity.mFlowNode.mId);
            if (langInfoDetail != null) {
                // Button names use the false form of getValueOrDefault, so a translation fills in
                // a label even when the original is empty. The description labels below use the
                // two-argument form and stay empty when the original is. Table keys come from
                // BtnMap for each button code. btnDescMap is read without a null check, so it must
                // exist when a node entry matches.
                detailInfoEntity.mBtnMap.mSubmitName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnMap("9")), detailInfoEntity.mBtnMap.mSubmitName, false);
                detailInfoEntity.mBtnMap.mPassBtnName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnMap("4")), detailInfoEntity.mBtnMap.mPassBtnName, false);
                detailInfoEntity.mBtnMap.mRefuseBtnName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnMap("5")), detailInfoEntity.mBtnMap.mRefuseBtnName, false);
                detailInfoEntity.mBtnMap.mReturnBtnName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnMap("17")), detailInfoEntity.mBtnMap.mReturnBtnName, false);
                detailInfoEntity.btnDescMap.mPassBtnName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnDescMap("4")), detailInfoEntity.btnDescMap.mPassBtnName);
                detailInfoEntity.btnDescMap.mRefuseBtnName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnDescMap("5")), detailInfoEntity.btnDescMap.mRefuseBtnName);
                detailInfoEntity.btnDescMap.mReturnBtnName = getValueOrDefault(langInfoDetail.getTableFiledValue(BtnMap.langTableKeyForBtnDescMap("17")), detailInfoEntity.btnDescMap.mReturnBtnName);
            }
        }
        // The process name is looked up only when one is already present. The lookup matches the
        // entity's parentId against correlationId and reads that entry's name table value.
        if (!TextUtils.isEmpty(detailInfoEntity.mProcessName)) {
            LangInfoDetail processLangInfo = findLangInfoDetailByCorrelationId(langInfoList, detailInfoEntity.parentId);
            if (processLangInfo != null) {
                detailInfoEntity.mProcessName = getValueOrDefault(processLangInfo.getTableFiledValue("name"), detailInfoEntity.mProcessName);
            }
        }
        if (detailInfoEntity.mFlowNode != null) {
            // This is the same node entry as in the button step, read again for its nodename
            // value. It runs even when mBtnMap is absent.
            LangInfoDetail langInfoDetail = findLangInfoDetailByCorrelationId(langInfoList, detailInfoEntity.mFlowNode.mId);
            if (langInfoDetail != null) {
                detailInfoEntity.mFlowNode.mName = getValueOrDefault(langInfoDetail.getTableFiledValue("nodename"), detailInfoEntity.mFlowNode.mName);
            }
        }
        if (detailInfoEntity.mWorks != null) {
            // Each work's node is matched by its own id, so works at different nodes get their own
            // names; works without a node are skipped.
            for (WorkflowBean work : detailInfoEntity.mWorks) {
                if (work.mFlowNode != null) {
                    LangInfoDetail langInfoDetail = findLangInfoDetailByCorrelationId(langInfoList, work.mFlowNode.mId);
                    if (langInfoDetail != null) {
                        work.mFlowNode.mName = getValueOrDefault(langInfoDetail.getTableFiledValue("nodename"), work.mFlowNode.mName);
                    }
                }
            }
        }
        return detailInfoEntity;
    }
}
