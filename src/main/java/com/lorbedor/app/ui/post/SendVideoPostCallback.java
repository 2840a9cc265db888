package com.lorbedor.app.ui.post;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.dalteza.assist.Toastor;

/**
 * The post of an already uploaded video, sent again: on success the feed is told and the screen
 * closes; on failure it stays.
 */
class SendVideoPostCallback implements ResultCallback<Object, Object> {

    private final SendVideoActivity activity;

    SendVideoPostCallback(SendVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object success(Object result) {
        Toastor.showSingletonToast(App.getContext(), R.string.send_success);
        activity.sendBroadcastSendPostOk();
        activity.setResult(SendVideoActivity.RESULT_OK);
        activity.finish();
        return null;
    }

    @Override
    public Object fail(Object error) {
        Toastor.showSingletonToast(App.getContext(), R.string.send_fail);
        return null;
    }
}
