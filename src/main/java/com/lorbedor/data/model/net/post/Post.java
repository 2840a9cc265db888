package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * A post of the feed.
 */
public class Post implements Parcelable {

    @SerializedName(value = "post_id", alternate = {"postId"})
    public String postId;
    @SerializedName(value = "auto_id", alternate = {"autoId"})
    public long autoId;
    @SerializedName(value = "comment_id", alternate = {"commentId"})
    public String commentId;
    /** 7 = vote */
    @SerializedName(value = "post_type", alternate = {"postType"})
    public int postType;
    @SerializedName(value = "message", alternate = {"content"})
    public String content;
    @SerializedName(value = "create_time", alternate = {"createTime"})
    public String createTime;
    @SerializedName(value = "create_user", alternate = {"createUser"})
    public Contact createUser;
    @SerializedName(value = "reply_count", alternate = {"replyCount"})
    public int replyCount;
    @SerializedName(value = "is_reply_by_me", alternate = {"isReplyByMe"})
    public boolean isReplyByMe;
    @SerializedName("attachments")
    public PostReply.Attachments mAttachments;

    public Post() {
    }

    protected Post(Parcel in) {
        this.postId = in.readString();
        this.autoId = in.readLong();
        this.commentId = in.readString();
        this.postType = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readParcelable(Contact.class.getClassLoader());
        this.replyCount = in.readInt();
        this.isReplyByMe = in.readByte() != 0;
        this.mAttachments = in.readParcelable(PostReply.Attachments.class.getClassLoader());
    }

    /**
     * HEIC pictures come as documents; they are moved to the pictures.
     */
    public void normalizePostDetailsAttachments() {
        PostDetails.moveHeicToImages(mAttachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.postId);
        dest.writeLong(this.autoId);
        dest.writeString(this.commentId);
        dest.writeInt(this.postType);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.createUser, flags);
        dest.writeInt(this.replyCount);
        dest.writeByte(this.isReplyByMe ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mAttachments, flags);
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
