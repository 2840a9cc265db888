package com.lorbedor.app.utils;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.models.QiNiuInfo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads of the file center, posts and bug reports to the Qiniu file store: first an upload
 * key and token from the API ({@link #getInfo}), then the file itself. Callbacks arrive on the
 * main thread.
 */
public class QiNiuUtil {

    /** Token kind of pictures. */
    private static final int TYPE_PIC = 1;
    /** Token kind of other files. */
    private static final int TYPE_FILE = 2;

    private static UploadManager sUploadManager;

    private QiNiuUtil() {
    }

    private static synchronized UploadManager getUploadManager() {
        if (sUploadManager == null) {
            sUploadManager = new UploadManager();
        }
        return sUploadManager;
    }

    /**
     * Asks the API (v1/qiniu/get_upload_infos) for an upload key and token for a file of this
     * kind; the callback gets the first one, or a failure when the reply holds none.
     */
    public static void getInfo(LoadInfo.ServerType serverType, final RequestCallback<QiNiuInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(serverType == LoadInfo.ServerType.Pic ? TYPE_PIC : TYPE_FILE));
        ApiDataUtil.getForList(ApiUrls.getUrl("v1/qiniu/get_upload_infos"), params, new RequestCallback<List<QiNiuInfo>>() {
            @Override
            public void onSuccess(String tag, List<QiNiuInfo> data) {
                if (data == null || data.isEmpty() || data.get(0) == null) {
                    callback.onFail(null);
                } else {
                    callback.onSuccess(tag, data.get(0));
                }
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    /** A file-center upload. */
    public static void uploadFile(QiNiuInfo qiNiuInfo, UploadInfo info, SuccessCallback success,
                                  UpProgressHandler progress, FailCallback fail) {
        upload(qiNiuInfo, info, success, progress, fail);
    }

    /** A file or picture of a post. */
    public static void uploadPostFile(QiNiuInfo qiNiuInfo, UploadInfo info, UpProgressHandler progress,
                                      SuccessCallback success, FailCallback fail) {
        upload(qiNiuInfo, info, success, progress, fail);
    }

    /** A picture of a bug report. */
    public static void uploadPostPic(QiNiuInfo qiNiuInfo, UploadInfo info, SuccessCallback success,
                                     FailCallback fail, UpProgressHandler progress) {
        upload(qiNiuInfo, info, success, progress, fail);
    }

    /**
     * Puts the file at info's path under the key with the token. A reply of status 200 is a
     * success; anything else (network error, refused token, cancel) a failure.
     */
    private static void upload(QiNiuInfo qiNiuInfo, UploadInfo info, final SuccessCallback success,
                               UpProgressHandler progress, final FailCallback fail) {
        UploadOptions options = new UploadOptions(null, null, false, progress, null);
        getUploadManager().put(info.getFilePath(), qiNiuInfo.key, qiNiuInfo.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                if (responseInfo != null && responseInfo.isOK()) {
                    if (success != null) {
                        success.onSuccess(key, response);
                    }
                } else if (fail != null) {
                    fail.onFail(key, responseInfo);
                }
            }
        }, options);
    }

    /** The file is stored under key; response is the store's reply. */
    public interface SuccessCallback {
        void onSuccess(String key, JSONObject response);
    }

    /** The upload failed; info tells why (null when there is no reply). */
    public interface FailCallback {
        void onFail(String key, ResponseInfo info);
    }
}
