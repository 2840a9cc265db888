/*
 * Describes one delegation entry from a list: its company, dates, status, the principal and
 * trustee people, and the apps it covers. Gson fills the private fields by @SerializedName. The
 * class and its two nested person types implement Parcelable so an entry can move between
 * components. writeToParcel, readFromParcel and the Parcel constructor all follow the same
 * ten-value sequence, nesting the people through writeParcelable and the HomeApp list through
 * writeTypedList, so a change to one of the three must be repeated in the other two.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.HomeApp;

import java.util.ArrayList;

public class DelegationListEntity implements Parcelable {

    @SerializedName("companyId")
    private String companyId;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("id")
    private String id;
    @SerializedName("principal")
    private PrincipalBean principal;
    @SerializedName("startDate")
    private String startDate;
    /**
     * Uses Integer rather than int, so a status missing from the JSON stays null instead of
     * becoming 0.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("trustee")
    private TrusteeBean trustee;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * entity.
     */
    public  ArrayList<HomeApp> getAppointedApps() {
        return appointedApps;
    }

    /**
     * Filled from the JSON key "apks", even though the field is named appointedApps.
     */
    @SerializedName("apks")
    private  ArrayList<HomeApp> appointedApps;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PrincipalBean getPrincipal() {
        return principal;
    }

    public void setPrincipal(PrincipalBean principal) {
        this.principal = principal;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public TrusteeBean getTrustee() {
        return trustee;
    }

    public void setTrustee(TrusteeBean trustee) {
        this.trustee = trustee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.createDate);
        dest.writeString(this.endDate);
        dest.writeString(this.id);
        // writeParcelable records the class name before the contents, so readParcelable can
        // rebuild the object with the given class loader. A null principal is written and read
        // back as null.
        dest.writeParcelable(this.principal, flags);
        dest.writeString(this.startDate);
        // writeValue tags the value with its type, so a null status survives the round trip, which
        // a plain writeInt could not carry.
        dest.writeValue(this.status);
        dest.writeParcelable(this.trustee, flags);
        // writeTypedList writes a length and then each HomeApp through its own writeToParcel. A
        // null list is marked so that createTypedArrayList returns null for it.
        dest.writeTypedList(this.appointedApps);
    }

    /**
     * Refills an existing instance in the order writeToParcel writes. The reads of principal,
     * status and trustee pass class loaders so the nested types can be resolved.
     */
    public void readFromParcel(Parcel source) {
        this.companyId = source.readString();
        this.companyName = source.readString();
        this.createDate = source.readString();
        this.endDate = source.readString();
        this.id = source.readString();
        this.principal = source.readParcelable(PrincipalBean.class.getClassLoader());
        this.startDate = source.readString();
        // readValue returns Object, hence the cast; the value that was written is either an
        // Integer or null.
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.trustee = source.readParcelable(TrusteeBean.class.getClassLoader());
        // createTypedArrayList rebuilds each element through HomeApp.CREATOR, so HomeApp's own
        // write and read order must also match.
        this.appointedApps = source.createTypedArrayList(HomeApp.CREATOR);
    }

    public DelegationListEntity() {
    }

    /**
     * Uses the same read sequence as readFromParcel, and the two must stay identical.
     */
    protected DelegationListEntity(Parcel in) {
        this.companyId = in.readString();
        this.companyName = in.readString();
        this.createDate = in.readString();
        this.endDate = in.readString();
        this.id = in.readString();
        this.principal = in.readParcelable(PrincipalBean.class.getClassLoader());
        this.startDate = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trustee = in.readParcelable(TrusteeBean.class.getClassLoader());
        this.appointedApps = in.createTypedArrayList(HomeApp.CREATOR);
    }

    /**
     * Parcel and readParcelable find this CREATOR to rebuild entries; newArray supports typed
     * arrays of entries.
     */
    public static final Creator<DelegationListEntity> CREATOR = new Creator<DelegationListEntity>() {
        @Override
        public DelegationListEntity createFromParcel(Parcel source) {
            return new DelegationListEntity(source);
        }

        @Override
        public DelegationListEntity[] newArray(int size) {
            return new DelegationListEntity[size];
        }
    };

    /**
     * Parcel layout: three strings (accountId, avatar, fullName), an isOwner byte, then status
     * through writeValue.
     */
    public static class PrincipalBean implements Parcelable {

        @SerializedName("accountId")
        private String accountId;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("fullName")
        private String fullName;
        /**
         * A primitive, so an isOwner missing from the JSON becomes false, while status stays an
         * Integer and may be null.
         */
        @SerializedName("isOwner")
        private boolean isOwner;
        @SerializedName("status")
        private Integer status;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public boolean isIsOwner() {
            return isOwner;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountId);
            dest.writeString(this.avatar);
            dest.writeString(this.fullName);
            dest.writeByte(this.isOwner ? (byte) 1 : (byte) 0);
            // status is written with writeValue, so a null status is read back as null by
            // readValue.
            dest.writeValue(this.status);
        }

        /**
         * Reads into an existing object in the same order as writeToParcel and the constructor
         * below.
         */
        public void readFromParcel(Parcel source) {
            this.accountId = source.readString();
            this.avatar = source.readString();
            this.fullName = source.readString();
            this.isOwner = source.readByte() != 0;
            this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        }

        public PrincipalBean() {
        }

        /**
         * Used by CREATOR, and it mirrors readFromParcel step by step.
         */
        protected PrincipalBean(Parcel in) {
            this.accountId = in.readString();
            this.avatar = in.readString();
            this.fullName = in.readString();
            // Any nonzero byte reads as true.
            this.isOwner = in.readByte() != 0;
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<PrincipalBean> CREATOR = new Creator<PrincipalBean>() {
            @Override
            public PrincipalBean createFromParcel(Parcel source) {
                return new PrincipalBean(source);
            }

            @Override
            public PrincipalBean[] newArray(int size) {
                return new PrincipalBean[size];
            }
        };
    }

    /**
     * Uses the same parcel layout as PrincipalBean: three strings, an isOwner byte, then status
     * through writeValue. Because they are separate classes, writeParcelable in the outer class
     * records each under its own class name.
     */
    public static class TrusteeBean implements Parcelable {

        @SerializedName("accountId")
        private String accountId;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("isOwner")
        private boolean isOwner;
        /**
         * An Integer, so a status absent from the JSON stays null.
         */
        @SerializedName("status")
        private Integer status;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public boolean isIsOwner() {
            return isOwner;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountId);
            dest.writeString(this.avatar);
            dest.writeString(this.fullName);
            dest.writeByte(this.isOwner ? (byte) 1 : (byte) 0);
            // status is written with writeValue, matched by readValue on the read side.
            dest.writeValue(this.status);
        }

        /**
         * Must read the five values in the order they were written; a mismatch would shift every
         * later value.
         */
        public void readFromParcel(Parcel source) {
            this.accountId = source.readString();
            this.avatar = source.readString();
            this.fullName = source.readString();
            this.isOwner = source.readByte() != 0;
            this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        }

        public TrusteeBean() {
        }

        /**
         * Used by CREATOR, and it keeps the same order as readFromParcel.
         */
        protected TrusteeBean(Parcel in) {
            this.accountId = in.readString();
            this.avatar = in.readString();
            this.fullName = in.readString();
            this.isOwner = in.readByte() != 0;
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * readParcelable in DelegationListEntity uses this CREATOR when it rebuilds the trustee.
         */
        public static final Creator<TrusteeBean> CREATOR = new Creator<TrusteeBean>() {
            @Override
            public TrusteeBean createFromParcel(Parcel source) {
                return new TrusteeBean(source);
            }

            @Override
            public TrusteeBean[] newArray(int size) {
                return new TrusteeBean[size];
            }
        };
    }
}
