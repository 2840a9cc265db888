/*
 * Describes one download as a Parcelable value: source url, target path, expected size, whether an
 * existing file must be replaced, and a TaskStatus. Instances come either from Builder, which
 * forces overwriting when the size is zero, or from a Parcel written by writeToParcel, whose field
 * order the Parcel constructor mirrors. Equality and hashing use only url and filePath.
 */
package com.lorbedor.data.repository.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DownloadTaskModel implements Parcelable {
    private String url;
    private String filePath;
    private long fileSize;
    private boolean overwriteFile;
    private TaskStatus taskStatus = new TaskStatus();

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field. The parceled TaskStatus replaces the default one.
     */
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
        overwriteFile = builder.overwriteFile;
        // A size of 0 gives no expected length to check an existing file against, so overwriteFile
        // is forced to true whatever the builder set.
        if (fileSize == 0) {
            overwriteFile = true;
        }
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
        // The flag travels as byte 1 or 0 and is read back as true for any nonzero byte.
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
        if (obj == null || !(obj instanceof DownloadTaskModel)) {
            return false;
        }
        DownloadTaskModel other = (DownloadTaskModel) obj;
        // Models with a null or empty url or filePath never compare equal to anything, themselves
        // included; otherwise both strings must match exactly.
        return !TextUtils.isEmpty(url)
                && url.equals(other.getUrl())
                && !TextUtils.isEmpty(filePath)
                && filePath.equals(other.getFilePath());
    }

    @Override
    public int hashCode() {
        // Concatenates path then url, so equal models hash alike; a null field contributes the
        // text null.
        return (filePath + url).hashCode();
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
     * Unset fields stay null, 0 and false; leaving fileSize at 0 makes build() turn overwriting
     * on.
     */
    public static class Builder {
        private String url;
        private String filePath;
        private long fileSize;
        private boolean overwriteFile;

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder filePath(String val) {
            filePath = val;
            return this;
        }

        public Builder fileSize(long val) {
            fileSize = val;
            return this;
        }

        public Builder overwriteFile(boolean val) {
            overwriteFile = val;
            return this;
        }

        public DownloadTaskModel build() {
            return new DownloadTaskModel(this);
        }
    }
}
