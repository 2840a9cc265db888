package com.lorbedor.data.model.net.worksheet;

/**
 * A knowledge-center file attached to a record (the "knowledgeAtts" list of an attachment value).
 */
public class WorkSheetKnowledage {

    public String fileID;
    public String refId;
    public String originalFileName;
    public String fileExt;
    public long fileSize;
    public boolean allowDown;
    public String viewUrl;
    public int index;
    public boolean isUpload;
    public boolean isEdit;
}
