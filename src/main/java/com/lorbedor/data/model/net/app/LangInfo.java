/*
 * Holds one language entry read from JSON by Gson (id, version, lang, langCode) and carries it
 * between Android components as a Parcelable. writeToParcel, readFromParcel and the Parcel
 * constructor must all use the same field order: string, long, int, string.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LangInfo implements Parcelable {
    /**
     * JSON keys differ from some field names: "id" fills mAppLangId and "version" fills mVersion.
     */
    @SerializedName("id")
    private String mAppLangId;
    @SerializedName("version")
    private long mVersion;
    @SerializedName("lang")
    public int lang;
    @SerializedName("langCode")
    private String langCode;

    public String getAppLangId() {
        return mAppLangId;
    }

    public void setAppLangId(String appLangId) {
        mAppLangId = appLangId;
    }

    public long getVersion() {
        return mVersion;
    }

    public void setVersion(long version) {
        mVersion = version;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public LangInfo() {
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAppLangId);
        dest.writeLong(this.mVersion);
        dest.writeInt(this.lang);
        dest.writeString(this.langCode);
    }

    /**
     * Refills an existing instance; the reads must stay in the same order as writeToParcel or the
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.mAppLangId = source.readString();
        this.mVersion = source.readLong();
        this.lang = source.readInt();
        this.langCode = source.readString();
    }

    protected LangInfo(Parcel in) {
        this.mAppLangId = in.readString();
        this.mVersion = in.readLong();
        this.lang = in.readInt();
        this.langCode = in.readString();
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<LangInfo> CREATOR = new Creator<LangInfo>() {
        @Override
        public LangInfo createFromParcel(Parcel source) {
            return new LangInfo(source);
        }

        @Override
        public LangInfo[] newArray(int size) {
            return new LangInfo[size];
        }
    };
}
