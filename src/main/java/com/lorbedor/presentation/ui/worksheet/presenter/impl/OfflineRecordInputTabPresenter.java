/*
 * Drives the offline record form: it loads a locally cached worksheet, strips the controls that
 * cannot be edited offline, fills them from a stored record when editing, and hands the control
 * list to the view. The same control list, set through initControls, is written to local storage
 * by saveRecordToLocal and scanned before submission. checkNeedUploadOrSubmit either opens the web
 * add-record page at once or first runs startUploadAttachment, which uploads unfinished attachment
 * controls, saves a draft, and only then opens the page. Upload progress and results are written
 * back into each control's value as a JSON list of AttachmentUploadInfo, and the view is told to
 * redraw.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.net.worksheet.OfflineControlValue;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.other.event.EventDeleteOfflineRecord;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateOfflineRecord;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;
import com.lorbedor.presentation.ui.worksheet.service.FileUploadManager;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineRecordInputTabView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * T is the view type; mView is used for rendering, messages, the Android context and lifecycle
 * binding through bindToDestroyEvent.
 */
public class OfflineRecordInputTabPresenter<T extends IOfflineRecordInputTabView> extends BasePresenter<T>
implements IOfflineRecordInputTabPresenter {

    private final WorksheetViewData mWorkSheetViewData;
    private final IAppDataSource mAppDataSource;
    /**
     * Set only by initCreateOrEdit; used as the worksheet of saved records, the web page URL and
     * the delete event.
     */
    private String mWorkSheetId;
    /**
     * Empty or null means a new record is being created; otherwise it is the id of the stored
     * record being edited and is reused when saving.
     */
    private String mRowId;
    /**
     * Assigned only by initControls and read by save, create-next and upload; the controls are
     * changed in place (values cleared, upload JSON written), so whoever holds the same list sees
     * those changes.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    public OfflineRecordInputTabPresenter(WorksheetViewData workSheetViewData, IAppDataSource appDataSource) {
        mWorkSheetViewData = workSheetViewData;
        mAppDataSource = appDataSource;
    }

    /**
     * initCreateOrEdit: chooses the load path from rowId: empty or null loads a blank form,
     * anything else loads the sheet and copies the stored record's values into it.
     */
    @Override
    public void initCreateOrEdit(String workSheetId, String rowId) {
        mWorkSheetId = workSheetId;
        mRowId = rowId;
        if (TextUtils.isEmpty(rowId)) {
            initCreateData(workSheetId);
        } else {
            initEditRowData(workSheetId, rowId);
        }
    }

    @Override
    public boolean saveRecordToLocal() {
        // saveRecordToLocal: builds a record from the current control list and stores it; a new
        // record gets the id "offline_" followed by a random UUID, an existing one keeps mRowId.
        // The update time is epoch milliseconds as a string.
        OfflineRecord record = new OfflineRecord();
        String currentRowId = "";
        boolean isCreate = false;
        if (TextUtils.isEmpty(mRowId)) {
            isCreate = true;
            currentRowId = "offline_" + UUID.randomUUID().toString();
        } else {
            isCreate = false;
            currentRowId = mRowId;
        }
        record.setRowId(currentRowId);
        record.setReceiveControls(mControls);
        record.setUpdateTime(String.valueOf(System.currentTimeMillis()));
        record.setWorksheetId(mWorkSheetId);
        boolean save = mAppDataSource.saveOfflineRecord(record);
        // A message is shown in both cases, but the event and finishView only follow a successful
        // save.
        mView.showMsg(save ? R.string.save_success : R.string.save_failed);
        if (save) {
            // The isCreate flag lets listeners tell an added record from an updated one.
            MDEventBus.getBus().post(new EventCreateOfflineRecord(record, isCreate));
            mView.finishView();
        }
        return save;
    }

    @Override
    public void saveRecordToLocalCreateNext() {
        boolean save = saveRecordToLocal();
        if (save) {
            for (WorksheetTemplateControl control:mControls) {
                control.value = "";
            }
            mView.createNext();
        }
    }

    @Override
    public void initControls(ArrayList<WorksheetTemplateControl> worksheetTemplateControls) {
        mControls = worksheetTemplateControls;
    }

    /**
     * initEditRowData: loads the sheet and the stored record (by mRowId) and pairs them with
     * zipWith; the sheet's controls are filtered first in doOnNext, then the stored values are
     * copied onto the surviving controls inside the zip function.
     */
    private void initEditRowData(String workSheetId, String rowId) {
        mAppDataSource.getOfflineAppSheetById(workSheetId, mView.context())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .doOnNext(new Action1<OfflineWorkSheet>() {
                    @Override
                    public void call(OfflineWorkSheet workSheet) {
                        WorkSheetDetail workSheetDetail = workSheet.getWorkSheetDetail();
                        removeUnSupportedSystemControls(workSheetDetail.template.mControls);
                    }
                })
                .zipWith(mAppDataSource.getRecordById(mRowId), new Func2<OfflineWorkSheet, OfflineRecord, OfflineWorkSheet>() {
                    @Override
                    public OfflineWorkSheet call(OfflineWorkSheet sheet, OfflineRecord row) {
                        // A missing record leaves the template's values as they are and skips
                        // renderIsServerRow.
                        if (row != null) {
                            ArrayList<OfflineControlValue> rowDetailControls = row.getRowDetailFormateValues();
                            // Each link is checked so a sheet without detail, template or controls
                            // still renders without copying values.
                            if (sheet.getWorkSheetDetail() != null && sheet.getWorkSheetDetail().template != null
                                    && sheet.getWorkSheetDetail().template.mControls != null) {
                                for (WorksheetTemplateControl control : sheet.getWorkSheetDetail().template.mControls) {
                                    getValueByIdAndSet(rowDetailControls,control);
                                }
                            }
                        }
                        mView.renderSheetDetail(sheet);
                        if (row != null) {
                            mView.renderIsServerRow(row.isServerRow());
                        }
                        return sheet;
                    }
                })
                .subscribe(new Subscriber<OfflineWorkSheet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OfflineWorkSheet offlineWorkSheet) {
                        // The controls rendered here are the filtered ones already carrying the
                        // stored values from the zip step.
                        mView.renderCreateSheet(offlineWorkSheet.getWorkSheetDetail().template.mControls);
                    }
                });
    }

    /**
     * getValueByIdAndSet: linear search by control id; the first matching stored value wins, and
     * no match leaves control.value unchanged. A null list or a null stored id throws inside the
     * try, is printed, and also leaves the value unchanged.
     */
    private void getValueByIdAndSet(ArrayList<OfflineControlValue> rowDetailControls, WorksheetTemplateControl control) {
        try {
            for (OfflineControlValue value:rowDetailControls) {
                if (value.getControlId().equals(control.mControlId)) {
                    control.value = value.getValue();
                    return;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * initCreateData: with an empty worksheet id nothing is loaded and the view receives no render
     * call.
     */
    private void initCreateData(String workSheetId) {
        if (!TextUtils.isEmpty(workSheetId)) {
            mAppDataSource.getOfflineAppSheetById(workSheetId,mView.context())
                    .compose(RxUtil.common(mView))
                    .compose(this.bindToDestroyEvent())
                    .doOnNext(new Action1<OfflineWorkSheet>() {
                        @Override
                        public void call(OfflineWorkSheet workSheet) {
                            WorkSheetDetail workSheetDetail = workSheet.getWorkSheetDetail();
                            // Filtering runs before onNext, so the view only ever receives
                            // controls usable offline.
                            removeUnSupportedSystemControls(workSheetDetail.template.mControls);
                        }
                    })
                    .subscribe(new Subscriber<OfflineWorkSheet>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(OfflineWorkSheet offlineWorkSheet) {
                            mView.renderCreateSheet(offlineWorkSheet.getWorkSheetDetail().template.mControls);
                        }
                    });
        }
    }

    /**
     * removeUnSupportedSystemControls: removes in place through the iterator, which avoids a
     * ConcurrentModificationException; a control is dropped when its type is not supported offline
     * or when its id is a system field. A null list is ignored.
     */
    private void removeUnSupportedSystemControls(ArrayList<WorksheetTemplateControl> controls) {
        if (controls != null) {
            for (Iterator<WorksheetTemplateControl> iterable = controls.iterator(); iterable.hasNext();) {
                WorksheetTemplateControl control = iterable.next();
                if (!WorkSheetControlUtils.isSupportedOfflineControl(control.mType)) {
                    iterable.remove();
                } else {
                    if (WorkSheetControlUtils.checkIsSystemFiled(control.mControlId)) {
                        iterable.remove();
                    }
                }
            }
        }
    }

    @Override
    public void checkNeedUploadOrSubmit(final String workSheetId, final OfflineWorkSheet offlineWorkSheet, final String eventBusId) {
        Observable.from(mControls)
                .filter(new Func1<WorksheetTemplateControl, Boolean>() {
                    @Override
                    public Boolean call(WorksheetTemplateControl control) {
                        if (control.mType == 14 || control.mType == 42) {
                            if (!TextUtils.isEmpty(control.value)) {
                                // 文件类型转换
                                Gson gson = new Gson();
                                // The value can be stored in two JSON shapes: when the first
                                // parsed item reports isErrorData, the whole string is read again
                                // as TaskpreviewImagesModel items and converted with
                                // RnModelUtil.rn2Java.
                                List<AttachmentUploadInfo> existList = gson.fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                                }.getType());
                                if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
                                    Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
                                    }.getType();
                                    ArrayList<TaskpreviewImagesModel> rnArray = gson.fromJson(control.value, type);
                                    existList = RnModelUtil.rn2Java(rnArray);
                                }
                                if (existList != null && existList.size() > 0) {
                                    for (AttachmentUploadInfo info : existList) {
                                        // percent must be exactly 1; for example items with 1.0
                                        // and 0.4 make the control match, and 0.999 also counts as
                                        // unfinished.
                                        if (info.percent != 1d) {
                                            return true;
                                        }
                                    }
                                    return false;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                })
                .firstOrDefault(null)
                .subscribe(new Subscriber<WorksheetTemplateControl>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorksheetTemplateControl control) {
                        if (control == null) {
                            // No pending attachment, so the web page is opened with the values as
                            // they stand.
                            intoH5AddRecord(workSheetId, offlineWorkSheet, eventBusId);
                        } else {
                            startUploadAttachment(workSheetId, offlineWorkSheet, eventBusId);
                        }
                    }
                });
    }

    /**
     * startUploadAttachment: selects the same controls as checkNeedUploadOrSubmit, starts one
     * upload observable per control, and merges them with flatMap so the controls upload
     * concurrently.
     */
    private void startUploadAttachment(String workSheetId, OfflineWorkSheet offlineWorkSheet, String eventBusId) {
        Observable.from(mControls)
                .filter(new Func1<WorksheetTemplateControl, Boolean>() {
                    @Override
                    public Boolean call(WorksheetTemplateControl control) {
                        if (control.mType == 14 || control.mType == 42) {
                            if (!TextUtils.isEmpty(control.value)) {
                                // 文件类型转换
                                Gson gson = new Gson();
                                List<AttachmentUploadInfo> existList = gson.fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                                }.getType());
                                if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
                                    Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
                                    }.getType();
                                    ArrayList<TaskpreviewImagesModel> rnArray = gson.fromJson(control.value, type);
                                    existList = RnModelUtil.rn2Java(rnArray);
                                }
                                if (existList != null && existList.size() > 0) {
                                    for (AttachmentUploadInfo info : existList) {
                                        if (info.percent != 1d) {
                                            return true;
                                        }
                                    }
                                    return false;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                })
                .flatMap(control -> {
                    // Type 42 goes through uploadSignature, every other matched type through
                    // uploadAttachment; each yields one Boolean.
                    if (control.getType() == 42) {
                        return uploadSignature(control).map(r -> r);
                    } else {
                        return uploadAttachment(control).map(r -> r);
                    }
                })
                .toList()
                .flatMap(results -> {
                    // For example results [true, false] contain false, so allSuccess is false; an
                    // empty list (no matching control) counts as success.
                    boolean allSuccess = !results.contains(false);
                    // The draft is saved before the success check so uploaded values are kept
                    // either way; this call also posts the save event and finishes the view.
                    saveRecordToLocal(); // 保存记录为本地草稿
                    if (allSuccess) {
                        return uploadFormData(); // 成功后上传 form
                    } else {
                        return Observable.error(new RuntimeException("部分附件上传失败"));
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("✅ 表单提交完成！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on any upload error or when some attachment failed; only a
                        // message is shown.
                        mView.showMsg(R.string.file_upload_failed);
                        System.err.println("❌ 上传失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            System.out.println("🎉 表单数据上传成功！");
                            intoH5AddRecord(workSheetId, offlineWorkSheet, eventBusId);
                        } else {
                            mView.showMsg(R.string.file_upload_failed);
                            System.out.println("⚠️ 表单数据上传失败！");
                        }
                    }
                });
    }

    /**
     * uploadFormData: logs and emits a single true, so the success branch of onNext follows
     * whenever every attachment succeeded.
     */
    private Observable<Boolean> uploadFormData() {
        L.d("进入 H5 创建层");

        return Observable.just(true);
    }

    private void intoH5AddRecord(String workSheetId, OfflineWorkSheet offlineWorkSheet, String eventBusId) {
        // The URL is built from the sheet's app id and the worksheet id; mRowId is passed as the
        // temporary offline row id, empty for a new record.
        String url = H5StartConfigUtils.getInstance().getH5OfflineAddRecordUrl(offlineWorkSheet.getAppId(), workSheetId);
        Bundler.webViewActivity(url, OfflineRecordInputTabFragment.class, eventBusId)
                .mTempOfflineRowId(mRowId)
                .mHideOption(true)
                .mNoParseUrlLoad(true)
                .start(mView.context());
    }

    /**
     * uploadSignature: uploads only the first attachment of the list; the caller's filter ensures
     * the list is not empty. The callback upload is bridged into a PublishSubject that emits one
     * Boolean and completes, or forwards the error.
     */
    private Observable<Boolean> uploadSignature(WorksheetTemplateControl control) {
        String controlId = control.mControlId;
        Gson gson = new Gson();
        List<AttachmentUploadInfo> existList = gson.fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType());

        if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
            Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            ArrayList<TaskpreviewImagesModel> rnArray = gson.fromJson(control.value, type);
            existList = RnModelUtil.rn2Java(rnArray);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        AtomicInteger remainingFiles = new AtomicInteger(existList.size());
        AttachmentUploadInfo info = existList.get(0);
        // The upload is subscribed here, when this method is called, not when the returned
        // observable is subscribed.
        util().qiNiuUploadManage().upload(info, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // The upload reports itself cancelled while the attachment's status is 4.
                return info.status == 4;
            }
        },false)
        .compose(RxUtil.applyAsySchedulers())
        .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
            @Override
            public void onNext(QiNiuUploadResult result) {
                // The start time is stamped once, on the first progress event.
                if (info.uploadTime == 0) {
                    info.uploadTime = System.currentTimeMillis();
                }
                info.setPercent(result.percent);
                if (!TextUtils.isEmpty(result.previewUrl)) {
                    info.preview_url = result.previewUrl;
                }
                L.d(String.format("Attachment: %s => %f",info.filename,info.percent));
                // Every progress event rewrites control.value with a one-item list and asks the
                // view to redraw that control.
                refreshSignatureView(control, info);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The extension comes from the stored key, and the preview URL is copied into the
                // path fields before the final value is written.
                info.ext = FileUtil.getFileExtension(info.key);
                try {
                    info.originalFileFullPath = info.preview_url;
                    info.thumbnailFullPath = info.previewUrl;
                    info.thumbnailPath = info.previewUrl;
                    info.filePath = info.previewUrl;
                    ArrayList<AttachmentUploadInfo> attachments = new ArrayList<>();
                    attachments.add(info);
                    control.value = new Gson().toJson(attachments);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                refreshSignatureView(control, info);
                try {
                    control.uploading = false;
                    control.hasUploadFileError = false;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The outcome depends on info.result: status 1 and true, or status 3 and false.
                if (info.result) {
                    info.status = 1;
                    subject.onNext(true);
                    subject.onCompleted();
                } else {
                    info.status = 3;
                    subject.onNext(false);
                    subject.onCompleted();
                }
            }

            // A failed upload resets percent to 0, marks the control as errored and forwards the
            // error, which ends the whole startUploadAttachment chain in onError.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                info.status = 3;
                info.percent = 0;
                try {
                    control.uploading = false;
                    control.hasUploadFileError = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                refreshSignatureView(control, info);
                subject.onError(e);
            }
        });
        return subject.subscribeOn(Schedulers.io());
    }

    /**
     * refreshSignatureView: replaces the control's value with a list holding only this attachment,
     * then notifies the view.
     */
    private void refreshSignatureView(WorksheetTemplateControl control, AttachmentUploadInfo result) {
        ArrayList<AttachmentUploadInfo> attachments = new ArrayList<>();
        attachments.add(result);
        try {
            control.value = new Gson().toJson(attachments);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mView.notifyControlUpdated(control);
    }


    /**
     * uploadAttachment: hands the file list to FileUploadManager under the control id and listens
     * on the event bus for responses carrying that id as sessionId; answers are merged into the
     * local list by uploadUUID and written back to control.value as JSON.
     */
    private Observable<Boolean> uploadAttachment(WorksheetTemplateControl control) {
        String controlId = control.mControlId;
        Gson gson = new Gson();
        List<AttachmentUploadInfo> existList = gson.fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType());
        if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
            Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            ArrayList<TaskpreviewImagesModel> rnArray = gson.fromJson(control.value, type);
            existList = RnModelUtil.rn2Java(rnArray);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        // Single-element arrays let the anonymous subscriber update the counter and failure flag.
        final AtomicInteger[] remainingFiles = {new AtomicInteger(existList.size())};
        final List<AttachmentUploadInfo> finalExistList = existList;
        final List<AttachmentUploadInfo> finalExistList1 = existList;
        final boolean[] uploadFailed = {false};
        // The listener is registered before startUpload so responses posted right after the upload
        // begins are not lost.
        MDEventBus.getBus().register(new Object() {
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onUploadEvent(EventH5AttachmentUploadResp event) {
                if (event.sessionId.equals(controlId)) {
                    // Events with no completed and no error infos are ignored and do not count
                    // toward completion.
                    if ((event.mCompletedInfos != null && !event.mCompletedInfos.isEmpty()) || (event.mErrorInfos != null && !event.mErrorInfos.isEmpty())) {
                        if (event.mCompletedInfos != null) {
                            for (AttachmentUploadInfo info:event.mCompletedInfos) {
                                for (AttachmentUploadInfo myInfo: finalExistList) {
                                    extracted(info, myInfo);
                                }
                            }
                        }
                        if (event.mErrorInfos != null) {
                            for (AttachmentUploadInfo info:event.mErrorInfos) {
                                // Any error info marks the whole control as failed, so it emits
                                // false even if other files succeed.
                                uploadFailed[0] = true;
                                for (AttachmentUploadInfo myInfo: finalExistList1) {
                                    extracted(info, myInfo);
                                }
                            }
                        }
                        String finalResult = gson.toJson(finalExistList);
                        control.value = finalResult;
                        if (remainingFiles[0].decrementAndGet() == 0) {
                            subject.onNext(!uploadFailed[0]);
                            subject.onCompleted();
                            // this is the anonymous listener, so unregistering stops it receiving
                            // later upload events.
                            MDEventBus.getBus().unregister(this);
                        }
                    }
                }
            }
        });
        startUpload(control, finalExistList);
        return subject.subscribeOn(Schedulers.io());
    }

    /**
     * extracted: copies upload progress from a received info into the local entry only when both
     * share the same non-empty uploadUUID, so calling it on every pair updates just the matching
     * file.
     */
    private static void extracted(AttachmentUploadInfo info, AttachmentUploadInfo result) {
        if (!TextUtils.isEmpty(result.uploadUUID)) {
            if (result.uploadUUID.equals(info.uploadUUID)) {
                // 更新进度
                result.percent = info.percent;
                result.status = info.status;
                result.server = info.server;
                result.key = info.key;
                result.size = info.size;
                result.key = info.key;

                // 预览
                if (!TextUtils.isEmpty(info.previewUrl)) {
                    result.originalFileFullPath = info.previewUrl;
                    result.thumbnailFullPath = info.previewUrl;
                    result.thumbnailPath = info.previewUrl;
                    result.filePath = info.previewUrl;
                }

                // 文件扩展名称
                if (!TextUtils.isEmpty(info.ext)) {
                    result.ext = info.ext;
                } else if (info.status != 1 && !TextUtils.isEmpty(result.key)) {
                    result.ext = FileUtil.getFileExt(result.key);
                }
            }
        }
    }

    private void startUpload(WorksheetTemplateControl control, List<AttachmentUploadInfo> exitList) {
        FileUploadManager fileUploadManager = FileUploadManager.getInstance(mView.context());
        // The list is cast to ArrayList, so it must be one at runtime; the control id serves as
        // the session id that uploadAttachment filters on.
        fileUploadManager.addFilesToUpload(control.mControlId, (ArrayList<AttachmentUploadInfo>) exitList, false);
    }

    @Override
    public void deleteOfflineRecord(String rowId) {
        // The delete event, carrying the row id and the current worksheet id, is posted only when
        // the data source reports the record was deleted.
        if (mAppDataSource.deleteOfflieRecord(rowId)) {
            MDEventBus.getBus().post(new EventDeleteOfflineRecord(rowId, mWorkSheetId));
        }
    }
}
