package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.ShareFolder;

/**
 * A shared folder was deleted; the knowledge home removes it from its company (project_id).
 */
public class DeleteFolderEvent {
    public ShareFolder mShareFolder;

    public DeleteFolderEvent(ShareFolder shareFolder) {
        mShareFolder = shareFolder;
    }
}
