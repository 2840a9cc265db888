package com.lorbedor.app.ui.filecenter;

/**
 * A page of search results for the FileMineActivity.
 */
public class FileMineSearchResultCallback extends FileNodesLoadCallback {

    public FileMineSearchResultCallback(FileMineActivity activity, boolean isRefresh) {
        super(activity, isRefresh, true);
    }
}
