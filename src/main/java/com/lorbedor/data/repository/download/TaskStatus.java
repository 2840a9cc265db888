/*
 * Keeps the changing state of one download, bytes done, total length and a status code, and
 * flattens it into an Android Parcel and back so it can travel between components.
 */
package com.lorbedor.data.repository.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable download state carried inside DownloadTaskModel (the copy of the download package). Its public fields are written directly.
 */
public class TaskStatus implements Parcelable {
    public long progress;
    public long length;
    /**
     * Starts at DEFAULT (-1) rather than the int default of 0, because 0 is COMPLETE.
     */
    public int status = Status.DEFAULT;

    protected TaskStatus() {
    }

    protected TaskStatus(Parcel in) {
        // Reads the fields in the order writeToParcel writes them; changing one order without the
        // other mixes up the values.
        progress = in.readLong();
        length = in.readLong();
        status = in.readInt();
    }

    public static final Creator<TaskStatus> CREATOR = new Creator<TaskStatus>() {
        @Override
        public TaskStatus createFromParcel(Parcel in) {
            return new TaskStatus(in);
        }

        @Override
        public TaskStatus[] newArray(int size) {
            return new TaskStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(progress);
        dest.writeLong(length);
        dest.writeInt(status);
    }

    /**
     * The codes stored in status.
     */
    public static class Status {
        public static final int DEFAULT = -1;
        public static final int COMPLETE = 0;
        public static final int FAIL = 1;
        public static final int LOADING = 2;
        public static final int PAUSE = 3;
    }
}
