/*
 * Holds one message attachment as read by Gson from server JSON, exposes it through IPreviewModel
 * and carries it between Android components as a Parcelable. getPreview_url falls back to
 * getOriginUrl when no preview URL is set, and getOriginUrl picks the link URL or the
 * original-file path depending on what FileUtil.isLinkFile says about original_file_name.
 * writeToParcel and the Parcel constructor share one fixed field order that both must keep.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;
import com.dalteza.utils.FileUtil;

public class MessageAttachment implements IPreviewModel, Parcelable {

    @SerializedName("file_id")
    public String file_id;

    @SerializedName("thumbnail_path")
    public String thumbnail_path;

    @SerializedName("thumbnail_name")
    public String thumbnail_name;

    @SerializedName("large_thumbnail_path")
    public String large_thumbnail_path;

    @SerializedName("large_thumbnail_name")
    public String large_thumbnail_name;

    @SerializedName("file_path")
    public String file_path;

    @SerializedName("file_name")
    public String file_name;

    /**
     * Kept as an int in JSON and in parcels; getFileSize only widens it to long, so the range is
     * still that of an int.
     */
    @SerializedName("file_size")
    public int file_size;

    @SerializedName("is_delete")
    public boolean is_delete;

    @SerializedName("file_type")
    public int file_type;

    //(file_type ==1)代表图片
    @SerializedName("original_file_name")
    public String original_file_name;

    /**
     * 是否允许下载 或允许原图
     */
    @SerializedName("allow_down")
    public boolean allow_down;

    /**
     * 是否允许预览
     */
    @SerializedName("allow_view")
    public boolean allow_view;

    @SerializedName("is_knowledge")
    public boolean isKnowledge;

    /**
     * 知识节点老id
     */
    @SerializedName("node_id")
    public String nodeId;

    /**
     * 原图地址
     */
    @SerializedName("original_file_full_path")
    public String originalFilePath;

    /**
     * 原始链接
     */
    @SerializedName("origin_link_url")
    public String originLinkUrl;

    /**
     * 短链接
     */
    @SerializedName("short_link_url")
    public String shortLinkUrl;

    /**
     * 预览地址
     */
    @SerializedName("preview_url")
    public String preview_url;

    /**
     * 声音文件时长
     */
    @SerializedName("duration")
    public double duration;

    /**
     * A null or empty preview_url counts as absent, so getOriginUrl supplies the result, and that
     * result may itself be null.
     */
    @Override
    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url)) {
            return preview_url;
        }
        return getOriginUrl();
    }

    /**
     * The file name decides the branch: when original_file_name is judged a link file,
     * originLinkUrl is returned, otherwise originalFilePath.
     */
    @Override
    public String getOriginUrl() {
        return FileUtil.isLinkFile(getFileName()) ? originLinkUrl : originalFilePath;
    }

    @Override
    public String getFileName() {
        return original_file_name;
    }

    @Override
    public long getFileSize() {
        return file_size;
    }

    @Override
    public boolean allowDownload() {
        return allow_down;
    }

    @Override
    public boolean allowPreview() {
        return allow_view;
    }

    @Override
    public boolean isKnowledge() {
        return isKnowledge;
    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    @Override
    public String getFileId() {
        return file_id;
    }

    /**
     * Gson calls this no-argument constructor and then fills the public fields from JSON.
     */
    public MessageAttachment() {
    }



    /*接口：通过此方法将对象里的数据序列化为一个Parcel对象*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel layout: the Parcel constructor reads the same sequence,
        // so adding, removing or reordering a field needs the same change there or every later
        // field is misread.
        dest.writeString(this.file_id);
        dest.writeString(this.thumbnail_path);
        dest.writeString(this.thumbnail_name);
        dest.writeString(this.large_thumbnail_path);
        dest.writeString(this.large_thumbnail_name);
        dest.writeString(this.file_path);
        dest.writeString(this.file_name);
        dest.writeInt(this.file_size);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.is_delete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.file_type);
        dest.writeString(this.original_file_name);
        dest.writeByte(this.allow_down ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allow_view ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeId);
        dest.writeString(this.originalFilePath);
        dest.writeString(this.originLinkUrl);
        dest.writeString(this.shortLinkUrl);
        dest.writeString(this.preview_url);
        dest.writeDouble(this.duration);
    }







    /**
     * Reads fields back in exactly the order writeToParcel wrote them; a String written as null
     * reads back as null.
     */
    protected MessageAttachment(Parcel in) {
        this.file_id = in.readString();
        this.thumbnail_path = in.readString();
        this.thumbnail_name = in.readString();
        this.large_thumbnail_path = in.readString();
        this.large_thumbnail_name = in.readString();
        this.file_path = in.readString();
        this.file_name = in.readString();
        this.file_size = in.readInt();
        this.is_delete = in.readByte() != 0;
        this.file_type = in.readInt();
        this.original_file_name = in.readString();
        this.allow_down = in.readByte() != 0;
        this.allow_view = in.readByte() != 0;
        this.isKnowledge = in.readByte() != 0;
        this.nodeId = in.readString();
        this.originalFilePath = in.readString();
        this.originLinkUrl = in.readString();
        this.shortLinkUrl = in.readString();
        this.preview_url = in.readString();
        this.duration = in.readDouble();
    }



    /**
     * Required by the Parcelable contract; MessageBase rebuilds its attachment list through this
     * creator with createTypedArrayList.
     */
    public static final Parcelable.Creator<MessageAttachment> CREATOR = new Parcelable.Creator<MessageAttachment>() {
        @Override
        public MessageAttachment createFromParcel(Parcel source) {
            return new MessageAttachment(source);
        }



        @Override
        public MessageAttachment[] newArray(int size) {
            return new MessageAttachment[size];
        }
    };




    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
