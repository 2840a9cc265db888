package com.lorbedor.presentation.ui.post.model;

import com.lorbedor.data.model.IPreviewModel;

/**
 * A document row of the composer: a local file being uploaded (PostUploadDocInfo, source type 1)
 * or a knowledge file (PostDocFromKnowledge, source type 2).
 */
public interface IPostDoc extends IPreviewModel {

    /**
     * Upload progress from 0 to 1.
     */
    double getPercent();

    /**
     * One of UploadStatus.
     */
    int getUploadStatus();

    int getSourceType();
}
