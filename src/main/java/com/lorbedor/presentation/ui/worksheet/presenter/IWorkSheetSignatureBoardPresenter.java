/*
 * Declares a two-call contract: doUpload takes one AttachmentUploadInfo, getLastSign takes
 * nothing, and both return void.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

public interface IWorkSheetSignatureBoardPresenter extends IPresenter {
    void doUpload(AttachmentUploadInfo attachmentUploadInfo);

    void getLastSign();
}
