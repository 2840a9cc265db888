/*
 * Mutable descriptor for one file upload. The caller sets the path and upload type. The upload
 * flow fills in key, server, size and result, and may replace filePath with a remote URL.
 * Parcelable so it can be passed between Android components.
 */
package com.lorbedor.domain.interactor.qiniu;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.QiNiuInfo;

import java.io.File;

public class QiNiuUploadInfo implements Parcelable {

    /**
     * Remote object key, set from the completion callback.
     */
    public String key;
    //文件路径
    public String filePath;
    //上传结果
    public boolean result;
    //是否是拍的照片，上传之后可能需要删除本地文件
    public boolean isTakePhoto;
    //上传的服务器url
    public String server;

    /**
     * Not written to or read from the parcel, so it resets to false after a parcel round trip.
     */
    public boolean isOverSize;
    //文件大小
    public long size;
    //上传类型
    public int uploadType;
    //是不是原图
    public boolean isOriginFile;

    public boolean isNewAddNode;
    //是不是被压缩过，上传之后需要恢复原文件路径，以便删除压缩文件
    public boolean isCompressFile;
    //预览路劲
    public String previewUrl;

    public QiNiuInfo uploadInfo;

    /**
     * Defaults to not being the original file.
     */
    public QiNiuUploadInfo(String filePath, int uploadType) {
        this(filePath, uploadType, false);
    }

    public QiNiuUploadInfo(String filePath, int uploadType, boolean isOriginFile) {
        this.filePath = filePath;
        this.uploadType = uploadType;
        this.isOriginFile = isOriginFile;
    }

    /**
     * Adds a separator only when neither side already has one. For example, "s/" + "a" gives
     * "s/a", and "s" + "a" also gives "s/a". If server or key is null, the fallback simply joins
     * them as server + separator + key.
     */
    public String getUrl() {
        try {
            return server + (server.endsWith(File.separator) || key.startsWith(File.separator) ? "" : File.separator) + key;
        } catch (Exception e) {
            e.printStackTrace();
            return server + File.separator + key;
        }
    }

    public QiNiuUploadInfo() {
    }

    /**
     * The read order must match writeToParcel exactly. A new field has to take the same position
     * in both methods.
     */
    protected QiNiuUploadInfo(Parcel in) {
        key = in.readString();
        filePath = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false.
        result = in.readByte() != 0;
        server = in.readString();
        size = in.readLong();
        uploadType = in.readInt();
        isOriginFile = in.readByte() != 0;
        isNewAddNode = in.readByte() != 0;
        isCompressFile = in.readByte() != 0;
        previewUrl = in.readString();
        isTakePhoto = in.readByte() != 0;
        uploadInfo = in.readParcelable(QiNiuInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances and arrays.
     */
    public static final Creator<QiNiuUploadInfo> CREATOR = new Creator<QiNiuUploadInfo>() {
        @Override
        public QiNiuUploadInfo createFromParcel(Parcel in) {
            return new QiNiuUploadInfo(in);
        }

        @Override
        public QiNiuUploadInfo[] newArray(int size) {
            return new QiNiuUploadInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(filePath);
        dest.writeByte((byte) (result ? 1 : 0));
        dest.writeString(server);
        dest.writeLong(size);
        dest.writeInt(uploadType);
        dest.writeByte((byte) (isOriginFile ? 1 : 0));
        dest.writeByte((byte) (isNewAddNode ? 1 : 0));
        dest.writeByte((byte) (isCompressFile ? 1 : 0));
        dest.writeString(previewUrl);
        dest.writeByte((byte) (isTakePhoto ? 1 : 0));
        dest.writeParcelable(uploadInfo, flags);
    }
}
