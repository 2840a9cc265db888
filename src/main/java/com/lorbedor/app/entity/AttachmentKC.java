package com.lorbedor.app.entity;

import java.io.Serializable;

/**
 * A knowledge-centre file attached to a post (sent as JSON): the node id, its stored path, name
 * and extension, size, and whether it is attached as a link to the node (not as a copy).
 */
public class AttachmentKC implements Serializable {
    public String refId;
    public String filePath;
    public String originalFileName;
    public String fileExt;
    public long fileSize;
    public boolean isKnowledge;

    public AttachmentKC(String refId, String filePath, String originalFileName, String fileExt, long fileSize, boolean isKnowledge) {
        this.refId = refId;
        this.filePath = filePath;
        this.originalFileName = originalFileName;
        this.fileExt = fileExt;
        this.fileSize = fileSize;
        this.isKnowledge = isKnowledge;
    }
}
