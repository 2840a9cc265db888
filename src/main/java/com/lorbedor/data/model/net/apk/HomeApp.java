/*
 * Models one home-screen app entry as a Gson-mapped JSON object that is also a DBFlow BaseModel
 * and an Android Parcelable. Identity rests on appId alone. A few getters derive display state:
 * colors pass through MDBeanColorUtils, the nav color falls back to the icon color, lock state
 * depends on permissionType, and expiry is the inverse of isGoodsStatus. The Parcel constructor
 * and writeToParcel must list every field in the same order.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.data.util.MDBeanColorUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class HomeApp extends BaseModel implements Parcelable {

    @SerializedName("projectId")
    public String projectId;
    /**
     * Gson reads the id from either the id or the appId key; serialization writes it under id.
     */
    @SerializedName(alternate = {"appId"}, value = "id")
    public String appId;
    @SerializedName(alternate = {"appName"}, value = "name")
    public String name;
    @SerializedName("icon")
    public String icon;
    /**
     * Private so that callers go through getIconColor, which converts the raw string; JSON may
     * name it iconColor or color.
     */
    @SerializedName(alternate = {"color"}, value = "iconColor")
    private String iconColor;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("isMarked")
    public boolean isMarked;
    @SerializedName("permissionType")
    public int permissionType;
    public String projectName;
    @SerializedName("describe")
    public String describe;
    @SerializedName("isNew")
    public boolean isNew;
    @SerializedName("isGoods")
    public boolean isGoods;
    /**
     * Defaults to true, so an instance made with the no-arg constructor counts as not expired (see
     * isExpire) until false is set or parsed.
     */
    @SerializedName("isGoodsStatus")
    public boolean isGoodsStatus = true;
    @SerializedName("endTime")
    public boolean endTime;
    @SerializedName("isLock")
    public boolean isLock;
    @SerializedName("goodsId")
    public boolean goodsId;
    @SerializedName("distributeId")
    public boolean distributeId;
    public boolean isSelected;
    @SerializedName("appNaviStyle")
    public int mShowMode;
    @SerializedName("fixed")
    public boolean fixed;
    @SerializedName("fixRemark")
    public String fixRemark;
    @SerializedName("appDisplay")
    public boolean appDisplayHide;
    @SerializedName("groupIds")
    public ArrayList<String> groupIds;
    @SerializedName("isExternal")
    public boolean isExternal;
    /**
     * getNavColor falls back to the icon color when this is null or empty.
     */
    @SerializedName("navColor")
    private String navColor;
    @SerializedName("lightColor")
    public String lightColor;
    @SerializedName("urlTemplate")
    public String urlTemplate;
    @SerializedName("createType")
    @HomeAppCreateType
    public int createType;//0:正常应用，1:链接应用
    @SerializedName("itemId")
    public String mItemId;//createType=LinkApp时的Id
    @SerializedName("itemName")
    public String mItemName;//createType=LinkApp时的名称
    public int mProcessType = -1; //-1:默认
    @SerializedName("itemUrl")
    public String mItemUrl;
    @SerializedName("sectionId")
    public String mSectionId;
    private int itemType;
    private String appNmae;
    public WorkFlowProcess mSelectedProcess;
    public
    @HomeAppType
    int mHomeAppType;
    @SerializedName("hasOfflineItem")
    private boolean hasOfflineItem;
    public HomeApp() {
    }

    @Override
    public void load() {
        super.load();
    }

    /**
     * Hashes only appId, with null giving 0. This matches equals: entries with the same appId
     * share a hash even if every other field differs.
     */
    @Override
    public int hashCode() {
        return appId == null ? 0 : appId.hashCode();
    }

    /**
     * Equal when BaseModel.equals says so, or when both are HomeApp with matching appId.
     * TextUtils.equals treats two null ids as equal, so id-less entries compare equal to each
     * other.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) || (obj instanceof HomeApp && TextUtils.equals(this.appId, ((HomeApp) obj).appId));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans arrive as bytes, where
     * any nonzero value means true. A null groupIds or mSelectedProcess on the writing side comes
     * back as null.
     */
    protected HomeApp(Parcel in) {
        projectId = in.readString();
        appId = in.readString();
        name = in.readString();
        icon = in.readString();
        iconColor = in.readString();
        iconUrl = in.readString();
        isMarked = in.readByte() != 0;
        permissionType = in.readInt();
        projectName = in.readString();
        describe = in.readString();
        isNew = in.readByte() != 0;
        isGoods = in.readByte() != 0;
        isGoodsStatus = in.readByte() != 0;
        endTime = in.readByte() != 0;
        isLock = in.readByte() != 0;
        goodsId = in.readByte() != 0;
        distributeId = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        mShowMode = in.readInt();
        fixed = in.readByte() != 0;
        fixRemark = in.readString();
        appDisplayHide = in.readByte() != 0;
        groupIds = in.createStringArrayList();
        isExternal = in.readByte() != 0;
        navColor = in.readString();
        lightColor = in.readString();
        urlTemplate = in.readString();
        createType = in.readInt();
        mItemId = in.readString();
        mItemName = in.readString();
        // mType is declared at the bottom of the class but sits here in the stream, so it must
        // stay paired with its slot in writeToParcel.
        mType = in.readInt();
        mItemUrl = in.readString();
        mSectionId = in.readString();
        mProcessType = in.readInt();
        itemType = in.readInt();
        appNmae = in.readString();
        mSelectedProcess = in.readParcelable(WorkFlowProcess.class.getClassLoader());
        mHomeAppType = in.readInt();
        hasOfflineItem = in.readByte() != 0;
    }

    /**
     * Builds an entry holding only appId, which is enough for hashCode and the appId test in
     * equals to match a fully loaded entry with the same id.
     */
    public HomeApp(String id) {
        this.appId = id;
    }


    public String getAppNmae() {
        return appNmae;
    }

    public void setAppNmae(String appNmae) {
        this.appNmae = appNmae;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isHasOfflineItem() {
        return hasOfflineItem;
    }

    public void setHasOfflineItem(boolean hasOfflineItem) {
        this.hasOfflineItem = hasOfflineItem;
    }

    /**
     * Returns the stored color after MDBeanColorUtils.getAlphaHexString, not the raw JSON string.
     */
    public String getIconColor() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(iconColor);
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }

    /**
     * Uses navColor only when it is non-empty. For example, navColor null with iconColor set gives
     * the same result as getIconColor.
     */
    public String getNavColor() {
        return !TextUtils.isEmpty(navColor) ? MDBeanColorUtils.getInstance().getAlphaHexString(navColor) : getIconColor();
    }

    public String getThemeColor() {
        return getIconColor();
    }

    /**
     * Locked only when the isLock flag is set and the permission is not LOCKBUTCANDO. With isLock
     * true, permissionType 300 gives false and permissionType 50 gives true.
     */
    public boolean isLock() {
        return this.isLock && permissionType != PermissionType.LOCKBUTCANDO;
    }

    /**
     * A response without the isGoodsStatus key leaves the default true, so the entry is not
     * expired.
     */
    public boolean isExpire() {
        return !isGoodsStatus;
    }

    @Override
    public String toString() {
        return "HomeApp{" +
                "projectId='" + projectId + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    /**
     * Codes stored in permissionType; within this class only LOCKBUTCANDO is consulted, by isLock.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionType {
        int CUSTOM = 0;//自定义角色
        int DEVELOPER = 1;//开发者
        int OPERATOR = 2;//运营者
        int DEVELOPERANDOPERATOR = 3;//开发者 + 运营者
        int READ = 10;//只读
        int MEMBER = 50;//成员
        int LOCKBUTCANDO = 300;
        int ADMIN = 100;//管理员(项目)
        int OWNER = 200;//拥有者(组织)
    }

    /**
     * Source-only labels for mHomeAppType; at runtime the field is a plain int and any value is
     * accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeAppType {
        int Marked = 1;
        int External = 4;
        int NormalProject = 2;
        int Alone = 3;
        int Expire = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeAppCreateType {
        int Link = 1;//链接应用,当createType为Link时，itemId(东西id),sectionId(哪一页)为有效值
        int Normal = 0;//正常应用
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, except that mType goes after mItemName. Any change here
     * needs the same change in the Parcel constructor, or every later field is read into the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(appId);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(iconColor);
        dest.writeString(iconUrl);
        dest.writeByte(isMarked ? (byte) 1 : (byte) 0);
        dest.writeInt(permissionType);
        dest.writeString(projectName);
        dest.writeString(describe);
        dest.writeByte(isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(isGoods ? (byte) 1 : (byte) 0);
        dest.writeByte(isGoodsStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(endTime ? (byte) 1 : (byte) 0);
        dest.writeByte(isLock ? (byte) 1 : (byte) 0);
        dest.writeByte(goodsId ? (byte) 1 : (byte) 0);
        dest.writeByte(distributeId ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(mShowMode);
        dest.writeByte(fixed ? (byte) 1 : (byte) 0);
        dest.writeString(fixRemark);
        dest.writeByte(appDisplayHide ? (byte) 1 : (byte) 0);
        dest.writeStringList(groupIds);
        dest.writeByte(isExternal ? (byte) 1 : (byte) 0);
        dest.writeString(navColor);
        dest.writeString(lightColor);
        dest.writeString(urlTemplate);
        dest.writeInt(createType);
        dest.writeString(mItemId);
        dest.writeString(mItemName);
        dest.writeInt(mType);
        dest.writeString(mItemUrl);
        dest.writeString(mSectionId);
        dest.writeInt(mProcessType);
        dest.writeInt(itemType);
        dest.writeString(appNmae);
        dest.writeParcelable(mSelectedProcess, flags);
        dest.writeInt(mHomeAppType);
        dest.writeByte(hasOfflineItem ? (byte) 1 : (byte)0);
    }

    public static final Creator<HomeApp> CREATOR = new Creator<HomeApp>() {
        @Override
        public HomeApp createFromParcel(Parcel in) {
            return new HomeApp(in);
        }

        @Override
        public HomeApp[] newArray(int size) {
            return new HomeApp[size];
        }
    };

    /**
     * Declared after CREATOR, yet still mapped from the JSON key type and carried in the parcel
     * layout.
     */
    @SerializedName("type")
    public int mType;
}
