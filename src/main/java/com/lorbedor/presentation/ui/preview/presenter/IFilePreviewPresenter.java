/*
 * Declares what a file preview presenter offers the screen. That covers downloads in plain, print,
 * HTML and secure forms, with an optional key for the secure form. It also covers saving to a
 * knowledge-center folder, download records keyed by a unique string, sharing and renaming
 * attachments, watermark lookup, and preview or download action logs. It exposes the current user
 * as well.
 */
package com.lorbedor.presentation.ui.preview.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;

public interface IFilePreviewPresenter extends IPresenter {
	void downloadFile(String url, String fileName, long fileSize);
	void downloadFileAndPrint(String url, String fileName, long fileSize);
	/** html 预览文件下载 */
	void downloadHtmlPreviewFile(String url, String fileName, long fileSize);
	/** 安全预览附件下载，下载失败会回调 view 的失败提示 */
	void downloadSecurePreviewFile(String url, String fileName, long fileSize);
	/**
	 * secureKey may be null; the three-argument overload passes null.
	 */
	void downloadSecurePreviewFile(String url, String fileName, long fileSize, String secureKey);
	void saveFileToKC(String url, String fileName, long fileSize, Node target);
	void saveDownloadRecord(String uniqueKey, String filepath);
	void checkDownloadRecord(String uniqueKey);
	void shareFile(PreviewFile file);

	void editFileName(EditFileNameParam processingDeleteParam, String figureId, String toString, String ext);

	void checkProjectEanbledWaterMark(String projectId);

	String getUserWaterMark();

	CurUser getCurUser();

	void addAttachmentDownloadLog(String qrToken, PreviewFile previewFile, String sourceId);

	void addAttachmentUploadPreviewLog(String qrToken, PreviewFile file, String sourceId);


}
