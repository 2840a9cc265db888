/*
 * Wraps a knowledge-base Node as an attachment that needs no upload. The Node constructor copies
 * the id, the split name, size, download flag, path and type, and the upload getters report a
 * finished state from the start. Gson can also fill it through the SerializedName keys. As a
 * Parcelable it passes between Android components, and its write order and read order must stay in
 * step.
 */
package com.lorbedor.presentation.ui.post.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.dispatch.model.IUploadInfo;
import com.dalteza.utils.FileUtil;

public class PostDocFromKnowledge implements IPostDoc, IUploadInfo, Parcelable {

    @SerializedName("refId")
    public String mRefId;
    @SerializedName("originalFileName")
    public String mOriginalFileName;
    @SerializedName("fileExt")
    public String mFileExt;
    @SerializedName("fileSize")
    public long mFileSize;
    @SerializedName("allowDown")
    public boolean mAllowDown;
    @SerializedName("viewUrl")
    public String mViewUrl;

    @SerializedName("preview_url")
    public String preview_url;

    /**
     * Returns preview_url when it is non-empty and otherwise falls back to getOriginUrl(), which
     * is always null here. The result is therefore null unless Gson or a parcel set preview_url.
     */
    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url))
            return preview_url;
        return getOriginUrl();
    }

    @SerializedName("type")
    public int mType;

    public PostDocFromKnowledge(Node node) {
        mRefId = node.node_id;
        // The two FileUtil results are stored apart, and getFileName joins them with no separator
        // added, so the extension part must carry its own dot for the full name to come back.
        mOriginalFileName = FileUtil.getFileNameWithoutExtension(node.node_name);
        mFileExt = FileUtil.getFileExtensionWithSeparator(node.node_name);
        mFileSize = node.size;
        mAllowDown = node.can_download;
        mViewUrl = node.file_path;
        mType = node.type;
    }

    @Override
    public boolean isKnowledge() {
        return true;
    }

    @Override
    public boolean allowDownload() {
        return mAllowDown;
    }

    /**
     * Always null; getPreview_url relies on this when preview_url is empty.
     */
    @Override
    public String getOriginUrl() {
        return null;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    /**
     * Percent 1 and status 1, which is UploadStatus.DONE, report a finished upload from
     * construction on; no field backs either value.
     */
    @Override
    public double getPercent() {
        return 1;
    }

    @Override
    public int getUploadStatus() {
        return 1;
    }

    /**
     * Source type 2 tells this class apart from PostUploadDocInfo, which returns 1.
     */
    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    public String getFileId() {
        return null;
    }

    @Override
    public String getFileName() {
        return mOriginalFileName+mFileExt;
    }

    @Override
    public long getFileSize() {
        return mFileSize;
    }

    /**
     * Returns mRefId, which the Node constructor fills from node_id.
     */
    @Override
    public String getNodeId() {
        return mRefId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; each boolean travels as one
     * byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mRefId);
        dest.writeString(this.mOriginalFileName);
        dest.writeString(this.mFileExt);
        dest.writeLong(this.mFileSize);
        dest.writeByte(this.mAllowDown ? (byte) 1 : (byte) 0);
        dest.writeString(this.mViewUrl);
        dest.writeString(this.preview_url);
        dest.writeInt(this.mType);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a nonzero byte means true.
     */
    protected PostDocFromKnowledge(Parcel in) {
        this.mRefId = in.readString();
        this.mOriginalFileName = in.readString();
        this.mFileExt = in.readString();
        this.mFileSize = in.readLong();
        this.mAllowDown = in.readByte() != 0;
        this.mViewUrl = in.readString();
        this.preview_url = in.readString();
        this.mType = in.readInt();
    }

    public static final Creator<PostDocFromKnowledge> CREATOR = new Creator<PostDocFromKnowledge>() {
        @Override
        public PostDocFromKnowledge createFromParcel(Parcel source) {
            return new PostDocFromKnowledge(source);
        }

        @Override
        public PostDocFromKnowledge[] newArray(int size) {
            return new PostDocFromKnowledge[size];
        }
    };
}
