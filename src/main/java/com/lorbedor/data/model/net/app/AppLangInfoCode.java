/*
 * Holds one language entry that Gson fills from JSON keys such as LangCode and EnName, plus a
 * local selection flag, and carries it between Android components as a Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: langCode first and
 * isSystemLang last.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppLangInfoCode implements Parcelable {

    /**
     * Not written to the parcel, so a copy rebuilt through CREATOR always starts unselected.
     */
    private boolean isSelected=false ;

    @SerializedName("EnName")
    private String enName;
    /**
     * Boxed, so a missing key stays null instead of becoming false.
     */
    @SerializedName("IsSystemLang")
    private Boolean isSystemLang;
    @SerializedName("JaName")
    private String jaName;
    @SerializedName("LangCode")
    private String langCode;
    @SerializedName("LocalLang")
    private String localLang;
    @SerializedName("Zh_hansName")
    private String zhHansname;
    @SerializedName("Zh_hantName")
    private String zhHantname;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public Boolean getSystemLang() {
        return isSystemLang;
    }

    public void setSystemLang(Boolean systemLang) {
        isSystemLang = systemLang;
    }

    public String getJaName() {
        return jaName;
    }

    public void setJaName(String jaName) {
        this.jaName = jaName;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getLocalLang() {
        return localLang;
    }

    public void setLocalLang(String localLang) {
        this.localLang = localLang;
    }

    public String getZhHansname() {
        return zhHansname;
    }

    public void setZhHansname(String zhHansname) {
        this.zhHansname = zhHansname;
    }

    public String getZhHantname() {
        return zhHantname;
    }

    public void setZhHantname(String zhHantname) {
        this.zhHantname = zhHantname;
    }

    public AppLangInfoCode() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.langCode);
        dest.writeString(this.localLang);
        dest.writeString(this.enName);
        dest.writeString(this.zhHansname);
        dest.writeString(this.zhHantname);
        dest.writeString(this.jaName);
        // writeValue tags the value with its type, which lets a null isSystemLang survive the
        // round trip.
        dest.writeValue(this.isSystemLang);
    }

    protected AppLangInfoCode(Parcel in) {
        this.langCode = in.readString();
        this.localLang = in.readString();
        this.enName = in.readString();
        this.zhHansname = in.readString();
        this.zhHantname = in.readString();
        this.jaName = in.readString();
        // readValue returns the Boolean or null written by writeValue, hence the cast.
        this.isSystemLang = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AppLangInfoCode> CREATOR = new Parcelable.Creator<AppLangInfoCode>() {
        @Override
        public AppLangInfoCode createFromParcel(Parcel source) {
            return new AppLangInfoCode(source);
        }

        @Override
        public AppLangInfoCode[] newArray(int size) {
            return new AppLangInfoCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
