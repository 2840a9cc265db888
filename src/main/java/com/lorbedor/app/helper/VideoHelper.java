package com.lorbedor.app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.dalteza.utils.FileUtil;

import java.io.File;

/**
 * Gets a new video post ready: only one video uploads at a time, and the camera's folder must be
 * there for a recording. The callback hears on the main thread: success, or the reason (a
 * message) it cannot start.
 */
public class VideoHelper {

    private VideoHelper() {
    }

    public static void prepare(Context context, final ResultCallback<Object, Object> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        App.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String failure;
                if (!App.getInstance().uploadingEntities.isEmpty()) {
                    failure = App.getContext().getString(R.string.is_uploading_please_wait);
                } else {
                    File folder = new File(FileUtil.getVideoPath());
                    failure = folder.exists() || folder.mkdirs() ? null
                            : App.getContext().getString(R.string.audio_and_video_files_can_not_upload);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.success(null);
                        } else {
                            callback.fail(failure);
                        }
                    }
                });
            }
        });
    }
}
