/*
 * Pairs an option field's id and name with its TaskProjectOption list and parcels all three: id,
 * then name, then the options as a typed list. The parcel constructor reads them back in that
 * order with TaskProjectOption.CREATOR, so any change to the option's parcel layout carries into
 * this one.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A custom option field of the tasks of a project.
 */
public class TaskOptionsInFolder implements Parcelable {

    public String controlId;
    public String controlName;
    public ArrayList<TaskProjectOption> options;

    public TaskOptionsInFolder() {
    }

    protected TaskOptionsInFolder(Parcel in) {
        this.controlId = in.readString();
        this.controlName = in.readString();
        // An options list written as null comes back as null, not as an empty list.
        this.options = in.createTypedArrayList(TaskProjectOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.controlName);
        dest.writeTypedList(this.options);
    }

    public static final Creator<TaskOptionsInFolder> CREATOR = new Creator<TaskOptionsInFolder>() {
        @Override
        public TaskOptionsInFolder createFromParcel(Parcel source) {
            return new TaskOptionsInFolder(source);
        }

        @Override
        public TaskOptionsInFolder[] newArray(int size) {
            return new TaskOptionsInFolder[size];
        }
    };
}
