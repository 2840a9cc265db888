package com.lorbedor.presentation.ui.task.adapter;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.List;

/**
 * What the custom-field rows of a record or task ask their screen to do (position: the row).
 */
public final class TaskControlAdapter {

    private TaskControlAdapter() {
    }

    /**
     * An attachment field: add files, or edit (rename, remove) the ones it has; take a photo or
     * record a video for it; preview one of its pictures (clickPosition in allPics) or files.
     */
    public interface UpLoadEditAction {
        void upLoad(int position);

        void edit(int position);

        void photoClick(int position);

        void videoClick(int position);

        void imagePreviewClick(int filedsPosition, List<AttachmentUploadInfo> allPics, int clickPosition, String taskId,
                               String parentId, int source);

        void filePreviewClick(int openPosition, int position, AttachmentUploadInfo image, List<AttachmentUploadInfo> datas);
    }

    /**
     * A linked-records field: add a link, open one (relevanceType 0: the value is one JSON list, 1:
     * a list of JSON lists), remove one, or show the field full screen.
     */
    public interface RelevanceAction {
        void addRelevance(int position);

        void onRelevanceItemClick(int parentPos, int position, int relevanceType);

        void onRelevanceDeleteClick(int parentPos, int childPos);

        void onFullClick(int position);
    }
}
