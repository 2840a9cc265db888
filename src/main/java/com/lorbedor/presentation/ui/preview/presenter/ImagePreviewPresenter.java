/*
 * Drives the image preview screen. Opening, saving and editing an image all go through
 * obtainImage. It uses a local path directly, otherwise looks up a DownloadRecord keyed by the url
 * without its query string, and otherwise downloads the image and records it, then passes the
 * local path to a callback. Sharing fetches node detail for knowledge-center images. Other methods
 * add an image to the knowledge center by url, mark listed images as downloaded using the same
 * keys, rename worksheet attachments, show the company watermark and send attachment action logs.
 */
package com.lorbedor.presentation.ui.preview.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.exception.download.DownloadCanceledException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.net.actionlog.ActionLogRequestBody;
import com.lorbedor.data.model.net.actionlog.ActionLogRequestParam;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.preview.view.IImagePreviewView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the image preview: downloads an image (to save it, open it, edit it or share it),
 * remembers downloaded images by their url, saves an image to the knowledge center, renames a
 * worksheet attachment, the company watermark and the attachment logs. Works like
 * FilePreviewPresenter, one image at a time.
 */
public class ImagePreviewPresenter<T extends IImagePreviewView> extends BasePresenter<T> implements IImagePreviewPresenter {

    /**
     * Receives the local file path once the image is available; obtainImage may call it at once or
     * later, from a subscriber's onNext or onCompleted.
     */
    private interface OnImageReady {
        void ready(String filePath);
    }

    /**
     * View-data sources passed in by PreviewModule; none is reassigned after construction.
     */
    private final KnowledgeViewData mKnowledgeViewData;
    private final PreviewViewData mPreviewViewData;
    private final WorksheetViewData mWorkSheetViewData;
    private final CompanyViewData mCompanyViewData;
    private final ActionViewData mActionViewData;

    public ImagePreviewPresenter(KnowledgeViewData knowledgeViewData,
                                 PreviewViewData previewViewData,
                                 WorksheetViewData worksheetViewData,
                                 CompanyViewData companyViewData,
                                 ActionViewData actionViewData) {
        mKnowledgeViewData = knowledgeViewData;
        mPreviewViewData = previewViewData;
        mWorkSheetViewData = worksheetViewData;
        mCompanyViewData = companyViewData;
        mActionViewData = actionViewData;
    }

    @Override
    public void openImage(String imgUrl, String mimeType) {
        // mimeType is captured by the lambda because obtainImage hands over only the path.
        obtainImage(imgUrl, filePath -> mView.openImageFile(filePath, mimeType));
    }

    @Override
    public void saveImageToLocal(String imgUrl, String mimeType) {
        obtainImage(imgUrl, filePath -> {
            // A media scan is requested for the saved path before the view is told where the image
            // was saved.
            util().app().notifyMediaToScan(mView.context(), filePath);
            mView.imageSaved(filePath);
        });
    }

    @Override
    public void saveImageToLocalAndEdit(String imgUrl, String mimeType) {
        obtainImage(imgUrl, filePath -> mView.editImage(filePath));
    }

    @Override
    public void saveImageToKC(String imgUrl, String mimeType, long fileSize, Node target) {
        // Picks where the node goes. If target.root_id is the shared-folder flag, the target node
        // is both root and parent: root_id flag with node_id n1 gives rootId = parentId = n1. If
        // the target is the personal root node, both are null. Otherwise root and parent come from
        // the target as given.
        String rootId, parentId;
        // Same target rules as FilePreviewPresenter.saveFileToKC.
        if (TextUtils.equals("share_folder_id_flag", target.root_id)) {
            rootId = target.node_id;
            parentId = target.node_id;
        } else if (TextUtils.equals("file_node_mine_id", target.node_id)) {
            rootId = null;
            parentId = null;
        } else {
            rootId = target.root_id;
            parentId = target.node_id;
        }
        // Query parameters are stripped before the name is taken, so they do not become part of
        // the saved file name.
        String fileName = FileUtil.getFileName(StringUtil.removeQueryParams(imgUrl));
        // The server receives the image url itself, not a local copy; the outcome is reported only
        // as a success or failure toast.
        mKnowledgeViewData.addNode(imgUrl, rootId, parentId, fileName, fileSize, 2)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Node>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        util().toastor().showToast(R.string.save_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("保存到知识中心失败", e);
                        util().toastor().showToast(R.string.save_failed);
                    }
                });
    }

    @Override
    public void shareImage(PreviewImage previewImage) {
        if (previewImage == null) {
            return;
        }
        // Only an image tied to a knowledge node with a non-empty id fetches fresh node detail
        // first; the knowledge share view opens only from onNext, so a fetch that emits nothing
        // opens no share view.
        if (previewImage.getNode() != null && !TextUtils.isEmpty(previewImage.getNode().node_id)) {
            mKnowledgeViewData.getNodeDetail(previewImage.getNode().node_id)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.<Node>applyAsySchedulers())
                    .compose(RxUtil.<Node>loadingDialog(mView))
                    .subscribe(new SimpleSubscriber<Node>() {
                        @Override
                        public void onNext(Node node) {
                            mView.openKnowledgeImageShareView(node, previewImage);
                        }
                    });
        } else {
            mView.openNormalImageShareView(previewImage);
        }
    }

    @Override
    public void checkDownloadRecord(String uniqueKey, int totalImgCount) {
        // The key is looked up exactly as given; the view refreshes only when a record exists and
        // its file is still on disk.
        mPreviewViewData.findRecordByKey(uniqueKey)
                .compose(RxUtil.<DownloadRecord>applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DownloadRecord>() {
                    @Override
                    public void onNext(DownloadRecord record) {
                        if (record != null && FileUtil.isFileExist(record.mFilePath)) {
                            mView.refreshDownloadState();
                        }
                    }
                });
    }

    @Override
    public void checkDownloadRecord(List<PreviewImage> previewImages) {
        if (previewImages == null) {
            return;
        }
        // Skips null images, local images and images without an origin, then looks up each
        // remaining image in order with concatMap. The key strips query parameters in the same way
        // as obtainImage, so records saved by downloads match here. doOnNext updates the
        // PreviewImage objects in place. The collected record list is not read, and
        // refreshDownloadState runs once after every lookup has finished.
        Observable.from(previewImages)
                .filter(image -> image != null && !image.isLocalFile() && !TextUtils.isEmpty(image.getOrigin()))
                .concatMap(image -> mPreviewViewData.findRecordByKey(StringUtil.removeQueryParams(image.getOrigin()))
                        .doOnNext(record -> {
                            // An image whose downloaded file still exists is marked downloaded.
                            if (record != null && FileUtil.isFileExist(record.mFilePath)) {
                                image.setHasDownload(true);
                                image.setFilePath(record.mFilePath);
                            }
                        }))
                .toList()
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DownloadRecord>>() {
                    @Override
                    public void onNext(List<DownloadRecord> records) {
                        mView.refreshDownloadState();
                    }
                });
    }

    /**
     * Only a true result reaches the view, which gets back the new name together with the
     * extension it passed in.
     */
    @Override
    public void editFileName(EditFileNameParam param, String id, String name, String ext) {
        // The extension is not sent to the server; it goes back to the view with the new name.
        mWorkSheetViewData.editAttachmentName(
                param.worksheetId,
                param.rowId,
                param.getType,
                param.appId,
                param.viewId,
                id,
                name,
                param.controlId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            mView.editFileNameSuccess(name, ext, true);
                        }
                    }
                });
    }

    @Override
    public void checkProjectEanbledWaterMark(String projectId) {
        // Only a non-null company is passed to the view; an empty result leaves the watermark
        // state unchanged.
        mCompanyViewData.getLocalCompanyById(projectId)
                .compose(RxUtil.<Company>common(mView))
                .compose(this.<Company>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Company>() {
                    @Override
                    public void onNext(Company company) {
                        if (company != null) {
                            mView.renderCompanyWaterMartShow(company);
                        }
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // Returns an empty string, never null, when there is no current user, so callers can use
        // the result without a null check.
        if (getCurUser() != null) {
            return mCompanyViewData.getUserWaterMark(getCurUser());
        }
        return "";
    }

    @Override
    public void addAttachmentDownloadLog(String projectId, PreviewImage previewImage, String sourceId) {
        // Download and preview logs differ only in the log type handed to addLog.
        addLog(ActionLogRequestBody.ActionLogType.ATTACHMENT_DOWNLOAD, projectId, previewImage, sourceId);
    }

    @Override
    public void addAttachmentUploadPreviewLog(String projectId, PreviewImage previewImage, String sourceId) {
        addLog(ActionLogRequestBody.ActionLogType.ATTACHMENT_PREVIEW, projectId, previewImage, sourceId);
    }

    private void addLog(int type, String projectId, PreviewImage previewImage, String sourceId) {
        // Nothing is logged without a project id, an image, or a file id.
        if (TextUtils.isEmpty(projectId) || previewImage == null || TextUtils.isEmpty(previewImage.getFileId())) {
            return;
        }
        // The OEM and private-version check result is passed as the last argument. The
        // subscriber's three methods are empty, so neither success nor failure reaches the view
        // and logging never changes the preview.
        mActionViewData.addLog(type, sourceId,
                new ActionLogRequestParam(projectId, previewImage.getFileId()),
                OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.0.0"))
                .compose(RxUtil.<Boolean>commonNoShowError(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    /**
     * Hands the image's local file to onReady: a local image or an earlier download at once,
     * otherwise after downloading it (remembering the download by url).
     */
    private void obtainImage(final String imgUrl, final OnImageReady onReady) {
        // An empty url fails at once, without a record lookup or a download.
        if (TextUtils.isEmpty(imgUrl)) {
            mView.imageDownloadFailed();
            return;
        }
        if (imgUrl.startsWith("file://") || FileUtil.isFileExist(imgUrl)) {
            onReady.ready(imgUrl.startsWith("file://") ? imgUrl.substring("file://".length()) : imgUrl);
            return;
        }
        // Dropping query parameters makes the same image requested with different query strings
        // share one record.
        final String key = StringUtil.removeQueryParams(imgUrl);
        mPreviewViewData.findRecordByKey(key)
                .compose(RxUtil.<DownloadRecord>applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DownloadRecord>() {
                    @Override
                    public void onNext(DownloadRecord record) {
                        // A record whose file has been deleted counts as missing, so the image is
                        // downloaded again.
                        if (record != null && FileUtil.isFileExist(record.mFilePath)) {
                            onReady.ready(record.mFilePath);
                        } else {
                            download(imgUrl, key, onReady);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup falls back to downloading instead of reporting an error.
                        download(imgUrl, key, onReady);
                    }
                });
    }

    private void download(String imgUrl, final String key, final OnImageReady onReady) {
        final String filepath;
        try {
            // The name comes from the query-free key; when it has no extension, .jpg is appended,
            // so photo becomes photo.jpg.
            String name = FileUtil.getFileName(key);
            if (TextUtils.isEmpty(FileUtil.getFileExtension(name))) {
                name = name + ".jpg";
            }
            // If no download path can be produced, the view is told the download failed and no
            // task starts.
            filepath = FileUtil.generateDownloadFilePath(name, true, mView.context());
        } catch (IOException e) {
            L.e("获取下载路径失败", e);
            mView.imageDownloadFailed();
            return;
        }
        // overwriteFile(true) replaces any file already at the generated path.
        DownloadTaskModel task = new DownloadTaskModel.Builder()
                .url(imgUrl)
                .overwriteFile(true)
                .filePath(filepath)
                .build();
        util().downloadInteractor()
                .download(task)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DownloadTaskModel>() {
                    // Set when a progress update reports the finished status; onCompleted alone
                    // does not prove the file is whole.
                    private boolean mReallyCompleted = false;

                    @Override
                    public void onNext(DownloadTaskModel downloadTaskModel) {
                        // 状态 0 表示下载完成
                        if (downloadTaskModel.getTaskStatus().status == 0) {
                            mReallyCompleted = true;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mReallyCompleted) {
                            // The record is saved in the background and its result is ignored;
                            // onReady runs without waiting for the save.
                            mPreviewViewData.saveRecord(new DownloadRecord(key, filepath))
                                    .compose(RxUtil.<Boolean>applyAsySchedulers())
                                    .subscribe(new SimpleSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                        }
                                    });
                            onReady.ready(filepath);
                        } else {
                            // A stream that ends without the finished status leaves a partial
                            // file; it is deleted and onReady is never called.
                            new File(filepath).delete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The partial file is deleted on every error, but a cancelled download is
                        // not reported to the view.
                        new File(filepath).delete();
                        if (!(e instanceof DownloadCanceledException)) {
                            L.e("下载图片失败:" + imgUrl, e);
                            mView.imageDownloadFailed();
                        }
                    }
                });
    }
}
