/*
 * Caches an upload token row and can be sent between components as a Parcelable. The table key is
 * curUserId from BaseDbModel together with type and serverType. So one row exists for each such
 * triple, and saving again with the same triple replaces it.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.base.BaseDbModel;
import java.util.Date;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * An upload token for the file store, cached per user, upload type (type 1 = picture) and server type until it expires (mDate = when it was fetched).
 */
@Table(database = LorbedorDB.class)
public class QiNiuInfo extends BaseDbModel {

    @PrimaryKey
    @Column
    public int type;
    @PrimaryKey
    @Column
    public int serverType;
    @Column
    public String key;
    @Column
    public String token;
    @Column
    public String server;
    public String url;
    public String uuid;
    public int size;
    @Column
    public Date mDate;

    public QiNiuInfo() {
    }

    /**
     * super(in) reads curUserId first because BaseDbModel writes it first. The remaining reads
     * follow writeToParcel's order, and mDate comes back from readSerializable, null if null was
     * written.
     */
    protected QiNiuInfo(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.serverType = in.readInt();
        this.key = in.readString();
        this.token = in.readString();
        this.server = in.readString();
        this.url = in.readString();
        this.uuid = in.readString();
        this.size = in.readInt();
        this.mDate = (Date) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.serverType);
        dest.writeString(this.key);
        dest.writeString(this.token);
        dest.writeString(this.server);
        dest.writeString(this.url);
        dest.writeString(this.uuid);
        dest.writeInt(this.size);
        dest.writeSerializable(this.mDate);
    }

    public static final Creator<QiNiuInfo> CREATOR = new Creator<QiNiuInfo>() {
        @Override
        public QiNiuInfo createFromParcel(Parcel source) {
            return new QiNiuInfo(source);
        }

        @Override
        public QiNiuInfo[] newArray(int size) {
            return new QiNiuInfo[size];
        }
    };
}
