package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

/**
 * Parts of the video-message list that outlive it: the sender of an uploaded video.
 */
public class MessageAdapter {

    /**
     * Reports the sending of an uploaded video ("send success" / "send failed") and hands the
     * outcome on to the next callback, if any.
     */
    public static class MessageSender implements ResultCallback<Object, Object> {

        private final Context context;
        private final VideoEntity entity;
        private final ResultCallback<Object, Object> next;

        public MessageSender(Context context, VideoEntity entity, ResultCallback<Object, Object> next) {
            this.context = context;
            this.entity = entity;
            this.next = next;
        }

        @Override
        public Object success(Object result) {
            Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.send) + ResUtil.getStringRes(R.string.success));
            App.getInstance().uploadingEntities.remove(entity);
            return next != null ? next.success(result) : null;
        }

        @Override
        public Object fail(Object error) {
            Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.send) + ResUtil.getStringRes(R.string.failed));
            return next != null ? next.fail(error) : null;
        }
    }
}
