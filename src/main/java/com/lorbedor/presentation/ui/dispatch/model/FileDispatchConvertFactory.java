package com.lorbedor.presentation.ui.dispatch.model;

import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;
import com.dalteza.utils.FileUtil;

/**
 * Turns a handed-on file into what the receiving module adds to its attachments: a knowledge file
 * stays a knowledge file (a picture one as a picture), a picture or video becomes a picture
 * attachment, anything else a document.
 */
public class FileDispatchConvertFactory {

    /** Where the file is handed on to. */
    public @interface DispatchModuleType {
        int POST = 1;
        int TASK_REPLY = 2;
        int CHAT = 3;
    }

    private final FileDispatchEntity mDispatchEntity;
    private final int mDispatchModuleType;

    private FileDispatchConvertFactory(Builder builder) {
        this.mDispatchEntity = builder.mDispatchEntity;
        this.mDispatchModuleType = builder.mDispatchModuleType;
    }

    /**
     * The attachment for the receiving module, or null when there is nothing to hand on (a chat
     * sends the file itself, not an attachment).
     */
    public IUploadInfo getUploadInfo() {
        if (mDispatchEntity == null || mDispatchModuleType == DispatchModuleType.CHAT) {
            return null;
        }
        if (mDispatchEntity.mNode != null) {
            return mDispatchEntity.mNode.isPicture() ? new PostUploadPicInfo(mDispatchEntity.mNode) : new PostDocFromKnowledge(mDispatchEntity.mNode);
        }
        PreviewModel model = mDispatchEntity.mPreviewModel;
        if (model instanceof PreviewImage) {
            return new PostUploadPicInfo((PreviewImage) model);
        }
        if (model instanceof PreviewFile) {
            PreviewFile file = (PreviewFile) model;
            return FileUtil.isPicOrVideo(file.getName()) ? new PostUploadPicInfo(file) : new PostUploadDocInfo(file);
        }
        return null;
    }

    public static class Builder {
        private FileDispatchEntity mDispatchEntity;
        private int mDispatchModuleType;

        public Builder mDispatchEntity(FileDispatchEntity dispatchEntity) {
            this.mDispatchEntity = dispatchEntity;
            return this;
        }

        public Builder mDispatchModuleType(int dispatchModuleType) {
            this.mDispatchModuleType = dispatchModuleType;
            return this;
        }

        public FileDispatchConvertFactory build() {
            return new FileDispatchConvertFactory(this);
        }
    }
}
