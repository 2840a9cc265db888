/*
 * Holds one chat message without the group fields of SessionSocketGroupMessageEntity, built by
 * Gson from the JSON keys named in each @SerializedName, and makes it a Parcelable with nested
 * text/file, card and location payloads. Each type here pairs a Parcel constructor with
 * writeToParcel and also offers readFromParcel, which refills an existing instance using the
 * constructor's sequence. The two read paths and the single write path must list fields in one
 * order; changing one without the others misaligns every later value. Its parcel layout differs
 * from the group entity's, so parcels of the two classes cannot be swapped.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The no-arg constructor leaves Java defaults, so type and sysType stay 0 and iswd stays false
 * when Gson finds no matching key.
 */
public class SessionSocketMessageEntity implements Parcelable {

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
    @SerializedName("type")
    public int type;
    @SerializedName("msg")
    public MsgEntity msg;
    @SerializedName("card")
    public CardEntity card;
    @SerializedName("time")
    public String time;
    @SerializedName("refer")
    public MsgRefer refer;
    @SerializedName("location")
    public LocationEntity location;
    @SerializedName("sysType")
    public int sysType;
    @SerializedName("iswd")
    public boolean iswd;
    /**
     * Private and reached through getWaitingId/setWaitingId; Gson still fills it by reflection,
     * and it is written last in the parcel.
     */
    @SerializedName("waitingId")
    private String waitingId;

    public SessionSocketMessageEntity() {
    }

    /**
     * Read order: five strings, type, msg, card, time, refer, location, sysType, the iswd byte,
     * then waitingId. Here refer comes before location and sysType after them, unlike the group
     * entity, so the two layouts cannot be mixed.
     */
    protected SessionSocketMessageEntity(Parcel in) {
        id = in.readString();
        from = in.readString();
        uname = in.readString();
        logo = in.readString();
        to = in.readString();
        type = in.readInt();
        // Nested payloads are resolved through their own class loaders; a null written by
        // writeParcelable reads back as null.
        msg = in.readParcelable(MsgEntity.class.getClassLoader());
        card = in.readParcelable(CardEntity.class.getClassLoader());
        time = in.readString();
        refer = in.readParcelable(MsgRefer.class.getClassLoader());
        location = in.readParcelable(LocationEntity.class.getClassLoader());
        sysType = in.readInt();
        // iswd travels as one byte: it is written as 1 for true, and any nonzero byte reads as
        // true.
        iswd = in.readByte() != 0;
        waitingId = in.readString();
    }

    /**
     * Writes in the exact sequence that both the Parcel constructor and readFromParcel consume,
     * and forwards flags to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(from);
        dest.writeString(uname);
        dest.writeString(logo);
        dest.writeString(to);
        dest.writeInt(type);
        dest.writeParcelable(msg, flags);
        dest.writeParcelable(card, flags);
        dest.writeString(time);
        dest.writeParcelable(refer, flags);
        dest.writeParcelable(location, flags);
        dest.writeInt(sysType);
        dest.writeByte(iswd ? (byte) 1 : (byte) 0);
        dest.writeString(waitingId);
    }

    /**
     * Overwrites every field of this instance in place, repeating the constructor's order line for
     * line. It replaces msg, card and location with freshly read objects rather than refilling the
     * existing ones. A field added to writeToParcel must be added here as well, or this method and
     * the constructor will read different values.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        from = in.readString();
        uname = in.readString();
        logo = in.readString();
        to = in.readString();
        type = in.readInt();
        msg = in.readParcelable(MsgEntity.class.getClassLoader());
        card = in.readParcelable(CardEntity.class.getClassLoader());
        time = in.readString();
        refer = in.readParcelable(MsgRefer.class.getClassLoader());
        location = in.readParcelable(LocationEntity.class.getClassLoader());
        sysType = in.readInt();
        iswd = in.readByte() != 0;
        waitingId = in.readString();
    }

    public String getWaitingId() {
        return waitingId;
    }

    public void setWaitingId(String waitingId) {
        this.waitingId = waitingId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this CREATOR, which calls the protected constructor rather
     * than readFromParcel; newArray allocates typed arrays.
     */
    public static final Creator<SessionSocketMessageEntity> CREATOR = new Creator<SessionSocketMessageEntity>() {
        @Override
        public SessionSocketMessageEntity createFromParcel(Parcel in) {
            return new SessionSocketMessageEntity(in);
        }

        @Override
        public SessionSocketMessageEntity[] newArray(int size) {
            return new SessionSocketMessageEntity[size];
        }
    };

    /**
     * Text or attachment payload; con and files stay null when they are absent from the JSON or
     * were written as null.
     */
    public static class MsgEntity implements Parcelable {

        @SerializedName("con")
        public String con;
        @SerializedName("files")
        public FilesEntity files;

        public MsgEntity() {
        }

        protected MsgEntity(Parcel in) {
            con = in.readString();
            files = in.readParcelable(FilesEntity.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(con);
            dest.writeParcelable(files, flags);
        }

        /**
         * Refills con and files in the constructor's order; files becomes a new FilesEntity
         * object, or null.
         */
        public void readFromParcel(Parcel in) {
            con = in.readString();
            files = in.readParcelable(FilesEntity.class.getClassLoader());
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
         * One attachment; the JSON keys video_width, video_height and video_duration map onto
         * camelCase fields, while video_pic keeps its key name.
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
             * Fifteen values are read in write order: url, id, aid, ft, key, hash, size, name,
             * len, the isEmotion byte, videoWidth, videoHeight, videoDuration, video_pic, thumbs.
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
                // isEmotion is written as byte 1 or 0; both readers treat any nonzero byte as
                // true.
                dest.writeByte(isEmotion ? (byte) 1 : (byte) 0);
                dest.writeInt(videoWidth);
                dest.writeInt(videoHeight);
                dest.writeString(videoDuration);
                dest.writeString(video_pic);
                dest.writeParcelable(thumbs, flags);
            }

            /**
             * Performs the same fifteen reads as the constructor, in the same order, on this
             * existing object.
             */
            public void readFromParcel(Parcel in) {
                url = in.readString();
                id = in.readString();
                aid = in.readString();
                ft = in.readInt();
                key = in.readString();
                hash = in.readString();
                size = in.readInt();
                name = in.readString();
                len = in.readInt();
                isEmotion = in.readByte() != 0;
                videoWidth = in.readInt();
                videoHeight = in.readInt();
                videoDuration = in.readString();
                video_pic = in.readString();
                thumbs = in.readParcelable(ThumbUrls.class.getClassLoader());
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
     * Card payload of six strings plus an extra object; the constructor, writeToParcel and
     * readFromParcel all use the order title, md, text, url, pic, entityid, extra.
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

        protected CardEntity(Parcel in) {
            title = in.readString();
            md = in.readString();
            text = in.readString();
            url = in.readString();
            pic = in.readString();
            entityid = in.readString();
            extra = in.readParcelable(MsgCardExtra.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(md);
            dest.writeString(text);
            dest.writeString(url);
            dest.writeString(pic);
            dest.writeString(entityid);
            dest.writeParcelable(extra, flags);
        }

        /**
         * Refills this card in place; extra is replaced by a newly read MsgCardExtra, or by null.
         */
        public void readFromParcel(Parcel in) {
            title = in.readString();
            md = in.readString();
            text = in.readString();
            url = in.readString();
            pic = in.readString();
            entityid = in.readString();
            extra = in.readParcelable(MsgCardExtra.class.getClassLoader());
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
     * Location payload; lat and lng are primitive doubles, so they read as 0.0 rather than null
     * when the JSON omits them.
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

        /**
         * Strings first, then lat before lng; swapping the two double reads would silently
         * exchange the coordinates.
         */
        protected LocationEntity(Parcel in) {
            title = in.readString();
            map = in.readString();
            address = in.readString();
            lat = in.readDouble();
            lng = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(map);
            dest.writeString(address);
            dest.writeDouble(lat);
            dest.writeDouble(lng);
        }

        /**
         * In-place form of the constructor, with the same five reads in the same order.
         */
        public void readFromParcel(Parcel in) {
            title = in.readString();
            map = in.readString();
            address = in.readString();
            lat = in.readDouble();
            lng = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable on the enclosing message uses this creator to rebuild a LocationEntity
         * through the protected constructor.
         */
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
