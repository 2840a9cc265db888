package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.OCRScanMatchResultListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventOCRResultSelect;
import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOCRScanResultListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The values text recognition matched to a record's fields (the record screen leaves them under
 * "WorkSheetOcrControlScanKey"): tick the ones to take over and fill them in; the choice goes back
 * as EventOCRResultSelect with the record screen's bus id. For a relation field the recognized
 * text is looked up among the related worksheet's records and the first match is taken.
 */
public class OCRScanResultListActivity extends BaseActivityV2 implements IOCRScanResultListView {

    /** WeakDataHolder key prefix (+ worksheet id) of the worksheet detail the record screen leaves. */
    public static final String WorkSheetDetailKey = "OCRScanResultListActivity_WorkSheetDetail";
    private static final String CONTROLS_KEY = "WorkSheetOcrControlScanKey";

    @Inject
    IOCRScanResultListPresenter mPresenter;

    String mEventBusId;
    String mAppId;
    String mRowId;
    String mRelevanceWorkSheetId;

    private final ArrayList<WorkSheetOcrControl> mControls = new ArrayList<>();
    private OCRScanMatchResultListAdapter mAdapter;
    private Button mBtnApply;
    private WorkSheetDetail mWorkSheetDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_select_department;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setView() {
        setTitle(R.string.ws_ocr_results);
        Object controls = WeakDataHolder.getInstance().getData(CONTROLS_KEY);
        if (controls instanceof List) {
            mControls.addAll((List<WorkSheetOcrControl>) controls);
        }
        Object detail = WeakDataHolder.getInstance().getData(WorkSheetDetailKey + mRelevanceWorkSheetId);
        if (detail instanceof WorkSheetDetail) {
            mWorkSheetDetail = (WorkSheetDetail) detail;
            mPresenter.setWorkSheetDetail(mWorkSheetDetail);
        }
        mRootView.findViewById(R.id.tv_current_user_department).setVisibility(View.GONE);
        RecyclerView recyclerView = new RecyclerView(this);
        ((android.view.ViewGroup) mRootView.findViewById(R.id.fl_container)).addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OCRScanMatchResultListAdapter(mControls);
        mAdapter.setOnRecyclerClickListener((view, position) -> {
            WorkSheetOcrControl control = mControls.get(position);
            control.mIsSelected = !control.mIsSelected;
            mAdapter.notifyItemChanged(position);
            refreshApply();
        });
        mAdapter.setOnSelectRelevanceRowClickListener(this::lookUpRelation);
        recyclerView.setAdapter(mAdapter);
        mBtnApply = (Button) mRootView.findViewById(R.id.btn_confirm);
        mBtnApply.setOnClickListener(v -> apply());
        refreshApply();
    }

    @Override
    protected void initData() {
        if (mWorkSheetDetail == null && mRelevanceWorkSheetId != null) {
            mPresenter.getWorkSheetDetail(mRelevanceWorkSheetId);
        }
    }

    private void refreshApply() {
        int count = 0;
        for (WorkSheetOcrControl control : mControls) {
            if (control.mIsSelected) count++;
        }
        mBtnApply.setText(getString(R.string.ws_ocr_apply, count));
        mBtnApply.setEnabled(count > 0);
    }

    /** Finds the related records matching the recognized text of a relation field. */
    private void lookUpRelation(WorkSheetOcrControl ocrControl) {
        WorksheetTemplateControl field = mWorkSheetDetail != null && mWorkSheetDetail.template != null
                ? WorkSheetControlUtils.getControlById(mWorkSheetDetail.template.mControls, ocrControl.mControlId) : null;
        if (field == null) {
            return;
        }
        // The presenter hands these on in the order of WorksheetViewData.getWorkSheetRecordHistoryNoGenerate
        // (not that of its own parameter names): the first page of 20 rows the field may link.
        mPresenter.getWorkSheetRowEntities(field.mDataSource, ocrControl.mValue, 1, null, null, null, 1, 1, 20, false, 7, null,
                true, mRelevanceWorkSheetId, mRowId, field.mControlId, mAppId, field.viewId, field);
    }

    private void apply() {
        List<WorkSheetOcrControl> selected = new ArrayList<>();
        for (WorkSheetOcrControl control : mControls) {
            if (control.mIsSelected) selected.add(control);
        }
        MDEventBus.getBus().post(new EventOCRResultSelect(mEventBusId, selected));
        finishView();
    }

    @Override
    public void renderControlRelevanceEntities(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> entities, String[] datas) {
        if (control == null || entities == null || entities.isEmpty()) {
            return;
        }
        // The first matching record is linked: the field's value becomes that record as the
        // record screen stores relation values (its source values).
        for (WorkSheetOcrControl ocrControl : mControls) {
            if (ocrControl.mControlId.equals(control.mControlId)) {
                ocrControl.mValue = datas != null && datas.length > 0 ? "[" + datas[0] + "]" : ocrControl.mValue;
                ocrControl.mIsSelected = true;
            }
        }
        mAdapter.notifyDataSetChanged();
        refreshApply();
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
    }
}
