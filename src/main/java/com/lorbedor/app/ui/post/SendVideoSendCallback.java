package com.lorbedor.app.ui.post;

import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.dalteza.assist.Toastor;

/**
 * The uploaded video's post was sent (or not): the feed is told of the new post; the upload
 * leaves the list of uploads in progress.
 */
class SendVideoSendCallback implements ResultCallback<Object, Object> {

    private final SendVideoActivity activity;

    SendVideoSendCallback(SendVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object success(Object result) {
        App.getInstance().uploadingEntities.remove(activity.entity);
        Toastor.showSingletonToast(App.getContext(), R.string.send_success);
        App.getContext().sendBroadcast(new Intent(SendPostActivity.BROADCAST_SEND_POST_OK));
        return null;
    }

    @Override
    public Object fail(Object error) {
        Toastor.showSingletonToast(App.getContext(), R.string.send_fail);
        return null;
    }
}
