/*
 * Describes one download request (its URL, target file path, expected size, overwrite flag and
 * status) and lets it travel between Android components as a Parcelable. Instances come either
 * from Builder or from the Parcel constructor. Builder sets the four plain fields and leaves a
 * fresh default TaskStatus. The Parcel constructor reads the fields back in the order
 * writeToParcel wrote them. Two models count as equal when they share a non-empty URL and a
 * non-empty file path.
 */
package com.lorbedor.domain.interactor.downloadupload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DownloadTaskModel implements Parcelable {

    public static final Creator<DownloadTaskModel> CREATOR = new DownloadTaskModelCreator();
    // 下载链接
    private String url;
    // 下载到文件的fullpath名称
    private String filePath;
    // 添加下载任务时的文件大小
    private long fileSize;
    // 是否覆盖掉本地文件
    private boolean overwriteFile;
    // 下载任务状态
    private TaskStatus taskStatus = new TaskStatus();

    /**
     * Reads must follow writeToParcel's order exactly (string, string, long, byte, parcelable);
     * reordering either side mixes up the fields.
     */
    protected DownloadTaskModel(Parcel in) {
        url = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        // The flag travels as one byte, written as 1 for true and 0 for false, and any non-zero
        // byte reads back as true.
        overwriteFile = in.readByte() != 0;
        taskStatus = in.readParcelable(TaskStatus.class.getClassLoader());
    }

    /**
     * taskStatus keeps its initializer value, a new TaskStatus, because the builder carries no
     * status to pass in.
     */
    private DownloadTaskModel(Builder builder) {
        this.url = builder.url;
        this.filePath = builder.filePath;
        this.fileSize = builder.fileSize;
        this.overwriteFile = builder.overwriteFile;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isOverwriteFile() {
        return overwriteFile;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (overwriteFile ? 1 : 0));
        dest.writeParcelable(taskStatus, flags);
    }

    /**
     * Size, overwrite flag and status are ignored here. A model whose URL or file path is null or
     * empty is not equal even to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DownloadTaskModel) {
            DownloadTaskModel compare = (DownloadTaskModel) obj;
            if (!TextUtils.isEmpty(url) && url.equals(compare.getUrl())) {
                if (!TextUtils.isEmpty(filePath) && filePath.equals(compare.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "DownloadTaskModel{" +
                "url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", overwriteFile=" + overwriteFile +
                ", taskStatus=" + taskStatus +
                '}';
    }

    public static class Builder {
        private String url;
        private String filePath;
        private long fileSize;
        private boolean overwriteFile;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setOverwriteFile(boolean overwriteFile) {
            this.overwriteFile = overwriteFile;
            return this;
        }

        public DownloadTaskModel build() {
            return new DownloadTaskModel(this);
        }
    }

}
