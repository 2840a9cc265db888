/*
 * Carries one user chosen in a workflow transfer, with a name, an avatar, a contact id, date
 * strings and an optional trustee contact, and passes it between components as a Parcelable.
 * getApiContactId picks the trustee's contact id when the trustee has one, and otherwise returns
 * the user's own id. Both readFromParcel and the Parcel constructor must read the eight fields in
 * writeToParcel's order.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;

public class WorkflowTransUser implements Parcelable {
    public String fullName;
    public String avatar;
    /**
     * Set only by the constructors and readFromParcel; no setter exists.
     */
    private String contactId;
    public String createDate;
    public String endDate;
    public String startDate;
    public Contact trustee;
    public boolean hasTrustee;

    public String getContactId() {
        return contactId;
    }

    /**
     * Example: own id "A" with a trustee whose id is "B" gives "B"; a null trustee or a trustee
     * with an empty id gives "A". The hasTrustee flag is not consulted here.
     */
    public String getApiContactId() {
        if (trustee != null && !TextUtils.isEmpty(trustee.contactId)) {
            return trustee.contactId;
        } else {
            return contactId;
        }
    }

    /**
     * Leaves the three date strings and trustee null; callers assign those public fields
     * afterwards.
     */
    public WorkflowTransUser(String fullName, String avatar, String contactId, boolean hasTrustee) {
        this.fullName = fullName;
        this.avatar = avatar;
        this.contactId = contactId;
        this.hasTrustee = hasTrustee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
        dest.writeString(this.contactId);
        dest.writeString(this.createDate);
        dest.writeString(this.endDate);
        dest.writeString(this.startDate);
        // A null trustee is allowed; writeParcelable stores the class name so the reader can
        // rebuild the Contact.
        dest.writeParcelable(this.trustee, flags);
        dest.writeByte(this.hasTrustee ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in writeToParcel's order.
     */
    public void readFromParcel(Parcel source) {
        this.fullName = source.readString();
        this.avatar = source.readString();
        this.contactId = source.readString();
        this.createDate = source.readString();
        this.endDate = source.readString();
        this.startDate = source.readString();
        this.trustee = source.readParcelable(Contact.class.getClassLoader());
        this.hasTrustee = source.readByte() != 0;
    }

    /**
     * Used by CREATOR and mirrors readFromParcel exactly, so both must change together.
     */
    protected WorkflowTransUser(Parcel in) {
        this.fullName = in.readString();
        this.avatar = in.readString();
        this.contactId = in.readString();
        this.createDate = in.readString();
        this.endDate = in.readString();
        this.startDate = in.readString();
        this.trustee = in.readParcelable(Contact.class.getClassLoader());
        this.hasTrustee = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WorkflowTransUser> CREATOR = new Parcelable.Creator<WorkflowTransUser>() {
        @Override
        public WorkflowTransUser createFromParcel(Parcel source) {
            return new WorkflowTransUser(source);
        }

        @Override
        public WorkflowTransUser[] newArray(int size) {
            return new WorkflowTransUser[size];
        }
    };
}
