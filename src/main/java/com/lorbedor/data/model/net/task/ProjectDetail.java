/*
 * Extends Project with a project's description, project id, permission level, charge user, stages
 * and members, and splits the members into pending applicants and admitted members. The parcel
 * holds Project's two strings first, through super, then this class's fields in a fixed order that
 * the parcel constructor mirrors. getApplyingMembers and getAlreadyInMembers each scan members
 * once, and between them they put every member in exactly one of the two lists.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;
import java.util.List;

/**
 * A task project (folder) with its stages, charge user and members.
 */
public class ProjectDetail extends Project {

    public String folder_description;
    public String project_id;
    /** 5 charger, 8 admin */
    public int permission;
    public Contact charge_user;
    public ArrayList<ProjectBoard> stages;
    public ArrayList<ProjectMember> members;

    public ProjectDetail() {
    }

    protected ProjectDetail(Parcel in) {
        super(in);
        this.folder_description = in.readString();
        this.project_id = in.readString();
        this.permission = in.readInt();
        this.charge_user = in.readParcelable(Contact.class.getClassLoader());
        this.stages = in.createTypedArrayList(ProjectBoard.CREATOR);
        this.members = in.createTypedArrayList(ProjectMember.CREATOR);
    }

    /**
     * Returns a new list on each call, which is empty when members is null; only members with
     * status 0 go here. For example, statuses [1, 0, 1] give one applicant.
     */
    public List<ProjectMember> getApplyingMembers() {
        List<ProjectMember> list = new ArrayList<>();
        if (members != null) {
            for (ProjectMember member : members) {
                if (member.isApplying()) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    public List<ProjectMember> getAlreadyInMembers() {
        List<ProjectMember> list = new ArrayList<>();
        if (members != null) {
            for (ProjectMember member : members) {
                if (!member.isApplying()) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run first so that the folder id and name sit at the front of the parcel, where the
        // parcel constructor's super(in) reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.folder_description);
        dest.writeString(this.project_id);
        dest.writeInt(this.permission);
        dest.writeParcelable(this.charge_user, flags);
        dest.writeTypedList(this.stages);
        dest.writeTypedList(this.members);
    }

    public static final Creator<ProjectDetail> CREATOR = new Creator<ProjectDetail>() {
        @Override
        public ProjectDetail createFromParcel(Parcel source) {
            return new ProjectDetail(source);
        }

        @Override
        public ProjectDetail[] newArray(int size) {
            return new ProjectDetail[size];
        }
    };
}
