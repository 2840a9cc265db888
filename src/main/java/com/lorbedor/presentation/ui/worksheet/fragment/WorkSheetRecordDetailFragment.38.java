/*
 * Drives the screen that shows, edits or creates one worksheet record, acting as the view its
 * injected presenter calls back into. The presenter delivers the sheet detail through
 * renderWorkSheetDetail, which stores it and lays out titles and submit buttons, then, for an
 * existing record, asks the presenter for the row and its buttons. For a new record with drafts
 * enabled, it requests the draft count instead. Exit flows share mControls, mUploadingControlId
 * and mWorkSheetDetail. They block on running or failed uploads, ask before discarding edits or a
 * new record that differs from its defaults, and on discard pause uploads and re-render the
 * restored controls.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelCreateExitSelectRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One static instance is shared by all fragments and is used only to serialize the expected
     * [start, end] range lists, so they can be compared as JSON strings with a control's value.
     */
    private static Gson mGson = new Gson();

    private WorkSheetRecordDetailControlAdapter mAdapter;

    String mAppId;

    Class mClass;

    private ArrayList<WorksheetTemplateControl> mControls;

    String mDiscussionId;

    private String mExterUserAppId;

    private boolean mIsAddRecord;

    boolean mIsAddSunRelevance;

    private boolean mIsBtnAddRow;

    private boolean mIsBtnEditRow;

    private boolean mIsFromDraft;

    private boolean mIsFromWorkFlow;

    public OnRecordDetailActionListener mOnRecordDetailActionListener;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * On discard, its receiveControls is replaced by the restored control list.
     */
    private RowDetailData mRowDetailData;

    String mRowId;

    private SummaryRole mSummaryRole;

    TextView mTvCreateWorksheetRow;

    TextView mTvCreateWorksheetRowThenNext;

    DrawableBoundsTextView mTvSaveDraft;

    /**
     * Id of the control whose attachment upload is running at fragment level; it is cleared when
     * edits are discarded and read by checkFileUploading to scroll to that control.
     */
    private String mUploadingControlId;

    WorkSheetDetail mWorkSheetDetail;

    String mWorkSheetId;

    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    public WorkSheetRowBtn mWorkSheetRowBtn;

    WorkSheetView mWorkSheetView;

    WorksheetTemplateEntity mWorksheetTemplateEntity;

    /**
     * Passed unchanged to the presenter's getRowById call.
     */
    int mGetType = 1;

    /**
     * -1 means no sub-row position is set; the draft count is fetched only while this stays
     * negative.
     */
    int mUpdateSunRowPosition = -1;

    boolean mNeedHandleCreateSetting = false;

    /**
     * Reset to -1 when edits are discarded, before the adapter update position is applied.
     */
    private int mUpdateControlPos = -1;

    /**
     * Generated once per fragment instance and passed as mRowId to the attachment upload service,
     * so a pause request targets the uploads this instance started.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, boolean isNetData) {
        // Must be stored before handleSheetAdvanceSetting runs, because that method reads
        // mWorkSheetDetail without a null check.
        mWorkSheetDetail = workSheetDetail;
        handleSheetAdvanceSetting();
        mExterUserAppId = mWorkSheetDetail.appId;
        // A template is taken only when none is set yet, so an entity supplied earlier is kept
        // over a later copy from the detail.
        if (mWorkSheetDetail.template != null && mWorksheetTemplateEntity == null) {
            mWorksheetTemplateEntity = mWorkSheetDetail.template;
        }
        // An empty app id in the detail leaves the previously known mAppId in place.
        if (!TextUtils.isEmpty(mWorkSheetDetail.appId)) {
            mAppId = mWorkSheetDetail.appId;
        }
        if (!isAddRecord()) {
            // Only a detail delivered from the network triggers the row and button requests; a
            // detail with isNetData false only refreshes the adapter, comments and owner item.
            if (isNetData) {
                if (!mIsFromWorkFlow) {
                    // An empty string is sent as the view id when no view is set; the edit-or-add
                    // flag is true when either row button mode is on.
                    mPresenter.getRowById(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow, mWorkSheetView, mIsBtnEditRow || mIsBtnAddRow, false, mWorkSheetDetail, mDiscussionId);
                    refreshButtonInfo();
                }

            }

            // In the workflow case the adapter is not given the detail, matching the skipped row
            // request above.
            if(!mIsFromWorkFlow){
                mAdapter.setWorkSheetDetail(mWorkSheetDetail);
            }
            updateComment();
            if (mOnRecordDetailActionListener != null) {
                mOnRecordDetailActionListener.refreshOwnerItem();
            }
        }
        // The draft count is requested only when creating a top-level record: adding, with no
        // sub-row position, not a sub relevance, with drafts open on the sheet and create settings
        // being handled.
        if (mIsAddRecord && mUpdateSunRowPosition < 0 && !mIsAddSunRelevance && mWorkSheetDetail.isOpenDrafts() && mNeedHandleCreateSetting) {
            mPresenter.getDraftRowsCount(mAppId, mWorkSheetId);
        }
    }

    @Override
    public void renderDetailAdvancedSetting(WorkSheetDetailAdvanceSetting advanceSetting) {
        // The null check only guards the store; handleSheetAdvanceSetting is still called
        // afterwards.
        if (mWorkSheetDetail != null) {
            mWorkSheetDetail.mWorkSheetDetailAdvanceSetting = advanceSetting;
        }
        handleSheetAdvanceSetting();
    }

    /**
     * 处理新建记录相关配置
     */
    public void handleSheetAdvanceSetting() {
        // The draft button label is reset on every call, before any branch decides its visibility.
        mTvSaveDraft.setText(R.string.save_row_draft);
        // 处理标题和提交按钮文字显示
        if (mWorkSheetDetail.mWorkSheetDetailAdvanceSetting != null) {
            // Title fallback order is the configured create title, then the create_s string with
            // the entity name, then add_record; a row button name set afterwards overrides all
            // three.
            if (isAddRecord()) {
                if (!mIsAddSunRelevance) {
                    getActivity().setTitle(!TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mCreateTitle) ? mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mCreateTitle :
                            (!TextUtils.isEmpty(mWorkSheetDetail.mEntityname) ? res().getString(R.string.create_s, mWorkSheetDetail.mEntityname) : getString(R.string.add_record)));
                    if (mWorkSheetRowBtn != null) {
                        getActivity().setTitle(mWorkSheetRowBtn.name);
                    }
                    // The submit and continue labels fall back to the commit and create_then
                    // strings when the configured text is empty.
                    mTvCreateWorksheetRow.setText(!TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSub)
                            ? mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSub : res().getString(R.string.commit));
                    mTvCreateWorksheetRowThenNext.setText(!TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mContinue) ? mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mContinue : res().getString(R.string.create_then));
                    // Visibility of the continue and draft buttons is changed only when create
                    // settings are being handled; otherwise their current visibility is left as
                    // is.
                    if (mNeedHandleCreateSetting) {
                        mTvCreateWorksheetRowThenNext.setVisibility(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.isOpenContinueBtn() ? View.VISIBLE : View.GONE);
                        mTvSaveDraft.setVisibility(mWorkSheetDetail.isOpenDrafts() ? View.VISIBLE : View.GONE);
                    }
                }
            } else {
                // Editing a saved draft reuses the create title with the draft suffix, forces the
                // draft and submit buttons visible and calls initClick.
                if (mIsFromDraft) {
                    String title = !TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mCreateTitle) ? mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mCreateTitle :
                            (!TextUtils.isEmpty(mWorkSheetDetail.mEntityname) ? res().getString(R.string.create_s, mWorkSheetDetail.mEntityname) : getString(R.string.add_record));
                    getActivity().setTitle(title + res().getString(R.string.row_draft_title_tips));
                    mTvSaveDraft.setVisibility(View.VISIBLE);
                    mTvCreateWorksheetRow.setVisibility(View.VISIBLE);
                    mTvCreateWorksheetRow.setText(!TextUtils.isEmpty(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSub)
                            ? mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.mSub : res().getString(R.string.commit));
                    initClick();
                }
            }

        }
    }

    @Override
    public void refreshButtonInfo() {
        // Uses the current app, sheet, view and row ids, so it reflects whatever
        // renderWorkSheetDetail last stored.
        mPresenter.getButtonInfo(mAppId, mWorkSheetId, getWorkSheetViewId(), mRowId);
    }

    @Override
    public void askGiveUpUpdateSunRow() {
        // Any exception while building or showing the dialog is printed and swallowed, so no
        // dialog appears in that case.
        try {
            DialogBuilder builder = new DialogBuilder(getActivity());
            // The title needs the sub-relevance control name from the host activity, so nothing is
            // shown under any other host.
            if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity) {
                builder.title(getString(R.string.is_giveup_sunrow_field_data, ((WorkSheetRecordDetailFragmentActivity) getActivity()).getSunRelevanceControlName()))
                        .content(R.string.is_save_wk_field_data_tips)
                        .positiveText(R.string.give_up)
                        .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                        .negativeText(R.string.cancel)
                        .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finishView();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void askGiveUpUpdate() {

        // Positive means save and negative means discard; the title falls back to the
        // work_sheet_row string while no detail is loaded.
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.title(getString(R.string.is_save_wk_field_data, mWorkSheetDetail == null ? getString(R.string.work_sheet_row) : mWorkSheetDetail.mEntityname))
                .content(R.string.is_save_wk_field_data_tips)
                .positiveText(R.string.save)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeText(R.string.give_up)
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uploads still running are checked before failed ones; either condition
                        // stops the save, and the dialog closes without saving.
                        if (checkFileUploading()) return;
                        if (checkFileUploadError()) {
                            showFileUploadErrorDialog();
                            return;
                        }
                        // A draft is saved by simulating a click on the draft button, so the same
                        // handler runs as for a manual click.
                        if (mIsFromDraft) {
                            mTvSaveDraft.performClick();
                        } else {
                            // checkMustInput short-circuits the range check; a true result from
                            // checkRange saves directly, and the listener's onContinue path also
                            // calls updateWorkSheetRow.
                            if (checkMustInput() && checkRange(new OnErrActionListener() {
                                @Override
                                public void onContinue() {
                                    updateWorkSheetRow();
                                }
                            })) {
                                updateWorkSheetRow();
                            }
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Discarding is delegated to the tab fragment; when none is set, the dialog closes
                // and the controls stay as they are.
                if (mWorkSheetRecordDetailTabFragment != null) {
                    mWorkSheetRecordDetailTabFragment.onNegativeUpdateRow();
                }
            }
        }).show();
    }

    /**
     * 放弃编辑，恢复控件数据并退出编辑模式
     */
    public void onNegativeUpdateRow(ArrayList<WorksheetTemplateControl> receiveControls, boolean challange) {
        // A new list holds the received controls, so the list stored in mRowDetailData and
        // rendered is a different list object from the caller's, though the elements are shared.
        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        controls.addAll(receiveControls);
        // Pauses every upload tied to this fragment's event bus id and asks for no re-upload
        // before the controls are restored.
        Bundler.workSheetAttachmentUploadService()
                .mPauseAll(true)
                .mControlId(mUploadingControlId)
                .mRowId(mEventBusId)
                .isReUpload(false)
                .start(getActivity());
        clearLastFocus();
        // When the screen was opened through a row button, discarding closes it; otherwise the
        // record is restored and leaves edit mode.
        if (mWorkSheetRowBtn == null) {
            setUploading(false);
            mUploadingControlId = "";
            if (mRowDetailData != null) {
                mRowDetailData.receiveControls = controls;
            }
            mUpdateControlPos = -1;
            // A failure in setAdapterUpdatePosition is printed so that re-rendering and leaving
            // edit mode still happen.
            try {
                setAdapterUpdatePosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            renderControls(controls, true, challange, false);
            changeToEditMode(false);
            refreshSunRowAndRelationSearchDatas();
        } else {
            finishView();
        }
    }

    /**
     * 退出检验，是否有文件正在上传
     */
    private boolean checkFileUploading() {
        // Returns true to block leaving or saving. The fragment-level flag is checked first, then
        // each control's own uploading flag; the first hit scrolls to its control.
        if (isUploading()) {
            Toastor.showToast(getActivity(), R.string.file_uploading_save_later);
            // With no control id recorded, only the toast is shown.
            if (!TextUtils.isEmpty(mUploadingControlId)) {
                moveFragmentByControl(getPositionByControlId(mUploadingControlId), getControlById(mUploadingControlId));
                intoAttachmentUploadActivity(getControlById(mUploadingControlId));
            }
            return true;
        }
        if (mControls != null && !mControls.isEmpty()) {
            for (WorksheetTemplateControl control : mControls) {
                if (control.uploading) {
                    // indexOf returns the first matching position, which is the control found by
                    // this loop.
                    int position = mControls.indexOf(control);
                    // 签名控件
                    if (control.mType == 42) {
                        Toastor.showToast(getActivity(), R.string.signature_uploading);
                    } else {
                        Toastor.showToast(getActivity(), R.string.file_uploading_save_later);
                    }
                    moveFragmentByControl(position, control);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 有控件上传失败
     */
    private boolean checkFileUploadError() {
        // True as soon as any control reports a failed upload; a null or empty list counts as no
        // error.
        if (mControls != null && !mControls.isEmpty()) {
            for (WorksheetTemplateControl control : mControls) {
                if (control.hasUploadFileError) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 when no control id matches, so callers scroll to the first control rather than
     * failing.
     */
    private int getPositionByControlId(String controlId) {
        for (WorksheetTemplateControl templateControl : mControls) {
            if (templateControl.mControlId.equals(controlId)) {
                return mControls.indexOf(templateControl);
            }
        }
        return 0;
    }

    /**
     * Same lookup as getPositionByControlId but returns -1 when nothing matches.
     */
    private int getDatePositionByControlId(String controlId) {
        for (WorksheetTemplateControl templateControl : mControls) {
            if (templateControl.mControlId.equals(controlId)) {
                return mControls.indexOf(templateControl);
            }
        }
        return -1;
    }

    /**
     * 新建记录，有控件值与默认值不同时询问是否放弃
     */
    @Override
    public void askGiveUpAddRow() {
        // Each continue means that control still equals its default or is empty. The first control
        // that differs shows the give-up dialog and returns. With no differing control, or no
        // template, the screen closes directly.
        if (mWorksheetTemplateEntity != null) {
            for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
                String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
                if (control.mType == 9 || control.mType == 10 || control.mType == 11) {
                    // With a default that is non-empty and not "0", the value must equal the
                    // default to count as unchanged; otherwise it must be empty.
                    if (!TextUtils.isEmpty(control.mDefault) && !TextUtils.equals(control.mDefault, "0") ? control.value.equals(control.mDefault) : TextUtils.isEmpty(control.value)) {
                        continue;
                    }
                } else if (control.mType == 15 || control.mType == 16) {
                    // For enum default 2 a value on today is unchanged and for 3 a value on
                    // tomorrow; 4 compares parsed times with the stored default.
                    if (control.mEnumDefault == 2) {
                        if (DateUtil.isToday(DateUtil.getDate(control.value, dateTimeFormat))) {
                            continue;
                        }
                    } else if (control.mEnumDefault == 3) {
                        if (DateUtil.isTomorrow(DateUtil.getDate(control.value, dateTimeFormat))) {
                            continue;
                        }
                    } else if (control.mEnumDefault == 4) {
                        if (TextUtils.isEmpty(control.value)) {
                            continue;
                        }
                        Date valueDate = DateUtil.getDate(control.value, dateTimeFormat);
                        // 默认值只有日期时按日期格式解析
                        Date defaultDate = DateUtil.getDate(control.mDefault, control.mDefault.length() <= 10 ? "yyyy-MM-dd" : dateTimeFormat);
                        // If either string fails to parse, the control is treated as unchanged
                        // rather than triggering the dialog.
                        if (valueDate == null || defaultDate == null || valueDate.getTime() == defaultDate.getTime()) {
                            continue;
                        }
                    } else if (TextUtils.isEmpty(control.value)) {
                        continue;
                    }
                } else if (control.mType == 17 || control.mType == 18) {
                    // Both calendars start from the current moment. Start becomes 00:00:00.000 and
                    // end 23:59:00.000 today; each branch shifts them and compares the JSON of
                    // [start, end] with the value.
                    Calendar todayStartCal = Calendar.getInstance();
                    Calendar todayEndCal = Calendar.getInstance();
                    ArrayList<String> defaultValue = new ArrayList<>();

                    todayStartCal.set(Calendar.HOUR_OF_DAY, 0);
                    todayStartCal.set(Calendar.MINUTE, 0);
                    todayStartCal.set(Calendar.SECOND, 0);
                    todayStartCal.set(Calendar.MILLISECOND, 0);
                    todayEndCal.set(Calendar.HOUR_OF_DAY, 23);
                    todayEndCal.set(Calendar.MINUTE, 59);
                    todayEndCal.set(Calendar.SECOND, 0);
                    todayEndCal.set(Calendar.MILLISECOND, 0);
                    // With enum default 1 an empty value is unchanged; any non-empty value falls
                    // through to the dialog.
                    if (control.mEnumDefault == 1) {
                        if (TextUtils.isEmpty(control.value)) {
                            continue;
                        }
                        // 今天 9:00 - 18:00
                    } else if (control.mEnumDefault == 6) {
                        todayStartCal.set(Calendar.HOUR_OF_DAY, 9);
                        todayStartCal.set(Calendar.MINUTE, 0);
                        todayEndCal.set(Calendar.HOUR_OF_DAY, 18);
                        todayEndCal.set(Calendar.MINUTE, 0);
                        String nowStart = DateUtil.getStr(todayStartCal.getTime(), dateTimeFormat);
                        String nowEnd = DateUtil.getStr(todayEndCal.getTime(), dateTimeFormat);
                        defaultValue.add(nowStart);
                        defaultValue.add(nowEnd);
                        String nowValue = mGson.toJson(defaultValue);
                        if (control.value.equals(nowValue)) {
                            continue;
                        }
                        //本周
                    } else if (control.mEnumDefault == 2) {
                        // DAY_OF_WEEK minus 1 maps Sunday to 0, then to 7, so Monday is 1. On a
                        // Wednesday weekDay is 3, start moves back 2 days to Monday and end moves
                        // forward 4 days to Sunday at 23:59.
                        int weekDay = todayStartCal.get(Calendar.DAY_OF_WEEK) - 1;
                        if (weekDay == 0) {
                            weekDay = 7;
                        }
                        todayStartCal.add(Calendar.DATE, -weekDay + 1);
                        int weekEndDay = todayEndCal.get(Calendar.DAY_OF_WEEK) - 1;
                        if (weekEndDay == 0) {
                            weekEndDay = 7;
                        }
                        todayEndCal.add(Calendar.DATE, -weekEndDay + 7);
                        String weekStart = DateUtil.getStr(todayStartCal.getTime(), dateTimeFormat);
                        String weekEnd = DateUtil.getStr(todayEndCal.getTime(), dateTimeFormat);
                        defaultValue.add(weekStart);
                        defaultValue.add(weekEnd);
                        String weekValue = mGson.toJson(defaultValue);
                        if (control.value.equals(weekValue)) {
                            continue;
                        }
                        // 七天前至昨天
                    } else if (control.mEnumDefault == 3) {
                        // The range runs from seven days ago at 00:00 to yesterday at 23:59.
                        todayStartCal.add(Calendar.DATE, -7);
                        todayEndCal.add(Calendar.DATE, -1);
                        String lastWeekStart = DateUtil.getStr(todayStartCal.getTime(), dateTimeFormat);
                        String lastWeekEnd = DateUtil.getStr(todayEndCal.getTime(), dateTimeFormat);
                        defaultValue.add(lastWeekStart);
                        defaultValue.add(lastWeekEnd);
                        String lastWeekValue = mGson.toJson(defaultValue);
                        if (control.value.equals(lastWeekValue)) {
                            continue;
                        }
                        // 当月
                    } else if (control.mEnumDefault == 4) {
                        // The range runs from day 1 at 00:00 to the month's actual last day at
                        // 23:59; in a 30-day month the end is day 30.
                        todayStartCal.set(Calendar.DAY_OF_MONTH, 1);
                        todayEndCal.set(Calendar.DAY_OF_MONTH, todayEndCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        String currentMonthStart = DateUtil.getStr(todayStartCal.getTime(), dateTimeFormat);
                        String currentMonthEnd = DateUtil.getStr(todayEndCal.getTime(), dateTimeFormat);
                        defaultValue.add(currentMonthStart);
                        defaultValue.add(currentMonthEnd);
                        String currentMonthValue = mGson.toJson(defaultValue);
                        if (control.value.equals(currentMonthValue)) {
                            continue;
                        }
                        // 自定义
                    } else if (control.mEnumDefault == 5) {
                        // The custom default string is compared as stored, with no parsing.
                        String customValue = control.mDefault;
                        if (control.value.equals(customValue)) {
                            continue;
                        }
                    } else {
                        // Any other enum default is treated as unchanged.
                        continue;
                    }
                } else if (TextUtils.isEmpty(control.value)) {
                    continue;
                }
                DialogBuilder builder = new DialogBuilder(getActivity());
                builder.title(getString(R.string.ask_give_up_add_row, mWorkSheetDetail != null ? mWorkSheetDetail.mEntityname : getString(R.string.work_sheet_row)))
                        .positiveText(R.string.give_up)
                        .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                        .negativeText(R.string.cancel)
                        .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // When launched from SelectRelevanceRowActivity, a cancel event
                                // carrying the sheet id and class is posted before the close event
                                // and finish.
                                if (mClass == SelectRelevanceRowActivity.class) {
                                    MDEventBus.getBus().post(new EventCancelCreateExitSelectRow(mWorkSheetId, mClass));
                                }
                                sendClosEvent();
                                getActivity().finish();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Cancel keeps the form open with its entered values.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                }).show();
                // Returning here shows at most one dialog per call, for the first changed control
                // found.
                return;
            }
        }
        // Reached when every control matched its default or no template was set; closes without
        // asking.
        sendClosEvent();
        finishView();

    }

    @Override
    public void loadSummaryRole(SummaryRole mSummaryRole) {
        // The parameter shadows the field, hence the explicit this.
        this.mSummaryRole = mSummaryRole;
    }
}
