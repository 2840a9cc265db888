/*
 * Holds one custom field of a task: its id, name, numeric type, current value, hint, and list of
 * TaskProjectOption choices, and passes them through a Parcel. writeToParcel writes the five
 * scalar fields and then the options as a typed list. The parcel constructor reads them in the
 * same order and rebuilds each option with TaskProjectOption.CREATOR, so each option's own parcel
 * layout sits nested inside this one.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.task.TaskProjectOption;
import java.util.ArrayList;

/**
 * A custom field of a task.
 */
public class TaskCustomControl implements Parcelable {

    public String controlId;
    public String controlName;
    public int type;
    public String value;
    public String hint;
    public ArrayList<TaskProjectOption> options;

    public TaskCustomControl() {
    }

    protected TaskCustomControl(Parcel in) {
        controlId = in.readString();
        controlName = in.readString();
        type = in.readInt();
        value = in.readString();
        hint = in.readString();
        options = in.createTypedArrayList(TaskProjectOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(controlId);
        dest.writeString(controlName);
        dest.writeInt(type);
        dest.writeString(value);
        dest.writeString(hint);
        dest.writeTypedList(options);
    }

    public static final Creator<TaskCustomControl> CREATOR = new Creator<TaskCustomControl>() {
        @Override
        public TaskCustomControl createFromParcel(Parcel source) {
            return new TaskCustomControl(source);
        }

        @Override
        public TaskCustomControl[] newArray(int size) {
            return new TaskCustomControl[size];
        }
    };
}
