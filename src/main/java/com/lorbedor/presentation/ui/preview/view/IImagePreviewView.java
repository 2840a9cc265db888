package com.lorbedor.presentation.ui.preview.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

/**
 * The image preview screen, as ImagePreviewPresenter drives it.
 */
public interface IImagePreviewView extends IBaseView {

    /** The image was saved to the device at filePath. */
    void imageSaved(String filePath);

    void imageDownloadFailed();

    /** The image is on the device: open it with another app. */
    void openImageFile(String filePath, String mimeType);

    /** The image is on the device: open it in the image editor. */
    void editImage(String filePath);

    void openNormalImageShareView(PreviewImage previewImage);

    void openKnowledgeImageShareView(Node node, PreviewImage previewImage);

    /** Download records were checked: the images already on the device are marked. */
    void refreshDownloadState();

    void editFileNameSuccess(String newFileName, String fileExtension, boolean needNotify);

    void renderCompanyWaterMartShow(Company company);
}
