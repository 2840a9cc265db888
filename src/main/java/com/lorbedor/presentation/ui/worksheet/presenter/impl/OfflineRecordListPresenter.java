/*
 * Shows the saved offline records of one worksheet as a paged list, and sends a chosen record on
 * to a web page after uploading any of its attachment or signature files that are not finished.
 * initId must run first. It loads the sheet, keeps it, and picks a title control and up to two
 * card controls. onFetchListData and handleRecord then clone those controls and fill them from
 * each record's stored values. submitRecord reloads the sheet, fills its controls from the record
 * and looks for a control with an unfinished file; if there is one, startUploadAttachment uploads,
 * saves the record locally and then opens the page. Signature progress arrives through the Qiniu
 * upload stream, and other attachment progress arrives as event-bus events matched by control id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.vm.OfflineRecordVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.other.event.EventDeleteOfflineRecord;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateOfflineRecord;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.service.FileUploadManager;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineRecordListView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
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
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class OfflineRecordListPresenter extends BaseLoadMorePresenter<IOfflineRecordListView, OfflineRecordVM> implements IOfflineRecordListPresenter {

    private final IAppDataSource mAppDataSource;
    /**
     * Set by initId and used as the key for paging queries, for locally saved records and for
     * delete events.
     */
    private String mWorkSheetId;
    /**
     * Stays null until initId's load emits; while it is null, onFetchListData yields an empty
     * list.
     */
    private OfflineWorkSheet mWorkSheet;
    /**
     * Card controls chosen in initId. handleRecord fills clones of them, so the shared template
     * objects never hold one record's value.
     */
    private WorksheetTemplateControl mFirstControl;
    private WorksheetTemplateControl mSecondControl;
    /**
     * The control with attribute 1. handleRecord clones it without a null check, so initId must
     * have found one before any page is fetched.
     */
    private WorksheetTemplateControl mTitleControl;

    public OfflineRecordListPresenter(IAppDataSource mAppDataSource) {
        this.mAppDataSource = mAppDataSource;
    }


    @Override
    public Observable<List<OfflineRecordVM>> onFetchListData() {
        // Reads one page using the base class's page and pageSize. The list is split into single
        // records so each one passes through handleRecord, and toList gathers them again. If the
        // sheet is not loaded or the list is null, flatMap emits nothing and toList yields an
        // empty list.
        return mAppDataSource.getOfflineRecordListBySheetIdLimit(mWorkSheetId, page, pageSize)
                .flatMap(new Func1<List<OfflineRecord>, Observable<OfflineRecord>>() {
                    @Override
                    public Observable<OfflineRecord> call(List<OfflineRecord> offlineRecords) {
                        // Checking mWorkSheet here, rather than the control fields, covers the
                        // case where initId's load failed or has not emitted yet.
                        if (mWorkSheet == null || offlineRecords == null) return Observable.empty();
                        return Observable.from(offlineRecords);
                    }
                })
                .doOnNext(new Action1<OfflineRecord>() {
                    @Override
                    public void call(OfflineRecord offlineRecord) {
                        // 处理数据
                        handleRecord(offlineRecord);
                    }
                }).toList()
                .compose(VMUtil.toVMList(OfflineRecordVM.class))
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent());

    }

    @Override
    public void handleRecord(OfflineRecord offlineRecord) {
        // Stored values are matched by control id onto fresh clones of the template controls.
        ArrayList<OfflineControlValue> values = offlineRecord.getRowDetailFormateValues();
        WorksheetTemplateControl title$ = mTitleControl.clone();
        // 赋值
        getValueByIdAndSet(values, title$);
        // If values is null, the loop in getValueByIdAndSet throws and the exception is caught, so
        // the title is formatted from the clone's template value.
        offlineRecord.setTitle(WorkSheetControlUtils.formatControlTitleValue(title$, mView.context()));
        // Card controls are replaced only when the record has at least one stored value; otherwise
        // the record keeps whatever card controls it already had.
        if (values != null && values.size() > 0) {
            ArrayList<WorksheetTemplateControl> showControls = new ArrayList<>();
            // For example, if the template has a title and just one other non-system control, only
            // mFirstControl is set and showControls gets one entry.
            if (mFirstControl != null) {
                WorksheetTemplateControl first$ = mFirstControl.clone();
                getValueByIdAndSet(values, first$);
                showControls.add(first$);
            }
            if (mSecondControl != null) {
                WorksheetTemplateControl second$ = mSecondControl.clone();
                getValueByIdAndSet(values, second$);
                showControls.add(second$);
            }
            offlineRecord.setCardShowControls(showControls);
        }
    }

    @Override
    public void submitRecord(OfflineRecordVM offlineRecordVM, String workSheetId, String eventBusId) {
        // Reloads the sheet, not mWorkSheet, so the controls filled and possibly uploaded here are
        // fresh objects separate from those shown in the list.
        mAppDataSource.getOfflineAppSheetById(workSheetId, mView.context())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .doOnNext(new Action1<OfflineWorkSheet>() {
                    @Override
                    public void call(OfflineWorkSheet offlineWorkSheet) {
                        WorkSheetDetail workSheetDetail = offlineWorkSheet.getWorkSheetDetail();
                        if (workSheetDetail != null && workSheetDetail.template != null) {
                            // Unsupported and system controls are removed first, so they are never
                            // checked for uploads and are left out of anything saveRecordToLocal
                            // later stores.
                            removeUnSupportedSystemControls(workSheetDetail.template.mControls);
                        }
                        if (offlineRecordVM.getData() != null) {
                            // Copies each stored value onto the control with the same id; a
                            // control with no matching value keeps its template value.
                            ArrayList<OfflineControlValue> values = offlineRecordVM.getData().getRowDetailFormateValues();
                            if (offlineWorkSheet.getWorkSheetDetail() != null && offlineWorkSheet.getWorkSheetDetail().template != null && offlineWorkSheet.getWorkSheetDetail().template.mControls != null) {
                                for (WorksheetTemplateControl control : offlineWorkSheet.getWorkSheetDetail().template.mControls) {
                                    getValueByIdAndSet(values, control);
                                }
                            }
                        }
                    }
                })
                .flatMap(new Func1<OfflineWorkSheet, Observable<Pair<OfflineWorkSheet, WorksheetTemplateControl>>>() {
                    @Override
                    public Observable<Pair<OfflineWorkSheet, WorksheetTemplateControl>> call(OfflineWorkSheet offlineWorkSheet) {
                        // A sheet without controls yields a pair with a null control, which onNext
                        // treats as having nothing to upload and goes straight to the web page.
                        if (offlineWorkSheet == null || offlineWorkSheet.getWorkSheetDetail() == null || offlineWorkSheet.getWorkSheetDetail().template == null || offlineWorkSheet.getWorkSheetDetail().template.mControls == null)
                            return Observable.just(new Pair<>(offlineWorkSheet, null));
                        // Only the first control that needs an upload matters here.
                        // firstOrDefault(null) turns "none found" into a null control, so onNext
                        // gets exactly one pair.
                        return Observable.from(offlineWorkSheet.getWorkSheetDetail().template.mControls).filter(new Func1<WorksheetTemplateControl, Boolean>() {

                            @Override
                            public Boolean call(WorksheetTemplateControl control) {
                                // 检查控件是否是附件或签名类型
                                if (control.mType != 14 && control.mType != 42) {
                                    return false;
                                }
                                // 检查是否需要跳过此控件
                                if (TextUtils.isEmpty(control.value)) {
                                    return false;
                                }
                                // 解析附件列表
                                Gson gson = new Gson();
                                // The value is a JSON array of file entries; an empty value was
                                // already skipped above.
                                List<AttachmentUploadInfo> existList = gson.fromJson(
                                        control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                                        }.getType()
                                );
                                // 处理可能的特殊数据格式
                                if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
                                    Type collectionType = new TypeToken<List<TaskpreviewImagesModel>>() {
                                    }.getType();
                                    List<TaskpreviewImagesModel> temps = new Gson().fromJson(control.value, collectionType);
                                    existList = RnModelUtil.rn2Java((ArrayList<TaskpreviewImagesModel>) temps);
                                }
                                // 如果列表为空则跳过
                                if (existList == null || existList.size() <= 0) {
                                    return false;
                                }
                                // 遍历附件检查上传状态
                                Iterator<AttachmentUploadInfo> iterator = existList.iterator();
                                while (iterator.hasNext()) {
                                    AttachmentUploadInfo uploadInfo = iterator.next();
                                    // 只处理未完成上传的附件
                                    if (uploadInfo.percent != 1.0) {
                                        return true;
                                    }
                                }
                                // 所有附件已上传完成，跳过此控件
                                return false;
                            }
                        }).firstOrDefault(null).map(new Func1<WorksheetTemplateControl, Pair<OfflineWorkSheet, WorksheetTemplateControl>>() {
                            @Override
                            public Pair<OfflineWorkSheet, WorksheetTemplateControl> call(WorksheetTemplateControl control) {
                                return new Pair<>(offlineWorkSheet, control);
                            }
                        });
                    }
                }).subscribe(new Subscriber<Pair<OfflineWorkSheet, WorksheetTemplateControl>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Pair<OfflineWorkSheet, WorksheetTemplateControl> pair) {
                        OfflineWorkSheet sheet = pair.first;
                        WorksheetTemplateControl control = pair.second;
                        // A null control means every file is already uploaded, so the page opens
                        // at once with the record's row id.
                        if (control == null) {
                            intoH5AddRecord(workSheetId, sheet, eventBusId, offlineRecordVM.getData().getRowId());
                        } else {
                            // 上传附件
                            startUploadAttachment(workSheetId, sheet, eventBusId, offlineRecordVM.getData().getRowId());
                        }
                    }
                });
    }

    /**
     * 上传附件
     */
    private void startUploadAttachment(String workSheetId, OfflineWorkSheet sheet, String eventBusId, String realRowId) {
        // 1. 构建上传任务流
        Observable.from(sheet.getWorkSheetDetail().template.mControls)
                // 第一阶段：筛选需要处理的控件（附件/签名类型 + 有值 + 包含未完成上传的文件）
                .filter(control -> {
                    // 检查控件是否是附件或签名类型
                    if (control.mType != 14 && control.mType != 42) {
                        return false;
                    }
                    // 检查是否需要跳过此控件
                    if (TextUtils.isEmpty(control.value)) {
                        return false;
                    }
                    // 解析附件列表
                    Gson gson = new Gson();
                    // The selection rule matches submitRecord's filter: a control of type 14 or 42
                    // whose value parses to a non-empty list with at least one file below 1.0
                    // percent.
                    List<AttachmentUploadInfo> existList = gson.fromJson(
                            control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                            }.getType()
                    );
                    // 处理可能的特殊数据格式
                    if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
                        Type collectionType = new TypeToken<List<TaskpreviewImagesModel>>() {
                        }.getType();
                        List<TaskpreviewImagesModel> temps = gson.fromJson(control.value, collectionType);
                        // Both paths parse with the same Gson instance; only the target type
                        // differs.
                        existList = RnModelUtil.rn2Java((ArrayList<TaskpreviewImagesModel>) temps);
                    }
                    // 如果列表为空则跳过
                    if (existList == null || existList.size() <= 0) {
                        return false;
                    }
                    // 遍历附件检查上传状态
                    Iterator<AttachmentUploadInfo> iterator = existList.iterator();
                    while (iterator.hasNext()) {
                        AttachmentUploadInfo uploadInfo = iterator.next();
                        // 只处理未完成上传的附件
                        if (uploadInfo.percent != 1.0) {
                            return true;
                        }
                    }

                    // 所有附件已上传完成，跳过此控件
                    return false;
                })

                // 第二阶段：合并单个文件的上传流
                .flatMap(control -> {
                    // 如果是签名控件
                    if (control.getType() == 42) {
                        // 获取签名文件的上传流

                        return uploadSignature(control).map(success -> success);
                    }
                    // Each selected control becomes one Boolean stream. flatMap merges them, so
                    // uploads for several controls run at the same time, and toList waits until
                    // every stream completes. If any inner stream errors, toList is skipped and
                    // onError runs.
                    return uploadAttachment(control).map(success -> success);
                })

                // 收集所有上传结果（包含签名和附件）
                .toList()

                // 3. 处理最终结果
                .flatMap(results -> {
                    // A single false from any control makes the whole result fail; for example,
                    // [true, false] gives false. An empty list, when no control was selected,
                    // counts as success.
                    boolean allSuccess = !results.contains(false);
                    // 使用离线唯一 id
                    saveRecordToLocal(sheet.getWorkSheetDetail().template.mControls, realRowId);
                    if (allSuccess) {
                        return uploadFormData(); // 所有检查通过返回 true
                    } else {
                        // This error ends the chain in onError, which shows the same
                        // file_upload_failed message as an error from an upload itself.
                        return Observable.error(new RuntimeException("部分附件上传失败")); // 抛出异常终止流程
                    }
                })
                .compose(bindToDestroyEvent())
                // 4. 最终提交订阅（输出结果）
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("✅ 表单提交完成！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.err.println("❌ 上传失败：" + e.getMessage());
                        // One message covers both a failed upload stream and a partial failure
                        // reported through the results.
                        mView.showMsg(R.string.file_upload_failed);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            System.out.println("🎉 表单数据上传成功！");
                            // The page opens with the row id that submitRecord passed in.
                            intoH5AddRecord(workSheetId, sheet, eventBusId, realRowId);
                        } else {
                            mView.showMsg(R.string.file_upload_failed);
                            System.out.println("⚠️ 表单数据上传失败！");
                        }
                    }
                });
    }

    /**
     * Emits a single true after a log line. It is the step that runs between saving the record and
     * opening the page.
     */
    private Observable<Boolean> uploadFormData() {
        L.d("进入 H5 创建层");
        return Observable.just(true);
    }

    /**
     * Builds a new record from the filled controls, stores it through the data source and reports
     * the outcome to the view.
     */
    public boolean saveRecordToLocal(ArrayList<WorksheetTemplateControl> data1, String rowId) {
        OfflineRecord offlineRecord = new OfflineRecord();
        boolean isOfflineUUID;
        // A null or empty id becomes "offline_" plus a random UUID, and the event flags the record
        // as created offline so listeners can tell it from a record with a known row id.
        if (TextUtils.isEmpty(rowId)) {
            isOfflineUUID = true;
            rowId = "offline_" +
                    UUID.randomUUID().toString();
        } else {
            isOfflineUUID = false;
        }
        offlineRecord.setRowId(rowId);
        offlineRecord.setReceiveControls(data1);
        // The update time is stored as epoch milliseconds in string form.
        offlineRecord.setUpdateTime(String.valueOf(System.currentTimeMillis()));
        // The worksheet id comes from initId, not from the id passed to submitRecord.
        offlineRecord.setWorksheetId(mWorkSheetId);
        boolean success = mAppDataSource.saveOfflineRecord(offlineRecord);
        // A message is shown whether the save succeeds or fails, but the creation event is posted
        // only when it succeeds.
        mView.showMsg(success ? R.string.save_success : R.string.save_failed);
        if (success) {
            MDEventBus.getBus().post(new EventCreateOfflineRecord(offlineRecord, isOfflineUUID));
        }
        return success;
    }

    /**
     * Uploads the signature file through the Qiniu upload manager. It returns a subject that emits
     * one Boolean and completes, or else errors. The upload starts when this method is called, not
     * when the returned stream is subscribed.
     */
    private Observable<Boolean> uploadSignature(WorksheetTemplateControl
                                                        control) {
        String controlId = control.mControlId;
        Gson gson = new Gson();
        List<AttachmentUploadInfo> existList = gson.fromJson(
                control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType()
        );
        // 处理可能的特殊数据格式
        if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
            Type collectionType = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            List<TaskpreviewImagesModel> temps = gson.fromJson(control.value, collectionType);
            existList = RnModelUtil.rn2Java((ArrayList<TaskpreviewImagesModel>) temps);
        }
        PublishSubject<Boolean> uploadCompletion = PublishSubject.create();
        AtomicInteger remainingFiles = new AtomicInteger(existList.size());
        // Only the first entry in the list is uploaded.
        AttachmentUploadInfo info = existList.get(0);
        util().qiNiuUploadManage()
                .upload(info, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // The upload manager polls this signal; the upload is cancelled once the
                        // entry's status becomes 4.
                        return info.status == 4;
                    }
                }, false)
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                        // uploadTime 0 means not yet started, so the first progress result records
                        // the start time and later ones leave it alone.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        // Each progress result updates the percent; previewUrl is copied only when
                        // the result carries a non-empty one.
                        info.setPercent(qiNiuUploadResult.percent);
                        if (!TextUtils.isEmpty(qiNiuUploadResult.previewUrl)) {
                            info.preview_url = qiNiuUploadResult.previewUrl;
                        }

                        // 自己的签名控件
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                        refreshSignatureView(control, info);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The extension is derived from the storage key that the upload leaves on
                        // the entry.
                        info.ext = FileUtil.getFileExtension(info.key);
                        try {
                            // originalFileFullPath takes preview_url, which onNext fills from the
                            // upload result; the three other paths take the entry's previewUrl
                            // field.
                            info.originalFileFullPath = info.preview_url;
                            info.thumbnailFullPath = info.previewUrl;
                            info.thumbnailPath = info.previewUrl;
                            info.filePath = info.previewUrl;
                            ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
                            infos.add(info);
                            Gson gson = new Gson();
                            // The control's value is replaced by a one-item JSON list holding only
                            // this entry, with its updated percent and paths.
                            control.value = gson.toJson(infos);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // 同步数据状态
                        refreshSignatureView(control, info);
                        try {
                            control.uploading = false;
                            control.hasUploadFileError = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // info.result decides the outcome: status 1 and true on success, or status
                        // 3 and false otherwise. Either way the subject completes, so toList in
                        // startUploadAttachment can finish.
                        if (info.result) {
                            info.status = 1;
                            uploadCompletion.onNext(true);
                            uploadCompletion.onCompleted();
                        } else {
                            info.status = 3;
                            uploadCompletion.onNext(false);
                            uploadCompletion.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        info.status = 3;
                        // Resetting percent to 0 keeps the control's file unfinished under the
                        // percent != 1.0 rule, so a later submit picks it up again.
                        info.percent = 0.0;
                        try {
                            control.uploading = false;
                            control.hasUploadFileError = true;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // 同步数据状态
                        refreshSignatureView(control, info);
                        // The error reaches the merged stream in startUploadAttachment, which then
                        // skips saving and shows the failure message.
                        uploadCompletion.onError(e);
                    }
                });


        return uploadCompletion
                .subscribeOn(Schedulers.io());
    }

    private void refreshSignatureView(WorksheetTemplateControl control, AttachmentUploadInfo info) {

    }

    /**
     * Hands the control's files to FileUploadManager under the control id and listens on the event
     * bus for progress events with that same id as sessionId. It returns a subject that emits
     * whether no error was reported.
     */
    private Observable<Boolean> uploadAttachment(WorksheetTemplateControl
                                                         control) {
        String controlId = control.mControlId;
        Gson gson = new Gson();
        List<AttachmentUploadInfo> existList = gson.fromJson(
                control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType()
        );
        // 处理可能的特殊数据格式
        if (existList != null && existList.size() > 0 && existList.get(0).isErrorData()) {
            Type collectionType = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            List<TaskpreviewImagesModel> temps = gson.fromJson(control.value, collectionType);
            existList = RnModelUtil.rn2Java((ArrayList<TaskpreviewImagesModel>) temps);
        }
        // An effectively final copy so the anonymous subscriber can read the list.
        List<AttachmentUploadInfo> finalExistList = existList;
        PublishSubject<Boolean> uploadCompletion = PublishSubject.create();
        // Counts down once for each matching event that carries completed or error entries, not
        // once per entry.
        AtomicInteger remainingFiles = new AtomicInteger(finalExistList.size());
        // A one-element array lets the anonymous subscriber set the flag.
        final boolean[] uploadFailed = {false};
        Object subscriber = new Object() {
            // Events are delivered on the main thread, so all changes to the list and to
            // control.value happen there.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onUploadEvent(EventH5AttachmentUploadResp event) {
                // Events for other controls share the bus and are ignored here.
                if (event.sessionId.equals(controlId)) {
                    if ((event.mCompletedInfos != null && !event.mCompletedInfos.isEmpty()) ||
                            (event.mErrorInfos != null && !event.mErrorInfos.isEmpty())) {
                        // 处理附件数据
                        if (event.mCompletedInfos != null) {
                            // Every reported entry is checked against every local entry; extracted
                            // copies state only where uploadUUID matches.
                            for (AttachmentUploadInfo completeInfo : event.mCompletedInfos) {
                                for (AttachmentUploadInfo info : finalExistList) {
                                    extracted(completeInfo, info);
                                }
                            }
                        }
                        if (event.mErrorInfos != null) {
                            for (AttachmentUploadInfo errorInfo : event.mErrorInfos) {
                                // A single error entry marks the whole control as failed, even if
                                // other files completed.
                                uploadFailed[0] = true;
                                for (AttachmentUploadInfo info : finalExistList) {
                                    extracted(errorInfo, info);
                                }
                            }
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(finalExistList);
                        // The value is rewritten after each event, so partial progress is stored
                        // on the control before the final result.
                        control.value = json;
                        // For a list of 3 files: 3 → 2 → 1 → 0, and the third qualifying event
                        // emits !uploadFailed, completes the subject and unregisters the
                        // subscriber.
                        if (remainingFiles.decrementAndGet() == 0) {
                            uploadCompletion.onNext(!uploadFailed[0]);
                            uploadCompletion.onCompleted();
                            MDEventBus.getBus().unregister(this);
                        }
                    }
                }
            }
        };
        // The subscriber is registered before the upload starts so no early event is missed.
        MDEventBus.getBus().register(subscriber);
        startUpload(control, finalExistList);
        // Unsubscribing, for example when bindToDestroyEvent ends the chain, also unregisters the
        // subscriber so it does not outlive the upload.
        return uploadCompletion
                .doOnUnsubscribe(() -> MDEventBus.getBus().unregister(subscriber))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies upload state from a reported entry into the local entry, only when both share the
     * same non-empty uploadUUID.
     */
    private static void extracted(AttachmentUploadInfo info, AttachmentUploadInfo workSheetControlEntity) {
        // 这个参数是唯一的
        if (!TextUtils.isEmpty(info.uploadUUID) && info.uploadUUID.equals(workSheetControlEntity.uploadUUID)) {
            // 赋值 key 和运行中状态
            workSheetControlEntity.percent = info.percent;
            workSheetControlEntity.status = info.status;
            // 更新 key
            workSheetControlEntity.server = info.server;
            workSheetControlEntity.key = info.key;
            workSheetControlEntity.size = info.size;
            workSheetControlEntity.key = info.key;
            // Path fields are overwritten only when a preview URL is reported, so earlier paths
            // survive progress events that carry none.
            if (!TextUtils.isEmpty(info.previewUrl)) {
                workSheetControlEntity.originalFileFullPath = info.previewUrl;
                workSheetControlEntity.thumbnailFullPath = info.previewUrl;
                workSheetControlEntity.thumbnailPath = info.previewUrl;
                workSheetControlEntity.filePath = info.previewUrl;
            }
            // A reported extension always wins. Without one, the extension is derived from the key
            // only while status is not 1; a finished entry with no reported extension keeps its
            // own.
            if (!TextUtils.isEmpty(info.ext)) {
                workSheetControlEntity.ext = info.ext;
            } else {
                if (info.status != 1) {
                    // 正在上传或未开始上传
                    if (!TextUtils.isEmpty(workSheetControlEntity.key)) {
                        workSheetControlEntity.ext = FileUtil.getFileExt(workSheetControlEntity.key);
                    }
                }
            }
        }
    }

    private void startUpload(WorksheetTemplateControl
                                     control, List<AttachmentUploadInfo> list) {
        // The control id is the session key; uploadAttachment matches incoming events against that
        // same id.
        FileUploadManager instance = FileUploadManager.getInstance(mView.context());
        instance.addFilesToUpload(control.mControlId, (ArrayList<AttachmentUploadInfo>) list, false);
    }

    private void intoH5AddRecord(String workSheetId, OfflineWorkSheet
            workSheet, String eventBusId, String realRowId) {
        // The URL is built from the sheet's app id and the worksheet id. eventBusId is passed to
        // the page, and realRowId is passed as the temporary offline row id.
        Bundler.webViewActivity(H5StartConfigUtils
                                .getInstance().getH5OfflineAddRecordUrl(workSheet.getAppId(), workSheetId),
                        OfflineRecordInputTabFragment.class, eventBusId)
                // 开启离线开关
                .mTempOfflineRowId(realRowId)
                .mHideOption(true)
                .mNoParseUrlLoad(true)
                .start(mView.context());
    }

    /**
     * Trims the template in place, dropping controls whose type isn't supported offline and then
     * system fields.
     */
    private void removeUnSupportedSystemControls(ArrayList<WorksheetTemplateControl> controls) {
        if (controls == null) return;
        // An explicit iterator is used so elements can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<WorksheetTemplateControl> iterator = controls.iterator();
        while (iterator.hasNext()) {
            WorksheetTemplateControl controlEntity = iterator.next();
            if (!WorkSheetControlUtils.isSupportedOfflineControl(controlEntity.mType)) {
                iterator.remove();
                // The continue stops the same element from being removed a second time, which
                // would make iterator.remove throw IllegalStateException.
                continue;
            }
            if (WorkSheetControlUtils.checkIsSystemFiled(controlEntity.mControlId))
                iterator.remove();
        }

    }

    // 按控件 id 赋值
    private void getValueByIdAndSet(ArrayList<OfflineControlValue> offlineControlValues, WorksheetTemplateControl control) {
        // The first value with a matching id wins; with no match, the control keeps its value. A
        // null list or a null control id throws inside the try, and the exception is printed and
        // swallowed.
        try {
            for (OfflineControlValue value : offlineControlValues) {
                if (value.getControlId().equals(control.mControlId)) {
                    control.value = value.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initId(String mWorkSheetId) {
        // Must run before the list loads, since onFetchListData reads both the id and the sheet
        // loaded here.
        this.mWorkSheetId = mWorkSheetId;
        mAppDataSource.getOfflineAppSheetById(mWorkSheetId, mView.context())
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<OfflineWorkSheet>() {
                    @Override
                    public void onCompleted() {
                        // Both outcomes start the list load. When loading fails, mWorkSheet stays
                        // null and the list comes back empty instead of the screen waiting
                        // forever.
                        mView.startTrueLoad();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.startTrueLoad();
                    }

                    @Override
                    public void onNext(OfflineWorkSheet offlineWorkSheet) {
                        // onNext runs before onCompleted, so the controls are chosen before
                        // startTrueLoad triggers the first fetch.
                        mWorkSheet = offlineWorkSheet;
                        if (mWorkSheet == null || mWorkSheet.getWorkSheetDetail() == null)
                            return;
                        WorkSheetDetail workSheetDetail = mWorkSheet.getWorkSheetDetail();
                        // 分类控件，找出标题及卡片显示控件
                        if (workSheetDetail.template == null || workSheetDetail.template.mControls == null) {
                            return;
                        }
                        // System fields are skipped. Attribute 1 sets the title, and any later
                        // attribute-1 control replaces it; other controls fill first and then
                        // second. For example, [A attr 0, B attr 1, C attr 0, D attr 0] gives
                        // first A, title B and second C, and the loop stops after C.
                        for (WorksheetTemplateControl item : workSheetDetail.template.mControls) {
                            if (WorkSheetControlUtils.checkIsSystemFiled(item.mControlId)) continue;
                            if (item.mAttribute == 1) {
                                mTitleControl = item;
                            } else {
                                if (mFirstControl == null) {
                                    mFirstControl = item;
                                } else {
                                    if (mSecondControl == null)
                                        mSecondControl = item;
                                }
                            }
                            if (mFirstControl != null && mTitleControl != null && mSecondControl != null)
                                break;
                        }
                    }
                });
    }

    @Override
    public void showDeleteDialog(OfflineRecordVM offlineRecordVM) {
        // On confirmation, the record is deleted by row id, and the delete event, carrying the row
        // id and mWorkSheetId, is posted only when the data source reports success.
        new DialogBuilder(mView.context())
                .title(R.string.ask_delete_confirm)
                .positiveText(R.string.delete)
                .positiveColor(util().res().getColor(R.color.red))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mAppDataSource.deleteOfflieRecord(offlineRecordVM.getData().getRowId())) {
                            MDEventBus.getBus().post(new EventDeleteOfflineRecord(offlineRecordVM.getData().getRowId(), mWorkSheetId));
                        }
                    }
                }).show();
    }

    @Override
    public void refreshAddShow() {
        // Loads the sheet without its template, since only the enabled flag is needed.
        mAppDataSource
                .getOfflineAppSheetByIdNotGetTemplate(mWorkSheetId, mView.context())
                .map(new Func1<OfflineWorkSheet, Boolean>() {
                    @Override
                    public Boolean call(OfflineWorkSheet offlineWorkSheet) {
                        return offlineWorkSheet.isEnabled();
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The add button is hidden when the sheet is disabled; nothing in this
                        // method shows it again, and load errors leave it as it was.
                        if (!aBoolean)
                            mView.hideAdd();
                    }
                });
    }
}
