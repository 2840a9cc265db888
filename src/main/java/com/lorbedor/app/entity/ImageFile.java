package com.lorbedor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A picture or video picked from the device: its path, display name, time taken (pickers sort
 * newest first by it) and size. click marks it as selected in a picker, clickSelectTime when;
 * isOriginFile means "send without compressing"; isTakePhoto means it was just shot with the
 * camera. Videos also carry duration and frame size. Parcelable, because the pickers hand lists of
 * them on in intent extras.
 */
public class ImageFile implements Parcelable {

    public String path;
    public String name;
    public long time;
    public long size;
    public boolean click;
    public long clickSelectTime;
    public boolean isOriginFile;
    public boolean isTakePhoto;
    public boolean isVideo;
    public long duration;
    public int width;
    public int height;

    public ImageFile(String path, String name, long time, long size) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
    }

    public ImageFile(File file) {
        this(file.getAbsolutePath(), file.getName(), file.lastModified(), file.length());
    }

    /**
     * A file on the device with its (video) duration; isOriginFile: send without compressing.
     */
    public ImageFile(String path, long duration, boolean isOriginFile) {
        this(new File(path));
        this.duration = duration;
        this.isOriginFile = isOriginFile;
    }

    protected ImageFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
        size = in.readLong();
        click = in.readByte() != 0;
        clickSelectTime = in.readLong();
        isOriginFile = in.readByte() != 0;
        isTakePhoto = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeLong(size);
        dest.writeByte((byte) (click ? 1 : 0));
        dest.writeLong(clickSelectTime);
        dest.writeByte((byte) (isOriginFile ? 1 : 0));
        dest.writeByte((byte) (isTakePhoto ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
