/*
 * Holds an entry with an id, name, remark, sort index, role group and disabled flag, read from
 * JSON by Gson and passed between Android components as a Parcelable. The fields of
 * BaseAppRoleMember are always parcelled before this class's own fields. Child entries of the same
 * type nest in organizeRole and are parcelled recursively. Identity rests on mOrganizeId alone.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.app.BaseAppRoleMember;

import java.util.List;
import java.util.Objects;

public class ProjectRole extends BaseAppRoleMember implements Parcelable {
    /**
     * Gson skips transient fields and the parcel methods do not write it, so selection is lost in
     * both JSON and Parcel round trips.
     */
    public transient boolean isSelected;
    /**
     * Gson fills this field from whichever of organizeId, id or projectOrganizeId appears in the
     * JSON; if several appear, the last one parsed wins. mOrganizeName works the same way.
     */
    @SerializedName(value = "organizeId", alternate = {"id", "projectOrganizeId"})
    public String mOrganizeId;
    @SerializedName(value = "organizeName", alternate = {"name", "projectOrganizeName"})
    public String mOrganizeName;
    @SerializedName("remark")
    public String remark;
    @SerializedName("sortIndex")
    public int sortIndex;
    @SerializedName("orgRoleGroupId")
    public String mOrgRoleGroupId;
    @SerializedName("orgRoleGroupName")
    public String mOrgRoleGroupName;
    @SerializedName("disabled")
    public boolean disabled;

    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list comes back as
     * null.
     */
    public List<ProjectRole> organizeRole;

    @Override
    public boolean equals(Object o) {
        // Equality uses mOrganizeId only, so entries with the same id but different names or
        // children are equal.
        if (this == o) return true;
        if (!(o instanceof ProjectRole)) return false;
        ProjectRole that = (ProjectRole) o;
        return Objects.equals(mOrganizeId, that.mOrganizeId);
    }

    @Override
    public int hashCode() {
        // Hashes only the id to agree with equals; a null id gives 31.
        return Objects.hash(mOrganizeId);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Superclass fields come first, then the same reads as the Parcel constructor, in
        // writeToParcel's order, so an existing instance can be refilled.
        super.readFromParcel(in);
        mOrganizeId = in.readString();
        mOrganizeName = in.readString();
        remark = in.readString();
        sortIndex = in.readInt();
        mOrgRoleGroupId = in.readString();
        mOrgRoleGroupName = in.readString();
        disabled = in.readByte() != 0;
        organizeRole = in.createTypedArrayList(ProjectRole.CREATOR);
    }

    public ProjectRole() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first; readFromParcel and the Parcel constructor must
        // consume fields in this exact order.
        super.writeToParcel(dest, flags);
        dest.writeString(mOrganizeId);
        dest.writeString(mOrganizeName);
        dest.writeString(remark);
        dest.writeInt(sortIndex);
        dest.writeString(mOrgRoleGroupId);
        dest.writeString(mOrgRoleGroupName);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.organizeRole);
    }

    protected ProjectRole(Parcel in) {
        // super(in) consumes BaseAppRoleMember's part of the Parcel before this class reads its
        // own fields.
        super(in);
        this.mOrganizeId = in.readString();
        this.mOrganizeName = in.readString();
        this.remark = in.readString();
        this.sortIndex = in.readInt();
        this.mOrgRoleGroupId = in.readString();
        this.mOrgRoleGroupName = in.readString();
        this.disabled = in.readByte() != 0;
        this.organizeRole = in.createTypedArrayList(ProjectRole.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used both by Android when unparcelling and by createTypedArrayList for the nested
     * organizeRole entries.
     */
    public static final Parcelable.Creator<ProjectRole> CREATOR = new Parcelable.Creator<ProjectRole>() {
        @Override
        public ProjectRole createFromParcel(Parcel source) {
            return new ProjectRole(source);
        }

        @Override
        public ProjectRole[] newArray(int size) {
            return new ProjectRole[size];
        }
    };
}
