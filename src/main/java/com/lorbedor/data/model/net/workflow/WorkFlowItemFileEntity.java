/*
 * Models one file attached to a workflow record and exposes it through IPreviewModel; Gson fills
 * it from the JSON keys named in each @SerializedName. The preview accessors map onto the raw
 * fields: the origin URL is privateDownloadUrl, the preview URL falls back to it, and the shown
 * name is built from originalFilename and ext. The object also crosses Android component
 * boundaries as a Parcelable. writeToParcel, readFromParcel and the Parcel constructor all walk
 * the same field list in the same order.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WorkFlowItemFileEntity implements Parcelable, IPreviewModel {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
        int IMAGE = 1;
        int FILE = 2;
    }

    /**
     * attachmentType and fromType are boxed Integers, so a key absent from the JSON stays null
     * rather than 0. The parcel code uses writeValue/readValue for them so that null survives the
     * round trip.
     */
    @SerializedName("attachmentType")
    public Integer attachmentType;
    @SerializedName("fromType")
    public Integer fromType;
    @SerializedName("fileID")
    public String fileID;
    @SerializedName("sourceID")
    public String sourceID;
    @SerializedName("commentID")
    public String commentID;
    @SerializedName("docVersionID")
    public String docVersionID;
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("createUserAvatar")
    public String createUserAvatar;
    @SerializedName("originalFilename")
    public String originalFilename;
    @SerializedName("ext")
    public String ext;
    /**
     * This is a primitive long, so a missing filesize key leaves 0.
     */
    @SerializedName("filesize")
    public long filesize;
    @SerializedName("appID")
    public String appID;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("allowDown")
    public String allowDown;
    @SerializedName("fileRealPath")
    public String fileRealPath;
    @SerializedName("thumbnailName")
    public String thumbnailName;
    @SerializedName("thumbnailPath")
    public String thumbnailPath;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("middlePath")
    public String middlePath;
    @SerializedName("largeThumbnailName")
    public String largeThumbnailName;
    @SerializedName("largeThumbnailPath")
    public String largeThumbnailPath;
    @SerializedName("filename")
    public String filename;
    @SerializedName("filepath")
    public String filepath;
    @SerializedName("privateDownloadUrl")
    public String privateDownloadUrl;
    @SerializedName("viewUrl")
    public String viewUrl;
    @SerializedName("previewUrl")
    public String previewUrl;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("waterMarkInfo")
    public String waterMarkInfo;

    /**
     * The origin URL is the private download link, not downloadUrl or viewUrl.
     */
    @Override
    public String getOriginUrl() {
        return privateDownloadUrl;
    }

    /**
     * Delegates to getOriginalFileNameWithExt, so it has the same needs: ext and originalFilename
     * must be non-null or the call throws NullPointerException, and the call may rewrite ext.
     */
    @Override
    public String getFileName() {
        return getOriginalFileNameWithExt();
    }

    @Override
    public long getFileSize() {
        return filesize;
    }

    @Override
    public String getFileId() {
        return fileID;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
     * privateDownloadUrl, which may itself be null.
     */
    @Override
    public String getPreview_url() {
        if (!TextUtils.isEmpty(previewUrl)) {
            return previewUrl;
        } else {
            return getOriginUrl();
        }
    }

    /**
     * Returns a constant true for every attachment, as allowDownload does.
     */
    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public boolean allowDownload() {
        return true;
    }

    /**
     * An attachment is never a knowledge item and has no node ID, so these two methods return
     * fixed values.
     */
    @Override
    public boolean isKnowledge() {
        return false;
    }

    @Override
    public String getNodeId() {
        return null;
    }

    /**
     * Builds a file name ending in a dot plus the extension. For example, ext ".pdf" with
     * originalFilename "report" gives "report.pdf". Ext "pdf" with originalFilename "report.pdf"
     * gives "report.pdf" unchanged.
     */
    public String getOriginalFileNameWithExt() {
        //ext 有些带点，有些没有
        if (ext.startsWith(".")) {
            // Writes the stripped extension back into the field, so later calls, and any parcel
            // written afterwards, carry "pdf" rather than ".pdf". As a result, the leading-dot
            // branch runs at most once per value.
            ext = ext.substring(1, ext.length());
        }
        // The extension is added to originalFilename when it lacks it; the server's storage
        // filename is never shown.
        String dotExt = ext.isEmpty() ? "" : "." + ext;
        // The comparison is case-sensitive: originalFilename "report.PDF" with ext "pdf" does not
        // end with ".pdf", so the result is "report.PDF.pdf". With an empty ext, dotExt is "" and
        // every name ends with it, so originalFilename comes back unchanged.
        if (!originalFilename.endsWith(dotExt)) {
            return originalFilename + "." + ext;
        } else {
            return originalFilename;
        }
    }

    public WorkFlowItemFileEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, including the thumbnail variants and all URLs. readFromParcel
        // and the Parcel constructor must read the same sequence, with readLong for filesize
        // matching writeLong.
        dest.writeValue(this.attachmentType);
        dest.writeValue(this.fromType);
        dest.writeString(this.fileID);
        dest.writeString(this.sourceID);
        dest.writeString(this.commentID);
        dest.writeString(this.docVersionID);
        dest.writeString(this.accountId);
        dest.writeString(this.createUserName);
        dest.writeString(this.createUserAvatar);
        dest.writeString(this.originalFilename);
        dest.writeString(this.ext);
        dest.writeLong(this.filesize);
        dest.writeString(this.appID);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.allowDown);
        dest.writeString(this.fileRealPath);
        dest.writeString(this.thumbnailName);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.middleName);
        dest.writeString(this.middlePath);
        dest.writeString(this.largeThumbnailName);
        dest.writeString(this.largeThumbnailPath);
        dest.writeString(this.filename);
        dest.writeString(this.filepath);
        dest.writeString(this.privateDownloadUrl);
        dest.writeString(this.viewUrl);
        dest.writeString(this.previewUrl);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.waterMarkInfo);
    }

    /**
     * Overwrites every field of an existing instance from a parcel, in the same order as the
     * Parcel constructor below. A change to the field list must be made here, in the constructor
     * and in writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.attachmentType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.fromType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.fileID = source.readString();
        this.sourceID = source.readString();
        this.commentID = source.readString();
        this.docVersionID = source.readString();
        this.accountId = source.readString();
        this.createUserName = source.readString();
        this.createUserAvatar = source.readString();
        this.originalFilename = source.readString();
        this.ext = source.readString();
        this.filesize = source.readLong();
        this.appID = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.allowDown = source.readString();
        this.fileRealPath = source.readString();
        this.thumbnailName = source.readString();
        this.thumbnailPath = source.readString();
        this.middleName = source.readString();
        this.middlePath = source.readString();
        this.largeThumbnailName = source.readString();
        this.largeThumbnailPath = source.readString();
        this.filename = source.readString();
        this.filepath = source.readString();
        this.privateDownloadUrl = source.readString();
        this.viewUrl = source.readString();
        this.previewUrl = source.readString();
        this.downloadUrl = source.readString();
        this.waterMarkInfo = source.readString();
    }

    /**
     * CREATOR uses this constructor. It reads the same fields in the same order as readFromParcel.
     */
    protected WorkFlowItemFileEntity(Parcel in) {
        this.attachmentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileID = in.readString();
        this.sourceID = in.readString();
        this.commentID = in.readString();
        this.docVersionID = in.readString();
        this.accountId = in.readString();
        this.createUserName = in.readString();
        this.createUserAvatar = in.readString();
        this.originalFilename = in.readString();
        this.ext = in.readString();
        this.filesize = in.readLong();
        this.appID = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.allowDown = in.readString();
        this.fileRealPath = in.readString();
        this.thumbnailName = in.readString();
        this.thumbnailPath = in.readString();
        this.middleName = in.readString();
        this.middlePath = in.readString();
        this.largeThumbnailName = in.readString();
        this.largeThumbnailPath = in.readString();
        this.filename = in.readString();
        this.filepath = in.readString();
        this.privateDownloadUrl = in.readString();
        this.viewUrl = in.readString();
        this.previewUrl = in.readString();
        this.downloadUrl = in.readString();
        this.waterMarkInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkFlowItemFileEntity> CREATOR = new Creator<WorkFlowItemFileEntity>() {
        @Override
        public WorkFlowItemFileEntity createFromParcel(Parcel source) {
            return new WorkFlowItemFileEntity(source);
        }

        @Override
        public WorkFlowItemFileEntity[] newArray(int size) {
            return new WorkFlowItemFileEntity[size];
        }
    };
}
