/*
 * Gson model of request options: boolean flags with defaults, a maxCount, a list of types, string
 * ids such as appId, worksheetId and rowId, a url, an AuthEntity, and an account and password.
 * writeToParcel writes all 22 fields in one fixed order. readFromParcel and the Parcel constructor
 * read them back in exactly that order, so adding or moving a field means changing all three
 * places together. H5NativeOpenAction names a set of string values and exists only at source
 * level.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.login.AuthEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class MDH5RequestSettings implements Parcelable {

    @SerializedName("account")
    private String account;
    @SerializedName("password")
    private String passWord;
    /**
     * Because the public no-arg constructor runs these initializers, Gson keeps the defaults when
     * a key is missing. The Parcel constructor also runs them, but then overwrites every field.
     */
    @SerializedName("albumEnabled")
    public boolean albumEnabled = true;
    @SerializedName("scanType")
    public String scanType;
    /**
     * Boxed so it can hold null. An explicit JSON null replaces the default of 10, and writeValue
     * carries that null across a Parcel.
     */
    @SerializedName("maxCount")
    public Integer maxCount = 10;
    @SerializedName("editEnabled")
    public boolean editEnabled = true;
    @SerializedName("camera")
    public String camera;
    /**
     * Starts out empty rather than null. An explicit JSON null, or a null list written to a
     * Parcel, comes back as null.
     */
    @SerializedName("types")
    public ArrayList<String> types = new ArrayList<>();
    @SerializedName("poi")
    public boolean poi = true;
    @SerializedName("action")
    public String action;
    @SerializedName("appId")
    public String appId;
    @SerializedName("worksheetId")
    public String worksheetId;
    @SerializedName("viewId")
    public String viewId;
    @SerializedName("rowId")
    public String rowId;
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("url")
    public String url;
    @SerializedName("openInBrowser")
    public boolean openInBrowser;
    @SerializedName("accessTokenInfo")
    public AuthEntity mAuthEntity;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("unique")
    public boolean unique;
    @SerializedName("multiple")
    public boolean multiple;
    @SerializedName("relateSheetId")
    public String relateSheetId;

    public MDH5RequestSettings() {
    }

    /**
     * Returns "" for both null and empty, so callers never get null. The raw field can still be
     * null, and writeToParcel writes the raw field.
     */
    public String getAccount() {
        return !TextUtils.isEmpty(account) ? account : "";
    }

    /**
     * Same rule as getAccount: null or empty gives "".
     */
    public String getPassWord() {
        return !TextUtils.isEmpty(passWord) ? passWord : "";
    }

    /**
     * The compiler drops this annotation, so nothing can read it at runtime. Its String members
     * are plain compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface H5NativeOpenAction {
        /**
         * 应用首页 创建应用
         */
        String APP = "app";
        /**
         * 应用内某一个具体页面
         */
        String PAGE = "page";
        /**
         * 工作表视图
         */
        String WORKSHEET = "worksheet";
        /**
         * 工作表视图
         */
        String WORKSHEETV2 = "sheet";
        /**
         * 某一行
         */
        String ROW = "row";
        /**
         * 新增行
         */
        String ADDROW = "addRow";
        /**
         * 某一个具体 H5 页面
         */
        String URL = "url";
        /**
         * 成员选择组件参数
         */
        String SELECT_USERS = "selectUsers";
        String SELECT_DEPARTMENTS = "selectDepartments";
        String SELECT_ORGROLE = "selectOrgRole";
        String DELETE_ACCOUNT = "deleteAccount";

        /**
         * 关联记录选择组件参数
         */
        String SELECT_RECORD = "selectRecord";

        /**
         * 更新登录态应用选择组件
         */
        String SSOLogin = "login";

        /**
         * Register Success 注册成功状态跳转
         */
        String RegisterSuccess = "registerSuccess";
        /**
         * Join Company Success 加入公司成功
         */
        String JoinCompanySuccess = "enterpriseRegister.addSuccess";
        /**
         * Join Company  Pending, 申请已提交
         */
        String JoinCompanyPending = "enterpriseRegister.addPending";
        /**
         * Create Company  Success
         */
        String CreateCompanySuccess = "enterpriseRegister.createSuccess";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false. The readers treat any
        // nonzero byte as true.
        dest.writeByte(this.albumEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.scanType);
        // writeValue tags the value with its type, so a null maxCount survives and readValue
        // returns either an Integer or null.
        dest.writeValue(this.maxCount);
        dest.writeByte(this.editEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.camera);
        dest.writeStringList(this.types);
        dest.writeByte(this.poi ? (byte) 1 : (byte) 0);
        dest.writeString(this.action);
        dest.writeString(this.appId);
        dest.writeString(this.worksheetId);
        dest.writeString(this.viewId);
        dest.writeString(this.rowId);
        dest.writeString(this.pageId);
        dest.writeString(this.url);
        dest.writeByte(this.openInBrowser ? (byte) 1 : (byte) 0);
        // account and passWord are written after mAuthEntity rather than in declaration order, and
        // both readers follow the same sequence. A null mAuthEntity is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.mAuthEntity, flags);
        dest.writeString(this.account);
        dest.writeString(this.passWord);
        dest.writeString(this.projectId);
        dest.writeByte(this.unique ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiple ? (byte) 1 : (byte) 0);
        dest.writeString(this.relateSheetId);

    }

    public void readFromParcel(Parcel source) {
        // Replaces every field of this object, defaults included. The Parcel constructor repeats
        // the same reads, so any change here must be copied there.
        this.albumEnabled = source.readByte() != 0;
        this.scanType = source.readString();
        // The cast is needed because readValue returns Object. A value that is not an Integer here
        // means the reads have fallen out of step with the writes.
        this.maxCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.editEnabled = source.readByte() != 0;
        this.camera = source.readString();
        this.types = source.createStringArrayList();
        this.poi = source.readByte() != 0;
        this.action = source.readString();
        this.appId = source.readString();
        this.worksheetId = source.readString();
        this.viewId = source.readString();
        this.rowId = source.readString();
        this.pageId = source.readString();
        this.url = source.readString();
        this.openInBrowser = source.readByte() != 0;
        this.mAuthEntity = source.readParcelable(AuthEntity.class.getClassLoader());
        this.account = source.readString();
        this.passWord = source.readString();
        this.projectId = source.readString();
        this.unique = source.readByte() != 0;
        this.multiple = source.readByte() != 0;
        this.relateSheetId = source.readString();
    }

    protected MDH5RequestSettings(Parcel in) {
        this.albumEnabled = in.readByte() != 0;
        this.scanType = in.readString();
        this.maxCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.editEnabled = in.readByte() != 0;
        this.camera = in.readString();
        this.types = in.createStringArrayList();
        this.poi = in.readByte() != 0;
        this.action = in.readString();
        this.appId = in.readString();
        this.worksheetId = in.readString();
        this.viewId = in.readString();
        this.rowId = in.readString();
        this.pageId = in.readString();
        this.url = in.readString();
        this.openInBrowser = in.readByte() != 0;
        this.mAuthEntity = in.readParcelable(AuthEntity.class.getClassLoader());
        this.account = in.readString();
        this.passWord = in.readString();
        this.projectId = in.readString();
        this.unique = in.readByte() != 0;
        this.multiple = in.readByte() != 0;
        this.relateSheetId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MDH5RequestSettings> CREATOR = new Creator<MDH5RequestSettings>() {
        @Override
        public MDH5RequestSettings createFromParcel(Parcel source) {
            return new MDH5RequestSettings(source);
        }

        @Override
        public MDH5RequestSettings[] newArray(int size) {
            return new MDH5RequestSettings[size];
        }
    };
}
