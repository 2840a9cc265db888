/*
 * Describes a chat file attachment deserialized by Gson through the SerializedName keys, exposed
 * to previews through IPreviewModel and passed between components as a Parcelable. The preview and
 * origin URLs are chosen at call time: link files use originLinkUrl, other files use url, and
 * preview_url overrides both when it is non-empty. The nested Video and the Contact are written as
 * nested parcelables, so each type's write and read order must stay aligned.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Contact;
import com.dalteza.utils.FileUtil;

public class ChatFileEntity implements IPreviewModel, Parcelable {

    /**
     * Video metadata kept as strings exactly as they arrive in the JSON.
     */
    public static class Video implements Parcelable {

        public Video() {
            super();
        }

        @SerializedName("duration")
        public String duration;
        @SerializedName("height")
        public String height;
        @SerializedName("thumbnail")
        public String thumbnail;
        @SerializedName("weight")
        public String weight;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is duration, thumbnail, height, weight, which differs from the field
            // order; the Parcel constructor must keep this same sequence.
            dest.writeString(this.duration);
            dest.writeString(this.thumbnail);
            dest.writeString(this.height);
            dest.writeString(this.weight);
        }

        protected Video(Parcel in) {
            this.duration = in.readString();
            this.thumbnail = in.readString();
            this.height = in.readString();
            this.weight = in.readString();
        }

        public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel source) {
                return new Video(source);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };
    }

    @SerializedName("url")
    public String url;
    @SerializedName("file_id")
    public String fileId;
    @SerializedName("key")
    public String key;
    @SerializedName("type")
    public int type;
    @SerializedName("hash")
    public String hash;
    /**
     * Stored as an int, so getFileSize only widens it to long and cannot report sizes above
     * Integer.MAX_VALUE.
     */
    @SerializedName("size")
    public int size;
    @SerializedName("name")
    public String name;
    @SerializedName("time")
    public String time;
    @SerializedName("create_account")
    public Contact createAccount;
    @SerializedName("video")
    public Video video;
    @SerializedName("preview_url")
    public String preview_url;
    @SerializedName("is_knowledge")
    public boolean isKnowledge;
    @SerializedName("node_id")
    public String nodeId;

    @SerializedName("origin_link_url")
    public String originLinkUrl;
    @SerializedName("short_link_url")
    public String shortLinkUrl;
    /**
     * Without a SerializedName, Gson matches these two by their field names.
     */
    public String thumb_url;
    public String letter;


    public ChatFileEntity() {
    }

    @Override
    public String getPreview_url() {
        // A non-empty preview_url wins; when it is null or "", the origin URL is returned, so a
        // plain file with url "u" and no preview gives "u".
        if(!TextUtils.isEmpty(preview_url)){
            return preview_url;
        }
        return getOriginUrl();
    }

    @Override
    public boolean allowDownload() {
        return true;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public String getOriginUrl() {
        // The choice depends only on the file name as judged by FileUtil.isLinkFile, so a link
        // file with no originLinkUrl returns null even if url is set.
        if (FileUtil.isLinkFile(getFileName())){
            return originLinkUrl;
        } else {
            return url;
        }
    }

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public long getFileSize() {
        return size;
    }

    @Override
    public boolean isKnowledge() {
        return isKnowledge;
    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    @Override
    public String getFileId() {
        return fileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seventeen values in the same order; the boolean
        // travels as one byte, 1 for true and 0 for false.
        dest.writeString(this.url);
        dest.writeString(this.fileId);
        dest.writeString(this.key);
        dest.writeInt(this.type);
        dest.writeString(this.hash);
        dest.writeInt(this.size);
        dest.writeString(this.name);
        dest.writeString(this.time);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeId);
        dest.writeString(this.originLinkUrl);
        dest.writeString(this.shortLinkUrl);
        dest.writeString(this.thumb_url);
        dest.writeParcelable(this.createAccount, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.preview_url);
        dest.writeString(this.letter);
    }

    protected ChatFileEntity(Parcel in) {
        this.url = in.readString();
        this.fileId = in.readString();
        this.key = in.readString();
        this.type = in.readInt();
        this.hash = in.readString();
        this.size = in.readInt();
        this.name = in.readString();
        this.time = in.readString();
        this.isKnowledge = in.readByte() != 0;
        this.nodeId = in.readString();
        this.originLinkUrl = in.readString();
        this.shortLinkUrl = in.readString();
        this.thumb_url = in.readString();
        // Each nested parcelable is read with its own class loader so its type can be resolved.
        this.createAccount = in.readParcelable(Contact.class.getClassLoader());
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.preview_url = in.readString();
        this.letter = in.readString();
    }

    public static final Parcelable.Creator<ChatFileEntity> CREATOR = new Parcelable.Creator<ChatFileEntity>() {
        @Override
        public ChatFileEntity createFromParcel(Parcel source) {
            return new ChatFileEntity(source);
        }

        @Override
        public ChatFileEntity[] newArray(int size) {
            return new ChatFileEntity[size];
        }
    };
}
