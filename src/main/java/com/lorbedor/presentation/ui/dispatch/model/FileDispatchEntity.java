package com.lorbedor.presentation.ui.dispatch.model;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;

/**
 * The file being handed on from a preview: the previewed file, its knowledge node when it is a
 * knowledge file, its chat file when it came from a chat, and its local copy when downloaded.
 */
public class FileDispatchEntity {
    public PreviewModel mPreviewModel;
    public Node mNode;
    public MsgFileEntity mMsgFileEntity;
    public String mLocalPath;

    public FileDispatchEntity(PreviewModel previewModel, Node node, String localPath) {
        this.mPreviewModel = previewModel;
        this.mNode = node;
        this.mMsgFileEntity = previewModel != null ? previewModel.getMsgFileEntity() : null;
        this.mLocalPath = localPath;
    }
}
