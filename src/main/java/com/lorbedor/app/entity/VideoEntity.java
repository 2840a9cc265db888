/*
 * Stores a post with an attached file at filepath as an ORMLite row and runs its upload and
 * sending. The PutExtra and the result map are held as objects in memory but stored in the table
 * as JSON strings: they are parsed on first read and written whenever they are set. getFormatSize
 * and getThumbnail look the file up in the MediaStore by path, fall back to the file itself, and
 * cache the result on the instance. start creates or resumes a QiNiuUploadTask, retries a failed
 * upload through its callback, and passes an entity that is uploaded but not yet sent to
 * ChatSender. reset cancels the task and clears the upload state so that start begins again.
 */
package com.lorbedor.app.entity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.R;
import com.lorbedor.app.api.ChatSender;
import com.lorbedor.app.adapters.MessageAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.utils.FastJsonUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.FileUtil;
import com.qiniu.resumableio.PutExtra;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

@DatabaseTable
public class VideoEntity extends Post implements Serializable {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public String key;
    @DatabaseField
    public String keypath;
    @DatabaseField
    public String filepath;
    @DatabaseField
    public String group_ids;
    @DatabaseField
    public long process = 0;
    @DatabaseField
    public boolean isUploaded = false;
    @DatabaseField
    public boolean sendSuccess;
    @DatabaseField
    public int playTime = 1;// 视频时长
    @DatabaseField
    public int isRuning = 0;

    /**
     * Not persisted or serialized. getExtra rebuilds it from extraJson, which is the column
     * ORMLite stores, and only setExtra keeps the two in step.
     */
    private transient PutExtra extra;

    @DatabaseField
    private String extraJson;

    private Map<String, String> resultMap;

    @DatabaseField
    private String resultJson;

    /**
     * start creates this on its first call, and reset cancels and clears it. It is transient, so a
     * deserialized copy has no task and start builds a new one.
     */
    public transient QiNiuUploadTask uploadTask;
    public boolean isUploading = false;
    public boolean isSending = false;
    public boolean isStarting = false;
    public int initCount = 1;
    public int uploadCount = 1;
    public int sendCount = 1;
    public boolean isFailure = false;

    // 为了区分是不是从网络上拉取下来的数据
    public boolean isFromNetwork = false;

    @DatabaseField
    public String filetype;
    @DatabaseField
    public String msg;

    /**
     * Cache for getFormatSize: totalSize holds the byte count and formatSize the text. A null or
     * empty formatSize makes the next call query again, which is what reset relies on.
     */
    private double totalSize = 0;
    private String formatSize;
    private transient Bitmap thumbnail;

    /**
     * Parses extraJson only while extra is null and returns the same object on later calls. Edits
     * made to that object reach extraJson only when it is passed back through setExtra.
     */
    public PutExtra getExtra() {
        if (extra == null) {
            extra = FastJsonUtil.jsonString2Bean(extraJson, PutExtra.class);
        }
        return extra;
    }

    public void setExtra(PutExtra extra) {
        if (extra == null) {
            extraJson = null;
        } else {
            extraJson = FastJsonUtil.toJsonString(extra);
        }
        this.extra = extra;
    }

    /**
     * Uses the same lazy pattern as getExtra: resultJson is parsed on first use and the map is
     * reused afterwards. Changes to the map are not stored until setResultMap is called.
     */
    public Map<String, String> getResultMap() {
        if (resultMap == null) {
            resultMap = FastJsonUtil.getMapString(resultJson);
        }
        return resultMap;
    }

    public void setResultMap(Map<String, String> resultMap) {
        if (resultMap != null) {
            resultJson = FastJsonUtil.toJsonString(resultMap);
        } else {
            resultJson = null;
        }
        this.resultMap = resultMap;
    }

    /**
     * Entities from the network compare by Post's rules. A local entity equals another only when
     * both are VideoEntity objects with a non-empty key and filepath and both fields match. An
     * entity without a key, such as one after reset, is therefore not equal even to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (isFromNetwork)
            return super.equals(obj);
        if (!(obj instanceof VideoEntity) || key == null || key.length() == 0 || filepath == null || filepath.length() == 0)
            return false;
        VideoEntity video = (VideoEntity) obj;
        if (video.key == null || video.key.length() == 0 || video.filepath == null || video.filepath.length() == 0)
            return false;
        return filepath.equals(video.filepath) && key.equals(video.key);
    }

    /**
     * The size comes from the MediaStore SIZE column of the row whose DATA equals filepath. If no
     * row matches, it falls back to File.length, which gives 0 for a missing file.
     */
    public String getFormatSize(Context context) {
        if (TextUtils.isEmpty(formatSize)) {
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + "=?", new String[]{filepath}, null);
            if (cursor != null && cursor.moveToNext())
                totalSize = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            else {
                try {
                    File file = new File(filepath);
                    totalSize = file.length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null)
                cursor.close();
            // Units step at 1024: 1000 bytes gives "1000B", 1536 gives "1.5K" and 5242880 gives
            // "5M". The pattern keeps at most two decimals and drops trailing zeros.
            DecimalFormat format = new DecimalFormat("####.##");
            if (totalSize < 1024) {
                formatSize = format.format(totalSize) + "B";
            } else if (totalSize < 1024 * 1024) {
                formatSize = format.format(totalSize / 1024) + "K";
            } else {
                formatSize = format.format(totalSize / 1024 / 1024) + "M";
            }
            L.i("totalSize: " + totalSize + " formatSize: " + formatSize + " filepath: " + filepath);
        }
        return formatSize;
    }

    /**
     * For filetype "0", the MediaStore _ID of filepath selects a micro thumbnail, and a thumbnail
     * is made from the file when no row exists. For "1" a fixed drawable is used. Any other
     * filetype leaves thumbnail null, so every call repeats the check.
     */
    public Bitmap getThumbnail(Context context) {
        if (thumbnail == null) {
            if ("0".equals(filetype)) {
                // 查询本地媒体库
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + "=?", new String[]{filepath}, null);
                if (cursor != null && cursor.moveToNext()) {
                    String id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)) + "";
                    thumbnail = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), Integer.parseInt(id), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                } else {// 媒体库中查不到记录时，直接从文件生成缩略图
                    thumbnail = FileUtil.getVideoThumbnail(filepath, 0, 0, MediaStore.Video.Thumbnails.MICRO_KIND);
                }
                if (cursor != null)
                    cursor.close();
            }
            else if ("1".equals(filetype)) {
                thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_history_next_p);
            }
        }
        return thumbnail;
    }

    /**
     * Cancels and drops the task, then clears the key, path, progress and size cache. It sets an
     * empty PutExtra through setExtra so that extraJson matches, and clears the upload and send
     * flags. The retry counters, isFailure and the result map are left as they are.
     */
    public void reset() {
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }
        key = null;
        keypath = null;
        setExtra(new PutExtra());
        process = 0;
        formatSize = null;
        isUploading = false;
        isUploaded = false;
        isSending = false;
        sendSuccess = false;
    }

    /**
     * An entity that is uploaded but not yet sent goes to ChatSender. One that is uploading, or
     * uploaded and already sent, is left alone. Otherwise the upload is started with a new task,
     * or resumed with restart on the existing one.
     */
    public void start(final Context context) {
        if (isUploading || isUploaded) {
            if (isUploaded && !sendSuccess) {
                ChatSender.send(context, this, new MessageAdapter.MessageSender(context, this, null));
            }
        } else {
            if (uploadTask == null) {
                uploadTask = new QiNiuUploadTask(context, null, null, this);
                uploadTask.setSendCallback(new ResultCallback<Object, Object>() {
                    @Override
                    public Object success(Object stat) {
                        Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.send) + ResUtil.getStringRes(R.string.success));
                        return null;
                    }

                    @Override
                    public Object fail(Object errorCode) {
                        Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.send) + ResUtil.getStringRes(R.string.failed));
                        return null;
                    }
                });
                uploadTask.setUploadCallback(new QiNiuUploadTask.Callback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {
                        // start runs before initCount rises. Starting from 1, failures at counts
                        // 1, 2 and 3 each call start again, which calls restart on the existing
                        // task unless a flag blocks it. The failure at count 4 sets isFailure
                        // instead, giving three retries in all.
                        if (initCount < 4) {
                            start(context);
                            initCount++;
                        } else
                            isFailure = true;
                    }
                });
                uploadTask.executeUpload(false);
                L.i("开始上传");
            } else {
                uploadTask.restart();
                L.i("继续上传");
            }
        }
    }
}
