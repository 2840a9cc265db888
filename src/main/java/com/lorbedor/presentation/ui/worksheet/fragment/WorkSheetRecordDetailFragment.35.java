/*
 * Collects the record's form controls, checks them, and hands them to the presenter to create a
 * worksheet row, a sub-row, or a local sub-row update. Every submit path first runs on the UI
 * thread and stops while uploads are pending or have failed. Before the controls are sent, a
 * relation control is dropped or a reverse-relation control is appended to the shared mControls
 * list. For a new row, a prompt about keeping the last input may come first, and an optional
 * confirm dialog may follow, before createAndUpload runs. When the presenter reports a local
 * sub-row success, the result is posted on the event bus and the view is finished or moved to
 * another row.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Static, so one Gson instance is shared by all instances; it only serialises the single-entry
     * relation row data built in the submit paths.
     */
    private static Gson mGson = new Gson();
    String mAppId;

    RecyclerView mRecyclerViewCreate;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;


    Class mClass;

    /**
     * Every submit path edits this list in place by removing, appending and merging entries, so
     * changes stay for later submits in the same fragment.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    TextView mTvCreateWorksheetRow;

    TextView mTvCreateWorksheetRowThenNext;

    ImageView mIvLastRow;

    ImageView mIvNextRow;

    String mWorkSheetId;

    boolean mIsAddSunRelevance;

    public String mRemarkString;

    WorkSheetView mWorkSheetView;
    String mSourceId;
    String mProjectId;
    WorkSheetDetail mWorkSheetDetail;
    String mRowId;
    String mMasterRowId;
    String mMasterControlId;
    String mRelevanceSourceControlId;
    String mRelevanceWorkSheetId;

    public String mBtnId;

    public WorkSheetRowBtn mWorkSheetRowBtn;

    public String mReverseRelevanceRowId;

    /**
     * The created-record event carries this value plus one rather than the value itself.
     */
    public int mAutoCount;

    //是否为编辑模式
    private boolean mIsEditMode;

    //是否是从草稿创建
    private boolean mIsFromDraft;

    private WorksheetTemplateControl mControl;

    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    /**
     * Source of the reverse-relation controls that are cloned and added when a button submit has a
     * reverse row id.
     */
    private ArrayList<WorksheetTemplateControl> mReverseControls = new ArrayList<>();

    /**
     * Controls hidden by rules. They are still sent with the data: merged into mControls by id for
     * local sub-rows, and appended without dedupe for new rows.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();

    /**
     * Only control types 1, 2, 6, 8, 34 and 10 are checked; any other type passes. On the first
     * failure the control is flagged, the tab is moved to it, and false is returned.
     */
    private Boolean invalidateControlRange(int  currentPos){
        WorksheetTemplateControl control = mControls.get(currentPos);
        switch (control.mType) {
            case 1:
            case 2:
            case 6:
            case 8:
                if (!WorkSheetControlUtils.checkRangePass(control, control.value)) {
                    control.mShowRangeError = true;
                    moveFragmentByControl(currentPos, control);
                    return false;
                }
                break;
            case 34:
                boolean result = WorkSheetControlUtils.checkRangePass(control, control.value);
                if (!result){
                    control.mShowRangeError = true;
                    moveFragmentByControl(currentPos, control);
                    return false;
                }
                break;
            case 10:
                // For type 10 the limit is checked against how many options are selected, taken as
                // the size of getOptionSelectIndexBinary(), not against the raw value.
                boolean checkBoxValidata = WorkSheetControlUtils.checkCheckBoxRange(control, control.getOptionSelectIndexBinary().size());
                if (!checkBoxValidata){
                    control.mShowRangeError = true;
                    moveFragmentByControl(currentPos, control);
                    return false;
                }
        }
        return true;
    }

    /**
     * Always returns false, so a validation loop can write "return showMustInput(...)" to flag the
     * control, scroll to it and stop in one step.
     */
    private boolean showMustInput(int currentPos, WorksheetTemplateControl control) {
        control.mShowMustInputError = true;
        moveFragmentByControl(currentPos, control);
        return false;
    }


    @Override
    public void moveFragmentByControl(int position, WorksheetTemplateControl control) {
        // The position argument is ignored; the tab fragment finds the control by the object
        // itself. Nothing happens while no tab fragment is set.
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.moveFragmentByControl(control);
        }
    }

    @Override
    public boolean canRefreshSummary() {
        // Summary refresh is off for a new record and for one opened from a draft.
        return !isAddRecord() && !mIsFromDraft;
    }

    @Override
    public View findSummaryView(WorksheetTemplateControl control) {
        try {
            // indexOf uses the control's equals. If the control is missing (-1) or its row is off
            // screen, no holder is found and holder.itemView throws. The catch turns that into a
            // null return.
            int position = mAdapter.getDataList().indexOf(control);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) mRecyclerViewCreate.findViewHolderForAdapterPosition(position);
            return holder.itemView.findViewById(R.id.iv_summary_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void createWorkSheetRow() {
        // Same as the full overload with no "next" flag and no clicked view; the draft flag
        // follows mIsFromDraft.
        createWorkSheetRow(false, null, mIsFromDraft);
    }

    @Override
    public void updateSunRow() {
        // A null clicked view makes createSunRowLocalSuccess post the update event and then either
        // finish or run the auto-submit handling.
        createSunRelevanceRowNoUpload(false, false, null, false);
    }

    public void createSunRelevanceRowNoUpload(boolean next, boolean isCreateNext, View createNextView, boolean isAutoSubmit) {
        // getActivity() is dereferenced, so the fragment must be attached when this is called; the
        // work itself is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //文件未加载完
                if (checkFileUploading()) return;
                //文件加载失败
                if (checkFileUploadError()) {
                    showFileUploadErrorDialog();
                    return;
                }
                // Short-circuit: required fields are checked only in edit mode or during a true
                // sub-row update. Otherwise checkMustInput is never called, and only the range
                // check runs.
                if (!(mIsEditMode || isTrueUpdateSunrow()) || checkMustInput()) {
                    // When checkRange fails, this path stops, and the row is built only if the
                    // listener's onContinue is later called. When it passes, the row is built
                    // right away below.
                    if (!checkRange(new OnErrActionListener() {
                        @Override
                        public void onContinue() {
                            trueCreateSunRelevanceRowNoUpload(next, isCreateNext, createNextView, isAutoSubmit);
                        }
                    })) {
                        return;
                    }
                    trueCreateSunRelevanceRowNoUpload(next, isCreateNext, createNextView, isAutoSubmit);
                }
            }
        });
    }

    private void trueCreateSunRelevanceRowNoUpload(boolean next, boolean isCreateNext, View createNextView, boolean isAutoSubmit) {
        // Any exception, for example a control whose mControlId is null, is swallowed. The removal
        // may then stop part way and the submit still goes on.
        try {
            // Only for a plain submit with neither button id nor row button: the control for
            // mRelevanceSourceControlId with mEnumDefault 2 is removed so that it is not sent.
            if (TextUtils.isEmpty(mBtnId) && mWorkSheetRowBtn == null) {
                if (mControls != null) {
                    Iterator<WorksheetTemplateControl> iterator = mControls.iterator();
                    while (iterator.hasNext()) {
                        WorksheetTemplateControl control = iterator.next();
                        if (!TextUtils.isEmpty(mRelevanceSourceControlId) && control.mControlId.equals(mRelevanceSourceControlId) && control.mEnumDefault == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //处理按钮中的上下级关系
        if (!TextUtils.isEmpty(mBtnId) && !TextUtils.isEmpty(mReverseRelevanceRowId) && mReverseControls != null && !mReverseControls.isEmpty()) {
            for (WorksheetTemplateControl clearControl : mReverseControls) {
                if (clearControl.mControlId.equals(mRelevanceSourceControlId)) {
                    WorksheetTemplateControl control = clearControl.clone();
                    ArrayList<WorkSheetRelevanceRowData> rowData = new ArrayList<>();
                    WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                    data.sid = mReverseRelevanceRowId;
                    rowData.add(data);
                    control.value = mGson.toJson(rowData);
                    mControls.add(control);
                }
            }
        }
        //将隐藏的控件加入list中一同保存
        if (mControls != null && mRuleHideControls != null) {
            // Rule-hidden controls are added after the reverse controls, so an id already in
            // mControls keeps its current entry.
            mergeControlsWithoutDup(mControls, mRuleHideControls);
        }

        mPresenter.handleCreateSunRelevanceData(mControls, next, isCreateNext, createNextView, isAutoSubmit);
    }

    /**
     * The parameters shadow the fields of the same names. Example: A holds ids [a, b] and B holds
     * [b, c], so A becomes [a, b, c]. Items in B with a null id, or an id repeated within B, are
     * not added. Null entries are skipped in both lists.
     */
    private void mergeControlsWithoutDup(List<WorksheetTemplateControl> mControls, List<WorksheetTemplateControl> mRuleHideControls) {
        if (mRuleHideControls == null || mRuleHideControls.isEmpty()) {
            return;
        }

        if (mControls == null) {
            return;
        }
        HashSet<String> seen = new HashSet<>();
        // 先把A中已有的ID都加入集合
        for (WorksheetTemplateControl c : mControls) {
            if (c == null) {
                continue;
            }
            if (c.mControlId != null) {
                seen.add(c.mControlId);
            }
        }
        // 遍历B，只添加那些ID没见过的元素到A中
        for (WorksheetTemplateControl c : mRuleHideControls) {
            if (c == null) {
                continue;
            }
            if (c.mControlId != null && seen.add(c.mControlId)) {
                mControls.add(c);
            }
        }
    }


    /**
     * -1 means no sub-row update is in progress; isTrueUpdateSunrow needs a value of 0 or more.
     */
    int mUpdateSunRowPosition = -1;

    private boolean isTrueUpdateSunrow() {
        // True only when a position is set and getUpdatePosLists() is non-null and non-empty; that
        // method is called up to twice.
        return mUpdateSunRowPosition >= 0 && getUpdatePosLists() != null && getUpdatePosLists().size() > 0;

    }


    /**
     * The keep-last-input prompt in createWorkSheetRow is offered only while this equals 3.
     */
    int mUseLastContentType = 3;


    @Override
    public void createSunRowLocalSuccess(ArrayList<WorkSheetControlUploadBean> controls, String rowId, boolean next, boolean isCreateNext, View createNextView, boolean isAutoSubmit) {
        // The event is posted when no view was clicked, or during a true sub-row update, even
        // after a next or last row click. Clicks on other views without an update post nothing
        // here.
        if (createNextView == null || (isTrueUpdateSunrow() && getUpdatePosLists() != null && getUpdatePosLists().size() > 0)) {
            L.d("子表更改");
            WorkSheetRecordHistoryEntity entity = WorkSheetControlUtils.convertControlBeansToHistroyEntity(controls, mControls, false);
            // The event carries the history entity built from the uploaded beans, the update
            // position, and the changed control ids in list-string form. The last-modified list is
            // then cleared so the same ids are not sent twice.
            MDEventBus.getBus().post(new EventWorkSheetRecordCreated(entity, mClass, mSourceId, mBtnId, isAutoSubmit, mAutoCount + 1, mIsAddSunRelevance, controls, next, isCreateNext, mUpdateSunRowPosition, getUpdateControlsIds()));
            clearLastModifyControlsList();
        }
        if (createNextView == null) {
            // mControl is read only when isAutoSubmit is true, because && stops early. Without
            // auto submit, or when needMustSubmit is false, the view just finishes.
            if (isAutoSubmit && mControl.needMustSubmit()) {
                handleCreateSucessSetting(null, createNextView, isAutoSubmit && mControl.needMustSubmit(), false);
            } else {
                finishView();
            }
        } else if (createNextView == mIvNextRow) {
            if (mOnRecordDetailActionListener != null) {
                mOnRecordDetailActionListener.onNextSunRowClick();
            }
        } else if (createNextView == mIvLastRow) {
            if (mOnRecordDetailActionListener != null) {
                mOnRecordDetailActionListener.onLastSunRowClick();
            }
        } else {
            handleCreateSucessSetting(null, createNextView, isAutoSubmit && mControl.needMustSubmit(), false);
        }
    }

    private String getUpdateControlsIds() {
        // Uses ArrayList.toString. Ids a and b give "[a, b]", and an empty list gives "[]".
        ArrayList<String> failedUpdateControlIds = new ArrayList<>();
        for (WorksheetTemplateControl control : getUpdatePosLists()) {
            failedUpdateControlIds.add(control.mControlId);
        }
        String failedUpdateControlIdStr = failedUpdateControlIds.toString();
        return failedUpdateControlIdStr;
    }


    /**
     * Unlike the local sub-row path, this runs no required or range checks and does not merge the
     * rule-hidden controls before sending.
     */
    public void createWorkSheetSunRow(boolean next, boolean isCreateNext) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //文件未加载完
                if (checkFileUploading()) return;
                //文件加载失败
                if (checkFileUploadError()) {
                    showFileUploadErrorDialog();
                    return;
                }
                try {
                    if (TextUtils.isEmpty(mBtnId) && mWorkSheetRowBtn == null) {
                        if (mControls != null) {
                            Iterator<WorksheetTemplateControl> iterator = mControls.iterator();
                            while (iterator.hasNext()) {
                                WorksheetTemplateControl control = iterator.next();
                                if (!TextUtils.isEmpty(mRelevanceSourceControlId) && control.mControlId.equals(mRelevanceSourceControlId) && control.mEnumDefault == 2) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //处理按钮中的上下级关系
                if (!TextUtils.isEmpty(mBtnId) && !TextUtils.isEmpty(mReverseRelevanceRowId) && mReverseControls != null && !mReverseControls.isEmpty()) {
                    for (WorksheetTemplateControl clearControl : mReverseControls) {
                        if (clearControl.mControlId.equals(mRelevanceSourceControlId)) {
                            WorksheetTemplateControl control = clearControl.clone();
                            ArrayList<WorkSheetRelevanceRowData> rowData = new ArrayList<>();
                            WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                            data.sid = mReverseRelevanceRowId;
                            rowData.add(data);
                            control.value = mGson.toJson(rowData);
                            mControls.add(control);
                        }
                    }
                }

                boolean isWorkSheetRowBtn = mWorkSheetRowBtn != null;
                // The remark goes out only with a row button; otherwise an empty message is sent.
                String msg = mWorkSheetRowBtn != null ? mRemarkString : "";
                // The row id sent is mRowId when set, otherwise mReverseRelevanceRowId. The view
                // id is empty when there is no worksheet view.
                mPresenter.createWorkSheetSunRow(mWorkSheetId, mControls, mProjectId, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), isWorkSheetRowBtn ? mWorkSheetRowBtn : null, TextUtils.isEmpty(mRowId) ? mReverseRelevanceRowId : mRowId, mRelevanceWorkSheetId, mMasterRowId, mMasterControlId, next, isCreateNext, msg);
            }
        });
    }

    public void createWorkSheetRow(boolean next, View createNextView, boolean saveDraftEvent) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //文件未加载完
                if (checkFileUploading()) return;
                //文件加载失败
                if (checkFileUploadError()) {
                    showFileUploadErrorDialog();
                    return;
                }
                try {
                    if (TextUtils.isEmpty(mBtnId) && mWorkSheetRowBtn == null) {
                        if (mControls != null) {
                            Iterator<WorksheetTemplateControl> iterator = mControls.iterator();
                            while (iterator.hasNext()) {
                                WorksheetTemplateControl control = iterator.next();
                                if (!TextUtils.isEmpty(mRelevanceSourceControlId) && control.mControlId.equals(mRelevanceSourceControlId) && control.mEnumDefault == 2) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //处理按钮中的上下级关系
                if (!TextUtils.isEmpty(mBtnId) && !TextUtils.isEmpty(mReverseRelevanceRowId) && mReverseControls != null && !mReverseControls.isEmpty()) {
                    for (WorksheetTemplateControl clearControl : mReverseControls) {
                        if (clearControl.mControlId.equals(mRelevanceSourceControlId)) {
                            WorksheetTemplateControl control = clearControl.clone();
                            ArrayList<WorkSheetRelevanceRowData> rowData = new ArrayList<>();
                            WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                            data.sid = mReverseRelevanceRowId;
                            rowData.add(data);
                            control.value = mGson.toJson(rowData);
                            mControls.add(control);
                        }
                    }
                }

                boolean isWorkSheetRowBtn = mWorkSheetRowBtn != null;
                // A separate list is built so the rule-hidden controls go with the upload without
                // being added to mControls. No dedupe is done here, unlike
                // mergeControlsWithoutDup.
                ArrayList<WorksheetTemplateControl> uploadControls = new ArrayList<>();
                uploadControls.addAll(mControls);
                uploadControls.addAll(mRuleHideControls);
                String entityName = mWorkSheetDetail == null ? getString(R.string.work_sheet_row) : mWorkSheetDetail.mEntityname;
                boolean isShowDialog = false;
                // The prompt is possible only for a new record or one from a draft. It also needs:
                // auto create-save off, mUseLastContentType 3, not adding a sub relation, and the
                // clicked view matching its setting. For the create button, mSubAfter must be set
                // and equal 2; for create-then-next, the continue-after value must be 2. Any other
                // view gives no prompt.
                if ((isAddRecord() || mIsFromDraft)) {
                    mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.isShowLastInput();
                    isShowDialog = !mWorkSheetDetail.isAutoCreateSave() && mUseLastContentType == 3 && !mIsAddSunRelevance
                            && mWorkSheetDetail != null && mWorkSheetDetail.mWorkSheetDetailAdvanceSetting != null && (createNextView == mTvCreateWorksheetRow ? !TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSubAfter) && mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.getIntSubAfter() == 2
                            : createNextView == mTvCreateWorksheetRowThenNext && mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.getIntContinueAfter() == 2);
                }


                // The return means the submit happens only from a dialog button: positive keeps
                // the last content (saveOr true), negative does not.
                if (isShowDialog) {
                    new DialogBuilder(getActivity())
                            .title(R.string.advancedsetting_create_then_next_tips)
                            .positiveColor(res().getColor(R.color.blue_lorbedor))
                            .negativeColor(res().getColor(R.color.text_gray_9e))
                            .positiveText(R.string.save_last_content)
                            .negativeText(R.string.not_save_last_content)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog1, DialogAction which) {
                                    trueCreateSaveOr(uploadControls, isWorkSheetRowBtn, next, createNextView, true);
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog1, DialogAction which) {
                            trueCreateSaveOr(uploadControls, isWorkSheetRowBtn, next, createNextView, false);
                        }
                    }).show();
                    return;
                }
                // No prompt needed, so the submit goes ahead without keeping the last content.
                trueCreateSaveOr(uploadControls, isWorkSheetRowBtn, next, createNextView, false);


            }
        });
    }

    /**
     * The caller passes isWorkSheetRowBtn as finalDone and its next flag as isAutoSubmit. With
     * enableconfirm equal to 1, createAndUpload waits inside the confirm callback; otherwise it
     * runs at once.
     */
    private void trueCreateSaveOr(ArrayList<WorksheetTemplateControl> uploadControls, boolean finalDone, boolean isAutoSubmit, View createClickView, boolean saveOr) {
        if (mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.enableconfirm == 1) {
            doubleConfirmDialog(() -> createAndUpload(uploadControls, finalDone, isAutoSubmit, createClickView, saveOr));
        } else {
            createAndUpload(uploadControls, finalDone, isAutoSubmit, createClickView, saveOr);
        }
    }

    /**
     * May be null; the next and last sub-row routes check it and do nothing when it is unset.
     */
    public OnRecordDetailActionListener mOnRecordDetailActionListener;
}
