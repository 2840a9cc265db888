/*
 * Fragment logic for a worksheet record form: it creates records through the presenter, tracks
 * attachment uploads arriving over the event bus, and decides what happens after a successful
 * save. A save starts in createAndUpload, which may first run a safety check dialog; the presenter
 * later calls renderCreateSuccess, which posts a created or draft event and then either closes the
 * screen or hands off to handleCreateSucessSetting. That method reads the worksheet's advanced
 * settings to finish, open the new record, or start another create screen. Starting another screen
 * stores the current controls and detail in WeakDataHolder under worksheet-id keys before
 * launching, so the next instance can read them back.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateDraftRows;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the record detail view contract and reacts to bus events; fields are filled from
 * launch arguments and presenter results, and several are public so other classes can read or
 * change the create flow.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
        IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    TextView mTvCreateWorksheetRow;
    TextView mTvCreateWorksheetRowThenNext;
    DrawableBoundsTextView mTvSaveDraft;

    /**
     * One Gson instance shared by all fragments, used to turn upload lists into control values and
     * to parse created-row JSON.
     */
    private static Gson mGson = new Gson();

    int mSheetRecordType;

    WorkSheetView mWorkSheetView;

    /**
     * Launch type, passed on unchanged when a follow-up create screen is opened; a record from a
     * draft is opened with 1 instead.
     */
    int mGetType = 1;

    String mSourceId;

    WorksheetTemplateEntity mWorksheetTemplateEntity;

    WorkSheetDetail mWorkSheetDetail;

    String mWorkSheetId;

    WorksheetTemplateControl mStageViewGroupControl;

    AddRowMasterRecord mMasterRecord;

    String mProjectId;

    String mAppId;

    public int mAutoCount;

    Class mClass;

    public boolean mShowContinueCreate;

    String mRowId;

    long mCalendarTimeInMillis;

    boolean mNeedHandleCreateSetting = false;

    public WorkSheetRowBtn mWorkSheetRowBtn;

    public String mBtnId;

    public String mReverseRelevanceRowId;

    /**
     * Decides whether the next create screen keeps the previous input: 3 means not yet decided, 1
     * keeps values and 0 clears them; createNextSaveOr overwrites it.
     */
    int mUseLastContentType = 3;

    boolean mIsAddSingleRelevance;

    boolean mIsAddSunRelevance;

    String mSunRelevanceControlName;

    public String mRemarkString;

    String[] mDatas;

    private RowDetailData mRowDetailData;

    private ArrayList<WorksheetTemplateControl> mControls;

    private boolean mIsFromWorkFlow;

    private boolean mIsFromDraft;

    private String mSectionId = "";
    private WorksheetTemplateControl mSectionControl; // 分段控件信息。

    /**
     * Rule error messages keyed by control id; LinkedHashMap keeps them in the order they were
     * added.
     */
    private LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();

    private WorksheetTemplateControl mControl;

    /**
     * Position of the control being updated by an upload; -1 means no position, as set before an
     * OCR capture.
     */
    private int mUpdateControlPos = -1;

    /**
     * Id of the attachment control whose upload is still running; empty when none, so later upload
     * events go to the event's own control.
     */
    private String mUploadingControlId;

    /**
     * Random per-instance id sent with camera and upload requests so that only this fragment's own
     * upload events are handled.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private boolean isFirstHandleRelevanceControl = true;

    /**
     * Both branches call the presenter with the same arguments; the stage button goes along only
     * when changeStage is true, and the row id falls back to mReverseRelevanceRowId when mRowId is
     * empty.
     */
    private void createAndUpload(ArrayList<WorksheetTemplateControl> replaceValues, boolean changeStage, boolean isUpValueRelevance, View view, boolean saveWorksheetRow) {
        // A button that needs confirmation or a password check delays the save until the dialog
        // reports success.
        if (null != mWorkSheetRowBtn && mWorkSheetRowBtn.isEditAndNeedConfirmOrValidate()) {
            SafetyCertifyUtils.getInstance().showWorkSheetBtnCertifyDialog(getActivity(), mWorkSheetRowBtn, true, getProjectId(), new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                @Override
                public void validateResult(int verifyResultCode, String remarkText) {
                    // Only result code 1 saves; any other result leaves the record unsaved, and
                    // the remark typed in the dialog is kept for the request.
                    if (verifyResultCode == 1) {
                        mRemarkString = remarkText;
                        mPresenter.createWorkSheetRow(mWorkSheetId, replaceValues, mProjectId, mAppId,
                                mWorkSheetView == null ? "" : getWorkSheetViewId(), changeStage ? mWorkSheetRowBtn : null,
                                TextUtils.isEmpty(mRowId) ? mReverseRelevanceRowId : mRowId, isUpValueRelevance, mMasterRecord, view, mIsFromDraft, mWorkSheetRowBtn != null ? mRemarkString : "", false, saveWorksheetRow);
                    }
                }
            });
        } else {
            mPresenter.createWorkSheetRow(mWorkSheetId, replaceValues, mProjectId, mAppId,
                    mWorkSheetView == null ? "" : getWorkSheetViewId(), changeStage ? mWorkSheetRowBtn : null,
                    TextUtils.isEmpty(mRowId) ? mReverseRelevanceRowId : mRowId, isUpValueRelevance, mMasterRecord, view, mIsFromDraft, mWorkSheetRowBtn != null ? mRemarkString : "", false, saveWorksheetRow);
        }
    }

    private void doubleConfirmDialog(OnDoubleConfirmButtomClickListener onDoubleConfirmButtomClickListener) {
        // The double-confirm setting is a JSON string whose confirmMsg, confirmContent, sureName
        // and cancelName keys supply the dialog title, body and button labels.
        JSONObject doubleConfirmObj = JSONObject.parseObject(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.doubleconfirm);
        new DialogBuilder(getActivity())
                .title(doubleConfirmObj.getString("confirmMsg"))
                .content(doubleConfirmObj.getString("confirmContent"))
                .positiveText(doubleConfirmObj.getString("sureName"))
                .positiveColor(ContextCompat.getColor(getContext(), com.lorbedor.R.color.blue_lorbedor))
                .negativeText(doubleConfirmObj.getString("cancelName"))
                .negativeColor(ContextCompat.getColor(getContext(), com.lorbedor.R.color.blue_lorbedor))
                .onPositive((dialog1, which) -> {
                    // A null listener means the positive button only closes the dialog and nothing
                    // else runs.
                    if (onDoubleConfirmButtomClickListener != null) {
                        onDoubleConfirmButtomClickListener.onDoubleConfirmSureClickListener();
                    }
                })
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .show();
    }

    @Subscribe
    public void onAttachmentUploaded(AttachmentUploadEvent event) {
        // Events from other screens or other fragment instances fail this check and are ignored.
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;
        WorksheetTemplateControl control = null;
        // An upload still running wins over the id carried by the event, so repeated progress
        // events keep updating the same control.
        if (!TextUtils.isEmpty(mUploadingControlId)) {
            control = this.getControlById(mUploadingControlId);
        } else if (!TextUtils.isEmpty(event.mControlId)) {
            control = this.getControlById(event.mControlId);
        }
        if (control != null) {
            // Local uploads and knowledge-base files are merged into one list, and that list's
            // JSON becomes the control's value.
            ArrayList<AttachmentUploadInfo> infoList = new ArrayList<>();
            infoList.addAll(event.mUploadInfos);
            infoList.addAll(event.mUpLoadKcFiles);

            String value = mGson.toJson(infoList);
            // A drag-to-reorder end only stores the new order; any other event also marks the
            // position as updated and switches the form to edit mode.
            if (!event.mIsDragEnd) {
                this.checkShowUpdate(this.mUpdateControlPos, value);
                changeToEditMode(true);
            }
            control.value = value;
            // After the value changes, dependent rules, text-joining controls and default-value
            // links are refreshed from this control.
            onControlValueUpdated(control, true, null, true);
            checkControlsTextStitching(control);
            checkControlMoveDefault(control, false, true);
            int complete = 0;
            int fail = 0;
            int total = 0;
            boolean uploadError = false;
            // Knowledge-base entries are left out of the progress counts, but a failed one (status
            // 3) still flags an upload error.
            for (AttachmentUploadInfo info : infoList) {
                if (info.status == 1 && !info.isKnowledge) {
                    complete++;
                }
                if (!info.isKnowledge) {
                    total++;
                    if (info.status == 3) {
                        fail++;
                    }
                }

                if (info.status == 3) {
                    uploadError = true;
                }
            }
            control.hasUploadFileError = uploadError;

            // The upload counts as finished once every local file has completed or failed; e.g. 3
            // files with one status 1 and one status 3 gives 1 + 1 < 3, so uploading stays on and
            // this control id is kept.
            if (complete + fail < total) {
                setUploading(true);
                mUploadingControlId = control.mControlId;
            } else {
                setUploading(false);
                mUploadingControlId = "";
            }
        }
    }

    @Override
    public void renderCreateSuccess(WorkSheetRecordHistoryEntity historyEntity, boolean changeStage, boolean isUpValueRelevance, View view, boolean fromDetail, boolean fromWeb) {
        // Saving through the draft button posts a draft event and closes at once, skipping all
        // create-after settings.
        if (view != null && view == mTvSaveDraft) {
            MDEventBus.getBus().post(new EventCreateDraftRows(historyEntity, mClass, mSourceId, mRowId));
            finishView();
            return;
        }

        // Gives listeners a non-null template entity when the server returned none.
        if (historyEntity.mTemplates == null) {
            historyEntity.mTemplates = new WorksheetTemplateEntity();
            if (historyEntity.mTemplates.mControls == null) {
                historyEntity.mTemplates.mControls = new ArrayList<>();
            }
        }

        boolean needContinue = false;
        // Without a clicked view, continuing follows isUpValueRelevance; otherwise only the
        // save-then-next button means continue.
        if (view == null) {
            needContinue = isUpValueRelevance;
        } else {
            needContinue = view == mTvCreateWorksheetRowThenNext;
        }
        if (needContinue) {
            util().toastor().showToast(com.lorbedor.R.string.create_success);
        }
        try {
            // The event carries mAutoCount + 1, the count including this new record; any exception
            // while building or posting it is printed and the flow goes on.
            EventWorkSheetRecordCreated event = new EventWorkSheetRecordCreated(historyEntity, mClass, mSourceId, mBtnId, changeStage, mAutoCount + 1, needContinue);
            MDEventBus.getBus().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Short-circuit evaluation means mControl is read only when changeStage is true; a save
        // with no view closes unless it changed stage on a control that must submit.
        if (view == null && (!changeStage || !mControl.needMustSubmit())) {
            this.finishView();
        } else {
            handleCreateSucessSetting(historyEntity, view, (changeStage && mControl.needMustSubmit()), fromWeb);
        }
    }

    /**
     * 处理创建行后的设置
     */
    private void handleCreateSucessSetting(WorkSheetRecordHistoryEntity historyEntity, View view, boolean isSubmitted, boolean fromWeb) {
        // A stage-changing submit closes for drafts and single relevance adds; otherwise it raises
        // mAutoCount and either opens the next create screen or closes with continue-create shown.
        if (isSubmitted) {
            if (mIsFromDraft) {
                this.finishView();
            } else {
                if (mIsAddSingleRelevance) {
                    this.finishView();
                } else {
                    mAutoCount += 1;
                    if (mControl.isAutoCreateNext()) {
                        mShowContinueCreate = false;
                        advancedSettingCreateNextRow(fromWeb);
                    } else {
                        mShowContinueCreate = true;
                        this.finishView();
                    }
                }
            }
        } else if (mNeedHandleCreateSetting && (isAddRecord() || mIsFromDraft) && !mIsAddSunRelevance) {
            if (mWorkSheetDetail != null) {
                if (mWorkSheetDetail.mWorkSheetDetailAdvanceSetting != null) {
                    if (view == mTvCreateWorksheetRow) {
                        if (!TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSubAfter)) {
                            // Sub-after codes: 1 closes, 2 opens a new create screen, 3 opens the
                            // created record in the configured view and closes.
                            switch (mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.getIntSubAfter()) {
                                case 1:
                                    this.finishView();
                                    break;
                                case 2:
                                    if (mIsFromDraft) {
                                        this.finishView();
                                    } else if (!mIsAddSingleRelevance) {
                                        advancedSettingCreateNextRow(fromWeb);
                                        // Returning here skips the final finishView below, since
                                        // createNextSaveOr already closes this screen after
                                        // launching the next one.
                                        return;
                                    }
                                    break;
                                case 3:
                                    advancedSettingOpenRow(historyEntity, mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSubViewId);
                                    this.finishView();
                                    break;
                            }
                        }
                    } else if (view == mTvCreateWorksheetRowThenNext) {
                        // Same codes as the plain save button, but read from the continue-after
                        // setting and its own open-row view id.
                        switch (mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.getIntContinueAfter()) {
                            case 1:
                                this.finishView();
                                break;
                            case 2:
                                if (mIsFromDraft) {
                                    this.finishView();
                                } else if (!mIsAddSingleRelevance) {
                                    advancedSettingCreateNextRow(fromWeb);
                                    return;
                                }
                                break;
                            case 3:
                                advancedSettingOpenRow(historyEntity, mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mContinueOpenRowViewId);
                                this.finishView();
                                break;
                        }
                    }
                }
            }
            // Reached by every path in this branch that did not return, including settings that
            // are missing or have an unknown code.
            this.finishView();
        } else {
            this.finishView();
        }
    }

    /**
     * 打开刚创建的记录
     */
    private void advancedSettingOpenRow(WorkSheetRecordHistoryEntity historyEntity, String viewId) {
        if (historyEntity != null) {
            if (historyEntity.mDatas != null) {
                if (historyEntity.mDatas.length > 0) {
                    // Only the first returned row is opened; its JSON is parsed to get the new row
                    // id.
                    WorksheetRecordListEntity worksheetRecord = mGson.fromJson(historyEntity.mDatas[0], WorksheetRecordListEntity.class);
                    WorkSheetView view = WorkSheetControlUtils.getWorkSheetViewById(mWorkSheetDetail, viewId);
                    // A record created from a draft opens with type 1; otherwise the fragment's
                    // own launch type is kept.
                    int type = mIsFromDraft ? 1 : mGetType;
                    Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, type, 2)
                            .mRowId(worksheetRecord.mRowId)
                            .mSourceId(mWorkSheetId)
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .mAppId(mAppId)
                            .mWorkSheetView(view)
                            .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                            .start(getActivity());
                }
            }
        }
    }

    public void setSectionRowDetail(RowDetailData rowDetailData, WorksheetTemplateControl sectionControl) {
        this.mRowDetailData = rowDetailData;
        if (mRowDetailData != null) {
            // Row id and view from the section data fill in only values not already set, so launch
            // arguments take priority.
            if (TextUtils.isEmpty(mRowId)) {
                mRowId = mRowDetailData.rowId;
            }
            if (mWorkSheetView == null || TextUtils.isEmpty(mWorkSheetView.viewId)) {
                if (mRowDetailData.mWorkSheetView != null) {
                    mWorkSheetView = mRowDetailData.mWorkSheetView;
                }
            }
        }
        // A null section control leaves the section id empty, which getSectionId also returns in
        // place of null.
        this.mSectionId = sectionControl != null ? sectionControl.mControlId : "";
        this.mSectionControl = sectionControl;
    }

    public String getSectionId() {
        return !TextUtils.isEmpty(mSectionId) ? mSectionId : "";
    }

    public WorksheetTemplateControl getSectionControl() {
        return mSectionControl;
    }

    public void removeErrMsgMap(String controlId) {
        if (mShowErrMsgHasMap != null && mShowErrMsgHasMap.containsKey(controlId)) {
            mShowErrMsgHasMap.remove(controlId);
        }
    }

    /**
     * Returns true only when the control list is non-empty and no control belonging to the given
     * section is visible; an empty list gives false.
     */
    public boolean checkSectionControlsAllHide(String controlId) {
        boolean sectionControlsAllHide = false;
        ArrayList<WorksheetTemplateControl> controls = this.getControlsAndRuleHideControls();
        if (controls != null && (getControlsAndRuleHideControls().size() > 0)) {
            sectionControlsAllHide = true;
            for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                // Null section ids are replaced with an empty string on the control itself before
                // comparing.
                if (TextUtils.isEmpty(control.sectionId)) {
                    control.sectionId = "";
                }
                if (controlId.equals(control.sectionId)) {
                    // Field permissions are parsed for the current record type before each
                    // visibility check.
                    control.parseFiledPermission(mSheetRecordType);
                    // The first visible control in the section ends the search.
                    if (!WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, controlId, false)) {
                        sectionControlsAllHide = false;
                        break;
                    }
                }
            }
        }
        return sectionControlsAllHide;
    }

    public void setIsFirstHandleRelevanceControl(boolean flag) {
        this.isFirstHandleRelevanceControl = flag;
    }

    /**
     * Recomputes which controls the section lines show or hide, then redraws the list.
     */
    public void handleLineSectionControls() {
        WorkSheetControlUtils.handleLineSectionControls(mControls, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, mSectionId);
        this.refreshAdapter();
    }

    /**
     * Chooses whether the next create screen keeps input: with type 3 it keeps when
     * auto-create-save is on, else follows fromWeb; type 1 always keeps; other types follow
     * auto-create-save, e.g. type 0 with auto-create-save off clears.
     */
    private void advancedSettingCreateNextRow(boolean fromWeb) {
        mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.isShowLastInput();
         boolean isAutoCreateSave= mWorkSheetDetail.isAutoCreateSave();
        if (mUseLastContentType== 3) {
            if (isAutoCreateSave) {
                createNextSaveOr(true,false);
            }else {
                createNextSaveOr( fromWeb,false);
            }
        }else if (mUseLastContentType== 1){
            createNextSaveOr(true,false);
        }else {
            createNextSaveOr(isAutoCreateSave,false);
        }
    }

    /**
     * fromWeb true keeps previous values (type becomes 1); false clears them (type becomes 0
     * unless isResetWork). Both paths store the controls and detail for the next screen, then
     * launch it and close this one.
     */
    private void createNextSaveOr(boolean fromWeb,boolean isResetWork) {
        String emptyStageId="";
        if (fromWeb) {
            boolean isSaveAll = mWorkSheetDetail.isSaveAll();
            mUseLastContentType=1;
            WorksheetTemplateEntity worksheetTemplateEntity=new WorksheetTemplateEntity();
            worksheetTemplateEntity.mControls=this.getControlsAndRuleHideControls();
            worksheetTemplateEntity.mTemplateId=mWorksheetTemplateEntity.getTemplateId();
            // When only some fields are saved, controls outside the saved id list are cleared, but
            // type 30 and reverse relevance controls always keep their values.
            if (!isSaveAll) {//不是保存全部，则数据需要清空
                ArrayList<String> saveIds = mWorkSheetDetail.getSaveIds();//保存的ids
                if (worksheetTemplateEntity.mControls!=null) {
                    for (WorksheetTemplateControl control : worksheetTemplateEntity.mControls) {
                        //控件不在saveIds内且不是关联类型，则清空
                        if (!saveIds.contains(control.mControlId) && (control.mType != 30&&!control.isReverseRelevanceFiled)) {//关联类型有点特殊
                            // Clearing resets value, relevance list, child rows and the control's
                            // rule map together.
                            control.value = "";
                            control.relevanceList = null;
                            if (control.mSunRows != null) {
                                control.mSunRows.clear();
                            }
                            control.clearRuleMap();
                        }
                    }
                }
            }
            //保存至WeakDataHolder
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, worksheetTemplateEntity);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId, mWorkSheetDetail);
        }else {
            if (!isResetWork) {
                mUseLastContentType=0;
            }
            WorksheetTemplateEntity worksheetTemplateEntity=new WorksheetTemplateEntity();
            worksheetTemplateEntity.mControls=this.getControlsAndRuleHideControls();
            worksheetTemplateEntity.mTemplateId=mWorksheetTemplateEntity.getTemplateId();
           // Clearing path: every control except type 30 and reverse relevance ones is emptied.
           for (WorksheetTemplateControl control:worksheetTemplateEntity.mControls) {
               //不是关联类型的控件，则清空
               if (control.mType!= 30&&!control.isReverseRelevanceFiled){//关联类型有点特殊
                   control.value="";
                   control.relevanceList=null;
                   if (control.mSunRows!=null) {//子表清除
                       control.mSunRows.clear();
                   }
                   control.clearRuleMap();
               }
           }
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, worksheetTemplateEntity);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId, mWorkSheetDetail);
        }
        if (mStageViewGroupControl!=null) {
            // The stage control is stored under its own id and passed as mStageControlId so the
            // new screen can find it; an empty id is passed when there is none.
            WeakDataHolder.getInstance().saveData("STAGE_CONTROL" + mStageViewGroupControl.mControlId, mStageViewGroupControl);
        }
        // The template entity is passed as null because the controls go through WeakDataHolder;
        // the third argument 1 is used here, while opening an existing record passes 2.
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType, 1)
                .mWorksheetTemplateEntity(null)
                .mRowId(this.mRowId)
                .mSourceId(mSourceId)
                .isFromHistoryList(true)
                .mClass(mClass)
                .mProjectId(getProjectId())
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .mShowContinueCreate(mShowContinueCreate)
                .mAutoCount(mAutoCount)
                .mCalendarTimeInMillis(mCalendarTimeInMillis)
                .mUseLastContent(fromWeb)
                .mNeedHandleCreateSetting(mNeedHandleCreateSetting)
                .mUseLastContentType(this.mUseLastContentType)
                .mMasterRecord(mMasterRecord)
                .mWorkSheetRowBtn(mWorkSheetRowBtn)
                .mIsAddSunRelevance(mIsAddSunRelevance)
                .mSunRelevanceControlName(mSunRelevanceControlName)
                .mStageControlId(mStageViewGroupControl != null ? mStageViewGroupControl.mControlId : emptyStageId)
                .start(getActivity());
        this.finishView();
    }

    @Override
    public void takeOCRPhoto() {
        // Resetting the position means the photo result updates no earlier list position; the
        // camera gets this fragment's bus id and a limit of one file.
        mUpdateControlPos = -1;
        Bundler.camera2RecordActivity(0,
                WorkSheetRecordDetailFragment.class, mEventBusId, 4)
            .mMaxFileCount(1)
            .start(getActivity());
    }
}
