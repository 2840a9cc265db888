/*
 * Describes one app as received from JSON, mapped by the Gson keys in @SerializedName, and carries
 * it between Android components as a Parcelable. Besides the raw fields it offers derived values.
 * Colors are converted through MDBeanColorUtils, with the nav color falling back to the icon
 * color, and the time zone id is formatted by AppTimeZoneUtils. Languages are looked up in
 * mLangInfos, and lock and member visibility are flags based on permissionType. writeToParcel,
 * readFromParcel and the Parcel constructor must list the same fields in the same order, so a new
 * field needs the same slot in all three.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.AppTimeZoneUtils;
import com.lorbedor.data.util.MDBeanColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AppDetailData implements Parcelable {
    @SerializedName("isGoodsStatus")
    public boolean isGoodsStatus = true;
    @SerializedName("appNaviStyle")
    public int mShowMode = 0;
    @SerializedName("langInfos")
    private List<LangInfo> mLangInfos = new ArrayList<>();
    @SerializedName("offlineItemIds")
    private ArrayList<String> offlineItemIds = new ArrayList<>();
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("id")
    public String appId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("iconColor")
    private String iconColor;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("isMarked")
    public boolean isMarked;
    @SerializedName("permissionType")
    public int permissionType;
    @SerializedName("appSections")
    public ArrayList<AppSection> appSections;
    @SerializedName("endTime")
    public boolean endTime;
    @SerializedName("isLock")
    public boolean isLock;
    @SerializedName("fixed")
    public boolean fixed;
    @SerializedName("fixRemark")
    public String fixRemark;
    @SerializedName("fixAccount")
    public Contact fixAccount;
    /**
     * Filled from the JSON key appDisplay.
     */
    @SerializedName("appDisplay")
    public boolean appDisplayHide;

    @SerializedName("lightColor")
    public String lightColor;
    @SerializedName("navColor")
    private String navColor;
    @SerializedName("viewHideNavi")
    public boolean mViewHideNavi;

    @SerializedName("appNaviDisplayType")
    public int mAppNaviDisplayType;

    @SerializedName("gridDisplayMode")
    public int mGridDisplayMode;

    @SerializedName("urlTemplate")
    public String urlTemplate;
    @SerializedName("createType")
    public int createType;

    @SerializedName("selectedDebugRoleNames")
    public List<String> mSelectedDebugRoleNames;
    @SerializedName("timeZone")
    private int timeZone;//时区id

    /**
     * Has no initializer and no setter, so it stays null unless JSON or a parcel supplies it.
     */
    @SerializedName("appNavItemIds")
    private ArrayList<String> appNavItemIds;


    @SerializedName("originalLang")
    private String originalLang;

    public String getOriginalLang() {
        return originalLang;
    }

    public void setOriginalLang(String originalLang) {
        this.originalLang = originalLang;
    }

    public ArrayList<String> getOfflineItemIds() {
        return offlineItemIds;
    }

    public void setOfflineItemIds(ArrayList<String> offlineIds) {
        this.offlineItemIds = offlineIds;
    }

    public ArrayList<String> getAppNavItemIds() {
        return appNavItemIds;
    }

    /**
     * Returns the AppTimeZoneUtils formatting of the stored int, not the int itself; a missing
     * value passes 0 to the formatter.
     */
    public String getTimeZone() {
        return AppTimeZoneUtils.getInstance().getTimeZoneFormatString(timeZone);
    }

    /**
     * Scans the entries in order and returns the first one whose code equals lang or whose numeric
     * lang equals langInt; both tests run on each entry before moving on. Example: with entries A
     * (code "en", lang 1) and B (code "fr", lang 2), a call with ("fr", 1) returns A, because A
     * matches on the number before B is reached. Entries with an empty code are compared only by
     * number. The method returns null if nothing matches or the list is null.
     */
    public LangInfo getNewLangInfo(String lang, int langInt) {
        if (mLangInfos != null) {
            for (LangInfo langInfo : mLangInfos) {
                if (!TextUtils.isEmpty(langInfo.getLangCode()) && langInfo.getLangCode().equals(lang)) {
                    return langInfo;
                }
                if (langInfo.lang == langInt) {
                    return langInfo;
                }
            }
        }
        return null;
    }

    public List<LangInfo> getLangInfos() {
        return mLangInfos;
    }

    public void setLangInfos(List<LangInfo> langInfos) {
        this.mLangInfos = langInfos;
    }

    /**
     * A non-empty navColor is converted with getAlphaHexString; otherwise getIconColor converts
     * iconColor, so both paths return a converted string.
     */
    public String getNavColor() {
        if (!TextUtils.isEmpty(navColor)) {
            return MDBeanColorUtils.getInstance().getAlphaHexString(navColor);
        }
        return getIconColor();
    }

    /**
     * Uses the same fallback as getNavColor but returns the unconverted strings as stored.
     */
    public String getApiNavColor() {
        if (!TextUtils.isEmpty(navColor)) {
            return navColor;
        }
        return getApiIconColor();
    }

    /**
     * The theme color is always the converted icon color; navColor plays no part.
     */
    public String getThemeColor() {
        return getIconColor();
    }

    public String getIconColor() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(iconColor);
    }

    public String getApiIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MemberStatus {
        /**
         * 成员开放
         */
        int Open = 1;
        /**
         * 成员 不开放
         */
        int Closed = 2;
    }

    /**
     * True for exactly six permissionType values: 1, 2, 3, 100, 200 and 300; any other value,
     * including the default 0, gives false.
     */
    public boolean isMemberAlwaysShow() {
        return permissionType == 200 ||
                permissionType == 100 ||
                permissionType == 1 ||
                permissionType == 2 ||
                permissionType == 3 ||
                permissionType == 300;
    }

    /**
     * The lock flag is ignored for permissionType 300. Example: isLock true with permissionType
     * 300 gives false, while reading the public field directly still gives true.
     */
    public boolean isLock() {
        return isLock && permissionType != 300;
    }

    /**
     * Depends only on the first section having a non-empty name, so a list whose first section is
     * unnamed counts as having no sections even if later sections are named.
     */
    public boolean hasSections() {
        return appSections != null && appSections.size() > 0 && !TextUtils.isEmpty(appSections.get(0).name);
    }

    public boolean isExpire() {
        return !isGoodsStatus;
    }

    /**
     * Refills this instance in the same order as the Parcel constructor and writeToParcel; lists
     * are replaced, not merged.
     */
    public void readFromParcel(Parcel source) {
        this.projectId = source.readString();
        this.appId = source.readString();
        this.name = source.readString();
        this.icon = source.readString();
        this.iconColor = source.readString();
        this.iconUrl = source.readString();
        this.description = source.readString();
        this.isMarked = source.readByte() != 0;
        this.permissionType = source.readInt();
        this.appSections = source.createTypedArrayList(AppSection.CREATOR);
        this.endTime = source.readByte() != 0;
        this.isLock = source.readByte() != 0;
        // In the parcel isGoodsStatus comes after isLock, not in the order of the declarations;
        // this slot must match writeToParcel.
        this.isGoodsStatus = source.readByte() != 0;
        this.mShowMode = source.readInt();
        this.fixed = source.readByte() != 0;
        this.fixRemark = source.readString();
        this.fixAccount = source.readParcelable(Contact.class.getClassLoader());
        this.appDisplayHide = source.readByte() != 0;
        this.lightColor = source.readString();
        this.navColor = source.readString();


        this.mViewHideNavi = source.readByte() != 0;

        this.mAppNaviDisplayType = source.readInt();
        this.mGridDisplayMode = source.readInt();
        this.urlTemplate = source.readString();
        this.createType = source.readInt();

        // createStringArrayList gives null when a null list was written, so
        // mSelectedDebugRoleNames, appNavItemIds and offlineItemIds can come back null.
        this.mSelectedDebugRoleNames = source.createStringArrayList();
        this.mLangInfos = source.createTypedArrayList(LangInfo.CREATOR);
        this.timeZone = source.readInt();
        this.appNavItemIds = source.createStringArrayList();
        this.offlineItemIds = source.createStringArrayList();
        this.originalLang = source.readString();

    }

    public AppDetailData() {
    }

    protected AppDetailData(Parcel in) {
        this.projectId = in.readString();
        this.appId = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.iconColor = in.readString();
        this.iconUrl = in.readString();
        this.description = in.readString();
        this.isMarked = in.readByte() != 0;
        this.permissionType = in.readInt();
        this.appSections = in.createTypedArrayList(AppSection.CREATOR);
        this.endTime = in.readByte() != 0;
        this.isLock = in.readByte() != 0;
        this.isGoodsStatus = in.readByte() != 0;
        this.mShowMode = in.readInt();
        this.fixed = in.readByte() != 0;
        this.fixRemark = in.readString();
        // readParcelable needs the Contact class loader to rebuild fixAccount from the stored
        // class name; a null written by writeParcelable reads back as null.
        this.fixAccount = in.readParcelable(Contact.class.getClassLoader());
        this.appDisplayHide = in.readByte() != 0;
        this.lightColor = in.readString();
        this.navColor = in.readString();
        this.mViewHideNavi = in.readByte() != 0;
        this.mAppNaviDisplayType = in.readInt();
        this.mGridDisplayMode = in.readInt();
        this.urlTemplate = in.readString();
        this.createType = in.readInt();

        this.mSelectedDebugRoleNames = in.createStringArrayList();
        this.mLangInfos = in.createTypedArrayList(LangInfo.CREATOR);
        this.timeZone = in.readInt();

        this.appNavItemIds = in.createStringArrayList();
        this.offlineItemIds = in.createStringArrayList();
        this.originalLang = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.appId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.iconColor);
        dest.writeString(this.iconUrl);
        dest.writeString(this.description);
        dest.writeByte(this.isMarked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.permissionType);
        // Written with writeTypedList and read back through AppSection.CREATOR, so AppSection's
        // own parcel order must stay consistent for later fields here to line up.
        dest.writeTypedList(this.appSections);
        dest.writeByte(this.endTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGoodsStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mShowMode);
        dest.writeByte(this.fixed ? (byte) 1 : (byte) 0);
        dest.writeString(this.fixRemark);
        dest.writeParcelable(this.fixAccount, flags);
        dest.writeByte(this.appDisplayHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.lightColor);
        dest.writeString(this.navColor);
        dest.writeByte(this.mViewHideNavi ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mAppNaviDisplayType);
        dest.writeInt(this.mGridDisplayMode);
        dest.writeString(this.urlTemplate);
        dest.writeInt(this.createType);

        dest.writeStringList(this.mSelectedDebugRoleNames);
        // A null mLangInfos is written as a null list and read back as null, not as the empty list
        // the field starts with.
        dest.writeTypedList(this.mLangInfos);

        dest.writeInt(this.timeZone);
        dest.writeStringList(this.appNavItemIds);
        dest.writeStringList(this.offlineItemIds);
        dest.writeString(this.originalLang);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppDetailData> CREATOR = new Parcelable.Creator<AppDetailData>() {
        @Override
        public AppDetailData createFromParcel(Parcel source) {
            return new AppDetailData(source);
        }

        @Override
        public AppDetailData[] newArray(int size) {
            return new AppDetailData[size];
        }
    };


    /**
     * Like UnfoldMode and GridMode below, these are SOURCE-retained int constants that exist only
     * for compile-time checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppNavStyle {
        /**
         * 列表
         */
        int List = 0;
        /**
         * 格子
         */
        int Grad = 1;
        /**
         * 底部导航
         */
        int BottomGuide = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UnfoldMode {
        /**
         * 全部展开
         */
        int AllUnfild = 0;
        /**
         * 全部收起
         */
        int AllShrink = 1;
        /**
         * 展开首个分组
         */
        int OneUnFild = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GridMode {
        /**
         * 9宫格
         */
        int NineGrid = 0;
        /**
         * 16宫格
         */
        int SixteenGrid = 1;
    }

}
