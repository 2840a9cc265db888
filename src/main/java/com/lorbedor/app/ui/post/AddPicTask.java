/*
 * Compresses a picked picture off the UI thread, then on the UI thread hides the progress dialog
 * and attaches the file to one vote option. The option index is read from the screen when the task
 * is built, so a later change of the screen's position does not move the picture.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.FileInfo;
import com.dalteza.utils.BitmapUtil;

import java.io.File;
import java.io.IOException;

/**
 * The picture picked for a vote option, made smaller for sending (in the cache folder) and put
 * on the option.
 */
class AddPicTask implements Runnable {

    private final SendVoteActivity activity;
    private final String path;
    private final int position;

    AddPicTask(SendVoteActivity activity, String path) {
        this.activity = activity;
        this.path = path;
        this.position = activity.position;
    }

    @Override
    public void run() {
        String compressed;
        try {
            compressed = BitmapUtil.compressSizeAndQuality(BitmapUtil.getImageWidthHeight(path), path, App.getContext());
        } catch (IOException e) {
            // If compression throws, the original path is used and the option still gets the
            // picture, uncompressed.
            compressed = path;
        }
        final File file = new File(compressed);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgressDialog();
                // The list is read again on the UI thread, so the index is checked against its
                // current size and the file must exist before it is attached.
                if (position >= 0 && position < activity.voteList.size() && file.exists()) {
                    activity.voteList.get(position).file = new FileInfo(file.getParent(), file.getName());
                    activity.optionAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
