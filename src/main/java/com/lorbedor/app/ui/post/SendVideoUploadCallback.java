package com.lorbedor.app.ui.post;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.QiNiuUploadTask;
import com.dalteza.assist.Toastor;

/**
 * The video's upload has started (it goes on without the screen, and the post follows when it is
 * done): the screen closes. When it could not start, the screen stays for another try.
 */
class SendVideoUploadCallback implements QiNiuUploadTask.Callback {

    private final SendVideoActivity activity;

    SendVideoUploadCallback(SendVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        Toastor.showSingletonToast(App.getContext(), R.string.gen2_video_uploading);
        activity.setResult(SendVideoActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void failure() {
        App.getInstance().uploadingEntities.remove(activity.entity);
        activity.entity.isStarting = false;
        Toastor.showSingletonToast(App.getContext(), R.string.send_fail);
    }
}
