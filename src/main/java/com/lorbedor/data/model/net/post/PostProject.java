/*
 * Describes an organisation with its status and the groups under it, and can be parcelled. The
 * groups go into the parcel through PostGroup's own write and read code by means of the typed-list
 * calls.
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * An organisation with the groups its posts can be sent to (projectStatus 0/2: not usable).
 */
public class PostProject implements Parcelable {

    public String projectId;
    public String companyName;
    public int projectStatus;
    public List<PostGroup> groups;

    public PostProject() {
    }

    protected PostProject(Parcel in) {
        this.projectId = in.readString();
        this.companyName = in.readString();
        this.projectStatus = in.readInt();
        // If the groups list was null when writeTypedList wrote it, it is read back as null rather
        // than as an empty list.
        this.groups = in.createTypedArrayList(PostGroup.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.companyName);
        dest.writeInt(this.projectStatus);
        // Each group is written by its own writeToParcel, after a count that createTypedArrayList
        // reads first.
        dest.writeTypedList(this.groups);
    }

    public static final Creator<PostProject> CREATOR = new Creator<PostProject>() {
        @Override
        public PostProject createFromParcel(Parcel source) {
            return new PostProject(source);
        }

        @Override
        public PostProject[] newArray(int size) {
            return new PostProject[size];
        }
    };
}
