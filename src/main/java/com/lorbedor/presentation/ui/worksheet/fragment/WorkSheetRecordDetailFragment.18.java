/*
 * Drives the screen that shows, adds or edits one worksheet record, acting as the view half of a
 * presenter pair: `mPresenter` fetches data and calls back into the render and refresh methods
 * here. Loading starts in onBeforeInitData, which either asks the presenter for worksheet info or
 * goes through startInitData; that method picks the add-record, workflow or existing-record path,
 * and handleInitAddRecordData then picks between loading control rules and loading a button-driven
 * edit row. Shared state is the control list `mControls` plus the flags for recycle bin, workflow
 * and button edit/add, which together decide editability. `mEventBusId` ties each launched
 * activity and each WeakDataHolder entry back to this instance. Controls that cannot be edited are
 * opened in read-only viewers instead.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.customview.CustomToastManager;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    String mWorkSheetId;
    public String mRemarkString;
    WorkSheetView mWorkSheetView;
    String mAppId;
    String mProjectId;
    String mInstanceId;
    String mWorkId;
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;
    /**
     * Host class handed to the drafts screen when it is opened from the draft-limit dialog.
     */
    Class mClass;
    /**
     * Cached detail handed to every presenter load so it can reuse it, except that
     * onBeforeInitData passes null when `mIsBtnEditRow` is set.
     */
    WorkSheetDetail mWorkSheetDetailCache;
    WorkSheetDetail mWorkSheetDetail;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mRowId;
    WorksheetTemplateControl mStageViewGroupControl;
    String mSharedUrl;
    /**
     * When true, onBeforeInitData drops the cached detail. It is also one of the two flags whose
     * OR is passed as the last argument of getBtnEditRowById.
     */
    private boolean mIsBtnEditRow;
    private boolean mIsBtnAddRow;
    /**
     * Records from the recycle bin are treated as read-only: checkHasEditPermission returns true
     * for them before any other check.
     */
    private boolean mIsFromBin;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    private boolean mIsFromWorkFlow;

    private ArrayList<WorksheetTemplateControl> mControls;
    private WorksheetTemplateControl mControl;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    /**
     * Passed unchanged as the get-type argument of getBtnEditRowById.
     */
    int mGetType = 1;
    /**
     * A value above -1 makes checkHasEditPermission also require sub-row edit permission through
     * isHasEditSunRowPermission.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * Index into `mControls` used when the attachment control is stored for the upload screen; -1
     * means no position has been set.
     */
    private int mUpdateControlPos = -1;

    private RowDetailData mRowDetailData;


    private List<WorkSheetQuery> mWorkSheetQueries;

    private AppDetailData mAppDetailData;


    /**
     * Cleared before the existing-record path reloads worksheet info, so indexes left from an
     * earlier load are not reused.
     */
    private ArrayList<Integer> mRemoveIndex = new ArrayList<>();
    /**
     * When this list is non-empty, a writeType 1 button skips the single-row fetch and loads
     * control rules instead.
     */
    private ArrayList<String> mPiliangRowIds = new ArrayList<String>();

    /**
     * Random per instance, so two open record screens never share WeakDataHolder keys or result
     * routing through launched activities.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private String mAddSunRowBatchEventId = UUID.randomUUID().toString();

    /**
     * One Gson shared by all instances; several branches still build a fresh Gson locally.
     */
    private static Gson mGson = new Gson();


    /**
     * Fills a control from the source record's JSON. Type 37 is handed to the presenter as a
     * summary; every other type takes its value from the source field.
     */
    private void handleRlevanceFiledValue(JsonObject jsonObject, WorksheetTemplateControl currentControl, WorksheetTemplateControl mChildControl) {
        if (currentControl.mType == 37) {
            mPresenter.formulateSummary(currentControl, mChildControl, true);
        } else {
            try {
                List<String> value = null;
                try {
                    // A value that fails to parse, or that parses to null, falls back to an empty
                    // list below, so the insert at index 0 always succeeds.
                    value = mGson.fromJson(currentControl.value, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (value == null) {
                    value = new ArrayList<>();
                }

                String contolVaule = "";
                // A null object or a missing source field leaves the empty string, which clears
                // the control.
                if (jsonObject != null && jsonObject.has(currentControl.mSourceContrilId))
                    contolVaule = getJsonString(currentControl.mSourceContrilId, jsonObject);


                // The new value goes in front, so the get(0) below always reads the source value
                // whatever the old list held; the old entries are dropped.
                value.add(0, contolVaule);
                try {
                    // A source value of "[]" becomes "". Example: source "abc" gives a value of
                    // "abc".
                    currentControl.value = "[]".equals(value.get(0)) ? "" : value.get(0);
                    String oriRelVaule = currentControl.value;

                    try {
                        // A JSON list of related rows shows the first row's name. For example
                        // `[{"name":"A"}]` becomes "A" (a row with an empty name keeps the raw
                        // JSON), and the three follow-up checks then run.
                        ArrayList<RelevanceControl> controlList = new Gson().fromJson(oriRelVaule, new TypeToken<List<RelevanceControl>>() {
                        }.getType());

                        if (controlList != null && controlList.size() > 0) {
                            if (!TextUtils.isEmpty(controlList.get(0).name))
                                currentControl.value = controlList.get(0).name;
                            onControlValueUpdated(currentControl, true, null, false);
                            checkControlsTextStitching(currentControl);
                            checkControlMoveDefault(currentControl, false, true);
                        }
                    } catch (Exception e) {
                        // A value that is not a JSON list, such as plain "abc", lands here; the
                        // raw value is kept and the same follow-ups run. A list that parses to
                        // null or to no rows triggers no follow-ups.
                        L.e(e);

                        currentControl.value = oriRelVaule;
                        onControlValueUpdated(currentControl, true, null, false);
                        checkControlsTextStitching(currentControl);
                        checkControlMoveDefault(currentControl, false, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e1) {
                L.d(e1.getMessage());
            }
        }


    }

    /**
     * Same check, with toasts and read-only viewers enabled.
     */
    private boolean checkHasEditPermission(int index) {
        return checkHasEditPermission(index, true);
    }

    /**
     * Returns true when the control at `index` must not be edited. Cases that block all controls
     * come first: recycle bin, a row that disallows editing, an empty list, an index past the end,
     * and a sub-row without sub-row permission.
     */
    private boolean checkHasEditPermission(int index, boolean showToast) {
        if (mIsFromBin) return true;
        if (mRowDetailData != null && !mRowDetailData.allowEdit) return true;
        if (mControls == null || mControls.isEmpty())
            return true;
        else if (index >= mControls.size())
            return true;

        if (mUpdateSunRowPosition > -1 && !isHasEditSunRowPermission()) {
            return true;
        }
        WorksheetTemplateControl currentContorl = mControls.get(index);
        // Must run before mCanEditable is read, since it derives that flag from the field
        // permissions for update versus add.
        currentContorl.parseFiledPermission(isUpdateRow());
        // Type 30 is always blocked; with toasts on, its source-type viewer is opened instead.
        if (currentContorl.mType == 30) {
            if (showToast) {
                specialControlNoPermission(mControls.get(index));
            }
            return true;
        }
        // Custom field types are forced read-only by overwriting mCanEditable, so later reads of
        // that flag see false as well.
        if (currentContorl.isCustomFiledType()) {
            currentContorl.mCanEditable = false;
        }

        if (!currentContorl.mCanEditable && showToast) {
            if (currentContorl.isCustomFiledType())
                showMsg(com.lorbedor.R.string.no_permission_edit_custom_filed_control);
            else
                showMsg(com.lorbedor.R.string.no_permission);
            // The early return only skips the final expression; the result is true on both paths,
            // since mCanEditable is already false here.
            if (specialControlNoPermission(currentContorl)) {
                return true;
            }
        }
        return !currentContorl.mCanEditable;
    }

    /**
     * Opens a read-only view of a control's content. It returns true when a screen or sheet was
     * shown and false when there is nothing to show. For type 30 the source control type decides
     * which viewer is used.
     */
    private boolean specialControlNoPermission(WorksheetTemplateControl mContorl) {
        int type = mContorl.mType;
        if (mContorl.mType == 30) {
            type = mContorl.mSourceControlType;
        }
        // Type 10010 shows `mDataSource` and type 41 shows `value`, both in the rich text editor
        // with edit mode off. Results route back through `mEventBusId`.
        if (type == 10010) {
            if (TextUtils.isEmpty(mContorl.mDataSource)) return false;
            Bundler.richTextEditorActivity(WorkSheetRecordDetailFragment.class, mEventBusId, false)
                    .mContent(mContorl.mDataSource)
                    .mControlId(mContorl.mControlId)
                    .mControlName(mContorl.mControlName)
                    .mIntoEditMode(false)
                    .mProjectId(getProjectId())
                    .start(getActivity());
            return true;
        } else if (type == 41) {
            if (TextUtils.isEmpty(mContorl.value)) return false;
            Bundler.richTextEditorActivity(WorkSheetRecordDetailFragment.class, mEventBusId, false)
                    .mContent(mContorl.value)
                    .mControlId(mContorl.mControlId)
                    .mControlName(mContorl.mControlName)
                    .mIntoEditMode(false)
                    .mProjectId(getProjectId())
                    .start(getActivity());
            return true;
        } else if (type == 14) {
            // Type 14 opens the attachment screen; an empty value or "[]" shows nothing.
            if (TextUtils.isEmpty(mContorl.value) || "[]".equals(mContorl.value))
                return false;
            Type unCleanTypeToken = new TypeToken<List<AttachmentUploadInfo>>() {
            }.getType();
            List<AttachmentUploadInfo> jsonList = mGson.fromJson(mContorl.value, unCleanTypeToken);
            AttachmentUploadInfo uploadinfo = null;
            if (jsonList != null && jsonList.size() > 0) {
                uploadinfo = jsonList.get(0);
            }
            // When the first entry is flagged as error data, the value is reparsed as preview
            // models and converted with RnModelUtil.rn2Java. The converted JSON is written back to
            // the control so later reads see the same shape.
            if (uploadinfo != null && uploadinfo.isErrorData()) {

                final Type unCleanTypeTokenImageModelList = new TypeToken<List<TaskpreviewImagesModel>>(){
            }.getType();
                final ArrayList<TaskpreviewImagesModel> attachments = mGson.fromJson(mContorl.value, unCleanTypeTokenImageModelList);
                jsonList = RnModelUtil.rn2Java(attachments);
                mContorl.value = mGson.toJson(jsonList);
            }
            // Delete is allowed only if the control is editable, checked without toasts to avoid
            // recursion into this viewer; checkOtherFileUpload can still revoke it.
            boolean hasDeleteColtorlPermission = !checkHasEditPermission(mControls.indexOf(mContorl), false);

            if (checkOtherFileUpload(mControls.indexOf(mContorl)))
                hasDeleteColtorlPermission = false;

            // The attachment screen reads these entries back by the same key strings, so they are
            // stored before it starts. The regex entry is keyed by control id, not by
            // `mEventBusId`.
            WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, getControlsAndRuleHideControls());
            WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId, mControls.get(mUpdateControlPos));
            WeakDataHolder.getInstance().saveData("AttachmentControl" + mEventBusId, mContorl);
            // If building the regex fails, the error is only printed and the screen still opens
            // without a stored regex.
            try {
                WorkSheetControlTextRegex controlRegex = WorkSheetControlUtils.getControlRegex(mContorl, getControlsAndRuleHideControls(), isAddRecord(),
                        getCurrentCompany(), getSubUsers());
                WeakDataHolder.getInstance().saveData("FILTER_REGEX" + mContorl.mControlId, controlRegex);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Opened with editing off; download, rename, drag sorting and grouping follow the
            // worksheet-level settings from the getters.
            Bundler.attachmentUploadActivity(true, false)
                    .mUploadedList((ArrayList) jsonList)
                    .mControlId(mContorl.mControlId)
                    .mType(3)
                    .mClass(WorkSheetRecordDetailFragment.class)
                    .mTaskId(mEventBusId)
                    .mIsTaskUpload(true)
                    .mCanEdit(false)
                    .mCanDownload(isWorkSheetDetailDownload())
                    .mHasDeleteControlPermission(hasDeleteColtorlPermission)
                    .editFileNameParam(getEditFileNameParam())
                    .needSubmintDragApi(isNeedSubmitDragApi())
                    .sortAttachmentParam(getSortAttachmentParam())
                    .fileUploadGroupParam(getFileUploadGroupParam())
                    .mWorkSheetId(getWorkSheetId())
                    .mRowId(getCurrentRowId())
                    .start(getActivity());
            return true;
        } else if (mContorl.mType == 26 || mContorl.mOrginType == 26) {
            if (TextUtils.isEmpty(mContorl.value) || "[]".equals(mContorl.value))
                return false;
            // An mEnumDefault of 1 opens the full member list. Otherwise a single-member bottom
            // sheet is shown, and only when the parsed list has entries.
            if (mContorl.mEnumDefault == 1) {
                ArrayList<Contact> contacts = new ArrayList<>();
                if (!TextUtils.isEmpty(mControl.value)) {
                    contacts = new Gson().fromJson(mControl.value, new TypeToken<List<Contact>>() {
                    }.getType());
                }
                Bundler.workSheetControlMembersListActivity(contacts, false,
                        WorkSheetRecordDetailFragment.class, mRowId)
                        .mAppId(mAppId)
                        .start(getActivity());
            } else {
                ArrayList<Contact> selectedContacts = new Gson().fromJson(mControl.value, new TypeToken<List<Contact>>() {
                }.getType());
                if (selectedContacts.size() > 0) {
                    showSingleMemberSelectBottomSheet(selectedContacts, false, mControl);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The watermark check runs at most once per tab fragment: setMarkShow(true) stops later
     * app-detail callbacks from asking again.
     */
    @Override
    public void renderAppDetail(AppDetailData data) {
        mAppDetailData = data;
        if (data != null && mWorkSheetRecordDetailTabFragment != null && !mWorkSheetRecordDetailTabFragment.isMarkShow()) {
            mPresenter.checkProjectEanbledWaterMark(data.projectId);
            mWorkSheetRecordDetailTabFragment.setMarkShow(true);
        }
    }

    /**
     * The QuickJs engine is set up before any load starts. Add and workflow records fetch
     * worksheet info here, while other records go through startInitData.
     */
    @Override
    public void onBeforeInitData() {
        mPresenter.initQuickJs();
        if (isAddRecord() || isFromWorkFlow())
            mPresenter.getWorkSheetInfo(mWorkSheetId, mAppId, false, null, true, mIsBtnEditRow ? null : mWorkSheetDetailCache);
        else
            initAddData();
        super.onBeforeInitData();
    }

    @Override
    public CustomToastManager getManager() {
        if (mWorkSheetRecordDetailTabFragment != null)
            return mWorkSheetRecordDetailTabFragment.getManager();
        else
            return null;
    }

    @Override
    public void initAddData() {
        startInitData();
    }


    @Override
    public String getEventBusId() {
        return mEventBusId;
    }

    @Override
    public String getAddSunRowBatchEventId() {
        return mAddSunRowBatchEventId;
    }


    @Override
    public Company getCurrentCompany() {
        // Delegates to the tab fragment; null when it is absent.
        if (mWorkSheetRecordDetailTabFragment != null)
            return mWorkSheetRecordDetailTabFragment.getCurrentCompany();
        else
            return null;
    }

    @Override
    public List<Contact> getSubUsers() {
        // Returns an empty list rather than null, so callers can iterate without checking.
        if (mWorkSheetRecordDetailTabFragment != null)
            return mWorkSheetRecordDetailTabFragment.getSubUsers();
        else
            return new ArrayList<>();
    }

    @Override
    public void setSunRowControlDetail(WorkSheetDetail detail, String controlId) {
        // Unknown control ids are ignored, and the detail is dropped.
        WorksheetTemplateControl masterControl = getControlById(controlId);
        if (masterControl != null)
            masterControl.sunRelevanceDetail = detail;
    }

    @Override
    public void clearRemarkString() {
        mRemarkString = "";
    }

    @Override
    public AppDetailData getAppDetailData() {
        return mAppDetailData;
    }


    /**
     * A watermark is drawn only when the company enables it. The host activity's flag keeps
     * several fragments in one activity from stacking it, while other hosts have no such guard.
     */
    @Override
    public void renderCompanyWaterMartShow(Company data) {
        if (data != null && data.enabled_watermark) {
            if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity) {
                if (((WorkSheetRecordDetailFragmentActivity) getActivity()).isMarkAdded()) return;
                else((WorkSheetRecordDetailFragmentActivity) getActivity()).setMarkAdded(true);
            }
            Watermark.getInstance()
                    .setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(getActivity());
        }
    }

    /**
     * Three load paths. A new record loads saved queries and copies `sourceEntityName` into type
     * 45 controls; a workflow record loads the workflow detail; an existing record reloads
     * worksheet info. Country codes are always set up last.
     */
    private void startInitData() {
        if (isAddRecord()) {
            mPresenter.getQueryBySheetId(mWorkSheetId);
            try {
                // Matched by control id against the full template. Any exception, such as a
                // missing entity, is only logged, and the other steps still run.
                for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
                    if (control.mType == 45) {
                        for (WorksheetTemplateControl originalControl : mWorkSheetDetail.template.mControls) {
                            if (control.mControlId.equals(originalControl.mControlId)) {
                                control.sourceEntityName = originalControl.sourceEntityName;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.w("initdata：", e.getMessage());
            }
        } else if (mIsFromWorkFlow) {
            mPresenter.getWorkFlowDetail(mInstanceId, mWorkId, mWorkflowFormProperties, mWorkSheetDetailCache);
        } else {
            if (mRemoveIndex != null) mRemoveIndex.clear();
            mPresenter.getWorkSheetInfo(mWorkSheetId, mAppId, true, null, false, mWorkSheetDetailCache);
        }
        initCountryCode();
    }

    @Override
    public void renderDraftCount(int count) {
        // Ignored once the fragment has no activity, and for any host other than the record detail
        // activity.
        if (getActivity() == null) return;
        if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity)
            ((WorkSheetRecordDetailFragmentActivity) getActivity()).setDraftRowCount(count);
    }

    @Override
    public void clearLastDropControl() {
        // Only a type 29 control is forgotten, so the next selection does not reuse it after the
        // drafts screen opens.
        if (mControl != null && mControl.getType() == 29)
            mControl = null;
    }


    @Override
    public void showJoinAppView() {
        // Without a shared URL no dialog is shown. The positive action opens the URL in a web view
        // and closes this screen.
        if (!TextUtils.isEmpty(mSharedUrl)) {
            new DialogBuilder(getActivity())
                    .title(com.lorbedor.R.string.no_permission_worksheet_ask_title)
                    .positiveText(com.lorbedor.R.string.view_by_web)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Bundler.webViewActivity(mSharedUrl, WorkSheetRecordDetailFragment.class, null)
                                    .mNoParseUrlLoad(true)
                                    .start(getActivity());
                            finishView();
                        }
                    }).show();
        }
    }

    @Override
    public void showDraftsCountOver() {
        new DialogBuilder(getActivity())
                .negativeColor(res().getColor(com.lorbedor.R.color.blue_lorbedor))
                .positiveColor(res().getColor(com.lorbedor.R.color.blue_lorbedor))
                .title(com.lorbedor.R.string.row_drafts_count_over_title)
                .content(com.lorbedor.R.string.row_drafts_count_over_content)
                .positiveText(com.lorbedor.R.string.look_drafts)
                .negativeText(com.lorbedor.R.string.i_know)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // An empty view id is sent when no view is set.
                        Bundler.workSheetDraftActivity(mAppId, mWorkSheetId, WorkSheetRecordDetailFragment.class, mEventBusId, mClass
                                , mWorkSheetView != null ? mWorkSheetView.viewId : "")
                                .start(getActivity());
                        clearLastDropControl();
                    }
                }).show();
    }

    @Override
    public void renderWorkSheetQuery(List<WorkSheetQuery> list) {
        this.mWorkSheetQueries = list;
    }

    @Override
    public void handleInitAddRecordData() {
        // For a stage grouping control of type 29 or 35, an empty default starts the add data at
        // once. Otherwise the default's related row is fetched first.
        if (mStageViewGroupControl != null && (mStageViewGroupControl.mType == 29 || mStageViewGroupControl.mType == 35)) {
            if (TextUtils.isEmpty(mStageViewGroupControl.mDefault))
                initAddRecordData();
            else
                mPresenter.getStageRelevanceRowById(mStageViewGroupControl);
        } else {
            // A missing button or writeType 2 loads control rules. writeType 1 fetches the row
            // only when a row id is set and `mPiliangRowIds` is empty; every other case also falls
            // back to control rules.
            if (mWorkSheetRowBtn == null || mWorkSheetRowBtn.writeType == 2) {
                mPresenter.getControlRules(mWorkSheetId, true, true);
            } else if (null != mWorkSheetRowBtn && mWorkSheetRowBtn.writeType == 1) {
                // 请求btnEditRow
                if (!TextUtils.isEmpty(mRowId) && (mPiliangRowIds == null || mPiliangRowIds.size() == 0)) {
                    mPresenter.getBtnEditRowById(mWorkSheetId, mRowId, mGetType, mAppId, "", mIsFromWorkFlow, null, mIsBtnEditRow || mIsBtnAddRow);
                } else
                    mPresenter.getControlRules(mWorkSheetId, true, true);
            } else {
                mPresenter.getControlRules(mWorkSheetId, true, true);
            }
        }
    }



    @Override
    public void refreshBtnEditRow(RowDetailData data) {
        // Copies each value from receiveControls onto the current control with the same id. For
        // example, c1 holding "x" with c1 "y" received becomes "y". Unmatched controls keep their
        // values, and the adapter refreshes even when `data` is null.
        if (getControlsAndRuleHideControls() != null && data != null && data.receiveControls != null) {
            List<WorksheetTemplateControl> newTemp = new ArrayList<>();
            for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                WorksheetTemplateControl newControl = WorkSheetControlUtils.getControlById(data.receiveControls, control.mControlId);
                if (newControl != null) {
                    control.value = newControl.value;
                }
            }
        }
        refreshAdapter();
    }

}
