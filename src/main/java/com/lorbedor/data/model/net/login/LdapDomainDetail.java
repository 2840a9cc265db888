/*
 * Holds the details of an LDAP domain: a project id, company name, logo and LDAP name. Gson maps
 * them from the JSON keys projectId, companyName, logo and ldapName, and the object moves through
 * a Parcel. Fields carry an m prefix but are read and set through plain getters and setters.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LdapDomainDetail implements Parcelable {

    /**
     * The Java names differ from the JSON keys, so SerializedName is what binds them.
     */
    @SerializedName("projectId")
    private String mProjectId;
    @SerializedName("companyName")
    private String mCompanyName;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("ldapName")
    private String mLdapName;

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String mCompanyName) {
        this.mCompanyName = mCompanyName;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String mLogo) {
        this.mLogo = mLogo;
    }

    public String getLdapName() {
        return mLdapName;
    }

    public void setLdapName(String mLdapName) {
        this.mLdapName = mLdapName;
    }

    public LdapDomainDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in a fixed order that both readFromParcel and the Parcel
        // constructor repeat. Changing one without the others shifts every later field.
        dest.writeString(this.mProjectId);
        dest.writeString(this.mCompanyName);
        dest.writeString(this.mLogo);
        dest.writeString(this.mLdapName);
    }

    /**
     * Refills an existing object in place, unlike CREATOR, which builds a new one each time.
     */
    public void readFromParcel(Parcel source) {
        this.mProjectId = source.readString();
        this.mCompanyName = source.readString();
        this.mLogo = source.readString();
        this.mLdapName = source.readString();
    }

    protected LdapDomainDetail(Parcel in) {
        this.mProjectId = in.readString();
        this.mCompanyName = in.readString();
        this.mLogo = in.readString();
        this.mLdapName = in.readString();
    }

    public static final Creator<LdapDomainDetail> CREATOR = new Creator<LdapDomainDetail>() {
        @Override
        public LdapDomainDetail createFromParcel(Parcel source) {
            return new LdapDomainDetail(source);
        }

        @Override
        public LdapDomainDetail[] newArray(int size) {
            return new LdapDomainDetail[size];
        }
    };
}
