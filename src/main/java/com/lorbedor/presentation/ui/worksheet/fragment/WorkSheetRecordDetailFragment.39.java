/*
 * Holds the editable detail view of one worksheet row and keeps its controls consistent as values
 * change. A value edit enters through onControlValueUpdated, directly or via input, owner, share
 * or delete events. It then fans out to presenter recalculations: formulas, function defaults,
 * date formulas, bar codes, capital-money text and queries on dependent controls. Presenter
 * callbacks come back into this view to refresh the adapter or to drain the pending-query list.
 * The shared state is mControls, read by every recalculation pass, and mAdapter, which must be
 * notified after each change.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.local.worksheet.SubPermission;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeRowShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2
        implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One shared instance, used to serialize relevance lists back into control values and to parse
     * type 29 values.
     */
    private static Gson mGson = new Gson();

    private WorkSheetRecordDetailControlAdapter mAdapter;
    private int mEditPermissionId;
    private AppDetailData mAppDetailData;

    /**
     * Adapter position of the control being edited; -1 until a position is chosen.
     * onEventUpdateInputControl reads it to know which control receives the input.
     */
    private int mUpdateControlPos = -1;


    /**
     * Ids of controls whose query is still running. The refresh or next-submit step waits until
     * checkQueryNeedUpdateRow or checkQueryNeedNextSubmit has emptied it.
     */
    private ArrayList<String> mGetQeeryValue = new ArrayList<>();


    /**
     * Random per instance, so input events carrying this id reach only this fragment and not other
     * open detail fragments.
     */
    private String mEventBusId = UUID.randomUUID().toString();



    private RowDetailData mRowDetailData;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    String mRowId;
    WorkSheetDetail mWorkSheetDetail;
    String mWorkSheetId;
    String mSunRowId;
    String mRelevanceWorkSheetId;

    /**
     * Role whose permission types are scanned by loadRolePermissions; while it is null, both
     * permission ids keep their previous values.
     */
    private SummaryRole mSummaryRole;
    private int mSharePermissionId;

    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private List<WorkSheetQuery> mWorkSheetQueries;
    /**
     * Id of the control whose change caused the query in progress. It is set only for the duration
     * of getQueryByControl and reset to "" afterwards.
     */
    private String mQueryReasonControlId;

    @Override
    public void loadRolePermissions(ArrayList<Integer> permissions) {
        if (mSummaryRole != null) {
            for (PermissionType permissionType : mSummaryRole.permissionTypes) {
                for (SubPermission subPermission : permissionType.subPermissions) {
                    if (permissionType.typeId == 303 && permissions.contains(subPermission.permissionId)) {
                        mSharePermissionId = subPermission.permissionId;
                    }
                    if (permissionType.typeId == 302 && permissions.contains(subPermission.permissionId)) {
                        mEditPermissionId = subPermission.permissionId;
                    }
                }
            }
        }
    }

    @Override
    public void deletesSuccess(final String rowId) {
        MDEventBus.getBus().post(new EventDeleteRow(rowId, getWorkSheetViewId()));
        finishView();
    }

    @Subscribe
    public void onEventDeleteRow(EventDeleteRow eventDeleteRow) {
        try {
            if (mControls != null && mControls.size() > 0) {
                for (WorksheetTemplateControl controlPosition : mControls) {
                    if (controlPosition.mSunRows != null && controlPosition.mSunRows.size() > 0) {
                        // An explicit iterator is needed because removing from the list inside a
                        // for-each loop would throw ConcurrentModificationException.
                        for (Iterator<SunRowData> iterator = controlPosition.mSunRows.iterator(); iterator.hasNext(); ) {
                            SunRowData sunRowData = iterator.next();
                            if (!TextUtils.isEmpty(sunRowData.mRowId) && sunRowData.mRowId.equals(eventDeleteRow.rowId)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                for (WorksheetTemplateControl control : mControls) {
                    if (control.mType != 29) continue;
                    onRowdeletedHandleControl(control, eventDeleteRow.rowId);
                }
                // Redraws once, after all controls have been cleaned.
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        try {
            if (eventDeleteRow.rowId.equals(mRowId) ||
                    eventDeleteRow.rowId.equals(mSunRowId)) {
                finishView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the relevance list of a control: reverseRelevanceList first, else the JSON in value,
     * and relevanceList overrides both when present. It removes entries whose sid equals the
     * deleted id. An in-memory list is edited in place.
     */
    private void onRowdeletedHandleControl(WorksheetTemplateControl control, String ID) {
        ArrayList<WorkSheetRelevanceRowData> list = null;
        if (control.reverseRelevanceList != null) list = control.reverseRelevanceList;
        else {
            String valueStr = control.value;
            try {
                Gson gson = new Gson();
                list = gson.fromJson(valueStr, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                }.getType());
            } catch (Exception e) {
                L.e(e);
                list = null;
            }
        }
        // This override runs even when the JSON branch already produced a list, so a non-null
        // relevanceList always decides what is edited.
        if (control.relevanceList != null) list = control.relevanceList;
        // Nothing to remove when there is no list, the JSON failed to parse, or the list is empty.
        if (list == null || list.size() <= 0) return;
        boolean deleteThis = false;
        for (Iterator<WorkSheetRelevanceRowData> it = list.iterator(); it.hasNext(); ) {
            WorkSheetRelevanceRowData data = it.next();
            if (!TextUtils.isEmpty(data.sid) && data.sid.equals(ID)) {
                deleteThis = true;
                it.remove();
            }
        }
        // The value is rewritten only when something was removed, and keeps just name and sid per
        // entry. Example: entries [{sid a},{sid b}] with b deleted give value
        // [{"name":…,"sid":"a"}].
        if (deleteThis) {
            ArrayList<WorkSheetRelevanceRowData> list2 = new ArrayList<>();
            for (WorkSheetRelevanceRowData data : list) {
                WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                relevanceRowData.name = data.name;
                relevanceRowData.sid = data.sid;
                list2.add(relevanceRowData);
            }
            control.value = mGson.toJson(list2);
        }
    }

    @Subscribe
    public void onEventUpdateRowOwner(EventUpdateRowOwner eventUpdateRowOwner) {
        if (!eventUpdateRowOwner.check(WorkSheetRecordDetailFragment.class, mWorkSheetDetail.mWorksheetId))
            return;
        mRowDetailData.ownerAccount = eventUpdateRowOwner.mNewOwner;
        mAdapter.setRowDetailData(mRowDetailData);
        refreshRowDetail(true);
    }

    @Subscribe
    public void eventShareRangeStatusChange(EventChangeRowShareRangeStatus eventChangeRowShareRangeStatus) {
        mRowDetailData.shareRange = eventChangeRowShareRangeStatus.mShareStatus;
    }

    @Subscribe
    public void onEventUpdateInputControl(EventRowInput controlEvent) {
        if (mControl == null) return;
        if (!controlEvent.check(WorkSheetRecordDetailFragment.class, mEventBusId))
            return;
        WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
        // For a type 103 control, the new value is checked against every control with attribute 1
        // instead of against the edited position.
        if (control.mType == 103) {
            for (WorksheetTemplateControl preControl : mControls) {
                if (preControl.mAttribute == 1) {
                    checkShowUpdate(mControls.indexOf(preControl), controlEvent.value);
                }
            }
        } else {
            checkShowUpdate(mUpdateControlPos, controlEvent.value);
        }
        // Capital-money targets are refreshed before the value is stored on the control; the full
        // update chain then runs as a user-triggered change.
        handleCapMoney(controlEvent.value, control);
        control.value = controlEvent.value;
        onControlValueUpdated(control, true, null, true);
    }


    @Override
    public void onControlValueUpdated(WorksheetTemplateControl templateControl, boolean needFormula, final WorksheetTemplateControl firstControl, final boolean byUserHandTrigger) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                templateControl.mShowMustInputError = false;
                templateControl.mShowErrorInput = false;
                templateControl.mShowRangeError = false;
                templateControl.mShowRegexError = false;


                // Relation-field handling is skipped when the changed control's data source is the
                // relevance worksheet this view was opened from.
                if (TextUtils.isEmpty(mRelevanceWorkSheetId)
                        || !mRelevanceWorkSheetId.equals(templateControl.mDataSource))
                    onControlValueOtherFiledChange(templateControl, needFormula);//可能为关联记录添加数据

                for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) { //公式控件的依赖数据改变
                    if (TextUtils.isEmpty(control.mDataSource) || !control.mDataSource.contains(templateControl.mControlId))
                        continue;
                    // The presenter receives the full control list, so one call recalculates all
                    // formulas; the break stops further calls after the first dependent is found.
                    if (needFormula)
                        mPresenter.getFormulaControlValue(getControlsAndRuleHideControls(), templateControl, mAppDetailData, needFormula);
                    else
                        mPresenter.getFormulaControlValueNoMove(getControlsAndRuleHideControls(), templateControl, mAppDetailData);
                    break;
                }
                // Function defaults are recomputed only when formulas are requested, one presenter
                // call per dependent control.
                if (needFormula)
                    for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) { //判断有没有用到函数赋值的控件
                        if (control.hasFunDefaultValue() &&
                                control.mWorkSheetRowAdvanceSetting.defaultfunc.contains(templateControl.mControlId)) {
                            L.d("函数计算因为其他控件更改开始:" + templateControl.mControlName);
                            mPresenter.getControlFuncDefault(control, true, needFormula);
                        }
                    }
                // Only type 38 controls with default mode 2 are date formulas here, and only the
                // first dependent one triggers the presenter. The full list is passed to it.
                for (WorksheetTemplateControl control : mControls) { //日期公式依赖更新了，就重新计算日期
                    if (control.mType == 38 && control.mEnumDefault == 2
                            && (control.mSourceContrilId.contains(templateControl.mControlId)
                            || (!TextUtils.isEmpty(control.mDataSource) && control.mDataSource.contains(templateControl.mControlId)))) {
                        mPresenter.formulaOneDate(mControls, control, true, needFormula);
                        break;
                    }
                }

                checkControlFormulaDate(templateControl, needFormula);

                for (WorksheetTemplateControl control : mControls) {
                    if (control.mType == 45) {
                        mPresenter.checkDivReporNeedRefresh(control, templateControl.mControlId);
                    }
                }


                for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) { //依赖该值的控件重新计算
                    if (control.getType() == 47 && control.mDataSource.contains(templateControl.mControlId)) {
                        mPresenter.getControlBarCodeDateSource(control, templateControl, mAppDetailData, needFormula);
                    }
                }

                checkControlsTextStitching(templateControl, needFormula);

                if (needFormula)
                    checkControlMoveDefault(templateControl, false, needFormula);

                handleCapMoney(templateControl.value, templateControl);
                checkHasRelationSearchNeedReload(templateControl);

                //用户手动修改时触发控件事件
                if (byUserHandTrigger) {
                    L.d("用户手动修改值：" + templateControl.mControlName + "  id:" + templateControl.mControlId);
                    // A type 14 change made while an upload is in progress returns here. Control
                    // events are not fired, and the regex check below is skipped as well.
                    if (templateControl.getType() == 14 && isUploading()) return;
                    mPresenter.triggerCheckControlNeedExeEvent(templateControl, 1, firstControl);
                }
                checkHasOtherUseRegex(templateControl);
            }
        });
    }


    /**
     * Reloads the relation search of every control whose result filter mentions the changed
     * control's id.
     */
    private void checkHasRelationSearchNeedReload(WorksheetTemplateControl templateControl) {
        for (WorksheetTemplateControl control : mControls) {
            if (control.mWorkSheetRowAdvanceSetting != null
                    && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.resultfilters)
                    && control.mWorkSheetRowAdvanceSetting.resultfilters.contains(templateControl.mControlId)) {
                refreshControlRelationSearch(control, templateControl);
            }
        }
    }

    /**
     * Starts a query for every control whose query filters take a value from the changed control,
     * looking one level into grouped filters. Returns whether any such control exists. With either
     * flag set, the pending list is reset and each started control id is recorded, so the later
     * callbacks know when all are done.
     */
    private boolean checkQueryNeedByControlUpdated(WorksheetTemplateControl templateControl, boolean needRefreshAndNextSubmit, boolean notCheckQueryValue) {
        if (needRefreshAndNextSubmit || notCheckQueryValue) {
            mGetQeeryValue.clear();
        }
        boolean needGetQueryRow = false;
        if (mControls != null) {
            for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                if (!control.hasWorkSheetQuery() || control.mControlQueryConfig == null) continue;
                String id = control.mControlQueryConfig.id;
                WorkSheetQuery worksheetQuery = WorkSheetControlUtils.getQueryById(mWorkSheetQueries, id);
                if (worksheetQuery == null || worksheetQuery.items == null) {
                    continue;
                }
                boolean hasNeedRefrashConfig = false;
                // Each control stops scanning its filters at the first match, so one control
                // starts at most one query per change.
                for (WorkSheetFilterItem filterItem : worksheetQuery.items) {
                    if (hasNeedRefrashConfig) break;
                    if (filterItem.mIsGroup) {
                        if (filterItem.mGroupFilters != null) {
                            for (WorkSheetFilterItem groupFilter : filterItem.mGroupFilters) {
                                if (hasNeedRefrashConfig) break;
                                if (groupFilter.mDefSources != null) {
                                    for (DefSource source : groupFilter.mDefSources) {
                                        if (source.cid.equals(templateControl.mControlId)) {
                                            hasNeedRefrashConfig = true;
                                            needGetQueryRow = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (filterItem.mDefSources != null) {
                            for (DefSource source : filterItem.mDefSources) {
                                if (source.cid.equals(templateControl.mControlId)) {
                                    hasNeedRefrashConfig = true;
                                    needGetQueryRow = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (hasNeedRefrashConfig) {
                    if (needRefreshAndNextSubmit || notCheckQueryValue) mGetQeeryValue.add(control.mControlId);
                    getQueryByControl(control, templateControl, needRefreshAndNextSubmit, notCheckQueryValue);
                }
            }
        }

        return needGetQueryRow;
    }

    @Override
    public void checkQueryNeedUpdateRow(String controlId) {
        if (mGetQeeryValue != null)
            this.mGetQeeryValue.remove(controlId);
        if (this.mGetQeeryValue.isEmpty())
            updateWorkSheetRow();
    }

    @Override
    public void checkQueryNeedNextSubmit(String controlId) {
        if (mGetQeeryValue != null)
            this.mGetQeeryValue.remove(controlId);
        if (this.mGetQeeryValue == null || this.mGetQeeryValue.isEmpty()) {
            checkHasNextInputOrSubmit(true, true);
        }
    }

    /**
     * Runs the worksheet query tied to control, marking it as loading and redrawing its item first
     * so the loading state shows while the presenter works. Type 30 controls are never queried.
     */
    private void getQueryByControl(WorksheetTemplateControl control, WorksheetTemplateControl changedControl,
                                   boolean needRefreshAndNextSubmit, boolean notCheckQueryValue) {
        mQueryReasonControlId = changedControl != null ? changedControl.mControlId : "";
        if (control.mType == 30) {//此类型不查询
        } else if (control.hasWorkSheetQuery() && control.mControlQueryConfig != null) {
            String id = control.mControlQueryConfig.id;
            WorkSheetQuery worksheetQuery = WorkSheetControlUtils.getQueryById(mWorkSheetQueries, id);
            if (worksheetQuery != null) {
                String str = changedControl != null ? changedControl.mControlName : "null";
                L.d("导致查询变更的字段：" + str + " 正在查询的字段:" + control.mControlName);
                control.setSunRowDatasGetting(true);
                notifyAdapterItemPosChanged(control);
                mPresenter.getQueryRowsAndSetValue(mWorkSheetId, worksheetQuery, control, needRefreshAndNextSubmit, getControlsAndRuleHideControls(), notCheckQueryValue);
            }
        }
        mQueryReasonControlId = "";
    }

    @Override
    public void onControlValueUpdatedNotMove(WorksheetTemplateControl templateControl, boolean newAdd) {
        onControlValueOtherFiledChange(templateControl, newAdd);
        templateControl.mShowMustInputError = false;
        templateControl.mShowErrorInput = false;
        templateControl.mShowRangeError = false;
        templateControl.mShowRegexError = false;

        for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) { //公式控件的依赖数据改变
            // Unlike onControlValueUpdated, there is no break here: each dependent type 31 control
            // triggers its own recalculation call.
            if (control.mType == 31 && control.mDataSource.contains(templateControl.mControlId)) {
                mPresenter.getFormulaControlValueNoMove(getControlsAndRuleHideControls(), templateControl, mAppDetailData);
            }
        }


        for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {//判断有没有用到函数赋值的控件
            if (control.hasFunDefaultValue() &&
                    control.mWorkSheetRowAdvanceSetting.defaultfunc.contains(templateControl.mControlId)) {
                mPresenter.getControlFuncDefault(control, false, false);
            }
        }

        for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) { //日期公式依赖更新了，就重新计算日期
            if (control.mType == 38 && control.mEnumDefault == 2
                    && (control.mSourceContrilId.contains(templateControl.mControlId)
                    || (!TextUtils.isEmpty(control.mDataSource) && control.mDataSource.contains(templateControl.mControlId)))) {
                mPresenter.formulaOneDate(mControls, control, true, newAdd);
                break;
            }
        }

        onControlValueUpdated(templateControl, newAdd, null, false);


        // Rule-driven recalculation runs only for newly added values.
        if (newAdd) newCheckControlRuleNeedFormulate(templateControl, newAdd, null);

    }


    /**
     * For a type 29 control, the fields and summaries linked to it are refreshed from the first
     * selected record's sourcevalue. With no selection they are cleared with "", except on a
     * reverse relevance field.
     */
    private void onControlValueOtherFiledChange(WorksheetTemplateControl templateControl, boolean addGetFormulate) {

        //关联记录，按它选中的记录处理字段和汇总
        if (templateControl != null && templateControl.getType() == 29) {
            ArrayList<WorkSheetRelevanceRowData> selectRowDatas = new ArrayList<>();
            JsonParser parser = new JsonParser();
            try {
                // A null value makes Gson return null, and a parse error leaves the empty list.
                // Both cases fall into the no-selection branch.
                selectRowDatas = mGson.fromJson(templateControl.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                }.getType());
            } catch (Exception e) {
                L.e(e);
            }
            if (selectRowDatas != null && selectRowDatas.size() > 0) {
                handleAddRelevanceRowFiledAndSummry(selectRowDatas.get(0).sourcevalue, templateControl, addGetFormulate);
            } else {
                if (templateControl.isReverseRelevanceFiled) return;
                handleAddRelevanceRowFiledAndSummry("", templateControl, addGetFormulate);
            }
        }
    }

    /**
     * Keeps type 25 controls that spell out an amount in step with the numeric control they depend
     * on. An empty value clears them, and a number is converted by the presenter. Each target goes
     * through the full update chain.
     */
    private void handleCapMoney(String value, WorksheetTemplateControl templateControl) {
        if (!templateControl.canBeCaptialMoney()) return;
        if (TextUtils.isEmpty(value)) {
            for (int i = 0; i < mControls.size(); i++) {
                WorksheetTemplateControl control = mControls.get(i);
                if (!TextUtils.isEmpty(control.mDataSource) && control.mType == 25
                        && control.mDataSource.contains(templateControl.mControlId)) {
                    control.value = "";
                    onControlValueUpdated(control, true, null, false);
                    mAdapter.notifyItemChanged(i);
                }
            }
        } else {
            try {
                // A non-numeric value throws here before any target is touched, so the targets
                // keep their old text.
                double money = Double.parseDouble(value);
                boolean hasCap = false;
                for (int j = 0; j < mControls.size(); j++) {
                    WorksheetTemplateControl control = mControls.get(j);
                    if (!TextUtils.isEmpty(control.mDataSource) && control.mType == 25
                            && control.mDataSource.contains(templateControl.mControlId)) {
                        // Example: a value of "12.5" gives money 12.5, which the presenter turns
                        // into this control's text. The position is recorded with
                        // addUpdateControl, and the adapter is redrawn once after the loop.
                        control.value = mPresenter.calculateCapMoney(money, control, templateControl);
                        onControlValueUpdated(control, true, null, false);
                        addUpdateControl(j);
                        hasCap = true;
                    }
                }
                if (hasCap) {
                    try {
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkControlMoveDefault(WorksheetTemplateControl changedControl, boolean isAddRow, boolean needCheckMove) {
        formaluteControlValueWhenEdited(changedControl, null, null, changedControl.mControlId, needCheckMove, null);
        handleCapMoney(changedControl.value, changedControl);
    }

    @Override
    public void refreshCalculateValue() {
        refreshAdapter();
    }

    @Override
    public void formulaError() {
        mAdapter.notifyDataSetChanged();
    }


}
