/*
 * Bridges calls from an H5 web page to native features. It loads an offline worksheet template and
 * merges saved record values into it, locks and deletes local offline records, and fetches
 * worksheet detail and the user's last signature. It also routes workflow push events to the
 * matching record, view or custom page screen, and opens image or file previews for attachments.
 * Results come back either as return values from blocking calls or as MDEventBus events posted on
 * the main thread. setContext must run before any method that starts an activity, fetches detail
 * with the context or posts a signature result, because those read mContext and mEventBusId.
 */
package com.lorbedor.presentation.ui.other.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.H5Signature;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.OfflineControlValue;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.other.event.EventDeleteOfflineRecord;
import com.lorbedor.presentation.ui.other.event.EventOfflineRecordSubmit;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.worksheet.event.EventH5SignatureResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class H5interfacePresenter implements IH5interfacePresenter {
    private final CurUserViewData mCurUserViewData;
    private KnowledgeViewData mKnowledgeViewData;
    private final TaskViewData mTaskViewData;
    private final WorksheetViewData mWorkSheetViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;
    private final IAppDataSource mAppDataSource;

    /**
     * Context used to start activities and passed into worksheet detail requests; it stays null
     * until setContext is called.
     */
    private Context mContext;
    /**
     * Id carried by the EventH5SignatureResult that getSignLast posts.
     */
    private String mEventBusId;

    public H5interfacePresenter(KnowledgeViewData knowledgeViewData, TaskViewData taskViewData, WorksheetViewData worksheetViewData, APKViewData apkViewData, CompanyViewData companyViewData, CurUserViewData curUserViewData, PassportViewData passportViewData, IAppDataSource appDataSource) {
        mKnowledgeViewData = knowledgeViewData;
        mTaskViewData = taskViewData;
        mWorkSheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
        mCurUserViewData = curUserViewData;
        mAppDataSource = appDataSource;
    }

    @Override
    public void setContext(Context context, String eventbusid) {
        mContext = context;
        mEventBusId = eventbusid;
    }

    @Override
    public CurUser getCurUser() {
        return null;
    }

    @Override
    public OfflineWorkSheet getOfflineRecord(String temId, String accountId) {
        OfflineWorkSheet offlineWorkSheet = null;
        offlineWorkSheet = mAppDataSource.getOfflineAppSheetById(temId, LorbedorApp.getInstance().getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(offlineWorkSheet1 -> {
                    WorkSheetDetail workSheet = offlineWorkSheet1.getWorkSheetDetail();
                    ArrayList<WorksheetTemplateControl> controls = workSheet.template.mControls;
                    removeUnSupportedSystemControls(controls);
                })
                .zipWith(mAppDataSource.getRecordById(accountId), new Func2<OfflineWorkSheet, OfflineRecord, OfflineWorkSheet>() {
                    @Override
                    public OfflineWorkSheet call(OfflineWorkSheet offlineWorkSheet, OfflineRecord record) {
                        // A null record leaves the filtered template with its existing control
                        // values.
                        if (record != null) {
                            ArrayList<OfflineControlValue> list = record.getRowDetailFormateValues();
                            if (offlineWorkSheet.getWorkSheetDetail() != null && offlineWorkSheet.getWorkSheetDetail().template != null && offlineWorkSheet.getWorkSheetDetail().template.mControls != null) {
                                // Each remaining control takes the value whose control id matches
                                // it; a control with no match keeps its current value.
                                for (WorksheetTemplateControl control : offlineWorkSheet.getWorkSheetDetail().template.mControls) {
                                    getValueByIdAndSet(list, control);
                                }
                            }
                        }
                        return offlineWorkSheet;
                    }
                })
                .toBlocking()
                .firstOrDefault(offlineWorkSheet);
        return offlineWorkSheet;
    }

    @Override
    public void lockLockRecord(String tempId, String accountId) {
        // The record lookup by tempId acts as a gate: updateOfflineRecord runs synchronously on
        // the io thread inside flatMap, once per record emitted, and nothing is updated if the
        // lookup emits nothing.
        mAppDataSource.getRecordById(tempId)
                .subscribeOn(Schedulers.io())
                .flatMap(offlineRecord -> Observable.just(mAppDataSource.updateOfflineRecord(tempId, accountId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a true result posts EventOfflineRecordSubmit, on the main thread; a
                        // false result posts nothing, and errors reach the empty onError.
                        if (aBoolean) {
                            MDEventBus.getBus().post(new EventOfflineRecordSubmit(tempId, accountId));
                        }
                    }
                });
    }

    @Override
    public void deleteLocalRecord(String mTempId, String worksheetId) {
        // Deletes the stored record on the io thread. When deletion succeeds, it posts
        // EventDeleteOfflineRecord on the main thread with the worksheet id read from the stored
        // record, not the worksheetId argument.
        mAppDataSource.getRecordById(mTempId)
                .subscribeOn(Schedulers.io())
                .map(offlineRecord -> {
                    if (mAppDataSource.deleteOfflieRecord(mTempId)) {
                        return offlineRecord.getWorksheetId();
                    }
                    // An empty string marks a failed delete; onNext checks for it, so no event is
                    // posted.
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            MDEventBus.getBus().post(new EventDeleteOfflineRecord(mTempId, s));
                        }
                    }
                });
    }

    @Override
    public WorkSheetDetail getWorkSheetInfo(String workSheetId) {
        // Blocks until the first detail arrives and returns null if the source completes empty;
        // mContext must already be set.
        WorkSheetDetail detail = mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, false, null, false, LanguageUtil.getAppLang(), mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toBlocking()
                .firstOrDefault(null);
        return detail;
    }

    /**
     * Copies the value of the first entry whose control id equals control.mControlId into
     * control.value and stops. Any exception, for example from a null list or an entry with a null
     * control id, is printed and leaves the control unchanged.
     */
    private void getValueByIdAndSet(ArrayList<OfflineControlValue> list, WorksheetTemplateControl control) {
        try {
            for (OfflineControlValue value : list) {
                if (value.getControlId().equals(control.mControlId)) {
                    control.value = value.getValue();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤离线不支持的控件和系统字段
     */
    private void removeUnSupportedSystemControls(ArrayList<WorksheetTemplateControl> list) {
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                WorksheetTemplateControl control = (WorksheetTemplateControl) iterator.next();
                if (!WorkSheetControlUtils.isSupportedOfflineControl(control.mType)) {
                    iterator.remove();
                } else {
                    if (WorkSheetControlUtils.checkIsSystemFiled(control.mControlId)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void getSignLast() {
        // Fetches the current user's stored signature image and posts its URL in an H5Signature
        // tagged with mEventBusId; nothing is posted on error.
        mPassportViewData.getSignImage()
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new Subscriber<SignImage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SignImage image) {
                        H5Signature h5Signature = new H5Signature();
                        h5Signature.setUrl(image.getUrl());
                        MDEventBus.getBus().post(new EventH5SignatureResult(mEventBusId, h5Signature));
                    }
                });
    }

    @Override
    public void intoH5PushView(EventWorkFlowPushSocketV2 event) {
        WorkFlowPushEntity.PushContent mPushData = null;
        if (event.mPushData.mCreateRow != null) {
            mPushData = event.mPushData.mCreateRow;
        } else if (event.mPushData.mOpenRow != null) {
            mPushData = event.mPushData.mOpenRow;
        } else if (event.mPushData.mOpenWorkSheetView != null) {
            mPushData = event.mPushData.mOpenWorkSheetView;
        } else if (event.mPushData.mOpenCustomPage != null) {
            mPushData = event.mPushData.mOpenCustomPage;
        }
        if (mPushData != null) {
            String workSheetId = mPushData.mWorkSheetId;
            // Custom pages open straight from the event, without fetching worksheet detail.
            if (event.mPushData.mOpenCustomPage != null) {
                intoH5CustomPage(event);
            } else {
                // Every other target first fetches the worksheet detail, only to learn its appId;
                // that appId becomes projectId for the screen that is opened.
                mWorkSheetViewData
                        .getAppWorkSheetDetailInfo(workSheetId, false, null, false, LanguageUtil.getAppLang(), mContext)
                        .compose(RxUtil.applyAsySchedulers())
                        .subscribe(new Subscriber<WorkSheetDetail>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(WorkSheetDetail workSheetDetail) {
                                String projectId = workSheetDetail.appId;
                                // The same priority is checked again here. In each branch,
                                // isFromAppStart chooses between loading an H5 URL and starting a
                                // native activity.
                                if (event.mPushData.mCreateRow != null) {
                                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                        // A non-empty row id opens that row through
                                        // intoH5DraftRow; without one, intoH5AddRecordUrl opens an
                                        // add form for the pushed view.
                                        if (!TextUtils.isEmpty(event.mPushData.mCreateRow.mRowId)) {
                                            H5StartConfigUtils.getInstance().intoH5DraftRow(projectId, event.mPushData.mCreateRow.mWorkSheetId, event.mPushData.mCreateRow.mRowId, mContext);
                                        } else {
                                            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(projectId, event.mPushData.mCreateRow.mWorkSheetId, event.mPushData.mCreateRow.mViewId, mContext, null);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(event.mPushData.mCreateRow.mRowId)) {
                                            // On the native path, a row id opens the record screen
                                            // on that row with mNeedHandleCreateSetting set;
                                            // without one, the screen opens with the app id and a
                                            // null template entity.
                                            Bundler.workSheetRecordDetailFragmentActivity(event.mPushData.mCreateRow.mWorkSheetId, 21, 7)
                                                    .mRowId(event.mPushData.mCreateRow.mRowId)
                                                    .mClass(MDH5Interface.class)
                                                    .mNeedHandleCreateSetting(true)
                                                    .start(mContext);
                                        } else {
                                            Bundler.workSheetRecordDetailFragmentActivity(event.mPushData.mCreateRow.mWorkSheetId, 1, 1)
                                                    .mAppId(projectId)
                                                    .mWorksheetTemplateEntity(null)
                                                    .mClass(MDH5Interface.class)
                                                    .start(mContext);
                                        }
                                    }
                                } else if (event.mPushData.mOpenRow != null) {
                                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                        // Open-row pushes carry worksheet, view and row ids. The
                                        // native screen also receives projectId as both source id
                                        // and app id, plus a WorkSheetView built from the view id.
                                        H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(projectId, event.mPushData.mOpenRow.mWorkSheetId, event.mPushData.mOpenRow.mViewId, event.mPushData.mOpenRow.mRowId, false, mContext);
                                    } else {
                                        Bundler
                                                .workSheetRecordDetailFragmentActivity(event.mPushData.mOpenRow.mWorkSheetId, 1, 2)
                                                .mRowId(event.mPushData.mOpenRow.mRowId)
                                                .mSourceId(projectId)
                                                .mAppId(projectId)
                                                .mWorkSheetView(new WorkSheetView(event.mPushData.mOpenRow.mViewId))
                                                .mClass(MDH5Interface.class)
                                                .start(mContext);
                                    }
                                } else if (event.mPushData.mOpenWorkSheetView != null) {
                                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                        H5StartConfigUtils.getInstance().intoH5WSViewUrl(projectId, null, event.mPushData.mOpenWorkSheetView.mWorkSheetId, event.mPushData.mOpenWorkSheetView.mViewId, null, false, mContext);
                                    } else {
                                        // The native view tab screen gets empty strings for its
                                        // other two arguments and starts on the pushed view id.
                                        Bundler.newWorkSheetViewTabActivity("", new AppWorkSheet(event.mPushData.mOpenWorkSheetView.mWorkSheetId), "")
                                                .mCurrentViewId(event.mPushData.mOpenWorkSheetView.mViewId)
                                                .start(mContext);
                                    }
                                }
                            }
                        });

            }
        }
    }

    private void intoH5CustomPage(EventWorkFlowPushSocketV2 event) {
        // Builds an AppWorkSheet from the pushed worksheet id alone and starts the custom page
        // screen with it.
        Bundler.customPageActivity(new AppWorkSheet(event.mPushData.mOpenCustomPage.mWorkSheetId)).start(mContext);
    }

    @Override
    public void getFileAattahcmentDetail(final List<H5AttachmentInfo> attaches, String mCurWorkSheetId, String mCurRowId, String mSourceType, final NewH5JsSdkRequest newH5JsSdkRequest, final String eventbusId, final boolean isImageOrFile, final int previewIndexInAttachmentList) {
        // Joins file ids with commas and trims the trailing comma; for example, ids A and B give
        // "A,B," and then "A,B". An empty attachment list leaves an empty string, which is still
        // sent.
        StringBuilder fileIds = new StringBuilder();
        for (H5AttachmentInfo attachmentInfo : attaches) {
            fileIds.append(attachmentInfo.getFileID() + ",");
        }
        String ids = fileIds.toString();
        if (!ids.isEmpty()) {
            ids = ids.substring(0, ids.length() - 1);
        }
        String finalIds = ids;

        mWorkSheetViewData.getAttachmentDetailList(finalIds, mCurWorkSheetId, mCurRowId, mSourceType)
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new Subscriber<List<WorkFlowItemFileEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<WorkFlowItemFileEntity> items) {
                        // Permission flags are read from the JS-SDK request when the reply
                        // arrives, and they map onto launch options below.
                        boolean isEdit = newH5JsSdkRequest.getDatas().isNameEditing();//是否能够编辑文件名
                        boolean isDeleteAttachment = newH5JsSdkRequest.getDatas().isDeletion();
                        boolean isShowStatusBarKey = newH5JsSdkRequest.getDatas().isSharing();
                        boolean isCanDownload = newH5JsSdkRequest.getDatas().isDownload();
                        int curPreviewIndex = previewIndexInAttachmentList;
                        // Image/video mode builds a gallery of only the previewable pictures and
                        // videos, so the tapped position has to be remapped into that shorter
                        // list.
                        if (isImageOrFile) {
                            //图片或视频走H5jssdk图片预览
                            List<H5AttachmentInfo> allAttachments = attaches;

                            List<PreviewImage> previewImages = new ArrayList<>();
                            for (WorkFlowItemFileEntity item : items) {
                                int index = items.indexOf(item);
                                // Watermark info is copied onto the attachment at the same
                                // position for every item, before any filtering.
                                allAttachments.get(index).WaterMarkInfo = item.waterMarkInfo;
                                if (PreviewUtil.MODEL_ORIGIN_FILTER.call(item)) {
                                    if (FileUtil.isPicture(item.getOriginalFileNameWithExt()) || FileUtil.isVideo(item.getOriginalFileNameWithExt())) {
                                        PreviewImage previewImage = PreviewImage.from(item, 8);
                                        // A non-empty private download URL replaces the default
                                        // preview URL.
                                        if (!TextUtils.isEmpty(item.privateDownloadUrl)) {
                                            previewImage.setPreview_url(item.privateDownloadUrl);
                                        }
                                        previewImages.add(previewImage);
                                        // Example: items [doc, img, img] with
                                        // previewIndexInAttachmentList 2 give previewImages [img,
                                        // img] and curPreviewIndex 1. If the tapped item is not
                                        // kept, the original index is passed on unchanged.
                                        if (items.indexOf(item) == curPreviewIndex) {
                                            curPreviewIndex = previewImages.size() - 1;
                                        }
                                    }
                                }
                            }
                            EditFileNameParam editFileNameParam = new EditFileNameParam();

                            // The preview activity receives these lists through WeakDataHolder
                            // under these keys, so they must be saved before the activity starts.
                            // The full attachment list is stored under two keys.
                            WeakDataHolder.getInstance().saveData("preview_image", previewImages);
                            //全部附件列表
                            WeakDataHolder.getInstance().saveData("preview_all_files", allAttachments);
                            //包含视频附件列表
                            WeakDataHolder.getInstance().saveData("PREVIEW_ATTACHMENT_IMAGE_ID", allAttachments);
                            WeakDataHolder.getInstance().saveData(WeakDataKey.NewH5JsSdkRequest, newH5JsSdkRequest);

                            // Starts the gallery at the remapped index; mCanNotDownload is the
                            // inverse of the download flag.
                            Bundler.imagePreviewActivity(null, curPreviewIndex, 1)
                                    .mTypeFrom(9)
                                    .mEventBusId(eventbusId)
                                    .mHasDeleteWorkSheetPermission(isDeleteAttachment)
                                    .mCanNotDownload(!isCanDownload)
                                    .editFileNameParam(editFileNameParam)
                                    .mRowId(mCurRowId)
                                    .mWorkSheetId(mCurWorkSheetId)
                                    .isH5JsPreview(true)
                                    .start(mContext);
                        } else {
                            // Fills in missing view URLs from the attachments before the files are
                            // stored for preview.
                            applyH5ViewUrlFallback(items, attaches);
                            // Here curPreviewIndex is still the original attachment position and
                            // must lie within items, or get throws IndexOutOfBoundsException.
                            WorkFlowItemFileEntity file = items.get(curPreviewIndex);
                            //文档 音频等直接跳转预览
                            String ext = FileUtil.getFileExt(file.getFileName());
                            PreviewFile previewFile = PreviewFile.from(file);
                            //所有文档或音频列表
                            WeakDataHolder.getInstance().saveData("OriginFilesKey", items);
                            WeakDataHolder.getInstance().saveData("preview_file", previewFile);
                            WeakDataHolder.getInstance().saveData(WeakDataKey.NewH5JsSdkRequest, newH5JsSdkRequest);

                            EditFileNameParam editFileNameParam = new EditFileNameParam();
                            boolean mOnlineEditing = newH5JsSdkRequest.getDatas().isOnlineEditing();//是否允许在线编辑

                            // The file preview gets the tapped position as mDeletePosition,
                            // together with the delete, download and online-editing flags.
                            Bundler.filePreviewActivity(null, 1).mEventBusId(eventbusId).mDeletePosition(curPreviewIndex)
                                    .mHasDeleteWorkSheetPermission(isDeleteAttachment)
                                    .mCanNotDownload(!isCanDownload)
                                    .editFileNameParam(editFileNameParam)
                                    .mOnlineEditing(mOnlineEditing)
                                    .mRowId(mCurRowId)
                                    .mWorkSheetId(mCurWorkSheetId)
                                    .isH5JsPreview(true)
                                    .start(mContext);
                        }
                    }
                });
    }

    /**
     * Pairs items and attaches by position up to the shorter length; for example, 3 items and 2
     * attachments check only the first two. A file keeps its own non-empty viewUrl; an empty one
     * takes the attachment's viewUrl if that is non-empty. A null list makes the method return at
     * once.
     */
    private static void applyH5ViewUrlFallback(List<WorkFlowItemFileEntity> items, List<H5AttachmentInfo> attaches) {
        if (items == null || attaches == null) {
            return;
        }
        int len = Math.min(items.size(), attaches.size());
        for (int i = 0; i < len; i++) {
            WorkFlowItemFileEntity file = items.get(i);
            if (!TextUtils.isEmpty(file.viewUrl)) {
                continue;
            }
            String viewUrl = attaches.get(i).getViewUrl();
            if (!TextUtils.isEmpty(viewUrl)) {
                file.viewUrl = viewUrl;
            }
        }
    }
}
