/*
 * Holds a language-specific record read from JSON and carries it as a Parcelable, with the
 * translated texts kept in the string map mLangInfoDataMap under the key constants below. The text
 * getters all go through getTableFiledValue, which returns an empty string when there is no map or
 * no such key. Parcel writing and both read paths use one fixed field order, which ends with the
 * map.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;

import java.util.HashMap;

public class LangInfoDetail extends BaseDbModel implements Parcelable {
    /**
     * Keys into mLangInfoDataMap; OPEN and OFF are keys as well and are read by getOpenText and
     * getOffText.
     */
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String RECORDNAME = "recordName";
    public static final String CreateBtnName = "createBtnName";
    public static final String HINTTEXT = "hintText";
    public static final String SUFFIX = "suffix";
    public static final String PREFIX = "prefix";
    public static final String OPEN = "1";
    public static final String OFF = "0";
    public static final String NodeName = "nodename";
    public static final String FormTitle = "formTitle";
    public static final String Remark = "remark";
    @SerializedName("lang")
    private int lang;
    @SerializedName("langCode")
    private String langCode;
    @SerializedName("id")
    private String id;
    @SerializedName("correlationId")
    private String correlationId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("data")
    public HashMap<String, String> mLangInfoDataMap;
    @SerializedName("appId")
    private String appId;
    @SerializedName("appLangId")
    private String appLangId;

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppLangId() {
        return appLangId;
    }

    public void setAppLangId(String appLangId) {
        this.appLangId = appLangId;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public LangInfoDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.correlationId);
        // writeValue is used because type is a boxed Integer that may be null, which writeInt
        // cannot carry.
        dest.writeValue(this.type);
        dest.writeString(this.parentId);
        dest.writeInt(this.lang);
        dest.writeString(this.langCode);
        dest.writeString(this.appId);
        dest.writeString(this.appLangId);
        // The map is written last, so both read paths must read it last.
        dest.writeMap(this.mLangInfoDataMap);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel: id, correlationId, type,
     * parentId, lang, langCode, appId, appLangId, map.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.correlationId = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.parentId = source.readString();
        this.lang = source.readInt();
        this.langCode = source.readString();
        this.appId = source.readString();
        this.appLangId = source.readString();
        // readHashMap rebuilds the map with the String class loader.
        this.mLangInfoDataMap = source.readHashMap(String.class.getClassLoader());
    }

    protected LangInfoDetail(Parcel in) {
        this.id = in.readString();
        this.correlationId = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parentId = in.readString();
        this.lang = in.readInt();
        this.langCode = in.readString();
        this.appId = in.readString();
        this.appLangId = in.readString();
        this.mLangInfoDataMap = in.readHashMap(String.class.getClassLoader());
    }

    public static final Creator<LangInfoDetail> CREATOR = new Creator<LangInfoDetail>() {
        @Override
        public LangInfoDetail createFromParcel(Parcel source) {
            return new LangInfoDetail(source);
        }

        @Override
        public LangInfoDetail[] newArray(int size) {
            return new LangInfoDetail[size];
        }
    };

    /**
     * Returns true only when the map exists and NAME maps to a non-null value; unlike getName,
     * this never treats a missing entry as an empty string.
     */
    public boolean getTransNameNoNull() {
        return mLangInfoDataMap != null && mLangInfoDataMap.get(NAME) != null;
    }

    public String getName() {
        return getTableFiledValue(NAME);
    }

    public String getDescription() {
        return getTableFiledValue(DESCRIPTION);
    }

    public String getRecordname() {
        return getTableFiledValue(RECORDNAME);
    }

    public String getCreateBtnName() {
        return getTableFiledValue(CreateBtnName);
    }

    public String getHinttext() {
        return getTableFiledValue(HINTTEXT);
    }

    public String getSuffix() {
        return getTableFiledValue(SUFFIX);
    }

    public String getPrefix() {
        return getTableFiledValue(PREFIX);
    }

    public String getOpenText() {
        return getTableFiledValue(OPEN);
    }

    public String getOffText() {
        return getTableFiledValue(OFF);
    }

    /**
     * With the map {"name":"A"}, a lookup of NAME gives "A" and a lookup of DESCRIPTION gives "",
     * and a null map also gives "".
     */
    public String getTableFiledValue(String filed) {
        // containsKey is checked rather than comparing get with null, so a key that is present but
        // maps to null returns null, not "".
        if (mLangInfoDataMap != null && mLangInfoDataMap.containsKey(filed)) {
            return mLangInfoDataMap.get(filed);
        }
        return "";
    }
}
