/*
 * Supports a full-screen editor of sub-table rows. It turns a record entity into display rows,
 * builds new rows from rows picked in a parent relation, loads the sub-table worksheet's detail,
 * recomputes a formula control and checks add permission. The network paths first load the detail
 * from the control's data source and act only in onNext, so the template used always belongs to
 * that worksheet. Display rows come from WorksheetViewData.generatedEntity, which fills a new list
 * that is then passed to the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSunRowFullPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetSunRowFullView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Sub-table rows are rows of the sub-table's own worksheet (the field's data source).
 */
public class WorkSheetSunRowFullPresenter<T extends IWorkSheetSunRowFullView> extends BasePresenter<T> implements IWorkSheetSunRowFullPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetSunRowFullPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity entity, int updatePosition, String beforeUpdateRowId, String updateControlIds) {
        // Filled by generatedEntity with rows built from entity, using R.string.unnamed as the
        // fallback title and the same flags as in addSunRowBySelectParentRow.
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), true, null, null, false);
        // Every produced row gets the same updateControlIds string, even when entity yields
        // several rows.
        for (WorksheetRecordListEntity row : list) {
            row.updateSunRowCtrlIds = updateControlIds;
        }
        // updatePosition and beforeUpdateRowId are passed through untouched.
        mView.renderAddSuccess(list, entity, updatePosition, beforeUpdateRowId);
    }

    /**
     * The rows chosen in the parent relation become new sub-table rows: each takes the values of
     * the controls of the same id.
     */
    @Override
    public void addSunRowBySelectParentRow(final WorksheetTemplateControl control, EventSelectRelevanceRow event) {
        // With nothing selected, no request is made and the view gets no callback.
        if (event == null || event.selectedList == null || event.selectedList.isEmpty()) {
            return;
        }
        // Only the reference is kept. The list is read later in onNext, so changes made to it
        // before the response arrives show up in the built rows.
        final ArrayList<WorksheetRecordListEntity> selected = event.selectedList;
        // The detail is for control.mDataSource, the sub-table's worksheet, so the new rows are
        // keyed by that worksheet's control ids.
        mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail detail) {
                        WorkSheetRecordHistoryEntity entity = new WorkSheetRecordHistoryEntity();
                        entity.mTemplates = detail.template;
                        // One JSON string per selected row, in selection order.
                        String[] datas = new String[selected.size()];
                        for (int i = 0; i < selected.size(); i++) {
                            WorksheetRecordListEntity source = selected.get(i);
                            JsonObject row = new JsonObject();
                            row.addProperty("rowid", "");
                            // If the source row has no controls, or the detail has no template
                            // controls, the row keeps only its rowid property.
                            if (source.mAllControls != null && detail.template != null && detail.template.mControls != null) {
                                // Values are matched by control id: a source control with id a
                                // gives its value to the target control with id a. Target controls
                                // with no match are left out. If the source has two controls with
                                // one id, the later value wins, because addProperty replaces an
                                // existing member.
                                for (WorksheetTemplateControl target : detail.template.mControls) {
                                    for (WorksheetTemplateControl from : source.mAllControls) {
                                        if (TextUtils.equals(target.mControlId, from.mControlId)) {
                                            row.addProperty(target.mControlId, from.value);
                                        }
                                    }
                                }
                            }
                            // toString gives the compact JSON text of the row object.
                            datas[i] = row.toString();
                        }
                        // entity now holds the loaded template and the row strings, and
                        // generatedEntity builds display rows from it with the same arguments as
                        // addRecord.
                        entity.mDatas = datas;
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), true, null, null, false);
                        mView.addQuerySunRowsSuccess(list, entity, control);
                    }
                });
    }

    @Override
    public void getControlSunRowWorksheetDetailIntoSelect(WorksheetTemplateControl control) {
        // Loads the sub-table worksheet's detail with a dialog shown and hands it straight to the
        // view.
        mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail detail) {
                        mView.renderNewAddDetail(detail);
                    }
                });
    }

    @Override
    public void getFormaluteCurrentControlValue(WorksheetTemplateControl formulaControl, ArrayList<WorksheetTemplateControl> controls, boolean isReadOnly) {
        // The result is computed synchronously and written into formulaControl itself, so the
        // caller's object is already changed when the view is called. The last argument is always
        // false here.
        formulaControl.value = FormulaUtil.calculate(formulaControl, controls);
        mView.formaluteCurrentControlValue(formulaControl, controls, isReadOnly, false);
    }

    /**
     * Rows may be added when the user may add rows to the sub-table's worksheet.
     */
    @Override
    public void getSunRelevanceControlCanAdd(final WorksheetTemplateControl control) {
        // the row editor opens on the sub-table's template
        mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail detail) {
                        // allowAdd only chooses between the add callback and a no-permission
                        // message; nothing is created on the server here.
                        if (detail.allowAdd) {
                            mView.allowAddSunRelevance(control, detail, -1, null); // a new row: position -1
                        } else {
                            mView.showMsg(R.string.no_permission);
                        }
                    }
                });
    }
}
