package com.lorbedor.data.model.net.worksheet;

import java.util.List;

/**
 * Attachments of an attachment control as uploaded: new files and knowledge-center files.
 */
public class WorkSheetUploadJson {

    public List<WorkSheetAttachments> attachments;
    public List<WorkSheetKnowledage> knowledgeAtts;
}
