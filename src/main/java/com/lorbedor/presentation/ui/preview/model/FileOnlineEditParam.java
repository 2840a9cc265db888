/*
 * Carries a file id and URL for online editing. Gson maps the fields to the keys "fileId" and
 * "url", and the class can be passed through a Parcel. Both fields are written and read in the
 * same order: fileId, then url.
 */
package com.lorbedor.presentation.ui.preview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileOnlineEditParam implements Parcelable {

    /**
     * 附件id
     */
    @SerializedName("fileId")
    private String fileId;

    /**
     * 文件地址
     */
    @SerializedName("url")
    private String url;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Creator<FileOnlineEditParam> CREATOR = new Creator<FileOnlineEditParam>() {
        @Override
        public FileOnlineEditParam createFromParcel(Parcel in) {
            return new FileOnlineEditParam(in);
        }

        @Override
        public FileOnlineEditParam[] newArray(int size) {
            return new FileOnlineEditParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, and readString returns them as null.
        dest.writeString(fileId);
        dest.writeString(url);
    }

    /**
     * Refills an existing instance in the same fileId-then-url order used by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        fileId = source.readString();
        url = source.readString();
    }

    /**
     * Lets callers build an empty instance and fill it with the setters.
     */
    public FileOnlineEditParam() {
    }

    protected FileOnlineEditParam(Parcel in) {
        this.fileId = in.readString();
        this.url = in.readString();
    }
}
