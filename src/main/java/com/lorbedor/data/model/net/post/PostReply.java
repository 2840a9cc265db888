/*
 * Holds one reply under a post comment, filled by Gson from the JSON keys in the SerializedName
 * annotations, and made Parcelable so it can pass between Android components. The nested
 * Attachments groups the reply's files into image, document and folder lists. handleHeicPics and
 * handleVideoPics regroup those lists in place. They move document entries that the helpers flag
 * as HEIC-like or video into the image list, then sort it, and both return this so the call can be
 * chained after decoding. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 回复实体类
 *
 */
public class PostReply implements Parcelable {

    @SerializedName("post_id")
    public String mPostId;

    @SerializedName("comment_id")
    public String mCommentId;

    @SerializedName("comment_message")
    public String mCommentMessage;

    @SerializedName("reply_id")
    public String mReplyId;

    @SerializedName("reply_message")
    public String mReplyMessage;

    @SerializedName("reply_user")
    public Contact mReplyUser;

    @SerializedName("create_time")
    public String mCreateTime;

    @SerializedName("attachments")
    public Attachments mAttachments;

    @SerializedName("mark")
    public int mMark;

    @SerializedName("app_source")
    public String mSource;

    @SerializedName("can_delete")
    public boolean canDelete;

    @SerializedName("create_user")
    public Contact mCreateUser;

    @SerializedName("location")
    public UpLoadLocation location;

    /**
     * Walks the document list with an explicit Iterator so that iterator.remove can drop the
     * current entry during the loop; calling list.remove inside a for-each can throw
     * ConcurrentModificationException. Each entry that PostDetails.isHeicLikeAttachment accepts is
     * appended to the image list, which is created on first use if it is null. Nothing happens
     * when there are no attachments or when the document list is null or empty.
     */
    public PostReply handleHeicPics() {
        if (mAttachments != null && mAttachments.mAttachmentDoc != null && !mAttachments.mAttachmentDoc.isEmpty()) {

            for (Iterator<PostAttachment> iterator = mAttachments.mAttachmentDoc.iterator(); iterator.hasNext(); ) {
                PostAttachment attachment = iterator.next();
                if (PostDetails.isHeicLikeAttachment(attachment)) {
                    if (mAttachments.mAttachmentImg == null) {
                        mAttachments.mAttachmentImg = new ArrayList<>();
                    }
                    mAttachments.mAttachmentImg.add(attachment);

                    iterator.remove();
                }
            }
            // Sorts by PostAttachment's own ordering, so moved entries take their place among the
            // existing images instead of staying at the end. This runs whenever the image list
            // exists, even if no entry was moved.
            if (mAttachments.mAttachmentImg != null) {
                Collections.sort(mAttachments.mAttachmentImg);
            }
        }
        return this;
    }

    /**
     * Runs the HEIC pass first, so after this call both HEIC-like and video entries sit in the
     * image list. The index loop removes in place: after remove(i) the next entry shifts into slot
     * i, and i-- makes the loop check that slot again. Example: with docs [a.mp4, b.mp4, c.pdf],
     * i=0 moves a and i drops to -1 then returns to 0; b, now at 0, is moved; c.pdf stays.
     */
    public PostReply handleVideoPics() {
        handleHeicPics();

        if (mAttachments != null && mAttachments.mAttachmentDoc != null && !mAttachments.mAttachmentDoc.isEmpty()) {
            PostAttachment attachment;
            for (int i = 0 ; i < mAttachments.mAttachmentDoc.size() ; i++) {
                attachment = mAttachments.mAttachmentDoc.get(i);
                if (FileUtil.isVideo(attachment.fileName)) {
                    if (mAttachments.mAttachmentImg == null) {
                        mAttachments.mAttachmentImg = new ArrayList<>();
                    }
                    mAttachments.mAttachmentImg.add(attachment);
                    mAttachments.mAttachmentDoc.remove(i);
                    i--;
                    // Sorting after every move keeps the image list ordered at each step.
                    Collections.sort(mAttachments.mAttachmentImg);
                }
            }
        }
        return this;
    }

    public PostReply() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written once, in a fixed sequence that PostReply(Parcel) reads back. A new
     * field must go into the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPostId);
        dest.writeString(this.mCommentId);
        dest.writeString(this.mCommentMessage);
        dest.writeString(this.mReplyId);
        dest.writeString(this.mReplyMessage);
        dest.writeParcelable(this.mReplyUser, flags);
        dest.writeString(this.mCreateTime);
        dest.writeParcelable(this.mAttachments, flags);
        dest.writeInt(this.mMark);
        dest.writeString(this.mSource);
        // Booleans cross the parcel as a single byte, 1 or 0, and are decoded as != 0 on read.
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mCreateUser, flags);
        dest.writeParcelable(this.location, flags);
    }

    protected PostReply(Parcel in) {
        this.mPostId = in.readString();
        this.mCommentId = in.readString();
        this.mCommentMessage = in.readString();
        this.mReplyId = in.readString();
        this.mReplyMessage = in.readString();
        // Nested parcelables are read with their own class's loader so the parcel can find each
        // one's CREATOR.
        this.mReplyUser = in.readParcelable(Contact.class.getClassLoader());
        this.mCreateTime = in.readString();
        this.mAttachments = in.readParcelable(Attachments.class.getClassLoader());
        this.mMark = in.readInt();
        this.mSource = in.readString();
        this.canDelete = in.readByte() != 0;
        this.mCreateUser = in.readParcelable(Contact.class.getClassLoader());
        this.location = in.readParcelable(UpLoadLocation.class.getClassLoader());
    }

    /**
     * The Android framework uses this to rebuild PostReply objects, and arrays of them, from a
     * parcel.
     */
    public static final Creator<PostReply> CREATOR = new Creator<PostReply>() {
        @Override
        public PostReply createFromParcel(Parcel source) {
            return new PostReply(source);
        }

        @Override
        public PostReply[] newArray(int size) {
            return new PostReply[size];
        }
    };

    /***
     *
     * 附件相关
     *
     */
    public static class Attachments implements Parcelable {

        @SerializedName("attachment_img")
        public List<PostAttachment> mAttachmentImg;

        @SerializedName("attachment_doc")
        public List<PostAttachment> mAttachmentDoc;

        @SerializedName("attachment_kc_folder")
        public List<PostAttachmentFolder> mAttachmentFolders;


        public Attachments() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the three lists in the order img, doc, folder, which is the order the
            // constructor reads them. A null list is recorded as null, so createTypedArrayList
            // returns null for it and does not invent an empty list.
            dest.writeTypedList(this.mAttachmentImg);
            dest.writeTypedList(this.mAttachmentDoc);
            dest.writeTypedList(this.mAttachmentFolders);
        }

        protected Attachments(Parcel in) {
            this.mAttachmentImg = in.createTypedArrayList(PostAttachment.CREATOR);
            this.mAttachmentDoc = in.createTypedArrayList(PostAttachment.CREATOR);
            this.mAttachmentFolders = in.createTypedArrayList(PostAttachmentFolder.CREATOR);
        }

        public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
            @Override
            public Attachments createFromParcel(Parcel source) {
                return new Attachments(source);
            }

            @Override
            public Attachments[] newArray(int size) {
                return new Attachments[size];
            }
        };
    }

}
