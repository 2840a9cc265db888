/*
 * Converts the stored attachments of a file field into the attachment screens' upload entries and
 * back, using static methods that share no state. rn2Java turns each stored model into an entry
 * marked as already uploaded. uploadInfo2File turns one entry into a model for the preview. The id
 * and address it picks depend on whether the attachment is a link file outside the knowledge base.
 */
package com.lorbedor.presentation.reactnative.util;

import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a file field's stored attachments (TaskpreviewImagesModel, as its JSON value
 * lists them) and the attachment screens' AttachmentUploadInfo, the same way the attachment
 * presenter does.
 */
public final class RnModelUtil {

    private RnModelUtil() {
    }

    /**
     * Stored attachments become finished uploads (status 1, full progress); a null list gives an
     * empty one.
     */
    public static ArrayList<AttachmentUploadInfo> rn2Java(List<TaskpreviewImagesModel> rnJavaList) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        if (rnJavaList == null) {
            return infos;
        }
        for (TaskpreviewImagesModel model : rnJavaList) {
            // Null entries are dropped, so the result can be shorter than the input list.
            if (model == null) {
                continue;
            }
            // The entry is built from the full stored name; filename below keeps the name without
            // its extension and ext keeps the extension, both as FileUtil splits them.
            AttachmentUploadInfo info = new AttachmentUploadInfo(model.file_name);
            info.status = 1;
            info.setPercent(1);
            info.result = true;
            // server and originalFileFullPath both receive the same stored address.
            info.server = model.original_file_full_path;
            info.originalFileFullPath = model.original_file_full_path;
            info.thumbnailFullPath = model.thumbnail_full_path;
            info.filePath = model.file_path;
            info.filename = FileUtil.getFileNameWithoutExtension(model.file_name);
            info.isDelete = model.is_delete;
            info.fileType = model.file_type;
            info.largeThumbnailFullPath = model.large_thumbnail_full_path;
            info.originLinkUrl = model.origin_link_url;
            info.shortLinkUrl = model.short_link_url;
            info.isKnowledge = model.is_knowledge;
            info.nodeId = model.node_id;
            // The stored file_id becomes the entry's key; uploadInfo2File reads key back as
            // file_id for stored files, so the id survives a round trip.
            info.key = model.file_id;
            info.size = model.file_size;
            // file_type is copied twice: file_type 1 gives isPic true and uploadType 1, and any
            // other value gives isPic false with uploadType unchanged.
            info.isPic = model.file_type == 1;
            info.uploadType = model.file_type;
            info.originalFileName = model.original_file_name;
            info.allowDown = model.allow_down;
            info.allowView = model.allow_view;
            info.ext = FileUtil.getFileExt(model.file_name);
            info.thumbnailName = model.thumbnail_name;
            info.largeThumbnailName = model.large_thumbnail_name;
            info.largeThumbnailPath = model.large_thumbnail_path;
            info.thumbnailPath = model.thumbnail_path;
            info.duration = model.duration;
            info.allowEdit = model.allow_edit;
            info.uploadTime = model.uploadTime;
            info.preview_url = model.preview_url;
            infos.add(info);
        }
        return infos;
    }

    /**
     * An attachment as a stored file for the preview: link files (not knowledge) keep their file id
     * and link, all others their key and stored address.
     */
    public static TaskpreviewImagesModel uploadInfo2File(AttachmentUploadInfo info) {
        TaskpreviewImagesModel file = new TaskpreviewImagesModel();
        // stored is false only for a link file outside the knowledge base; knowledge files count
        // as stored even when their name is a link name.
        boolean stored = info.isKnowledge() || !FileUtil.isLinkFile(info.originalFileName);
        file.file_id = stored ? info.key : info.fileID;
        // After rn2Java, info.filename holds the name without its extension, so that shorter name
        // is what lands in file_name here.
        file.file_name = info.filename;
        file.file_type = info.uploadType;
        file.file_size = info.size;
        // The address follows the same choice as the id: the stored path for stored files,
        // otherwise the link.
        file.original_file_full_path = stored ? info.originalFileFullPath : info.originLinkUrl;
        file.original_file_name = info.originalFileName;
        file.allow_down = info.allowDown;
        file.allow_view = info.allowView;
        file.is_knowledge = info.isKnowledge();
        file.allow_edit = info.allowEdit;
        file.origin_link_url = info.originLinkUrl;
        file.preview_url = info.getPreview_url();
        return file;
    }
}
