/*
 * Holds a card message as one row of the MsgCard table and moves it between Android components as
 * a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so both must change together whenever a field is added or moved.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import java.util.UUID;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A card message (post, task, file, worksheet... shared into a chat); md names its kind.
 */
@Table(database = LorbedorDB.class)
public class MsgCard extends BaseModel implements Parcelable {

    /**
     * Each new card gets a fresh random UUID as its key, so a card saved without setting id
     * becomes a new row instead of replacing an earlier one; the Parcel constructor overwrites it
     * with the id that was sent.
     */
    @PrimaryKey
    @Column
    public String id = UUID.randomUUID().toString();
    @Column
    public String title;
    @Column
    public String md;
    @Column
    public String text;
    @Column
    public String url;
    @Column
    public String pic;
    @Column
    public String entityid;
    /**
     * Nested object written with writeParcelable, so a null extra comes back from the Parcel as
     * null.
     */
    @Column
    public MsgCardExtra extra;

    public MsgCard() {
    }

    protected MsgCard(Parcel in) {
        this.id = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.md);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.pic);
        dest.writeString(this.entityid);
        dest.writeParcelable(this.extra, flags);
    }

    public static final Creator<MsgCard> CREATOR = new Creator<MsgCard>() {
        @Override
        public MsgCard createFromParcel(Parcel source) {
            return new MsgCard(source);
        }

        @Override
        public MsgCard[] newArray(int size) {
            return new MsgCard[size];
        }
    };
}
