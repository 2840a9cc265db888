/*
 * Tracks a document attachment through upload, extending QiNiuUploadInfo with progress, status, a
 * cancel flag, a display name, an edit flag and a preview URL. The path-only constructor leaves it
 * waiting; the name-and-path constructor and the PreviewFile constructor mark it done. The getters
 * answer the IPostDoc and IUploadInfo contract for a document with source type 1. Parcelable
 * support writes the superclass state first, then these fields.
 */
package com.lorbedor.presentation.ui.post.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.dispatch.model.IUploadInfo;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.dalteza.utils.FileUtil;

public class PostUploadDocInfo extends QiNiuUploadInfo implements IPostDoc, IUploadInfo {
    /**
     * Left at 0 by the path-only and name-and-path constructors; set to 1 by the PreviewFile
     * constructor.
     */
    public double percent;
    /**
     * Starts as UploadStatus.WAIT, and only the path-only constructor keeps that value.
     */
    public int status = UploadStatus.WAIT;
    public boolean isCanceled;
    private String fileName;
    public boolean allowEdit;
    private String preview_url;

    /**
     * Falls back to filePath through getOriginUrl when preview_url is null or empty; in this class
     * only the parcel constructor sets preview_url.
     */
    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url))
            return preview_url;
        return getOriginUrl();
    }


    /**
     * Marks the item DONE and editable; fileName must be non-null, because endsWith is called on
     * it.
     */
    public PostUploadDocInfo(String fileName, String filePath) {
        super(filePath, 1);
        status = UploadStatus.DONE;
        // Appends ".url" only when it is missing: "Notes" becomes "Notes.url", while "Notes.url"
        // stays as it is.
        if (!fileName.endsWith(".url")) {
            fileName = fileName + ".url";
        }
        this.fileName = fileName;
        allowEdit = true;
    }

    public PostUploadDocInfo(String filePath) {
        super(filePath, 1);
    }

    /**
     * Copies the size and name from the PreviewFile and reports a finished upload at percent 1.
     */
    public PostUploadDocInfo(PreviewFile file) {
        super(file.getOrigin(), 1);
        percent = 1;
        status = UploadStatus.DONE;
        size = file.getSize();
        fileName = file.getName();
    }

    @Override
    public double getPercent() {
        return percent;
    }

    @Override
    public int getUploadStatus() {
        return status;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public String getFileId() {
        return null;
    }

    @Override
    public String getOriginUrl() {
        return filePath;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public boolean allowDownload() {
        return true;
    }

    @Override
    public long getFileSize() {
        return size;
    }

    /**
     * An explicit name wins; otherwise the name comes from filePath, which covers the path-only
     * constructor.
     */
    @Override
    public String getFileName() {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        return FileUtil.getFileName(filePath);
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
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes first, so the Parcel constructor must call super(in) before it reads
     * these fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.percent);
        dest.writeInt(this.status);
        dest.writeByte(this.isCanceled ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileName);
        dest.writeString(this.preview_url);
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
    }

    protected PostUploadDocInfo(Parcel in) {
        super(in);
        this.percent = in.readDouble();
        this.status = in.readInt();
        this.isCanceled = in.readByte() != 0;
        this.fileName = in.readString();
        this.preview_url = in.readString();
        this.allowEdit = in.readByte() != 0;
    }

    public static final Creator<PostUploadDocInfo> CREATOR = new Creator<PostUploadDocInfo>() {
        @Override
        public PostUploadDocInfo createFromParcel(Parcel source) {
            return new PostUploadDocInfo(source);
        }

        @Override
        public PostUploadDocInfo[] newArray(int size) {
            return new PostUploadDocInfo[size];
        }
    };
}
