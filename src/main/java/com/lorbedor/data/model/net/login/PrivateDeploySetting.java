/*
 * Holds a private deployment's settings as returned in JSON: version, host, upload address,
 * license level, socket polling and the nested login settings. Its query methods prefer the nested
 * DeployLRSetting when present and fall back to local fields or fixed defaults, so callers need
 * not check the nested settings for null themselves. The object can also be written to and read
 * from a Parcel.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrivateDeploySetting implements Parcelable {
    @SerializedName("version")
    public String version;
    @SerializedName("host")
    public String host;
    @SerializedName("uploadUrl")
    public String uploadUrl;
    /**
     * 自定义登录使用{@link DeployLRSetting#getEnableH5Sso()}中的开关
     */
    @SerializedName("h5SsoApp")
    @Deprecated
    private boolean h5SsoApp;

    @SerializedName("lrSetting")
    public DeployLRSetting mDeployLRSetting;

    /**
     * Holds one of the PrivateLicenseVersion levels, from 0 for Community to 3 for
     * LargeEnterprise.
     */
    @SerializedName("licenseVersion")
    public int licenseVersion;

    @SerializedName("socketPolling")
    public boolean socketPolling;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivateLicenseVersion {
        int Community = 0;
        int Standard = 1;
        int Enterprise = 2;
        int LargeEnterprise = 3;
    }

    public PrivateDeploySetting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to the login settings, giving an empty string when they are absent.
     */
    public String getRedirectUrlByLoginType(String loginType) {
        if (mDeployLRSetting != null) {
            return mDeployLRSetting.getRedirectUrlByLoginType(loginType);
        }
        return "";
    }
    /**
     * True when any non-null login model has exactly this type. False when the login settings or
     * their list are absent.
     */
    public boolean isEnableThirdModelByType(String loginType) {
        boolean result = false;
        if (mDeployLRSetting != null && mDeployLRSetting.getLoginModels() != null) {
            for (DeployThirdLoginModel loginModel : mDeployLRSetting.getLoginModels()) {
                if (loginModel != null
                        && loginModel.getType().equals(loginType)) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * The login settings' answer wins, including true from a custom model. Only when they are
     * absent or give null does the deprecated h5SsoApp field decide.
     */
    public boolean isH5SsoApp() {
        if (mDeployLRSetting != null && mDeployLRSetting.getEnableH5Sso() != null) {
            return mDeployLRSetting.getEnableH5Sso();
        }
        return h5SsoApp;
    }
    /**
     * Defaults to true: LDAP is shown unless the login settings say otherwise.
     */
    public boolean isPrivateShowLdap() {
        if (mDeployLRSetting != null && mDeployLRSetting.getEnableLdap() != null) {
            return mDeployLRSetting.getEnableLdap();
        }
        return true;
    }
    /**
     * Also defaults to true when no register flag was received.
     */
    public boolean isPrivateShowRegister() {
        if (mDeployLRSetting != null && mDeployLRSetting.getEnableRegister() != null) {
            return mDeployLRSetting.getEnableRegister();
        }
        return true;
    }
    /**
     * With login settings present, the address comes from them, and they fall back to
     * NetConstant.HOST rather than this host. Without them, it is this host plus orgsso/sso, with
     * a slash added only if missing.
     */
    public String getCustomSsoUrl() {
        String customSsoUrl = host + (host.endsWith("/") ? "" : "/")+ "orgsso/sso";
        if (mDeployLRSetting != null) {
            return mDeployLRSetting.getCustomSsoUrl();
        }
        return customSsoUrl;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.host);
        dest.writeString(this.uploadUrl);
        dest.writeInt(this.licenseVersion);
        // Booleans are written as single bytes. readFromParcel and the Parcel constructor read the
        // same six values in this order.
        dest.writeByte(this.h5SsoApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.socketPolling ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.version = source.readString();
        this.host = source.readString();
        this.uploadUrl = source.readString();
        this.licenseVersion = source.readInt();
        this.h5SsoApp = source.readByte() != 0;
        this.socketPolling = source.readByte() != 0;
    }

    protected PrivateDeploySetting(Parcel in) {
        this.version = in.readString();
        this.host = in.readString();
        this.uploadUrl = in.readString();
        this.licenseVersion = in.readInt();
        this.h5SsoApp = in.readByte() != 0;
        this.socketPolling = in.readByte() != 0;
    }

    public static final Creator<PrivateDeploySetting> CREATOR = new Creator<PrivateDeploySetting>() {
        @Override
        public PrivateDeploySetting createFromParcel(Parcel source) {
            return new PrivateDeploySetting(source);
        }

        @Override
        public PrivateDeploySetting[] newArray(int size) {
            return new PrivateDeploySetting[size];
        }
    };
}
