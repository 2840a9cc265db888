package com.lorbedor.presentation.reactnative.model;

import com.lorbedor.data.model.IPreviewModel;

/**
 * A stored attachment of a record or task field as its JSON value lists it (the task API's
 * TaskpreviewImagesModel keys: file_id, file_name, original_file_full_path…), previewable.
 */
public class TaskpreviewImagesModel extends com.lorbedor.data.model.net.task.TaskpreviewImagesModel implements IPreviewModel {

    @Override
    public String getFileName() {
        return original_file_name != null ? original_file_name : file_name;
    }

    @Override
    public long getFileSize() {
        return file_size;
    }

    @Override
    public String getPreview_url() {
        return preview_url;
    }

    @Override
    public String getOriginUrl() {
        return original_file_full_path;
    }

    @Override
    public boolean allowDownload() {
        return allow_down;
    }

    @Override
    public boolean allowPreview() {
        return allow_view;
    }

    @Override
    public boolean isKnowledge() {
        return is_knowledge;
    }

    @Override
    public String getNodeId() {
        return node_id;
    }

    @Override
    public String getFileId() {
        return file_id;
    }
}
