package com.lorbedor.app.entity;

import android.os.Parcel;

import java.io.Serializable;

import com.lorbedor.presentation.ui.image.model.IBrowseImage;

/**
 * One picture for the image browser: its middle-size and original addresses, or a local copy,
 * its size in bytes and whether it may be downloaded (1). The browser shows the local copy first,
 * then the original, then the middle-size picture. Also Serializable: the browser's Bundler puts
 * the list in with putSerializable.
 */
public class Pic implements IBrowseImage, Serializable {

    public String middlePic;
    public String originalPic;
    public String localPath;
    public long fileSize;
    public int allowDown;

    public Pic() {
    }

    public Pic(String middlePic) {
        this.middlePic = middlePic;
    }

    public Pic(String middlePic, String originalPic, long fileSize, int allowDown) {
        this.middlePic = middlePic;
        this.originalPic = originalPic;
        this.fileSize = fileSize;
        this.allowDown = allowDown;
    }

    protected Pic(Parcel in) {
        middlePic = in.readString();
        originalPic = in.readString();
        localPath = in.readString();
        fileSize = in.readLong();
        allowDown = in.readInt();
    }

    @Override
    public String getOriImage() {
        return originalPic;
    }

    @Override
    public String getMidImage() {
        return middlePic;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(middlePic);
        dest.writeString(originalPic);
        dest.writeString(localPath);
        dest.writeLong(fileSize);
        dest.writeInt(allowDown);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };
}
