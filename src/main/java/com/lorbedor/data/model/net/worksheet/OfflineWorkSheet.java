/*
 * Holds one worksheet's metadata as an object that Gson fills from JSON, the database stores as a
 * row and Android passes between components as a Parcelable. The `workSheetDetailJson` string is
 * parsed into a `WorkSheetDetail` only on the first `getWorkSheetDetail` call, and the result is
 * cached behind the `mParsed` flag. Equality and hashing use `worksheetId`. `writeToParcel` and
 * the `Parcel` constructor must read and write the same fields in the same order, starting after
 * the superclass's fields.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.util.MDBeanColorUtils;
import com.dalteza.assist.L;

/**
 * Instances count as equal when they share a `worksheetId`. The table adapter pairs that id with
 * the inherited `curUserId` to form the row key.
 */
public class OfflineWorkSheet extends BaseDbModel implements Parcelable {
    @SerializedName("companyId")
    private String companyId;

    @SerializedName("worksheetId")
    private String worksheetId;
    @SerializedName("worksheetName")
    private String worksheetName;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("appId")
    private String appId;
    @SerializedName("appName")
    private String appName;
    @SerializedName("appIconColor")
    private String appIconColor;
    @SerializedName("appIcon")
    private String appIcon;
    @SerializedName("appNavColor")
    private String appNavColor;

    @SerializedName("appLightColor")
    private String appLightColor;

    @SerializedName("dataCount")
    private String dataCount;

    /**
     * Starts true, and Gson builds instances through the no-arg constructor, so JSON without
     * "enabled" leaves it true. A row whose `enabled` column is null is loaded as false instead.
     */
    @SerializedName("enabled")
    private boolean enabled = true;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getWorksheetId() {
        return worksheetId;
    }

    public void setWorksheetId(String worksheetId) {
        this.worksheetId = worksheetId;
    }

    public String getWorksheetName() {
        return worksheetName;
    }

    public void setWorksheetName(String worksheetName) {
        this.worksheetName = worksheetName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIconColor() {
        return appIconColor;
    }

    /**
     * Passes the stored color unchanged to `getAlphaHexString` and leaves the field itself as it
     * is; the other two `...Show` getters follow the same pattern.
     */
    public String getAppIconColorShow() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(appIconColor);
    }

    public void setAppIconColor(String appIconColor) {
        this.appIconColor = appIconColor;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getDataCount() {
        return dataCount;
    }

    public void setDataCount(String dataCount) {
        this.dataCount = dataCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @SerializedName("updateTime")
    private String updateTime;
    private String workSheetDetailJson;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWorkSheetDetailJson() {
        return workSheetDetailJson;
    }

    public void setWorkSheetDetailJson(String workSheetDetailJson) {
        this.workSheetDetailJson = workSheetDetailJson;
    }

    /**
     * Cache for the parsed form of `workSheetDetailJson`, filled either by `getWorkSheetDetail` or
     * by `setWorkSheetDetail`.
     */
    private WorkSheetDetail workSheetDetail;
    /**
     * Becomes true once a parse has been attempted, whether or not it succeeded. It is copied
     * through parcels so a restored copy does not parse again.
     */
    private boolean mParsed;

    /**
     * Parses the JSON only while `mParsed` is false and the string is non-empty. Otherwise it
     * returns the cached detail, which is null if nothing was set or parsing failed.
     */
    public WorkSheetDetail getWorkSheetDetail() {
        if (!mParsed && !TextUtils.isEmpty(workSheetDetailJson)) {
            // Set before parsing, so a parse that throws is not retried on later calls.
            // `setWorkSheetDetailJson` does not clear this flag, so new JSON set after a parse is
            // not parsed.
            mParsed = true;
            try {
                long time = System.currentTimeMillis();
                workSheetDetail = new Gson().fromJson(getWorkSheetDetailJson(), WorkSheetDetail.class);
                if (workSheetDetail != null && workSheetDetail.template != null &&
                        workSheetDetail.template.mControls != null) {
                    // reset the default of type 40 controls
                    for (WorksheetTemplateControl control : workSheetDetail.template.mControls) {
                        // Controls of type 40 get their defaults rewritten on every parse.
                        if (control.mType == 40) {
                            if (!TextUtils.isEmpty(control.strDefault)) {
                                // Replaces only the first character with "0": for example, "1abc"
                                // becomes "0abc". An empty or null default is skipped.
                                control.strDefault = "0" + control.strDefault.substring(1);
                            }
                            control.mEnumDefault = 0;
                        }
                    }
                }
                // Logs how many milliseconds the parse and the default rewrite took.
                L.d("解析时间1:" + (System.currentTimeMillis() - time));
            } catch (Exception e) {
                // The exception is only printed. `workSheetDetail` keeps whatever it held before,
                // or null, and is returned below.
                e.printStackTrace();
            }
        }
        return workSheetDetail;
    }

    /**
     * Falls back to comparing `worksheetId` with `TextUtils.equals`, so two instances whose ids
     * are both null also count as equal.
     */
    @Override public boolean equals(Object obj) {
        return super.equals(obj) || (obj instanceof OfflineWorkSheet
                && TextUtils.equals(worksheetId, ((OfflineWorkSheet) obj).worksheetId));
    }

    /**
     * Uses only `worksheetId`, matching the id comparison in `equals`; a null id hashes to 0.
     */
    @Override public int hashCode() {
        return worksheetId != null ? worksheetId.hashCode() : 0;
    }

    /**
     * Leaves `mParsed` unchanged. If JSON is present and no parse has run yet, the next
     * `getWorkSheetDetail` call overwrites this value with the parsed one.
     */
    public void setWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        this.workSheetDetail = workSheetDetail;
    }

    public String getAppNavColor() {
        return appNavColor;
    }

    public String getAppNavColorShow() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(appNavColor);
    }

    public void setAppNavColor(String appNavColor) {
        this.appNavColor = appNavColor;
    }

    public String getAppLightColor() {
        return appLightColor;
    }

    public String getAppLightColorShow() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(appLightColor);
    }

    public void setAppLightColor(String appLightColor) {
        this.appLightColor = appLightColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's fields go first. The order below must stay in step with
        // `readFromParcel` and the `Parcel` constructor, or every later field will be read
        // shifted.
        super.writeToParcel(dest, flags);
        dest.writeString(this.worksheetId);
        dest.writeString(this.worksheetName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.appIconColor);
        dest.writeString(this.appIcon);
        dest.writeString(this.appNavColor);
        dest.writeString(this.appLightColor);
        dest.writeString(this.dataCount);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
        dest.writeString(this.workSheetDetailJson);
        dest.writeString(this.companyId);
        // Nested `Parcelable`; the readers restore it with `WorkSheetDetail`'s class loader.
        dest.writeParcelable(this.workSheetDetail, flags);
        // Written last, so it must also be read last.
        dest.writeByte(this.mParsed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the same sequence as the constructor without calling the superclass, so the parcel
     * position must already be past the superclass's fields.
     */
    public void readFromParcel(Parcel in) {
        this.worksheetId = in.readString();
        this.worksheetName = in.readString();
        this.iconUrl = in.readString();
        this.appId = in.readString();
        this.appName = in.readString();
        this.appIconColor = in.readString();
        this.appIcon = in.readString();
        this.appNavColor = in.readString();
        this.appLightColor = in.readString();
        this.dataCount = in.readString();
        this.enabled = in.readByte() != 0;
        this.updateTime = in.readString();
        this.workSheetDetailJson = in.readString();
        this.companyId = in.readString();
        this.workSheetDetail = in.readParcelable(WorkSheetDetail.class.getClassLoader());
        this.mParsed = in.readByte() != 0;
    }

    public OfflineWorkSheet() {
    }

    /**
     * The superclass consumes its fields first, then this reads in exactly the order
     * `writeToParcel` wrote them.
     */
    protected OfflineWorkSheet(Parcel in) {
        super(in);
        this.worksheetId = in.readString();
        this.worksheetName = in.readString();
        this.iconUrl = in.readString();
        this.appId = in.readString();
        this.appName = in.readString();
        this.appIconColor = in.readString();
        this.appIcon = in.readString();
        this.appNavColor = in.readString();
        this.appLightColor = in.readString();
        this.dataCount = in.readString();
        this.enabled = in.readByte() != 0;
        this.updateTime = in.readString();
        this.workSheetDetailJson = in.readString();
        this.companyId = in.readString();
        this.workSheetDetail = in.readParcelable(WorkSheetDetail.class.getClassLoader());
        this.mParsed = in.readByte() != 0;
    }

    /**
     * Required by `Parcelable`; rebuilds an instance through the protected `Parcel` constructor.
     */
    public static final Parcelable.Creator<OfflineWorkSheet> CREATOR = new Parcelable.Creator<OfflineWorkSheet>() {
        @Override
        public OfflineWorkSheet createFromParcel(Parcel source) {
            return new OfflineWorkSheet(source);
        }

        @Override
        public OfflineWorkSheet[] newArray(int size) {
            return new OfflineWorkSheet[size];
        }
    };
}
