/*
 * Maps a download key to a local file path as a database row, and can also travel as a Parcel. The
 * Parcel holds BaseDbModel's fields first, then mKey and mFilePath.
 */
package com.lorbedor.data.model.local.preview;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * Where a downloaded file (by its key/hash) was saved, so it opens without downloading again.
 */
@Table(database = LorbedorDB.class)
public class DownloadRecord extends BaseDbModel {

    /**
     * The key is the primary key, so saving a record with a key that already exists targets that
     * same row instead of adding a second one.
     */
    @PrimaryKey
    @Column
    public String mKey;
    @Column
    public String mFilePath;

    protected DownloadRecord(Parcel in) {
        super(in);
        this.mKey = in.readString();
        this.mFilePath = in.readString();
    }

    public DownloadRecord() {
    }

    /**
     * Builds a record ready to save, such as key "a1" with path "/files/a1.pdf". Neither value is
     * checked for null or emptiness.
     */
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
