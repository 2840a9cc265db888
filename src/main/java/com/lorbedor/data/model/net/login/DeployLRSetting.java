/*
 * Describes which login options a deployment offers; Gson reads it from JSON and it moves between
 * components as a Parcel. Its list of third-party login models takes priority over the plain
 * flags. A model of type custom turns H5 SSO on and supplies the SSO address, and a model of type
 * ldap turns LDAP on, whatever the matching flag says. Lookups by login type return a model's
 * redirect address or an empty string.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.net.common.NetConstant;

import java.util.List;

public class DeployLRSetting implements Parcelable {
    //getEnableH5Sso优先从loginModels字段判断，类型为"custom"的情况
    @SerializedName("enableH5Sso")
    private Boolean enableH5Sso;
    @SerializedName("enableLdap")
    private Boolean enableLdap;
    @SerializedName("enableRegister")
    private Boolean enableRegister;
    @SerializedName("loginModels")
    private List<DeployThirdLoginModel> loginModels;

    /**
     * Returns true as soon as any non-null model has type custom. Otherwise it returns the stored
     * flag, which is null when the JSON left it out.
     */
    public Boolean getEnableH5Sso() {
        if (loginModels != null) {
            for (DeployThirdLoginModel loginModel : loginModels) {
                if (loginModel != null
                        && loginModel.getType().equals(DeployThirdLoginModel.DeployThirdLoginModelType.CUSTOM)) {
                    return true;
                }
            }
        }
        return this.enableH5Sso;
    }
    /**
     * Uses the redirect address of the first custom model whose address is non-empty. If none
     * qualifies, it builds one from NetConstant.HOST.
     */
    public String getCustomSsoUrl() {
        if (loginModels != null) {
            for (DeployThirdLoginModel loginModel : loginModels) {
                if (loginModel != null
                        && loginModel.getType().equals(DeployThirdLoginModel.DeployThirdLoginModelType.CUSTOM)
                        && !TextUtils.isEmpty(loginModel.getRedirectUrl())) {
                    return loginModel.getRedirectUrl();
                }
            }
        }
        // Adds a slash only when the host lacks one, so both h and h/ give h/orgsso/sso.
        return NetConstant.HOST + (NetConstant.HOST.endsWith("/") ? "" : "/")+ "orgsso/sso";
    }
    /**
     * Scans the whole list without breaking, so when several models share the type and have
     * addresses, the last one wins. An empty loginType or no match gives an empty string.
     */
    public String getRedirectUrlByLoginType(String loginType) {
        DeployThirdLoginModel loginModel = null;
        if (loginModels != null && !TextUtils.isEmpty(loginType)) {
            for (DeployThirdLoginModel loginModel1 : loginModels) {
                if (loginModel1 != null
                        && loginModel1.getType().equals(loginType)
                        && !TextUtils.isEmpty(loginModel1.getRedirectUrl())) {
                    loginModel = loginModel1;
                }
            }
            if (loginModel != null) {
                return loginModel.getRedirectUrl();
            }
        }
        return "";
    }

    public List<DeployThirdLoginModel> getLoginModels() {
        return loginModels;
    }

    public void setLoginModels(List<DeployThirdLoginModel> loginModels) {
        this.loginModels = loginModels;
    }

    public void setEnableH5Sso(Boolean enableH5Sso) {
        this.enableH5Sso = enableH5Sso;
    }

    /**
     * Same rule as getEnableH5Sso, keyed on type ldap: any such model makes this true, otherwise
     * the stored flag is returned, possibly null.
     */
    public Boolean getEnableLdap() {
        if (loginModels != null) {
            for (DeployThirdLoginModel loginModel : loginModels) {
                if (loginModel != null
                        && loginModel.getType().equals(DeployThirdLoginModel.DeployThirdLoginModelType.LDAP)) {
                    return true;
                }
            }
        }
        return this.enableLdap;
    }

    public void setEnableLdap(Boolean enableLdap) {
        this.enableLdap = enableLdap;
    }

    /**
     * Unlike the other two flags, this one is not overridden by the login models.
     */
    public Boolean getEnableRegister() {
        return enableRegister;
    }

    public void setEnableRegister(Boolean enableRegister) {
        this.enableRegister = enableRegister;
    }

    public DeployLRSetting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boolean objects go through writeValue so a null flag survives the round trip. The read
        // side must follow this order.
        dest.writeValue(this.enableH5Sso);
        dest.writeValue(this.enableLdap);
        dest.writeValue(this.enableRegister);
        dest.writeTypedList(this.loginModels);
    }

    /**
     * Refills this instance in place, in the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.enableH5Sso = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.enableLdap = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.enableRegister = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.loginModels = source.createTypedArrayList(DeployThirdLoginModel.CREATOR);
    }

    protected DeployLRSetting(Parcel in) {
        this.enableH5Sso = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.enableLdap = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.enableRegister = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.loginModels = in.createTypedArrayList(DeployThirdLoginModel.CREATOR);
    }

    public static final Creator<DeployLRSetting> CREATOR = new Creator<DeployLRSetting>() {
        @Override
        public DeployLRSetting createFromParcel(Parcel source) {
            return new DeployLRSetting(source);
        }

        @Override
        public DeployLRSetting[] newArray(int size) {
            return new DeployLRSetting[size];
        }
    };
}
