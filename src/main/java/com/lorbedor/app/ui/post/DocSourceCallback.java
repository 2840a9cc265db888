package com.lorbedor.app.ui.post;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.api.ConnectionPolicy;
import com.lorbedor.app.ui.filecenter.FileNodeChooserActivity;
import com.lorbedor.filemanager.ui.FileChooserActivity;

/**
 * Where an attachment comes from: a file on the phone, or files of the file centre (as many as
 * the post still has room for).
 */
class DocSourceCallback implements MaterialDialog.ListCallback {

    private final SendPostActivity activity;

    DocSourceCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            FileChooserActivity.actionStart(activity);
        } else if (which == 1) {
            int room = SendPostActivity.MAX_ATTACHMENT_SIZE - activity.mUploadPics.size()
                    - activity.mUploadFiles.size() - activity.mUploadFileNodes.size();
            FileNodeChooserActivity.actionStart(activity, ConnectionPolicy.createRootFileNode(),
                    SendPostActivity.REQUEST_SELECT_FILE_CENTER, Math.max(1, room));
        }
    }
}
