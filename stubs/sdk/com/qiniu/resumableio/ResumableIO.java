// Stand-in for the Qiniu 6.x SDK's ResumableIO (not served by any registry): the 6.x upload service is
// not available, so every upload fails at once through the callback.
package com.qiniu.resumableio;

import android.content.Context;
import android.net.Uri;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.QiniuException;

public class ResumableIO {

    /** Returns the task id; the callback has already been told that the upload failed. */
    public static int putFile(Context context, String uptoken, String key, Uri uri, PutExtra extra, JSONObjectRet ret) {
        ret.onFailure(new QiniuException("Qiniu 6.x resumable upload is not available"));
        return 0;
    }

    public static void stop(int taskId) {
    }
}
