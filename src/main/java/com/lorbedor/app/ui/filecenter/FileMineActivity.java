/*
 * Shows the user's own files using FileNodesActivity's two stacks. initTopNode pushes the "mine"
 * node. Both initData and initSearchData check whether the only stack entry is that node, with
 * type -1 and id file_node_mine_id. If so, they fetch one page through
 * ConnectionPolicy.getMineFiles, without keywords for browsing and with them for search; otherwise
 * they defer to the parent. Each path keeps its own busy flag, start task and result callback.
 */
package com.lorbedor.app.ui.filecenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbedor.app.api.ConnectionPolicy;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

public class FileMineActivity extends FileNodesActivity {
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, FileMineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initTopNode() {
        fileNodeStack.push(ConnectionPolicy.createMineFileNode());
    }

    @Override
    public void initData(boolean isRefresh) {
        // All three conditions must hold, so a pushed subfolder falls through to the parent's
        // loading. The size test runs first, which keeps peek away from an empty stack.
        if (fileNodeStack.size() == 1 && fileNodeStack.peek().getType() == -1 && fileNodeStack.peek().getId().equals("file_node_mine_id")) {
            if (!isUpdating) {
                isUpdating = true;
                // A refresh restarts at page 0 with paging re-enabled. Otherwise the node's stored
                // page index is requested.
                if (isRefresh) {
                    fileNodeStack.peek().setHasMoreData(true);
                    fileNodeStack.peek().setPageIndex(0);
                }
                vFailed.setVisibility(View.GONE);
                FileMineStartTask fileMineStartTask = new FileMineStartTask(this);

                srlContainer.post(fileMineStartTask);
                // This call differs from the search one below only in its second argument: null
                // here, keywords there.
                NetworkRequest fetchFileListTask =
                        ConnectionPolicy.getMineFiles(null, null, fileNodeStack.peek().getPageIndex(), fileNodeStack.peek().getPageSize(), new FileMineResultCallback(this, isRefresh));
                requestList.add(fetchFileListTask);
            }
        } else {
            super.initData(isRefresh);
        }
    }

    @Override
    protected void initSearchData(boolean isRefresh) {
        // The same test is applied to the search stack, which is separate from fileNodeStack.
        if (fileNodeSearchStack.size() == 1 && fileNodeSearchStack.peek().getType() == -1 && fileNodeSearchStack.peek().getId().equals("file_node_mine_id")) {
            if (!isSearchUpdating) {
                isSearchUpdating = true;
                if (isRefresh) {
                    fileNodeSearchStack.peek().setHasMoreData(true);
                    fileNodeSearchStack.peek().setPageIndex(0);
                }
                vFailed.setVisibility(View.GONE);
                FileMineSearchStartTask fileMineSearchStartTask = new FileMineSearchStartTask(this);

                srlContainer.post(fileMineSearchStartTask);
                NetworkRequest fetchFileListTask =
                        ConnectionPolicy.getMineFiles(null, keywords, fileNodeSearchStack.peek().getPageIndex(), fileNodeSearchStack.peek().getPageSize(), new FileMineSearchResultCallback(this, isRefresh));
                requestList.add(fetchFileListTask);
            }
        } else {
            super.initSearchData(isRefresh);
        }
    }
}
