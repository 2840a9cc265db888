/*
 * Describes one cached chat group: the DBFlow annotations make its fields columns of the Group
 * table, the Gson annotations map JSON keys onto them, and the Parcel methods carry it between
 * components after the superclass's own state.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A chat group of the address book, cached per user.
 */
@Table(database = LorbedorDB.class)
public class Group extends BaseDbModel {

    @PrimaryKey
    @Column
    public String groupId;
    /**
     * Gson reads either name or groupName into this field but writes it back under name.
     */
    @Column
    @SerializedName(value = "name", alternate = {"groupName"})
    public String groupName;
    @Column
    public String enGroupName;
    @Column
    public String avatar;
    @Column
    public String about;
    /**
     * Read from projectId or companyId; on serialization the key written is projectId, not
     * companyId.
     */
    @Column
    @SerializedName(value = "projectId", alternate = {"companyId"})
    public String companyId;
    @Column
    public int status;
    @Column
    public String initial;

    public Group() {
    }

    /**
     * The superclass's fields come first in the Parcel, then these eight in the order
     * writeToParcel writes them; changing either order breaks reading.
     */
    protected Group(Parcel in) {
        super(in);
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.enGroupName = in.readString();
        this.avatar = in.readString();
        this.about = in.readString();
        this.companyId = in.readString();
        this.status = in.readInt();
        this.initial = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.enGroupName);
        dest.writeString(this.avatar);
        dest.writeString(this.about);
        dest.writeString(this.companyId);
        dest.writeInt(this.status);
        dest.writeString(this.initial);
    }

    /**
     * Used by the platform to rebuild groups from a Parcel through the protected constructor.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
