/*
 * Describes one third-party login option of a deployment: a type string and the address to send
 * the user to. Gson reads it from JSON, and it is passed as a Parcel.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeployThirdLoginModel implements Parcelable {
    @SerializedName("type")
    private  String type;
    @SerializedName("redirectUrl")
    private String redirectUrl;


    /**
     * Known values for the type field. The annotation keeps source retention only, and the strings
     * are compared with equals in DeployLRSetting and PrivateDeploySetting.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeployThirdLoginModelType {
        String GOOGLE = "google";
        String MICROSOFT = "microsoft";
        String CUSTOM = "custom";
        String LDAP = "ldap";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public DeployThirdLoginModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type then redirectUrl, and the Parcel constructor reads them back in that order.
        dest.writeString(this.type);
        dest.writeString(this.redirectUrl);
    }

    protected DeployThirdLoginModel(Parcel in) {
        this.type = in.readString();
        this.redirectUrl = in.readString();
    }

    public static final Creator<DeployThirdLoginModel> CREATOR = new Creator<DeployThirdLoginModel>() {
        @Override
        public DeployThirdLoginModel createFromParcel(Parcel source) {
            return new DeployThirdLoginModel(source);
        }

        @Override
        public DeployThirdLoginModel[] newArray(int size) {
            return new DeployThirdLoginModel[size];
        }
    };
}
