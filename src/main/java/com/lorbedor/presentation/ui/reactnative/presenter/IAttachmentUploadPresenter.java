/*
 * Declares what a presenter must offer for a list of AttachmentUploadInfo items linked to a
 * worksheet control or a task. It is seeded through init with a starting list and project,
 * location and worksheet info IDs. Items can come from local picks or from PostDocFromKnowledge
 * entries, and can then be uploaded, retried, removed, reordered with a SortAttachmentParam, or
 * selected and deleted in bulk. Query methods expose the current list, subsets of it, the selected
 * count and whether uploading is in progress.
 */
package com.lorbedor.presentation.ui.reactnative.presenter;

import com.lorbedor.data.model.net.worksheet.SortAttachmentParam;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;
import java.util.List;

public interface IAttachmentUploadPresenter extends IPresenter {
    void init(ArrayList<AttachmentUploadInfo> list, String projectId, String location, String worksheetInfoID);

    void setControl(WorksheetTemplateControl control);

    void updateTaskAttachments();

    void doUpload();

    /**
     * Takes a running byte total and a company ID along with the item, the list and an imgDiff
     * flag, and returns nothing, so any outcome reaches the caller through the view.
     */
    void checkSelectFileOver(long totalSize, String companyId, AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> list,
                             boolean imgDiff);

    void updateControlValue();

    void changeFileSort(SortAttachmentParam param, String controlId);

    List<AttachmentUploadInfo> getData();

    boolean isUploading();

    void reUploadAttachment(AttachmentUploadInfo info);

    TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo info);

    void removeAttachment(AttachmentUploadInfo info);

    void getCompayAndShowAttachmentDialog(String info);

    void addKcListFile(PostDocFromKnowledge file);

    void addKcListFiles(ArrayList<PostDocFromKnowledge> files);

    /**
     * The three booleans are passed in beside the list rather than read from presenter state.
     */
    void addAttachments(ArrayList<AttachmentUploadInfo> uploadFileInfoList, boolean mIsTaskAttachment,
                        boolean mIsTaskUpload, boolean addAttachments);

    List<AttachmentUploadInfo> getUpLoadKcFiles();

    void updateView();

    void clearSelected();

    void deleteSelected();

    void addAttachment(AttachmentUploadInfo selectFileInfo, boolean isPic);

    List<AttachmentUploadInfo> getUploadImages();

    ArrayList<AttachmentUploadInfo> getUploadInfos();

    void setUploadWorksheetInfo(ArrayList<AttachmentUploadInfo> attachments);

    int getSelectedNum();

    List<AttachmentUploadInfo> getUploadedAttachments();
}
