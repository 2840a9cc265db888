/*
 * Uploads a video entity's file to Qiniu through ResumableIO, shows progress on an optional bar
 * and label, passes events to an outer callback, and saves state through VideoDao. executeUpload
 * first asks ChatSender for a token and key prefix. Then init sets up a PutExtra and a storage
 * key, and doResumableUpload starts the transfer. Each transfer event updates the entity's flags
 * and its stored row; on success, the response is saved and the entity is sent as a chat message.
 * pause, cancel and restart act on the last started task and on the entity's PutExtra.
 */
package com.lorbedor.app.entity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.ChatSender;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.lorbedor.app.db.VideoDao;
import com.lorbedor.app.utils.FastJsonUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.DateUtil;
import com.qiniu.auth.JSONObjectRet;
import com.qiniu.resumableio.PutExtra;
import com.qiniu.resumableio.ResumableIO;
import com.qiniu.utils.QiniuException;

import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

public class QiNiuUploadTask {

    Context context;
    VideoEntity entity;
    ProgressBar progressBar;
    TextView tv_progress;
    JSONObjectRet mJSONObjectRet;
    ResultCallback sendCallback;
    Callback uploadCallback;
    /**
     * Key prefix returned along with the token; it is null until executeUpload's token request
     * succeeds.
     */
    String keypath = null;
    /**
     * Minimum rise in percent between progress writes to the database.
     */
    int PERSIST_PACE = 5;

    String token;
    /**
     * Id of the last ResumableIO task, -1 before any upload starts; pause stops this id.
     */
    int taskId = -1;

    public QiNiuUploadTask(Context context, ProgressBar pb, JSONObjectRet respond, VideoEntity e) {
        this.context = context;
        this.progressBar = pb;
        this.mJSONObjectRet = respond;
        this.entity = e;
    }

    public interface Callback {

        void success();

        void failure();
    }

    public void setProgressBar(ProgressBar pb) {
        this.progressBar = pb;
    }

    public void setTv_progress(TextView tv_progress) {
        this.tv_progress = tv_progress;
    }

    public void setmJSONObjectRet(JSONObjectRet mJSONObjectRet) {
        this.mJSONObjectRet = mJSONObjectRet;
    }

    public void setSendCallback(ResultCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setUploadCallback(Callback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void setEntity(VideoEntity e) {
        this.entity = e;
    }

    /**
     * Marks the entity as starting and requests a token; the transfer begins only inside the
     * callback. uploadCallback.success is called once the transfer has started, not when it
     * finishes.
     */
    public void executeUpload(boolean isBack) {
        entity.isStarting = true;
        ChatSender.getUploadToken(context, entity.filetype, new ResultCallback<Map<String, String>, Void>() {
            @Override
            public Void success(Map<String, String> result) {
                keypath = result.get("Key");
                token = result.get("UpToken");
                // An empty token counts as a failure: the entity drops its uploadTask reference
                // and uploadCallback is told of the failure.
                if (!TextUtils.isEmpty(token)) {
                    // init must run before doResumableUpload, because the transfer needs the
                    // PutExtra and key that init sets.
                    init();
                    L.i("task开始上传");
                    doResumableUpload();
                    if (uploadCallback != null) {
                        uploadCallback.success();
                    }
                } else {
                    entity.uploadTask = null;
                    if (uploadCallback != null) {
                        uploadCallback.failure();
                    }
                }
                return null;
            }

            @Override
            public Void fail(Map<String, String> params) {
                // A failed token request is handled the same way as an empty token.
                entity.uploadTask = null;
                if (uploadCallback != null) {
                    uploadCallback.failure();
                }
                return null;
            }
        });
    }

    /**
     * Stops the task recorded in taskId and leaves the entity's PutExtra and progress in place.
     */
    public void pause() {
        ResumableIO.stop(taskId);
    }

    public void clearDataBase() {
        // Deletes the stored row matched by the entity's key and file path.
        VideoDao.delete(entity.key, entity.filepath);
    }

    /**
     * 停止暂停上传
     */
    public void cancel() {
        // Unlike pause, this clears the PutExtra and progress, so the next init creates a fresh
        // PutExtra.
        pause();
        entity.isUploading = false;
        entity.setExtra(null);
        entity.process = 0;
    }

    /**
     * Skips the token request and reuses the token and prefix from an earlier executeUpload, so
     * one must already have succeeded.
     */
    public void restart() {
        init();
        doResumableUpload();
    }

    final void init() {
        // A PutExtra already on the entity is kept; a new one is made only when none exists.
        if (entity.getExtra() == null) {
            entity.setExtra(new PutExtra());
        }

        // A key is built only once, so an entity that already has a key keeps it across restarts.
        if (TextUtils.isEmpty(entity.key)) {
            // The extension is the text after the last dot: /sd/a.b.mp4 splits into /sd/a, b and
            // mp4. A path with no dot yields the whole path.
            String[] filepath = entity.filepath.split("\\.");
            String lastPath = filepath[filepath.length - 1];
            // The key is the prefix, then the timestamp with spaces removed and colons turned into
            // dashes (yyyy-MM-ddHH-mm-ss), then a dot and the extension. The whole key, prefix
            // included, is then lowercased.
            entity.key = keypath + DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss")
                    .replaceAll(" ", "").replaceAll(":", "-") + "." + lastPath;
            entity.key = entity.key.toLowerCase();
            entity.keypath = keypath;
            // The new key is saved at once, so later status updates can find the row by key and
            // path.
            VideoDao.save(entity);
        }
    }

    public void doResumableUpload() {
        L.i("上传的key: " + entity.key);
        // The id returned here is what pause stops. A new listener is made for each call.
        taskId = ResumableIO.putFile(context, token, entity.key,
                                       Uri.parse(entity.filepath),
                                       entity.getExtra(),
                                    new JSONObjectRet() {

                                        // Percent at the last database write; since each call
                                        // makes a new listener, this restarts at 0 for every
                                        // upload attempt.
                                        long lastPersistProcess = 0;

                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            // Flags are set before the outer callback runs, so it
                                            // sees the finished state.
                                            entity.isUploading = false;
                                            entity.isStarting = false;
                                            entity.isUploaded = true;
                                            if (mJSONObjectRet != null) {
                                                mJSONObjectRet.onSuccess(response);
                                            }
                                            try {
                                                //持久化到数据库
                                                VideoDao.update(entity.key, entity.filepath, response.toString());
                                                entity.setResultMap(FastJsonUtil.getMapString(response.toString()));
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }

                                            VideoDao.updateStatus(entity.key, entity.filepath, true, false);
                                            Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.success)
                                                    + ResUtil.getStringRes(R.string.upload));

                                            // Sends the uploaded entity as a chat message with
                                            // whatever callback setSendCallback supplied, which
                                            // may be null.
                                            ChatSender.sendMessage(context, entity, sendCallback);
                                        }

                                        @Override
                                        public void onProcess(long current, long total) {
                                            entity.isUploading = true;
                                            if (mJSONObjectRet != null) {
                                                mJSONObjectRet.onProcess(current, total);
                                            }

                                            // Computes the percent to two decimals in long
                                            // arithmetic. For example, 1234 of 5000 bytes gives
                                            // 12340000 / 5000 = 2468, then 24.68, shown as 24%. A
                                            // total of 0 throws ArithmeticException.
                                            float percent = current * 10000L / total / 100.0F;

                                            if (progressBar != null) {
                                                progressBar.setProgress((int) percent);
                                            }

                                            if (tv_progress != null) {
                                                tv_progress.setText((int) percent + "%");
                                            }
                                            entity.process = (long) percent;

                                            // Progress is written only after it rises by more than
                                            // 5 points since the last write. With one-point steps,
                                            // writes happen at 6, 12, 18 and so on.
                                            if (entity.process - lastPersistProcess > PERSIST_PACE) {
                                                VideoDao.updateStatus(entity.key, entity.filepath, entity.process, entity.getExtra(), true);
                                                lastPersistProcess = entity.process;
                                            }
                                        }

                                        @Override
                                        public void onPause(Object extra) {
                                            entity.isUploading = false;
                                            entity.isStarting = false;
                                            if (mJSONObjectRet != null) {
                                                mJSONObjectRet.onPause(extra);
                                            }
                                            // The extra returned on pause replaces the entity's
                                            // PutExtra and is stored together with the current
                                            // percent.
                                            entity.setExtra((PutExtra) extra);
                                            VideoDao.updateStatus(entity.key, entity.filepath, entity.process, entity.getExtra(), false);
                                            L.i("上传暂停 " + entity.filepath + " mJSONObjectRet: " + mJSONObjectRet);
                                        }

                                        @Override
                                        public void onFailure(QiniuException ex) {
                                            entity.isUploading = false;
                                            entity.isStarting = false;
                                            if (mJSONObjectRet != null) {
                                                mJSONObjectRet.onFailure(ex);
                                            }
                                            // On failure, the current percent and PutExtra are
                                            // stored with the last flag set to false, the same as
                                            // on pause.
                                            VideoDao.updateStatus(entity.key, entity.filepath, entity.process, entity.getExtra(), false);
                                            L.i("上传失败 " + entity.filepath + " " + ex.getMessage());
                                        }
                                    });
    }
}
