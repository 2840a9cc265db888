/*
 * Keeps a shared location as a row of the MsgLocation table and as a Parcel. Coordinates are
 * stored as text, so their digits stay exactly as set rather than being converted to a number.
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
 * A location message: place name, address, map picture and coordinates.
 */
@Table(database = LorbedorDB.class)
public class MsgLocation extends BaseModel implements Parcelable {

    /**
     * Random UUID by default, so each new object is a separate row until id is set; parcelling
     * keeps the id unchanged.
     */
    @PrimaryKey
    @Column
    public String id = UUID.randomUUID().toString();
    @Column
    public String title;
    @Column
    public String address;
    @Column
    public String map;
    @Column
    public String lat;
    @Column
    public String lng;

    public MsgLocation() {
    }

    /**
     * Reads title, address, map, lat and lng in writeToParcel's order; a swap here would silently
     * exchange values such as lat and lng.
     */
    protected MsgLocation(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.address = in.readString();
        this.map = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.map);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    /**
     * Factory that Parcel uses to rebuild single objects and arrays of them.
     */
    public static final Creator<MsgLocation> CREATOR = new Creator<MsgLocation>() {
        @Override
        public MsgLocation createFromParcel(Parcel source) {
            return new MsgLocation(source);
        }

        @Override
        public MsgLocation[] newArray(int size) {
            return new MsgLocation[size];
        }
    };
}
