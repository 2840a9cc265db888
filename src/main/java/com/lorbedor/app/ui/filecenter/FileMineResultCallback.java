package com.lorbedor.app.ui.filecenter;

/**
 * A page of the user's own files for the FileMineActivity.
 */
public class FileMineResultCallback extends FileNodesLoadCallback {

    public FileMineResultCallback(FileMineActivity activity, boolean isRefresh) {
        super(activity, isRefresh, false);
    }
}
