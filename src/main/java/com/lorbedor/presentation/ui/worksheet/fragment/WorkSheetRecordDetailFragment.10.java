/*
 * Backs the screen that shows and edits one worksheet record's controls: it applies linked-row
 * choices returned through the view interface, launches the screen for picking or creating linked
 * rows, and writes quick-input and clipboard text into the control being edited. Most handlers
 * work on the shared list mControls at index mUpdateControlPos, so that index must be set before
 * any of them runs. After a value changes, the handlers follow the same order: checkShowUpdate
 * with the new value, store it, then onControlValueUpdated, an adapter refresh and usually
 * checkHasNextInputOrSubmit. Event-bus messages are accepted only when their id matches this
 * instance's mEventBusId.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventNewUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectClipBoardString;
import com.lorbedor.presentation.ui.worksheet.event.EventShowRelevanceSucc;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.intent.QuickInputIntentUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    WorkSheetDetail mWorkSheetDetail;
    String mWorkSheetId;
    String mRowId;
    String mAppId;
    String mProjectId;
    WorkSheetView mWorkSheetView;
    /**
     * Sub-row index passed to checkControlValueUnique; -1 unless set elsewhere.
     */
    int mUpdateSunRowPosition = -1;
    boolean mNeedHandleCreateSetting = false;
    String mSourceId;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    Class mClass;
    String mRelevanceWorkSheetId;
    String mRelevanceSourceControlId;
    public int mAutoCount;
    public boolean mShowContinueCreate;
    boolean mIsAddSingleRelevance;

    /**
     * Controls of the record being edited, indexed by mUpdateControlPos in almost every handler
     * below.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    private WorkSheetRecordDetailControlAdapter mAdapter;

    /**
     * One Gson instance, shared by every fragment, that reads and writes relevance-list JSON held
     * in control values.
     */
    private static Gson mGson = new Gson();

    private RowDetailData mRowDetailData;

    /**
     * Control being worked on; it is assigned in quickInputContentSet. When it has type 29 and
     * mEnumDefault 2, automatic moving to the next input is suppressed.
     */
    private WorksheetTemplateControl mControl;
    private WorksheetTemplateEntity mRelevanceTemplate;
    private EditText mUpdateEditView;

    /**
     * Stays -1 until a control is chosen; any handler that indexes mControls with -1 throws.
     */
    private int mUpdateControlPos = -1;

    /**
     * Id of the control whose attachment is uploading; other controls are blocked while an upload
     * runs.
     */
    private String mUploadingControlId;
    /**
     * Random per-instance id, sent as mSourceId to launched screens and required by
     * onEventSelectClipBoardString, so events meant for another instance are ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Count of scan inputs still pending; checkAutoScanRelevance decrements it until it reaches
     * zero.
     */
    private int mScanInputIndex = 0;
    /**
     * Full control list, searched for controls that depend on the control just given a linked row.
     */
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();

    /**
     * Owns the uploading flag; the upload methods below only delegate to it.
     */
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    @Override
    public void renderShareInfo(WorkSheetShareIds workSheetShareIds) {
        // An empty rowId means the share carried no row, so nothing happens.
        if (!TextUtils.isEmpty(workSheetShareIds.rowId)) {
            // A shared row from a different worksheet than the control's data source is rejected,
            // and scanning moves on to the next input.
            if (!mControl.mDataSource.equals(workSheetShareIds.worksheetId)) {
                if (mScanInputIndex != -1 && mScanInputIndex > 0) {
                    util().toastor().showToast(R.string.relevance_row_not_in_view);
                }
                showMsg(R.string.relevance_row_not_in_view);
                checkAutoScanRelevance();
                return;
            }
            // The ids match, so the row is fetched through the presenter, scoped to the control's
            // view.
            mPresenter.getRelevanceRowByIdCheck(workSheetShareIds.worksheetId,
                    workSheetShareIds.rowId, 3, workSheetShareIds.appId, mControl.viewId);
        }
    }

    @Override
    public void checkAutoScanRelevance() {
        // Controls of type 29 with mEnumDefault 2 never auto-advance, so the counter is left
        // unchanged.
        if (mControl != null && mControl.getType() == 29
                && mControl.mEnumDefault == 2) {
            return;
        }
        // Advances only while inputs remain, e.g. 2 becomes 1 and the next input is requested; at
        // 0 nothing happens.
        if (mScanInputIndex != -1 && mScanInputIndex > 0) {
            mScanInputIndex--;
            checkHasNextInputOrSubmit(false, true);
        }
    }


    @Override
    public void updateOwnerAccount(Contact ownerAccount) {
        // Without loaded row data there is nothing to update and no event is posted.
        if (mRowDetailData != null) {
            mRowDetailData.ownerAccount = ownerAccount;
            mAdapter.setRowDetailData(mRowDetailData);
            // Other listeners get the new owner together with mRowId so they can tell which record
            // changed.
            MDEventBus.getBus().post(new EventNewUpdateRowOwner(ownerAccount, mRowId));
        }
    }

    @Override
    public void addRelevanceRowData(WorkSheetRelevanceRowData workSheetRelevanList, ArrayList<WorksheetTemplateControl> worksheetTemplateControls) {
        // The filter check runs only when the control has advanced settings with a non-empty
        // filter string and reports a dynamic filter; a failed match drops the chosen row.
        if (mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mControls.get(mUpdateControlPos).mWorkSheetRowAdvanceSetting.filters)) {
            WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
            if (control.hasDynamicFilter()) {
                boolean isValidate = WorkSheetControlUtils.checkRelevanceFiltersMatch(control,
                        workSheetRelevanList, worksheetTemplateControls, mControls,
                        getCurrentCompany(), getSubUsers());
                if (!isValidate) {
                    util().toastor().showToast(R.string.relevance_filter_not_validated);
                    return;
                }
            }
        }
        // sourcevalue must hold a JSON object; its keys are source control ids read in the loop
        // below.
        JsonObject jsonObject = new JsonParser().parse(workSheetRelevanList.sourcevalue).getAsJsonObject();
        //如果是新建记录，则赋值关联的子表信息
        if (isAddRecord()) {
            // Only new records keep the chosen row's template controls on the relevance control.
            mControls.get(mUpdateControlPos).relationControls = worksheetTemplateControls;
        }
        //刷新对应的控件，使用选择到的
        if (mOrginAllControls != null && mOrginAllControls.size() > 0) {
            for (WorksheetTemplateControl workSheetItem : mOrginAllControls) {
                if (!TextUtils.isEmpty(workSheetItem.mDataSource)) {
                    // A control counts as dependent when its mDataSource contains the updated
                    // control's id. Type 37 dependents are recalculated by the presenter, and the
                    // others copy the field named by mSourceContrilId when the chosen row has it.
                    if (workSheetItem.mDataSource.contains(mControls.get(mUpdateControlPos).mControlId)) {
                        if (workSheetItem.mType == 37) {
                            mPresenter.formulateSummary(workSheetItem, mControls.get(mUpdateControlPos), true);
                        }
                        if (!TextUtils.isEmpty(workSheetItem.mSourceContrilId)
                                && jsonObject.has(workSheetItem.mSourceContrilId)) {
                            handleRlevanceFiledValue(jsonObject, workSheetItem, mControls.get(mUpdateControlPos));
                        }
                    }
                }
            }
        }
        String value = mControls.get(mUpdateControlPos).value;

        ArrayList<WorkSheetRelevanceRowData> workSheetRelevanList_controls = new ArrayList<>();
        try {

            // The current value is a JSON array of linked rows; a parse error is logged and the
            // empty list is kept.
            workSheetRelevanList_controls = mGson.fromJson(value,
                    new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
        } catch (Exception e) {
            L.e(e);
        }

        // Gson returns null for an empty or null value, so the list is replaced with an empty one.
        if (workSheetRelevanList_controls == null) {
            workSheetRelevanList_controls = new ArrayList<WorkSheetRelevanceRowData>();
        }
        //如果是单条关联，先直接清空已经关联的
        if (mControls.get(mUpdateControlPos).mEnumDefault == 1) {
            workSheetRelevanList_controls.clear();
        }
        //已关联过的记录不再重复添加
        boolean hasRelevan = false;
        // Duplicates are detected by sid: if the list holds sid "a1" and the chosen row is also
        // "a1", a toast is shown and nothing changes.
        for (WorkSheetRelevanceRowData _data : workSheetRelevanList_controls) {
            if (_data.sid.equals(workSheetRelevanList.sid)) {
                hasRelevan = true;
            }
        }
        if (hasRelevan) {
            util().toastor().showToast(R.string.row_relevanced);
            return;
        }

        workSheetRelevanList_controls.add(workSheetRelevanList);
        MDEventBus.getBus().post(new EventShowRelevanceSucc(workSheetRelevanList.name));
        // checkShowUpdate receives the new JSON before the control's value is overwritten, so it
        // still sees the old value at that point.
        checkShowUpdate(mUpdateControlPos, mGson.toJson(workSheetRelevanList_controls));
        mControls.get(mUpdateControlPos).relevanceList = workSheetRelevanList_controls;
        mControls.get(mUpdateControlPos).value = mGson.toJson(workSheetRelevanList_controls);

        // The uniqueness check runs only after the new value is stored on the control.
        mPresenter.checkControlValueUnique(mWorkSheetId, mControls.get(mUpdateControlPos), mUpdateSunRowPosition);

        mAdapter.notifyDataSetChanged();

        // Same rule as in checkAutoScanRelevance: the current mControl decides whether the next
        // input is requested.
        if (mControl == null || mControl.getType() != 29
                || mControl.mEnumDefault != 2) {
            checkHasNextInputOrSubmit(false, true);
        }
        onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
    }

    private void showDescDialog(View v, final int position, final WorksheetTemplateControl item) {
        // Shows the control's name and description with no buttons; tapping outside dismisses it.
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .canceledOnTouchOutside(true)
                .title(item.mControlName)
                .content(item.mDesc)
                .show();

    }

    @Override
    public void allowAddRelevance(WorksheetTemplateControl item, WorkSheetDetail workSheetDetail) {
        // Kept so later steps can use the linked worksheet's template.
        mRelevanceTemplate = workSheetDetail.template;
        if (item.mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(item.mWorkSheetRowAdvanceSetting.showtype)) {
            // For showtype "3" or "1" the existing row count is checked against the limit, e.g. a
            // limit of 50 with 50 rows already linked shows a message and stops. If the value
            // cannot be parsed, the limit check is skipped.
            if ("3".equals(item.mWorkSheetRowAdvanceSetting.showtype)
                    || "1".equals(item.mWorkSheetRowAdvanceSetting.showtype)) {
                if (!TextUtils.isEmpty(item.value)) {
                    String value = item.value;
                    try {
                        List<WorkSheetRelevanceRowData> workSheetRelevans = new Gson().fromJson(value,
                                new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType());
                        int maxSunRowSize = item.getMaxSunRowSize(WorkSheetControlUtils.MaxSunRowNum);
                        if (workSheetRelevans != null && workSheetRelevans.size() >= maxSunRowSize) {
                            showMsg(res().getString(R.string.max_add_rows_nums_d, maxSunRowSize));
                            return;
                        }
                    } catch (Exception e) {
                        L.e(e);
                    }

                }
            }
        }

        //如果是新建数据，将当前的数据信息也传递过去作为主表选择的
        if (isAddRecord()) {
            try {
                RowDetailData rowDetailData = new RowDetailData();
                String currentwoRowTitle = "";
                // The title comes from the first control with mAttribute 1; an empty or "unnamed"
                // title becomes a generic "current row" label built from the entity name.
                for (WorksheetTemplateControl addReColData : mControls) {
                    if (addReColData.mAttribute == 1) {
                        currentwoRowTitle = WorkSheetControlUtils
                                .formatControlTitleValue(addReColData, getActivity());
                        if (TextUtils.isEmpty(currentwoRowTitle)
                                || getString(R.string.unnamed).equals(currentwoRowTitle)) {
                            currentwoRowTitle = getString(R.string.relevance_current_row,
                                    mWorkSheetDetail.mEntityname);
                        }
                        break;
                    }
                }
                rowDetailData.titleName = currentwoRowTitle;
                // The list clone is shallow, so rowDetailData shares the same control objects as
                // mControls.
                rowDetailData.receiveControls = (ArrayList<WorksheetTemplateControl>) mControls
                        .clone();
                WorkSheetControlUtils.handleCurrentRowDetailRelevanceRow(workSheetDetail.template,
                        mWorkSheetId, rowDetailData, item.mControlId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For an existing record the loaded row data goes through the same helper; a new record
        // with row data loaded passes through both branches.
        if (mRowDetailData != null) {
            WorkSheetControlUtils.handleCurrentRowDetailRelevanceRow(workSheetDetail.template, mWorkSheetId,
                    mRowDetailData, item.mControlId, false);
        }

        // Template and detail are stored under keys that end with the target worksheet id, so each
        // linked worksheet gets its own entry.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + item.mDataSource, workSheetDetail.template);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + item.mDataSource, workSheetDetail);

        // Opens the record screen for the linked worksheet. mEventBusId lets events from that
        // screen find this fragment, and mControl must be non-null because its viewId is read
        // here.
        Bundler.workSheetRecordDetailFragmentActivity(item.mDataSource, 1, 1)
                .mSourceId(mEventBusId)
                .mProjectId(workSheetDetail.mProjectId)
                .mClass(WorkSheetRecordDetailFragment.class)
                .mRelevanceWorkSheetId(mWorkSheetId)
                .mRelevanceSourceControlId(item.mSourceContrilId)
                .mAppId(mAppId)
                .mWorkSheetView(new WorkSheetView(mControl.viewId))
                .mNeedHandleCreateSetting(getNeedHandleCreateSetting())
                .mIsAddSingleRelevance(item.isSingleRelevanceRow())
                .mAutoCount(mAutoCount)
                .mShowContinueCreate(true)
                .mWorksheetTemplateEntity(null)
                .start(getActivity());
    }

    public boolean isUploading() {
        // Returns false when no tab fragment is attached.
        return mWorkSheetRecordDetailTabFragment != null ? mWorkSheetRecordDetailTabFragment.isUploading() : false;
    }

    public void setUploading(boolean uploading) {
        if (mWorkSheetRecordDetailTabFragment != null) {
            mWorkSheetRecordDetailTabFragment.setUploading(uploading);
        }
    }

    /**
     * Returns true, meaning the action is blocked, when an upload is running for a different
     * control; the control that is uploading is still allowed.
     */
    private boolean checkOtherFileUpload(int position) {
        if (isUploading()) {
            if (!mControls.get(position).mControlId.equals(mUploadingControlId)) {
                showMsg(R.string.wait_other_attachment_upload_finish);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whenever the control is not editable. The tip is shown only if asked for, and
     * it is skipped when specialControlNoPermission returns true.
     */
    private boolean checkControlNoEditPermission(WorksheetTemplateControl item, boolean showTip) {
        if (!item.mCanEditable && showTip) {
            if (specialControlNoPermission(item)) {
                return true;
            }
            showMsg(R.string.no_permission);
        }
        return !item.mCanEditable;
    }

    @Override
    public WorkSheetControlPermission getPermissionById(String controlId) {
        // Any exception, including one from missing row data or a null controlId, is swallowed and
        // null is returned, the same as when no permission matches.
        try {
            if (mRowDetailData.controlPermissions != null
                    && mRowDetailData.controlPermissions.size() > 0) {
                for (WorkSheetControlPermission _p : mRowDetailData.controlPermissions) {
                    if (controlId.equals(_p.controlId)) {
                        return _p;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 快速输入。选中后赋值
     */
    private void quickInputContentSet(final String content, boolean fastInput) {
        try {
            final WorksheetTemplateControl mCurrentControl = mControls.get(mUpdateControlPos);


            // The edited control becomes mControl, so the auto-advance rule uses this control.
            mControl = mControls.get(mUpdateControlPos);
            // If the control already has text and this is not a fast input, the user chooses to
            // overwrite or append; otherwise the content replaces the value directly.
            if (!TextUtils.isEmpty(mCurrentControl.value) && !fastInput) {
                QuickInputIntentUtils.showOverOrStitchDialog(getActivity(),
                        new QuickInputIntentUtils.OnOverOrStitchSelectCallBack() {
                            @Override
                            public void onOverSelect() {
                                checkShowUpdate(mUpdateControlPos, content);
                                mCurrentControl.value = content;
                                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                                setAdapterUpdatePosition();
                                checkHasNextInputOrSubmit(false, true);
                            }

                            @Override
                            public void onStitchSelect() {
                                // Appending joins with a comma, e.g. "a" plus "b" gives "a,b".
                                checkShowUpdate(mUpdateControlPos, mCurrentControl.value + "," + content);
                                mCurrentControl.value = mCurrentControl.value + "," + content;
                                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                                setAdapterUpdatePosition();
                                setAdapterUpdatePosition();
                                checkHasNextInputOrSubmit(false, true);
                            }
                        }
                );
            } else {
                checkShowUpdate(mUpdateControlPos, content);
                mCurrentControl.value = content;
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                setAdapterUpdatePosition();
                checkHasNextInputOrSubmit(false, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void quickCopyTextIntoText(String content) {

        try {

            final WorksheetTemplateControl mCurrentControl = mControls.get(mUpdateControlPos);

            // Pasting into an empty control sets the value outright and skips any cursor handling.
            if (TextUtils.isEmpty(mCurrentControl.value)) {
                checkShowUpdate(mUpdateControlPos, content);
                mCurrentControl.value = content;
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                setAdapterUpdatePosition();
            } else {
                // With text present, the paste needs the edit view for the cursor; if that view is
                // null the paste is dropped.
                if (mUpdateEditView != null) {
                    try {
                        // Inserts at the cursor: value "hello", cursor 2 and content "X" give
                        // "heXllo". A cursor beyond the stored value's length throws, and the
                        // error is only printed.
                        int index = mUpdateEditView.getSelectionStart();
                        String stringBefore = mCurrentControl.value.substring(0, index);//取现在输入框中开始到光标的前半部分
                        String stringAfter = mCurrentControl.value.substring(index, mCurrentControl.value.length());//取现在输入框中光标到后半部分
                        String newString = stringBefore + content + stringAfter;
                        checkShowUpdate(mUpdateControlPos, newString);
                        mCurrentControl.value = newString;
                        onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                        checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                        setAdapterUpdatePosition();
                        setAdapterUpdatePosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventSelectClipBoardString(EventSelectClipBoardString eventSelectClipBoardString) {
        // Only events carrying this class and this instance's id are handled.
        if (eventSelectClipBoardString.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            // The clipboard is read 500 ms later on the fragment view's queue, then inserted at
            // the cursor.
            mView.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      String result = AppUtil.readClipboard();
                                      quickCopyTextIntoText(result);
                                  }
                              }
                    , 500);
        }
    }
}
