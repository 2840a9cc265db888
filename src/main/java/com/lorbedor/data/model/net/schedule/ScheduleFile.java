/*
 * Describes a file attached to a schedule, with its storage paths, thumbnails, link URLs and
 * permission flags decoded by Gson, and is Parcelable for passing between Android components.
 * Through IPreviewModel it supplies what a preview or download needs: the URL to open, the name,
 * the size, whether download and viewing are allowed, and knowledge ids. getPreview_url uses the
 * server's preview URL when one is given. Otherwise it falls back to getOriginUrl, which picks
 * either the link URL or the full file path depending on the file name. writeToParcel and the
 * Parcel constructor must list the fields in the same order.
 */
package com.lorbedor.data.model.net.schedule;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;
import com.dalteza.utils.FileUtil;

/**
 * 日程相关文件共通类。
 *
 */

public class ScheduleFile implements Parcelable , IPreviewModel {

    @SerializedName("file_id")
    public String fileId;

    @SerializedName("thumbnail_path")
    public String thumbnailPath;

    @SerializedName("thumbnail_name")
    public String thumbnailName;

    @SerializedName("large_thumbnail_path")
    public String largeThumbnailPath;

    @SerializedName("large_thumbnail_name")
    public String largeThumbnailName;

    @SerializedName("file_path")
    public String filePath;

    @SerializedName("file_name")
    public String fileName;

    /**
     * Stored as an int from file_size; getFileSize widens it to long for IPreviewModel.
     */
    @SerializedName("file_size")
    public int fileSize;

    @SerializedName("is_delete")
    public boolean isDelete;

    @SerializedName("file_type")
    public int fileType;

    @SerializedName("original_file_name")
    public String originalFileName;

    @SerializedName("allow_down")
    public boolean allowDown;

    @SerializedName("allow_view")
    public boolean allowView;

    @SerializedName("large_thumbnail_full_path")
    public String largeThumbnailFullPath;

    @SerializedName("thumbnail_full_path")
    public String thumbnailFullPath;

    @SerializedName("original_file_full_path")
    public String originalFileFullPath;

    @SerializedName("is_knowledge")
    public boolean isKnowledge;

    @SerializedName("node_id")
    public String nodeId;

    @SerializedName("origin_link_url")
    public String originLinkUrl;

    @SerializedName("short_link_url")
    public String shortLinkUrl;

    @SerializedName("share_folder_url")
    public String shareFolderUrl;

    @SerializedName("preview_url")
    public String preview_url;

    /**
     * Uses preview_url when it is neither null nor empty, since TextUtils.isEmpty treats both
     * cases as empty; otherwise it defers to getOriginUrl. Example: with an empty preview_url and
     * a fileName that FileUtil.isLinkFile accepts, the result is originLinkUrl.
     */
    @Override
    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url)) {
            return preview_url;
        }
        return getOriginUrl();
    }

    public ScheduleFile() {
    }

    /**
     * When FileUtil.isLinkFile accepts the file name, the entry is treated as a link and opens at
     * originLinkUrl; any other file opens from originalFileFullPath. shortLinkUrl and
     * shareFolderUrl play no part in this choice.
     */
    @Override
    public String getOriginUrl() {
        if (FileUtil.isLinkFile(getFileName())) {
            return originLinkUrl;
        } else {
            return originalFileFullPath;
        }
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    /**
     * The download and preview permissions come straight from the allow_down and allow_view flags
     * in the JSON.
     */
    @Override
    public boolean allowDownload() {
        return allowDown;
    }

    @Override
    public boolean allowPreview() {
        return allowView;
    }

    /**
     * Reports the is_knowledge flag; getNodeId and getFileId below pass on the matching ids.
     */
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
        return fileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 22 fields, and ScheduleFile(Parcel) reads them back in exactly this sequence, so
     * a new field must go into the same slot in both methods. Each boolean takes one byte, 1 or 0,
     * read back as != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileId);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.thumbnailName);
        dest.writeString(this.largeThumbnailPath);
        dest.writeString(this.largeThumbnailName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeInt(this.fileSize);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fileType);
        dest.writeString(this.originalFileName);
        dest.writeByte(this.allowDown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowView ? (byte) 1 : (byte) 0);
        dest.writeString(this.largeThumbnailFullPath);
        dest.writeString(this.thumbnailFullPath);
        dest.writeString(this.originalFileFullPath);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeId);
        dest.writeString(this.originLinkUrl);
        dest.writeString(this.shortLinkUrl);
        dest.writeString(this.shareFolderUrl);
        dest.writeString(this.preview_url);
    }

    protected ScheduleFile(Parcel in) {
        this.fileId = in.readString();
        this.thumbnailPath = in.readString();
        this.thumbnailName = in.readString();
        this.largeThumbnailPath = in.readString();
        this.largeThumbnailName = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.fileSize = in.readInt();
        this.isDelete = in.readByte() != 0;
        this.fileType = in.readInt();
        this.originalFileName = in.readString();
        this.allowDown = in.readByte() != 0;
        this.allowView = in.readByte() != 0;
        this.largeThumbnailFullPath = in.readString();
        this.thumbnailFullPath = in.readString();
        this.originalFileFullPath = in.readString();
        this.isKnowledge = in.readByte() != 0;
        this.nodeId = in.readString();
        this.originLinkUrl = in.readString();
        this.shortLinkUrl = in.readString();
        this.shareFolderUrl = in.readString();
        this.preview_url = in.readString();
    }

    /**
     * The Android framework calls this to rebuild ScheduleFile objects and arrays from a parcel.
     */
    public static final Creator<ScheduleFile> CREATOR = new Creator<ScheduleFile>() {
        @Override
        public ScheduleFile createFromParcel(Parcel source) {
            return new ScheduleFile(source);
        }

        @Override
        public ScheduleFile[] newArray(int size) {
            return new ScheduleFile[size];
        }
    };
}
