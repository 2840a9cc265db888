/*
 * Presents a file preview screen. It downloads remote files to local paths, reports progress to
 * the view, and tells a finished download apart from a stream that merely ended. It also caches
 * secure-preview videos, saves files into knowledge-center folders, keeps download records, and
 * opens share views. It renames worksheet attachments, looks up watermark data and logs preview
 * actions. Every operation reads the view-data objects injected through the constructor and
 * answers through mView. Most subscriptions are composed with bindToDestroyEvent;
 * saveDownloadRecord and checkDownloadRecord are not.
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
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.view.IFilePreviewView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;

import java.io.File;
import java.io.IOException;

import rx.Subscriber;
import rx.functions.Func1;

public class FilePreviewPresenter<T extends IFilePreviewView> extends BasePresenter<T> implements IFilePreviewPresenter {

	private final ActionViewData mActionViewData;
	/**
	 * Set once in the constructor and never reassigned here; only mActionViewData is declared
	 * final.
	 */
	KnowledgeViewData mKnowledgeViewData;
	PreviewViewData mPreviewViewData;
	WorksheetViewData mWorkSheetViewData;
	private CompanyViewData mCompanyViewData;

	public FilePreviewPresenter(
			KnowledgeViewData knowledgeViewData,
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
	public void downloadFileAndPrint(String url, String fileName, long fileSize) {
		// Final so the anonymous subscriber below can capture it for completion, cancel cleanup
		// and the media scan.
		final String filepath;
		try {
			// If no download path can be produced, the view gets downloadFailed and no download is
			// started.
			filepath = FileUtil.generateDownloadFilePath(fileName, true, mView.context());
		} catch (IOException e) {
			L.e("获取下载路径失败", e);
			mView.downloadFailed();
			return;
		}

		// overwriteFile(true) lets a file already at filepath be replaced rather than kept.
		DownloadTaskModel task = new DownloadTaskModel.Builder()
				.url(url)
				.fileSize(fileSize)
				.overwriteFile(true)
				.filePath(filepath)
				.build();
		util().downloadInteractor()
				.download(task)
				.compose(RxUtil.applyAsySchedulers())
				.compose(bindToDestroyEvent())
				.subscribe(new SimpleSubscriber<DownloadTaskModel>() {
					// onCompleted alone does not prove the file finished. Only an onNext carrying
					// status 0 sets this flag; otherwise the file on disk is deleted as a
					// cancelled download.
					private boolean mReallyCompleted = false;

					@Override
					public void onNext(DownloadTaskModel downloadTaskModel) {
						// Progress fraction scaled to a percentage, e.g. progress 512 of length
						// 2048 gives 0.25 and reports 25. With length 0 the float division yields
						// NaN for progress 0, which casts to 0, and Infinity otherwise, which
						// casts to Integer.MAX_VALUE.
						float v = downloadTaskModel.getTaskStatus().progress * 1.f / downloadTaskModel.getTaskStatus().length;
						mView.updateDownloadProgress((int) (v * 100f));
						int status = downloadTaskModel.getTaskStatus().status;
						// 状态 0 表示下载完成
						if (status == 0) {
							mReallyCompleted = true;
						}
					}

					@Override
					public void onCompleted() {
						if (mReallyCompleted) {
							// Video files are handed to the media scan before the view is told, so
							// the scan is requested before downloadCompletePrint runs.
							if (FileUtil.isVideo(filepath)) {
								notifyMediaUpdate(filepath);
							}
							mView.downloadCompletePrint(filepath);
						} else {
							cancelDownload(url, filepath);
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// A DownloadCanceledException only removes the file and does not call
						// downloadFailed; every other error does.
						if (e instanceof DownloadCanceledException) {
							cancelDownload(url, filepath);
						} else {
							L.e("下载文件失败:" + url, e);
							mView.downloadFailed();
						}
					}
				});
	}

	/**
	 * Runs the same download pipeline as downloadFileAndPrint, but ends by calling
	 * downloadComplete instead of downloadCompletePrint.
	 */
	@Override
	public void downloadFile(String url, String fileName, long fileSize) {
		final String filepath;
		try {
			filepath = FileUtil.generateDownloadFilePath(fileName, true, mView.context());
		} catch (IOException e) {
			L.e("获取下载路径失败", e);
			mView.downloadFailed();
			return;
		}

		DownloadTaskModel task = new DownloadTaskModel.Builder()
				.url(url)
				.fileSize(fileSize)
				.overwriteFile(true)
				.filePath(filepath)
				.build();
		util().downloadInteractor()
				.download(task)
				.compose(RxUtil.applyAsySchedulers())
				.compose(bindToDestroyEvent())
				.subscribe(new SimpleSubscriber<DownloadTaskModel>() {
					private boolean mReallyCompleted = false;

					@Override
					public void onNext(DownloadTaskModel downloadTaskModel) {
						float v = downloadTaskModel.getTaskStatus().progress * 1.f / downloadTaskModel.getTaskStatus().length;
						mView.updateDownloadProgress((int) (v * 100f));
						int status = downloadTaskModel.getTaskStatus().status;
						// 状态 0 表示下载完成
						if (status == 0) {
							mReallyCompleted = true;
						}
					}

					@Override
					public void onCompleted() {
						if (mReallyCompleted) {
							if (FileUtil.isVideo(filepath)) {
								notifyMediaUpdate(filepath);
							}
							mView.downloadComplete(filepath);
						} else {
							cancelDownload(url, filepath);
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (e instanceof DownloadCanceledException) {
							cancelDownload(url, filepath);
						} else {
							L.e("下载文件失败:" + url, e);
							mView.downloadFailed();
						}
					}
				});
	}

	/**
	 * HTML previews reuse the secure-preview path with a null key. Their names are non-video, so a
	 * name without an extension is saved with ".html" appended.
	 */
	@Override
	public void downloadHtmlPreviewFile(String url, String fileName, long fileSize) {
		downloadSecurePreviewFile(url, fileName, fileSize);
	}

	@Override
	public void downloadSecurePreviewFile(String url, String fileName, long fileSize) {
		downloadSecurePreviewFile(url, fileName, fileSize, null);
	}

	@Override
	public void downloadSecurePreviewFile(String url, String fileName, long fileSize, String secureKey) {
		// Decided from the given file name. It picks between a reusable video cache file and a
		// freshly named file in the secure preview directory, and it also decides later whether
		// the completion marker is written.
		boolean videoCache = FileUtil.isVideo(fileName);
		final String filepath;
		try {
			if (videoCache) {
				// The cache file is derived from url, fileName and secureKey, so a repeat preview
				// of the same video maps to the same path.
				File cacheFile = FileUtil.getSecurePreviewCacheFile(mView.context(), url, fileName, secureKey);
				filepath = cacheFile.getAbsolutePath();
				// When the cache already counts as usable for the expected size, the view is
				// completed immediately and no network request is made.
				if (FileUtil.isUsableSecurePreviewCache(cacheFile, fileSize)) {
					L.d("安全预览视频命中缓存: " + filepath + " size=" + cacheFile.length());
					mView.downloadComplete(filepath);
					return;
				}
				// The marker is cleared before re-downloading into the same file and is written
				// again only after a status-0 completion. A run that fails or is cancelled
				// therefore leaves no marker behind.
				FileUtil.clearSecurePreviewCacheCompleteMarker(cacheFile);
				L.d("安全预览视频开始下载: url=" + url + " cache=" + filepath
						+ " exist=" + cacheFile.exists() + " length=" + cacheFile.length() + " expect=" + fileSize);
			} else {
				String dir = FileUtil.getSecurePreviewDir(mView.context());
				// A unique name is generated in the directory, so each non-video preview gets its
				// own file. A missing extension adds ".html", e.g. "report" becomes "report.html",
				// while "a.pdf" is kept.
				String name = FileUtil.generateUniqueFileName(dir,
						TextUtils.isEmpty(FileUtil.getFileExtension(fileName)) ? fileName + ".html" : fileName);
				filepath = dir + File.separator + name;
			}
		} catch (Exception e) {
			L.e("获取安全预览缓存路径失败", e);
			mView.downloadFailed();
			return;
		}
		DownloadTaskModel task = new DownloadTaskModel.Builder()
				.url(url)
				.fileSize(fileSize)
				.overwriteFile(true)
				.filePath(filepath)
				.build();
		util().downloadInteractor()
				.download(task)
				.compose(RxUtil.applyAsySchedulers())
				.compose(bindToDestroyEvent())
				.subscribe(new SimpleSubscriber<DownloadTaskModel>() {
					private boolean mReallyCompleted = false;

					@Override
					public void onNext(DownloadTaskModel downloadTaskModel) {
						float v = downloadTaskModel.getTaskStatus().progress * 1.f / downloadTaskModel.getTaskStatus().length;
						mView.updateDownloadProgress((int) (v * 100f));
						int status = downloadTaskModel.getTaskStatus().status;
						// 状态 0 表示下载完成
						if (status == 0) {
							mReallyCompleted = true;
						}
					}

					@Override
					public void onCompleted() {
						if (mReallyCompleted) {
							if (videoCache) {
								FileUtil.markSecurePreviewCacheComplete(new File(filepath));
							}
							mView.downloadComplete(filepath);
						} else {
							// For a video this deletes the cache file itself, so the next preview
							// downloads again.
							cancelDownload(url, filepath);
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (e instanceof DownloadCanceledException) {
							cancelDownload(url, filepath);
						} else {
							L.e("下载安全预览文件失败:" + url, e);
							mView.downloadFailed();
						}
					}
				});
	}

	private void notifyMediaUpdate(String filepath) {
		util().app().notifyMediaToScan(mView.context(), filepath);
	}

	/**
	 * Only removes whatever file exists at filepath, ignoring the delete result. It does not stop
	 * the download stream.
	 */
	private void cancelDownload(String url, String filepath) {
		L.d("取消下载: " + url);
		File file = new File(filepath);
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	public void saveFileToKC(String url, String fileName, long fileSize, Node target) {
		// Maps the picked folder to ids. A target whose root_id is the share-folder flag uses its
		// node_id as both root and parent. The "mine" node sends null for both. Any other node
		// sends its root_id and node_id. Link URLs go through addLinkFile with the raw name; other
		// files go through addNode with query parameters stripped from the name.
		String rootId, parentId;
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
		(FileUtil.isLinkFile(url) ? mKnowledgeViewData.addLinkFile(url, fileName, rootId, parentId)
				: mKnowledgeViewData.addNode(url, rootId, parentId, StringUtil.removeQueryParams(fileName), fileSize, 2))
				.compose(bindToDestroyEvent())
				.compose(RxUtil.<Node>applyAsySchedulers())
				.subscribe(new SimpleSubscriber<Node>() {
					@Override
					public void onNext(Node node) {
						// Success and failure are reported only through toasts; the view is not
						// called.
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
	public void saveDownloadRecord(String uniqueKey, String filepath) {
		// Result is ignored and the subscription is not bound to the destroy event, so the save
		// runs to the end even if the screen closes.
		mPreviewViewData.saveRecord(new DownloadRecord(uniqueKey, filepath))
				.compose(RxUtil.<Boolean>applyAsySchedulers())
				.subscribe(new SimpleSubscriber<Boolean>() {
					@Override
					public void onNext(Boolean aBoolean) {

					}
				});
	}

	/*如果找到文件记录，并且文件存在
	 * 则通知展示
	 */
	@Override
	public void checkDownloadRecord(final String uniqueKey) {
		L.d("查询是否已经下载: " + uniqueKey);
		// The view receives exactly one of notFindDownload (no record, or the recorded file is
		// gone) or gotDownloadRecord. If the lookup emits nothing, neither callback is made.
		mPreviewViewData.findRecordByKey(uniqueKey)
				.filter(new Func1<DownloadRecord, Boolean>() {
					@Override
					public Boolean call(DownloadRecord downloadRecord) {
						// The first filter handles a null record, so the second filter can read
						// mFilePath without a null check.
						if (downloadRecord == null) {
							mView.notFindDownload();
							return false;
						}
						return true;
					}
				})
				//文件不存在，也表示未找到
				.filter(new Func1<DownloadRecord, Boolean>() {
					@Override
					public Boolean call(DownloadRecord downloadRecord) {
						if (FileUtil.isFileExist(downloadRecord.mFilePath)) {
							return true;
						}
						mView.notFindDownload();
						return false;
					}
				})
				.compose(RxUtil.<DownloadRecord>applyAsySchedulers())
				.compose(RxUtil.<DownloadRecord>loadingDialog(mView))
				.subscribe(new SimpleSubscriber<DownloadRecord>() {
					@Override
					public void onNext(DownloadRecord downloadRecord) {
						L.d("找到下载记录: " + downloadRecord.mFilePath);
						mView.gotDownloadRecord(downloadRecord);
					}
				});
	}

	@Override
	public void shareFile(PreviewFile file) {
		// A null file does nothing. A file carrying a Node is marked as knowledge and takes the
		// node's id when that id is non-empty.
		if (file != null) {
			if (file.getNode() != null) {
				file.setKnowledge(true);
				if (!TextUtils.isEmpty(file.getNode().node_id)) {
					file.setNodeId(file.getNode().node_id);
				}
			}
			// The knowledge share view opens only after the node detail is fetched by id. A
			// knowledge file without an id falls back to the normal share view.
			if (file.isKnowledge() && !TextUtils.isEmpty(file.getNodeId())) {
				// 知识文件详情
				mKnowledgeViewData.getNodeDetail(file.getNodeId())
						.compose(bindToDestroyEvent())
						.compose(RxUtil.<Node>applyAsySchedulers())
						.compose(RxUtil.<Node>loadingDialog(mView))
						.subscribe(new SimpleSubscriber<Node>() {
							@Override
							public void onNext(Node node) {
								mView.openKnowledgeFileShareView(node);
							}
						});
			} else {
				mView.openNormalFileShareView();
			}
		}
	}

	@Override
	public void editFileName(EditFileNameParam param, String id, String name, String ext) {
		// The view is updated only when the call emits true. A false result or an error leaves the
		// old name without any callback from this subscriber.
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
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(Boolean success) {
						if (success) {
							mView.editFileNameSuccess(name, ext, true);
						}
					}
				});
	}


	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void checkProjectEanbledWaterMark(String projectId) {
		// A null company from the local lookup is ignored, and errors are swallowed here.
		mCompanyViewData.getLocalCompanyById(projectId)
				.compose(RxUtil.<Company>common(mView))
				.compose(this.<Company>bindToDestroyEvent())
				.subscribe(new Subscriber<Company>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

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
		// Returns an empty string when there is no current user; otherwise the watermark text
		// comes from the company view data for that user.
		if (getCurUser() != null) {
			return mCompanyViewData.getUserWaterMark(getCurUser());
		}
		return "";
	}

	@Override
	public void addAttachmentDownloadLog(String projectId, PreviewFile file, String sourceId) {
	}

	@Override
	public void addAttachmentUploadPreviewLog(String projectId, PreviewFile file, String sourceId) {
		// Logging is skipped unless there is a project id, a file, and a non-empty file id. The
		// log result and any error are ignored.
		if (TextUtils.isEmpty(projectId) || file == null || TextUtils.isEmpty(file.getFileId())) return;
		mActionViewData.addLog(ActionLogRequestBody.ActionLogType.ATTACHMENT_PREVIEW, sourceId,
				new ActionLogRequestParam(projectId, file.getFileId()),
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
}
