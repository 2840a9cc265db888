/*
 * Holds one entry of a transfer list and moves it between Android components as a Parcel. The
 * Parcel constructor and writeToParcel handle the same eighteen fields in the same order, with
 * each boolean as one byte and the Node as a nested Parcelable, and CREATOR rebuilds instances
 * from a Parcel. Subclasses such as UploadInfo write their own fields after these, so adding,
 * removing or reordering a field here means changing both methods together.
 */
package com.lorbedor.data.cache.file;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.net.knowledge.Node;

/**
 * A file of the knowledge center's download or upload list (state/loadStatus tell where it is in the transfer).
 */
public class LoadInfo implements Parcelable {

    public String id;
    public String name;
    public String filePath;
    public String url;
    /**
     * Total length in bytes; the UploadInfo name-and-path constructor fills it from the local
     * file, or leaves it at 0 when the file is absent.
     */
    public long fileLength;
    /**
     * Bytes transferred so far.
     */
    public long progress;
    public String size;
    public String thumbnail;
    public String position;
    public int type;
    public int serverType;
    public int state;
    public int loadStatus;
    public boolean isFolder;
    public boolean finished;
    public String finishTime;
    public boolean checked;
    public Node node;

    public LoadInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since one mismatch shifts every
     * later read. It is protected so UploadInfo can read these first and then its own.
     */
    protected LoadInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.filePath = in.readString();
        this.url = in.readString();
        this.fileLength = in.readLong();
        this.progress = in.readLong();
        this.size = in.readString();
        this.thumbnail = in.readString();
        this.position = in.readString();
        this.type = in.readInt();
        this.serverType = in.readInt();
        this.state = in.readInt();
        this.loadStatus = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written for each boolean.
        this.isFolder = in.readByte() != 0;
        this.finished = in.readByte() != 0;
        this.finishTime = in.readString();
        this.checked = in.readByte() != 0;
        // Uses Node's class loader so the nested object can be rebuilt; a null node written by
        // writeParcelable reads back as null.
        this.node = in.readParcelable(Node.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.filePath);
        dest.writeString(this.url);
        dest.writeLong(this.fileLength);
        dest.writeLong(this.progress);
        dest.writeString(this.size);
        dest.writeString(this.thumbnail);
        dest.writeString(this.position);
        dest.writeInt(this.type);
        dest.writeInt(this.serverType);
        dest.writeInt(this.state);
        dest.writeInt(this.loadStatus);
        dest.writeByte(this.isFolder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeString(this.finishTime);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.node, flags);
    }

    public static final Creator<LoadInfo> CREATOR = new Creator<LoadInfo>() {
        @Override
        public LoadInfo createFromParcel(Parcel source) {
            return new LoadInfo(source);
        }

        @Override
        public LoadInfo[] newArray(int size) {
            return new LoadInfo[size];
        }
    };
}
