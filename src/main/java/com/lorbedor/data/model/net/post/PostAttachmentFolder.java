/*
 * Holds a knowledge folder attached to a post: its node id, its name and its share URL. The three
 * strings are written and read in the same order so the folder can travel in a Parcel.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A knowledge folder attached to a post.
 */
public class PostAttachmentFolder implements Parcelable {

    public String nodeId;
    public String nodeName;
    public String shareFolderUrl;

    public PostAttachmentFolder() {
    }

    /**
     * The order must match writeToParcel. Swapping nodeName and shareFolderUrl on one side would
     * put the URL into the name.
     */
    protected PostAttachmentFolder(Parcel in) {
        this.nodeId = in.readString();
        this.nodeName = in.readString();
        this.shareFolderUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nodeId);
        dest.writeString(this.nodeName);
        dest.writeString(this.shareFolderUrl);
    }

    /**
     * Android uses this static field to rebuild folders and arrays of folders from a Parcel.
     */
    public static final Creator<PostAttachmentFolder> CREATOR = new Creator<PostAttachmentFolder>() {
        @Override
        public PostAttachmentFolder createFromParcel(Parcel source) {
            return new PostAttachmentFolder(source);
        }

        @Override
        public PostAttachmentFolder[] newArray(int size) {
            return new PostAttachmentFolder[size];
        }
    };
}
