package com.lorbedor.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.common.ResultCallback;
import com.lorbedor.app.db.VideoDao;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends what the video uploads produce: the storage token for an upload (its key and token), and,
 * once the video is stored, the post that carries it (text, groups, the stored video and its
 * length). The video's send state (isSending, sendSuccess) is kept on it and in its table.
 */
public class ChatSender {

    /**
     * Asks for a key and token to store a file of this type ("1" video); the callback gets the
     * map with "Key" and "UpToken".
     */
    public static void getUploadToken(Context context, String filetype, final ResultCallback<Map<String, String>, Void> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", filetype != null ? filetype : "");
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/qiniu/get_upload_token"))
                .params(params)
                .resultClass(Map.class)
                .setCallback(new RequestCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(String tag, Map<String, String> data) {
                        callback.success(data != null ? data : new HashMap<String, String>());
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.fail(new HashMap<String, String>());
                    }
                })
                .build()
                .asGet();
    }

    /**
     * Posts the stored video with its text to the chosen groups (all groups when none is given).
     */
    public static void sendMessage(Context context, final VideoEntity entity, final ResultCallback callback) {
        if (entity.isSending || entity.sendSuccess) {
            return;
        }
        entity.isSending = true;
        Map<String, String> params = new HashMap<>();
        params.put("p_msg", entity.msg != null ? entity.msg : "");
        if (!TextUtils.isEmpty(entity.group_ids)) {
            params.put("g_ids", entity.group_ids);
        }
        params.put("video_key", entity.keypath != null ? entity.keypath : (entity.key != null ? entity.key : ""));
        params.put("play_time", String.valueOf(entity.playTime));
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/post/add_video"))
                .params(params)
                .key("post")
                .resultClass(String.class)
                .setCallback(new RequestCallback<String>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(String tag, String postId) {
                        entity.isSending = false;
                        entity.sendSuccess = true;
                        VideoDao.updateStatus(entity.key, entity.filepath, true, true);
                        if (callback != null) {
                            callback.success(postId);
                        }
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onFail(String msg) {
                        entity.isSending = false;
                        if (callback != null) {
                            callback.fail(msg);
                        }
                    }
                })
                .build()
                .asPost();
    }

    /**
     * Sends an uploaded video again (the same as sendMessage).
     */
    public static void send(Context context, VideoEntity entity, ResultCallback callback) {
        sendMessage(context, entity, callback);
    }
}
