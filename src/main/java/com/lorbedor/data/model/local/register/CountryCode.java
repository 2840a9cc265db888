/*
 * Stores one calling code with its Chinese and English country names as a database row, passes it
 * as a Parcel, and orders it by English name for sorting. Parceling puts BaseDbModel's fields
 * first, then code, zh and en.
 */
package com.lorbedor.data.model.local.register;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A country calling code with its Chinese and English country names.
 */
@Table(database = LorbedorDB.class)
public class CountryCode extends BaseDbModel implements Comparable<CountryCode> {

    /**
     * The calling code is stored as an int, so any leading zeros in a code are not kept.
     */
    @PrimaryKey
    @Column
    public int code;
    @Column
    public String zh;
    @Column
    public String en;

    public CountryCode() {
    }

    protected CountryCode(Parcel in) {
        super(in);
        this.code = in.readInt();
        this.zh = in.readString();
        this.en = in.readString();
    }

    /**
     * By English country name, ignoring case.
     */
    @Override
    public int compareTo(CountryCode another) {
        // A null English name counts as an empty string, so such entries sort before every named
        // country. For example, null against "Albania" compares "" with "Albania" and returns a
        // negative value. Case is ignored, so "albania" and "Albania" compare equal.
        String name = en != null ? en : "";
        String otherName = another.en != null ? another.en : "";
        return name.compareToIgnoreCase(otherName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.code);
        dest.writeString(this.zh);
        dest.writeString(this.en);
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
