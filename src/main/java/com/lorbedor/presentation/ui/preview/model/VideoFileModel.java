/*
 * Describes a video file for preview through IPreviewVideoModel. The full constructor sets every
 * field except preview_url, which is set only by direct assignment or read from a Parcel, and
 * getPreview_url falls back to url when it is empty. The model carries no file id, node id or
 * knowledge flag, so those accessors return fixed values. It is passed as a Parcelable whose write
 * and read order must match.
 */
package com.lorbedor.presentation.ui.preview.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.IPreviewVideoModel;

public class VideoFileModel implements IPreviewVideoModel, Parcelable {

    public String preview_url;
    public String url;
    public String filePath;
    public String fileName;
    public boolean canPreview;
    public boolean canDownload;
    public long fileSize;
    public String videoPic;
    /**
     * Returned as is by getDuration; this class does no unit conversion.
     */
    public long duration;

    @Override
    public String getPreview_url() {
        // An empty or null preview_url, as left by either constructor that is not the Parcel one,
        // makes this return url.
        if (!TextUtils.isEmpty(preview_url)) {
            return preview_url;
        } else {
            return getOriginUrl();
        }
    }

    public VideoFileModel(String url, String filePath, String fileName, boolean canPreview, boolean canDownload, long fileSize, String videoPic, long duration) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.canPreview = canPreview;
        this.canDownload = canDownload;
        this.fileSize = fileSize;
        this.videoPic = videoPic;
        this.duration = duration;
    }

    @Override
    public String getOriginUrl() {
        return url;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public boolean allowDownload() {
        return canDownload;
    }

    @Override
    public boolean allowPreview() {
        return canPreview;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getVideoPic() {
        return videoPic;
    }

    public static final Parcelable.Creator<VideoFileModel> CREATOR = new Parcelable.Creator<VideoFileModel>() {
        @Override
        public VideoFileModel createFromParcel(Parcel source) {
            return new VideoFileModel(source);
        }

        @Override
        public VideoFileModel[] newArray(int size) {
            return new VideoFileModel[size];
        }
    };

    /**
     * Read order must match writeToParcel: url, filePath, fileName, two flag bytes, size, cover,
     * duration, preview URL.
     */
    protected VideoFileModel(Parcel in) {
        this.url = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.canPreview = in.readByte() != 0;
        this.canDownload = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.videoPic = in.readString();
        this.duration = in.readLong();
        this.preview_url = in.readString();
    }

    public VideoFileModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // preview_url is written last, after duration, because it was not part of the
        // constructor's field set.
        dest.writeString(this.url);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeByte(this.canPreview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDownload ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);
        dest.writeString(this.videoPic);
        dest.writeLong(this.duration);
        dest.writeString(this.preview_url);
    }

    @Override
    public String getFileId() {
        return null;
    }

    @Override
    public String getNodeId() {
        return null;
    }

    @Override
    public boolean isKnowledge() {
        return false;
    }
}
