package com.lorbedor.data.model.local.preview;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.base.BaseDbModel;

/**
 * Where a downloaded file (by its key/hash) was saved, so it opens without downloading again.
 */
public class DownloadRecord extends BaseDbModel {

    public String mKey;
    public String mFilePath;

    protected DownloadRecord(Parcel in) {
        super(in);
        this.mKey = in.readString();
        this.mFilePath = in.readString();
    }

    public DownloadRecord() {
    }

    public DownloadRecord(String key, String filePath) {
        this.mKey = key;
        this.mFilePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mKey);
        dest.writeString(this.mFilePath);
    }

    public static final Creator<DownloadRecord> CREATOR = new Creator<DownloadRecord>() {
        @Override
        public DownloadRecord createFromParcel(Parcel source) {
            return new DownloadRecord(source);
        }

        @Override
        public DownloadRecord[] newArray(int size) {
            return new DownloadRecord[size];
        }
    };
}
