/*
 * Singleton enum that starts background downloads. Each method builds a task, BitmapAsyncTask for
 * images and plain files or FileDownLoadTask for voice, and executes it with the URL and file name
 * as its two arguments. startImageDownLoad supplies its own callback, which shows the images
 * folder in a long toast. The other two methods pass the caller's callback straight to the task.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldarix.api.FileDownLoadCallBack;
import com.zaldarix.model.FilePath;

public enum DownLoadAPI {
    INSTANCE;

    public void startImageDownLoad(final Context context, String url, String fileName) {
        BitmapAsyncTask tasks = new BitmapAsyncTask(context, new FileDownLoadCallBack() {

            @Override
            public void onResult(String success) {
                // Any result other than exactly "success" shows nothing, so a failed image
                // download is silent.
                if (TextUtils.equals("success", success)) {
                    Toast toast = Toast.makeText(context, "文件保存在:\n" + FilePath.IMAGES_PATH, Toast.LENGTH_LONG);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
        tasks.execute(url, fileName);
    }

    public void startVoiceDownLoad(final Context context, String url, String fileName, FileDownLoadCallBack callBack) {
        FileDownLoadTask tasks = new FileDownLoadTask(context, callBack);
        tasks.execute(url, fileName);
    }

    public void startFileDownLoadWithNoToast(final Context context, String url, String fileName, FileDownLoadCallBack callBack) {
        BitmapAsyncTask tasks = new BitmapAsyncTask(context, callBack);
        tasks.execute(url, fileName);
    }
}
