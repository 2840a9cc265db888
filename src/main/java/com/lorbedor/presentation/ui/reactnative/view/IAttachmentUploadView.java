/*
 * View contract that an attachment upload screen fulfils for its presenter. It supplies the task
 * ID, control ID, upload group parameters, type and mode flags, and it receives list refreshes,
 * sort results, size-limit dialogs by file name or by company, and exit or back requests.
 */
package com.lorbedor.presentation.ui.reactnative.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.List;

public interface IAttachmentUploadView extends IBaseView {
    boolean mIsTaskAttachment();

    void sortAttachmentResult(Boolean success);

    void updateView(List<AttachmentUploadInfo> data);

    void initAttachmentsSuccess();

    String getTaskID();

    String getControlId();

    FileUploadGroupParam getFileUploadGroupParam();

    void showAttachmentOverDialog(String name);

    void postUploading();

    boolean mIsTaskUpload();

    boolean isNeedClose();

    void showAttachmentOverDialogByCompany(Company company);

    void doExit();

    int getType();

    void onbackPressed();
}
