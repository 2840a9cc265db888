package com.lorbedor.data.model.net.task;

import android.os.Parcel;

import com.lorbedor.data.model.local.Contact;

/**
 * A user the current user often works with (a contact: contactId, fullName, avatar, companyName,
 * profession, isShield; the contact rows hand it on as a Contact).
 */
public class TaskWorkingMember extends Contact {

    public TaskWorkingMember() {
    }

    protected TaskWorkingMember(Parcel in) {
        super(in);
    }

    public static final Creator<TaskWorkingMember> CREATOR = new Creator<TaskWorkingMember>() {
        @Override
        public TaskWorkingMember createFromParcel(Parcel source) {
            return new TaskWorkingMember(source);
        }

        @Override
        public TaskWorkingMember[] newArray(int size) {
            return new TaskWorkingMember[size];
        }
    };
}
