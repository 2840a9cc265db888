/*
 * Describes one file attached to a post or reply. It serves preview screens through IPreviewModel,
 * sorts by its index through Comparable, and travels as a Parcelable. The getters choose
 * fallbacks: the original file name over the stored name, and the preview URL over the thumbnail.
 * Its Parcel constructor and writeToParcel handle the same seventeen fields in the same order.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;

/**
 * A picture, video or document attached to a post or reply.
 */
public class PostAttachment implements IPreviewModel, Comparable<PostAttachment>, Parcelable {

    @SerializedName(value = "file_id", alternate = {"fileId"})
    public String fileId;
    @SerializedName(value = "file_name", alternate = {"fileName"})
    public String fileName;
    @SerializedName(value = "original_file_name", alternate = {"originalFileName"})
    public String originalFileName;
    @SerializedName(value = "file_ext", alternate = {"fileExt"})
    public String fileExt;
    @SerializedName(value = "file_size", alternate = {"fileSize"})
    public long fileSize;
    @SerializedName(value = "original_file", alternate = {"originalFile"})
    public String originalFile;
    @SerializedName(value = "thumbnail_pic", alternate = {"thumbnailPic"})
    public String thumbnailPic;
    @SerializedName(value = "preview_url", alternate = {"previewUrl"})
    public String previewUrl;
    @SerializedName(value = "download_url", alternate = {"downloadUrl"})
    public String downloadUrl;
    public double duration;
    public int width;
    public int height;
    public int index;
    @SerializedName(value = "allow_down", alternate = {"allowDown"})
    public boolean allowDown;
    @SerializedName(value = "allow_edit", alternate = {"allowEdit"})
    public boolean allowEdit;
    @SerializedName(value = "is_knowledge", alternate = {"isKnowledge"})
    public boolean isKnowledge;
    @SerializedName(value = "node_id", alternate = {"nodeId"})
    public String nodeId;

    public PostAttachment() {
    }

    /**
     * The read order must match writeToParcel exactly. For example, swapping width and height on
     * one side would silently turn every picture's dimensions around.
     */
    protected PostAttachment(Parcel in) {
        this.fileId = in.readString();
        this.fileName = in.readString();
        this.originalFileName = in.readString();
        this.fileExt = in.readString();
        this.fileSize = in.readLong();
        this.originalFile = in.readString();
        this.thumbnailPic = in.readString();
        this.previewUrl = in.readString();
        this.downloadUrl = in.readString();
        this.duration = in.readDouble();
        this.width = in.readInt();
        this.height = in.readInt();
        this.index = in.readInt();
        this.allowDown = in.readByte() != 0;
        this.allowEdit = in.readByte() != 0;
        this.isKnowledge = in.readByte() != 0;
        this.nodeId = in.readString();
    }

    @Override
    public String getFileName() {
        // Falls back to fileName only when originalFileName is null. An empty original name is
        // still returned as it is.
        return originalFileName != null ? originalFileName : fileName;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String getPreview_url() {
        // Returns previewUrl when it is non-null and otherwise thumbnailPic, so the result is null
        // only when both are null.
        return previewUrl != null ? previewUrl : thumbnailPic;
    }

    @Override
    public String getOriginUrl() {
        return originalFile;
    }

    @Override
    public boolean allowDownload() {
        return allowDown;
    }

    @Override
    public boolean allowPreview() {
        // Returns true for every attachment, unlike allowDownload, which reports the allowDown
        // flag from the server.
        return true;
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
        return fileId;
    }

    /**
     * Attachments keep the order they were attached in.
     */
    @Override
    public int compareTo(PostAttachment another) {
        // Compares by subtracting the indexes. Index 2 against index 5 gives -3, so 2 sorts first,
        // and equal indexes give 0 and keep no fixed order. PostDetails.moveHeicToImages relies on
        // this when it sorts the picture list.
        return index - another.index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileId);
        dest.writeString(this.fileName);
        dest.writeString(this.originalFileName);
        dest.writeString(this.fileExt);
        dest.writeLong(this.fileSize);
        dest.writeString(this.originalFile);
        dest.writeString(this.thumbnailPic);
        dest.writeString(this.previewUrl);
        dest.writeString(this.downloadUrl);
        dest.writeDouble(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.index);
        // The three flags are written as bytes 1 or 0, in the same order the constructor reads
        // them back.
        dest.writeByte(this.allowDown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeId);
    }

    public static final Creator<PostAttachment> CREATOR = new Creator<PostAttachment>() {
        @Override
        public PostAttachment createFromParcel(Parcel source) {
            return new PostAttachment(source);
        }

        @Override
        public PostAttachment[] newArray(int size) {
            return new PostAttachment[size];
        }
    };
}
