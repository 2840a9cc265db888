package com.lorbedor.app.adapters;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.FileNode;
import com.dalteza.assist.Toastor;

/**
 * The answer to starring or unstarring a folder of the file list: once the server changed it the
 * node takes the new state (its row shows it when next bound); a failure is shown.
 */
public class StarCallback extends RequestCallback<String> {

    private final FileRootsAdapter.StarClickListener listener;
    private final FileNode fileNode;

    public StarCallback(FileRootsAdapter.StarClickListener listener, FileNode fileNode) {
        this.listener = listener;
        this.fileNode = fileNode;
    }

    @Override
    public void onSuccess(String tag, String count) {
        if ("0".equals(count)) {
            return;
        }
        fileNode.setStar(fileNode.getStar() == 1 ? 0 : 1);
    }

    @Override
    public void onFail(String msg) {
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}
