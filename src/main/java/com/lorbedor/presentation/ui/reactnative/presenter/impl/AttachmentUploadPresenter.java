/*
 * Keeps the list of attachment entries for an upload screen, checks new entries against the
 * current worksheet control's size and type rules, and runs their uploads. Uploads go one of two
 * ways: for view type 3 the whole list goes to a background upload service; otherwise the first
 * pending new entry is uploaded through the storage upload manager, and each completion starts the
 * next. Three lists share the same entry objects: mUploadInfos is what the view shows,
 * mUploadCloneInfos mirrors the entries given to init, and mAddNewValues holds entries added in
 * this session. mAddNewValues is later turned into JSON with Gson and sent through the task view
 * data. Control rules apply only after setControl has supplied a control; deletion, re-upload,
 * sorting and quota checks end by refreshing the view through updateView.
 */
package com.lorbedor.presentation.ui.reactnative.presenter.impl;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.KcAccountUsage;
import com.lorbedor.data.model.net.task.TaskpreviewImagesModel;
import com.lorbedor.data.model.net.worksheet.AttachmentFilterType;
import com.lorbedor.data.model.net.worksheet.SortAttachmentParam;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.model.UpdateControlValueInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.view.IAttachmentUploadView;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteFileUpload;
import com.lorbedor.presentation.util.audio.CompressUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.video.VideoThumbnailCacheUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * mView is cast to IAttachmentUploadView in every method that talks to the view, so the view bound
 * to this presenter must implement that interface.
 */
public class AttachmentUploadPresenter<T extends IAttachmentUploadView> extends BasePresenter<T> implements IAttachmentUploadPresenter {

    /**
     * Data sources for task attachment changes, knowledge quota lookups, company lookups and
     * worksheet attachment sorting, in that order.
     */
    private final TaskViewData mTaskViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private final CompanyViewData mCompanyViewData;
    private final WorksheetViewData mWorkSheetViewData;
    /**
     * Returns the live list the presenter keeps changing, so callers see later additions, removals
     * and reordering; after setUploadWorksheetInfo it returns the replacement list.
     */
    @Override
    public ArrayList<AttachmentUploadInfo> getUploadInfos() {
        return mUploadInfos;
    }

    /**
     * Display order matters: updateView rearranges it and changeFileSort sends the file ids in
     * this order.
     */
    private ArrayList<AttachmentUploadInfo> mUploadInfos = new ArrayList<>();
    /**
     * Filled only by the no-control path of addAttachments; it is the upload queue for views other
     * than type 3 and the payload of updateControlValue and updateTaskAttachments.
     */
    private List<AttachmentUploadInfo> mAddNewValues = new ArrayList<>();
    /**
     * Seeded by init with the same instances as mUploadInfos; removed in step with it, and added
     * to the result of getUploadedAttachments for view types 1 and 2.
     */
    private List<AttachmentUploadInfo> mUploadCloneInfos = new ArrayList<>();
    private List<PostDocFromKnowledge> mKcFileList = new ArrayList<>();//已经添加的知识文件
    /**
     * Server models returned by the update calls, converted back into entries by rn2Java in
     * getUploadedAttachments.
     */
    private List<TaskpreviewImagesModel> mCallBackRnData = new ArrayList<>();

    /**
     * Created lazily on the first checkLocalVideoThumbnail call, because it needs the view's
     * context.
     */
    private VideoThumbnailCacheUtil mVideoThumbnailCacheUtil;

    /**
     * Null means no control rules: no size or type checks, and updateView does not reorder
     * entries.
     */
    private WorksheetTemplateControl mControl;
    private String mControlId;
    /**
     * Passed on as an empty string wherever it is null, both for the service row id and for the
     * delete event.
     */
    private String mTaskId;

    public AttachmentUploadPresenter(TaskViewData taskViewData, KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData, WorksheetViewData workSheetViewData) {
        this.mTaskViewData = taskViewData;
        this.mKnowledgeViewData = knowledgeViewData;
        this.mCompanyViewData = companyViewData;
        this.mWorkSheetViewData = workSheetViewData;
    }

    /**
     * Stamps the selection time and sends the single entry through addAttachments with startUpload
     * false. In the no-control path this only adds the entry after tokens arrive and does not
     * upload it; with a control and firstSelection true, the upload starts at once.
     */
    @Override
    public void addAttachment(AttachmentUploadInfo uploadInfo, boolean firstSelection) {
        uploadInfo.uploadTime = System.currentTimeMillis();
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<AttachmentUploadInfo>();
        infos.add(uploadInfo);
        addAttachments(infos, false, firstSelection,false);
    }

    /**
     * Without a control, the entries are added only after a batch token request succeeds, at the
     * front of both the display and new-value lists. With a control, invalid entries are first
     * removed from the caller's list in place. On a first selection or a dialog pick the rest are
     * inserted directly; in any other case they are inserted once tokens arrive, then uploaded. An
     * empty or null list sends no token request on either token path.
     */
    @Override
    public void addAttachments(ArrayList<AttachmentUploadInfo> infos, boolean startUpload,boolean firstSelection, boolean isFromDialog) {
        if (mControl != null) {
            checkControlAttachmentSizeMax(infos);
            checkControlAttachmentFileType(infos);
            if (firstSelection||isFromDialog){
                if (mControl.isNewFirst() || mControl.canAttachmentSort()) {
                    // Reversing before inserting at index 0 keeps the newest first: selected [a,
                    // b, c] becomes [c, b, a] at the head. The reverse also reorders the caller's
                    // list.
                    Collections.reverse(infos);
                    mUploadInfos.addAll(0,infos);
                }else {
                    mUploadInfos.addAll(infos);
                }
                doUpload();
            }else {
                if (infos != null && !infos.isEmpty()) {
                    // The token list passed to onNext is not read in this branch; the entries from
                    // infos are the ones added.
                    util().qiNiuUploadManage().getBatchUploadToken(LorbedorApp.getInstance(), infos,((IAttachmentUploadView)mView).getFileUploadGroupParam())
                            .compose(RxUtil.common(mView))
                            .compose(this.bindToDestroyEvent())
                            .subscribe(new Subscriber<List<? extends QiNiuUploadInfo>>() {
                                @Override
                                public void onCompleted() {
                                }

                                // On a token failure nothing is added and no upload starts.
                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(List<? extends QiNiuUploadInfo> uploadInfos) {
                                    // Same ordering rule as the direct path, applied only once the
                                    // token request has answered.
                                    if (mControl.isNewFirst()||mControl.canAttachmentSort()) {
                                        Collections.reverse(infos);
                                        mUploadInfos.addAll(0,infos);
                                    }else {
                                        mUploadInfos.addAll(infos);
                                    }
                                    doUpload();
                                }
                            });
                }
            }
        } else {
            if (infos != null && !infos.isEmpty()) {
                util().qiNiuUploadManage().getBatchUploadToken(LorbedorApp.getInstance(), infos,((IAttachmentUploadView)mView).getFileUploadGroupParam())
                        .compose(RxUtil.common(mView))
                        .compose(this.bindToDestroyEvent())
                        .subscribe(new Subscriber<List<? extends QiNiuUploadInfo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<? extends QiNiuUploadInfo> uploadInfos) {
                                // Here the entries added are the ones the token call emits, in its
                                // order, treated as AttachmentUploadInfo. They go to the front of
                                // both lists, so they are shown and also queued for upload.
                                mUploadInfos.addAll(0, (Collection<? extends AttachmentUploadInfo>) uploadInfos);
                                mAddNewValues.addAll(0, (Collection<? extends AttachmentUploadInfo>) uploadInfos);
                                // Scans the whole display list, not just the new entries, so
                                // earlier videos are looked at again.
                                checkLocalVideoThumbnail();
                                // With startUpload false the entries wait in mAddNewValues until
                                // something calls doUpload.
                                if (startUpload) {
                                    doUpload();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 校验控件文件大小
     *
     * @param uploadInfo
     */
    private void checkControlAttachmentSizeMax(AttachmentUploadInfo uploadInfo) {
        ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
        list.add(uploadInfo);
        checkControlAttachmentSizeMax(list);
    }

    /**
     * Skipped when the control compresses attachments. The limit is in megabytes and is turned
     * into bytes: a limit of 10 gives 10 * 1024 * 1024 = 10485760 bytes. Knowledge files use their
     * recorded size, local files are measured on disk. Entries over the limit are removed from the
     * given list in place.
     */
    private void checkControlAttachmentSizeMax(ArrayList<AttachmentUploadInfo> list) {
        if (!WorkSheetControlUtils.isControlNeedCompress(mControl)) {
            // A limit of zero or below turns the check off.
            if (mControl.getAttachmentMaxSize() != 0 && mControl.getAttachmentMaxSize() > 0) {
                double maxSize = mControl.getAttachmentMaxSize() * 1024 * 1024;
                Iterator<AttachmentUploadInfo> iterator = list.iterator();
                boolean failed = false;
                while (iterator.hasNext()) {
                    AttachmentUploadInfo info = iterator.next();
                    double fileSize = 0;
                    if (info.isKnowledge) {
                        fileSize = info.size;
                    } else {
                        fileSize = FileUtil.getFileSize(info.filePath);
                    }
                    if (fileSize > maxSize) {
                        iterator.remove();
                        failed = true;
                    }
                }
                // One toast for the whole batch, however many entries were dropped.
                if (failed) {
                    util().toastor().showToast(util().res().getString(R.string.attachment_size_over_failed, mControl.getAttachmentMaxSizeString()));
                }
            }
        }
    }

    /**
     * 校验控件文件类型
     *
     * @param list
     */
    private void checkControlAttachmentFileType(ArrayList<AttachmentUploadInfo> list) {
        //有关的系统文件类型校验
        if (mControl.needFilterAttachmentType()) {
            // Filter type "2" treats the listed extensions as blocked; any other type, or none,
            // treats them as the only ones allowed.
            ArrayList<String> filterAttachmentTypeValues = mControl.getFilterAttachmentTypeValues();
            // Starts as true, so a control that asks for filtering but lists no extensions shows
            // the toast without removing anything.
            boolean failed = true;
            AttachmentFilterType attachmentFilterType = mControl.getAttachmentFilterType();
            if (filterAttachmentTypeValues != null && filterAttachmentTypeValues.size() > 0) {
                failed = false;
                Iterator<AttachmentUploadInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    AttachmentUploadInfo info = iterator.next();
                    String ext = info.ext;
                    boolean rejected;
                    // Example with values [pdf, doc]: under type "2" an entry with ext pdf is
                    // rejected; under any other type an entry with ext png is rejected and one
                    // with ext pdf is kept.
                    if (attachmentFilterType != null && attachmentFilterType.type.equals("2")) {
                        rejected = WorkSheetControlUtils.listContainsIgnore(filterAttachmentTypeValues, ext);
                    } else {
                        rejected = !WorkSheetControlUtils.listContainsIgnore(filterAttachmentTypeValues, ext);
                    }
                    if (rejected) {
                        iterator.remove();
                        failed = true;
                    }
                }
            }
            // The message is built even when no toast follows.
            String errorMsg = getAttachmentFileTypeErrMsg(attachmentFilterType);
            if (failed) {
                ((IAttachmentUploadView) mView).util().toastor().showToast(util().res().getString(R.string.attachment_type_failed, errorMsg));
            }
        }
    }

    /**
     * Single-entry form of the type check; as with the size check, only the temporary list is
     * changed.
     */
    private void checkControlAttachmentFileType(AttachmentUploadInfo uploadInfo) {
        ArrayList<AttachmentUploadInfo> temp = new ArrayList<>();
        temp.add(uploadInfo);
        checkControlAttachmentFileType(temp);
    }

    /**
     * Blocked mode uses a fixed string resource. Allow mode joins the allowed extensions with "、",
     * so [pdf, doc] gives "pdf、doc". The result is empty when nothing applies.
     */
    private String getAttachmentFileTypeErrMsg(AttachmentFilterType attachmentFilterType) {
        ArrayList<String> filterAttachmentTypeValues = mControl.getFilterAttachmentTypeValues();
        String attachmentFilterTypeFailded = "";
        if (attachmentFilterType != null && attachmentFilterType.type.equals("2")) {
            attachmentFilterTypeFailded = util().res().getString(R.string.attachment_type_failed_doc_tips);
        } else {
            if (filterAttachmentTypeValues != null && filterAttachmentTypeValues.size() > 0) {
                attachmentFilterTypeFailded = Joiner.on("、").join(filterAttachmentTypeValues);
            }
        }
        return attachmentFilterTypeFailded;
    }


    /**
     * For each video entry with a local, non-network path, uses the cached thumbnail if there is
     * one; otherwise it starts creating one in the background.
     */
    private void checkLocalVideoThumbnail() {
        if (mVideoThumbnailCacheUtil == null) {
            mVideoThumbnailCacheUtil = VideoThumbnailCacheUtil.getInstance(((IAttachmentUploadView)mView).context());
        }
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (FileUtil.isVideo(info.getFileName())
                    && !TextUtils.isEmpty(info.filePath)
                    && !FileUtil.isNetFile(info.filePath)) {
                String thumbnail = mVideoThumbnailCacheUtil.getVideoThumbnailPath(info.filePath);
                if (!TextUtils.isEmpty(thumbnail)) {
                    L.d("获得图片缩略图: " + thumbnail);
                    info.localVideoThumbnail = thumbnail;
                    uploadLocalVideoThumbnail(info.filePath, thumbnail);
                } else {
                    createVideoThumbnail(info.filePath);
                }
            }
        }
    }

    /**
     * Reserves a cache entry for the video path, draws a full-screen frame into it and, on the
     * main thread, passes the resulting path on. No subscribeOn is applied, so the cache and
     * bitmap work run on the thread that calls this method.
     */
    private void createVideoThumbnail(String filePath) {
        Observable.create(new Observable.OnSubscribe<DiskLruCache.Editor>() {
            @Override
            public void call(Subscriber<? super DiskLruCache.Editor> subscriber) {
                // Only onNext is emitted; the stream never signals completion.
                subscriber.onNext(mVideoThumbnailCacheUtil.saveKey(filePath));
            }
        }).filter(new Func1<DiskLruCache.Editor, Boolean>() {
            @Override
            public Boolean call(DiskLruCache.Editor editor) {
                // When saveKey gives no editor, nothing more happens for this path.
                return editor != null;
            }
        }).map(new Func1<DiskLruCache.Editor, String>() {
            @Override
            public String call(DiskLruCache.Editor editor) {
                try {
                    String thumbnail = "";
                    // Writes into file index 0 of the entry; a successful write is committed and
                    // the cached path read back, a failed one is aborted. The flush then persists
                    // the cache state either way. An empty string (failed write) or null
                    // (exception) is skipped by the isEmpty check in onNext.
                    File file = editor.getFile(0);
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    boolean success = FileUtil.writeFile(bitmap, file);
                    if (success) {
                        editor.commit();
                        thumbnail = mVideoThumbnailCacheUtil.getVideoThumbnailPath(filePath);
                    } else {
                        editor.abort();
                    }
                    mVideoThumbnailCacheUtil.flush();
                    return thumbnail;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Releases the edit after an exception so the same key can be edited later.
                    editor.abortUnlessCommitted();
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String thumbnail) {
                        if (!TextUtils.isEmpty(thumbnail)) {
                            L.d("创建图片缩略图成功: " + thumbnail);
                            uploadLocalVideoThumbnail(filePath, thumbnail);
                        }
                    }
                });
    }

    private void uploadLocalVideoThumbnail(String filePath, String thumbnail) {
        for (AttachmentUploadInfo info : mUploadCloneInfos) {
            if (!TextUtils.isEmpty(info.filePath) && info.filePath.equals(filePath)) {
                info.localVideoThumbnail = "file://" + thumbnail;
                break;
            }
        }
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (!TextUtils.isEmpty(info.filePath) && info.filePath.equals(filePath)) {
                info.localVideoThumbnail = "file://" + thumbnail;
                break;
            }
        }
    }

    /**
     * Both lists get the same entry instances, so a change to an entry shows up in both. The view
     * is refreshed before the thumbnail scan, so thumbnails made in the background appear only on
     * a later refresh.
     */
    @Override
    public void init(ArrayList<AttachmentUploadInfo> infos, String controlId, String taskId, String Type) {
        mUploadInfos.addAll(infos);
        mUploadCloneInfos.addAll(infos);
        mControlId = controlId;
        mTaskId = taskId;
        updateView();
        checkLocalVideoThumbnail();
    }

    @Override
    public void removeAttachment(AttachmentUploadInfo info) {
        // Status codes as set in this class: 0 pending, 2 uploading, 1 finished, 3 failed. Pending
        // and uploading entries are only dropped locally, and an EventDeleteFileUpload is posted
        // for them.
        if (info.status == 2 || info.status == 0) {
            mUploadInfos.remove(info);
            mUploadCloneInfos.remove(info);
            mAddNewValues.remove(info);
            updateView();
            MDEventBus.getBus().post(new EventDeleteFileUpload(mTaskId == null ? "" : mTaskId, mControlId, info));
            return;
        }
        // In task-upload mode, an entry whose path is an https URL is removed on the server first;
        // the local lists change only when that call completes, and mAddNewValues is left as it
        // is.
        if (((IAttachmentUploadView) mView).mIsTaskUpload()) {//任务删除附件
            if (info.filePath.startsWith("https://")) {
                mTaskViewData.removeTaskControlAttachment(((IAttachmentUploadView) mView).getTaskID(), ((IAttachmentUploadView) mView).getControlId(), info.key).compose(RxUtil.error(mView))
                        .compose(RxUtil.applyAsySchedulers())
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                mUploadInfos.remove(info);
                                mUploadCloneInfos.remove(info);
                                updateView();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
            } else {
                mUploadInfos.remove(info);
                mUploadCloneInfos.remove(info);
                mAddNewValues.remove(info);
                updateView();
            }
        } else {
            mUploadInfos.remove(info);
            mUploadCloneInfos.remove(info);
            mAddNewValues.remove(info);
            updateView();
        }
    }

    /**
     * With nothing new, the view just exits. Otherwise the new non-knowledge entries (through
     * java2Rn) and the added knowledge documents are sent as JSON for this task's control. The
     * returned models are kept for getUploadedAttachments. The view exits on completion; the empty
     * error callback leaves it open after a failure.
     */
    @Override
    public void updateControlValue() {
        if (mAddNewValues.size() == 0) {
            ((IAttachmentUploadView)mView).doExit();
            return;
        }
        // The cast holds because mAddNewValues is created as an ArrayList and the shown code never
        // reassigns it.
        String updateControlValues =new Gson().toJson( java2Rn((ArrayList<AttachmentUploadInfo>) mAddNewValues));
        String knowlegeFileList = getAttachmentFromKnowledgeString(mKcFileList);
        mTaskViewData.updateControlValue(((IAttachmentUploadView) mView).getTaskID(), ((IAttachmentUploadView) mView).getControlId(), updateControlValues, knowlegeFileList)
                .compose(RxUtil.error(mView))
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.loadingDialog(mView))
                .subscribe(new Subscriber<List<TaskpreviewImagesModel>>() {
                    @Override
                    public void onCompleted() {
                        ((IAttachmentUploadView)mView).doExit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<TaskpreviewImagesModel> taskpreviewImagesModels) {
                        mCallBackRnData.addAll(taskpreviewImagesModels);
                    }
                });
    }

    /**
     * Same flow as updateControlValue, but adds attachments to the task itself, with no control
     * id.
     */
    @Override
    public void updateTaskAttachments() {
        if (mAddNewValues.size() == 0) {
            ((IAttachmentUploadView)mView).doExit();
            return;
        }

        String updateControlValues =new Gson().toJson( java2Rn((ArrayList<AttachmentUploadInfo>) mAddNewValues));
        String knowlegeFileList = getAttachmentFromKnowledgeString(mKcFileList);
        mTaskViewData.addTaskAttachments(((IAttachmentUploadView) mView).getTaskID(), updateControlValues, knowlegeFileList)
                .compose(RxUtil.error(mView))
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.loadingDialog(mView))
                .subscribe(new Subscriber<List<TaskpreviewImagesModel>>() {
                    @Override
                    public void onCompleted() {
                        ((IAttachmentUploadView)mView).doExit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<TaskpreviewImagesModel> taskpreviewImagesModels) {

                        // Copies the local upload time onto each returned model whose original
                        // file name or node id matches a new entry. For example, a model named
                        // a.pdf takes the time of the new entry whose originalFileName is a.pdf;
                        // with several matches the last one in mAddNewValues wins.
                        for (TaskpreviewImagesModel taskpreviewImagesModel : taskpreviewImagesModels) {
                            for (AttachmentUploadInfo uploadInfo : mAddNewValues) {
                                if (taskpreviewImagesModel.original_file_name.equals(uploadInfo.originalFileName) ||
                                        taskpreviewImagesModel.node_id.equals(uploadInfo.nodeId)) {
                                    taskpreviewImagesModel.uploadTime = uploadInfo.uploadTime;
                                }
                            }
                        }
                        mCallBackRnData.addAll(taskpreviewImagesModels);
                    }
                });
    }

    /**
     * Returns null instead of an empty JSON array when no knowledge documents were added; one
     * document gives a one-element JSON array.
     */
    public String getAttachmentFromKnowledgeString(List<PostDocFromKnowledge> kcArrayStrings) {
        String knowlegeFileList = null;
        if (kcArrayStrings.size() > 0) {
            knowlegeFileList = new Gson().toJson(kcArrayStrings);
        }
        return knowlegeFileList;
    }

    /**
     * Turns server models into finished entries: status 1, percent 1, result true. filename drops
     * the extension, ext comes from file_name, and file type 1 marks a picture.
     */
    public ArrayList<AttachmentUploadInfo> rn2Java(List<TaskpreviewImagesModel> rnJavaList) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        for (TaskpreviewImagesModel taskpreviewImagesModel : rnJavaList) {
            AttachmentUploadInfo info = new AttachmentUploadInfo(taskpreviewImagesModel.file_name);
            info.status = 1;
            info.setPercent(1);
            info.result = true;
            info.server = taskpreviewImagesModel.original_file_full_path;
            info.originalFileFullPath = taskpreviewImagesModel.original_file_full_path;
            info.thumbnailFullPath = taskpreviewImagesModel.thumbnail_full_path;
            info.filePath = taskpreviewImagesModel.file_path;
            info.filename = FileUtil.getFileNameWithoutExtension(taskpreviewImagesModel.file_name);
            info.isDelete = taskpreviewImagesModel.is_delete;
            info.fileType = taskpreviewImagesModel.file_type;
            info.originalFileName = taskpreviewImagesModel.file_name;
            info.largeThumbnailFullPath = taskpreviewImagesModel.large_thumbnail_full_path;
            info.originLinkUrl = taskpreviewImagesModel.origin_link_url;
            info.shortLinkUrl = taskpreviewImagesModel.short_link_url;
            info.isKnowledge = taskpreviewImagesModel.is_knowledge;
            info.nodeId = taskpreviewImagesModel.node_id;

            info.key = taskpreviewImagesModel.file_id;
            info.size = taskpreviewImagesModel.file_size;
            info.isPic = taskpreviewImagesModel.file_type == 1;
            info.uploadType = taskpreviewImagesModel.file_type;

            info.size = taskpreviewImagesModel.file_size;
            // Overwrites the file_name value set above, so originalFileName ends up as the
            // server's original_file_name.
            info.originalFileName = taskpreviewImagesModel.original_file_name;
            info.allowDown = taskpreviewImagesModel.allow_down;
            info.allowView = taskpreviewImagesModel.allow_view;
            info.ext = FileUtil.getFileExt(taskpreviewImagesModel.file_name);

            info.thumbnailName = taskpreviewImagesModel.thumbnail_name;
            info.largeThumbnailName = taskpreviewImagesModel.large_thumbnail_name;
            info.largeThumbnailPath = taskpreviewImagesModel.large_thumbnail_path;
            info.thumbnailPath = taskpreviewImagesModel.thumbnail_path;
            info.duration = taskpreviewImagesModel.duration;
            info.allowEdit = taskpreviewImagesModel.allow_edit;
            info.uploadTime = taskpreviewImagesModel.uploadTime;
            info.preview_url = taskpreviewImagesModel.preview_url;
            infos.add(info);
        }
        return infos;
    }

    /**
     * Knowledge entries are skipped, because those go through the separate knowledge JSON.
     */
    public ArrayList<UpdateControlValueInfo> java2Rn(ArrayList<AttachmentUploadInfo> infos) {
        ArrayList<UpdateControlValueInfo> list = new ArrayList<>();
        for (AttachmentUploadInfo info : infos) {
            if (info.isKnowledge()) {
                continue;
            } else {
                UpdateControlValueInfo info1 = new UpdateControlValueInfo();
                info1.allowDown = info.allowDownload();
                // An ext of pdf becomes ".pdf".
                info1.fileExt = "." + info.ext;
                // Link entries send their name without a trailing ".url" (site.url becomes site)
                // plus the view URL, and no size, server or path.
                if (info.ext.endsWith("url")) {
                    info1.originalFileName = info.originalFileName.replaceAll("\\.url$", "");
                    info1.originLinkUrl = info.viewUrl;
                } else {
                    info1.fileSize = info.size;
                    info1.serverName = info.server;
                    info1.fileName = FileUtil.getFileNameWithoutExtension(info.key);
                    info1.originalFileName = info.filename;
                    // Works out the directory of the storage key. Key a/b/c.jpg splits into [a, b,
                    // c.jpg]; blanking the last part and joining gives "a/b/". That value is used
                    // when the server name is null or contains a slash; any other server name
                    // gives "/".
                    String[] path = info.key.split("/");
                    path[path.length - 1] = "";
                    String filePath = "";
                    if (info1.serverName == null || info1.serverName.contains("/")) {
                        filePath = filePath + TextUtils.join("/", path);
                    } else {
                        filePath = "/";
                    }
                    info1.filePath = filePath;
                }
                list.add(info1);
            }
        }
        return list;
    }

    /**
     * Resets the entry to pending at 0 percent before dispatch. In the non-service path, the entry
     * is uploaded only if it is the first pending entry in mAddNewValues.
     */
    @Override
    public void reUploadAttachment(final AttachmentUploadInfo info) {
        info.status = 0;
        info.percent = 0;
        doReUpload(info);

    }

    @Override
    public List<AttachmentUploadInfo> getUploadImages() {
        // Keeps only picture and video entries, in display order.
        return RxUtil.filter(mUploadInfos, new Func1<AttachmentUploadInfo, Boolean>() {
            @Override
            public Boolean call(AttachmentUploadInfo info) {
                if (info.isPic) {
                    return true;
                } else {
                    if (info.isVideoAttachment()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
    }

    @Override
    public com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo info) {
        com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel file = new com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel();
        file.file_id = (info.isKnowledge() || !FileUtil.isLinkFile(info.originalFileName)) ? info.key : info.fileID;
        file.file_name = info.filename;
        file.file_type = info.uploadType;
        file.file_size = info.size;
        file.original_file_full_path = (info.isKnowledge() || !FileUtil.isLinkFile(info.originalFileName)) ? info.originalFileFullPath : info.originLinkUrl;
        file.original_file_name = info.originalFileName;
        file.allow_down = info.allowDown;
        file.allow_view = info.allowView;
        file.is_knowledge = info.isKnowledge();
        file.allow_edit = info.allowEdit;
        file.origin_link_url = info.originLinkUrl;
        return file;
    }

    /**
     * True when any entry is not finished, so failed entries (status 3) also count as uploading.
     */
    @Override
    public boolean isUploading() {
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (info.status != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * In task-upload mode with view type 3, returns the live display list unfiltered. Other
     * task-upload views return server results plus, for types 1 and 2, the clone entries, keeping
     * only finished ones. In every other mode it returns finished non-knowledge entries from the
     * display list. Any video entry without a local thumbnail first gets the server thumbnail
     * path.
     */
    @Override
    public List<AttachmentUploadInfo> getUploadedAttachments() {
        if (((IAttachmentUploadView) mView).mIsTaskUpload()) {
            if (((IAttachmentUploadView) mView).getType() == 3) {
                for (AttachmentUploadInfo info : mUploadInfos) {
                    if (TextUtils.isEmpty(info.localVideoThumbnail) && FileUtil.isVideo(info.originalFileName)) {
                        info.localVideoThumbnail = info.thumbnailPath;
                    }
                }
                return mUploadInfos;
            }
            List<AttachmentUploadInfo> list = rn2Java(mCallBackRnData);
            if (((IAttachmentUploadView) mView).getType() == 1 || ((IAttachmentUploadView) mView).getType() == 2) {
                // Clone entries come after the converted server results.
                list.addAll(mUploadCloneInfos);
            }
            for (AttachmentUploadInfo info : list) {
                if (TextUtils.isEmpty(info.localVideoThumbnail) && FileUtil.isVideo(info.originalFileName)) {
                    info.localVideoThumbnail = info.thumbnailPath;
                }
            }
            return RxUtil.filter(list, new Func1<AttachmentUploadInfo, Boolean>() {
                @Override
                public Boolean call(AttachmentUploadInfo infos) {
                    return infos.status == 1;
                }
            });
        } else {
            for (AttachmentUploadInfo info : mUploadInfos) {
                if (TextUtils.isEmpty(info.localVideoThumbnail) && FileUtil.isVideo(info.originalFileName)) {
                    info.localVideoThumbnail = info.thumbnailPath;
                }
            }
            return RxUtil.filter(mUploadInfos, new Func1<AttachmentUploadInfo, Boolean>() {
                @Override
                public Boolean call(AttachmentUploadInfo infos) {
                    return infos.status == 1 && !infos.isKnowledge();
                }
            });
        }
    }

    /***
     * 获取已上传完成的知识文件信息
     *
     * @return
     */
    @Override
    public List<AttachmentUploadInfo> getUpLoadKcFiles() {
        // Only outside task-upload mode; there it returns finished knowledge entries, and
        // task-upload mode gets an empty list.
        if (!((IAttachmentUploadView) mView).mIsTaskUpload()) {
            return RxUtil.filter(mUploadInfos, new Func1<AttachmentUploadInfo, Boolean>() {
                @Override
                public Boolean call(AttachmentUploadInfo infos) {
                    return infos.status == 1 && infos.isKnowledge();
                }
            });
        }
        return new ArrayList<>();
    }


    @Override
    public void doUpload() {
        // For the service path, every entry gets the same new batch tag plus the control and row
        // ids. An entry's uploadUUID is set once and kept across batches. The whole list goes to
        // the service, with no pause and not marked as a re-upload.
        if (((IAttachmentUploadView)mView).getType()== 3) {
            String tag = UUID.randomUUID().toString();
            for (AttachmentUploadInfo info : mUploadInfos) {
                info.controlId = mControlId;
                info.rowId = mTaskId == null ? "":mTaskId;
                info.uploadTimesId = tag;
                if (TextUtils.isEmpty(info.uploadUUID)) {
                    info.uploadUUID = UUID.randomUUID().toString();
                }
            }

            checkHasNeedUpload();
            L.d("AttachmentUpload", "当前上传批次：" + tag);
            Bundler.workSheetAttachmentUploadService()
                    .mRowId(mTaskId == null ? "":mTaskId)
                    .mControlId(mControlId)
                    .isReUpload(false)
                    .mUploadInfos(mUploadInfos)
                    .mPauseAll(false)
                    .fileUploadGroupParam(((IAttachmentUploadView) mView).getFileUploadGroupParam())
                    .start(((IAttachmentUploadView)mView).context());
        }else {
            // Uploads only the first pending new entry; doUpLoadTask calls doUpload again on
            // completion, so entries upload one after another. Only code that also locks
            // mAddNewValues is held off during the scan.
            synchronized (mAddNewValues) {
                for (AttachmentUploadInfo info : mAddNewValues) {
                    if (info.status == 0) {
                        doSingleUpload(info);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same as doUpload, but with a fresh batch tag and the service marked as a re-upload with the
     * given entry. In the other path it does not target that entry: it picks the first pending new
     * entry.
     */
    public void doReUpload(final AttachmentUploadInfo info) {
        if (((IAttachmentUploadView)mView).getType()== 3) {
            String tag = UUID.randomUUID().toString();
            for (AttachmentUploadInfo info1 : mUploadInfos) {
                info1.controlId = mControlId;
                info1.uploadTimesId = tag;
                info1.rowId = mTaskId == null ? "":mTaskId;
                if (TextUtils.isEmpty(info1.uploadUUID)) {
                    info1.uploadUUID = UUID.randomUUID().toString();
                }
            }
            checkHasNeedUpload();
            Bundler.workSheetAttachmentUploadService()
                    .mRowId(mTaskId == null?"":mTaskId)
                    .mControlId(mControlId)
                    .isReUpload(true)
                    .reUploadInfo(info)
                    .mUploadInfos(mUploadInfos)
                    .mPauseAll(false)
                    .fileUploadGroupParam(((IAttachmentUploadView) mView).getFileUploadGroupParam())
                    .start(((IAttachmentUploadView)mView).context());
        }else {
            synchronized (mAddNewValues) {
                for (AttachmentUploadInfo info1 : mAddNewValues) {
                    if (info1.status == 0) {
                        doSingleUpload(info1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tells the view an upload is running when any entry is not yet finished.
     */
    private void checkHasNeedUpload() {
        if (mUploadInfos != null) {
            boolean hasNeed = false;
            for (AttachmentUploadInfo info : mUploadInfos) {
                if (info.status != 1) {
                    hasNeed = true;
                    break;
                }
            }
            if (hasNeed) {
                ((IAttachmentUploadView) mView).postUploading();
            }
        }
    }

    /**
     * Marks the entry uploading before any async work, so the next doUpload scan passes over it. A
     * video is compressed first; if compression fails, the original file is uploaded. On success
     * every path field points at the compressed file, and originalFileName becomes its name
     * without the extension.
     */
    private void doSingleUpload(final AttachmentUploadInfo info) {
        info.status = 2;
        if (FileUtil.isVideo(info.filePath)) {
            CompressUtils.compressPostVideo(info.filePath, ((IAttachmentUploadView) mView).context())
                    .compose(RxUtil.common(mView)).compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            doUpLoadTask(info);
                        }

                        @Override
                        public void onNext(String s) {
                            info.filePath = s;
                            info.originalFileFullPath = s;
                            info.thumbnailPath = s;
                            info.thumbnailFullPath = s;
                            info.filePath = s;
                            info.originalFileName = FileUtil.getFileNameWithoutExtension(info.filePath);
                            doUpLoadTask(info);
                        }
                    });
        } else {
            doUpLoadTask(info);
        }
    }

    /**
     * Cancellation is checked through the entry's canceled flag. Progress updates the percent and
     * refreshes the view. Completion sets status 1 or 3 from info.result, derives ext from the
     * stored key, and starts the next pending upload. An error sets status 3 and does not call
     * doUpload.
     */
    private void doUpLoadTask(final AttachmentUploadInfo info) {
        util().qiNiuUploadManage().upload(info, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return info.canceled;
            }
        },false).compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {

            @Override
            public void onNext(QiNiuUploadResult result) {
                // Keeps a time already stamped by addAttachment; only unstamped entries get the
                // time of their first progress event.
                if (info.uploadTime == 0) {
                    info.uploadTime = System.currentTimeMillis();
                }
                info.setPercent(result.percent);
                L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                updateView();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if (info.result) {
                    info.status = 1;
                } else {
                    info.status = 3;
                }
                info.ext = FileUtil.getFileExtension(info.key);
                L.d(String.format("Attachment: %s => success = %s", info.filename, String.valueOf(info.result)));
                updateView();
                doUpload();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                info.status = 3;
                updateView();
            }
        });
    }

    /**
     * Task attachment views first sort the list by the entries' natural order. With a control,
     * entries that have a clickSelectTime are taken out in their current order, their times reset
     * to 0, and they are put back at the front when the control is newest-first, or at the end
     * otherwise. Example: [a, b*, c, d*] becomes [b, d, a, c] newest-first, else [a, c, b, d].
     */
    @Override
    public void updateView() {
        if (((IAttachmentUploadView) mView).mIsTaskAttachment()) {
            Collections.sort(mUploadInfos);
        }
        if (mControl != null) {
            ArrayList<AttachmentUploadInfo> sortInfos = new ArrayList<>();
            Iterator<AttachmentUploadInfo> itr = mUploadInfos.iterator();
            while (itr.hasNext()) {
                AttachmentUploadInfo info = itr.next();
                if (info.clickSelectTime != 0) {
                    sortInfos.add(info);
                    itr.remove();
                }
            }
            if (!sortInfos.isEmpty()) {
                Iterator<AttachmentUploadInfo> siterator = sortInfos.iterator();
                while (siterator.hasNext()) {
                    AttachmentUploadInfo siinfo = siterator.next();
                    siinfo.clickSelectTime = 0;
                }
                if (mControl != null) {
                    if (mControl.isNewFirst()) {
                        mUploadInfos.addAll(0, sortInfos);
                    }else {
                        mUploadInfos.addAll(sortInfos);
                    }
                }
            }
        }
        ((IAttachmentUploadView) mView).updateView(mUploadInfos);
    }

    @Override
    public void setControl(WorksheetTemplateControl control) {
        mControl = control;
    }

    @Override
    public void addKcListFile(PostDocFromKnowledge postDocFromKnowledge) {
        // Appends, while addKcListFiles inserts at the front.
        mKcFileList.add(postDocFromKnowledge);
    }

    @Override
    public void addKcListFiles(ArrayList<PostDocFromKnowledge> postDocFromKnowledgeList) {
        // The batch goes to the front, keeping its own internal order.
        mKcFileList.addAll(0, postDocFromKnowledgeList);
    }

    @Override
    public List<AttachmentUploadInfo> getData() {
        // Same live list as getUploadInfos.
        return mUploadInfos;
    }

    @Override
    public void clearSelected() {
        Iterator<AttachmentUploadInfo> iterator = mUploadInfos.iterator();
        while (iterator.hasNext()) {
            AttachmentUploadInfo info = iterator.next();
            info.isSelected = false;
        }
    }

    /**
     * Counts selected entries in the display list.
     */
    @Override
    public int getSelectedNum() {
        int selectedNum = 0;
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (info.isSelected) {
                selectedNum++;
            }
        }
        return selectedNum;
    }

    /**
     * Local removal is done first; server removal then uses keys from the entries that are still
     * selected in the display list. In task-upload mode, remote entries other than knowledge ones
     * stay for server removal. Knowledge entries are removed locally only when they have no key,
     * and their matching knowledge documents are dropped. Local link and html entries stay; other
     * local entries are removed at once. Outside task-upload mode every selected entry is removed
     * locally, with one refresh at the end.
     */
    @Override
    public void deleteSelected() {
        ArrayList<AttachmentUploadInfo> selectList = getSelectedInfos();
        for (int i = 0; i < selectList.size(); i++) {
            if (((IAttachmentUploadView) mView).mIsTaskUpload()) {//任务删除附件
                AttachmentUploadInfo info = selectList.get(i);
                if (TextUtils.isEmpty(info.originalFileFullPath) || info.originalFileFullPath.startsWith("https://") || info.originalFileFullPath.startsWith("http://")) {
                    if (info.isKnowledge()) {
                        if (TextUtils.isEmpty(info.key)) {
                            mUploadInfos.remove(info);
                            mUploadCloneInfos.remove(info);
                            mAddNewValues.remove(info);
                        }
                        for (int j = 0; j < mKcFileList.size(); j++) {
                            PostDocFromKnowledge post = mKcFileList.get(j);
                            if (info.nodeId.equals(post.mRefId)) {
                                mKcFileList.remove(post);
                                // Steps back after a removal so the document that moved into this
                                // index is checked too.
                                j--;
                            }
                        }
                        updateView();
                    }
                } else {
                    if (info.fileType == 4 ||
                            info.ext.equals("url") ||
                            info.ext.equals(".url") ||
                            info.ext.equals("html") ||
                            info.ext.equals("htm") ||
                            info.isKnowledge()) {
                        //当文件类型为链接或网址文件时  使用批量移动操作不在本地处理
                    } else {
                        mUploadInfos.remove(info);
                        mUploadCloneInfos.remove(info);
                        mAddNewValues.remove(info);
                        updateView();

                    }
                }
            } else {
                mUploadInfos.remove(selectList.get(i));
                mUploadCloneInfos.remove(selectList.get(i));
                mAddNewValues.remove(selectList.get(i));
                if (i == selectList.size() - 1) {
                    updateView();
                }
            }
        }
        // getSelectedInfos reads the display list as it is now, so entries already removed above
        // add no keys.
        final String keys = getSelectKeys();

        if (keys.length() > 0) {
            // Views that are not task attachment views remove from the control; task attachment
            // views remove from the task. In both cases the entries matching the keys are dropped
            // locally only after the call completes.
            if (!((IAttachmentUploadView) mView).mIsTaskAttachment()) {
                mTaskViewData.removeTaskControlAttachment(((IAttachmentUploadView) mView).getTaskID(), ((IAttachmentUploadView) mView).getControlId(), keys).compose(RxUtil.error(mView))
                        .compose(RxUtil.applyAsySchedulers())
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                removeSelected(keys);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
            } else {
                mTaskViewData.removeTaskAttachment(((IAttachmentUploadView) mView).getTaskID(), keys).compose(RxUtil.error(mView))
                        .compose(RxUtil.applyAsySchedulers())
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                removeSelected(keys);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }
                        });
            }
        }
    }

    /**
     * Takes a comma-separated key list, such as k1,k2, and removes from both lists every entry
     * whose fileID or key equals one of them. The index steps back after each removal so the
     * shifted entry is checked.
     */
    private void removeSelected(String keys) {
        String[] removeFiles = keys.split(",");
        for (int i = 0; i < mUploadInfos.size(); i++) {
            for (int j = 0; j < removeFiles.length; j++) {
                if (removeFiles[j].equals(mUploadInfos.get(i).fileID) || removeFiles[j].equals(mUploadInfos.get(i).key)) {
                    mUploadInfos.remove(mUploadInfos.get(i));
                    i--;
                    break;
                }
            }
        }
        for (int i = 0; i < mUploadCloneInfos.size(); i++) {
            for (int j = 0; j < removeFiles.length; j++) {
                if (removeFiles[j].equals(mUploadCloneInfos.get(i).fileID) || removeFiles[j].equals(mUploadCloneInfos.get(i).key)) {
                    mUploadCloneInfos.remove(mUploadCloneInfos.get(i));
                    i--;
                    break;
                }
            }
        }
        updateView();
    }

    private ArrayList<AttachmentUploadInfo> getSelectedInfos() {
        ArrayList<AttachmentUploadInfo> selectList = new ArrayList<>();
        for (AttachmentUploadInfo info : mUploadInfos) {
            if (info.isSelected) {
                selectList.add(info);
            }
        }
        return selectList;
    }

    /**
     * Remote entries (http or https full path) are always included; entries with a local or empty
     * full path count only when they are link, url or html files. fileID is preferred, with the
     * key as a fallback. The trailing comma is cut off, so "k1,k2," becomes "k1,k2".
     */
    private String getSelectKeys() {
        StringBuilder keys = new StringBuilder("");
        for (AttachmentUploadInfo info : getSelectedInfos()) {
            if (TextUtils.isEmpty(info.originalFileFullPath) || (!info.originalFileFullPath.startsWith("https://") && !info.originalFileFullPath.startsWith("http://"))) {
                if (info.fileType == 4 ||
                        info.ext.equals("url") ||
                        info.ext.equals(".url") ||
                        info.ext.equals("html") ||
                        info.ext.equals("htm")) {
                    if (!TextUtils.isEmpty(info.fileID)) {
                        keys.append(info.fileID);
                        keys.append(",");
                    } else {
                        keys.append(info.key);
                        keys.append(",");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(info.fileID)) {
                    keys.append(info.fileID);
                    keys.append(",");
                } else {
                    keys.append(info.key);
                    keys.append(",");
                }
            }
        }
        if (keys.toString().length() > 0) {
            keys.deleteCharAt(keys.length() - 1);
        }
        return keys.toString();
    }

    @Override
    public void setUploadWorksheetInfo(ArrayList<AttachmentUploadInfo> uploadInfos) {
        // Replaces the list reference itself; the clone and new-value lists are not touched.
        mUploadInfos = uploadInfos;
    }

    /**
     * Asks for account usage before adding. If usage has already reached the limit, or the
     * selection would pass it, the quota dialog opens. Example: usage 90, limit 100, selection 15
     * gives 105, which is over, so the dialog opens. Otherwise the entries go through
     * addAttachments with startUpload true. An API error with code 430017 also opens the dialog;
     * other errors are ignored.
     */
    @Override
    public void checkSelectFileOver(final long selectSize, final String projectId, final AttachmentUploadInfo information, final ArrayList<AttachmentUploadInfo> infos, final boolean firstSelection) {
        mKnowledgeViewData.getAccountUsage(projectId, 9).compose(RxUtil.commonWithDialogDelay(mView))
                .compose(AttachmentUploadPresenter.this.bindToDestroyEvent()).subscribe(new Subscriber<KcAccountUsage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof APIException) {
                    APIException exception = (APIException) e;
                    if (exception.errorCode == 430017) {
                        ((IAttachmentUploadView) mView).showAttachmentOverDialog(projectId);
                    }
                }
            }

            @Override
            public void onNext(KcAccountUsage kcAccountUsage) {
                if (kcAccountUsage != null) {
                    if (kcAccountUsage.usage >= kcAccountUsage.limit) {
                        ((IAttachmentUploadView) mView).showAttachmentOverDialog(projectId);
                    } else if (kcAccountUsage.usage + selectSize > kcAccountUsage.limit) {
                        ((IAttachmentUploadView) mView).showAttachmentOverDialog(projectId);
                    } else {
                        // A single file is stamped and, like a batch, goes through addAttachments
                        // with startUpload set.
                        if (information != null) {
                            information.uploadTime = System.currentTimeMillis();
                            ArrayList<AttachmentUploadInfo> single = new ArrayList<>();
                            single.add(information);
                            addAttachments(single, true, false, false);
                        } else {
                            if (infos != null) {
                                addAttachments(infos,true, firstSelection,false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the company list and opens the quota dialog for each company whose id equals
     * projectId.
     */
    @Override
    public void getCompayAndShowAttachmentDialog(final String projectId) {
        mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(((IAttachmentUploadView) mView).context(), "5.5.0"))
                .compose(RxUtil.commonWithDialogDelay(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<List<Company>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<Company> companies) {
                for (Company company : companies) {
                    if (company.companyId.equals(projectId)) {
                        ((IAttachmentUploadView) mView).showAttachmentOverDialogByCompany(company);
                    }
                }
            }
        });
    }

    /**
     * 附件排序相关
     */

    @Override
    public void changeFileSort(final SortAttachmentParam param, final String sortType) {
        ArrayList<String> sortIds = new ArrayList<>();
        for (AttachmentUploadInfo info : mUploadInfos) {
            sortIds.add(info.fileID);
        }
        mWorkSheetViewData.sortAttachment(param.worksheetId, param.rowId, sortType,
                param.viewId, sortIds)
                .compose(RxUtil.commonWithDialog(mView)).compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean result) {
                        ((IAttachmentUploadView) mView).sortAttachmentResult(result);
                    }
                });
    }

    /**
     * Orders entries by clickSelectTime, ascending: for times 500 and 200 the difference 300 is
     * positive, so the entry at 200 comes first.
     */
    public static class SortComparator implements Comparator<AttachmentUploadInfo> {

        @Override
        public int compare(AttachmentUploadInfo attachmentUploadInfo, AttachmentUploadInfo t1) {
            return (int) (attachmentUploadInfo.clickSelectTime - t1.clickSelectTime);
        }
    }
}
