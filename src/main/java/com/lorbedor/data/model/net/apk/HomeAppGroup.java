/*
 * Models one app group of the home page, filled by Gson and passed between screens as a
 * Parcelable. appIds names the member apps by id, while mApps holds the app objects, taken from
 * JSON "apps" or rebuilt from appIds by HomeAppsOutDataV2.handleGroupDatas. getGroupNameByLang
 * picks a translated name from langInfos and falls back to name.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.CompanyLangInfo;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A group of apps on the home page (personal or organisation group); appIds lists its apps, mApps is filled from them.
 */
public class HomeAppGroup implements Parcelable {

    public String id;
    public String name;
    public int groupType;
    public String iconUrl;
    public ArrayList<String> appIds;
    /**
     * Filled from the JSON key "apps"; handleGroupDatas replaces it with apps resolved from
     * appIds.
     */
    @SerializedName("apps")
    public ArrayList<HomeApp> mApps;
    public ArrayList<CompanyLangInfo> langInfos;
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false.
     */
    public boolean isExpended;

    public HomeAppGroup() {
    }

    protected HomeAppGroup(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.groupType = in.readInt();
        this.iconUrl = in.readString();
        // Pairs with writeStringList; both typed lists below pair with writeTypedList through each
        // element type's CREATOR.
        this.appIds = in.createStringArrayList();
        this.mApps = in.createTypedArrayList(HomeApp.CREATOR);
        this.langInfos = in.createTypedArrayList(CompanyLangInfo.CREATOR);
        // Any nonzero byte reads as true.
        this.isExpended = in.readByte() != 0;
    }

    /**
     * The group name in the given language when a translation exists, else its own name.
     */
    public String getGroupNameByLang(int lang) {
        if (langInfos != null) {
            // Scans entries in order, taking the first whose langType equals lang; only the first
            // map of its mNameDatas is checked.
            for (CompanyLangInfo langInfo : langInfos) {
                if (langInfo.langType == lang) {
                    if (langInfo.mNameDatas != null && langInfo.mNameDatas.size() > 0) {
                        HashMap<String, String> nameData = langInfo.mNameDatas.get(0);
                        // Example: lang 2 with an entry of langType 2 whose first map has value
                        // "Sales" returns "Sales"; a null or empty value falls through to name.
                        if (nameData != null && !TextUtils.isEmpty(nameData.get("value"))) {
                            return nameData.get("value");
                        }
                    }
                    // Stops at the first entry for this language even when it had no usable value,
                    // so a later entry of the same language is never used.
                    break;
                }
            }
        }
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.groupType);
        dest.writeString(this.iconUrl);
        dest.writeStringList(this.appIds);
        dest.writeTypedList(this.mApps);
        dest.writeTypedList(this.langInfos);
        dest.writeByte(this.isExpended ? (byte) 1 : (byte) 0);
    }

    public static final Creator<HomeAppGroup> CREATOR = new Creator<HomeAppGroup>() {
        @Override
        public HomeAppGroup createFromParcel(Parcel source) {
            return new HomeAppGroup(source);
        }

        @Override
        public HomeAppGroup[] newArray(int size) {
            return new HomeAppGroup[size];
        }
    };
}
