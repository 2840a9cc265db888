package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.Node;

/**
 * The folder picked to save or upload into (SelectFolderActivity mFor 2 and 3), with the file name
 * the user typed (null or empty: keep the name). mFor tells which kind of pick it answers.
 */
public class KcSelectUploadFolderEvent {
    public Node mSelectFolder;
    public String mNewFileName;
    public int mFor;

    public KcSelectUploadFolderEvent(Node selectFolder, String newFileName, int mFor) {
        mSelectFolder = selectFolder;
        mNewFileName = newFileName;
        this.mFor = mFor;
    }
}
