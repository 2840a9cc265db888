/*
 * Downloads a voice message through BitmapAsyncTask.download, so folder creation, timeouts,
 * cleanup on failure and the two result strings all match the picture download; only the folder
 * differs. The result reaches the callback on the main thread.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.os.AsyncTask;

import com.zaldarix.api.FileDownLoadCallBack;
import com.zaldarix.model.FilePath;

/**
 * Downloads a voice message into {@link FilePath#SAVE_RECORDER}. Arguments: url, file name.
 */
public class FileDownLoadTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final FileDownLoadCallBack callBack;

    public FileDownLoadTask(Context context, FileDownLoadCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the url and params[1] is the file name inside SAVE_RECORDER.
        return BitmapAsyncTask.download(params[0], FilePath.SAVE_RECORDER, params[1]);
    }

    @Override
    protected void onPostExecute(String result) {
        // A null callback means the result is ignored.
        if (callBack != null) {
            callBack.onResult(result);
        }
    }
}
