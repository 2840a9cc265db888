/*
 * Builds a record-detail screen's relation data, resolves controls by id and saves record edits
 * through the presenter. renderRelevanceWorkSheetDetail pre-fills a related worksheet's template
 * with a back-link to the current or a given row, then hands it to WorkSheetControlUtils.
 * getControlById searches several control lists in a fixed order and builds system-field controls
 * from mRowDetailData. Saving runs in order: commit the focused edit, check required fields,
 * ranges and file uploads, show an optional confirmation, then call updateRow, passing through a
 * safety dialog when mWorkSheetRowBtn needs it. Delete and remove dialogs call the presenter, and
 * its success callbacks post bus events and close the view.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.widget.EditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the view the presenter calls back (relation rendering, restore and remove results) and
 * the listener for deleted comments; most fields are state shared between the save flow and the
 * presenter callbacks.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One static Gson instance for every fragment, used to serialize Contact lists and parse
     * relation values.
     */
    private static Gson mGson = new Gson();
    private WorksheetTemplateControl mControl;
    /**
     * The record's controls: searched first by getControlById, scanned by checkHasRelevanceRow and
     * sent whole to updateRow; mIndexs holds positions in this list.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    WorkSheetDetail mWorkSheetDetail;
    private RowDetailData mRowDetailData;
    private WorkSheetRowBtn mAddRelevanceBtn;
    private WorksheetTemplateControl mRelevanceRowControl;
    private WorksheetTemplateEntity mRelevanceTemplate;
    private EditText mUpdateEditView;
    private String mUpdateRelevanceRelevanceRowId;
    /**
     * Passed unchanged as an argument of every updateRow call.
     */
    private ArrayList<String> mPiliangRowIds = new ArrayList<>();
    /**
     * Scanned by updateAndUpLoad for type 29 controls with mEnumDefault 2; getUpdateControls hands
     * out this same list.
     */
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();
    String mWorkSheetId;
    public String mReverseRelevanceRowId;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    /**
     * A blank value makes doWorkFlowBtn use startProcess instead of startProcessWithRemark; the
     * safety dialog in updateAndUpLoad overwrites it with the entered remark.
     */
    public String mRemarkString;
    String mWorkId;
    public int mAutoCount;
    String mInstanceId;
    String mRowId;
    String mAppId;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * When set, its checkQueryNeedByControlUpdated replaces this fragment's own check in
     * updateWorkSheetRow.
     */
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    private boolean mNextRowClick;
    private boolean mIsAutoSubmit;
    WorkSheetView mWorkSheetView;
    /**
     * Set from the relevance control, true exactly when its mEnumDefault is 1; starts as true.
     */
    private boolean mIsSingleRelevance = true;
    /**
     * Positions in mControls, cleared and rebuilt on each updateAndUpLoad that has a row button.
     */
    private ArrayList<Integer> mIndexs = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();
    /**
     * Searched by getControlById after mControls and the relevance controls; unlike those, these
     * two lists are matched on id alone, without the notHeaderTitleType filter.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();

    /**
     * Fills the back-link controls of the related worksheet's template: with data the source row
     * is data, otherwise the current row (mRowDetailData or getRowDetailDataDymanic). It also
     * stores the button, template and single-relation flag, then delegates to
     * WorkSheetControlUtils.renderRelevanceWorkSheetDetail.
     */
    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl mRelevanceRowControl,
            WorkSheetRowBtn mAddRelevanceBtn, boolean isCurrentRow, RowDetailData data) {
        RowDetailData currentData = data;
        this.mAddRelevanceBtn = mAddRelevanceBtn;
        mRelevanceTemplate = detail.template;
        mIsSingleRelevance = mRelevanceRowControl.mEnumDefault == 1;
        this.mRelevanceRowControl = mRelevanceRowControl;
        if (detail.template != null && detail.template.mControls != null) {
            // 找到指向当前记录的关联控件，填入当前记录
            for (WorksheetTemplateControl control : detail.template.mControls) {
                // Matches only a non-system type 29 control whose mDataSource is the source
                // worksheet (data.worksheetId, else mWorkSheetId) and whose mSourceContrilId is
                // mRelevanceRowControl's id; the break below means only the first match is filled.
                if (WorkSheetControlUtils.checkIsSystemFiled(control.mControlId) || control.mType != 29 || (data != null
                        ? !data.worksheetId.equals(control.mDataSource) : !this.mWorkSheetId.equals(control.mDataSource))
                        || !TextUtils.equals(control.mSourceContrilId, mRelevanceRowControl.mControlId)) {
                    continue;
                }
                // Locked so the user cannot change the link back to the source row.
                control.mCanEditable = false;
                ArrayList list = new ArrayList<>();
                WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
                relevanceRowData.name = data != null ? data.titleName : mRowDetailData.titleName;
                relevanceRowData.sid = data != null ? data.rowId : mRowDetailData.rowId;
                // Without data, the source value comes from getRowDetailDataDymanic rather than
                // the loaded mRowDetailData.
                relevanceRowData.sourcevalue = data != null ? WorkSheetControlUtils.convertRowDetailDataToSourceValue(data)
                        : WorkSheetControlUtils.convertRowDetailDataToSourceValue(getRowDetailDataDymanic());
                list.add(relevanceRowData);
                // The value is a JSON array with one entry holding name, sid and sourcevalue.
                control.value = new Gson().toJson(list);
                // 他表字段按关联记录取值
                for (WorksheetTemplateControl control1 : detail.template.mControls) {
                    // A type 30 control qualifies when its mDataSource contains the filled
                    // control's id as a substring, e.g. id "c1" inside "xc1y"; its value is then
                    // read from sourcevalue by getJsonString using its own mSourceContrilId.
                    if (control1.mType == 30 && control1.mDataSource != null
                            && control1.mDataSource.contains(control.mControlId)) {
                        try {
                            JsonParser parser = new JsonParser();
                            // An empty sourcevalue skips parsing and keeps the control's old
                            // value; a parse error is printed and also keeps it.
                            if (!TextUtils.isEmpty(relevanceRowData.sourcevalue)) {
                                JsonObject asJsonObject = parser.parse(relevanceRowData.sourcevalue).getAsJsonObject();
                                control1.value = getJsonString(control1.mSourceContrilId, asJsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // Runs only when data is given: it copies a relation value from data.receiveControls
            // into the first type 29 template control with the same mDataSource that points back
            // to mRelevanceRowControl; break outer stops after that single copy.
            if (data != null && mRowDetailData.receiveControls != null) {
                outer:
                for (WorksheetTemplateControl control : data.receiveControls) {
                    if (WorkSheetControlUtils.checkIsSystemFiled(control.mControlId)) {
                        continue;
                    }
                    for (WorksheetTemplateControl control1 : detail.template.mControls) {
                        if (WorkSheetControlUtils.checkIsSystemFiled(control1.mControlId) || control1.mType != 29
                                || !control.mDataSource.equals(control1.mDataSource)
                                || !TextUtils.equals(control1.mSourceContrilId, mRelevanceRowControl.mControlId)) {
                            continue;
                        }
                        control1.mCanEditable = false;
                        ArrayList list = new ArrayList<>();
                        try {
                            // If control.value cannot be parsed, list stays empty and control1
                            // gets "[]".
                            list = (ArrayList) new Gson()
                                    .fromJson(control.value,
                                    new TypeToken<List<WorkSheetRelevanceRowData>>() {}.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        control1.value = new Gson().toJson(list);
                        for (WorksheetTemplateControl control2 : detail.template.mControls) {
                            if (control2.mType == 30 && control2.mDataSource != null
                                    && control2.mDataSource.contains(control1.mControlId)) {
                                try {
                                    JsonParser parser = new JsonParser();
                                    // Uses the first linked row only; on an empty list get(0)
                                    // throws, the exception is caught, and control2 keeps its
                                    // value.
                                    if (!TextUtils.isEmpty(((WorkSheetRelevanceRowData) list.get(0)).sourcevalue)) {
                                        JsonObject asJsonObject = parser.parse(((WorkSheetRelevanceRowData) list.get(0)).sourcevalue)
                                                .getAsJsonObject();
                                        control2.value = getJsonString(control2.mSourceContrilId, asJsonObject);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break outer;
                    }
                }
            }
        }
        // Cleared on every render, before the entity for the delegate call is built.
        mIsAutoSubmit = false;
        WorksheetRecordListEntity entity = new WorksheetRecordListEntity();
        try {
            entity.formatTitle = data != null ? data.titleName : mRowDetailData.titleName;
            entity.setRowId(data != null ? data.rowId : mRowDetailData.rowId);
            // The source value comes from currentData when data is given or the row is not the
            // current one; only the current row without data uses getRowDetailDataDymanic.
            entity.sourceValue = WorkSheetControlUtils.convertRowDetailDataToSourceValue(data != null || !isCurrentRow ? currentData
                    : getRowDetailDataDymanic());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorksheetTemplateControl mControl;
        String mDataSource;
        // A row that is not the current one takes its data source from mControl when mControl is
        // set; every other case uses this fragment's worksheet id.
        if (!isCurrentRow && (mControl = this.mControl) != null) {
            mDataSource = mControl.mDataSource;
        } else {
            mDataSource = this.mWorkSheetId;
        }
        String mAppId = this.mAppId;
        // The current row links to mRowId; any other row links to mUpdateRelevanceRelevanceRowId.
        String relevanceRowId = isCurrentRow ? this.mRowId : mUpdateRelevanceRelevanceRowId;
        FragmentActivity activity = getActivity();
        String mRowId = this.mRowId;
        String mWorkSheetId = this.mWorkSheetId;
        RowDetailData sourceRowData = data != null ? currentData : mRowDetailData;
        WorkSheetControlUtils.renderRelevanceWorkSheetDetail(mRelevanceRowControl, detail, detail, mDataSource, mAppId,
                mAddRelevanceBtn, relevanceRowId, activity, mRowId, WorkSheetRecordDetailFragment.class, entity, mWorkSheetId, isCurrentRow,
                sourceRowData, mRemarkString, mAutoCount);
    }

    /**
     * Returns the first match in order: mControls, then getmRelevanceControls (both skipping
     * header-title types), then mRuleHideControls, then mOrginAllControls. After that a control is
     * built for a system field, and an unknown non-system id gives null.
     */
    @Override
    public WorksheetTemplateControl getControlById(String controlId) {
        ArrayList<WorksheetTemplateControl> mControls = this.mControls;
        if (mControls != null && mControls.size() > 0) {
            for (WorksheetTemplateControl control : this.mControls) {
                if (control.mControlId.equals(controlId) && control.notHeaderTitleType()) {
                    return control;
                }
            }
        }
        if (getmRelevanceControls() != null && getmRelevanceControls().size() > 0) {
            for (WorksheetTemplateControl control : getmRelevanceControls()) {
                if (control.mControlId.equals(controlId) && control.notHeaderTitleType()) {
                    return control;
                }
            }
        }
        ArrayList<WorksheetTemplateControl> mRuleHideControls = this.mRuleHideControls;
        if (mRuleHideControls != null && mRuleHideControls.size() > 0) {
            for (WorksheetTemplateControl control : this.mRuleHideControls) {
                if (control.mControlId.equals(controlId)) {
                    return control;
                }
            }
        }
        ArrayList<WorksheetTemplateControl> mOrginAllControls = this.mOrginAllControls;
        if (mOrginAllControls != null && mOrginAllControls.size() > 0) {
            for (WorksheetTemplateControl control : this.mOrginAllControls) {
                if (control.mControlId.equals(controlId)) {
                    return control;
                }
            }
        }
        try {
            WorksheetTemplateControl control = new WorksheetTemplateControl();
            // 系统字段按当前记录生成控件
            if (WorkSheetControlUtils.checkIsSystemFiled(controlId)) {
                List list = new ArrayList<>();
                // For caid, ownerid and uaid the contact is the presenter's current user when
                // adding a record, otherwise the matching account in mRowDetailData. The value is
                // a one-item JSON array of that contact, and stays empty if the contact is null.
                boolean isCreateAccount = controlId.equals("caid");
                String value = "";
                if (isCreateAccount) {
                    new Contact();
                    Contact curUser;
                    if (isAddRecord()) {
                        curUser = mPresenter.getCurUser();
                    } else {
                        curUser = mRowDetailData.createAccount;
                    }
                    if (curUser != null) {
                        list.add(curUser);
                        value = mGson.toJson(list);
                    }
                    control = WorkSheetControlUtils.createCAccountControl(value);
                } else if (controlId.equals("ownerid")) {
                    new Contact();
                    Contact curUser;
                    if (isAddRecord()) {
                        curUser = mPresenter.getCurUser();
                    } else {
                        curUser = mRowDetailData.ownerAccount;
                    }
                    if (curUser != null) {
                        list.add(curUser);
                        value = mGson.toJson(list);
                    }
                    control = WorkSheetControlUtils.createOwnAccountControl(value);
                } else if (controlId.equals("uaid")) {
                    new Contact();
                    Contact curUser;
                    if (isAddRecord()) {
                        curUser = mPresenter.getCurUser();
                    } else {
                        curUser = mRowDetailData.editAccount;
                    }
                    if (curUser != null) {
                        list.add(curUser);
                        value = mGson.toJson(list);
                    }
                    control = WorkSheetControlUtils.createUpdateAccountControl(value);
                } else if (controlId.equals("ctime")) {
                    // Times and rowid come from mRowDetailData for an existing record; a new
                    // record gets the empty value.
                    control = WorkSheetControlUtils.createCtimeControl(!isAddRecord() ? mRowDetailData.createTime : value);
                } else if (controlId.equals("utime")) {
                    control = WorkSheetControlUtils.createUtimeControl(!isAddRecord() ? mRowDetailData.updateTime : value);
                } else if (controlId.equals("rowid")) {
                    control = WorkSheetControlUtils.createRowIdControl(!isAddRecord() ? mRowDetailData.rowId : value);
                }
                // A system id other than the six handled here returns the plain new
                // WorksheetTemplateControl created above.
                return control;
            }
        } catch (Exception e) {
            // Any exception here, for example from mRowDetailData while not adding, is printed,
            // and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses data's worksheet and row ids when data is given, else this fragment's. A blank remark
     * disables the button before startProcess is called with a one-id list; otherwise
     * startProcessWithRemark receives the remark.
     */
    private void doWorkFlowBtn(WorkSheetRowBtn btn, RowDetailData data) {
        if (StringUtil.isBlank(mRemarkString)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(data != null ? data.rowId : mRowId);
            btn.disable = true;
            mPresenter.startProcess(data != null ? data.worksheetId : mWorkSheetId, list, btn);
        } else {
            mPresenter.startProcessWithRemark(data != null ? data.worksheetId : mWorkSheetId,
                    data != null ? data.rowId : mRowId, btn, data, mRemarkString);
        }
    }

    /**
     * On confirm, deleteRow is called with the fragment's worksheet id, row id and app id, and an
     * empty view id when mWorkSheetView is null.
     */
    private void showConfirmDeleteRowDialog(String workSheetId, String rowId) {
        new DialogBuilder(getActivity())
                .content(getString(com.lorbedor.R.string.confirm_row_detail_content, mWorkSheetDetail.mEntityname))
                .positiveColor(ContextCompat.getColor(getContext(), com.lorbedor.R.color.blue_lorbedor))
                .negativeColor(ContextCompat.getColor(getContext(), com.lorbedor.R.color.blue_lorbedor))
                .negativeText(com.lorbedor.R.string.cancel).positiveText(com.lorbedor.R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                WorkSheetRecordDetailFragment.this.mPresenter.deleteRow(WorkSheetRecordDetailFragment.this.mWorkSheetId,
                        WorkSheetRecordDetailFragment.this.mRowId,
                        WorkSheetRecordDetailFragment.this.mWorkSheetView == null ? ""
                        : WorkSheetRecordDetailFragment.this.getWorkSheetViewId(),
                        WorkSheetRecordDetailFragment.this.mAppId);
            }
        }).show();
    }

    /**
     * Returns true as soon as any type 29 control's value parses to a non-empty list; parse errors
     * are logged, and those values, like a null result, count as empty.
     */
    private boolean checkHasRelevanceRow() {
        boolean hasRow;
        for (WorksheetTemplateControl control : mControls) {
            if (control.mType != 29) {
                continue;
            }
            ArrayList list = new ArrayList<>();
            try {
                list = (ArrayList) mGson.fromJson(control.value,
                        new TypeToken<List<WorkSheetRelevanceRowData>>() {}.getType());
            } catch (Exception e) {
                L.e(e);
            }
            if (list != null && list.size() > 0) {
                hasRow = true;
                return hasRow;
            }
        }
        hasRow = false;
        return hasRow;
    }

    /**
     * On confirm the dialog is dismissed first, then removeRowCompletely is called for this
     * fragment's row.
     */
    private void showRemoveCompletelyDailog() {
        new DialogBuilder(getActivity())
                .title(getString(com.lorbedor.R.string.remove_completely_row, mWorkSheetDetail.mEntityname))
                .content(getString(com.lorbedor.R.string.remove_completely_single_row_hint, mWorkSheetDetail.mEntityname))
                .positiveText(com.lorbedor.R.string.remove_completely).negativeText(com.lorbedor.R.string.cancel)
                .positiveColor(-65536).negativeColor(getResources().getColor(com.lorbedor.R.color.blue_lorbedor))
                .cancelable(true).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
                WorkSheetRecordDetailFragment.this.mPresenter.removeRowCompletely(WorkSheetRecordDetailFragment.this.mWorkSheetId,
                        WorkSheetRecordDetailFragment.this.mRowId, WorkSheetRecordDetailFragment.this.mAppId,
                        WorkSheetRecordDetailFragment.this.getWorkSheetViewId());
            }
        }).show();
    }

    @Override
    public void restoreRowSuccess(String rowId) {
        // Other screens listening on the bus learn that the row was restored before this view
        // closes.
        MDEventBus.getBus().post(new EventRestoreRowSuccess(rowId));
        finishView();
    }

    @Override
    public void removeRowCompletelySucess(String rowId) {
        // Other screens listening on the bus learn that the row was removed before this view
        // closes.
        MDEventBus.getBus().post(new EventRemoveRowCompletelySuccess(rowId));
        finishView();
    }

    // 正在编辑的输入框先提交，若触发查询则返回true
    public boolean checkQueryNeedByControlUpdated() {
        // Acts only while the edit view has focus: it clears focus, pushes mControl's value as
        // updated, then asks the overload whether a query starts; true tells the caller to stop
        // saving.
        EditText mUpdateEditView = this.mUpdateEditView;
        if (mUpdateEditView != null && mUpdateEditView.isFocused()) {
            clearLastFocus();
            onControlValueUpdated(mControl, true, null, true);
            if (checkQueryNeedByControlUpdated(mControl, true, false)) {
                return true;
            }
        }
        return false;
    }

    public void updateWorkSheetRow(boolean mNextRowClick) {
        // Stored first so the flag is set even when saving stops early below.
        this.mNextRowClick = mNextRowClick;
        WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment = this.mWorkSheetRecordDetailTabFragment;
        // The tab fragment's check replaces this fragment's own when the tab fragment exists;
        // either one returning true ends the save.
        if (mWorkSheetRecordDetailTabFragment != null) {
            if (mWorkSheetRecordDetailTabFragment.checkQueryNeedByControlUpdated()) {
                return;
            }
        } else if (checkQueryNeedByControlUpdated()) {
            return;
        }
        // The upload and confirmation steps run either here, when checkRange returns true, or from
        // onContinue; the two copies must be kept alike.
        if (checkMustInput() && checkRange(new OnErrActionListener() {
            @Override
            public void onContinue() {
                // An upload error shows a dialog and stops; an upload still running stops without
                // a message.
                if (WorkSheetRecordDetailFragment.this.checkFileUploadError()) {
                    WorkSheetRecordDetailFragment.this.showFileUploadErrorDialog();
                    return;
                }
                if (WorkSheetRecordDetailFragment.this.checkFileUploading()) {
                    return;
                }
                // enableconfirm equal to 1 puts updateAndUpLoad behind doubleConfirmDialog; any
                // other value saves at once.
                if (WorkSheetRecordDetailFragment.this.mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.enableconfirm
                        == 1) {
                    WorkSheetRecordDetailFragment.this.doubleConfirmDialog(() -> WorkSheetRecordDetailFragment.this.updateAndUpLoad());
                } else {
                    WorkSheetRecordDetailFragment.this.updateAndUpLoad();
                }
            }
        })) {
            if (checkFileUploadError()) {
                showFileUploadErrorDialog();
                return;
            }
            if (checkFileUploading()) {
                return;
            }
            if (mWorkSheetDetail.mWorkSheetDetailAdvanceSetting.enableconfirm == 1) {
                doubleConfirmDialog(() -> updateAndUpLoad());
            } else {
                updateAndUpLoad();
            }
        }
    }

    /**
     * Sends the update through the presenter. With a row button it first rebuilds mIndexs and may
     * require the safety dialog; without one it sends no button and an empty remark.
     */
    private void updateAndUpLoad() {
        WorkSheetRowBtn mWorkSheetRowBtn = this.mWorkSheetRowBtn;
        WorkSheetRowBtn btn = null;
        boolean withRowBtn = true;
        String emptyRemark = "";
        if (mWorkSheetRowBtn != null) {
            mIndexs.clear();
            ArrayList<WorksheetTemplateControl> mUpdateControls = this.mUpdateControls;
            if (mUpdateControls != null && !mUpdateControls.isEmpty()) {
                for (int i = 0; i < this.mUpdateControls.size(); i++) {
                    if (i < this.mUpdateControls.size()) {
                        WorksheetTemplateControl control = this.mUpdateControls.get(i);
                        // Keeps only type 29 controls with mEnumDefault 2 that are in mControls,
                        // storing the first index from indexOf; a control at position 3 adds 3.
                        if (control.mType == 29 && control.mEnumDefault == 2 && mControls.indexOf(control) != -1) {
                            mIndexs.add(Integer.valueOf(mControls.indexOf(control)));
                        }
                    }
                }
            }
            WorkSheetRowBtn mWorkSheetRowBtn1 = this.mWorkSheetRowBtn;
            if (mWorkSheetRowBtn1 == null) {
                withRowBtn = false;
            }
            // 按钮需要二次确认或安全校验时，先弹校验框
            if (mWorkSheetRowBtn1.isEditAndNeedConfirmOrValidate()) {
                // Copied to a final local so the anonymous listener can read it.
                boolean finalDone = withRowBtn;
                SafetyCertifyUtils.getInstance()
                        .showWorkSheetBtnCertifyDialog(getActivity(), this.mWorkSheetRowBtn, true, getProjectId(),
                        new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                    @Override
                    public void validateResult(int result, String remark) {
                        // Only result 1 saves; the remark is stored in mRemarkString before
                        // updateRow sends it with the button.
                        if (result == 1) {
                            WorkSheetRecordDetailFragment.this.mRemarkString = remark;
                            WorkSheetRecordDetailFragment.this.mPresenter.updateRow(WorkSheetRecordDetailFragment.this.mWorkSheetId,
                                    WorkSheetRecordDetailFragment.this.mRowId,
                                    WorkSheetRecordDetailFragment.this.mControls,
                                    WorkSheetRecordDetailFragment.this.getAllUpdateControls(),
                                    WorkSheetRecordDetailFragment.this.mWorkSheetView == null ? ""
                                    : WorkSheetRecordDetailFragment.this.getWorkSheetViewId(),
                                    WorkSheetRecordDetailFragment.this.mAppId,
                                    WorkSheetRecordDetailFragment.this.mInstanceId,
                                    WorkSheetRecordDetailFragment.this.mWorkId, null,
                                    finalDone ? WorkSheetRecordDetailFragment.this.mWorkSheetRowBtn : null,
                                    WorkSheetRecordDetailFragment.this.mReverseRelevanceRowId,
                                    WorkSheetRecordDetailFragment.this.mPiliangRowIds,
                                    WorkSheetRecordDetailFragment.this.mWorkSheetRowBtn != null
                                    ? WorkSheetRecordDetailFragment.this.mRemarkString : "");
                        }
                    }
                });
            } else {
                // No check needed, so the update goes out at once with the button and the current
                // mRemarkString.
                mPresenter.updateRow(mWorkSheetId, mRowId, mControls, getAllUpdateControls(),
                        mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null,
                        withRowBtn ? this.mWorkSheetRowBtn : btn, mReverseRelevanceRowId, mPiliangRowIds,
                        this.mWorkSheetRowBtn != null ? mRemarkString : emptyRemark);
            }
        } else {
            // Here mWorkSheetRowBtn is null, so hasRowBtn is false, the button argument is null
            // and the remark is empty.
            boolean hasRowBtn = mWorkSheetRowBtn == null ? false : withRowBtn;
            mPresenter.updateRow(mWorkSheetId, mRowId, mControls, getAllUpdateControls(),
                    mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null,
                    hasRowBtn ? this.mWorkSheetRowBtn : btn, mReverseRelevanceRowId, mPiliangRowIds,
                    this.mWorkSheetRowBtn != null ? mRemarkString : emptyRemark);
        }
    }

    /**
     * Returns the field itself, so changes made by callers affect what updateAndUpLoad scans.
     */
    public ArrayList<WorksheetTemplateControl> getUpdateControls() {
        return mUpdateControls;
    }

}
