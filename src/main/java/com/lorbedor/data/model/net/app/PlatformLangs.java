/*
 * Defines a language entry that is parsed from JSON by Gson, stored through DBFlow via
 * PlatformLangs_Table and passed between Android components as a Parcelable. Parcel data is
 * written and read in one fixed order. The base class data comes first, then key, value,
 * projectId, lang and langCode.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;

public class PlatformLangs extends BaseDbModel implements Parcelable {

    /**
     * Gson fills key and value from the JSON names "key" and "value". The other fields use Gson's
     * default field-name mapping.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    private String projectId;

    private int lang;

    private String langCode;

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.projectId);
        dest.writeInt(this.lang);
        dest.writeString(this.langCode);
    }

    /**
     * Reads the five fields in the same order that writeToParcel writes them after the superclass
     * call. A mismatch in order would shift every later value.
     */
    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        this.value = source.readString();
        this.projectId = source.readString();
        this.lang = source.readInt();
        this.langCode = source.readString();
    }

    public PlatformLangs() {
    }

    /**
     * super(in) must run first so the base class consumes its part of the parcel before these five
     * reads.
     */
    protected PlatformLangs(Parcel in) {
        super(in);
        this.key = in.readString();
        this.value = in.readString();
        this.projectId = in.readString();
        this.lang = in.readInt();
        this.langCode = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, through the protected constructor.
     */
    public static final Parcelable.Creator<PlatformLangs> CREATOR = new Parcelable.Creator<PlatformLangs>() {
        @Override
        public PlatformLangs createFromParcel(Parcel source) {
            return new PlatformLangs(source);
        }

        @Override
        public PlatformLangs[] newArray(int size) {
            return new PlatformLangs[size];
        }
    };
}
