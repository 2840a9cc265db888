/*
 * Holds one group chat message as Gson decodes it from JSON whose keys match each @SerializedName,
 * and lets it pass between Android components as a Parcelable. The outer entity carries the
 * sender, the target group and flags, and nests optional text/file, card and location payloads,
 * each its own Parcelable. Every writeToParcel and its matching Parcel constructor walk their
 * fields in one fixed order, so a Parcel written by one can only be read by the other. A field
 * added to one must be added to the other at the same position.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Because the public no-arg constructor leaves Java defaults, a JSON message missing a key keeps 0
 * for type or sysType and false for the flags, not null.
 */
public class SessionSocketGroupMessageEntity implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("from")
    public String from;
    @SerializedName("uname")
    public String uname;
    @SerializedName("logo")
    public String logo;
    @SerializedName("to")
    public String to;
    @SerializedName("groupname")
    public String groupname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("type")
    public int type;
    @SerializedName("sysType")
    public int sysType;
    @SerializedName("msg")
    public MsgEntity msg;
    @SerializedName("card")
    public CardEntity card;
    @SerializedName("location")
    public LocationEntity location;
    @SerializedName("time")
    public String time;
    @SerializedName("refer")
    public MsgRefer refer;
    @SerializedName("iswd")
    public boolean iswd;
    @SerializedName("isPost")
    public boolean isPost;
    @SerializedName("isPush")
    public boolean isPush;//判断消息是push还是IM
    /**
     * Private, unlike the other fields, so callers go through the accessors below; Gson still
     * fills it from the "waitingId" key by reflection, and it is the last value in the parcel.
     */
    @SerializedName("waitingId")
    private String waitingId;

    public String getWaitingId() {
        return waitingId;
    }

    public void setWaitingId(String waitingId) {
        this.waitingId = waitingId;
    }

    public SessionSocketGroupMessageEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: seven strings, the two ints, the msg, card
     * and location payloads, time, refer, three flag bytes, then waitingId. Swapping type and
     * sysType here would silently exchange their numbers, while swapping a string read with an int
     * read would garble every value after it.
     */
    protected SessionSocketGroupMessageEntity(Parcel in) {
        id = in.readString();
        from = in.readString();
        uname = in.readString();
        logo = in.readString();
        to = in.readString();
        groupname = in.readString();
        avatar = in.readString();
        type = in.readInt();
        sysType = in.readInt();
        // Each nested type is loaded with its own class loader so the Parcel can build it through
        // its CREATOR; a null written by writeParcelable comes back as null here.
        msg = in.readParcelable(MsgEntity.class.getClassLoader());
        card = in.readParcelable(CardEntity.class.getClassLoader());
        location = in.readParcelable(LocationEntity.class.getClassLoader());
        time = in.readString();
        refer = in.readParcelable(MsgRefer.class.getClassLoader());
        // Flags travel as single bytes: true is written as 1, and any nonzero byte reads back as
        // true, so 1 gives true and 0 gives false.
        iswd = in.readByte() != 0;
        isPost = in.readByte() != 0;
        isPush = in.readByte() != 0;
        waitingId = in.readString();
    }

    /**
     * Writes the fields in the sequence the Parcel constructor expects and passes flags on to each
     * nested payload unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(from);
        dest.writeString(uname);
        dest.writeString(logo);
        dest.writeString(to);
        dest.writeString(groupname);
        dest.writeString(avatar);
        dest.writeInt(type);
        dest.writeInt(sysType);
        dest.writeParcelable(msg, flags);
        dest.writeParcelable(card, flags);
        dest.writeParcelable(location, flags);
        dest.writeString(time);
        dest.writeParcelable(refer, flags);
        dest.writeByte(iswd ? (byte) 1 : (byte) 0);
        dest.writeByte(isPost ? (byte) 1 : (byte) 0);
        dest.writeByte(isPush ? (byte) 1 : (byte) 0);
        dest.writeString(waitingId);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances through the protected constructor,
     * and calls newArray to allocate typed arrays of the requested size.
     */
    public static final Creator<SessionSocketGroupMessageEntity> CREATOR = new Creator<SessionSocketGroupMessageEntity>() {
        @Override
        public SessionSocketGroupMessageEntity createFromParcel(Parcel in) {
            return new SessionSocketGroupMessageEntity(in);
        }

        @Override
        public SessionSocketGroupMessageEntity[] newArray(int size) {
            return new SessionSocketGroupMessageEntity[size];
        }
    };

    /**
     * Text or attachment payload: con holds the text and files describes one attachment; either
     * may be null after Gson or Parcel decoding.
     */
    public static class MsgEntity implements Parcelable {

        @SerializedName("con")
        public String con;
        @SerializedName("files")
        public FilesEntity files;

        public MsgEntity() {
        }

        /**
         * Reads con and then files, the same order writeToParcel writes them.
         */
        protected MsgEntity(Parcel in) {
            con = in.readString();
            files = in.readParcelable(FilesEntity.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(con);
            dest.writeParcelable(files, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
            @Override
            public MsgEntity createFromParcel(Parcel in) {
                return new MsgEntity(in);
            }

            @Override
            public MsgEntity[] newArray(int size) {
                return new MsgEntity[size];
            }
        };

        /**
         * Describes one attachment; Gson maps the snake_case keys video_width, video_height and
         * video_duration onto camelCase fields, while video_pic keeps its JSON name.
         */
        public static class FilesEntity implements Parcelable {

            @SerializedName("url")
            public String url;
            @SerializedName("id")
            public String id;
            @SerializedName("aid")
            public String aid;
            @SerializedName("ft")
            public int ft;
            @SerializedName("key")
            public String key;
            @SerializedName("hash")
            public String hash;
            @SerializedName("size")
            public int size;
            @SerializedName("name")
            public String name;
            @SerializedName("len")
            public int len;

            @SerializedName("isEmotion")
            public boolean isEmotion;//表情 形象
            @SerializedName("video_width")
            public int videoWidth;
            @SerializedName("video_height")
            public int videoHeight;
            @SerializedName("video_duration")
            public String videoDuration;
            @SerializedName("video_pic")
            public String video_pic;
            @SerializedName("thumbs")
            public ThumbUrls thumbs;

            public FilesEntity() {
            }

            /**
             * Must track writeToParcel field for field: url, id, aid, ft, key, hash, size, name,
             * len, the isEmotion byte, the two video ints, videoDuration, video_pic, then thumbs.
             */
            protected FilesEntity(Parcel in) {
                url = in.readString();
                id = in.readString();
                aid = in.readString();
                ft = in.readInt();
                key = in.readString();
                hash = in.readString();
                size = in.readInt();
                name = in.readString();
                len = in.readInt();
                // Written as 1 for true; any nonzero byte reads back as true.
                isEmotion = in.readByte() != 0;
                videoWidth = in.readInt();
                videoHeight = in.readInt();
                videoDuration = in.readString();
                video_pic = in.readString();
                thumbs = in.readParcelable(ThumbUrls.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(id);
                dest.writeString(aid);
                dest.writeInt(ft);
                dest.writeString(key);
                dest.writeString(hash);
                dest.writeInt(size);
                dest.writeString(name);
                dest.writeInt(len);
                dest.writeByte(isEmotion ? (byte) 1 : (byte) 0);
                dest.writeInt(videoWidth);
                dest.writeInt(videoHeight);
                dest.writeString(videoDuration);
                dest.writeString(video_pic);
                // Written last; a null thumbs is stored as a null marker, so the constructor's
                // final readParcelable returns null.
                dest.writeParcelable(thumbs, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FilesEntity> CREATOR = new Creator<FilesEntity>() {
                @Override
                public FilesEntity createFromParcel(Parcel in) {
                    return new FilesEntity(in);
                }

                @Override
                public FilesEntity[] newArray(int size) {
                    return new FilesEntity[size];
                }
            };
        }
    }

    /**
     * Card payload; here writeToParcel is declared before the Parcel constructor, but both use the
     * same order: six strings, then extra.
     */
    public static class CardEntity implements Parcelable {

        @SerializedName("title")
        public String title;
        @SerializedName("md")
        public String md;
        @SerializedName("text")
        public String text;
        @SerializedName("url")
        public String url;
        @SerializedName("pic")
        public String pic;
        @SerializedName("entityid")
        public String entityid;
        @SerializedName("extra")
        public MsgCardExtra extra;

        public CardEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.md);
            dest.writeString(this.text);
            dest.writeString(this.url);
            dest.writeString(this.pic);
            dest.writeString(this.entityid);
            dest.writeParcelable(this.extra, flags);
        }

        /**
         * Reads title, md, text, url, pic and entityid as strings, then the extra payload,
         * matching writeToParcel above.
         */
        protected CardEntity(Parcel in) {
            this.title = in.readString();
            this.md = in.readString();
            this.text = in.readString();
            this.url = in.readString();
            this.pic = in.readString();
            this.entityid = in.readString();
            this.extra = in.readParcelable(MsgCardExtra.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CardEntity> CREATOR = new Creator<CardEntity>() {
            @Override
            public CardEntity createFromParcel(Parcel in) {
                return new CardEntity(in);
            }

            @Override
            public CardEntity[] newArray(int size) {
                return new CardEntity[size];
            }
        };
    }

    /**
     * Location payload; lat and lng are primitive doubles, so a coordinate missing from the JSON
     * stays 0.0 rather than null.
     */
    public static class LocationEntity implements Parcelable {

        @SerializedName("title")
        public String title;
        @SerializedName("map")
        public String map;
        @SerializedName("address")
        public String address;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;

        public LocationEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.map);
            dest.writeString(this.address);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

        /**
         * The doubles come after the strings, lat before lng; swapping the two reads would put
         * latitude into lng without any error.
         */
        protected LocationEntity(Parcel in) {
            this.title = in.readString();
            this.map = in.readString();
            this.address = in.readString();
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
            @Override
            public LocationEntity createFromParcel(Parcel in) {
                return new LocationEntity(in);
            }

            @Override
            public LocationEntity[] newArray(int size) {
                return new LocationEntity[size];
            }
        };
    }
}
