package com.lorbedor.app.ui.filecenter;

/**
 * A page of search results for the FileGlobalSearchActivity.
 */
public class FileGlobalSearchResultCallback extends FileNodesLoadCallback {

    public FileGlobalSearchResultCallback(FileGlobalSearchActivity activity, boolean isRefresh) {
        super(activity, isRefresh, true);
    }
}
