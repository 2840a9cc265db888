/*
 * Describes one file download (source url, target filePath, expected size and whether to
 * overwrite) together with its mutable TaskStatus, and can travel through a Parcel. New tasks come
 * from Builder, whose values the private constructor copies; restored tasks come from CREATOR. Two
 * tasks are equal when they share a non-empty url and a non-empty filePath.
 */
package com.lorbedor.data.repository.downloadupload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DownloadTaskModel implements Parcelable {
    private String url;
    private String filePath;
    private long fileSize;
    private boolean overwriteFile;
    /**
     * Each new instance gets a fresh TaskStatus in DEFAULT state. The Parcel constructor replaces
     * it with the status read back.
     */
    private TaskStatus taskStatus = new TaskStatus();

    protected DownloadTaskModel(Parcel in) {
        url = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        overwriteFile = in.readByte() != 0;
        taskStatus = in.readParcelable(TaskStatus.class.getClassLoader());
    }

    private DownloadTaskModel(Builder builder) {
        url = builder.url;
        filePath = builder.filePath;
        fileSize = builder.fileSize;
        // A fileSize of 0 forces overwriteFile to true. For example,
        // Builder().fileSize(0).overwriteFile(false).build() gives overwriteFile == true, while a
        // fileSize of 1024 keeps the builder's value.
        overwriteFile = builder.fileSize == 0 ? true : builder.overwriteFile;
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
        // The order must match the Parcel constructor: url, filePath, fileSize, the overwrite
        // byte, then the nested TaskStatus.
        dest.writeByte((byte) (overwriteFile ? 1 : 0));
        dest.writeParcelable(taskStatus, flags);
    }

    public static final Creator<DownloadTaskModel> CREATOR = new Creator<DownloadTaskModel>() {
        @Override
        public DownloadTaskModel createFromParcel(Parcel in) {
            return new DownloadTaskModel(in);
        }

        @Override
        public DownloadTaskModel[] newArray(int size) {
            return new DownloadTaskModel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        boolean value = false;
        if (obj != null && obj instanceof DownloadTaskModel) {
            DownloadTaskModel anotherTask = (DownloadTaskModel) obj;
            // fileSize, overwriteFile and taskStatus play no part here. An empty or null url or
            // filePath on this side makes the result false, even against an identical task.
            value = !TextUtils.isEmpty(url) && url.equals(anotherTask.getUrl()) &&
                    !TextUtils.isEmpty(filePath) && filePath.equals(anotherTask.getFilePath());
        }
        return value;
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

    /**
     * Each fluent setter returns the same Builder. Unset fields keep the Java defaults of null, 0
     * and false, and build() does no validation.
     */
    public static class Builder {
        private String url;
        private String filePath;
        private long fileSize;
        private boolean overwriteFile;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder overwriteFile(boolean overwriteFile) {
            this.overwriteFile = overwriteFile;
            return this;
        }

        public DownloadTaskModel build() {
            return new DownloadTaskModel(this);
        }
    }
}
