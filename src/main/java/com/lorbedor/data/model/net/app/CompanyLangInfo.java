/*
 * A DBFlow table row, also Parcelable, holding the name data of one organisation or group for one
 * language type. The key is composite (projectId plus langType), so one project keeps one row per
 * language. Name entries are read from the JSON key "data" into a list of string maps.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The name of an organisation (or app group) in one language: mNameDatas holds maps with a "value" key.
 */
@Table(database = LorbedorDB.class)
public class CompanyLangInfo extends BaseModel implements Parcelable {

    @PrimaryKey
    @Column
    public String projectId;
    @Column
    public String correlationId;
    @PrimaryKey
    @Column
    public int langType;
    @Column
    public int type;
    @Column
    @SerializedName("data")
    public List<HashMap<String, String>> mNameDatas;

    public CompanyLangInfo() {
    }

    /**
     * Reads back in write order: two strings, two ints, then the list. The list is created empty
     * before readList fills it, so a list written as null comes back empty rather than null.
     */
    protected CompanyLangInfo(Parcel in) {
        this.projectId = in.readString();
        this.correlationId = in.readString();
        this.langType = in.readInt();
        this.type = in.readInt();
        this.mNameDatas = new ArrayList<HashMap<String, String>>();
        in.readList(this.mNameDatas, HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.correlationId);
        dest.writeInt(this.langType);
        dest.writeInt(this.type);
        dest.writeList(this.mNameDatas);
    }

    public static final Creator<CompanyLangInfo> CREATOR = new Creator<CompanyLangInfo>() {
        @Override
        public CompanyLangInfo createFromParcel(Parcel source) {
            return new CompanyLangInfo(source);
        }

        @Override
        public CompanyLangInfo[] newArray(int size) {
            return new CompanyLangInfo[size];
        }
    };
}
