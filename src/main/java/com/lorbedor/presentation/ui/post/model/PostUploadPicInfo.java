/*
 * Tracks a picture or video attachment, extending QiNiuUploadInfo with progress, status, a name,
 * video data and an optional knowledge Node. A local file constructed from a path starts waiting.
 * A knowledge Node is marked done, and its storage key is cut out of its file path. Preview
 * objects arrive already finished. As an IPreviewModel it serves the same path for origin and
 * preview, and as a Parcelable it writes the superclass state first and the Node last.
 */
package com.lorbedor.presentation.ui.post.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.dispatch.model.IUploadInfo;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.dalteza.utils.FileUtil;

public class PostUploadPicInfo extends QiNiuUploadInfo implements IPreviewModel, IUploadInfo {
    public double percent;
    public int status = UploadStatus.WAIT;
    public boolean isCanceled;
    public String fileName;
    /**
     * Set only by the two Node constructors and by the parcel; otherwise null.
     */
    public Node mNode;
    /**
     * True only for items built from a Node, or restored from a parcel that carried true.
     */
    public boolean isKnowledge;

    public boolean isVideo;
    /**
     * Holds the duration as passed in; the Node video constructor stores node.duration times 1000.
     */
    public long mDuration;
    public String videoThumb;

    public PostUploadPicInfo() {
    }

    public PostUploadPicInfo(String filePath, boolean result) {
        super(filePath, 0, result);
    }

    public PostUploadPicInfo(String filePath, int size, boolean result, boolean isVideo, long duration) {
        super(filePath, size, result);
        this.isVideo = isVideo;
        this.mDuration = duration;
    }

    /**
     * Knowledge picture: starts DONE at percent 1 with result true, and fixes server and key
     * rather than leaving them to be filled later.
     */
    public PostUploadPicInfo(Node node) {
        super(node.file_path, 0);
        isKnowledge = true;
        status = UploadStatus.DONE;
        fileName = node.node_name;
        result = true;
        size = node.size;
        percent = 1;
        server = "https://pic-cdn.example";
        // The key is the part of file_path after server plus one more character, so server +
        // "/a/b.png" gives "a/b.png". file_path is expected to contain server; if it does not,
        // indexOf returns -1 and the cut starts server.length() characters in.
        key = node.file_path.substring(node.file_path.indexOf(server) + server.length() + 1);
        mNode = node;
    }

    public PostUploadPicInfo(Node node, boolean isVideo) {
        // super receives node_name as the path, but filePath is then replaced by node.file_path,
        // so the final path is the Node's file path.
        super(node.node_name, 1);
        mNode = node;
        isKnowledge = true;
        status = UploadStatus.DONE;
        fileName = node.node_name;
        result = true;
        filePath = node.file_path;
        size = node.size;
        videoThumb = node.thumbnail;
        percent = 1;
        this.isVideo = isVideo;
        // Scaled by 1000 and truncated to int before it is stored in the long field, so 3 becomes
        // 3000.
        mDuration = (int) (node.duration * 1000);
        server = "https://pic-cdn.example";
        key = node.file_path.substring(node.file_path.indexOf(server) + server.length() + 1);
    }

    /**
     * Copies a finished PreviewImage, including its video flag, duration and thumbnail.
     */
    public PostUploadPicInfo(PreviewImage previewImage) {
        super(previewImage.getOrigin(), 0);
        status = UploadStatus.DONE;
        size = previewImage.getSize();
        fileName = previewImage.getName();
        isVideo = previewImage.isVideo;
        mDuration = previewImage.duration;
        videoThumb = previewImage.video_pic;
        percent = 1;
    }

    /**
     * Always marked as a video, whatever the PreviewFile holds.
     */
    public PostUploadPicInfo(PreviewFile file) {
        super(file.getOrigin(), 0);
        status = UploadStatus.DONE;
        size = file.getSize();
        fileName = file.getName();
        isVideo = true;
        mDuration = file.getDuration();
        videoThumb = file.getVideoPic();
        percent = 1;
    }

    public String getOriginUrl() {
        return filePath;
    }

    /**
     * Preview and origin are the same filePath.
     */
    @Override
    public String getPreview_url() {
        return getOriginUrl();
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

    @Override
    public boolean isKnowledge() {
        return isKnowledge;
    }

    /**
     * Returns null even when mNode is set; the Node is reachable only through the public field.
     */
    @Override
    public String getNodeId() {
        return null;
    }


    @Override
    public String getFileId() {
        return null;
    }

    /**
     * An explicit name wins; otherwise the name comes from filePath.
     */
    @Override
    public String getFileName() {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        return FileUtil.getFileName(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes first, then these fields; mNode goes last and is read back with Node's
     * class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.percent);
        dest.writeInt(this.status);
        dest.writeByte(this.isCanceled ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileName);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mDuration);
        dest.writeString(this.videoThumb);
        dest.writeParcelable(this.mNode, flags);
    }

    protected PostUploadPicInfo(Parcel in) {
        super(in);
        this.percent = in.readDouble();
        this.status = in.readInt();
        this.isCanceled = in.readByte() != 0;
        this.fileName = in.readString();
        this.isKnowledge = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.mDuration = in.readLong();
        this.videoThumb = in.readString();
        this.mNode = in.readParcelable(Node.class.getClassLoader());
    }

    public static final Creator<PostUploadPicInfo> CREATOR = new Creator<PostUploadPicInfo>() {
        @Override
        public PostUploadPicInfo createFromParcel(Parcel source) {
            return new PostUploadPicInfo(source);
        }

        @Override
        public PostUploadPicInfo[] newArray(int size) {
            return new PostUploadPicInfo[size];
        }
    };
}
