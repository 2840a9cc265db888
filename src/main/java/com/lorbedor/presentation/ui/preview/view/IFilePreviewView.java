package com.lorbedor.presentation.ui.preview.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The file preview screen, as FilePreviewPresenter drives it: download progress and result, the
 * cached download record, share sheets, rename and the company watermark.
 */
public interface IFilePreviewView extends IBaseView {

    void updateDownloadProgress(int progress);

    void downloadFailed();

    void downloadComplete(String filePath);

    void downloadCompletePrint(String filePath);

    void notFindDownload();

    void gotDownloadRecord(DownloadRecord downloadRecord);

    void openNormalFileShareView();

    void openKnowledgeFileShareView(Node node);

    void editFileNameSuccess(String newFileName, String fileExtension, boolean needNotify);

    void renderCompanyWaterMartShow(Company company);
}
