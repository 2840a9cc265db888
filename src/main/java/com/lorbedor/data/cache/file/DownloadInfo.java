/*
 * Builds a download-list entry from a knowledge-center Node by copying its id, name, file path,
 * size, thumbnail, position and type. Equality rests on the node id and falls back to the url when
 * the id is null; hashCode follows the same rule. Parceling writes and reads only what LoadInfo
 * handles.
 */
package com.lorbedor.data.cache.file;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.net.knowledge.Node;

/**
 * A knowledge-center file in the download list.
 */
public class DownloadInfo extends LoadInfo {


    protected DownloadInfo(Parcel in) {
        super(in);
    }

    public DownloadInfo() {
    }

    public DownloadInfo(Node node) {
        this.node = node;
        this.id = node.node_id;
        this.name = node.node_name;
        this.url = node.file_path;
        this.fileLength = node.size;
        this.thumbnail = node.thumbnail;
        this.position = node.position;
        this.type = node.type;
        // Node type 1 marks a folder; every other type is treated as a file.
        this.isFolder = node.type == 1;
    }

    /**
     * A new entry of the download list for the node.
     */
    public static DownloadInfo getDownloadInfo(Node node) {
        return new DownloadInfo(node);
    }

    /**
     * The same file (node id) is the same entry of a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo other = (DownloadInfo) o;
        // With a null id, two entries are equal only if the other id is also null and both urls
        // are non-null and equal. Two entries with null id and null url therefore differ unless
        // they are the same object.
        return id != null ? id.equals(other.id) : other.id == null && url != null && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the hash of id, otherwise of url, otherwise 0, so equal entries hash
        // alike.
        return id != null ? id.hashCode() : (url != null ? url.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing beyond LoadInfo's fields, which matches the Parcel constructor that only
        // calls super.
        super.writeToParcel(dest, flags);
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
