/*
 * Prepares and shows one worksheet record's detail form. The presenter delivers row data to
 * renderDetail, which adjusts field and edit permissions for view-hidden fields, sub-row editing,
 * drafts and workflow forms. It also normalizes date and attachment values and picks a title
 * control, then hands a copy of the control list to renderControls. renderControls strips flagged
 * controls, locks editing when the workflow state requires it, and syncs values back into
 * mOrginAllControls. It then applies control rules, either the cached list or one fetched through
 * the presenter. mRowDetailData, mTitleControl and mOrginAllControls are set in renderDetail and
 * read by the later renderControls pass.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the record detail view that the injected presenter calls back into; most work runs in
 * those callbacks rather than in lifecycle code.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
        IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One Gson instance shared by all fragments, used for the JSON round-trips of control values
     * here except the title's related-row parse in renderDetail.
     */
    private static Gson mGson = new Gson();

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    String mWorkSheetId;

    String mRowId;

    WorkSheetDetail mWorkSheetDetail;

    /**
     * When set and the worksheet is not of the normal type, renderDetail grants row editing and
     * sets both permission strings of every control to "111".
     */
    boolean mHasEditSunRowPermission;

    /**
     * Latest row data, set by renderDetail and renderSunRowDetail; renderControls reads its
     * new-config flag and renderDetail reads its edit and delete rights.
     */
    private RowDetailData mRowDetailData;

    private boolean mIsFromWorkFlow;
    private boolean mIsFromBin;
    private boolean mIsFromDraft;
    /**
     * Locks all controls and denies adapter edit permission, but only for rows whose data is not
     * in the new configuration.
     */
    boolean mWorkFlowFinish;

    /**
     * Per-control overrides matched by control id in renderDetail; a match first resets the
     * control to editable and not required, then its property code applies.
     */
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;

    private IWorkSheetRowCommentView mIWorkSheetRowCommentView;

    private WorksheetTemplateControl mTitleControl;

    public OnRecordDetailActionListener mOnRecordDetailActionListener;
    private String mExterUserAppId;

    /**
     * A non-empty value here wins over the title control in refreshRowTitle.
     */
    String mSunRowTitle;

    /**
     * Rebuilt on each renderDetail with clones of the received controls, so later edits to the
     * live controls do not change these copies.
     */
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();

    /**
     * Cached rules; when empty, renderControls asks the presenter for them instead of applying
     * them.
     */
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();

    private String mTitleStr;

    /**
     * In edit mode refreshRowTitle leaves the activity title unchanged.
     */
    private boolean mIsEditRow;

    /**
     * Copied from the row data's allowDelete at the end of renderDetail, just before the menu is
     * refreshed.
     */
    private boolean hasDeletePermission;

    private ArrayList<WorksheetTemplateControl> mControls;
    private AppDetailData mAppDetailData;

    /**
     * Snapshot of all received controls, replaced in renderDetail; renderControls writes current
     * values back into it by control id.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();

    /**
     * Emptied whenever renderDetail takes a new row.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();

    /**
     * Removes controls flagged needRemove, then adjusts each remaining control: edit locks from
     * the workflow state, cleared unique markers, normalized attachment JSON and a refreshed
     * title. Afterwards mControls points at this very list, permissions and templates are
     * processed, and rules are applied from the cache or requested with isNeedAttachId passed
     * along.
     */
    public void renderControls(ArrayList<WorksheetTemplateControl> controls, boolean isFirstLoad, boolean isControlChanged, boolean isNeedAttachId) {
        for (Iterator<WorksheetTemplateControl> iter = controls.iterator(); iter.hasNext(); ) {
            WorksheetTemplateControl controlSearch = iter.next();
            if (controlSearch.needRemove) {
                iter.remove();
            }
        }
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                // New-config rows follow the notify permission alone, so mWorkFlowFinish is not
                // consulted for them.
                if (mRowDetailData != null && mRowDetailData.isNewConfig) {//作用于新流程
                    if (!mRowDetailData.isNewNotifyHasPermission()) {
                        control.mCanEditable = false;
                    }
                } else if (mWorkFlowFinish) {
                    control.mCanEditable = false;
                }
                control.showUnique = false;
                // For type 34 the unique marker is also cleared on each nested relation control.
                if (control.getType() == 34 && control.relationControls != null) {
                    for (WorksheetTemplateControl worksheetTemplateControl : control.relationControls) {
                        worksheetTemplateControl.showUnique = false;
                    }
                }
                // A type 14 value is a JSON attachment list; an empty value skips the rest of this
                // iteration, including the title and origin-sync steps below.
                if (control.mType == 14) {
                    if (TextUtils.isEmpty(control.value)) {
                        continue;
                    }
                    ArrayList<AttachmentUploadInfo> uploadInfos = null;
                    Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                    }.getType();
                    Type taskType = new TypeToken<List<TaskpreviewImagesModel>>() {
                    }.getType();
                    ArrayList<AttachmentUploadInfo> tempInfos = new ArrayList<>();
                    try {
                        uploadInfos = mGson.fromJson(control.value, type);
                        if (uploadInfos != null && uploadInfos.size() > 0) {
                            // If the first entry parses but reports error data, the value is
                            // re-read as the other model list and converted with rn2Java; the same
                            // fallback runs when the first parse throws.
                            if (uploadInfos.get(0).isErrorData()) {
                                uploadInfos = RnModelUtil.rn2Java(mGson.fromJson(control.value, taskType));
                                control.value = mGson.toJson(uploadInfos);
                            }
                        }
                    } catch (Exception ignore) {
                        uploadInfos = RnModelUtil.rn2Java(mGson.fromJson(control.value, taskType));
                    }
                    // Every attachment is marked editable and the list is serialized back, so the
                    // value ends up in the AttachmentUploadInfo JSON shape.
                    for (AttachmentUploadInfo info : uploadInfos) {
                        info.isEdit = true;
                    }
                    control.value = mGson.toJson(uploadInfos);
                }
                if (control.mAttribute == 1) {
                    // The title is kept as a clone retyped to 103 with the real type saved in
                    // mOrginType, so changing it never alters the control shown in the list.
                    mTitleControl = control.clone();
                    if (mIWorkSheetRowCommentView != null) {
                        mIWorkSheetRowCommentView.setRowName(TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : mTitleControl.value);
                    }
                    mTitleControl.mType = 103;
                    mTitleControl.mOrginType = control.mType;
                    refreshRowTitle();
                }
                try {
                    // Own-create controls are not synced; for others, every origin control with
                    // the same id takes this value, so the snapshot follows the latest render.
                    if (!control.isOwnCreateType()) {
                        if (mOrginAllControls != null && mOrginAllControls.size() > 0) {
                            for (WorksheetTemplateControl originControl : mOrginAllControls) {
                                if (control.mControlId.equals(originControl.mControlId)) {
                                    originControl.value = control.value;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handleRelevanceControls(controls);
            mControls = controls;
            parseControlPermission();
            cloneTemplateControls();
            // Cached rules are applied right away; with none cached, the presenter is asked for
            // the rules of mWorkSheetId.
            if (mWorkSheetControlRules != null && !mWorkSheetControlRules.isEmpty()) {
                renderControlRules(mWorkSheetControlRules, false, isControlChanged, isNeedAttachId);
            } else {
                mPresenter.getControlRules(mWorkSheetId, false, isNeedAttachId);
            }
        }
    }



    /**
     * Returns the live cached list, not a copy, so callers share it with this fragment.
     */
    @Override
    public List<WorkSheetControlRule> getControlRules() {
        return mWorkSheetControlRules;
    }

    @Override
    public void renderSunRowDetail(RowDetailData data) {
        mRowDetailData = data;
    }

    /**
     * Prepares a freshly loaded row in a fixed order: permission adjustments, adapter setup,
     * per-control editability and value normalization, title selection, removal of flagged
     * controls, reset of the origin snapshot, then renderControls on a copy of the list.
     * addCurrentCountry gates the date conversions and is passed to renderControls as its
     * attach-id flag. Ends by requesting barcode data and refreshing the menu with the row's
     * delete right.
     */
    @Override
    public void renderDetail(RowDetailData data, boolean addCurrentCountry) {
        if (mIsFromDraft) {
            data.allowEdit = true;
        }
        if (mIsFromDraft) {
            data.allowEdit = true;
        }

        try {
            // Fields hidden by the current view are found by matching its view id; the search
            // stops at the first view with that id.
            if (!TextUtils.isEmpty(getWorkSheetViewId())) {
                if (mWorkSheetDetail != null && mWorkSheetDetail.mWorkSheetViews != null) {
                    WorkSheetView selectView = null;
                    for (WorkSheetView workSheetView : mWorkSheetDetail.mWorkSheetViews) {
                        if (getWorkSheetViewId().equals(workSheetView.viewId)) {
                            selectView = workSheetView;
                            break;
                        }
                    }
                    if (selectView != null && selectView.mHideControlIds != null && selectView.showControls != null && !selectView.mHideControlIds.isEmpty()) {
                        for (String str : selectView.mHideControlIds) {
                            for (WorksheetTemplateControl control : data.receiveControls) {
                                // A hidden title control is flagged for removal, and every hidden
                                // control gets '0' as its first permission character, e.g. "111"
                                // becomes "011" and "101" becomes "001"; an empty permission
                                // becomes "011".
                                if (control.mControlId.equals(str) && control.mAttribute == 1) {
                                    control.needRemove = true;
                                }
                                if (control.mControlId.equals(str)) {
                                    if (!TextUtils.isEmpty(control.fieldPermission)) {
                                        control.fieldPermission = control.fieldPermission.substring(1, control.fieldPermission.length());
                                        control.fieldPermission = 0 + control.fieldPermission;
                                    } else {
                                        control.fieldPermission = "011";
                                    }
                                    control.isViewHideControl = true;
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sub-row editing applies when the detail is missing or has type 2, because
        // isWorkSheetNormalType is false in both cases.
        if (mHasEditSunRowPermission && !isWorkSheetNormalType()) {
            data.allowEdit = true;
            if (data != null && data.receiveControls != null) {
                for (WorksheetTemplateControl control : data.receiveControls) {
                    control.controlPermissions = "111";
                    control.fieldPermission = "111";
                }
            }
        }

        // Old-config workflow rows get '1' as the first permission character, e.g. "011" becomes
        // "111"; empty or failing values fall back to "111". This runs after the view-hide step,
        // so it can undo its '0'.
        if (mIsFromWorkFlow && !data.isNewConfig) { //非新流程审批
            if (data != null && data.receiveControls != null) {
                for (WorksheetTemplateControl control : data.receiveControls) {
                    if (TextUtils.isEmpty(control.fieldPermission)) {
                        control.fieldPermission = "111";
                    } else {
                        try {
                            control.fieldPermission = "1" + control.fieldPermission.substring(1);
                        } catch (Exception e) {
                            control.fieldPermission = "111";
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        mRowDetailData = data;
        mAdapter.setIsUpdateRow(isUpdateRow());
        // Workflow rows carry their own row id, which is taken here before the entity key is
        // built.
        if (mIsFromWorkFlow) {
            mRowId = data.rowId;
        }
        // The key joins worksheet id and row id with '|', e.g. ids "w1" and "r1" give "w1|r1".
        mAdapter.setEntityIdName(mWorkSheetId + "|" + mRowId, mTitleStr);
        mAdapter.setRowDetailData(data);
        // Adapter edit permission matches renderControls: new-config rows need the notify
        // permission plus allowEdit; others need allowEdit and an unfinished workflow.
        if (data.isNewConfig) {
            if (data.isNewNotifyHasPermission()) {
                mAdapter.setHasPermission(data.allowEdit);
            } else {
                mAdapter.setHasPermission(false);
            }
        } else {
            mAdapter.setHasPermission(mWorkFlowFinish ? false : data.allowEdit);
        }
        if (data.receiveControls.isEmpty()) {
            WorksheetTemplateControl control = new WorksheetTemplateControl();
            control.mType = 103;
            control.value = data.titleName;
            if (isWorkSheetNormalType()) {
            } else {
            }
        }
        tempControls = new ArrayList<>();
        for (WorksheetTemplateControl control : data.receiveControls) {
            // A row without edit rights locks every control; with edit rights, a three-character
            // controlPermissions string decides by its middle character, e.g. "101" makes the
            // control read-only and "010" editable.
            if (!mRowDetailData.allowEdit) {
                control.mCanEditable = false;
            }
            if (!TextUtils.isEmpty(control.controlPermissions) && control.controlPermissions.length() == 3) {
                boolean editAvailable = control.controlPermissions.charAt(0) == '1';
                boolean editAvailable2 = control.controlPermissions.charAt(1) == '1';
                boolean editAvailable3 = control.controlPermissions.charAt(2) == '1';
                if (mRowDetailData.allowEdit) {
                    control.mCanEditable = editAvailable2;
                }
            }
            // Workflow properties run after the permission string, so they override it; property
            // codes other than 1 to 4 leave the control editable and not required.
            if (mWorkflowFormProperties != null && mWorkflowFormProperties.size() > 0) {
                // only the first property matching this control applies
                for (WorkflowFormProperties property : mWorkflowFormProperties) {
                    if (TextUtils.equals(control.mControlId, property.mId)) {
                        control.mCanEditable = true;
                        control.mRequired = false;
                        switch (property.mProperty) {
                            case 1: // read only
                                control.mCanEditable = false;
                                break;
                            case 2: // writable
                                control.mCanEditable = true;
                                control.mTitleColor = Color.parseColor("#2196F3");
                                break;
                            case 3: // writable and required
                                control.mCanEditable = true;
                                control.mRequired = true;
                                control.mTitleColor = Color.parseColor("#2196F3");
                                break;
                            case 4: // disabled
                                control.mCanEditable = false;
                                control.mDisable = true;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
            if (control.mAttribute == 1) {
                mTitleControl = control.clone();
                if (mIWorkSheetRowCommentView != null) {
                    mIWorkSheetRowCommentView.setRowName(TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : mTitleControl.value);
                }
                // A type 29 title value is a JSON list of related rows, and the title shows the
                // first row's name; a parse failure keeps the raw value.
                if (control.mType == 29) {
                    try {
                        Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType();
                        List<WorkSheetRelevanceRowData> relevanceRowds = new Gson().fromJson(control.value, type);
                        if (relevanceRowds != null && relevanceRowds.size() > 0) {
                            mTitleControl.value = relevanceRowds.get(0).name;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mTitleControl.mType = 103;
                mTitleControl.mOrginType = control.mType;
                // Clearing needRemove keeps the title clone even when the source control was
                // flagged by the view-hide step above.
                mTitleControl.needRemove = false;
            } else if (control != null && control.mType == 45 && TextUtils.isEmpty(control.divEmbledUrl) && (control.mDataSource.contains("$") || control.mDataSource.contains("reportid"))) {//处理列表类型嵌入式页面
                mPresenter.calculateDetailDivEmbedValue(control, data.receiveControls, mAppDetailData, mRowDetailData);
            } else if (control.mType == 29) {
                // Type 29 controls that are not the title ask the presenter for their related
                // rows, with the attach-id flag off.
                checkRelevanceRowControlIds(control, false);
            } else if (control.mType == 16 && addCurrentCountry) {
                if (!TextUtils.isEmpty(control.value)) {
                    // The value length picks the pattern: 19 characters for "yyyy-MM-dd HH:mm:ss",
                    // 16 for "yyyy-MM-dd HH:mm", 10 for "yyyy-MM-dd"; the value is parsed and
                    // rewritten in that same pattern, and other lengths stay untouched.
                    if (control.value.length() == 19) {//时分秒
                        control.value = DateUtil.getStr(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    } else if (control.value.length() == 16) {//时+分
                        control.value = DateUtil.getStr(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    } else if (control.value.length() == 10) {//年月日
                        control.value = DateUtil.getStr(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd"), "yyyy-MM-dd");
                    }
                }
            } else if (control.mType == 18 && addCurrentCountry) {//时间段
                // The range value is a JSON list of strings; the result is always a two-item list
                // with an empty string for a missing start or end, e.g. a one-item list yields the
                // converted start and "".
                List<String> timeMillsList = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                }.getType());
                List<String> strRangeDate = new ArrayList<>();
                String startTime = "";
                String endTime = "";
                if (timeMillsList != null && !timeMillsList.isEmpty()) {
                    if (!TextUtils.isEmpty(timeMillsList.get(0))) {
                        startTime = DateUtil.getStr(DateUtil.getDateFromAPI(timeMillsList.get(0), "yyyy-MM-dd HH:mm:ss"));
                    }

                    if (timeMillsList.size() > 1) {
                        if (!TextUtils.isEmpty(timeMillsList.get(1))) {
                            endTime = DateUtil.getStr(DateUtil.getDateFromAPI(timeMillsList.get(1), "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                }
                strRangeDate.add(startTime);
                strRangeDate.add(endTime);
                control.value = mGson.toJson(strRangeDate);
            }

        }
        // With no attribute-1 control in the row, the first attribute-1 control of the worksheet
        // template is cloned, retyped to 103 and given the row's titleName.
        if (mTitleControl == null) {
            WorksheetTemplateControl titleControl = new WorksheetTemplateControl();
            if (mWorkSheetDetail != null && mWorkSheetDetail.template != null && mWorkSheetDetail.template.mControls != null) {
                WorksheetTemplateControl tempTitleControl = getTitleControlByWorkSheetDetail(mWorkSheetDetail);
                if (tempTitleControl != null) {
                    titleControl = tempTitleControl.clone();
                    titleControl.mType = 103;
                    titleControl.value = data.titleName;
                    titleControl.mOrginType = tempTitleControl.mType;
                }
            }
            if (isWorkSheetNormalType()) {
            } else {
            }
        }

        if (mIsEditRow) {
            if (mTitleControl != null) {
                int index = data.receiveControls.indexOf(mTitleControl);
                if (!data.receiveControls.contains(mTitleControl)) {
                    if (isWorkSheetNormalType()) {
                    } else {
                    }
                }
            }
        }

        // Flagged controls are dropped from the received list here, and each visited control is
        // also cloned into tempControls.
        for (Iterator<WorksheetTemplateControl> iter = data.receiveControls.iterator(); iter.hasNext(); ) {
            WorksheetTemplateControl control = iter.next();
            if (control.needRemove) {
                iter.remove();
            }
            if (control != null) {
                tempControls.add(control.clone());
            }
        }
        updateComment();
        try {
            // The origin snapshot is replaced with this row's controls and rule-hidden controls
            // are forgotten, before renderControls syncs values into the snapshot.
            if (mOrginAllControls != null) {
                mOrginAllControls.clear();
            }
            if (mRuleHideControls != null) {
                mRuleHideControls.clear();
            }
            mOrginAllControls.addAll(data.receiveControls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // renderControls removes items from the list it gets and keeps it as mControls, so it
        // receives a copy and data.receiveControls is left as is.
        ArrayList<WorksheetTemplateControl> copyControls = new ArrayList<>();
        copyControls.addAll(data.receiveControls);
        renderControls(copyControls, true, false, addCurrentCountry);
        // Each type 30 control is paired with every type 47 control whose mDataSource contains the
        // type 30 control's id, and barcode data is requested for each pair; the scan covers
        // rule-hidden controls too.
        for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {//请求条码信息
            if (control.mType == 30) {
                for (WorksheetTemplateControl control1 : getControlsAndRuleHideControls()) {
                    if (control1.getType() == 47) {
                        if (control1.mDataSource.contains(control.mControlId)) {
                            mPresenter.getControlBarCodeDateSource(control1, control, mAppDetailData, true);
                        }
                    }
                }
            }
        }
        hasDeletePermission = mRowDetailData.allowDelete;
        invalidateMoreActionMenu();
    }

    /**
     * Returns the first template control with attribute 1, or null when there is none or the scan
     * throws.
     */
    private WorksheetTemplateControl getTitleControlByWorkSheetDetail(WorkSheetDetail worksheetDetail) {
        try {
            if (worksheetDetail.template.mControls != null && worksheetDetail.template.mControls.size() > 0) {
                for (WorksheetTemplateControl control : worksheetDetail.template.mControls) {
                    if (control.mAttribute == 1) {
                        return control;
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the detail is loaded and its type is not 2; a missing detail counts as not
     * normal.
     */
    private boolean isWorkSheetNormalType() {
        return mWorkSheetDetail != null && mWorkSheetDetail.type != 2;
    }

    /**
     * Requests related rows for a type 29 control: its value is parsed as a related-row list, rows
     * without a sid are skipped, and the remaining sids go to the presenter as one comma-separated
     * string with the control's data source as worksheet id. Nothing is requested when relation
     * controls are absent, the value fails to parse or is empty, or no row has a sid.
     */
    @Override
    public void checkRelevanceRowControlIds(WorksheetTemplateControl control, boolean isNeedAttachId) {
        if (control.mType != 29) {
            return;
        }
        if (control.relationControls == null || control.relationControls.isEmpty()) {

        } else {
            int size = control.relationControls.size() < 4 ? control.relationControls.size() : 4;
            String originValue = control.value;
            ArrayList<WorkSheetRelevanceRowData> relevanceRowds = new ArrayList<>();
            try {
                relevanceRowds = mGson.fromJson(originValue, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                }.getType());
            } catch (Exception e) {
                L.e(e);
            }
            if (relevanceRowds == null || relevanceRowds.size() <= 0) {
                return;
            }
            String workSheetId = control.mDataSource;
            ArrayList<String> rowIds = new ArrayList<>();
            for (WorkSheetRelevanceRowData data : relevanceRowds) {
                if (!TextUtils.isEmpty(data.sid)) {
                    rowIds.add(data.sid);
                }
            }
            if (rowIds.size() > 0) {
                // ArrayList.toString gives "[a, b]"; removing brackets and spaces yields "a,b".
                mPresenter.getRowsByIds(workSheetId, rowIds.toString().replace("[", "").replace("]", "").replace(" ", ""), control, isNeedAttachId);
            }
        }
    }

    /**
     * A sub-row title takes priority; otherwise, outside drafts, the title control's formatted
     * value or the unnamed string is used. The activity title changes only when not editing and
     * not opened from a workflow or the bin, while the adapter key is always refreshed. The
     * comment view then gets the current activity title, and any exception is caught and printed.
     */
    private void refreshRowTitle() {
        try {
            if (!TextUtils.isEmpty(mSunRowTitle)) {
                getActivity().setTitle(mSunRowTitle);
            } else if (!mIsFromDraft) {
                if (mTitleControl != null) {
                    mTitleStr = TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                    if (!mIsEditRow && !mIsFromWorkFlow && !mIsFromBin) {
                        getActivity().setTitle(mTitleStr);
                    }
                    mAdapter.setEntityIdName(mWorkSheetId + "|" + mRowId, mTitleStr);
                }
            }
            if (mIWorkSheetRowCommentView != null) {
                mIWorkSheetRowCommentView.setRowName(getActivity().getTitle().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a listener; called after hasDeletePermission is updated.
     */
    private void invalidateMoreActionMenu() {
        if (mOnRecordDetailActionListener != null) {
            mOnRecordDetailActionListener.refreshMenu();
        }
    }

    /**
     * Takes the app id from the stored mWorkSheetDetail field.
     */
    @Override
    public void renderCurrentSheetAppId(WorkSheetDetail workSheetDetail) {
        mExterUserAppId = mWorkSheetDetail.appId;
    }

    @Override
    public String getWorkSheetId() {
        return mWorkSheetId;
    }

}
