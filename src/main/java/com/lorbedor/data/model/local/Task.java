/*
 * Models a node of a task tree. A Task may carry its loaded sub-tasks, its members and a link to
 * its parent task, and it is passed between Android components as a Parcelable. The count helpers
 * count only the loaded sub_tasks list. isLeaf also checks sub_count, so a task whose sub-tasks
 * were not loaded still counts as a parent. Equality and hash rely on task_id alone, and ordering
 * relies on task_status alone, so sorting moves unfinished tasks ahead.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.TaskTag;
import java.util.ArrayList;
import java.util.List;

/**
 * A task (with its sub-tasks, members and state). task_status 1 = finished.
 */
public class Task implements Comparable<Task>, Parcelable {

    public String task_id;
    public String task_name;
    public String des;
    public String project_name;
    public int task_status;
    public String start_time;
    public String dead_line;
    public String completed_time;
    public String actualStartTime;
    public String status_last_modify_time;
    public Contact status_last_modify_user;
    public Contact charge_user;
    public String charge_user_account_id;
    public Project folder;
    public Task parent_task;
    public int color;
    public boolean is_favorite;
    public boolean is_notice;
    public boolean is_lock;
    public boolean is_new_task;
    /** 1 manager, 2 can edit */
    public int permission;
    public int sub_count;
    public int completed_num;
    public ArrayList<Task> sub_tasks;
    public ArrayList<TaskMember> members;
    /** The organisation (company) the task belongs to. */
    public String project_id;
    /** Comments not yet read by the current user. */
    public int new_message_count;
    public ArrayList<TaskTag> tags;

    public Task() {
    }

    /**
     * Reads fields in the order writeToParcel writes them. parent_task and each entry of sub_tasks
     * are full Tasks, read recursively through this constructor.
     */
    protected Task(Parcel in) {
        this.task_id = in.readString();
        this.task_name = in.readString();
        this.des = in.readString();
        this.project_name = in.readString();
        this.task_status = in.readInt();
        this.start_time = in.readString();
        this.dead_line = in.readString();
        this.completed_time = in.readString();
        this.actualStartTime = in.readString();
        this.status_last_modify_time = in.readString();
        this.status_last_modify_user = in.readParcelable(Contact.class.getClassLoader());
        this.charge_user = in.readParcelable(Contact.class.getClassLoader());
        this.charge_user_account_id = in.readString();
        this.folder = in.readParcelable(Project.class.getClassLoader());
        this.parent_task = in.readParcelable(Task.class.getClassLoader());
        this.color = in.readInt();
        this.is_favorite = in.readByte() != 0;
        this.is_notice = in.readByte() != 0;
        this.is_lock = in.readByte() != 0;
        this.is_new_task = in.readByte() != 0;
        this.permission = in.readInt();
        this.sub_count = in.readInt();
        this.completed_num = in.readInt();
        this.sub_tasks = in.createTypedArrayList(Task.CREATOR);
        this.members = in.createTypedArrayList(TaskMember.CREATOR);
        this.project_id = in.readString();
        this.new_message_count = in.readInt();
        this.tags = in.createTypedArrayList(TaskTag.CREATOR);
    }

    /**
     * A task without sub-tasks.
     */
    public boolean isLeaf() {
        // Both checks are needed. sub_count 3 with sub_tasks null is not a leaf, and sub_count 0
        // with a non-empty sub_tasks list is not one either.
        return sub_count <= 0 && (sub_tasks == null || sub_tasks.isEmpty());
    }

    /**
     * 0 for a top task, 1 for its sub-task, and so on.
     */
    public int getLevel() {
        // Counts links up the parent_task chain. For a grandchild whose parent has a parent with
        // no parent, the loop runs twice and returns 2.
        int level = 0;
        Task parent = parent_task;
        while (parent != null) {
            level++;
            parent = parent.parent_task;
        }
        return level;
    }

    public int getSubTaskCount() {
        // Counts only the sub-tasks loaded into sub_tasks, not sub_count, and gives 0 when the
        // list is null.
        return sub_tasks == null ? 0 : sub_tasks.size();
    }

    public int getFinishedSubTaskCount() {
        // With five loaded sub-tasks of which two have task_status 1, this returns 2, and
        // getUnFinishedSubTasksCount returns 3.
        int count = 0;
        if (sub_tasks != null) {
            for (Task task : sub_tasks) {
                if (task.task_status == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getUnFinishedSubTasksCount() {
        return getSubTaskCount() - getFinishedSubTaskCount();
    }

    public List<TaskMember> getUnApprovedMembers() {
        // Returns a new list on each call, and an empty list when members is null. Members with
        // status 0 go here and all others go to getOfficialMembers, so the two lists split members
        // with no overlap.
        List<TaskMember> list = new ArrayList<>();
        if (members != null) {
            for (TaskMember member : members) {
                if (member.status == 0) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    /**
     * Unfinished tasks before finished ones.
     */
    @Override
    public int compareTo(Task another) {
        // Status 0 against 1 gives -1, so the unfinished task sorts first. Tasks with equal status
        // compare as 0 and keep their order under a stable sort such as Collections.sort.
        return task_status - another.task_status;
    }

    public List<TaskMember> getOfficialMembers() {
        List<TaskMember> list = new ArrayList<>();
        if (members != null) {
            for (TaskMember member : members) {
                if (member.status != 0) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    /**
     * Tasks are the same task when their ids are equal (lists find a task by a probe that carries
     * only its id).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Task)) return false;
        Task other = (Task) o;
        // A task with a null task_id equals only itself, since the this == o check is then the
        // only way to return true.
        return task_id != null && task_id.equals(other.task_id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return task_id == null ? 0 : task_id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.task_id);
        dest.writeString(this.task_name);
        dest.writeString(this.des);
        dest.writeString(this.project_name);
        dest.writeInt(this.task_status);
        dest.writeString(this.start_time);
        dest.writeString(this.dead_line);
        dest.writeString(this.completed_time);
        dest.writeString(this.actualStartTime);
        dest.writeString(this.status_last_modify_time);
        dest.writeParcelable(this.status_last_modify_user, flags);
        dest.writeParcelable(this.charge_user, flags);
        dest.writeString(this.charge_user_account_id);
        dest.writeParcelable(this.folder, flags);
        dest.writeParcelable(this.parent_task, flags);
        dest.writeInt(this.color);
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_notice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_lock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_new_task ? (byte) 1 : (byte) 0);
        dest.writeInt(this.permission);
        dest.writeInt(this.sub_count);
        dest.writeInt(this.completed_num);
        // Typed lists are written element by element through each element's own writeToParcel, so
        // sub-tasks nest recursively in the parcel.
        dest.writeTypedList(this.sub_tasks);
        dest.writeTypedList(this.members);
        dest.writeString(this.project_id);
        dest.writeInt(this.new_message_count);
        dest.writeTypedList(this.tags);
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
