/*
 * Extends a transfer-list entry with the ids of its target folder and an uploaded flag, and
 * parcels them after the base fields. The three-argument constructor builds a new entry from a
 * local path and takes the byte length from disk.
 */
package com.lorbedor.data.cache.file;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.File;

/**
 * A local file in the knowledge center's upload list, with the folder (rootId/parentId) it goes to.
 */
public class UploadInfo extends LoadInfo {

    public String rootId;
    public String parentId;
    public boolean uploaded;

    /**
     * super(in) must run first because the base fields come before rootId, parentId and uploaded
     * in the Parcel.
     */
    protected UploadInfo(Parcel in) {
        super(in);
        this.rootId = in.readString();
        this.parentId = in.readString();
        this.uploaded = in.readByte() != 0;
    }

    public UploadInfo() {
    }

    public UploadInfo(String name, String filePath, int fileType) {
        this.name = name;
        this.filePath = filePath;
        this.type = fileType;
        // A null path or a missing file leaves fileLength at 0; for an existing 2048-byte file it
        // becomes 2048.
        if (filePath != null) {
            File file = new File(filePath);
            this.fileLength = file.exists() ? file.length() : 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rootId);
        dest.writeString(this.parentId);
        dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
    }

    /**
     * This CREATOR hides LoadInfo's, so an UploadInfo read back through its class comes back as an
     * UploadInfo with all three extra fields.
     */
    public static final Creator<UploadInfo> CREATOR = new Creator<UploadInfo>() {
        @Override
        public UploadInfo createFromParcel(Parcel source) {
            return new UploadInfo(source);
        }

        @Override
        public UploadInfo[] newArray(int size) {
            return new UploadInfo[size];
        }
    };
}
