/*
 * Keeps the values of a worksheet record's controls in step with input that arrives from outside
 * the form: time pickers, reused signatures, OCR results, API query results, multi-level relevance
 * picks, the rich-text editor and freshly drawn signatures. EventBus handlers accept an event only
 * when it carries this instance's mEventBusId, so events meant for another open fragment are
 * ignored. Each update finds the control in mControls, calls checkShowUpdate while the control
 * still holds its old value, stores the new value, and then runs the follow-up checks and
 * onControlValueUpdated. mControl, mUpdateControlPos and mRelevanceTemplate are shared between the
 * presenter callbacks and the handlers, so mUpdateControlPos must point at the right control
 * before a picker's callback fires.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrBackData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.event.EventOCRControlApiBackData;
import com.lorbedor.presentation.ui.camera2.event.EventOCRControlBackData;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventMultipleLevelRelevanceSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.system.DatePicker2Util;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * App and worksheet ids of the record. mWorkSheetId is passed to startOcr, both ids open the
     * multi-level dialog, and mAppId is the fallback in getExterUserAppId.
     */
    String mAppId;
    String mWorkSheetId;

    /**
     * Injected presenter that runs the OCR, sub-table row filling, filter building and signature
     * saving requested from this view.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Controls of the record form. Positions from indexOf and getPositionByControlId index into
     * this list, and the handlers write each new value straight into its entries.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Static, so one Gson instance serialises attachment lists and parses relevance rows for every
     * instance of this fragment.
     */
    private static Gson mGson = new Gson();
    /**
     * Recreated on every showTimePicker call and read again by that picker's callback to build the
     * stored time string.
     */
    private Calendar mTimeCalendar;
    /**
     * Format that OCR and API query values for control types 15 and 16 are converted to through
     * formateOcrDateValue.
     */
    private SimpleDateFormat mSdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Time controls are always stored in this HH:mm:ss form, even in hour-minute mode, where the
     * seconds are not taken from the picker.
     */
    private SimpleDateFormat mSdfTimeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Template of the related sheet. It is taken from the first WorkSheetDetail that arrives and
     * is replaced only while the current control has no relevanceWorkSheetDetail.
     */
    private WorksheetTemplateEntity mRelevanceTemplate;
    /**
     * Control currently being worked on. It is set by addSunRowAPIQuery and addSunRowOcr, the OCR
     * API event reads it as the OCR target, and renderBtnQueryControlValue reads its ocroriginal
     * setting.
     */
    private WorksheetTemplateControl mControl;
    private String mExterUserAppId;
    /**
     * Index in mControls that the time picker callbacks write to. -1 means none, so it must be set
     * before showTimePicker's callbacks run.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random id made once per instance. It is handed to the dialogs and editors this fragment
     * opens and compared against incoming events.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Chooses hour-minute or hour-minute-second mode from isTimeControlHourMinSecEnabled, seeds
     * the calendar from the control's current value, and opens the picker.
     */
    private void showTimePicker(WorksheetTemplateControl control) {
        mTimeCalendar = Calendar.getInstance();
        boolean[] type = DatePicker2Util.HM;
        // An existing value is parsed with the pattern that matches the mode; for example, "08:15"
        // is read with HH:mm when seconds are off.
        if (!TextUtils.isEmpty(control.value)) {
            if (!control.isTimeControlHourMinSecEnabled()) {
                mTimeCalendar.setTime(DateUtil.getDate(control.value, "HH:mm"));
                type = DatePicker2Util.HM;
            } else if (control.isTimeControlHourMinSecEnabled()) {
                mTimeCalendar.setTime(DateUtil.getDate(control.value, "HH:mm:ss"));
                type = DatePicker2Util.HMS;
            }
        } else if (control.isTimeControlHourMinSecEnabled()) {
            type = DatePicker2Util.HMS;
        }

        DatePicker2Util.datePicker(context(), mTimeCalendar, type, true, control, getControlsAndRuleHideControls(), new DatePicker2Util.DateSetListener() {
            @Override
            public void onDateSet(int y, int m, int d, int h, int min, int s) {
                mTimeCalendar.set(Calendar.HOUR_OF_DAY, h);
                mTimeCalendar.set(Calendar.MINUTE, min);
                if (control.isTimeControlHourMinSecEnabled()) {
                    mTimeCalendar.set(Calendar.SECOND, s);
                }
                // checkShowUpdate runs before the assignment, so it still sees the control's
                // previous value; the same order is kept in every handler below.
                checkShowUpdate(mUpdateControlPos, mSdfTimeFormat.format(mTimeCalendar.getTime()));
                mControls.get(mUpdateControlPos).value = mSdfTimeFormat.format(mTimeCalendar.getTime());
                // Formula dates that depend on this control are recalculated before
                // onControlValueUpdated reports the change.
                checkControlFormulaDate(mControls.get(mUpdateControlPos), true);
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
            }

            @Override
            public void onClear() {
                checkShowUpdate(mUpdateControlPos, "");
                mControls.get(mUpdateControlPos).value = "";
                checkControlFormulaDate(mControls.get(mUpdateControlPos), true);
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
            }
        });
    }

    @Override
    public void renderLastSign(SignImage signImage, WorksheetTemplateControl control) {
        if (signImage == null || TextUtils.isEmpty(signImage.getKey())) {
            showMsg(R.string.no_signature_history);
        } else {
            try {
                int position = getPositionByControlId(control.mControlId);
                ArrayList<AttachmentUploadInfo> attachmentUploadInfos = new ArrayList<>();
                AttachmentUploadInfo image = new AttachmentUploadInfo();

                // There is no local file here, so the thumbnail, file and original paths all point
                // at the remote URL.
                image = new AttachmentUploadInfo(signImage.getUrl());
                image.thumbnailFullPath = signImage.getUrl();
                image.filePath = signImage.getUrl();
                image.originalFileFullPath = signImage.getUrl();
                image.allowView = true;
                image.allowDown = true;
                image.isOriginFile = true;
                // 1: upload finished
                image.status = 1;
                image.key = signImage.getKey();
                image.server = signImage.getServer();

                attachmentUploadInfos.add(image);
                // The value is a JSON array that holds this single attachment.
                checkShowUpdate(position, mGson.toJson(attachmentUploadInfos));
                mControls.get(position).value = mGson.toJson(attachmentUploadInfos);
                onControlValueUpdated(mControls.get(position), true, null, true);
                // These flags are reset after onControlValueUpdated, so that call still sees the
                // control's earlier upload state.
                mControls.get(position).uploading = false;
                mControls.get(position).hasUploadFileError = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getExterUserAppId() {
        // An external user app id is used when it is non-empty; for example, null or "" falls back
        // to mAppId.
        return !TextUtils.isEmpty(mExterUserAppId) ? mExterUserAppId : mAppId;
    }


    @Subscribe
    public void onEventOCRControlBackData(EventOCRControlBackData data) {
        if (data.check(mEventBusId, getClass())) {
            if (data.mWorkSheetOcrOutData != null) {
                if (data.mWorkSheetOcrOutData.code == 2) {
                    showMsg(R.string.ocr_upload_size_out);
                } else if (data.mWorkSheetOcrOutData.code == 1) {
                    if (data.mWorkSheetOcrOutData.mOcrBackData != null) {
                        mPresenter.checkOcrShowErrorNum(data);
                        renderOcrData(data.mWorkSheetOcrOutData.mOcrBackData, data.mQiniuInfo, data.mOcrControl);
                    }
                } else if (!TextUtils.isEmpty(data.mWorkSheetOcrOutData.errorMsg)) {
                    showMsg(data.mWorkSheetOcrOutData.errorMsg);
                }
            }
        }
    }

    @Subscribe
    public void onEventOCRControlApiBackData(EventOCRControlApiBackData data) {
        if (data.check(mEventBusId, getClass())) {
            if (mControl != null) {
                if (data.mQiniuInfo != null) {
                    ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
                    list.add(data.mQiniuInfo);
                    ArrayList<String> urls = new ArrayList<>();
                    // The image URL is server, slash and key; for example, server "S" and key "K"
                    // give "S/K".
                    urls.add(data.mQiniuInfo.server + "/" + data.mQiniuInfo.key);
                    mPresenter.startOcr(mWorkSheetId, mControl.mControlId, urls, list, mControl);
                }
            }
        }
    }

    @Override
    public void renderBtnQueryControlValue(HashMap<String, Object> result, ApiSearchResult historyResult, QiNiuUploadInfo commonUploadInfo, WorksheetTemplateControl mControl) {
        if (commonUploadInfo != null) {
            // When the source control names an ocroriginal control, the uploaded original image is
            // stored there as a one-item finished attachment list.
            if (this.mControl.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(this.mControl.mWorkSheetRowAdvanceSetting.ocroriginal)) {
                WorksheetTemplateControl controlOriginal = getControlById(this.mControl.mWorkSheetRowAdvanceSetting.ocroriginal);
                if (controlOriginal != null) {
                    ArrayList<AttachmentUploadInfo> uploads = new ArrayList<>();
                    // The cast needs commonUploadInfo to be an AttachmentUploadInfo at run time; a
                    // plain QiNiuUploadInfo would throw ClassCastException here.
                    AttachmentUploadInfo mQiniuInfo = (AttachmentUploadInfo) commonUploadInfo;
                    mQiniuInfo.status = 1;
                    uploads.add(mQiniuInfo);

                    controlOriginal.mFileUploadCompleteNum = 1;
                    String mValue = mGson.toJson(uploads);
                    int pos = mControls.indexOf(controlOriginal);
                    checkShowUpdate(pos, mValue);
                    controlOriginal.value = mValue;
                    checkControlsTextStitching(controlOriginal);
                    checkControlMoveDefault(controlOriginal, false, true);
                    onControlValueUpdated(controlOriginal, true, mControl, false);
                }
            }
        }

        // Each key of the result map is a control id, and its value becomes that control's text
        // through String.valueOf; a null value stores null.
        if (result != null && !result.isEmpty()) {
            Set<String> keys = result.keySet();
            for (String key : keys) {
                Object value = result.get(key);
                String content = null;
                if (value != null) {
                    content = String.valueOf(value);
                }
                WorksheetTemplateControl controlResult = getControlById(key);

                // Ids that match no control, and controls hidden by the button, are skipped.
                if (controlResult == null || controlResult.isBtnHideControl) {
                } else {
                    // The presenter gets the whole result map and the history result, so the
                    // sub-table can pick out its own row data.
                    if (controlResult.mType == 34) {
                        // sub table: rows are filled in through the presenter
                        mPresenter.getSunRelevanceDetailAndAddAPIQuery(controlResult, result, historyResult);
                    } else {
                        // Values for control types 15 and 16 are rewritten into the yyyy-MM-dd
                        // HH:mm form before they are stored.
                        if (controlResult.mType == 15 || controlResult.mType == 16) {
                            content = WorkSheetControlUtils.formateOcrDateValue(content, mSdfDateTime);
                        }
                        int pos = mControls.indexOf(controlResult);
                        checkShowUpdate(pos, content);
                        controlResult.value = content;
                        checkControlsTextStitching(controlResult);
                        checkControlMoveDefault(controlResult, false, true);
                        onControlValueUpdated(controlResult, true, mControl, false);
                    }
                }
            }
        }
    }

    @Override
    public void addSunRowAPIQuery(WorksheetTemplateControl currentControl, WorkSheetDetail detail, HashMap<String, Object> result, ApiSearchResult historyResult) {
        mControl = currentControl;
        mUpdateControlPos = mControls.indexOf(currentControl);

        if (detail != null) {
            // The detail is stored only if no template is held yet or this control has none, so a
            // detail that is already set is never overwritten.
            if (mRelevanceTemplate == null || currentControl.relevanceWorkSheetDetail == null) {
                mRelevanceTemplate = detail.template;
                currentControl.relevanceWorkSheetDetail = detail;
            }
        }
        currentControl.isSunRowAllOver = true;

        if (currentControl.controlBeans != null && !currentControl.controlBeans.isEmpty()) {
            currentControl.controlBeans.clear();
        }

        if (currentControl.mSunRows != null) {
            for (SunRowData table : currentControl.mSunRows) {
                table.isDelete = true;
            }
        }
        mPresenter.addSunRowByApiExe(currentControl, result, detail);
    }

    /**
     * Applies OCR results. In batch mode every result goes to the sub-table named by the ocrcid
     * setting; otherwise each result fills the control named by its own control id.
     */
    private void renderOcrData(ArrayList<WorkSheetOcrBackData> mOcrBackDatas, ArrayList<AttachmentUploadInfo> mQiniuInfoList, WorksheetTemplateControl control) {
        if (mOcrBackDatas != null) {
            if (control != null && control.isOcrTypeBatch()) {
                // An exception here, such as a missing advance setting or ocrcid control, is only
                // printed, and no rows are added.
                try {
                    WorksheetTemplateControl RelatedSheetControl = getControlById(control.mWorkSheetRowAdvanceSetting.ocrcid);
                    mPresenter.getSunRelevanceDetailAndAddOcr(RelatedSheetControl, mOcrBackDatas, mQiniuInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (WorkSheetOcrBackData data : mOcrBackDatas) {
                    // Results without a control id are ignored.
                    if (!TextUtils.isEmpty(data.mControlId)) {
                        WorksheetTemplateControl controlResult = getControlById(data.mControlId);
                        if (controlResult == null || controlResult.isBtnHideControl) {
                        } else {
                            if (controlResult.mType == 14) {
                                // attachment control: store the uploaded image
                                ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
                                AttachmentUploadInfo info = new AttachmentUploadInfo(data.mValue);
                                info.thumbnailFullPath = data.mValue;
                                info.status = 1;
                                info.allowView = true;
                                // data.index selects the uploaded image this result came from,
                                // which supplies its key, server and size.
                                AttachmentUploadInfo mQiniuInfo = mQiniuInfoList.get(data.index);
                                if (mQiniuInfo != null) {
                                    info.key = mQiniuInfo.key;
                                    info.server = mQiniuInfo.server;
                                    info.size = mQiniuInfo.size;
                                }
                                list.add(info);
                                int pos = mControls.indexOf(controlResult);
                                String value = mGson.toJson(list);
                                checkShowUpdate(pos, value);
                                controlResult.value = value;
                                checkControlsTextStitching(controlResult);
                                checkControlMoveDefault(controlResult, false, true);
                                onControlValueUpdated(controlResult, true, null, false);
                            } else if (controlResult.mType == 34) {
                                mPresenter.getSunRelevanceDetailAndAddOcr(controlResult, mOcrBackDatas, mQiniuInfoList);
                            } else {
                                if (controlResult.mType == 15 || controlResult.mType == 16) {
                                    data.mValue = WorkSheetControlUtils.formateOcrDateValue(data.mValue, mSdfDateTime);
                                }
                                int pos = mControls.indexOf(controlResult);
                                checkShowUpdate(pos, data.mValue);
                                controlResult.value = data.mValue;
                                checkControlsTextStitching(controlResult);
                                checkControlMoveDefault(controlResult, false, true);
                                onControlValueUpdated(controlResult, true, null, false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addSunRowOcr(WorksheetTemplateControl currentControl, WorkSheetDetail detail, ArrayList<WorkSheetOcrBackData> worksheetOcrBackData, ArrayList<AttachmentUploadInfo> mQiniuInfoList) {
        mControl = currentControl;
        mUpdateControlPos = mControls.indexOf(currentControl);

        if (detail != null) {
            if (mRelevanceTemplate == null || currentControl.relevanceWorkSheetDetail == null) {
                mRelevanceTemplate = detail.template;
                currentControl.relevanceWorkSheetDetail = detail;
            }
        }
        currentControl.isSunRowAllOver = true;
        mPresenter.addSunRowByOcr(currentControl, worksheetOcrBackData, mQiniuInfoList);
    }

    @Override
    public void showMultipleLevelDialog(WorkSheetDetail detail, WorksheetTemplateControl worksheetTemplateControl) {
        WeakDataHolder.getInstance().saveData("WorkSheetControl" + worksheetTemplateControl.mControlId, worksheetTemplateControl);
        WeakDataHolder.getInstance().saveData("WorkSheetDetail" + worksheetTemplateControl.mDataSource, detail);
        String rowId = "";
        // Only the first selected row's sid preselects a row; for example, a value listing two
        // rows preselects the first.
        if (!TextUtils.isEmpty(worksheetTemplateControl.value)) {
            ArrayList<WorkSheetRelevanceRowData> dataList = (ArrayList<WorkSheetRelevanceRowData>) mGson.fromJson(worksheetTemplateControl.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
            }.getType());
            if (dataList != null && dataList.size() > 0) {
                WorkSheetRelevanceRowData data = dataList.get(0);
                rowId = data.sid;
            }
        }

        // The presenter builds two filter strings from the same control and detail, mode 1 for the
        // top filter and mode 2 for the data source filter.
        String saveSingleControl = mPresenter.getMultipleTopFilters(worksheetTemplateControl, detail, 1);
        String queryFilterSingleControl = mPresenter.getMultipleTopFilters(worksheetTemplateControl, detail, 2);
        Bundler.multipleLevelControlSelectDialogFragment(mAppId, mWorkSheetId, worksheetTemplateControl.mControlId, mEventBusId, WorkSheetRecordDetailFragment.class)
                .mSelectRowId(rowId)
                .mTopFilterJson(saveSingleControl)
                .mDataSourceFilterJson(queryFilterSingleControl)
                .create()
                .show(getActivity().getSupportFragmentManager(), "");
    }

    @Subscribe
    public void onEventMultipleLevelRelevanceSelected(EventMultipleLevelRelevanceSelected event) {
        if (event.check(mEventBusId, WorkSheetRecordDetailFragment.class)) {
            WorksheetTemplateControl control = getControlById(event.mControlId);
            if (control != null) {
                mUpdateControlPos = mControls.indexOf(control);
                checkShowUpdate(mUpdateControlPos, event.newValue);
                control.value = event.newValue;

                List<WorkSheetRelevanceRowData> rowDataList = null;
                // A value that fails to parse is logged and treated like an empty selection.
                try {
                    String value = control.value;
                    rowDataList = (List<WorkSheetRelevanceRowData>) mGson.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                } catch (Exception e) {
                    L.e(e);
                }
                if (rowDataList != null && rowDataList.size() > 0) {
                    for (WorkSheetRelevanceRowData data : rowDataList) {
                        handleAddRelevanceRowFiledAndSummry(data.sourcevalue, control, true);
                    }
                } else {
                    // With no rows, an empty source value is passed so that the related fields and
                    // summaries are updated for an empty selection.
                    handleAddRelevanceRowFiledAndSummry("", control, true);
                }
                checkControlsTextStitching(control);
                onControlValueUpdated(control, true, null, true);
                checkControlMoveDefault(control, false, true);
                setAdapterUpdatePosition();
            }
        }
    }

    @Subscribe
    public void onEventRichEditorResult(EventRichEditorResult result) {
        if (mEventBusId.equals(result.mId)) {
            String value = result.mContent;
            int pos = getPositionByControlId(result.mControlId);
            checkShowUpdate(pos, value);
            mControls.get(pos).value = value;
            onControlValueUpdated(mControls.get(pos), true, null, true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventWorkSheetSignatureEnd(EventWorkSheetSignatureEnd event) {
        if (!TextUtils.isEmpty(mEventBusId) && mEventBusId.equals(event.mId)) {
            int pos = getPositionByControlId(event.mControlId);
            mControls.get(pos).uploading = true;
            AttachmentUploadInfo mImage = event.mImage;
            mImage.controlId = event.mControlId;
            ArrayList<AttachmentUploadInfo> attachmentUploadInfos = new ArrayList<>();
            attachmentUploadInfos.add(mImage);
            checkShowUpdate(pos, mGson.toJson(attachmentUploadInfos));
            mControls.get(pos).value = mGson.toJson(attachmentUploadInfos);
            mAdapter.notifyDataSetChanged();
            doSignatureUpload(mImage);
            onControlValueUpdated(mControls.get(pos), true, null, true);
        }
    }

    /**
     * Uploads a signature and keeps its attachment info current. Setting status 4 makes
     * isCancelled stop the upload; completion sets status from info.result, swaps the local file
     * for the preview URL and saves the key through the presenter, while an error marks the
     * control failed.
     */
    private void doSignatureUpload(final AttachmentUploadInfo info) {
        // status codes: 1 finished, 2 uploading, 3 error, 4 paused
        info.status = 2;

        util()
                .qiNiuUploadManage()
                .upload(info, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return info.status == 4;
                    }
                }, false)
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        // uploadTime is stamped only at the first progress callback.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(result.percent);
                        if (!TextUtils.isEmpty(result.previewUrl)) {
                            info.preview_url = result.previewUrl;
                        }
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                        refreshSignatureView(info, false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion alone does not mean success; info.result decides between
                        // finished and error.
                        if (info.result) {
                            info.status = 1;
                        } else {
                            info.status = 3;
                        }
                        info.ext = FileUtil.getFileExtension(info.key);

                        try {
                            // The local drawing is deleted after upload; File.delete returns false
                            // without throwing when the file is missing, and the path then points
                            // at the preview URL.
                            new File(info.originalFileFullPath).delete();
                            info.originalFileFullPath = info.preview_url;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshSignatureView(info, true);
                        try {
                            int pos = getPositionByControlId(info.controlId);
                            mControls.get(pos).uploading = false;
                            mControls.get(pos).hasUploadFileError = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // uploadSign runs even when info.result is false.
                        mPresenter.uploadSign(info.key);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        info.status = 3;
                        // The percent is reset, so the view shows no progress for a failed upload.
                        info.percent = 0;
                        refreshSignatureView(info, true);
                        try {
                            int pos = getPositionByControlId(info.controlId);
                            mControls.get(pos).uploading = false;
                            mControls.get(pos).hasUploadFileError = true;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rewrites the control's value as a one-item JSON list of the current info. It does not notify
     * the adapter, and a position lookup that fails outside the try is not caught.
     */
    private void refreshSignatureView(AttachmentUploadInfo info, boolean refresh) {
        ArrayList<AttachmentUploadInfo> attachmentUploadInfos = new ArrayList<>();
        attachmentUploadInfos.add(info);
        int pos = getPositionByControlId(info.controlId);
        try {
            mControls.get(pos).value = mGson.toJson(attachmentUploadInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
