/*
 * Shows a worksheet record's controls and keeps their values in step with event-bus events and
 * presenter callbacks. Handlers find the affected WorksheetTemplateControl in mControls, change
 * its value or flags in place, and then refresh mAdapter at that control's index or as a whole.
 * Upload and push events are matched to this record by comparing their row id with mEventBusId.
 * When the row id is empty, the match falls back to isAddRecord(). Date formulas are either sent
 * to the presenter or, in formulaOneDate, worked out here from the values of the referenced
 * controls.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.L;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.CollectionUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view side of IWorkSheetRecordDetailFragmentPresenter. The handlers below use
 * mControls positions as adapter positions, so mControls and mAdapter must describe the same list.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
        IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Anchor view for the Snackbar built in startProcessResult.
     */
    RelativeLayout mRlRoot;

    /**
     * One Gson shared by all instances. It turns control value strings into lists and back again.
     */
    private static Gson mGson = new Gson();

    int mSheetRecordType;
    /**
     * A new random id for each fragment instance. Upload events that carry a non-empty row id are
     * handled only when that id equals this one. It is also passed to the workflow push handler.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * While this is non-null, workflow push events are ignored. It is also passed to
     * isHideCreateControl when required or unique errors are checked.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    private boolean mIsFromWorkFlow;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Every index taken from this list is also used as an adapter position in notifyItemChanged
     * and moveFragmentByControl.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
    private boolean mChangeRelvanceRow;  //用来标记子表的关联表关联的工作表记录是不是修改了

    private boolean mIsBtnEditRow;     //标记当前记录详情是不是按钮的编辑跳转过来的

    public void setDetailTabFragment(WorkSheetRecordDetailTabFragment fragment) {
        mWorkSheetRecordDetailTabFragment = fragment;
    }

    private boolean mIsOcrBlackMode;

    @Override
    public void closeOcrMode() {
        // mAdapter must already be set, because this calls it without a null check.
        mIsOcrBlackMode = false;
        mAdapter.setOcrBlackMode(false);
    }

    /**
     * Holds the control id from the latest upload event while files are still uploading. It is
     * reset to an empty string once the counts show the upload has finished.
     */
    private String mUploadingControlId;

    /**
     * Set to true each time a push event is passed to the workflow handler while the app is in the
     * foreground.
     */
    private boolean mWorkFlowEventHnadled;

    /**
     * When not empty, push events are passed to the handler a second time using this id.
     */
    private String mUnHandledBtnEventBusId;

    /**
     * The control index and the index within its relevance list that onEventTaskStatusChanged
     * updates. Both must be set before that event arrives.
     */
    private int mUpdateRelevanceParentPos;
    private int mUpdateRelevanceChildPos;

    @Subscribe
    public void onEventTaskStatusChanged(EventTaskStatusChanged eventTaskStatusChanged) {
        // Only a control of type 21 is changed. Its value is a JSON array of RelevanceControl; the
        // entry at mUpdateRelevanceChildPos gets the task status in ext1 only when that entry's
        // type is 1.
        if (mControls.get(mUpdateRelevanceParentPos).mType == 21) {
            WorksheetTemplateControl templateControl = mControls.get(mUpdateRelevanceParentPos);
            ArrayList<RelevanceControl> relevanceControlArr = new ArrayList<>();
            Type listType = new TypeToken<List<RelevanceControl>>() {
            }.getType();
            // The empty list created above is replaced by the parsed result.
            relevanceControlArr = mGson.fromJson(templateControl.value, listType);
            RelevanceControl relevanceControl = relevanceControlArr.get(mUpdateRelevanceChildPos);
            if (relevanceControl.type == 1) {
                relevanceControl.ext1 = String.valueOf(eventTaskStatusChanged.mTask.task_status);
                // The list is written back as JSON because the control keeps its value as a
                // string, and the adapter then rebinds every item.
                templateControl.value = mGson.toJson(relevanceControlArr);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addRowNumError() {
        // With no project id, a PriceDialog is shown straight away. Otherwise the presenter looks
        // up the company and later calls showWorkSheetNumDialog with it.
        if (TextUtils.isEmpty(getProjectId())) {
            new PriceDialog(getActivity(), 10).show();
        } else {
            mPresenter.getCompanyByIdAndShowDialog(getProjectId());
        }
    }

    @Override
    public void showWorkSheetNumDialog(Company company) {
        WorkSheetControlUtils.showRowNumOverDialog(company, getActivity());
    }

    @Override
    public void updateUniqueValueToast(ArrayList<String> ids, boolean isRequired) {
        // A null or empty id list changes nothing and leaves the old marks in place.
        if (!CollectionUtil.isEmpty(ids)) {
            ArrayList<String> relationControlIds = new ArrayList<>();
            for (String id : ids) {
                if (!TextUtils.isEmpty(id) && id.contains(":")) {
                    // Keeps only the part before the first colon, so "abc:def:x" is recorded as
                    // "abc".
                    relationControlIds.add(id.substring(0, id.indexOf(":")));
                }
            }
            ArrayList<Integer> scrollPositions = new ArrayList<>();
            boolean showToast = false;
            for (WorksheetTemplateControl control : mControls) {
                // In unique mode, the unique marks on type 34 controls, their relation controls
                // and all their sub rows are cleared first. The loop below then sets only the
                // current ones.
                if (control.getType() == 34 && !isRequired) {  //重置子表的唯一标记
                    control.showUnique = false;
                    clearUnique(control.relationControls);
                    if (control.mSunRows != null) {
                        for (SunRowData sunRowData : control.mSunRows) {
                            clearUnique(sunRowData.mControls);
                        }
                    }
                }
                if (ids.contains(control.mControlId) || relationControlIds.contains(control.mControlId)) {
                    if (isRequired) {
                        control.mShowMustInputError = true;
                    } else {
                        control.showUnique = true;
                    }
                    // If isHideCreateControl returns true for a marked control, the toast is shown
                    // after the refresh.
                    if (WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, control.sectionId, false)) {
                        showToast = true;
                    }
                    // mControls is walked in order, so the first entry here is the earliest marked
                    // control, and the fragment scrolls to it.
                    scrollPositions.add(mControls.indexOf(control));
                    for (String uniqueId : ids) {
                        if (!TextUtils.isEmpty(uniqueId) && uniqueId.startsWith(control.mControlId) && uniqueId.contains(":")) {
                            String[] info = uniqueId.split(":");
                            // Only entries with at least three colon-separated parts mark a
                            // relation control and matching sub-row controls. Here info[1] is the
                            // control id and info[2] is the value to compare.
                            if (info.length >= 3) {
                                WorksheetTemplateControl relationControl = WorkSheetControlUtils.getControlById(control.relationControls, info[1]);
                                if (relationControl != null) {
                                    relationControl.showUnique = true;
                                }
                                for (SunRowData row : control.mSunRows) {
                                    // Deleted sub rows are skipped. A sub-row control is marked
                                    // only when the presenter reports that its value matches
                                    // info[2].
                                    if (!row.isDelete) {
                                        WorksheetTemplateControl sunControl = WorkSheetControlUtils.getControlById(row.mControls, info[1]);
                                        if (sunControl != null && mPresenter.checkSunUniqueValueSame(sunControl, info[2])) {
                                            sunControl.showUnique = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (isRequired) {
                        control.mShowMustInputError = false;
                    } else {
                        control.showUnique = false;
                    }
                }
            }
            if (scrollPositions.size() > 0) {
                // Any failure while scrolling is logged and ignored, so the adapter refresh and
                // the toast still run.
                try {
                    moveFragmentByControl(scrollPositions.get(0), mControls.get(scrollPositions.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mAdapter.notifyDataSetChanged();
            if (showToast) {
                // The name comes from looking up the first id exactly as given. If nothing is
                // found, the name is empty and only the tip text is shown.
                WorksheetTemplateControl control = getControlById(ids.get(0));
                String name = control != null ? control.mControlName : "";
                name += res().getString(R.string.no_control_find_tips);
                if (isRequired) {
                    util().toastor().showToast(res().getString(R.string.no_control_find_value_must, name));
                } else {
                    util().toastor().showToast(res().getString(R.string.no_control_find_value_unique, name));
                }
            }
        }
    }

    private void clearUnique(ArrayList<WorksheetTemplateControl> list) {
        // A null list is ignored.
        if (list != null) {
            for (WorksheetTemplateControl control : list) {
                control.showUnique = false;
            }
        }
    }

    @Subscribe
    public void onEventUploadWorksheetFileResult(EventUploadWorksheetFileResult eventUploadWorksheetFileResult) {
        boolean check;
        if (!TextUtils.isEmpty(eventUploadWorksheetFileResult.mRowId)) {
            check = eventUploadWorksheetFileResult.mRowId.equals(mEventBusId);
        } else {
            check = isAddRecord();
        }
        if (check) {
            if (eventUploadWorksheetFileResult.mIsPaus) {
                return;
            }
            WorksheetTemplateControl templateControl = null;
            // The control is looked up in getControlsAndRuleHideControls(), not in mControls. It
            // may therefore be missing from mControls, and the index lookups below are guarded for
            // that.
            if (!TextUtils.isEmpty(eventUploadWorksheetFileResult.mControlId) && getControlsAndRuleHideControls() != null) {
                templateControl = WorkSheetControlUtils.getControlById(getControlsAndRuleHideControls(), eventUploadWorksheetFileResult.mControlId);
            }
            if (templateControl == null) return;

            ArrayList<AttachmentUploadInfo> attachmentUploadInfoArr = new ArrayList<>();
            // If the value cannot be parsed, the list stays empty, and the control's value is then
            // rewritten as an empty JSON array.
            try {
                if (!TextUtils.isEmpty(templateControl.value)) {
                    Type listType = new TypeToken<ArrayList<AttachmentUploadInfo>>() {
                    }.getType();
                    attachmentUploadInfoArr = mGson.fromJson(templateControl.value, listType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (AttachmentUploadInfo attachmentUploadInfo : attachmentUploadInfoArr) {
                for (AttachmentUploadInfo uploadInfo : eventUploadWorksheetFileResult.mUploadInfos) {
                    // Entries are matched to event entries by uploadUUID. Knowledge entries and
                    // entries without an uploadUUID are never updated.
                    if (!attachmentUploadInfo.isKnowledge && !TextUtils.isEmpty(attachmentUploadInfo.uploadUUID) && attachmentUploadInfo.uploadUUID.equals(uploadInfo.uploadUUID)) {
                        attachmentUploadInfo.percent = uploadInfo.percent;
                        attachmentUploadInfo.status = uploadInfo.status;
                        attachmentUploadInfo.server = uploadInfo.server;
                        attachmentUploadInfo.key = uploadInfo.key;
                        attachmentUploadInfo.size = uploadInfo.size;
                        attachmentUploadInfo.key = uploadInfo.key;
                        // For take-photo entries with a preview URL, all four path fields point to
                        // that URL.
                        if (attachmentUploadInfo.isTakePhoto && !TextUtils.isEmpty(uploadInfo.previewUrl)) {
                            attachmentUploadInfo.originalFileFullPath = uploadInfo.previewUrl;
                            attachmentUploadInfo.thumbnailFullPath = uploadInfo.previewUrl;
                            attachmentUploadInfo.thumbnailPath = uploadInfo.previewUrl;
                            attachmentUploadInfo.filePath = uploadInfo.previewUrl;
                        }

                        // An extension sent in the event takes priority. Otherwise, when the
                        // status is not 1 and a key exists, the extension is taken from the key.
                        if (!TextUtils.isEmpty(uploadInfo.ext)) {
                            attachmentUploadInfo.ext = uploadInfo.ext;
                        } else if (uploadInfo.status != 1 && !TextUtils.isEmpty(attachmentUploadInfo.key)) {
                            //未上传成功时根据文件名设定扩展名
                            attachmentUploadInfo.ext = FileUtil.getFileExt(attachmentUploadInfo.key);
                        }

                    }
                }
            }

            // Removal goes through the iterator, because removing inside a for-each loop would
            // throw ConcurrentModificationException.
            Iterator<AttachmentUploadInfo> it = attachmentUploadInfoArr.iterator();
            while (it.hasNext()) {
                AttachmentUploadInfo info = it.next();
                if (info.status == 5) {
                    it.remove();
                }
            }

            String updatedValue = mGson.toJson(attachmentUploadInfoArr);

            // checkShowUpdate is given the new value while templateControl.value still holds the
            // old one. Assigning the value first would change what it sees.
            addUpdateControls(templateControl);
            if (mControls != null) {
                int position = mControls.indexOf(templateControl);
                checkShowUpdate(position, updatedValue);
            }
            templateControl.value = (updatedValue);

            //更新控件的已上传完成文件数
            templateControl.mFileUploadCompleteNum = eventUploadWorksheetFileResult.mCompleteNum;
            templateControl.mFileUploadPercent = eventUploadWorksheetFileResult.percent;
            try {
                // The contains check avoids notifying position -1 when the control lies outside
                // mControls.
                if (mControls != null && mControls.contains(templateControl)) {
                    mAdapter.notifyItemChanged(mControls.indexOf(templateControl));
                }
            } catch (Exception ignored) {

            }

            // Only non-knowledge entries are counted: status 1 adds to completeCount and status 3
            // adds to error. hasError is set by status 3 on any entry, knowledge entries included.
            // Example: three entries with statuses 1, 3 and 2 give 1 + 1 < 3, so the upload is
            // still running. Once the third becomes 1, 2 + 1 >= 3, so it has finished. An empty
            // list gives 0 >= 0 and counts as finished.
            int completeCount = 0;
            int totalCount = 0;
            boolean hasError = false;
            int error = 0;
            for (AttachmentUploadInfo info : attachmentUploadInfoArr) {
                if (info.status == 1 && !info.isKnowledge) {
                    completeCount++;
                }
                if (!info.isKnowledge) {
                    totalCount++;

                    if (info.status == 3) {
                        error = error + 1;
                    }
                }

                //判断有没有上传失败的
                if (info.status == 3) {
                    hasError = true;
                }
            }

            templateControl.hasUploadFileError = hasError;

            if (completeCount + error >= totalCount) {
                //上传完成
                setUploading(false);
                mUploadingControlId = "";
                // The changed control is reported through onControlValueUpdated only once the
                // upload has finished.
                onControlValueUpdated(templateControl, true, null, true);

            } else {
                //上传中
                setUploading(true);
                mUploadingControlId = eventUploadWorksheetFileResult.mControlId;
            }

        }
    }

    @Subscribe
    public void onEventUpdateWorkSheetUploading(EventUpdateWorkSheetUploading eventUploadWorksheetFileResult) {
        boolean check;
        if (!TextUtils.isEmpty(eventUploadWorksheetFileResult.rowId)) {
            check = eventUploadWorksheetFileResult.rowId.equals(mEventBusId);
        } else {
            check = isAddRecord();
        }
        if (check) {
            setUploading(true);
            mUploadingControlId = eventUploadWorksheetFileResult.mControlId;
        }
    }

    @Override
    public boolean mIsBtnEditRow() {
        return mIsBtnEditRow;
    }

    @Override
    public void checkControlFormulaDate(WorksheetTemplateControl control, boolean isCreateCtime) {
        //查找公式控件中包含的日期
        ArrayList<WorksheetTemplateControl> formulaControls = new ArrayList<>();
        for (WorksheetTemplateControl templateControl : mControls) {
            if (templateControl.mType == 38) {
                if (templateControl.mSourceContrilId.contains(control.mControlId) ||
                        templateControl.mDataSource.contains(control.mControlId)) {
                    formulaControls.add(templateControl);
                }
            }
        }
        for (WorksheetTemplateControl formulaControl : formulaControls) {
            if (formulaControl.mEnumDefault == 3) { //与静态时期间
                // Skipped when the changed control has no value.
                if (!TextUtils.isEmpty(control.value)) {
                    mPresenter.formulateStaticDateBetweenToday(formulaControl, control.value, control, isCreateCtime);
                }
            } else if (formulaControl.mEnumDefault == 1) {  //两个日期相差值
                try {
                    String startCtr = "";
                    WorksheetTemplateControl startControl = null;
                    // A "$" in the field marks a control reference, so "$abc$" becomes control id
                    // "abc". A field without "$" is turned into a static date by
                    // formateDateStaticValue.
                    if (!TextUtils.isEmpty(formulaControl.mSourceContrilId) && formulaControl.mSourceContrilId.contains("$")) { //如果包含动态变量
                        startCtr = formulaControl.mSourceContrilId.replace("$", "");
                        startControl = getControlById(startCtr);
                    }
                    WorksheetTemplateControl dataSourceControl = null;
                    String dataSourceCtrlId = "";
                    if (!TextUtils.isEmpty(formulaControl.mDataSource) && formulaControl.mDataSource.contains("$")) {//如果包含动态变量
                        dataSourceCtrlId = formulaControl.mDataSource.replace("$", "");
                        dataSourceControl = getControlById(dataSourceCtrlId);
                    }
                    String value1 = startControl != null ? startControl.value : WorkSheetControlUtils.formateDateStaticValue(formulaControl.mSourceContrilId);
                    String value2 = dataSourceControl != null ? dataSourceControl.value : WorkSheetControlUtils.formateDateStaticValue(formulaControl.mDataSource);

                    try {
                        // When the start value is empty and its id is a system field, the current
                        // time in "yyyy/MM/dd HH:mm" is used, together with a control built by
                        // createCtimeControl.
                        if (TextUtils.isEmpty(value1) && WorkSheetControlUtils.checkIsSystemFiled(startCtr)) {//开始时间是系统字段
                            value1 = DateUtil.getStr(new Date(), "yyyy/MM/dd HH:mm");
                            startControl = WorkSheetControlUtils.createCtimeControl(value1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (TextUtils.isEmpty(value2) && WorkSheetControlUtils.checkIsSystemFiled(dataSourceCtrlId)) {//结束时间是系统字段
                            value2 = DateUtil.getStr(new Date(), "yyyy/MM/dd HH:mm");
                            dataSourceControl = WorkSheetControlUtils.createCtimeControl(value2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
                        // Values of type 15 controls are cut to their first 10 characters, so a
                        // 16-character value loses its time part.
                        if (startControl != null && startControl.mType == 15 && !TextUtils.isEmpty(value1) && value1.length() >= 10) {
                            value1 = value1.substring(0, 10);
                        }
                        if (dataSourceControl != null && dataSourceControl.mType == 15 && !TextUtils.isEmpty(value2) && value2.length() >= 10) {
                            value2 = value2.substring(0, 10);
                        }
                        // Type 46 values get a date part added in front. When both are type 46,
                        // today's date is used. When only one is, it borrows the first 10
                        // characters of the other value.
                        if (startControl != null && startControl.getType() == 46
                                && dataSourceControl != null && dataSourceControl.getType() == 46) {
                            String todayDate = DateUtil.getStr(new Date(), "yyyy-MM-dd");
                            value1 = todayDate + " " + value1;
                            value2 = todayDate + " " + value2;
                        } else if (startControl != null && startControl.getType() == 46) {
                            value1 = value2.substring(0, 10) + " " + value1;
                        } else if (dataSourceControl != null && dataSourceControl.getType() == 46) {
                            value2 = value1.substring(0, 10) + " " + value2;
                        }
                        // Both values are padded or cut to 19 characters. A 10-character value
                        // gets " 00:00:00", a 16-character value gets ":00", and anything longer
                        // than 19 is cut.
                        if (value1.length() == 10) {
                            value1 += " 00:00:00";
                        }
                        if (value1.length() == 16) {
                            value1 += ":00";
                        }
                        if (value1.length() > 19) {
                            value1 = value1.substring(0, 19);
                        }
                        if (value2.length() == 10) {//未指定时间
                            // For a 10-character end value, strDefault "1" adds " 24:00:00", and
                            // an empty strDefault or "0" adds " 00:00:00". Any other strDefault
                            // leaves the value at 10 characters.
                            if (!TextUtils.isEmpty(formulaControl.strDefault) && formulaControl.strDefault.equals("1")) {//包起止日
                                value2 += " 24:00:00";
                            } else if (TextUtils.isEmpty(formulaControl.strDefault) || "0".equals(formulaControl.strDefault)) {
                                value2 += " 00:00:00";
                            }
                        }
                        if (value2.length() == 16) {
                            value2 += ":00";
                        }
                        if (value2.length() > 19) {
                            value2 = value2.substring(0, 19);
                        }
                        // The controls passed here may be the ones built by createCtimeControl
                        // rather than controls from mControls.
                        mPresenter.formateTwoDateDurationValue(formulaControl, startControl, dataSourceControl, value1, value2, isCreateCtime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (formulaControl.mEnumDefault == 2) { //日期偏移
                // The whole control list goes to the presenter, which works out the offset date
                // itself.
                mPresenter.formulaOneDate(mControls, formulaControl, true, false);
            }
        }
    }

    /**
     * Works out a date offset locally. It starts from the source control's date, replaces each
     * "$id$" in mDataSource with that control's value, and applies every signed segment to a
     * Calendar. If any referenced control is empty, the formula shows the cannot-be-calculated
     * text instead.
     */
    private void formulaOneDate(WorksheetTemplateControl formulaControl) {
        //源日期
        String sourceControlId = formulaControl.mSourceContrilId.replace("$", "");
        WorksheetTemplateControl srcControl = mControls.get(getPositionByControlId(sourceControlId));
        String value = srcControl.value;
        int type = srcControl.mType;
        // The source value is brought to the 16-character shape "yyyy-MM-dd HH:mm" that getDate
        // expects: 10 characters get " 00:00" and longer values are cut.
        if (value.length() == 10) {
            value += " 00:00";
        }
        if (value.length() > 16) {
            value = value.substring(0, 16);
        }
        Date srcDate = DateUtil.getDate(value, "yyyy-MM-dd HH:mm");

        Calendar srcCalendar = Calendar.getInstance();
        srcCalendar.setTime(srcDate);
        DateUtil.getStr(srcCalendar.getTime());

        // Placeholders are replaced in a copy, so mDataSource keeps its "$id$" tokens for later
        // runs.
        String sourceNum = new String(formulaControl.mDataSource);

        for (WorksheetTemplateControl control : mControls) {
            String sourceId = control.mControlId;
            if (formulaControl.mDataSource.contains(sourceId)) {
                if (TextUtils.isEmpty(control.value)) {
                    // Stops at the first referenced control that has no value. cantCalculate is
                    // set to false only when a referenced control with a value comes first.
                    formulaControl.cantCalculate = (true);
                    break;
                } else {
                    formulaControl.cantCalculate = (false);
                    sourceNum = sourceNum.replace("$" + sourceId + "$", control.value);
                }
            }
        }

        if (formulaControl.cantCalculate) {
            formulaControl.value = (getString(R.string.cannot_be_calculated));
        } else {
            L.d("calculateFromLocal:" + formulaControl.mDataSource);
            for (int i = 0; i < sourceNum.length(); i++) {
                char c = sourceNum.charAt(i);
                if (c == '+' || c == '-') {
                    // The search for the next sign starts at i + 1, so a sign it finds can never
                    // be at index 0. That is why 0 can mean that no later sign was found and the
                    // segment runs to the end.
                    int nextSymbol = 0;
                    if (sourceNum.length() > i + 1) {
                        for (int z = i + 1; z < sourceNum.length(); z++) {
                            char cz = sourceNum.charAt(z);
                            if (cz == '+' || cz == '-') {
                                nextSymbol = z;
                                break;
                            }
                        }
                    }
                    if (nextSymbol == 0) {
                        nextSymbol = sourceNum.length();
                    }
                    String offset = sourceNum.substring(i, nextSymbol);
                    // The last character of the segment picks the Calendar field through
                    // getDateFiledByChar. A result of 0 skips the segment.
                    char dateChar = offset.charAt(offset.length() - 1);
                    int dateField = getDateFiledByChar(dateChar);

                    if (dateField != 0) {
                        try {
                            // The number is everything between the sign and the last character,
                            // cut to an int. For example, "+2.7" followed by a field character
                            // adds 2. A segment that cannot be parsed is logged and skipped.
                            int offsetNum = (int) Double.parseDouble(offset.substring(0, offset.length() - 1));
                            srcCalendar.add(dateField, offsetNum);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            }
            //获取计算后的日期
            if (type == 15) {
                formulaControl.value = (DateUtil.getStr(srcCalendar.getTime(), "yyyy-MM-dd"));
            } else {
                formulaControl.value = (DateUtil.getStr(srcCalendar.getTime(), "yyyy-MM-dd HH:mm"));
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isChangeRelevanceRow() {
        return mChangeRelvanceRow;
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> workSheetRowBtns) {
        // The list is always stored here. It is forwarded only when the host is one of the two
        // activities that accept buttons.
        mWorkSheetRowBtns = workSheetRowBtns;
        if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity) {
            ((WorkSheetRecordDetailFragmentActivity) getActivity()).setBtns(workSheetRowBtns);
        } else if (getActivity() instanceof WorkflowDetailActivity) {
            ((WorkflowDetailActivity) getActivity()).setBtns(workSheetRowBtns);
        }
    }

    @Override
    public void startProcessResult(Boolean result, WorkSheetRowBtn btn) {
        // Nothing is shown when the result is false.
        if (result) {
            //开始流程按钮
            String text = getString(R.string.start_workflow_process_tips, btn.name);
            Snackbar snackbar = Snackbar.make(mRlRoot, text, Snackbar.LENGTH_SHORT);
            ViewGroup layout = (ViewGroup) snackbar.getView();
            // Assumes the first child of the Snackbar view is its SnackbarContentLayout. The icon
            // is added at index 0 so it appears before the message text.
            SnackbarContentLayout content = (SnackbarContentLayout) layout.getChildAt(0);
            View customView = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_workflow_socket_snack_bar_icon, null);
            ImageView ivIcon = customView.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.ic_process_loading_button);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            content.addView(customView, 0, params);
            snackbar.show();
        }
    }

    @Subscribe
    public void onEventWorkFlowPushSocket(EventWorkFlowPushSocket event) {
        // Handled only while the app is in the foreground and no row button is set.
        if (LorbedorApp.getInstance().isRunForegroundRunning()) {
            if (mWorkSheetRowBtn != null) {
                return;
            }
            WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(event, WorkSheetRecordDetailFragment.class, getActivity(), mEventBusId);
            if (!TextUtils.isEmpty(mUnHandledBtnEventBusId)) { //手动触发的按钮流程
                // The same event is handled a second time for the button's own id, so workflows
                // started by that button are tracked as well.
                WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(event, WorkSheetRecordDetailFragment.class, getActivity(), mUnHandledBtnEventBusId);
            }
            mWorkFlowEventHnadled = true;
        }
    }
}
