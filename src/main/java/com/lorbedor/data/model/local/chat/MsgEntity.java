/*
 * Stores a message's content as a row of the MsgEntity table, linked to its file row, and carries
 * it across components as a Parcel.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The content of a chat message: its text and, for file/picture/voice messages, the file.
 */
@Table(database = LorbedorDB.class)
public class MsgEntity extends BaseModel implements Parcelable {

    /**
     * No default key: id must be set before saving, and saving two objects with the same id writes
     * to one row.
     */
    @PrimaryKey
    @Column
    public String id;
    @Column
    public String con;
    /**
     * Gson fills this from the JSON key files; because saveForeignKeyModel is set, saving this
     * entity also saves the file entity it points to.
     */
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    @SerializedName("files")
    public MsgFileEntity fileEntity;
    @Column
    public int source;

    public MsgEntity() {
    }

    /**
     * Field order here mirrors writeToParcel: id, con, file, then source; the nested file may come
     * back null.
     */
    protected MsgEntity(Parcel in) {
        this.id = in.readString();
        this.con = in.readString();
        this.fileEntity = in.readParcelable(MsgFileEntity.class.getClassLoader());
        this.source = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.con);
        dest.writeParcelable(this.fileEntity, flags);
        dest.writeInt(this.source);
    }

    public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
        @Override
        public MsgEntity createFromParcel(Parcel source) {
            return new MsgEntity(source);
        }

        @Override
        public MsgEntity[] newArray(int size) {
            return new MsgEntity[size];
        }
    };
}
