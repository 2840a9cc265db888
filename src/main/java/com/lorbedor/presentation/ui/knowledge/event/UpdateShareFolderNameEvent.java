/*
 * Pairs a shared folder's id with its new name, so a receiver can match the folder by folderId and
 * relabel it.
 */
package com.lorbedor.presentation.ui.knowledge.event;

/**
 * A shared folder was renamed.
 */
public class UpdateShareFolderNameEvent {
    public String folderId;
    public String folderName;

    public UpdateShareFolderNameEvent(String folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }
}
