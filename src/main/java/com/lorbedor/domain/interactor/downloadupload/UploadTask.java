/*
 * Parcelable pair of upload URL and file that can pass between Android components. The URL is
 * written first and then the file. The protected Parcel constructor reads them back in that same
 * order, and both sides must change together to keep matching.
 */
package com.lorbedor.domain.interactor.downloadupload;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class UploadTask implements Parcelable {
    private String url;
    private File file;

    public UploadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }


    protected UploadTask(Parcel in) {
        url = in.readString();
        // The File is read through Java serialization, which is possible because java.io.File
        // implements Serializable.
        file = (File) in.readSerializable();
    }

    public static final Creator<UploadTask> CREATOR = new Creator<UploadTask>() {
        @Override
        public UploadTask createFromParcel(Parcel source) {return new UploadTask(source);}

        @Override
        public UploadTask[] newArray(int size) {return new UploadTask[size];}
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeSerializable(file);
    }
}
