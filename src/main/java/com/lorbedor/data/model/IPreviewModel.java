package com.lorbedor.data.model;

/**
 * A file or image that the preview screens can show (PreviewImage / PreviewFile are built from
 * it): chat files, post and schedule attachments, worksheet and workflow files, knowledge files.
 */
public interface IPreviewModel {

    String getFileName();

    long getFileSize();

    String getPreview_url();

    String getOriginUrl();

    boolean allowDownload();

    boolean allowPreview();

    boolean isKnowledge();

    String getNodeId();

    String getFileId();
}
