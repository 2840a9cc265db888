/*
 * Describes one stage of a project, with its id, name and tasks, and passes it through a Parcel.
 * Fields are written as two strings, then a typed Task list, and the parcel constructor reads them
 * back in that order.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Task;
import java.util.ArrayList;

/**
 * A stage (board column) of a task project and its tasks.
 */
public class ProjectBoard implements Parcelable {

    public String stage_id;
    public String stage_name;
    public ArrayList<Task> tasks;

    public ProjectBoard() {
    }

    protected ProjectBoard(Parcel in) {
        this.stage_id = in.readString();
        this.stage_name = in.readString();
        // A tasks list written as null comes back as null, not as an empty list.
        this.tasks = in.createTypedArrayList(Task.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stage_id);
        dest.writeString(this.stage_name);
        dest.writeTypedList(this.tasks);
    }

    public static final Creator<ProjectBoard> CREATOR = new Creator<ProjectBoard>() {
        @Override
        public ProjectBoard createFromParcel(Parcel source) {
            return new ProjectBoard(source);
        }

        @Override
        public ProjectBoard[] newArray(int size) {
            return new ProjectBoard[size];
        }
    };
}
