/*
 * Keeps the signed-in account's token pair both as a DBFlow table row, through BaseModel, and as a
 * Parcelable that can be handed between Android components. The row key is made of curUserId
 * together with id. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The token pair of the signed-in account (stored as the row with id 1).
 */
@Table(database = LorbedorDB.class)
public class AuthEntity extends BaseModel implements Parcelable {

    @PrimaryKey
    @Column
    public String curUserId;
    @PrimaryKey
    @Column
    public int id = 1;
    @Column
    public String access_token;
    @Column
    public String expires_in;
    @Column
    public String refresh_token;
    @Column
    public String sessionID;

    public AuthEntity() {
    }

    /**
     * A Parcel stores no field names, so this read order must match writeToParcel exactly. Adding
     * or moving a field on one side only would shift every later value.
     */
    protected AuthEntity(Parcel in) {
        this.curUserId = in.readString();
        this.id = in.readInt();
        this.access_token = in.readString();
        this.expires_in = in.readString();
        this.refresh_token = in.readString();
        this.sessionID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.curUserId);
        dest.writeInt(this.id);
        dest.writeString(this.access_token);
        dest.writeString(this.expires_in);
        dest.writeString(this.refresh_token);
        dest.writeString(this.sessionID);
    }

    /**
     * Android finds this static CREATOR field to rebuild parcelled instances, and newArray
     * supplies the typed array when a list of them is read.
     */
    public static final Creator<AuthEntity> CREATOR = new Creator<AuthEntity>() {
        @Override
        public AuthEntity createFromParcel(Parcel source) {
            return new AuthEntity(source);
        }

        @Override
        public AuthEntity[] newArray(int size) {
            return new AuthEntity[size];
        }
    };
}
