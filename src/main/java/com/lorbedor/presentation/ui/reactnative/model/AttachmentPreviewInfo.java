/*
 * Holds one attachment's metadata, with fields mapped by Gson from JSON keys, and exposes it
 * through IPreviewModel so preview and download code can read it. Preview and download are always
 * allowed, and it never counts as a knowledge item. The preview address falls back to the origin
 * address, which is built from filepath and filename. The object can also travel in a Parcel,
 * field by field, through CREATOR and the Parcel constructor.
 */
package com.lorbedor.presentation.ui.reactnative.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;

public class AttachmentPreviewInfo implements IPreviewModel,Parcelable {

    @SerializedName("accountId")
    public String accountId;
    @SerializedName("attachmentType")
    public int attachmentType;
    @SerializedName("commentID")
    public String commentID;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("createUserAvatar")
    public String createUserAvatar;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("docVersionID")
    public String docVersionID;
    @SerializedName("ext")
    public String ext;
    @SerializedName("fileID")
    public String fileID;
    @SerializedName("filename")
    public String filename;
    @SerializedName("filepath")
    public String filepath;
    @SerializedName("filesize")
    public int filesize;
    @SerializedName("fromType")
    public int fromType;
    @SerializedName("largeThumbnailName")
    public String largeThumbnailName;
    @SerializedName("largeThumbnailPath")
    public String largeThumbnailPath;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("middlePath")
    public String middlePath;
    /**
     * The JSON key is "originalFileName" but the field is originalFilename, so rename only the
     * field or only the key, never on the assumption that the two match.
     */
    @SerializedName("originalFileName")
    public String originalFilename;
    @SerializedName("sourceID")
    public String sourceID;
    @SerializedName("thumbnailName")
    public String thumbnailName;
    @SerializedName("thumbnailPath")
    public String thumbnailPath;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("preview_url")
    public  String preview_url;
    @Override
    public boolean allowDownload() {
        return true;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public boolean isKnowledge() {
        return false;
    }

    /**
     * There is no node id for this model, so callers always get null here.
     */
    @Override
    public String getNodeId() {
        return null;
    }

    @Override
    public String getOriginUrl() {
        return filepath + filename;
    }

    /**
     * Joins originalFilename and ext with no dot inserted. "report" and ".pdf" give "report.pdf",
     * but "report" and "pdf" give "reportpdf".
     */
    @Override
    public String getFileName() {
        return originalFilename + ext;
    }

    /**
     * The JSON size is an int, widened here to the long the interface returns.
     */
    @Override
    public long getFileSize() {
        return filesize;
    }

    /**
     * Uses the server's preview_url when it is non-empty, and otherwise falls back to
     * getOriginUrl(). A null or "" preview_url therefore still yields an address.
     */
    @Override
    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url)){
            return preview_url;
        }
        return getOriginUrl();
    }

    @Override
    public String getFileId() {
        return fileID;
    }

    public AttachmentPreviewInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. Parcel
     * fields carry no names, so adding, removing or swapping a field on one side only shifts every
     * later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeInt(this.attachmentType);
        dest.writeString(this.commentID);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserAvatar);
        dest.writeString(this.createUserName);
        dest.writeString(this.docVersionID);
        dest.writeString(this.ext);
        dest.writeString(this.fileID);
        dest.writeString(this.filename);
        dest.writeString(this.filepath);
        dest.writeInt(this.filesize);
        dest.writeInt(this.fromType);
        dest.writeString(this.largeThumbnailName);
        dest.writeString(this.largeThumbnailPath);
        dest.writeString(this.middleName);
        dest.writeString(this.middlePath);
        dest.writeString(this.originalFilename);
        dest.writeString(this.sourceID);
        dest.writeString(this.thumbnailName);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.updateTime);
        dest.writeString(this.preview_url);
    }

    /**
     * Reads back in the same order writeToParcel wrote. The two ints, attachmentType and filesize,
     * must stay at the same positions, or a string slot would be read as an int.
     */
    protected AttachmentPreviewInfo(Parcel in) {
        this.accountId = in.readString();
        this.attachmentType = in.readInt();
        this.commentID = in.readString();
        this.createTime = in.readString();
        this.createUserAvatar = in.readString();
        this.createUserName = in.readString();
        this.docVersionID = in.readString();
        this.ext = in.readString();
        this.fileID = in.readString();
        this.filename = in.readString();
        this.filepath = in.readString();
        this.filesize = in.readInt();
        this.fromType = in.readInt();
        this.largeThumbnailName = in.readString();
        this.largeThumbnailPath = in.readString();
        this.middleName = in.readString();
        this.middlePath = in.readString();
        this.originalFilename = in.readString();
        this.sourceID = in.readString();
        this.thumbnailName = in.readString();
        this.thumbnailPath = in.readString();
        this.updateTime = in.readString();
        this.preview_url = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances from a Parcel.
     * newArray gives the typed array that Parcel needs when unpacking arrays of this class.
     */
    public static final Creator<AttachmentPreviewInfo> CREATOR = new Creator<AttachmentPreviewInfo>() {
        @Override
        public AttachmentPreviewInfo createFromParcel(Parcel source) {
            return new AttachmentPreviewInfo(source);
        }

        @Override
        public AttachmentPreviewInfo[] newArray(int size) {
            return new AttachmentPreviewInfo[size];
        }
    };
}
