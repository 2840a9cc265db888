/*
 * Wraps a file's view, preview and file URL strings and presents them through IPreviewModel, so
 * preview code can treat this like any other previewable file. Most interface methods return fixed
 * answers: size 0, empty name and ids, not a knowledge item, preview allowed and download refused.
 * Only viewUrl and previewUrl feed the interface.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;

public class AppCategoryFileUrl implements Parcelable, IPreviewModel {
    @SerializedName("viewUrl")
    public String viewUrl;
    @SerializedName("previewUrl")
    public String previewUrl;
    @SerializedName("fileUrl")
    public String fileUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.viewUrl);
        dest.writeString(this.previewUrl);
        dest.writeString(this.fileUrl);
    }

    public AppCategoryFileUrl() {
    }

    protected AppCategoryFileUrl(Parcel in) {
        this.viewUrl = in.readString();
        this.previewUrl = in.readString();
        this.fileUrl = in.readString();
    }

    public static final Parcelable.Creator<AppCategoryFileUrl> CREATOR = new Parcelable.Creator<AppCategoryFileUrl>() {
        @Override
        public AppCategoryFileUrl createFromParcel(Parcel source) {
            return new AppCategoryFileUrl(source);
        }

        @Override
        public AppCategoryFileUrl[] newArray(int size) {
            return new AppCategoryFileUrl[size];
        }
    };

    /**
     * No size is carried, so the size is reported as 0 and is not measured.
     */
    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getOriginUrl() {
        // The origin URL is taken from viewUrl, not from fileUrl.
        return viewUrl;
    }

    @Override
    public String getFileName() {
        // Name, node id and file id all come back as empty strings, not null.
        return "";
    }

    @Override
    public boolean isKnowledge() {
        return false;
    }

    @Override
    public String getNodeId() {
        return "";
    }

    @Override
    public String getFileId() {
        return "";
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    /**
     * Both preview-URL getters give the same previewUrl value.
     */
    @Override
    public String getPreview_url() {
        return getPreviewUrl();
    }

    /**
     * With download refused and preview allowed, the file can only be viewed.
     */
    @Override
    public boolean allowDownload() {
        return false;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }
}
