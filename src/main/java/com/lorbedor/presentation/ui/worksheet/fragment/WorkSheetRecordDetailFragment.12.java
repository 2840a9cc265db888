/*
 * Drives the worksheet record editing screen, for new, edited and child ("sun") rows, and works on
 * a shared list of template controls (mControls) that the adapter shows. Create clicks first pass
 * the required-field and range checks. Child rows then get a uniqueness check against their
 * sibling rows before being uploaded or kept locally, and other rows go to createWorkSheetRow.
 * Child-row deletes arrive as bus events filtered by this instance's id and rewrite the parent
 * control's JSON value. Keyboard up/down navigation, sign toggling and RowDetailData snapshots all
 * use mUpdateControlPos, which must point at the control being edited.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteSunRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * worksheetId
     */
    String mWorkSheetId;
    /**
     * rowId
     */
    String mRowId;
    /**
     * worksheet title field
     */
    private WorksheetTemplateControl mTitleControl;
    /**
     * worksheet detail data
     */
    WorkSheetDetail mWorkSheetDetail;
    /**
     * WorkSheetView data
     */
    WorkSheetView mWorkSheetView;

    /**
     * recordType
     */
    int mSheetRecordType;
    /**
     * appId
     */
    String mAppId;
    /**
     * Supplies query-loading state, the current user for empty system fields and the other
     * presenter calls made here.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Row button that started this screen, if any. Its writeType (1 or 2) changes how the view and
     * add permissions are worked out during input navigation.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    /**
     * is add record
     */
    private boolean mIsAddRecord;
    /**
     * is edit record
     */
    private boolean mIsEditRow;
    private boolean mIsFromWorkFlow;
    private boolean mIsFromDraft;
    /**
     * One shared static Gson instance serializes child-row lists, system user fields and comment
     * ids for every fragment instance.
     */
    private static Gson mGson = new Gson();
    /**
     * Visible, ordered controls. Positions such as mUpdateControlPos and the results of the
     * up/down searches index into this list.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    //add sunRelevance parent Sun Row Control
    private WorksheetTemplateControl mParentSunRowControl;
    //add relevance Sun Rows
    private ArrayList<WorkSheetDetail> mSunRowDetails;
    /**
     * row detail data
     */
    private RowDetailData mRowDetailData;
    /**
     * Index in mSunRowDetails of the child row being edited, or -1 when none is.
     * checkSunRowIsUnique skips this index so a row is not compared with itself.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * current edit control
     */
    private WorksheetTemplateControl mControl;
    Class mClass;
    TextView mTvCreateWorksheetRowThenNext;
    TextView mTvNegativeNumber;
    /**
     * Empty string means no section is active. Input navigation then skips type-52 controls and
     * any control that has a sectionId. Otherwise only controls in this section are reachable.
     */
    private String mSectionId = "";
    /**
     * Index in mControls of the control being edited, or -1. Child-row deletes do nothing while it
     * is -1, and navigation starts its scan from it.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random per-instance id. onEventDeleteSunRow compares it with the event's id, so delete
     * events sent for another open fragment are ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Controls hidden by rules. They are still appended to snapshots from getRowDetailDataDymanic,
     * so their values travel with the visible ones.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();

    @Override
    public boolean hasQueryLoading() {
        return mPresenter.hasQueryLoading();
    }

    private void createWorkSheetClick(View clickView) {
        // Nothing happens unless checkMustInput passes. When checkRange returns false the method
        // stops here, and creation runs only if the listener's onContinue is invoked later.
        if (checkMustInput()) {
            // check value range
            if (!checkRange(new OnErrActionListener() {
                @Override
                public void onContinue() {
                    trueCreateWorkSheetClick(clickView);
                }
            })) return;
            trueCreateWorkSheetClick(clickView);
        }
    }

    private void trueCreateWorkSheetClick(View view) {
        // The clicked view decides the mode: the "create then next" text view gives true, and any
        // other view gives false.
        boolean createThen = view == mTvCreateWorksheetRowThenNext;
        if (mIsAddSunRelevance) {
            //add sunRelevance
            if (checkSunRowIsUnique()) {
                if (mNeedUploadSunRelevance) {
                    createWorkSheetSunRow(createThen, false);
                } else {
                    createSunRelevanceRowNoUpload(createThen, true, null, false);
                }
                // Saved after the create call starts, so later steps can tell which button was
                // pressed.
                mCreateThen = createThen;
            }
        } else {
            // Non-child rows ignore createThen here and pass the view itself, plus whether the
            // screen was opened from a draft.
            createWorkSheetRow(false, view, mIsFromDraft);
        }
    }


    boolean mIsAddSunRelevance;
    boolean mNeedUploadSunRelevance;
    private boolean mCreateThen;

    boolean mIntoCommentActivity;
    private boolean mIsFirstIntoComment = true;

    /**
     * handle item delete click then delete relevance row
     *
     * @param deletePosition
     */
    private void deleteSunRows(int deletePosition) {
        try {
            //try to delete sun row data
            ArrayList<SunRowData> filterSunRowDatas = new ArrayList<>();
            for (SunRowData sunRowData : mControl.mSunRows) {
                if (!sunRowData.isDelete) {
                    filterSunRowDatas.add(sunRowData);
                }
            }
            if (filterSunRowDatas.size() > deletePosition) {
                SunRowData deleteSunRowData = filterSunRowDatas.get(deletePosition);
                // The row stays in mSunRows with the delete flag set. Clearing isNewAdd and isEdit
                // leaves isDelete as the only state sent for it.
                deleteSunRowData.isDelete = true;
                deleteSunRowData.isNewAdd = false;
                deleteSunRowData.isEdit = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //try to remove the matching control bean
            if (mControl.controlBeans != null && mControl.controlBeans.size() > deletePosition) {
                mControl.controlBeans.remove(deletePosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilds the parent control's value from every child row, including flagged ones.
        ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
        for (SunRowData sunRow : mControl.mSunRows) {
            WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
            relevanceRowData.sid = sunRow.mRowId;
            relevanceRowData.isNewAdd = sunRow.isNewAdd;
            relevanceRowData.isEdit = sunRow.isEdit;
            relevanceRowData.isDelete = sunRow.isDelete;
            relevanceRowData.isDefaultSunRow = sunRow.isDefaultSunRow;

            // While adding a new record, rows deleted here are dropped from the JSON, since there
            // is no saved parent for them yet. When editing, or when adding a child relevance,
            // they stay with isDelete true.
            if (!mIsAddRecord || mIsAddSunRelevance || !sunRow.isDelete) {
                list.add(relevanceRowData);
            }
        }
        // checkShowUpdate gets the new JSON before the control's value is overwritten, so it can
        // still see the old value.
        checkShowUpdate(mUpdateControlPos, mGson.toJson(list));
        addUpdateControl(mUpdateControlPos);
        mControls.get(mUpdateControlPos).value = mGson.toJson(list);
        handleAddRelevanceRowFiledAndSummry("", mControl, true);
        onControlValueUpdated(mControl, true, null, true);
    }


    /**
     * check sun row is unique then createWorkSheetSunRow;
     */
    private boolean checkSunRowIsUnique() {
        if (mSunRowDetails == null || mSunRowDetails.isEmpty()) {
            return true;
        }

        if ((!mIsAddSunRelevance && mUpdateSunRowPosition < 0)) {
            return true;
        }
        ArrayList<String> notUniqueValueIds = new ArrayList<>();
        if (mParentSunRowControl != null) {
            notUniqueValueIds = mParentSunRowControl.getSunRowUniqueControlIds();
        }
        if (mControls != null && mControls.size() > 0) {
            for (WorksheetTemplateControl tempControl : mControls) {
                int controlPos = mControls.indexOf(tempControl);
                if (!tempControl.isUnique && (notUniqueValueIds == null ||
                        !notUniqueValueIds.contains(tempControl.mControlId))) {
                    //just check unique control
                    continue;
                }
                for (WorkSheetDetail sunRowDetail : mSunRowDetails) {
                    int sunRowPosition = mSunRowDetails.indexOf(sunRowDetail);
                    if (mUpdateSunRowPosition == sunRowPosition) {
                        continue;
                    } else if (sunRowDetail.template == null ||
                            sunRowDetail.template.mControls == null) {
                        continue;
                    }
                    for (WorksheetTemplateControl tc : sunRowDetail.template.mControls) {
                        if (!tc.filedPermissionView) {
                            continue;
                        }

                        if (!tempControl.mControlId.equals(tc.mControlId)) {
                            continue;
                        }
                        // An empty value never counts as a duplicate, so blank unique fields can
                        // be saved repeatedly.
                        if (TextUtils.isEmpty(tempControl.value)) {
                            //if empty it not equal, save data
                            continue;
                        } else if (TextUtils.equals(tempControl.getUniqueFormatValue(), tc.getUniqueFormatValue())) {
                            tempControl.showUnique = true;
                            moveFragmentByControl(controlPos, tempControl);
                            mAdapter.notifyDataSetChanged();
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    @Subscribe
    public void onEventDeleteSunRow(EventDeleteSunRow event) {
        // Order matters: the id filter runs first, and a delete with no control being edited (-1)
        // is dropped before mControls is indexed.
        if (!event.eventBusId.equals(mEventBusId)) {
            return;
        } else if (mUpdateControlPos == -1) {
            return;
        }
        try {
            // Only type-34 controls hold child rows. mControl must be set to that control before
            // deleteSunRows, which reads and changes it.
            if (mControls.get(mUpdateControlPos).mType == 34) {
                mUpdateControlPos = mUpdateControlPos;
                mControl = mControls.get(mUpdateControlPos);
                deleteSunRows(event.mDeletePos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the value positive by stripping every "-", for example "-12.5" becomes "12.5". Empty
     * or already positive values are left alone.
     */
    private void tvNegativeNumberPostiveClick(WorksheetTemplateControl tc) {
        if (TextUtils.isEmpty(tc.value)) {
            return;
        } else if (!tc.value.contains("-")) {
            return;
        }
        checkShowUpdate(mUpdateControlPos, tc.value.replace("-", ""));
        tc.value = tc.value.replace("-", "");
        onControlValueUpdated(tc, true, null, true);
        setAdapterUpdatePosition();
    }

    /**
     * Makes the value negative by prefixing "-", for example "8" becomes "-8". Values that already
     * contain "-" are left alone.
     */
    private void tvNegativeNumberNegativeClick(WorksheetTemplateControl tc) {
        if (TextUtils.isEmpty(tc.value)) {
            return;
        } else if (tc.value.contains("-")) {
            return;
        }
        checkShowUpdate(mUpdateControlPos, "-" + tc.value);
        tc.value = "-" + tc.value;
        onControlValueUpdated(tc, true, null, true);
        setAdapterUpdatePosition();
    }

    /**
     * Flips the sign and sets the button text to the opposite action: "-3" becomes "3" and shows
     * set_negative.
     */
    private void tvNegativeClickNoRange(WorksheetTemplateControl tc) {
        if (TextUtils.isEmpty(tc.value)) {
            return;
        }
        if (tc.value.contains("-")) {
            checkShowUpdate(mUpdateControlPos, tc.value.replace("-", ""));
            tc.value = tc.value.replace("-", "");
            onControlValueUpdated(tc, true, null, true);
            mTvNegativeNumber.setText(com.lorbedor.R.string.set_negative);
        } else {
            checkShowUpdate(mUpdateControlPos, "-" + tc.value);
            tc.value = "-" + tc.value;
            onControlValueUpdated(tc, true, null, true);
            mTvNegativeNumber.setText(com.lorbedor.R.string.set_positive);
        }
        // For percent controls the value is reformatted with the control's dot settings, and the
        // "%" is removed so only the number is stored.
        if (mControl.isPercentShow()) {
            //update percent format value
            tc.value = WorkSheetReportUtils.formateValuePercentShow(tc.value, mControl.mDot, mControl.isAutoDot(), false).replace("%", "");
        }
        onTextChangeConfirmHandle(mControls.indexOf(tc));
        setAdapterUpdatePosition();
    }


    /**
     * Returns the index of the next editable text-input control after mUpdateControlPos, or -1 if
     * there is none or an exception occurs. Starting at -1 makes the scan begin at index 0.
     */
    private int getDownInputTextControlPosition() {
        try {
            if (mUpdateControlPos >= -1) {
                //get next Input text control position
                for (int i = mUpdateControlPos + 1; i < mControls.size(); i++) {
                    WorksheetTemplateControl control = mControls.get(i);
                    boolean viewPermision = false;
                    boolean editPermision = true;
                    mAdapter.isAllEdit();
                    // Field permissions are re-parsed only when editing an existing row outside a
                    // workflow, using the record type.
                    if (mIsEditRow && !mIsFromWorkFlow) {
                        if (!TextUtils.isEmpty(control.controlPermissions)) {
                            control.parseFiledPermission(mSheetRecordType);
                        }
                    }

                    if (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1) {
                        //write type just 直接写入
                        viewPermision = true;
                    } else if (control.filedPermissionView || control.mType == 103) {
                        viewPermision = true;
                    }

                    // When adding a record outside a workflow, a control can be reached only if
                    // its add permission is set, whether there is no row button or writeType is 1
                    // or 2.
                    if (mIsAddRecord && (mWorkSheetRowBtn == null || mWorkSheetRowBtn.writeType == 2)
                            && !mIsFromWorkFlow) {
                        //add 批量写入 权限
                        editPermision = control.filedPermissionAdd;
                    } else if (mIsAddRecord && (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1) && !mIsFromWorkFlow) {
                        editPermision = control.filedPermissionAdd;
                    }
                    if (TextUtils.isEmpty(mSectionId) && (control.getType() == 52 || !TextUtils.isEmpty(control.sectionId))) {
                        //no section: filter tab separators and controls inside a section
                        viewPermision = false;
                    } else if (!TextUtils.isEmpty(mSectionId) && !mSectionId.equals(control.sectionId)) {
                        //有section  不在同一个section 过滤
                        viewPermision = false;
                    }
                    // Skipped controls: invisible or non-editable ones, progress displays without
                    // an input box, non-text types and locked controls.
                    if (!viewPermision || !editPermision) {
                        continue;
                    } else if (control.isNumberProgressShow() && !control.mShowInput) {
                        continue;
                    } else if (!control.isTextInputType()) {
                        continue;
                    } else if (!control.mCanEditable) {
                        continue;
                    } else {
                        // Text defaults and advanced settings are parsed here because the
                        // scan-input flag is read right after parsing.
                        control.parseTextStrDefault();
                        if (control.mWorkSheetRowAdvanceSetting != null) {
                            control.mWorkSheetRowAdvanceSetting.parse();
                            if (control.mTextOpenScanInput) {//扫码填充排队过滤
                                continue;
                            }
                        }
                    }
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Mirrors the downward search, scanning from mUpdateControlPos - 1 back to 0 with the same
     * filters. It needs a position above 0, so the first control and -1 give -1.
     */
    private int getUpInputTextControlPosition() {
        try {
            if (mUpdateControlPos > 0) {
                //mUpdateControlPos从0以后 往上靠才能更新
                //get previous Input text control position
                for (int i = mUpdateControlPos - 1; i >= 0; i--) {
                    WorksheetTemplateControl control = mControls.get(i);
                    boolean viewPermision = false;
                    boolean editPermision = true;
                    mAdapter.isAllEdit();
                    if (mIsEditRow && !mIsFromWorkFlow) {
                        if (!TextUtils.isEmpty(control.controlPermissions)) {
                            control.parseFiledPermission(mSheetRecordType);
                        }
                    }

                    if (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1) {
                        //write type just 直接写入
                        viewPermision = true;
                    } else if (control.filedPermissionView || control.mType == 103) {
                        viewPermision = true;
                    }

                    if (mIsAddRecord && (mWorkSheetRowBtn == null || mWorkSheetRowBtn.writeType == 2)
                            && !mIsFromWorkFlow) {
                        //add 批量写入 权限
                        editPermision = control.filedPermissionAdd;
                    } else if (mIsAddRecord && (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1) && !mIsFromWorkFlow) {
                        editPermision = control.filedPermissionAdd;
                    }
                    if (TextUtils.isEmpty(mSectionId) && (control.getType() == 52 || !TextUtils.isEmpty(control.sectionId))) {
                        //no section: filter tab separators and controls inside a section
                        viewPermision = false;
                    } else if (!TextUtils.isEmpty(mSectionId) && !mSectionId.equals(control.sectionId)) {
                        //有section  不在同一个section 过滤
                        viewPermision = false;
                    }

                    if (!viewPermision || !editPermision) {
                        continue;
                    } else if (control.isNumberProgressShow() && !control.mShowInput) {
                        continue;
                    } else if (!control.isTextInputType()) {
                        continue;
                    } else if (!control.mCanEditable) {
                        continue;
                    } else {
                        control.parseTextStrDefault();
                        if (control.mWorkSheetRowAdvanceSetting != null) {
                            control.mWorkSheetRowAdvanceSetting.parse();
                            if (control.mTextOpenScanInput) {//scan过滤
                                continue;
                            }
                        }
                    }

                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * build row detail data from all current controls
     *
     * @return
     */
    @Override
    public RowDetailData getRowDetailDataDymanic() {
        // Builds a new snapshot and leaves mRowDetailData unchanged.
        RowDetailData mRowDetailDataDynamic = new RowDetailData();
        if (mRowDetailData != null) {
            mRowDetailDataDynamic.rowId = mRowDetailData.rowId;
            if (!TextUtils.isEmpty(mRowDetailData.worksheetId)) {
                mRowDetailDataDynamic.worksheetId = mRowDetailData.worksheetId;
            }
        }
        // The loaded row id is used first, then mRowId, then "". The worksheet id is copied only
        // when the loaded data has one.
        if (TextUtils.isEmpty(mRowDetailDataDynamic.rowId)) {
            mRowDetailDataDynamic.rowId = !TextUtils.isEmpty(mRowId) ? mRowId : "";
        }

        try {
            WorksheetTemplateControl tempControl = null;
            if (mControls != null && mControls.size() > 0) {
                for (WorksheetTemplateControl tc : mControls) {
                    // The first control with mAttribute 1 supplies the title. It is cloned before
                    // formatting, and with no such control the title is "".
                    if (tc.mAttribute == 1) {
                        tempControl = tc.clone();
                        break;
                    }
                }
            }
            mRowDetailDataDynamic.titleName = tempControl == null ? "" : WorkSheetControlUtils.formatControlTitleValue(tempControl, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mControls != null) {
            // ArrayList.clone copies the list but not its elements. Adding system and hidden
            // controls therefore leaves mControls unchanged, while the controls themselves are
            // shared.
            mRowDetailDataDynamic.receiveControls = (ArrayList<WorksheetTemplateControl>) mControls.clone();
            addRowDetailSystemFileds(mRowDetailDataDynamic);
            if (mRuleHideControls != null) {
                // Rule-hidden controls are appended after the system controls.
                mRowDetailDataDynamic.receiveControls.addAll((ArrayList<WorksheetTemplateControl>) mRuleHideControls.clone());
            }
        } else {
            mRowDetailDataDynamic.receiveControls = new ArrayList<>();
            addRowDetailSystemFileds(mRowDetailDataDynamic);
        }
        return mRowDetailDataDynamic;
    }

    @Override
    public void addRowDetailSystemFileds(RowDetailData mRowDetailDataDynamic) {
        try {
            if (mRowDetailData != null) {
                WorkSheetControlUtils.addCreateUsedSystemControls(mRowDetailDataDynamic.receiveControls, getActivity());
                WorksheetTemplateControl createAccountControl = WorkSheetControlUtils.getControlById(mRowDetailDataDynamic.receiveControls, "caid");
                if (createAccountControl != null) {
                    // User controls store a JSON array holding a single account object.
                    ArrayList createAccountUse = new ArrayList<>();
                    createAccountUse.add(mRowDetailData.createAccount);
                    createAccountControl.value = mGson.toJson(createAccountUse);
                }
                WorksheetTemplateControl ownerControl = WorkSheetControlUtils.getControlById(mRowDetailDataDynamic.receiveControls, "ownerid");
                if (ownerControl != null) {
                    ArrayList ownerUser = new ArrayList<>();
                    ownerUser.add(mRowDetailData.ownerAccount);
                    ownerControl.value = mGson.toJson(ownerUser);
                }
                WorksheetTemplateControl ctimeControl = WorkSheetControlUtils.getControlById(mRowDetailDataDynamic.receiveControls, "ctime");
                if (ctimeControl != null) {
                    ctimeControl.value = mRowDetailData.createTime;
                }
                WorksheetTemplateControl utimeControl = WorkSheetControlUtils.getControlById(mRowDetailDataDynamic.receiveControls, "utime");
                if (utimeControl != null) {
                    utimeControl.value = mRowDetailData.updateTime;
                }
                mRowDetailDataDynamic.createAccount = mRowDetailData.createAccount;
                mRowDetailDataDynamic.ownerAccount = mRowDetailData.ownerAccount;
                mRowDetailDataDynamic.updateTime = mRowDetailData.updateTime;
                mRowDetailDataDynamic.createTime = mRowDetailData.createTime;
            } else {
                addEmptySyetemControls(mRowDetailDataDynamic.receiveControls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Placeholders for an unsaved record: the current user becomes creator and owner, and both
     * times become now in "yyyy-MM-dd HH:mm:ss" format.
     */
    private void addEmptySyetemControls(ArrayList<WorksheetTemplateControl> receiveControls) {
        WorkSheetControlUtils.addCreateUsedSystemControls(receiveControls, getActivity());

        WorksheetTemplateControl createAccountControl = WorkSheetControlUtils.getControlById(receiveControls, "caid");
        if (createAccountControl != null) {
            ArrayList createAccountUse = new ArrayList<>();
            createAccountUse.add(mPresenter.getCurUser());
            createAccountControl.value = mGson.toJson(createAccountUse);
        }
        WorksheetTemplateControl ownerControl = WorkSheetControlUtils.getControlById(receiveControls, "ownerid");
        if (ownerControl != null) {
            ArrayList ownerUser = new ArrayList<>();
            ownerUser.add(mPresenter.getCurUser());
            ownerControl.value = mGson.toJson(ownerUser);
        }
        WorksheetTemplateControl ctimeControl = WorkSheetControlUtils.getControlById(receiveControls, "ctime");
        if (ctimeControl != null) {
            ctimeControl.value = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
        WorksheetTemplateControl utimeControl = WorkSheetControlUtils.getControlById(receiveControls, "utime");
        if (utimeControl != null) {
            utimeControl.value = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
    }

    @Override
    public WorkSheetRowBtn getWorkSheetRowBtn() {
        return mWorkSheetRowBtn;
    }

    @Override
    public String getProjectId() {
        // Prefers the worksheet detail's project id, then the loaded row's. It returns "" only
        // when both are null, so a null id on an existing detail is returned as is.
        try {
            if (mWorkSheetDetail != null) {
                return mWorkSheetDetail.mProjectId;
            } else if (mRowDetailData != null) {
                return mRowDetailData.mProjectId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getWorkSheetViewId() {
        return mWorkSheetView == null ? "" : mWorkSheetView.viewId;
    }

    private void goToCommentActivity() {
        // Nothing opens until row detail data has loaded.
        if (mRowDetailData == null) {
            return;
        }
        // Content is "" with no title control, the unnamed string when the title value is empty,
        // and otherwise the formatted title.
        String contenet = mTitleControl != null
                ? !TextUtils.isEmpty(mTitleControl.value) ? WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity()) : getString(com.lorbedor.R.string.unnamed)
                : "";
        WorkSheetModularIds sheetModularIds = new WorkSheetModularIds();
        sheetModularIds.appId = mAppId;
        sheetModularIds.viewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
        sheetModularIds.sheetId = mWorkSheetId;
        sheetModularIds.recordId = mRowId;
        // Comment and log availability are worked out from the worksheet detail for the current
        // view id. The ids object goes in as JSON, together with member JSON from all controls.
        Bundler.workSheetCommentFileActivity(mWorkSheetId, mRowId, contenet, mClass, mRowDetailData.titleName, false, mRowDetailData.titleName,
                new Gson().toJson(sheetModularIds)
                , WorkSheetControlUtils.isRowCommentOpen(mWorkSheetDetail, getWorkSheetViewId()), WorkSheetControlUtils.isRowLogOpen(mWorkSheetDetail, getWorkSheetViewId()), mIntoCommentActivity)
                .mMemberJson(WorkSheetControlUtils.getAllMemberJson(mControls))
                .mViewId(getWorkSheetViewId())
                .mProjectId(getProjectId())
                .mFileUploadGroupParam(getFileUploadGroupParam())
                .mAppId(mAppId)
                .start(getActivity());
        mIsFirstIntoComment = false;
    }

}
