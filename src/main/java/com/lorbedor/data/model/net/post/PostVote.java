/*
 * Holds a vote attached to a post, decoded by Gson from the listed JSON keys and made Parcelable
 * for passing between Android components. PostVote carries the vote's settings and totals plus a
 * list of Option entries. Each Option holds its name, picture URLs, member count and members.
 * Option also implements IPreviewModel, so an option's picture can be previewed and downloaded the
 * same way as other files. In both classes, writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Contact;
import com.dalteza.utils.FileUtil;

import java.util.List;

public class PostVote implements Parcelable {

    @SerializedName("anonymous")
    public boolean anonymous;

    @SerializedName("is_voted")
    public boolean isVoted;

    @SerializedName("dead_line")
    public String deadLine;

    @SerializedName("available_number")
    public int availableNumber;

    @SerializedName("vote_sum")
    public int voteSum;

    @SerializedName("options")
    public List<Option> options;


    public PostVote() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with PostVote(Parcel). The two booleans travel as
        // single bytes, 1 for true, and are read back as != 0.
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVoted ? (byte) 1 : (byte) 0);
        dest.writeString(this.deadLine);
        dest.writeInt(this.availableNumber);
        dest.writeInt(this.voteSum);
        // Options are written as a typed list; on read, createTypedArrayList with Option.CREATOR
        // rebuilds them, and a null list comes back as null.
        dest.writeTypedList(this.options);
    }

    protected PostVote(Parcel in) {
        this.anonymous = in.readByte() != 0;
        this.isVoted = in.readByte() != 0;
        this.deadLine = in.readString();
        this.availableNumber = in.readInt();
        this.voteSum = in.readInt();
        this.options = in.createTypedArrayList(Option.CREATOR);
    }

    public static final Creator<PostVote> CREATOR = new Creator<PostVote>() {
        @Override
        public PostVote createFromParcel(Parcel source) {
            return new PostVote(source);
        }

        @Override
        public PostVote[] newArray(int size) {
            return new PostVote[size];
        }
    };


    /*********************
     * Option
     *********************/
    public static class Option implements Parcelable , IPreviewModel{

        @SerializedName("option_name")
        public String optionName;

        @SerializedName("thumbnail_pic")
        public String thumbnailPic;

        @SerializedName("original_pic")
        public String originalPic;

        /**
         * Filled from the members_count key; it is stored apart from the members list and is not
         * computed from it.
         */
        @SerializedName("members_count")
        public int count;

        @SerializedName("file_size")
        public long fileSize;

        @SerializedName("contains_me")
        public boolean containsMe;

        @SerializedName("members")
        public List<Contact> members;

        public Option() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.optionName);
            dest.writeString(this.thumbnailPic);
            dest.writeString(this.originalPic);
            dest.writeInt(this.count);
            dest.writeLong(this.fileSize);
            dest.writeByte(this.containsMe ? (byte) 1 : (byte) 0);
            // members is written last, and Option(Parcel) reads it last using Contact.CREATOR.
            dest.writeTypedList(this.members);
        }

        protected Option(Parcel in) {
            this.optionName = in.readString();
            this.thumbnailPic = in.readString();
            this.originalPic = in.readString();
            this.count = in.readInt();
            this.fileSize = in.readLong();
            this.containsMe = in.readByte() != 0;
            this.members = in.createTypedArrayList(Contact.CREATOR);
        }

        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel source) {
                return new Option(source);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };

        /**
         * The option picture's full-size URL is the origin for both preview and download.
         */
        @Override
        public String getOriginUrl() {
            return originalPic;
        }

        /**
         * An option has no separate preview address, so preview uses the original picture URL.
         */
        @Override
        public String getPreview_url() {
            return getOriginUrl();
        }

        /**
         * The file name is derived from originalPic by FileUtil.getFileName and is not stored.
         */
        @Override
        public String getFileName() {
            return FileUtil.getFileName(originalPic);
        }

        @Override
        public long getFileSize() {
            return fileSize;
        }

        /**
         * Downloading and previewing are always allowed for option pictures.
         */
        @Override
        public boolean allowDownload() {
            return true;
        }

        @Override
        public boolean allowPreview() {
            return true;
        }

        /**
         * Option pictures are never knowledge items and have no node or file id, so this method
         * returns false and the next two return null.
         */
        @Override
        public boolean isKnowledge() {
            return false;
        }

        @Override
        public String getNodeId() {
            return null;
        }

        @Override
        public String getFileId() {
            return null;
        }
    }
}
