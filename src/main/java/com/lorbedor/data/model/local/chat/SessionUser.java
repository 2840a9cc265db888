/*
 * Stores a chat participant as a DBFlow row keyed by id and as a Parcelable, so the same object
 * can be saved and also passed between components.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The sender or receiver of chat messages (a user or a group).
 */
@Table(database = LorbedorDB.class)
public class SessionUser extends BaseModel implements Parcelable {

    /**
     * Other chat tables keep only this id in their from and to columns and look the user up by it
     * when loading.
     */
    @PrimaryKey
    @Column
    public String id;
    @Column
    public String name;
    @Column
    public String avatar;
    @Column
    public int status;

    public SessionUser() {
    }

    /**
     * Reads the four fields in the order writeToParcel writes them. Changing one order without the
     * other misreads every later field.
     */
    protected SessionUser(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.status);
    }

    public static final Creator<SessionUser> CREATOR = new Creator<SessionUser>() {
        @Override
        public SessionUser createFromParcel(Parcel source) {
            return new SessionUser(source);
        }

        @Override
        public SessionUser[] newArray(int size) {
            return new SessionUser[size];
        }
    };
}
