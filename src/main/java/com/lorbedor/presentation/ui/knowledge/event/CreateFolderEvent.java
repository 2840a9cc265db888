package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.ShareFolder;

/**
 * A shared folder was created; the knowledge home adds it under its company (project_id).
 */
public class CreateFolderEvent {
    public ShareFolder mShareFolder;

    public CreateFolderEvent(ShareFolder shareFolder) {
        mShareFolder = shareFolder;
    }
}
