package com.lorbedor.app.ui.post;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A video for a post: recorded with the camera, or chosen from the album. The video screen asks
 * under 101 / 102 (a recording is then the newest video of the camera folder), the feed under
 * 1101 / 1102.
 */
class VideoOptionCallback implements MaterialDialog.ListCallback {

    private final Activity activity;
    private final int recordRequest;
    private final int pickRequest;

    VideoOptionCallback(SendVideoActivity activity) {
        this.activity = activity;
        this.recordRequest = 101;
        this.pickRequest = 102;
    }

    VideoOptionCallback(TrendsActivity activity) {
        this.activity = activity;
        this.recordRequest = 1101;
        this.pickRequest = 1102;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            if (which == 0) {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), recordRequest);
            } else if (which == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                activity.startActivityForResult(intent, pickRequest);
            }
        } catch (ActivityNotFoundException e) {
            // No camera or album app.
        }
    }
}
