/*
 * Shows one worksheet record's controls in a RecyclerView and handles editing them. getCacheDatas
 * pulls the template, record detail, sub-row list, rules and queries out of WeakDataHolder under
 * keys built from the worksheet or app id. Add-row clicks check permission and limits, record the
 * target control in mUpdateControlPos/mControl, and then either ask the presenter or save state to
 * WeakDataHolder and start a picker through Bundler. Text confirmation pushes the value through
 * the update path, moves the edit cursor up, down or off, and re-runs validation after the list
 * redraws.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SortAttachmentParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Acts as the view for IWorkSheetRecordDetailFragmentPresenter; most state lives in the fields
 * below, which the click handlers share.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    String mWorkId;

    String mAppId;

    String mRowId;

    String mInstanceId;

    private boolean mIsEditMode;

    private boolean mIsFromDraft;

    String mProjectId;

    String mWorkSheetId;

    String mRelevanceWorkSheetId;

    private boolean mIsFromBin;

    private boolean mIsOcrBlackMode;

    /**
     * Defaults to 1 and is sent as getType in the file-rename parameters.
     */
    int mGetType = 1;

    /**
     * Receives the can-add checks for related rows and sub-rows; their results come back later,
     * after the current control has been recorded.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    RecyclerView mRecyclerViewCreate;

    /**
     * The input that the confirm action hides the keyboard for and unfocuses.
     */
    private EditText mUpdateEditView;
    /**
     * Filled from the holder; supplies mProjectId before pickers open and the parent sub-row
     * control.
     */
    WorkSheetDetail mWorkSheetDetail;
    /**
     * The list that mUpdateControlPos and adapter positions index into.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    private RowDetailData mRowDetailData;
    /**
     * The control being acted on; the handlers set it together with mUpdateControlPos so the two
     * point to the same entry.
     */
    private WorksheetTemplateControl mControl;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    /**
     * These three flags choose where onTextChangeConfirmHandle moves the cursor; the up and down
     * flags are cleared only inside the posted runnable.
     */
    private boolean mIsUpClick;
    private boolean mIsDownClick;
    private boolean mIsConfirmInputClick;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Copied from mWorkSheetDetail.parentSunRowControl and stays null when no detail is cached;
     * supplies the unique control ids and the sub-row edit rule.
     */
    private WorksheetTemplateControl mParentSunRowControl;
    public WorksheetRecordListEntity mLongClickEntity;
    WorkSheetDetail mWorkSheetDetailCache;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    private AppDetailData mAppDetailData;

    ImageView mIvLastRow;
    ImageView mIvNextRow;
    LinearLayout mLlNextRowAction;
    EditText mEtReplace;

    /**
     * -1 means the record is not a sub-row; otherwise it indexes mSunRowDetails. It drives the row
     * arrows, rule loading and the permission check.
     */
    int mUpdateSunRowPosition = -1;
    private ArrayList<WorkSheetDetail> mSunRowDetails;
    Class mClass;

    boolean mHasEditSunRowPermission;

    /**
     * Consulted only when not from a draft and mRelevanceWorkSheetId is non-empty.
     */
    boolean mNeedHandleCreateSetting = false;

    private List<WorkSheetQuery> mWorkSheetQueries;
    /**
     * Caches, per control id, the row ids already related in sibling sub-rows, so each control id
     * is computed only once.
     */
    private Map<String, List<String>> mSunControlOtherRelevanceMap = new HashMap<>();
    /**
     * Replaced from the holder; while non-empty, the control rules are not loaded.
     */
    private ArrayList<String> mPiliangRowIds = new ArrayList<>();
    /**
     * -1 means no control is selected for editing.
     */
    private int mUpdateControlPos = -1;
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();
    /**
     * Random per fragment instance and passed to the QR scanner as its id.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Starts empty, but getCacheDatas may replace it with the holder value, which can be null.
     */
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();

    /**
     * Must run after the ids and mUpdateSunRowPosition are set and the row-arrow views are bound.
     * Each entry is cast only after an instanceof check inside its own try, so a missing or
     * wrongly typed entry leaves that field as it was instead of aborting the rest.
     */
    private void getCacheDatas() {
        Object object = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivitySunRowDetails" + mWorkSheetId);
        try {
            if (object != null) {
                mSunRowDetails = (ArrayList<WorkSheetDetail>) object;
                // Arrows show only for a sub-row with a cached sibling list, e.g. position 2 with
                // 5 cached rows shows them, position -1 hides them.
                if (mUpdateSunRowPosition != -1 && mSunRowDetails != null && mSunRowDetails.size() > 0) {
                    mLlNextRowAction.setVisibility(View.VISIBLE);
                    mIvNextRow.setVisibility(View.VISIBLE);
                    mIvLastRow.setVisibility(View.VISIBLE);
                } else {
                    mLlNextRowAction.setVisibility(View.GONE);
                    mIvNextRow.setVisibility(View.GONE);
                    mIvLastRow.setVisibility(View.GONE);
                }
            } else {
                mLlNextRowAction.setVisibility(View.GONE);
                mIvNextRow.setVisibility(View.GONE);
                mIvLastRow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Object object2 = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);
        Object object3 = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId);
        Object object4 = WeakDataHolder.getInstance().getData(WeakDataKey.WorkSheetDetailCache + mWorkSheetId);
        Object object5 = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivityLongClickEntity" + mWorkSheetId);
        // This key is not scoped by worksheet id, unlike the others.
        Object object6 = WeakDataHolder.getInstance().getData(WeakDataHolder.PiliangRowKey);
        Object object7 = WeakDataHolder.getInstance().getData("AppDetailData" + mAppId);
        Object object8 = WeakDataHolder.getInstance().getData("WorkSheetControlRules" + mWorkSheetId);
        Object object9 = WeakDataHolder.getInstance().getData("WorkSheetQuerys" + mWorkSheetId);

        if (object6 != null) {
            try {
                mPiliangRowIds = (ArrayList<String>) object6;
                if (mPiliangRowIds == null) {
                    mPiliangRowIds = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (object2 != null && object2 instanceof WorksheetTemplateEntity) {
                // Every control is replaced by its clone, so later edits land on the copies and
                // not on the control objects the list held before.
                mWorksheetTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);
                try {
                    ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
                    for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
                        controls.add(control.clone());
                    }
                    mWorksheetTemplateEntity.mControls = controls;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mWorksheetTemplateEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mWorksheetTemplateEntity != null) {
            // System controls are removed from the template's list before use.
            WorkSheetControlUtils.removeSystemControls(mWorksheetTemplateEntity.mControls);
        }

        try {
            if (object3 != null && object3 instanceof WorkSheetDetail) {
                mWorkSheetDetail = (WorkSheetDetail) object3;
                mParentSunRowControl = mWorkSheetDetail.parentSunRowControl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (object4 != null && object4 instanceof WorkSheetDetail) {
                mWorkSheetDetailCache = (WorkSheetDetail) object4;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (object5 != null && object5 instanceof WorksheetRecordListEntity) {
                mLongClickEntity = (WorksheetRecordListEntity) object5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (object7 != null && object7 instanceof AppDetailData) {
                mAppDetailData = (AppDetailData) object7;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Rules are taken only for a single, non-sub-row record; otherwise the earlier list
            // stays. A missing entry casts to null.
            if ((mPiliangRowIds == null || mPiliangRowIds.isEmpty())
                    && mUpdateSunRowPosition < 0) {
                mWorkSheetControlRules = (List<WorkSheetControlRule>) object8;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Assigned unconditionally, so this is null when the holder has no entry.
            mWorkSheetQueries = (List<WorkSheetQuery>) object9;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops when checkHasEditPermission returns true or when the sub-row limit is reached, e.g. a
     * limit of 3 with 3 non-deleted rows shows the message. Otherwise it records the control and
     * asks the presenter.
     */
    private void onAddSunRelevanceRowClick(WorksheetTemplateControl control) {
        if (checkHasEditPermission(mControls.indexOf(control))) return;
        int maxSunRowNum = control.getMaxSunRowSize(WorkSheetControlUtils.MaxSunRowNum);
        if (WorkSheetControlUtils.getAllNotDeleteSunRowSize(control.mSunRows) >= maxSunRowNum) {
            showMsg(res().getString(com.lorbedor.R.string.max_add_rows_nums_d, maxSunRowNum));
            return;
        }
        clearLastFocus();
        // Position and control are set before the isExpire check, so they stay set even when that
        // check returns early.
        mUpdateControlPos = mControls.indexOf(control);
        mControl = control;
        if (mWorkSheetDetail != null) {
            mProjectId = mWorkSheetDetail.mProjectId;
        }
        if (isExpire()) {
            return;
        }
        mPresenter.getSunRelevanceControlCanAdd(mControl);
    }

    /**
     * Takes one of two paths. Drop-down display (showtype "3", not clearing, mEnumDefault not 1)
     * opens the related-row list in drop-down mode without network load or upload. Every other
     * case goes through the permission check and the picker logic below.
     */
    private void onAddRelevanceRowClick(int updateControlPos, boolean clearWhenDrop) {
        WorksheetTemplateControl control = mControls.get(updateControlPos);
        if (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype)
                && "3".equals(control.mWorkSheetRowAdvanceSetting.showtype) && !clearWhenDrop && control.mEnumDefault != 1) {
            // Editable only outside the recycle bin and when the control is not a relation search
            // or the record is not new; with row data loaded, its allowEdit must also hold.
            boolean editable = false;
            if ((!mIsFromBin && (!control.isRelationSearch() || !isAddRecord()))) {
                if (mRowDetailData != null) {
                    editable = mRowDetailData.allowEdit && control.mCanEditable;
                } else {
                    editable = control.mCanEditable;
                }
            }

            ArrayList<WorksheetTemplateControl> sourceControls = new ArrayList<>();
            sourceControls.add(control);
            // The control and a snapshot of the row detail are saved to the holder before the list
            // screen starts.
            WeakDataHolder.getInstance().saveData("mRelevanceControls", sourceControls);

            String rowId = "";
            if (!TextUtils.isEmpty(mRowId)) {
                rowId = mRowId;
            }
            WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + rowId, getRowDetailDataDymanic());

            try {
                for (WorksheetTemplateControl item : tempControls) {
                    if (item.mControlId.equals(control.mControlId)
                            && (TextUtils.isEmpty(item.value) || "[]".equals(item.value) || "0".equals(item.value))) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mUpdateControlPos = updateControlPos;
            mControl = mControls.get(mUpdateControlPos);
            Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<String>(),
                    editable, getProjectId(), 0, mAppId, getWorkSheetViewId())
                    .mInstanceId(mInstanceId).mWorkId(mWorkId)
                    .mNeedLoadFromNet(false).mNeedUploadData(false)
                    .mIsDropDown(true).start(getActivity());
            return;
        }
        // The drop-down path returned above, so the permission check applies only to the picker
        // paths.
        if (checkHasEditPermission(updateControlPos)) return;
        clearLastFocus();
        mUpdateControlPos = updateControlPos;
        mControl = mControls.get(mUpdateControlPos);
        if (mWorkSheetDetail != null) {
            mProjectId = mWorkSheetDetail.mProjectId;
        }
        if (!TextUtils.isEmpty(mControl.strDefault)) {
            mControl.parseRelateRowStrDefault();
        }
        // True only when mRelvanceCanSelect is non-empty and isRuleRelevanceCanSelect returns
        // TRUE; a null result counts as false.
        boolean isHandAdd = mControl.mRelvanceCanSelect != null && !mControl.mRelvanceCanSelect.isEmpty()
                && mControl.isRuleRelevanceCanSelect() != null
                && mControl.isRuleRelevanceCanSelect();
        // Without hand-add, relation-search controls or mEnumDefault2 10 go through the presenter.
        // Otherwise the picker opens unless mEnumDefault2 is 11, a case that is still allowed when
        // QR-only or hand-add is set; other cases do nothing.
        if (!isHandAdd && (mControl.isRelationSearch() || mControl.mEnumDefault2 == 10)) {
            if (isExpire()) {
                return;
            }
            mPresenter.getRelevanceControlCanAdd(mControl);
        } else if (mControl.mEnumDefault2 != 11 || mControl.onlyQrCodeRelate || isHandAdd) {
            // In OCR mode an OCR-capable control shows the result dialog instead of any picker.
            if (mIsOcrBlackMode && mControl.canOcr()) {
                showOcrResultDialog(mControl);
                return;
            }
            if (!TextUtils.isEmpty(mControl.strDefault)) {
                mControl.parseRelateRowStrDefault();
                if (mControl.onlyQrCodeRelate && (mControl.isRelevanceCanNotHandAdd() || mControl.mEnumDefault2 == 11)) { //只能通过二维码添加
                    WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                    Bundler.qRCodeScannerActivity().isAddRelevanceRow(true).mId(mEventBusId)
                            .photoDisabled(mControl.photoDisabledRelte).mClass(WorkSheetRecordDetailFragment.class)
                            .mTitle(mControl.mControlName).mControlId(mControl.mControlId).start(getActivity());
                    return;
                }
            }
            // SelectedRowJson is cleared first and then set to the control's current value, with
            // the row snapshot and the control stored in the holder before the picker starts.
            WeakDataHolder.getInstance().saveData("SelectedRowJson", "");
            WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + getCurrentRowId(), getRowDetailDataDymanic());
            WeakDataHolder.getInstance().saveData("SelectedRowJson", mControls.get(mUpdateControlPos).value);
            WeakDataHolder.getInstance().saveData("control" + mControl.mControlId, mControls.get(mUpdateControlPos));

            ArrayList<String> relevancedRowIds = null;
            // For unique fields (the control's own flag or the parent's unique id list), the
            // picker receives row ids already used by sibling sub-rows. A null result is stored as
            // an empty list, so later clicks reuse the cached entry without recomputing.
            boolean isSunRowRelevField = mControl.isUnique || (mParentSunRowControl != null &&
                    mParentSunRowControl.getSunRowUniqueControlIds() != null &&
                    mParentSunRowControl.getSunRowUniqueControlIds().contains(mControl.mControlId));
            if (isSunRowRelevField) {
                if (mSunControlOtherRelevanceMap != null &&
                        mSunControlOtherRelevanceMap.containsKey(mControls.get(mUpdateControlPos).mControlId)) {
                    relevancedRowIds = (ArrayList<String>) mSunControlOtherRelevanceMap.get(mControls.get(mUpdateControlPos).mControlId);
                } else {
                    relevancedRowIds = WorkSheetControlUtils.getRelevancedRowIds(new WorkSheetControlUtils.RowDetailsProvider<WorkSheetDetail>() {
                        @Override
                        public List<WorkSheetDetail> getRowDetails() {
                            return mSunRowDetails;
                        }
                    }, mControls.get(mUpdateControlPos).mControlId);
                    if (relevancedRowIds == null) {
                        relevancedRowIds = new ArrayList<>();
                    }
                    mSunControlOtherRelevanceMap.put(mControls.get(mUpdateControlPos).mControlId, relevancedRowIds);
                }
            }
            // The third argument is true only when mEnumDefault is 1.
            Bundler.selectRelevanceRowActivity(mControls.get(mUpdateControlPos).mDataSource,
                    null, mControls.get(mUpdateControlPos).mEnumDefault == 1,
                    mControls.get(mUpdateControlPos).sourceEntityName, mControl.mControlId,
                    WorkSheetRecordDetailFragment.class, mProjectId, mWorkSheetId,
                    mControls.get(mUpdateControlPos).mSourceContrilId, mAppId, mControls.get(mUpdateControlPos).viewId, getCurrentRowId(),
                    mControls.get(mUpdateControlPos).appId, null)
                    .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                    .mSunRowUniqueRelevancedIds(relevancedRowIds)
                    .start(getActivity());
        }
    }

    /**
     * Drafts always get false; with no related worksheet id the result is true; otherwise the flag
     * decides, e.g. a non-draft with a related id and the flag false returns false.
     */
    private boolean getNeedHandleCreateSetting() {
        if (mIsFromDraft) {
            return false;
        } else {
            if (!TextUtils.isEmpty(mRelevanceWorkSheetId)) {
                return mNeedHandleCreateSetting;
            } else {
                return true;
            }
        }
    }

    /**
     * Built fresh from the current ids on each call.
     */
    private FileUploadGroupParam getFileUploadGroupParam() {
        return new FileUploadGroupParam(mAppId, mWorkSheetId, getProjectId());
    }

    /**
     * Uses the current row id, so the result follows whichever record is shown.
     */
    private SortAttachmentParam getSortAttachmentParam() {
        return new SortAttachmentParam(mWorkSheetId, getCurrentRowId(), getWorkSheetViewId());
    }

    private EditFileNameParam getEditFileNameParam() {
        EditFileNameParam editFileNameParam = new EditFileNameParam();
        editFileNameParam.appId = mAppId;
        editFileNameParam.viewId = getWorkSheetViewId();
        editFileNameParam.getType = mGetType;
        editFileNameParam.rowId = getCurrentRowId();
        editFileNameParam.worksheetId = mWorkSheetId;
        editFileNameParam.instanceId = mInstanceId;
        editFileNameParam.workId = mWorkId;
        // controlId stays unset when mUpdateControlPos is -1 or out of range, because the
        // exception is caught.
        try {
            editFileNameParam.controlId = mControls.get(mUpdateControlPos).mControlId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editFileNameParam;
    }

    /**
     * Refreshes the bottom input bar for whichever control is currently selected.
     */
    private void showEtProgress() {
        refreshBottomInputBarShow(mUpdateControlPos);
    }

    /**
     * Switches to edit mode on the first confirm, applies the value (types 6 and 8 also go through
     * handleValueDot), then moves the cursor according to the up, down or confirm flag.
     */
    private void onTextChangeConfirmHandle(int position) {
        if (!mIsEditMode) {
            changeToEditMode(true);
        }
        mIsEditMode = true;
        try {
            mUpdateControlPos = position;
            mControl = mControls.get(position);
            addUpdateControl(position);
            WorksheetTemplateControl control = mControls.get(position);
            if (control.mType == 6 || control.mType == 8) {
                handleValueDot(control);
            }
            checkControlFormulaDate(mControls.get(mUpdateControlPos), true);
            onControlValueUpdated(control, true, null, true);
            // The index is looked up again with indexOf rather than reused from position;
            // mUpdateControlPos takes nextPos only when it passes the range test. Redraw and
            // scrolling wait for the posted runnable, which also clears both flags.
            if (mIsDownClick) {
                mUpdateControlPos = mControls.indexOf(control);
                int nextPos = getDownInputTextControlPosition();
                if (nextPos >= 0 && nextPos <= mControls.size()) {
                    mUpdateControlPos = nextPos;
                }
                mRecyclerViewCreate.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setUpdateControlPosition(nextPos);
                        mAdapter.notifyDataSetChanged();
                        recyclerviewMoveToPosition(nextPos);
                        mIsUpClick = false;
                        mIsDownClick = false;
                    }
                });
            } else if (mIsUpClick) {
                mUpdateControlPos = mControls.indexOf(control);
                int nextPos = getUpInputTextControlPosition();
                if (nextPos >= 0 && nextPos <= mControls.size()) {
                    mUpdateControlPos = nextPos;
                }
                mRecyclerViewCreate.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setUpdateControlPosition(nextPos);
                        mAdapter.notifyDataSetChanged();
                        recyclerviewMoveToPosition(nextPos);
                        mIsUpClick = false;
                        mIsDownClick = false;
                    }
                });
            } else if (mIsConfirmInputClick) {
                try {
                    KeyBoardUtils.hideKeyboard(mUpdateEditView);
                    mUpdateEditView.clearFocus();
                    KeyBoardUtils.hideKeyboard(mEtReplace);
                    mUpdateControlPos = -1;
                    mAdapter.setUpdateControlPosition(-1);
                    mRecyclerViewCreate.post(new Runnable() {
                        @Override
                        public void run() {
                            mUpdateControlPos = -1;
                            mAdapter.setUpdateControlPosition(-1);
                            mAdapter.notifyDataSetChanged();
                            mIsConfirmInputClick = false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posted after any cursor runnable above, so validation runs after the redraw, on
            // mControl's current index, e.g. a control that moved from 4 to 5 is checked at 5.
            mRecyclerViewCreate.post(new Runnable() {
                @Override
                public void run() {
                    int newPos = position;
                    if (mControl != null) {
                        newPos = mControls.indexOf(mControl);
                    }
                    checkOneAllMustInput(newPos);
                    checkOneAllRange(newPos);
                    checkOneAllRegex(newPos);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside a sub-row only the base flag counts. For an existing or default sub-row the parent's
     * isSunRowEdit must also allow it; a new, non-default sub-row needs only the base flag.
     */
    private boolean isHasEditSunRowPermission() {
        boolean isHasEditSunRowPermission = true;
        if (mUpdateSunRowPosition > -1) {
            if (!mSunRowDetails.get(mUpdateSunRowPosition).sunRowData.isNewAdd || mSunRowDetails.get(mUpdateSunRowPosition).sunRowData.isDefaultSunRow) {
                isHasEditSunRowPermission = mParentSunRowControl.isSunRowEdit();
            }
            return mHasEditSunRowPermission && isHasEditSunRowPermission;
        } else {
            return mHasEditSunRowPermission;
        }
    }

    /**
     * Does nothing when no tab fragment is attached.
     */
    private void makeTabScrollEnabled(boolean enabled) {
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.makeTabScrollEnabled(enabled);
        }
    }
}
