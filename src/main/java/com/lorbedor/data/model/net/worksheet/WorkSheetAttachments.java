package com.lorbedor.data.model.net.worksheet;

/**
 * A new file attached to a record (the "attachments" list of an attachment value).
 */
public class WorkSheetAttachments {

    public String fileID;
    public long fileSize;
    public String serverName;
    public String filePath;
    public String fileName;
    public String originalFileName;
    public String oldOriginalFileName;
    public String fileExt;
    public String key;
    public int index;
    public boolean allowDown;
    public boolean isEdit;
}
