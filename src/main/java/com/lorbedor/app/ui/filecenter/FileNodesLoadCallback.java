/*
 * Stores the mode and refresh flag chosen when the request was made, and hands the response back
 * to the activity's onNodesLoaded or onNodesFailed along with them.
 */
package com.lorbedor.app.ui.filecenter;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.FileNode;

import java.util.List;

/**
 * A page of a folder's nodes (browsing or searching) for a FileNodesActivity.
 */
public class FileNodesLoadCallback extends RequestCallback<List<FileNode>> {

    final FileNodesActivity activity;
    final boolean isRefresh;
    final boolean search;

    public FileNodesLoadCallback(FileNodesActivity activity, boolean isRefresh, boolean search) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.search = search;
    }

    @Override
    public void onSuccess(String tag, List<FileNode> data) {
        // A response that arrives once the screen is finishing is dropped, busy flags included.
        if (!activity.isFinishing()) {
            activity.onNodesLoaded(data, isRefresh, search);
        }
    }

    @Override
    public void onFail(String msg) {
        if (!activity.isFinishing()) {
            activity.onNodesFailed(search);
        }
    }
}
