/*
 * Maps a feed post from JSON through Gson and also carries it between Android components as a
 * Parcelable. Most @SerializedName entries take a snake_case key and also accept a camelCase
 * alternate, so either spelling of a payload fills the same field. Nested values such as the
 * author, attachments, vote, location, groups and the answered post go into the parcel through
 * their own Parcelable code. After parsing, normalizePostDetailsAttachments hands the attachments
 * to PostDetails, which moves HEIC/HEIF documents into the picture list.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

import java.util.List;

/**
 * A post of the feed.
 */
public class Post implements Parcelable {

    /**
     * When Gson writes, it uses only the value key. The alternate names are accepted only when
     * reading, so a round trip through Gson turns "postId" into "post_id".
     */
    @SerializedName(value = "post_id", alternate = {"postId"})
    public String postId;
    @SerializedName(value = "auto_id", alternate = {"autoId"})
    public long autoId;
    @SerializedName(value = "comment_id", alternate = {"commentId"})
    public String commentId;
    /** 7 = vote */
    @SerializedName(value = "post_type", alternate = {"postType"})
    public int postType;
    /**
     * The JSON key here does not match the field name. The text is read from "message" first, or
     * from "content" as the alternate.
     */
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
    /** The shared page of a link post (post_type 1). */
    @SerializedName("link_title")
    public String linkTitle;
    @SerializedName("link_url")
    public String linkUrl;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("is_like")
    public boolean isLike;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    /** The author may delete the post. */
    @SerializedName("can_delete")
    public boolean canDelete;
    /** The vote of a vote post (post_type 7). */
    @SerializedName("vote")
    public PostVote vote;
    @SerializedName("location")
    public UpLoadLocation location;
    /** The groups and organisations ("all colleagues") the post was sent to; empty: the author only. */
    @SerializedName("groups")
    public List<PostGroup> groups;
    /** The tags (#tag#) of the content. */
    @SerializedName("tags")
    public List<String> tags;
    /** The post a forwarded reply answered. */
    @SerializedName("ori_post")
    public Post oriPost;
    /** A post made from a comment: the name of what was commented on (task, project…). */
    @SerializedName("source_name")
    public String sourceName;

    public Post() {
    }

    /**
     * The reads must mirror writeToParcel field by field. Each boolean travels as one byte, and
     * any non-zero byte is read back as true.
     */
    protected Post(Parcel in) {
        this.postId = in.readString();
        this.autoId = in.readLong();
        this.commentId = in.readString();
        this.postType = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        // readParcelable needs a class loader to find the concrete class. A null written by
        // writeParcelable comes back as null.
        this.createUser = in.readParcelable(Contact.class.getClassLoader());
        this.replyCount = in.readInt();
        this.isReplyByMe = in.readByte() != 0;
        this.mAttachments = in.readParcelable(PostReply.Attachments.class.getClassLoader());
        this.linkTitle = in.readString();
        this.linkUrl = in.readString();
        this.likeCount = in.readInt();
        this.isLike = in.readByte() != 0;
        this.isFavorite = in.readByte() != 0;
        this.canDelete = in.readByte() != 0;
        this.vote = in.readParcelable(PostVote.class.getClassLoader());
        this.location = in.readParcelable(UpLoadLocation.class.getClassLoader());
        // If writeTypedList was given a null list, createTypedArrayList returns null rather than
        // an empty list, so readers must still check groups and tags for null.
        this.groups = in.createTypedArrayList(PostGroup.CREATOR);
        this.tags = in.createStringArrayList();
        // oriPost is itself a Post, so parcelling recurses. A forwarded post nested two levels
        // deep writes and reads three Post bodies.
        this.oriPost = in.readParcelable(Post.class.getClassLoader());
        this.sourceName = in.readString();
    }

    /**
     * HEIC pictures come as documents; they are moved to the pictures.
     */
    public void normalizePostDetailsAttachments() {
        // Changes mAttachments in place and does nothing when the attachments or their document
        // list are null or empty. A second call moves nothing, because HEIC files have already
        // left the document list, and it only sorts the pictures again.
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
        // Booleans are written as byte 1 or 0, to match the readByte() != 0 checks in the parcel
        // constructor.
        dest.writeByte(this.isReplyByMe ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mAttachments, flags);
        dest.writeString(this.linkTitle);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.vote, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeTypedList(this.groups);
        dest.writeStringList(this.tags);
        dest.writeParcelable(this.oriPost, flags);
        dest.writeString(this.sourceName);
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
