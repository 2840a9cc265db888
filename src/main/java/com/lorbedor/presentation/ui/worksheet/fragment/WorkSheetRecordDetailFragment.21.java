/*
 * Fills in and keeps consistent the controls of a worksheet record form while a record is being
 * added or edited, by a button or inside a child row. initAddRecordData is the main entry: it
 * prunes controls, renders the detail, queues scan inputs, computes create defaults and asks the
 * presenter for function defaults and query values. It then writes the long-clicked entity into
 * its matching control and finally snapshots every control, including rule-hidden ones, into
 * mOrginAllControls. Presenter callbacks write results into controls and push them through
 * onControlValueUpdated or rule re-rendering. Every value change reaches
 * excuteControlValueMoveDefault for each control through formaluteControlValueWhenEdited.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtnWriteControl;
import com.lorbedor.data.model.net.worksheet.ContactProjectRoles;
import com.lorbedor.data.model.net.worksheet.ContactProjectRolesData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One shared serializer for the department and role lists that are written into control values
     * as JSON.
     */
    private static Gson mGson = new Gson();

    TextView mTvCreateWorksheetRow;
    TextView mTvCreateWorksheetRowThenNext;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * Working list of controls that most steps iterate; it is copied into mOrginAllControls at the
     * end of initAddRecordData.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Rebuilt on every initAddRecordData from the controls whose needAddScanInput returns true.
     */
    private ArrayList<String> mAutoScanIds;
    /**
     * Set true only as the last step of initAddRecordData.
     */
    private boolean mBtnEditInitEnd;
    public boolean mShowContinueCreate;
    public int mAutoCount;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    WorkSheetDetail mWorkSheetDetail;
    WorksheetTemplateControl mStageViewGroupControl;
    String mWorkSheetId;
    String mSunRowId;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    int mSheetRecordType;
    public WorksheetRecordListEntity mLongClickEntity;
    boolean mIsAddSunRelevance;
    /**
     * -1 means no child row is being edited; refreshSunRowData stores a position, which makes
     * initAddRecordData load child-row relations instead of create defaults and skip function
     * defaults and query values.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * A non-empty section id skips create defaults, function defaults, query values and the
     * reverse relation setup in initAddRecordData.
     */
    private String mSectionId = "";
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsFromDraft;
    String mSourceWorkSheetId;
    boolean mUseLastContent;
    private boolean mIsAddRecord;

    /**
     * Rules re-applied by refreshSunRowData through renderControlRules.
     */
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();

    /**
     * Union of mControls and mRuleHideControls without duplicates, rebuilt at the end of
     * initAddRecordData.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();

    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();

    /**
     * Tests one text filter item against a control value. Types 7 and 8 test only emptiness; any
     * other type with a null or empty value list passes. Types 1 to 4 pass when any value is
     * contained, equal, a prefix or a suffix, while 5 and 6 fail on the first contains or equals
     * hit. Unknown types return false. Example: filterType 3, values ["ab","x"], controlValue
     * "abc" passes because "abc" starts with "ab". For types 1 to 6 controlValue must be non-null.
     */
    private boolean checkTextTypeFilterMatch(WorkSheetFilterItem item, String controlValue) {
        if (item.filterType != 7 && item.filterType != 8 && (item.values == null || item.values.isEmpty()))
            return true;
        boolean filterPassed = false;
        switch (item.filterType) {
            case 1:
                for (String value : item.values) {
                    if (controlValue.contains(value)) {
                        filterPassed = true;
                        break;
                    }
                }
                break;
            case 2:
                for (String value : item.values) {
                    if (controlValue.equals(value)) {
                        filterPassed = true;
                        break;
                    }
                }
                break;
            case 3:
                for (String value : item.values) {
                    if (controlValue.startsWith(value)) {
                        filterPassed = true;
                        break;
                    }
                }
                break;
            case 4:
                for (String value : item.values) {
                    if (controlValue.endsWith(value)) {
                        filterPassed = true;
                        break;
                    }
                }
                break;
            case 5:
                // Negative matches start as passed and flip to failed on the first hit.
                filterPassed = true;
                for (String value : item.values) {
                    if (controlValue.contains(value)) {
                        filterPassed = false;
                        break;
                    }
                }
                break;
            case 6:
                filterPassed = true;
                for (String value : item.values) {
                    if (controlValue.equals(value)) {
                        filterPassed = false;
                        break;
                    }
                }
                break;
            case 7:
                return TextUtils.isEmpty(controlValue);
            case 8:
                return !TextUtils.isEmpty(controlValue);
        }
        return filterPassed;
    }

    @Override
    public void renderStageRelevanceRowDetail(String value, ArrayList<WorksheetTemplateControl> controls) {
        // Does nothing without a stage group control; otherwise it stores the value and related
        // controls on it and asks the presenter for the worksheet's control rules again.
        if (mStageViewGroupControl != null) {
            mStageViewGroupControl.mDefault = value;
            mStageViewGroupControl.relationControls = controls;
            mPresenter.getControlRules(mWorkSheetId, true, true);
        }
    }

    @Override
    public void refreshSunRowData(int position) {
        // The position is stored before getCacheDatas so the reload and the later rule rendering
        // see the child row being edited.
        mUpdateSunRowPosition = position;
        getCacheDatas();
        if (mAdapter != null) {
            // Updates only the adapter's permission flag, without a redraw; renderControlRules
            // follows with the stored rules.
            mAdapter.setHasPermissionNoRefresh(isHasEditSunRowPermission());
        }
        renderControlRules(mWorkSheetControlRules, true, false, false);
    }

    @Override
    public void initAddRecordData() {
        try {
            // When a child-row relevance is being added with a row id, controls of type 34 are
            // dropped. Type 29 controls with mEnumDefault 2 are also dropped unless their showtype
            // is "3" or "1". The iterator's own remove keeps the loop valid while the list
            // shrinks.
            if (mIsAddSunRelevance && !TextUtils.isEmpty(mSunRowId)
                    && mWorksheetTemplateEntity != null && mWorksheetTemplateEntity.mControls != null && mWorksheetTemplateEntity.mControls.size() > 0) {
                for (Iterator<WorksheetTemplateControl> iterator = mWorksheetTemplateEntity.mControls.iterator(); iterator.hasNext(); ) {
                    WorksheetTemplateControl each = iterator.next();
                    if (each.mType == 34) {
                        iterator.remove();
                    } else if (each.mType == 29 && each.mEnumDefault == 2) {
                        if (each.mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(each.mWorkSheetRowAdvanceSetting.showtype)
                                || (!"3".equals(each.mWorkSheetRowAdvanceSetting.showtype) && !"1".equals(each.mWorkSheetRowAdvanceSetting.showtype)))
                            iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //1. 添加记录的时候设置
        //2. 普通按钮添加/编辑的时候
        renderWorkSheetDetail(mWorksheetTemplateEntity);
        // True only when the detail's advance setting gives getIntSubAfter() 2; any exception
        // while reading it leaves false.
        boolean isContinueSubmitControl = false;
        try {
            if (mWorkSheetDetail != null && mWorkSheetDetail.mWorkSheetDetailAdvanceSetting != null
                    && mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.getIntSubAfter() == 2) {
                isContinueSubmitControl = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scan ids must be collected before startNextScanInput uses them.
        handleAutoScanControlIds();
        if (mShowContinueCreate
                && mAutoCount == 1
                && !isContinueSubmitControl)
            startNextScanInput();
        else
            startNextScanInput();
        mTvCreateWorksheetRow.setEnabled(true);
        mTvCreateWorksheetRowThenNext.setEnabled(true);

        // A child-row edit only loads its own relation data, so create defaults are skipped.
        if (mUpdateSunRowPosition > -1) {
            //在子表内编辑应该只需要加载一下本身数据
            checkSunRowRelvanceNeedLoadAllDatas();
        } else {
            if (TextUtils.isEmpty(mSectionId)) {
                handleCreateDefaultValue(true);
            }
        }
        // Function defaults are requested only for a new record or button-added row, outside
        // child-row editing and with no section id.
        if (getControlsAndRuleHideControls() != null) {
            if (TextUtils.isEmpty(mSectionId)) {
                for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                    if (control.hasFunDefaultValue()
                            && (mIsAddRecord || mIsBtnAddRow) && mUpdateSunRowPosition == -1) {
                        mPresenter.getControlFuncDefault(control, false, false);
                    }
                }
            }
        }

        // Query values are skipped for button edits and when a section id is set. Relation search
        // defaults run for add, button add and button edit alike, even with a section id.
        if ((mIsAddRecord || mIsBtnAddRow || mIsBtnEditRow) && mUpdateSunRowPosition == -1) {
            if (TextUtils.isEmpty(mSectionId)) {
                if (!mIsBtnEditRow) {
                    //查询赋值
                    checkControlQueryValue();
                }
            }

            //关联记录默认赋值
            checkControlRelationSearchValue();
        }


        // Runs for a new record, a button with writeType 2, or any child-row edit. needWrite is
        // true for a new record outside a child row or for a writeType 2 button, so a plain
        // child-row edit passes false.
        if ((mIsAddRecord || (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 2))
                || mUpdateSunRowPosition >= 0) {
            //设置反向关联列表字段value
            if (TextUtils.isEmpty(mSectionId)) {
                try {
                    if (mControls != null && mControls.size() > 0) {
                        for (WorksheetTemplateControl control : mControls) {
                            if (control != null && control.getType() == 29) {
                                boolean needWrite = false;
                                if (mIsAddRecord && mUpdateSunRowPosition < 0) {
                                    needWrite = true;
                                } else if (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 2) { //按钮来源
                                    needWrite = true;
                                }
                                checkRelevanceRowControlIds(control, needWrite);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Fills the matching type 29 control from the long-clicked entity, using
            // mSourceWorkSheetId as the template id and the button's addRelationControl as the
            // source control id; any exception is printed and skipped.
            if (mLongClickEntity != null) {
                handleCurrentEntityRelevanceRow(mControls, mSourceWorkSheetId, mLongClickEntity, null, mWorkSheetRowBtn.addRelationControl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The snapshot is taken after cloning so that mOrginAllControls holds the final control
        // instances.
        cloneCreateControls();
        try {
            mOrginAllControls.clear();
            L.d("mOrginAllControls size：" + mControls.size());
            mOrginAllControls.addAll(mControls);
            if (mRuleHideControls != null) {
                mergeControlsWithoutDup(mOrginAllControls, mRuleHideControls);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets the detail and the update-row flag only after all values are set;
        // mBtnEditInitEnd then marks the end of initialization.
        mAdapter.setWorkSheetDetail(mWorkSheetDetail);
        try {
            mAdapter.setIsUpdateRow(isUpdateRow());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBtnEditInitEnd = true;
    }

    /**
     * For each type 29 control with mEnumDefault 2 whose child-row relevance is not yet loaded,
     * asks the presenter for its relation rows, passing the worksheet id, child row id and draft
     * flag.
     */
    private void checkSunRowRelvanceNeedLoadAllDatas() {
        if (mControls != null && mControls.size() > 0) {
            for (WorksheetTemplateControl control : mControls) {
                if (!control.mSunRowRelevanceLoaded && control.getType() == 29 && control.mEnumDefault == 2) {
                    mPresenter.getSunRowRelationRows(mWorkSheetId, mSunRowId, control.mControlId, true, control, false, null, mIsFromDraft);
                }
            }
        }
    }

    private void handleAutoScanControlIds() {
        // A fresh list on every call keeps repeated initializations from piling up ids.
        mAutoScanIds = new ArrayList<>();
        for (WorksheetTemplateControl control : mControls) {
            if (control.needAddScanInput()) {
                mAutoScanIds.add(control.mControlId);
            }
        }
    }

    /**
     * 传rowData对应按钮来源【关联记录】，以rowData为准
     * 传entity对应新增记录或者子表编辑
     */
    private void handleCurrentEntityRelevanceRow(ArrayList<WorksheetTemplateControl> controls, String templateId, WorksheetRecordListEntity entity, RowDetailData rowData, String sourceControlId) {
        // Takes the first type 29 control whose data source equals rowData.worksheetId, or
        // templateId when rowData is null, and whose mSourceContrilId equals sourceControlId. It
        // locks that control and stores a one-element JSON list with name, sid and sourcevalue.
        // Move-default, text stitching and formula checks then run on it. Type 30 controls whose
        // mDataSource contains its id read their own field from that sourcevalue. The break stops
        // after the first match.
        for (WorksheetTemplateControl control : controls) {
            if (control.mType == 29
                    && (rowData != null ? rowData.worksheetId.equals(control.mDataSource) : templateId.equals(control.mDataSource))
                    && TextUtils.equals(control.mSourceContrilId, sourceControlId)) {
                control.mCanEditable = false;
                ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
                WorkSheetRelevanceRowData rowInfo = new WorkSheetRelevanceRowData();
                // Each field comes from rowData when given, otherwise from mLongClickEntity.
                rowInfo.name = rowData != null ? rowData.titleName : mLongClickEntity.formatTitle;
                rowInfo.sid = rowData != null ? rowData.rowId : mLongClickEntity.getRowId();
                rowInfo.sourcevalue = rowData != null ? WorkSheetControlUtils.convertRowDetailDataToSourceValue(rowData) : mLongClickEntity.sourceValue;
                list.add(rowInfo);
                control.value = new Gson().toJson(list);
                checkControlMoveDefault(control, false, false);
                checkControlsTextStitching(control);
                checkControlFormulate(control, controls, false);
                // 取值来源于该关联记录的字段
                for (WorksheetTemplateControl formulaControl : controls) {
                    if (formulaControl.mType == 30
                            && formulaControl.mDataSource != null
                            && formulaControl.mDataSource.contains(control.mControlId)) {
                        try {
                            JsonParser parser = new JsonParser();
                            // An empty sourcevalue leaves the type 30 control unchanged; parse
                            // errors are caught per control, so the other type 30 controls are
                            // still filled.
                            if (!TextUtils.isEmpty(rowInfo.sourcevalue)) {
                                JsonObject object = parser.parse(rowInfo.sourcevalue).getAsJsonObject();
                                formulaControl.value = getJsonString(formulaControl.mSourceContrilId, object);
                                checkControlMoveDefault(formulaControl, false, false);
                                checkControlsTextStitching(formulaControl);
                                // Unlike the call made for the type 29 control itself, the formula
                                // check here passes true as its last flag.
                                checkControlFormulate(formulaControl, controls, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            }
        }
    }

    private void handleCreateDefaultValue(boolean needToast) {
        //如果使用上次编辑的，则不会重复计算
        if (mUseLastContent)
            return;

        int writeType = mWorkSheetRowBtn == null ? 1 : mWorkSheetRowBtn.writeType;
        if (mControls != null) {
            try {
                for (WorksheetTemplateControl control : mControls) {
                    // When a writeType 1 button lists write controls, only the listed controls are
                    // recomputed; otherwise every control is.
                    if (mWorkSheetRowBtn != null
                            && mWorkSheetRowBtn.writeType == 1
                            && mWorkSheetRowBtn.writeControls != null
                            && mWorkSheetRowBtn.writeControls.size() >0
                            && !WorkSheetControlUtils.writeControlsContains(mWorkSheetRowBtn.writeControls, control.mControlId)) {
                        continue;
                    }
                    formaluteCurrentControlValue(control, getControlsAndRuleHideControls(), false,false);
                }
            } catch (ConcurrentModificationException e) {
                // A concurrent modification restarts the whole pass from the first control, with
                // recomputation repeated for controls already done.
                handleCreateDefaultValue(needToast);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // The adapter is refreshed even when an exception other than a concurrent modification
            // stopped the loop early.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void formaluteCurrentControlValue(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> controls, boolean isSunRow, boolean getSunRowIds) {
        // Works on a copy extended with empty system controls, so the caller's list is not changed
        // by addEmptySyetemControls.
        ArrayList<WorksheetTemplateControl> temp = new ArrayList<>();
        temp.addAll(controls);
        addEmptySyetemControls(temp);
        String currentAdjustValue = "";
        // The presenter computes the value except for a main-row button edit, reverse relevance
        // fields and type 30 controls. Example: mIsBtnEditRow true and isSunRow false skip this
        // block, and the value is computed further down only if the button's write control has a
        // defSource.
        if (!(mIsBtnEditRow && !isSunRow) && !control.isReverseRelevanceFiled && control.mType != 30) {
            currentAdjustValue = mPresenter.getFormaluteCurrentControlValue(control, temp, isSunRow, false);//子表id无关，获取值
            if (isSunRow && getSunRowIds) mPresenter.getSunRowIdsValue(control); //子表 rowIds
        }

        // For a main-row writeType 1 button with write controls, only controls whose write entry
        // has a non-empty defSource are marked as updated; any other main-row control is always
        // marked.
        if (!isSunRow && mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1 && mWorkSheetRowBtn.writeControls != null && mWorkSheetRowBtn.writeControls.size() > 0) {
            WorkSheetRowBtnWriteControl temControl = WorkSheetControlUtils.getWriteControl(mWorkSheetRowBtn.writeControls, control.mControlId);
            if (temControl != null && !TextUtils.isEmpty(temControl.defSource)) {
                if (mIsBtnEditRow) {
                    //当此按钮是编辑时时同时更新当前的字段值
                    currentAdjustValue = mPresenter.getFormaluteCurrentControlValue(control, temp, isSunRow, false);//子表id无关，获取值
                }
                addUpdateControls(control);
            }
        } else if (!isSunRow) {
            addUpdateControls(control);
        }
        // Type 6 records stop after marking, with no propagation to other controls.
        if (mSheetRecordType == 6) {
            return;
        }

        // 控件类型是系统字段不走之后的逻辑
        boolean isSystemControl = WorkSheetControlUtils.checkIsSystemFiled(control.mControlId);
        if (!isSystemControl) {
            formaluteControlValueWhenEdited(control, null, null, null, false, null);
        }
        checkControlFormulaDate(control, false);
        if (isSunRow) {
            mPresenter.onSunRowValueUpdated(control, controls);
        } else {
            onControlValueUpdated(control, false, null, false);
            // Dependent queries are rechecked only when the presenter returned a non-empty value.
            if (!TextUtils.isEmpty(currentAdjustValue)) { // 计算其他字段值时发生了改变
                checkQueryNeedByControlUpdated(control, false, false);
            }
        }
        if (isSunRow) {
            checkControlsTextStitching(control, true, false, isSunRow ? controls : null, false);
        }
    }

    @Override
    public void renderCurrentControlDepartment(ArrayList<SelectDepartment> list, WorksheetTemplateControl control) {
        try {
            // Prefers the control instance currently held under the same id, falling back to the
            // passed control when the lookup returns null or throws.
            WorksheetTemplateControl newControl = getControlById(control.mControlId);
            if (newControl != null) control = newControl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<SelectDepartment> temp = new ArrayList<>();
        // mEnumDefault 0 keeps only the first department. Example: three departments become a
        // one-element JSON array. A null or empty list stores an empty JSON array.
        if (list != null && list.size() > 0) {
            if (control.mEnumDefault == 0) {
                temp.add(list.get(0));
            } else {
                temp.addAll(list);
            }
        }
        control.value = mGson.toJson(temp);
        onControlValueUpdated(control, true, null, false);
    }

    @Override
    public void renderCurrentControlRoles(ContactProjectRolesData data, WorksheetTemplateControl control) {
        try {
            WorksheetTemplateControl newControl = getControlById(control.mControlId);
            if (newControl != null) control = newControl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null data leaves the control untouched and sends no update.
        if (data != null) {
            ArrayList<ProjectRole> list = new ArrayList<>();
            if (data.maps != null) {
                for (ContactProjectRoles items : data.maps) {
                    if (items != null && items.mProjectRoles != null) {
                        for (ProjectRole item : items.mProjectRoles) {
                            // Roles are flattened across all maps and deduplicated with contains,
                            // so the result depends on ProjectRole equality.
                            if (!list.contains(item))
                                list.add(item);
                        }
                    }
                }
            }
            // With mEnumDefault 0 and more than one role only the first role is kept; a single
            // role is stored unchanged.
            if (list.size() > 1 && control.mEnumDefault == 0) {
                ArrayList<ProjectRole> temp = new ArrayList<>();
                temp.add(list.get(0));
                control.value = mGson.toJson(temp);
            } else {
                control.value = mGson.toJson(list);
            }
            onControlValueUpdated(control, true, null, false);
        }
    }

    /**
     * 处理编辑事件
     * ids 关联记录符合条件时，进行查询的ids
     * rowIds 触发条件更新的控件rowIds
     */
    private void formaluteControlValueWhenEdited(WorksheetTemplateControl control, ArrayList<String> ids, ArrayList<String> rowIds, String currentAdjustValue, boolean needRender, ArrayList<WorksheetTemplateControl> controls) {
        // A concurrent modification retries once; if the retry throws, the exception leaves this
        // method, because the later catch does not cover code inside the first catch.
        try { //为了防止多线程调用
            controlValueUpdatedHandle(control, ids, rowIds, currentAdjustValue, needRender, controls);
        } catch (ConcurrentModificationException e) {
            controlValueUpdatedHandle(control, ids, rowIds, currentAdjustValue, needRender, controls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void controlValueUpdatedHandle(WorksheetTemplateControl control, ArrayList<String> ids, ArrayList<String> rowIds, String currentAdjustValue, boolean needRender, ArrayList<WorksheetTemplateControl> controls) {
        // Every control in the given list is processed as a target of the edited control with the
        // last flag true, then every control of getControlsAndRuleHideControls with it false;
        // failures in the second pass are discarded.
        if (controls != null) {
            for (WorksheetTemplateControl control1 : controls) {
                excuteControlValueMoveDefault(control, ids, rowIds, currentAdjustValue, control1, null, controls, needRender, true);
            }
        }
        try {
            for (WorksheetTemplateControl control1 : getControlsAndRuleHideControls()) {
                excuteControlValueMoveDefault(control, ids, rowIds, currentAdjustValue, control1, null, getControlsAndRuleHideControls(), needRender, false);
            }
        } catch (Exception e) {
        }
    }
}
