package com.lorbedor.presentation.reactnative.model;

import com.lorbedor.data.model.IPreviewModel;

/**
 * A picture or video attached to an approval opinion, with its local copy and video cover when
 * the approver added it on this device.
 */
public class ApprovalPreviewImagesModel implements IPreviewModel {
    public String fileID;
    public String originalFilename;
    public long filesize;
    public String serverPath;
    public String key;
    public String previewUrl;
    public boolean allowDown = true;
    public String file_localPath;
    public String thumbnail;
    public double video_duration;
    public String video_previewLocalPath;

    @Override
    public String getFileName() {
        return originalFilename;
    }

    @Override
    public long getFileSize() {
        return filesize;
    }

    @Override
    public String getPreview_url() {
        return previewUrl;
    }

    /**
     * The stored file's address (server + key); a file not yet uploaded has only its local copy.
     */
    @Override
    public String getOriginUrl() {
        if (serverPath == null || key == null) {
            return file_localPath;
        }
        return serverPath.endsWith("/") ? serverPath + key : serverPath + "/" + key;
    }

    @Override
    public boolean allowDownload() {
        return allowDown;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public boolean isKnowledge() {
        return false;
    }

    @Override
    public String getNodeId() {
        return null;
    }

    @Override
    public String getFileId() {
        return fileID;
    }
}
