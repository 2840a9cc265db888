/*
 * Shows one worksheet record as a list of controls, lets the user edit it, and keeps it in step
 * with other screens, leaving network work to the injected presenter. A save runs through
 * updateWorkSheetRowByWorkFlow: it commits the focused edit, stops on failed or running uploads,
 * then sends the edited controls to the presenter. The presenter then calls updateRowSuccess,
 * which merges the results into local controls, leaves edit mode, re-renders and reloads subtable
 * and relation-search data. Edited controls come from the tab fragment when one is attached,
 * otherwise from mUpdateControls. Event-bus handlers react only to events whose row id matches
 * this record.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.widget.EditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventRowLockChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowH5Resp;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowBtnEdited;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One static Gson instance, shared by all fragments, parses attachment JSON in control values.
     */
    private static Gson mGson = new Gson();
    String mWorkId;
    Class mClass;
    String mAppId;
    String mSourceId;
    String mInstanceId;
    WorkSheetDetail mWorkSheetDetail;
    /**
     * Rules read by showLockedDialog to build the lock reason shown to the user.
     */
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsFromDraft;
    /**
     * Holds the bus id of the last EventWorkSheetRowBtnEdited that arrived with mHandled false.
     */
    private String mUnHandledBtnEventBusId;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    WorkSheetView mWorkSheetView;
    String mWorkSheetId;
    String mRowId;
    int mSheetRecordType;
    /**
     * Fetch type passed as-is to the presenter when the row detail is reloaded.
     */
    int mGetType = 1;
    public String mRemarkString;
    private EditText mUpdateEditView;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Row ids passed with every updateRow call from updateWorkSheetRowByWorkFlow.
     */
    private ArrayList<String> mPiliangRowIds = new ArrayList<>();
    String mDiscussionId;
    //在此字段增加控件，后期更新数据的时候，提供控件
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();
    /**
     * Index into mControls of the control being edited; -1 means none, and updateRowSuccess sets
     * it back to -1.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random id for this fragment instance, used in posted events, as the upload screen's task id
     * and as the key suffix in WeakDataHolder, so two open records never share keys.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    private boolean mNextRowClick;
    private String mClickIntoRowDetailControlId;
    private boolean hasDeletePermission;
    private RowDetailData mRowDetailData;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    private boolean mIsFromWorkFlow;
    private boolean mWorkFlowEventHnadled;
    /**
     * Its size is the number of presenter success callbacks that
     * updateCurentMoreRowRelevanceSuccess waits for before it closes the screen.
     */
    private ArrayList<Integer> mIndexs = new ArrayList<>();
    private int successCount = 0;
    // 重命名关联记录需要的参数
    private String mUpdateRelevanceRowId;
    public String mReverseRelevanceRowId;
    // 跳转到更多记录所需要的参数
    private String mSectionId = "";

    @Override
    public void refreshMenu() {
        // Makes the activity rebuild its options menu so menu items reflect the current row state.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void getRowDetailAndSendH5Response(ArrayList<WorksheetTemplateControl> controls, String newRowId, ArrayList<WorksheetTemplateControl> receiveControls) {
        // Sends an empty view id when no view is set, and treats either row-button mode (add or
        // edit) as button editing.
        mPresenter.getRowDetailAndSendH5Response(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow,
                mWorkSheetView, mIsBtnEditRow || mIsBtnAddRow, false, mWorkSheetDetail, controls, receiveControls, mDiscussionId);
    }

    @Override
    public void sendUpdateRowToH5Response(RowDetailData rowDetailData) {
        // Posted with mSourceId so the requesting page can match the response to its own request.
        MDEventBus.getBus().post(new EventUpdateRowH5Resp(mSourceId, rowDetailData));
    }

    @Override
    public void updateWorkSheetRow() {
        updateWorkSheetRow(false);
    }

    @Override
    public void updateWorkSheetRowByWorkFlow(WorkflowDetailActivity.OnWorkSheetRowSubmitListener onWorkSheetRowSubmitListener) {
        // Clearing focus first makes the EditText commit its text, and addUpdateControl then
        // records the control at mUpdateControlPos before any checks run.
        if (mUpdateEditView != null) {
            mUpdateEditView.clearFocus();
            addUpdateControl(mUpdateControlPos);
        }
        //1. 文件上传失败，提示用户错误
        if (checkFileUploadError()) {
            showFileUploadErrorDialog();
            return;
        }
        //2. 文件在上传的过程中，禁止提交数据
        if (checkFileUploading()) {
            return;
        }
        boolean hasRowBtn = mWorkSheetRowBtn != null;
        // With nothing edited, the listener is told of success at once with a null payload and no
        // request is sent.
        if (getAllUpdateControls() == null || getAllUpdateControls().isEmpty()) {
            onWorkSheetRowSubmitListener.updateSuccess(true, null);
            return;
        }
        // The remark is sent only in row-button mode; otherwise an empty string goes to the
        // presenter.
        mPresenter.updateRow(mWorkSheetId, mRowId, mControls, getAllUpdateControls(), mWorkSheetView == null ? "" : getWorkSheetViewId(),
                mAppId, mInstanceId, mWorkId, onWorkSheetRowSubmitListener, hasRowBtn ? mWorkSheetRowBtn : null, mReverseRelevanceRowId,
                mPiliangRowIds, mWorkSheetRowBtn != null ? mRemarkString : "");
    }

    private void showFileUploadErrorDialog() {
        List<WorksheetTemplateControl> controls = mControls;
        int index = 0;
        // Stops at the first control flagged with an upload error and scrolls the page to it
        // through moveFragmentByControl.
        for (WorksheetTemplateControl control : controls) {
            if (control.hasUploadFileError) {
                index = mControls.indexOf(control);
                moveFragmentByControl(index, control);
                break;
            }
        }
        // 42: 签名控件
        if (mControls.get(index).mType == 42) {
            Toastor.showToast(getActivity(), com.lorbedor.R.string.signature_upload_error);
        } else {
            Toastor.showToast(getActivity(), com.lorbedor.R.string.file_upload_error_content);
        }
        // 14: 附件控件
        if (mControls.get(index).mType == 14) {
            intoAttachmentUploadActivity(mControls.get(index));
        }
    }

    private void intoAttachmentUploadActivity(WorksheetTemplateControl control) {
        Type type = new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType();
        String attachmentString = control.value;
        // The control value holds a JSON list; when its first entry reports isErrorData, the same
        // JSON is read again as TaskpreviewImagesModel items and converted with
        // RnModelUtil.rn2Java.
        List<AttachmentUploadInfo> uploadAttachmentList = mGson.fromJson(attachmentString, type);
        if (uploadAttachmentList != null && uploadAttachmentList.size() > 0) {
            AttachmentUploadInfo info = uploadAttachmentList.get(0);
            if (info.isErrorData()) {
                Type type2 = new TypeToken<List<TaskpreviewImagesModel>>() {
                }.getType();
                ArrayList<TaskpreviewImagesModel> images = mGson.fromJson(attachmentString, type2);
                uploadAttachmentList = RnModelUtil.rn2Java(images);
                // Writes the converted list back into the control so later reads of control.value
                // see the converted format.
                control.value = mGson.toJson(uploadAttachmentList);
            }
        }
        // The upload screen reads these objects back from WeakDataHolder using the same
        // mEventBusId suffix; the filter regex is keyed by control id instead.
        WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, getControlsAndRuleHideControls());
        WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId, mControls.get(mUpdateControlPos));
        WeakDataHolder.getInstance().saveData("AttachmentControl" + mEventBusId, control);
        //设置筛选字符串
        try {
            //避免垃圾代码最后影响主流程，在此捕捉异常
            WorkSheetControlTextRegex controlTextRegex = WorkSheetControlUtils.getControlRegex(
                    control, getControlsAndRuleHideControls(), isAddRecord(), getCurrentCompany(), getSubUsers());
            WeakDataHolder.getInstance().saveData("FILTER_REGEX" + control.mControlId, controlTextRegex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mTaskId carries mEventBusId so results coming back from the upload screen can be matched
        // to this fragment.
        Bundler.attachmentUploadActivity(true, false)
                .mUploadedList((ArrayList) uploadAttachmentList)
                .mControlId(control.mControlId)
                .mType(3)
                .mClass(WorkSheetRecordDetailFragment.class)
                .mTaskId(mEventBusId)
                .mIsTaskUpload(true)
                .mCanDownload(isWorkSheetDetailDownload())
                .mHasDeleteControlPermission(hasDeletePermission)
                .editFileNameParam(getEditFileNameParam())
                .needSubmintDragApi(isNeedSubmitDragApi())
                .sortAttachmentParam(getSortAttachmentParam())
                .fileUploadGroupParam(getFileUploadGroupParam())
                .mWorkSheetId(getWorkSheetId())
                .mRowId(getCurrentRowId())
                .start(getActivity());
    }

    private boolean isNeedSubmitDragApi() {
        // True only outside edit mode and only for record types 2 and 6.
        return !isEditMode() && ((mSheetRecordType == 2 || mSheetRecordType == 6));
    }

    @Override
    public void updateRowSuccess(ArrayList<WorksheetTemplateControl> updateControls,
                                 String newRowId, ArrayList<WorksheetTemplateControl> receiveControls) {
        // 如果是受影响的字段被修改，更新数据
        try {
            // Posted before local data is merged, and any exception is swallowed so the local
            // refresh below still runs.
            MDEventBus.getBus().post(new EventRelevanceRowChanged(mSourceId, mClass, getChangedControls(updateControls), newRowId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //遍历更新本地全部更新的字段
        if (updateControls != null && updateControls.size() > 0) {
            for (WorksheetTemplateControl control : updateControls) {
                // Each returned control replaces the local control with the same id.
                overrideTemplateControlById(control);
            }
        }
        //遍历receive全部更新的字段
        if (receiveControls != null && receiveControls.size() > 0) {
            for (WorksheetTemplateControl control : receiveControls) {
                // Received controls go through checkControlsTextStitching with false, then lose
                // their new-add flag.
                checkControlsTextStitching(control, false);
                control.clearIsNewAdd();
            }
        }
        //1.rn不会做无代码流程的数据刷新  2.无代码流程转给他人阅的逻辑
        if (mWorkSheetRowBtn != null && (!mWorkSheetRowBtn.isEditContrineWrite() ||
                mWorkSheetRowBtn.writeType != 1 ||
                mWorkSheetRowBtn.writeObject != 1)) {
            MDEventBus.getBus().post(new EventWorkSheetRowBtnEdited(mRowId, mEventBusId, mWorkFlowEventHnadled));
            finishView();
        }
        //提交之后无论修改与否，都切换为不可编辑，刷新数据
        changeToEditMode(false);
        mUpdateControlPos = -1;
        if (mRowDetailData != null) {
            // ArrayList.clone gives a separate shallow list, so renderDetail works on its own list
            // while mOrginAllControls keeps its contents.
            mRowDetailData.receiveControls = (ArrayList<WorksheetTemplateControl>) mOrginAllControls.clone();
            renderDetail(mRowDetailData, false);
            //刷新详情页面某些东西，如水印
            if (mWorkSheetRecordDetailTabFragment != null) {
                mWorkSheetRecordDetailTabFragment.updateRowDetail(mOrginAllControls);
            }
        }
        //刷新子表列表，和关联搜索列表
        refreshSunRowAndRelationSearchDatas();
        // mNextRowClick is set elsewhere and used once here; it is reset right after, so only the
        // save that set it moves to the next row.
        if (mNextRowClick && mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.onNextRowClick();
        }
        mNextRowClick = false;
        // 如果不是来自工作流、不是按钮编辑且不是更多记录，刷新列表
        if (!mIsFromWorkFlow && mWorkSheetRowBtn == null && TextUtils.isEmpty(mSectionId)) {
            checkIsViewData();
        }
        // Runs last, after every refresh has read the edited controls.
        clearLastModifyControlsList();
    }

    @Override
    public void lockRow() {
        // Locks each control, marks the row data as locked, then tells the tab fragment, so fields
        // and row state agree.
        if (getControlsAndRuleHideControls() != null) {
            for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                WorkSheetControlUtils.lockRow(control, true);
            }
        }
        if (mRowDetailData != null) {
            mRowDetailData.isLock = true;
        }
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.lockRow();
        }
    }

    /**
     * 锁定提示弹窗
     */
    @Override
    public void showLockedDialog() {
        String lockString = WorkSheetControlUtils.getRuleLockContent(mWorkSheetControlRules);
        // A non-empty reason is wrapped in full-width brackets, for example X becomes （X）; an
        // empty reason stays empty and the dialog shows the tip alone.
        lockString = TextUtils.isEmpty(lockString) ? lockString : "（" + lockString + "）";
        String content = res().getString(com.lorbedor.R.string.row_locked_dialog_tips, lockString);
        new DialogBuilder(getActivity()).title(content).show();
    }

    @Subscribe
    public void onEventRowLockChanged(EventRowLockChanged eventRowLockChanged) {
        // Only a matching, non-empty row id locks this record.
        if (!TextUtils.isEmpty(mRowId) && mRowId.equals(eventRowLockChanged.rowId)) {
            lockRow();
        }
    }

    /**
     * 刷新子表列表、关联搜索列表
     */
    private void refreshSunRowAndRelationSearchDatas() {
        try {
            // An exception stops the remaining controls but is never rethrown to the caller.
            for (WorksheetTemplateControl control : mControls) {
                // 34: 子表, 51: 关联搜索
                if (control.mType == 34) {
                    mPresenter.getRowRelationRows(mWorkSheetId, mRowId, control.mControlId, true, control, false, null, mIsFromDraft);
                } else if (control.mType == 51) {
                    refreshControlRelationSearch(control, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshControlRelationSearch(WorksheetTemplateControl control, WorksheetTemplateControl newControl) {
        boolean controlHide = WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, mSectionId, true);
        //如果当前控件隐藏且还没有选择记录数据，则不需要刷新
        if (newControl != null || !controlHide) {
            control.isLoading = true;
            try {
                mAdapter.notifyItemChanged(mControls.indexOf(control));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPresenter.getRelationSearchRelationRows(mWorkSheetDetail != null ? mWorkSheetDetail.mWorksheetId : mWorkSheetId, mRowId,
                    control.mControlId, true, control, false, null, mIsFromDraft);
        }
    }

    @Subscribe
    public void onEventUpdateRow(EventUpdateRow eventUpdateRow) {
        // The event's row id must not be null, because equals is called on it.
        if (eventUpdateRow.mRowId.equals(mRowId)) {
            // 如果不是来自工作流、不是按钮编辑且不是更多记录，刷新列表
            if (!mIsFromWorkFlow && mWorkSheetRowBtn == null && TextUtils.isEmpty(mSectionId)) {
                checkIsViewData();
            }
        }
    }

    @Override
    public void updateCurentMoreRowRelevanceSuccess() {
        successCount++;
        // For example, with three entries in mIndexs the third callback posts the edited event and
        // closes the screen.
        if (successCount == mIndexs.size()) {
            MDEventBus.getBus().post(new EventWorkSheetRowBtnEdited(mRowId, mEventBusId, mWorkFlowEventHnadled));
            finishView();
        }
    }

    @Subscribe
    public void onEventWorkSheetRowBtnEdited(EventWorkSheetRowBtnEdited eventWorkSheetRowBtnEdited) {
        if (!eventWorkSheetRowBtnEdited.mHandled) {
            mUnHandledBtnEventBusId = eventWorkSheetRowBtnEdited.mEventBusId;
        }
        // Null ids are turned into empty strings so the equals checks below cannot throw.
        if (mRowId == null) {
            mRowId = "";
        }
        if (mUpdateRelevanceRowId == null) {
            mUpdateRelevanceRowId = "";
        }
        // Matches either this record or the relation row being renamed; with no detail loaded the
        // full data is fetched again, otherwise the cached detail is re-rendered.
        if (mRowId.equals(eventWorkSheetRowBtnEdited.rowId) || mUpdateRelevanceRowId.equals(eventWorkSheetRowBtnEdited.rowId)) {
            if (mWorkSheetDetail == null) {
                initData();
            } else {
                //刷新当前数据
                renderWorkSheetDetail(mWorkSheetDetail, true);
            }
            // Cleared so a renamed relation row triggers only one refresh.
            mUpdateRelevanceRowId = "";
        }
    }

    //关联记录变更
    @Subscribe
    public void onEventRelevanceRowChanged(EventRelevanceRowChanged event) {
        // event.check decides whether the event is meant for this fragment class and row; all
        // others are ignored.
        if (!event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            return;
        }
        mPresenter.onRowUpdatedRelevanceControls(event, mClickIntoRowDetailControlId);
    }

    @Override
    public void notifyAdapterItemPosChanged(WorksheetTemplateControl control) {
        try {
            // indexOf returns -1 for a control not in the list, so no item is notified for it.
            int position = mControls.indexOf(control);
            if (position != -1) {
                mAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class getmClass() {
        return mClass;
    }

    //联动校验出现问题，更改子表控件PromionControl的值，需要刷新子表的点
    @Override
    public void refreshItemByControl(WorksheetTemplateControl control) {
        // Controls not found in mControls give -1 and are skipped.
        int positon = mControls.indexOf(control);
        if (positon >= 0) {
            try {
                mAdapter.notifyItemChanged(positon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<WorksheetTemplateControl> getChangedControls(ArrayList<WorksheetTemplateControl> controls) {
        // Builds a new list from the current edited controls, so the posted event keeps its
        // contents after the live list is cleared.
        ArrayList<WorksheetTemplateControl> originalUpdateControls = new ArrayList<>();
        if (getAllUpdateControls() != null && getAllUpdateControls().size() > 0) {
            originalUpdateControls.addAll(getAllUpdateControls());
        }

        return originalUpdateControls;
    }

    private ArrayList<WorksheetTemplateControl> getAllUpdateControls() {
        // The tab fragment's edit list takes priority; mUpdateControls is used only when no tab
        // fragment is attached.
        return mWorkSheetRecordDetailTabFragment != null ? mWorkSheetRecordDetailTabFragment.getAllUpdateControls() : mUpdateControls;
    }

    /**
     * Full control list kept for re-rendering; updateRowSuccess passes a clone of it to
     * renderDetail.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();//原始全部控件

    @Override
    public boolean checkMustInput() {
        return checkOneAllMustInput(-1);
    }

}
