/*
 * Declares what an image preview presenter offers its screen. It opens images and saves them
 * locally, to a knowledge-center folder, or locally for editing. It shares, renames attachments,
 * reads watermark data and logs preview or download actions. Download records can be checked
 * either by key with a total image count or for a whole list of images.
 */
package com.lorbedor.presentation.ui.preview.presenter;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import java.util.List;

public interface IImagePreviewPresenter extends IPresenter {

	void openImage(String imgUrl, String mimeType);

	void saveImageToLocal(String imgUrl, String mimeType);

	void saveImageToKC(String imgUrl, String mimeType, long fileSize, Node target);

	void saveImageToLocalAndEdit(String imgUrl, String mimeType);

	void shareImage(PreviewImage previewImage);

	void checkDownloadRecord(String uniqueKey, int totalImgCount);

	void checkDownloadRecord(List<PreviewImage> previewImages);

	void editFileName(EditFileNameParam processingDeleteParam, String figureId, String toString, String ext);

	void checkProjectEanbledWaterMark(String projectId);

	String getUserWaterMark();

	void addAttachmentDownloadLog(String qrToken, PreviewImage previewImage, String sourceId);

	void addAttachmentUploadPreviewLog(String qrToken, PreviewImage previewImage, String sourceId);
}
