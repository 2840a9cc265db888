/*
 * Describes an uploaded signature file: its ids, size, name parts, storage location fields and
 * link. It parcels all thirteen fields in one fixed order.
 */
package com.lorbedor.data.model.net.workflow.submit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hand-written signature image uploaded for a workflow step.
 */
public class WorkFlowSignature implements Parcelable {

    public String fileID;
    /**
     * The size is a long, so it is written with writeLong and must be read with readLong; reading
     * it as an int would misalign every later field.
     */
    public long fileSize;
    public String serverName;
    public String filePath;
    public String fileName;
    public String fileExt;
    public String originalFileName;
    public String oldOriginalFileName;
    public String key;
    public String url;
    public int index;
    public int bucket;
    public String server;

    public WorkFlowSignature() {
    }

    /**
     * Reads the thirteen fields in writeToParcel's order. The long and nine strings come before
     * index, followed by two ints and a final string.
     */
    protected WorkFlowSignature(Parcel in) {
        this.fileID = in.readString();
        this.fileSize = in.readLong();
        this.serverName = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.fileExt = in.readString();
        this.originalFileName = in.readString();
        this.oldOriginalFileName = in.readString();
        this.key = in.readString();
        this.url = in.readString();
        this.index = in.readInt();
        this.bucket = in.readInt();
        this.server = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor field for field; a new field must be added at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileID);
        dest.writeLong(this.fileSize);
        dest.writeString(this.serverName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileExt);
        dest.writeString(this.originalFileName);
        dest.writeString(this.oldOriginalFileName);
        dest.writeString(this.key);
        dest.writeString(this.url);
        dest.writeInt(this.index);
        dest.writeInt(this.bucket);
        dest.writeString(this.server);
    }

    /**
     * Android uses this Creator to rebuild signatures, including when WorkItemEntity reads one
     * through readParcelable.
     */
    public static final Creator<WorkFlowSignature> CREATOR = new Creator<WorkFlowSignature>() {
        @Override
        public WorkFlowSignature createFromParcel(Parcel source) {
            return new WorkFlowSignature(source);
        }

        @Override
        public WorkFlowSignature[] newArray(int size) {
            return new WorkFlowSignature[size];
        }
    };
}
