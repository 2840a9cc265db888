/*
 * Holds two lists of H5AttachmentInfo, mapped by Gson as "nameEdited" and "deleted", and passes
 * them through an Android Parcel. writeToParcel writes deleted first and nameEdited second.
 * readFromParcel and the Parcel constructor read them back in that same order into fresh
 * ArrayLists. Swapping the order on only one side would put each list into the other field.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsSdkRespPreviewImage extends BaseJsSdkRespData implements Parcelable {

    @SerializedName("nameEdited")
    private List<H5AttachmentInfo> nameEdited;
    @SerializedName("deleted")
    private List<H5AttachmentInfo> deleted;

    public List<H5AttachmentInfo> getNameEdited() {
        return nameEdited;
    }

    public void setNameEdited(List<H5AttachmentInfo> nameEdited) {
        this.nameEdited = nameEdited;
    }

    public List<H5AttachmentInfo> getDeleted() {
        return deleted;
    }

    public void setDeleted(List<H5AttachmentInfo> deleted) {
        this.deleted = deleted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, deleted before nameEdited, is the one both readers depend on.
        dest.writeList(this.deleted);
        dest.writeList(this.nameEdited);
    }

    public void readFromParcel(Parcel source) {
        // readList appends into the list it is given, so an empty list is created first. A null
        // list that was written out therefore comes back as an empty list, not null.
        this.deleted = new ArrayList<H5AttachmentInfo>();
        source.readList(this.deleted, H5AttachmentInfo.class.getClassLoader());
        this.nameEdited = new ArrayList<H5AttachmentInfo>();
        source.readList(this.nameEdited, H5AttachmentInfo.class.getClassLoader());
    }

    public JsSdkRespPreviewImage() {
    }

    protected JsSdkRespPreviewImage(Parcel in) {
        this.deleted = new ArrayList<H5AttachmentInfo>();
        in.readList(this.deleted, H5AttachmentInfo.class.getClassLoader());
        this.nameEdited = new ArrayList<H5AttachmentInfo>();
        in.readList(this.nameEdited, H5AttachmentInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsSdkRespPreviewImage> CREATOR = new Creator<JsSdkRespPreviewImage>() {
        @Override
        public JsSdkRespPreviewImage createFromParcel(Parcel source) {
            return new JsSdkRespPreviewImage(source);
        }

        @Override
        public JsSdkRespPreviewImage[] newArray(int size) {
            return new JsSdkRespPreviewImage[size];
        }
    };
}
