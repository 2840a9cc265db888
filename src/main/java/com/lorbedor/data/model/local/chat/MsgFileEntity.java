/*
 * MsgFileEntity describes a file attached to a chat message, with ft selecting image, file or
 * voice. It is a DBFlow row, a Gson-mapped object, a Parcelable and an IPreviewModel at once. Each
 * instance gets a random UUID in `_id` as its local primary key, separate from the server `id`;
 * MsgEntity's `files` column stores that `_id`. The thumbnail getters prefer URLs from `thumbs`
 * and otherwise derive one from `url` through QiNiuUtil. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;
import com.dalteza.assist.L;
import com.dalteza.utils.QiNiuUtil;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

@Table(database = ChatMsgDatebase.class)
public class MsgFileEntity extends BaseModel implements Parcelable,IPreviewModel,Cloneable {
    // 主键
    @PrimaryKey
    @SerializedName("_id")
    @Column(name = "_id")
    @NotNull
    public String _id = UUID.randomUUID().toString();
    // 是否是表情
    @SerializedName("isEmotion")
    @Column(name = "isEmotion")
    public boolean isEmotion;
    @SerializedName("aid")
    @Column(name = "aid")
    public String aid;
    @SerializedName("hash")
    @Column(name = "hash")
    public String hash;
    // 名字
    @SerializedName("name")
    @Column(name = "name")
    public String name;
    // 服务器id
    @SerializedName("id")
    @Column(name = "id")
    public String id;
    // prop 1为图片，2为文件,3为语音
    @SerializedName("ft")
    @Column(name = "ft")
    public int ft;
    // url地址
    @SerializedName("url")
    @Column(name = "url")
    public String url;
    @SerializedName("key")
    @Column(name = "key")
    public String key;
    // 长度
    @SerializedName("size")
    @Column(name = "size")
    public long size;
    // 长度(语音)
    @SerializedName("len")
    @Column(name = "len")
    public int len;
    // 是否已读（语音）
    @SerializedName("read")
    @Column(name = "read")
    public boolean read = true;
    // 缩略图
    @SerializedName("thumb")
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public ThumbUrls thumb;
    // 新缩略图
    @SerializedName("thumbs")
    @ForeignKey(stubbedRelationship = true,saveForeignKeyModel = true)
    public ThumbUrls thumbs;
    /**
     * 是否是原文
     */
    @SerializedName("isOriginFile")
    @Column(name = "isOriginFile")
    public boolean isOriginFile;

    @SerializedName("video_width")
    public int videoWidth;//视频宽

    @SerializedName("video_height")
    public int videoHeight;//视频高

    @SerializedName("video_duration")
    public String videoDuration;//视频时长

    @SerializedName("video_pic")
    public String video_pic;//视频缩略封面


    @SerializedName("percent")
    public double percent;//上传文件，百分比

    @SerializedName("preview_url")
    public String preview_url;

    /**
     * sendStatus and isTakePhoto have neither annotation; they travel only through Parcel and
     * clone.
     */
    public int sendStatus;//发送状态

    public boolean isTakePhoto;//是否拍照图片


    /**
     * These are the values ft takes. SOURCE retention means the annotation is dropped after
     * compiling, leaving plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FT {
        int PIC = 1;
        int FILE = 2;
        int VOICE = 3;
    }

    /**
     * Leaves every field at its default apart from a fresh `_id` and read set to true.
     */
    public MsgFileEntity() {
    }

    // 图片，语音
    public MsgFileEntity(boolean isEmotion, String aid, String hash, String name, String id, int ft, String url,
                         String key, long size, int len, ThumbUrls thumb, boolean read) {
        this.isEmotion = isEmotion;
        this.aid = aid;
        this.hash = hash;
        this.name = name;
        this.id = id;
        this.ft = ft;
        this.url = url;
        this.key = key;
        this.size = size;
        this.len = len;
        this.thumb = thumb;
        this.read = read;
    }

    // 图片，视频传递newThumb ,视频还包括尺寸、时长、封面
    public MsgFileEntity(boolean isEmotion, String aid, String hash, String name, String id, int ft, String url,
                         String key, long size, int len, ThumbUrls newThumb, boolean read,
                         int video_width, int video_height, String video_duration, String video_pic) {
        // This constructor stores the thumbnail in `thumbs`, so `thumb` stays null and
        // getSmallThumbUrl can use it.
        this.isEmotion = isEmotion;
        this.aid = aid;
        this.hash = hash;
        this.name = name;
        this.id = id;
        this.ft = ft;
        this.url = url;
        this.key = key;
        this.size = size;
        this.len = len;
        this.thumbs = newThumb;
        this.read = read;
        this.videoWidth = video_width;
        this.videoHeight = video_height;
        this.videoDuration = video_duration;
        this.video_pic = video_pic;
    }

    /**
     * Uses thumbs.app_1 only when thumbs exists and app_1 is non-empty. With thumbs null, the
     * result is QiNiuUtil.getThumbUrl(url), and `thumb` is never consulted.
     */
    public String getSmallThumbUrl() {
        if (thumbs != null && !TextUtils.isEmpty(thumbs.app_1)) {
            L.d("聊天渲染缩略图小图thumbs来源:" + thumbs.app_1);
            return thumbs.app_1;
        }
        L.d("聊天渲染缩略图小图本地拼接");
        return QiNiuUtil.getThumbUrl(url);
    }

    public String getMiddleThumUrl() {
        // This follows the same rule as the small thumbnail, using app_2 and falling back to
        // QiNiuUtil.getMiddleUrl(url).
        if (thumbs != null && !TextUtils.isEmpty(thumbs.app_2)) {
            return thumbs.app_2;
        }
        return QiNiuUtil.getMiddleUrl(url);
    }


    protected MsgFileEntity(Parcel in) {
        // This must mirror writeToParcel field by field. For example, preview_url comes after
        // sendStatus here as there, and a mismatch would shift every later read.
        _id = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        isEmotion = in.readByte() != 0;
        aid = in.readString();
        hash = in.readString();
        name = in.readString();
        id = in.readString();
        ft = in.readInt();
        url = in.readString();
        key = in.readString();
        size = in.readLong();
        len = in.readInt();
        read = in.readByte() != 0;
        thumb = in.readParcelable(ThumbUrls.class.getClassLoader());
        thumbs = in.readParcelable(ThumbUrls.class.getClassLoader());
        isOriginFile = in.readByte() !=  0;
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        videoDuration = in.readString();
        video_pic = in.readString();
        percent = in.readDouble();
        sendStatus = in.readInt();
        preview_url = in.readString();
        isTakePhoto = in.readByte() !=  0;
    }

    /**
     * Android rebuilds parcelled instances through this static CREATOR field, which delegates to
     * the Parcel constructor.
     */
    public static final Creator<MsgFileEntity> CREATOR = new Creator<MsgFileEntity>() {
        @Override
        public MsgFileEntity createFromParcel(Parcel in) {
            return new MsgFileEntity(in);
        }

        @Override
        public MsgFileEntity[] newArray(int size) {
            return new MsgFileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and writeParcelable accept null, so empty strings or thumbnails round-trip
        // as null.
        dest.writeString(_id);
        dest.writeByte((byte) (isEmotion ? 1 : 0));
        dest.writeString(aid);
        dest.writeString(hash);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeInt(ft);
        dest.writeString(url);
        dest.writeString(key);
        dest.writeLong(size);
        dest.writeInt(len);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeParcelable(thumb, flags);
        dest.writeParcelable(thumbs, flags);
        dest.writeByte((byte) (isOriginFile ? 1 : 0));
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeString(videoDuration);
        dest.writeString(video_pic);
        dest.writeDouble(percent);
        dest.writeInt(sendStatus);
        dest.writeString(preview_url);
        dest.writeByte((byte) (isTakePhoto ? 1 : 0));
    }

    @Override
    public boolean allowDownload() {
        return true;
    }

    @Override
    public String getPreview_url() {
        // An empty or null preview_url falls back to the original url.
        if (!TextUtils.isEmpty(preview_url)){
            return  preview_url;
        }
        return getOriginUrl();
    }

    @Override
    public String getOriginUrl() {
        return url;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public String getNodeId() {
        return null;
    }

    @Override
    public boolean isKnowledge() {
        return false;
    }

    @Override
    public String getFileName() {
        // A null name comes back as "", so callers always get a non-null string.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public long getFileSize() {
        return size;
    }

    @Override
    public String getFileId() {
        return id;
    }

    @Override
    protected MsgFileEntity clone() {
        MsgFileEntity m = null;
        try {
            // super.clone already makes a shallow copy of every field, including `_id` and
            // preview_url. The copy therefore shares the original's primary key, and both objects
            // point at the same ThumbUrls instances.
            m = (MsgFileEntity) super.clone();
            m.id = _id;
            m.isEmotion = isEmotion;
            m.aid = aid;
            m.hash = hash;
            m.name = name;
            m.id = id;
            m.ft = ft;
            m.url = url;
            m.key = key;
            m.size = size;
            m.len = len;
            m.read = read;
            m.thumb = thumb;
            m.thumbs = thumbs;
            m.isOriginFile = isOriginFile;
            m.videoWidth = videoWidth;
            m.videoHeight = videoHeight;
            m.videoDuration = videoDuration;
            m.video_pic = video_pic;
            m.percent = percent;
            m.sendStatus = sendStatus;
            m.isTakePhoto = isTakePhoto;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }

}
